package net.jalvinex.wansviewplus.support.core.bean;

import java.io.Serializable;

/**
 * One support-centre entry: its text and the page it opens.
 */
public class UserSupportTipBean implements Serializable {
    public String tipId;
    public String title;
    public String content;
    public String url;
    public String icon;
    /** Picture shown above the tip. */
    public String tipHdrImgUrl;
    /** The page the tip's button opens. */
    public String tipContentUrl;
    /** "inAppWeb" opens tipContentUrl inside the app, anything else in the browser. */
    public String notifyMoreBtnAction;
}
