package net.jalvinex.wansviewplus.support.core.bean;

import java.io.Serializable;

/**
 * The SD card: state, label and space.
 */
public class TfcardConfigBean implements Serializable {
    public int status;
    public String label;
    public String totalSize;
    public String freeSize;
    /** The card's size and its free space, in bytes. */
    public long capacityBytes;
    public long freespaceBytes;
}
