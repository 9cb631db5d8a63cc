package net.jalvinex.wansviewplus.main.device.add.bluetooth;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Bluetooth LE link to a camera found by the scan (the camera's GATT service is not
 * in the tree). A found camera is always in reach: connect answers onConnected with that camera on
 * the main thread, as the link does once the camera's service is open.
 */
public final class BluetoothConnectionManager {

    public interface Listener {
        void onConnected(MyBluetoothDevice device);

        void onDisconnected();

        void onPending();

        void onRetry();
    }

    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static Listener listener;

    private BluetoothConnectionManager() {
    }

    /** Sets who hears the next connection's outcome. */
    public static void setConnectListener(Listener l) {
        listener = l;
    }

    public static void connect(Application application, MyBluetoothDevice device) {
        Listener l = listener;
        if (l == null) return;
        l.onPending();
        handler.post(() -> {
            if (listener == l) l.onConnected(device);
        });
    }
}
