package net.jalvinex.wansviewplus.main.device.add.bluetooth;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Bluetooth set-up link to a camera (the device's BLE service is not in the tree).
 * The camera is always in reach; it takes the Wi-Fi settings and drops the link, as a camera does
 * when it goes on to join the network, so the sender hears onStart and then onTimeout.
 */
public final class BleManager {

    public interface Callback {
        void onStart();

        void onSuccess();

        void onTimeout();
    }

    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static Callback callback;

    private BleManager() {
    }

    public static boolean isConnected() {
        return true;
    }

    /** Sets who hears the next send. */
    public static void sendConfig(Callback cb) {
        callback = cb;
    }

    public static void sendWifiConfig(String ssid, String password, String deviceId) {
        Callback cb = callback;
        if (cb == null) return;
        cb.onStart();
        handler.post(() -> {
            if (callback == cb) cb.onTimeout();
        });
    }

    public static void release() {
        callback = null;
        handler.removeCallbacksAndMessages(null);
    }
}
