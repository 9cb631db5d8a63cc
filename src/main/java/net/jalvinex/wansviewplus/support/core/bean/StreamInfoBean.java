package net.jalvinex.wansviewplus.support.core.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The device's streams.
 */
public class StreamInfoBean implements Serializable {
    public List<Stream> streams;
    public static class Stream implements Serializable {
        public String quality;
        public String localUrl;
        public String path;
    }
}
