package com.p2p;

/**
 * Payload of the SD-card replay seek (350), laid out as MSG_SD_MPEGTS_START.
 */
public class MSG_SD_MPEGTS_SEEK {
    public static byte[] getBytes(String date, int group_id, int seek_time) {
        return MSG_SD_MPEGTS_START.getBytes(date, group_id, 0, seek_time);
    }
}
