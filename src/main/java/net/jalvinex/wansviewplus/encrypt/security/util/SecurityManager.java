package net.jalvinex.wansviewplus.encrypt.security.util;

import java.security.SecureRandom;

/**
 * Security helpers of the account store.
 */
public class SecurityManager {

    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * A fresh random salt for a new account row: 16 random bytes as 32 lowercase hex digits.
     */
    public static String getRandom() {
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            builder.append(String.format("%02x", b));
        }
        return builder.toString();
    }
}
