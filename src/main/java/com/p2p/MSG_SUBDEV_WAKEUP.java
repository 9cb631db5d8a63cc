/*
 * Builds the 32-byte wake-up request body: a 16-byte token, then APP_ID at 16 and the timestamp at
 * 20, with bytes 24-31 zero.
 */
package com.p2p;

import com.utility.ByteUtil;

import java.util.Arrays;

public class MSG_SUBDEV_WAKEUP {
    static public final int MY_LEN = 32;

    public static byte[] getBytes(byte[] APP_Token, long APP_ID, long TimeStamp) {
        byte[] buf = null;

        // Returns null unless the token is exactly 16 bytes; the int casts keep only the low 32
        // bits, so 0x100000005 goes out as 5.
        if (APP_Token != null && APP_Token.length == 16) {
            buf = new byte[MY_LEN];
            Arrays.fill(buf, (byte) 0);

            byte[] bytes = null;
            System.arraycopy(APP_Token, 0, buf, 0, APP_Token.length);
            bytes = ByteUtil.intToBytes((int)APP_ID);
            System.arraycopy(bytes, 0, buf, 16, 4);                     //int  APP_ID

            bytes = ByteUtil.intToBytes((int)TimeStamp);
            System.arraycopy(bytes, 0, buf, 20, 4);                  //int  TimeStamp
        }
        return buf;
    }
}
