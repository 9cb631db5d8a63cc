package net.jalvinex.wansviewplus.util.crypto;

/**
 * The token a sub-device wake-up carries: the 16 bytes of an MD5 digest given as 32 hex
 * characters.
 */
public class WakeUpToken {

    public static byte[] sign(String md5Hex) {
        if (md5Hex == null || md5Hex.length() != 32) return null;
        byte[] token = new byte[16];
        for (int i = 0; i < 16; i++) {
            token[i] = (byte) Integer.parseInt(md5Hex.substring(2 * i, 2 * i + 2), 16);
        }
        return token;
    }
}
