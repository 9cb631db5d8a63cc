package net.jalvinex.wansviewplus.common.event;

/** Posted by the soft-AP flows when the phone's Wi-Fi link changed: 1 connected, negative codes failures. */
public class NetChangeEvent {
    public int type;

    public NetChangeEvent(int type) {
        this.type = type;
    }
}
