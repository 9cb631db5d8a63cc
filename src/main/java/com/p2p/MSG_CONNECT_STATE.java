/*
 * Decodes a connection-state message, taking the status int from bytes 0-3 and the mode from byte
 * 4.
 */
package com.p2p;

import com.utility.ByteUtil;

public class MSG_CONNECT_STATE {
    public static final int MY_LEN = 56;

    // Connection mode
    public static final int E_CONN_MODE_UNKNOWN = 0;
    public static final int E_CONN_MODE_P2P     = 1;
    public static final int E_CONN_MODE_RLY     = 2;

    private int eConnectStatus          = 0;
    private byte nConnMode              = 0; //1表示 P2P点对点，2表示 RLY转发

    public MSG_CONNECT_STATE(byte[] result) {
        // Only an array of exactly 56 bytes is read; anything else leaves status 0 and mode
        // E_CONN_MODE_UNKNOWN.
        if (result != null && MY_LEN == result.length)
        {
            eConnectStatus = ByteUtil.bytesToInt(result, 0);
            nConnMode = result[4];
        }
    }

    public int getConnMode(){
        return nConnMode;
    }

    public int getConnectStatus(){
        return eConnectStatus;
    }
}
