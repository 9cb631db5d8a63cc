package com.p2p;

import com.utility.ByteUtil;

/**
 * Answer to the SD-card replay start (344): the result byte, three pad bytes, then the request's
 * fields as MSG_SD_MPEGTS_START lays them out.
 */
public class MSG_SD_MPEGTS_START_RESP {
    public static final int MY_LEN = 4 + MSG_SD_MPEGTS_START.MY_LEN;

    public byte nResult = 0;
    public String date = "";
    public int group_id = 0;
    public int play_speed = 0;
    public int seek_time = 0;

    /**
     * Under 32 bytes, previous values stay.
     */
    public void set(byte[] resp) {
        if (resp != null && resp.length >= MY_LEN) {
            nResult = resp[0];
            date = ByteUtil.bytesToString(java.util.Arrays.copyOfRange(resp, 4, 4 + MSG_SD_MPEGTS_START.DATE_LEN), 0);
            group_id = ByteUtil.bytesToInt(resp, 4 + MSG_SD_MPEGTS_START.DATE_LEN);
            play_speed = ByteUtil.bytesToInt(resp, 8 + MSG_SD_MPEGTS_START.DATE_LEN);
            seek_time = ByteUtil.bytesToInt(resp, 12 + MSG_SD_MPEGTS_START.DATE_LEN);
        }
    }
}
