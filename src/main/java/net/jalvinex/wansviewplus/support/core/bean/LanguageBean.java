package net.jalvinex.wansviewplus.support.core.bean;

import java.io.Serializable;

/**
 * One app language (a locale code, or "auto") and whether it is chosen.
 */
public class LanguageBean implements Serializable {
    public String language;
    public boolean isSelected;
    public LanguageBean(String language) {
        this.language = language;
    }
    
    public String getLanguage() {
        return language;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
