package net.jalvinex.wansviewplus.common.event;

/** Posted when the phone's network state changed. */
public class NetworkChangeEvent {
    public android.net.NetworkInfo.State state;

    public NetworkChangeEvent(android.net.NetworkInfo.State state) {
        this.state = state;
    }
}
