package com.p2p;

import com.utility.ByteUtil;

import java.nio.charset.StandardCharsets;

/**
 * Payload of the SD-card replay requests (start 343, stop 345, change speed 349, seek 350): the
 * day as text in 16 bytes, then the group id, the play speed and the seek time in seconds.
 */
public class MSG_SD_MPEGTS_START {
    public static final int MY_LEN = 28;
    static final int DATE_LEN = 16;

    public static byte[] getBytes(String date, int group_id, int play_speed, int seek_time) {
        byte[] buf = new byte[MY_LEN];
        byte[] bytes = date.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(bytes, 0, buf, 0, Math.min(bytes.length, DATE_LEN - 1));
        System.arraycopy(ByteUtil.intToBytes(group_id), 0, buf, DATE_LEN, 4);
        System.arraycopy(ByteUtil.intToBytes(play_speed), 0, buf, DATE_LEN + 4, 4);
        System.arraycopy(ByteUtil.intToBytes(seek_time), 0, buf, DATE_LEN + 8, 4);
        return buf;
    }
}
