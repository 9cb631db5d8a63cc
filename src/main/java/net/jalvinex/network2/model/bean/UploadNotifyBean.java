package net.jalvinex.network2.model.bean;

import java.io.Serializable;

/**
 * The upload-notify reply: the stored file's id and URL.
 */
public class UploadNotifyBean implements Serializable {
    public String resourceId;
    public String url;
    public Integer viewAngle;
}
