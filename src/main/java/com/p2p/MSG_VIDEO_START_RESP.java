/*
 * Decodes the device's answer to a video start request: result and channel bytes, a codec, and a
 * packed size word. Without a buffer of at least 12 bytes the defaults stay, with result 1000.
 */
package com.p2p;

import com.utility.ByteUtil;

public class MSG_VIDEO_START_RESP {
    public static final int MY_LEN = 12;

    int nResult = 1000;  // 結果
    int nChannel = 0;  // 對應的通道
    int nCodecType = 0;  //對應的codeType, ex: E_CODECID_VIDEO_H264
    int sPARAM = 0;  //對應封裝過的 CODEC 後再分裝過的結構參數

    private void reset(){
        nResult = 1000;  // 結果
        nChannel = 0;  // 對應的通道
        nCodecType = 0;  //對應的codeType, ex: E_CODECID_VIDEO_H264
        sPARAM = 0;  //對應封裝過的 CODEC 後再分裝過的結構參數
    }

    public MSG_VIDEO_START_RESP(){

    }

    public int getVideoHeigh(){
        // Here the low half is the height and the high half the width: sPARAM 0x050002D0 gives
        // width 1280 and height 720.
        return (sPARAM & 0xFFFF);
    }

    public int getVideoWidth() {
        return (sPARAM >> 16) & 0xffff;
    }

    public int getChannel() {
        return nChannel;
    }

    public int getResult() {
        return nResult;
    }

    public void setData(byte[] video_start_resp) {
        if (video_start_resp != null && video_start_resp.length >= MY_LEN) {
            nResult =  0xff & video_start_resp[0];
            nChannel    =  0xff & video_start_resp[1];
            nCodecType  =  0xffff & ByteUtil.bytesToShort(video_start_resp, 2);
            // Bytes 8-11 are not read.
            sPARAM      =  ByteUtil.bytesToInt(video_start_resp, 4);
        }
    }

    public MSG_VIDEO_START_RESP(byte[] video_start_resp) {
        reset();
        setData(video_start_resp);
    }

}
