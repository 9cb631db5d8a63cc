package com.p2p;

import java.util.Arrays;

/**
 * Payload of E_MSG_PTZ_REQ (272): a PTZ_CTRL_* action and its step (or preset number).
 */
public class MSG_PTZ_REQ {
    public static final int MY_LEN = 4;

    public static byte[] getBytes(int nCtrl, int nStep) {
        byte[] buf = new byte[MY_LEN];
        Arrays.fill(buf, (byte) 0);
        buf[0] = (byte) nCtrl;
        buf[1] = (byte) nStep;
        return buf;
    }
}
