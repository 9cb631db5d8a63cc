package net.jalvinex.wansviewplus.support.core.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One system message and its actions.
 */
public class SystemMsgBean implements Serializable {
    public String msgid;
    public String title;
    public String content;
    public String cts;
    public List<Image> images;
    public List<Act> acts;
    public static class Act implements Serializable {
        public String tags;
        public String url;
    }
    public static class Image implements Serializable {
        public String url;
    }
}
