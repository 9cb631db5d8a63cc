package net.jalvinex.network2.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One device of a fetch-infos request: id, type, the sections wanted (all when empty) and whether it is shared.
 */
public class FetchDeviceQuery implements Serializable {
    public String did;
    public String deviceType;
    public List<String> scopes;
    public int isShare;
    public FetchDeviceQuery(String did, String deviceType, List<String> scopes, int isShare) {
        this.did = did;
        this.deviceType = deviceType;
        this.scopes = scopes;
        this.isShare = isShare;
    }
}
