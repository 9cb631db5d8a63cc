package net.jalvinex.wansviewplus.support.core.bean;

import java.io.Serializable;

/**
 * One entry of the device's function bar: tag, icon, badge, text and whether it may be used.
 */
public class FunctionBean implements Serializable {
    public String tag;
    public int functionSrc;
    public int badgeSrc;
    public String text;
    public boolean isEnable;
    public String lottiePath;
    public FunctionBean(String tag, int functionSrc, int badgeSrc, String text, boolean isEnable) {
        this.tag = tag;
        this.functionSrc = functionSrc;
        this.badgeSrc = badgeSrc;
        this.text = text;
        this.isEnable = isEnable;
    }
    
    public String getTag() {
        return tag;
    }
    
    public int getFunctionSrc() {
        return functionSrc;
    }
    
    public int getBadgeSrc() {
        return badgeSrc;
    }
    
    public String getText() {
        return text;
    }
    
    public String getLottiePath() {
        return lottiePath;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public void setFunctionSrc(int functionSrc) {
        this.functionSrc = functionSrc;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setEnable(boolean enable) {
        this.isEnable = enable;
    }

    public void setBadgeSrc(int badgeSrc) {
        this.badgeSrc = badgeSrc;
    }

    /** An entry shown by a Lottie animation (from the assets) instead of an icon. */
    public FunctionBean(String tag, String lottiePath, String text, boolean isEnable) {
        this.tag = tag;
        this.lottiePath = lottiePath;
        this.text = text;
        this.isEnable = isEnable;
    }
}
