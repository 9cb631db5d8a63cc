package net.jalvinex.network2.model.bean;

import java.io.Serializable;

/**
 * A stream token reply: where the stream can be played.
 */
public class LiveSrcBean implements Serializable {
    public Stream stream;
    public static class Stream implements Serializable {
        public String localUrl;
        public String remoteUrl;
    }
}
