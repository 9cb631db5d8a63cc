package net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan;

import java.io.Serializable;

/**
 * A device an order covers.
 */
public class CloudStorageDeviceBean implements Serializable {
    public String did;
    public String devGatewayUrl;
    public String devCloudStorUrl;
    public String devTzName;
    public String devTzValue;
    public String devVendorCode;
}
