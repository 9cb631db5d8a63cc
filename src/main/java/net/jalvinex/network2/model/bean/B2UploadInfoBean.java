package net.jalvinex.network2.model.bean;

import java.io.Serializable;

/**
 * An upload token: where and how to upload the file, and the ids to notify with.
 */
public class B2UploadInfoBean implements Serializable {
    public String storageMode;
    public String uploadUrl;
    public String authorizationToken;
    public String resourceId;
    public String context;
    public Integer viewAngle;
}
