package net.jalvinex.wansviewplus.common.event;

/**
 * Result of joining a device's network while adding it (1: connected, below 0: failed).
 */
public class NetChangeEvent {
    public int code;

    public NetChangeEvent(int code) {
        this.code = code;
    }
}
