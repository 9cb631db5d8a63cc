package com.p2p;

/**
 * Payload of the SD-card replay speed change (349), laid out as MSG_SD_MPEGTS_START.
 */
public class MSG_SD_MPEGTS_CHG_SPEED {
    public static byte[] getBytes(String date, int group_id, int play_speed) {
        return MSG_SD_MPEGTS_START.getBytes(date, group_id, play_speed, 0);
    }
}
