/*
 * Holds connection credentials: up to 256 bytes of access key with its length, a timestamp, a
 * token and a new-device flag that defaults to 1.
 */
package com.p2p;

import java.util.Arrays;

public class CONN_AUTH {
    byte cAccessKey[] = new byte[256];                        //身份識別碼的資料
    int nLenAccessKey = 0;                                    //身份識別碼的長度
    long nTimestamp		    = 0;                              //時間戳
    long nToken		        = 0;                              //令牌
    byte bNewDevice		    = 1;				              //是否新設備

    public CONN_AUTH(byte[] cAccessKey, int nLenAccessKey, long nTimestamp, long nToken, byte bNewDevice){
        // A null key or a length over 256 skips the copy and keeps the defaults; a negative
        // length, or a source shorter than the length, makes arraycopy throw.
        if (cAccessKey != null && (nLenAccessKey <= this.cAccessKey.length))
        {
            reset();
            this.nLenAccessKey = (this.cAccessKey.length <= nLenAccessKey)? this.cAccessKey.length : nLenAccessKey;
            System.arraycopy(cAccessKey, 0, this.cAccessKey, 0, this.nLenAccessKey);
            this.nTimestamp     = nTimestamp;
            this.nToken		    = nToken;
            this.bNewDevice     = bNewDevice;
        }
    }

    private void reset(){
        Arrays.fill(cAccessKey, (byte) 0);
        nLenAccessKey = 0;
        nTimestamp		= 0;
        nToken			= 0;
        bNewDevice		= 1;
    }
}
