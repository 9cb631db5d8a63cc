// Stand-in for the device SDK's byte helper (the SDK is not served): big-endian conversions of the
// protocol's header fields, and zero-terminated strings.
package com.utility;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class ByteUtil {
    public static byte[] shortToBytes(short value) {
        return ByteBuffer.allocate(2).putShort(value).array();
    }

    public static byte[] intToBytes(int value) {
        return ByteBuffer.allocate(4).putInt(value).array();
    }

    public static byte[] longToBytes(long value) {
        return ByteBuffer.allocate(8).putLong(value).array();
    }

    public static short bytesToShort(byte[] bytes, int offset) {
        return ByteBuffer.wrap(bytes, offset, 2).getShort();
    }

    public static int bytesToInt(byte[] bytes, int offset) {
        return ByteBuffer.wrap(bytes, offset, 4).getInt();
    }

    public static long bytesToLong(byte[] bytes, int offset) {
        return ByteBuffer.wrap(bytes, offset, 8).getLong();
    }

    public static String bytesToString(byte[] bytes, int offset) {
        int end = offset;
        while (end < bytes.length && bytes[end] != 0) {
            end++;
        }
        return new String(bytes, offset, end - offset, StandardCharsets.UTF_8);
    }
}
