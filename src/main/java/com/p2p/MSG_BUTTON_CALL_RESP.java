package com.p2p;

import com.utility.ByteUtil;

/**
 * Payload of the answer to a doorbell button call (523): the button and the answer, then zeros.
 */
public class MSG_BUTTON_CALL_RESP {
    public static final int MY_LEN = 16;

    public static byte[] getBytes(int nButtonNo, int nResult) {
        byte[] buf = new byte[MY_LEN];
        System.arraycopy(ByteUtil.intToBytes(nButtonNo), 0, buf, 0, 4);
        System.arraycopy(ByteUtil.intToBytes(nResult), 0, buf, 4, 4);
        return buf;
    }
}
