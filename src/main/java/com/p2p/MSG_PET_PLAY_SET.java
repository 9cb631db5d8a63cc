package com.p2p;

import com.utility.ByteUtil;

/**
 * Payload of the pet-play setting (2563): the left and right speeds.
 */
public class MSG_PET_PLAY_SET {
    public static final int MY_LEN = 8;

    public static byte[] getBytes(int nLeftSpeed, int nRightSpeed) {
        byte[] buf = new byte[MY_LEN];
        System.arraycopy(ByteUtil.intToBytes(nLeftSpeed), 0, buf, 0, 4);
        System.arraycopy(ByteUtil.intToBytes(nRightSpeed), 0, buf, 4, 4);
        return buf;
    }
}
