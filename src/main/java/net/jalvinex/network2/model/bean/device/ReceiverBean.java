package net.jalvinex.network2.model.bean.device;

import java.io.Serializable;

/**
 * An account a device was shared with before.
 */
public class ReceiverBean implements Serializable {
    public String receiverName;
    public String receiverUid;
    public String receiverType;
    /** Already holds the device: shown grayed out and cannot be picked. */
    public boolean isGray;
}
