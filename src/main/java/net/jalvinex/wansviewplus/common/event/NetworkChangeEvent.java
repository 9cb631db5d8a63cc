package net.jalvinex.wansviewplus.common.event;

import android.net.NetworkInfo;

/**
 * The phone's network connection changed state.
 */
public class NetworkChangeEvent {
    public NetworkInfo.State state;

    public NetworkChangeEvent(NetworkInfo.State state) {
        this.state = state;
    }
}
