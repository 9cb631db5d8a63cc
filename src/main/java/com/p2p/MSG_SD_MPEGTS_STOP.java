package com.p2p;

/**
 * Payload of the SD-card replay stop (345), laid out as MSG_SD_MPEGTS_START.
 */
public class MSG_SD_MPEGTS_STOP {
    public static byte[] getBytes(String date, int group_id) {
        return MSG_SD_MPEGTS_START.getBytes(date, group_id, 0, 0);
    }
}
