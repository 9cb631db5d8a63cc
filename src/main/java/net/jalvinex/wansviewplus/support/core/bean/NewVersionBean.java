package net.jalvinex.wansviewplus.support.core.bean;

import java.io.Serializable;

/**
 * A firmware version the device can upgrade to.
 */
public class NewVersionBean implements Serializable {
    public String version;
    public String releaseNoteUrl;
}
