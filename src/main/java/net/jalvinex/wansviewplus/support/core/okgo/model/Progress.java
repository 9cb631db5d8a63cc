package net.jalvinex.wansviewplus.support.core.okgo.model;

import java.io.Serializable;

/**
 * Download state of one file: bytes written against the total, the share done and the speed in
 * bytes per second.
 */
public class Progress implements Serializable {
    public static final int NONE = 0;
    public static final int LOADING = 2;
    public static final int FINISH = 5;

    public String url;
    public String filePath;
    public String fileName;
    public float fraction;
    public long totalSize = -1;
    public long currentSize;
    public long speed;
    public int status = NONE;
}
