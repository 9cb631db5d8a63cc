package com.p2p;

import java.util.Arrays;

/**
 * Payload of E_MSG_CHG_VIDEO_QUALITY_REQ (270): the new quality and the sensor it applies to.
 */
public class MSG_CHG_VIDEO_QUALITY_REQ {
    public static final int MY_LEN = 4;

    public static byte[] getBytes(int nQuality) {
        return getBytes(nQuality, 0);
    }

    public static byte[] getBytes(int nQuality, int nCamIndex) {
        byte[] buf = new byte[MY_LEN];
        Arrays.fill(buf, (byte) 0);
        buf[0] = (byte) nQuality;
        buf[1] = (byte) nCamIndex;
        return buf;
    }
}
