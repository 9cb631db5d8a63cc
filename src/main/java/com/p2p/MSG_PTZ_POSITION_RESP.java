package com.p2p;

import com.utility.ByteUtil;

/**
 * The camera's PTZ position: horizontal and vertical, each in hundredths.
 */
public class MSG_PTZ_POSITION_RESP {
    public static final int MY_LEN = 8;

    public int h_pos = 0;
    public int v_pos = 0;

    public MSG_PTZ_POSITION_RESP() {
    }

    /**
     * Under 8 bytes, previous values stay.
     */
    public void setData(byte[] ptz_position_resp) {
        if (ptz_position_resp != null && ptz_position_resp.length >= MY_LEN) {
            h_pos = ByteUtil.bytesToInt(ptz_position_resp, 0);
            v_pos = ByteUtil.bytesToInt(ptz_position_resp, 4);
        }
    }
}
