package com.p2p;

/**
 * Answer to the SD-card replay stop (346), laid out as MSG_SD_MPEGTS_START_RESP; the first byte
 * is 0 when the replay ended normally.
 */
public class MSG_SD_MPEGTS_STOP_RESP {
    public byte nStop = 0;
    public String date = "";
    public int group_id = 0;
    public int play_speed = 0;
    public int seek_time = 0;

    public void set(byte[] resp) {
        MSG_SD_MPEGTS_START_RESP parsed = new MSG_SD_MPEGTS_START_RESP();
        if (resp != null && resp.length >= MSG_SD_MPEGTS_START_RESP.MY_LEN) {
            parsed.set(resp);
            nStop = parsed.nResult;
            date = parsed.date;
            group_id = parsed.group_id;
            play_speed = parsed.play_speed;
            seek_time = parsed.seek_time;
        }
    }
}
