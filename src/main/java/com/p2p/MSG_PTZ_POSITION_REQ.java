package com.p2p;

import com.utility.ByteUtil;

/**
 * Payload of a PTZ position request: the target point, each axis 0 to 10000.
 */
public class MSG_PTZ_POSITION_REQ {
    public static final int MY_LEN = 8;

    public static byte[] getBytes(int x, int y) {
        byte[] buf = new byte[MY_LEN];
        System.arraycopy(ByteUtil.intToBytes(x), 0, buf, 0, 4);
        System.arraycopy(ByteUtil.intToBytes(y), 0, buf, 4, 4);
        return buf;
    }
}
