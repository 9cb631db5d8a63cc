package net.jalvinex.network2.model.bean;

import java.io.Serializable;

/**
 * The device an accepted invitation gave access to.
 */
public class ShareResultBean implements Serializable {
    public String deviceId;
    public String aliasName;
    public String deviceType;
}
