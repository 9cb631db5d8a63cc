package com.p2p;

import java.util.Arrays;

/**
 * Payload of E_MSG_VIDEO_START (256): the quality of each stream and the sensor it comes from,
 * one byte each. A quality of 0 (E_VQUALITY_UNKNOWN) leaves the camera's own choice.
 */
public class MSG_VIDEO_START {
    public static final int MY_LEN = 8;

    public static byte[] getBytes(int nChannel) {
        byte[] buf = new byte[MY_LEN];
        Arrays.fill(buf, (byte) 0);
        buf[0] = (byte) nChannel;
        return buf;
    }

    public static byte[] getBytes(int nQuality, byte nSensor, int nQuality2) {
        byte[] buf = getBytes(nQuality);
        buf[1] = nSensor;
        buf[2] = (byte) nQuality2;
        return buf;
    }

    public static byte[] getBytes(int nQuality, byte nSensor, int nQuality2, byte nSensor2, int nQuality3) {
        byte[] buf = getBytes(nQuality, nSensor, nQuality2);
        buf[3] = nSensor2;
        buf[4] = (byte) nQuality3;
        return buf;
    }
}
