package com.p2p;

import com.utility.ByteUtil;

/**
 * Payload of the focus request (276) for the first sensor of a dual-sensor camera.
 */
public class MSG_DBL_SENSOR1_LSFOCUS {
    public static final int MY_LEN = 4;

    public static byte[] getBytes(int nFocus) {
        return ByteUtil.intToBytes(nFocus);
    }
}
