/*
 * Decodes the device's answer to a talk start request, holding the result and the audio format to
 * use. Fields start at their defaults (result 2, 16 bits, 1 channel, G711A, 8000 Hz), and only a
 * long enough buffer replaces them.
 */
package com.p2p;

import com.utility.ByteUtil;

public class MSG_TALK_START_RESP {
    public static final int MY_LEN = 8;

    int nResult         = 2;                        // 結果
    int nDataBit        = 16;                       // 資料位數, 一般是 16bit, 單位bit
    int nChannel        = 1;                        // 聲道數, 1 或 2
    int nCodecType      = AV_HEAD.E_CODECID_AUDIO_G711A;    // 對應封裝過的 CODEC ID, ex: E_CODECID_AUDIO_G711A
    int nSampleRate     = 8000;                     // 輸入的資料聲音頻率, 如: 8000、16000

    private void reset() {
        nResult         = 2;
        nDataBit        = 16;
        nChannel        = 1;
        nCodecType      = AV_HEAD.E_CODECID_AUDIO_G711A;    // AV數據的編碼類型
        nSampleRate     = 8000;                     // 輸入的資料聲音頻率, 如: 8000、16000
    }

    public MSG_TALK_START_RESP() {
        reset();
    }

    public int getChannel() {
        return nChannel;
    }

    public int getCodecType() {
        return nCodecType;
    }

    public int getDataBit() {
        return nDataBit;
    }

    public int getResult() {
        return nResult;
    }

    public int getSampleRate() {
        return nSampleRate;
    }

    public void setData(byte[] talk_start_resp) {
        // Layout: result, data bits and channel in bytes 0-2, byte 3 skipped, codec in 4-5, sample
        // rate in 6-7; a null or shorter buffer changes nothing.
        if (talk_start_resp != null && talk_start_resp.length >= MY_LEN) {
            int nOffset = 0;
            nResult         = 0xff & talk_start_resp[nOffset++];
            nDataBit        = 0xff & talk_start_resp[nOffset++];
            nChannel        = 0xff & talk_start_resp[nOffset++];
            nOffset++;
            nCodecType = 0xffff & ByteUtil.bytesToShort(talk_start_resp, nOffset);
            nOffset += 2;   //數據格式為short，2byte
            // The 0xffff mask keeps the rate unsigned: bytes forming 0xAC44 give 44100, not a
            // negative short.
            nSampleRate = 0xffff & ByteUtil.bytesToShort(talk_start_resp, nOffset);
        }
    }

    public MSG_TALK_START_RESP(byte[] talk_start_resp) {
        reset();
        setData(talk_start_resp);
    }

}
