/*
 * Decodes the device's supported video sizes and audio format from a parameter message: three
 * width and three height slots plus sample rate, bit depth and channel count. The index getters
 * answer -1 outside slots 0 to 2.
 */
package com.p2p;

import com.utility.ByteUtil;

import java.util.Arrays;

public class MSG_DEV_PARAM_SET {
    static public final int MY_LEN = 32;

    int[] v_arrWidth;                             // 对应的能支持宽度的值
    int[] v_arrHeight;                            // 对应的能支持高度的值
    int  a_nSampleRate;                         // 如：8000、16000
    byte a_nDataBit;                            // 一般是 16bit
    byte a_nChn;                                // 声道数

    public MSG_DEV_PARAM_SET() {
        v_arrWidth = new int[3];
        v_arrHeight = new int[3];
        a_nSampleRate =  8000;
        a_nDataBit    =  16;
        a_nChn        =  1;
        reset();
    }

    private void reset(){
        Arrays.fill(v_arrWidth, 0);
        Arrays.fill(v_arrHeight, 0);
        a_nSampleRate =  8000;
        a_nDataBit    =  16;
        a_nChn        =  1;
    }

    public int getAudioChn() {
        return a_nChn;
    }

    public int getAudioDataBit() {
        return a_nDataBit;
    }

    public int getAudioSampleRate() {
        return a_nSampleRate;
    }

    public int getVideoHeightSupport(int index) {
        if(index >= 0 && index < v_arrHeight.length) {
            return v_arrHeight[index];
        }
        return -1;
    }

    public int getVideoWidthSupport(int index) {
        if(index >= 0 && index < v_arrWidth.length) {
            return v_arrWidth[index];
        }
        return -1;
    }


    public void setData(byte[] dev_param_set) {
        // The minimum is (3 + 3 + 1) * 2 + 2 = 16 bytes: six size shorts and the sample rate at
        // 0-13, bit depth at 14, channels at 15; input outside 16 to 32 bytes is ignored and
        // earlier values stay.
        if (dev_param_set != null && dev_param_set.length >= (3 + 3 + 1) * 2 + 2 && dev_param_set.length <= MY_LEN) {
            reset();
            int nOffset = 0;
            for(int i = 0 ; i < 3; i++ ) {
                // Masking reads each short unsigned, so a width stored as 0xF000 is 61440 rather
                // than negative.
                v_arrWidth[i] = 0xffff & ByteUtil.bytesToShort(dev_param_set, nOffset);
                nOffset += 2;   //数据格式为short，2byte
            }
            for(int i = 0 ; i < 3; i++ ) {
                v_arrHeight[i] = 0xffff & ByteUtil.bytesToShort(dev_param_set, nOffset);
                nOffset += 2;   //数据格式为short，2byte
            }
            a_nSampleRate =   0xffff & ByteUtil.bytesToShort(dev_param_set, nOffset);
            nOffset += 2;   //数据格式为short，2byte
            // Bit depth and channels are kept as signed bytes, so a byte above 127 reads back
            // negative.
            a_nDataBit =  dev_param_set[nOffset];
            a_nChn =  dev_param_set[nOffset+1];
        }
    }
}
