package net.jalvinex.wansviewplus.entity;

/**
 * A camera in the list of devices that can be tied to a cloud order: whether it is already
 * tied and whether the user picked it.
 */
public class CloudDeviceInfo {
    public String deviceId;
    public boolean isSelected;
    public boolean hasAdded;
}
