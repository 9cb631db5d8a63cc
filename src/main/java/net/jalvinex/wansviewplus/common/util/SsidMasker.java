package net.jalvinex.wansviewplus.common.util;

/**
 * Hides a Wi-Fi name for display: the first and last characters stay, the ones between become '*'.
 */
public class SsidMasker {

    public static String mask(String ssid) {
        if (ssid == null || ssid.length() <= 2) {
            return ssid;
        }
        StringBuilder builder = new StringBuilder(ssid.length());
        builder.append(ssid.charAt(0));
        for (int i = 1; i < ssid.length() - 1; i++) {
            builder.append('*');
        }
        builder.append(ssid.charAt(ssid.length() - 1));
        return builder.toString();
    }
}
