package net.jalvinex.wansviewplus.common.event;

/**
 * Enables or disables the buy button of a cloud plan page (type 1: cameras, 2: battery cameras).
 */
public class CloudPurchaseEvent {
    private final int type;
    private final boolean enabled;

    public CloudPurchaseEvent(int type, boolean enabled) {
        this.type = type;
        this.enabled = enabled;
    }

    public int getType() {
        return type;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
