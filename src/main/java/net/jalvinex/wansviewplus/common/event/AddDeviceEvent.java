package net.jalvinex.wansviewplus.common.event;

/**
 * A store page asks to add a device to a plan: the device, the new order, the order it leaves and
 * whether the device is to be bound to the order now.
 */
public class AddDeviceEvent {
    public final String deviceId;
    public final String orderId;
    public final String oldOrderId;
    public final boolean bindDeviceOrder;

    public AddDeviceEvent(String deviceId, String orderId, String oldOrderId, boolean bindDeviceOrder) {
        this.deviceId = deviceId;
        this.orderId = orderId;
        this.oldOrderId = oldOrderId;
        this.bindDeviceOrder = bindDeviceOrder;
    }
}
