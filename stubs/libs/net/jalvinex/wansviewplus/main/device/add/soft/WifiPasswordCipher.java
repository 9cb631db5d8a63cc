package net.jalvinex.wansviewplus.main.device.add.soft;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the Wi-Fi password cipher of the type-310 cameras' hotspot protocol (the camera's own
 * cipher is not in the tree). The stand-in camera takes the password as Base64 text and shows
 * network names as they are.
 */
public final class WifiPasswordCipher {
    private WifiPasswordCipher() {
    }

    public static String encrypt(String password) {
        return Base64.encodeToString(password.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String displaySsid(String ssid) {
        return ssid;
    }
}
