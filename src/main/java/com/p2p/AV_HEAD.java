/*
 * Holds the 48-byte header that precedes each audio or video payload. setData and the byte-array
 * constructor decode it at fixed offsets, and toBytes encodes it into a zero-filled array, both
 * through ByteUtil. The packed sPARAM word can be read as audio channel, bit depth and sample
 * rate, or as video height and width; the caller picks which reading applies.
 */
package com.p2p;

import com.utility.ByteUtil;

import java.util.Arrays;

// 长度 48 bytes

/* 通话中，音频和视频的数据，都要加上此头结构。
视频帧的包头，sPARAM 表示的意义是
    sVideoWidth 表示min(0-15)bit位，sVideoHeigh 表示max(16-31)位
 */
public class AV_HEAD {
    /**
     * Default nVerFlag for new and reset headers; setData replaces it with whatever bytes 0-3
     * hold, without checking it.
     */
    private static final int FIX_AV_VER_FLAG = 842025032;
    private static final int FIX_PB_VER_FLAG = 858802248;

    public static final int E_VIDEO_FRAME_FLAG_I = 0;
    public static final int E_VIDEO_FRAME_FLAG_P = 1;
    public static final int E_VIDEO_FRAME_FLAG_B = 2;

    public static final int E_CODECID_UNKNOWN           = 0;
    //视频数据
    public static final int E_CODECID_VIDEO_MJPEG       = 1;
    public static final int E_CODECID_VIDEO_H264        = 2;
    public static final int E_CODECID_VIDEO_H265        = 3;
    //音频数据
    public static final int E_CODECID_AUDIO_ADPCM       = 256;
    public static final int E_CODECID_AUDIO_G726        = 257;
    public static final int E_CODECID_AUDIO_G711A       = 258;
    public static final int E_CODECID_AUDIO_AAC         = 259;

    //视频质量
    public static final int E_VQUALITY_UNKNOWN  = 0;
    public static final int E_VQUALITY_HD       = 1;    //高清
    public static final int E_VQUALITY_FHD      = 5;    //全高清
    public static final int E_VQUALITY_2K       = 6;    //2k

    public static final int SUBDEV_INDEX_UNKN = 127;   //0x7f

    /**
     * toBytes always returns this many bytes but fills only bytes 0 to 25; setData ignores any
     * input shorter than this.
     */
    public static final int MY_LEN = 48;

    int nVerFlag;                    //当前版本的标识
    int nSubDevIDIndex;              //当前摄像机的序号

    int nCodecType;                  // AV数据的编码类型
    int sPARAM;                      // 要根据 nCodecType 来详细得到与之对应的详细参数的定义
    int nSize;                       // 传输的实际数据大小，一般就是图象数据
    long nTimeStamp;                 // 毫秒，时间戳

    byte nFlag;                       // AV数据的标识
    byte nFPSOfVideo;                //当前摄像机的帧率数
    public String sSubDevID;            // 当前摄像机的唯一号

    /**
     * Defaults are set first, so a null or too-short array, which setData answers with reset,
     * still yields a full default header.
     */
    public AV_HEAD(byte[] av_head) {
        nVerFlag = FIX_AV_VER_FLAG;
        // 0xff & 127 is still 127, so a new header reports camera index 127 until it is set.
        nSubDevIDIndex = 0xff & SUBDEV_INDEX_UNKN;
        nCodecType = 0;
        sPARAM = 0;
        nSize = 0;
        nTimeStamp = 0;
        nFlag = 0;
        nFPSOfVideo = 0;
        sSubDevID = "";
        setData(av_head);
    }

    public AV_HEAD(){
        nVerFlag = FIX_AV_VER_FLAG;
        nSubDevIDIndex = 0xff & SUBDEV_INDEX_UNKN;
        nCodecType = 0;
        sPARAM = 0;
        nSize = 0;
        nTimeStamp = 0;
        nFlag = 0;
        nFPSOfVideo = 0;
        sSubDevID = "";
    }

    /**
     * Restores every default except sSubDevID, which keeps whatever it held before.
     */
    private void reset() {
        //置为默认值
        nVerFlag = FIX_AV_VER_FLAG;
        nSubDevIDIndex = 0xff & SUBDEV_INDEX_UNKN;
        nCodecType = 0;
        sPARAM = 0;
        nSize = 0;
        nTimeStamp = 0;
        nFlag = 0;
        nFPSOfVideo = 0;
    }

    /**
     * Layout written: version 0-3, camera index 5, codec 6-7, sPARAM 8-11, size 12-15, timestamp
     * 16-23, flag 24, frame rate 25; sSubDevID is not written.
     */
    public byte[] toBytes() {
        byte[] buf = null;
        buf = new byte[MY_LEN];
        Arrays.fill(buf, (byte) 0);

        byte[] bytes = null;
        bytes = ByteUtil.intToBytes(nVerFlag);
        System.arraycopy(bytes, 0, buf, 0, 4);

        // Masking keeps the low 8 bits, so an index of -56 from setCamIndex goes out as byte 200.
        buf[4+1] = (byte) (0xff & nSubDevIDIndex);

        bytes = ByteUtil.shortToBytes((short) nCodecType);
        System.arraycopy(bytes, 0, buf, 4+1+1, 2);

        bytes = ByteUtil.intToBytes(sPARAM);
        System.arraycopy(bytes, 0, buf, 4+1+1+2, 4);

        bytes = ByteUtil.intToBytes(nSize);
        System.arraycopy(bytes, 0, buf, 4+1+1+2+4, 4);

        bytes = ByteUtil.longToBytes(nTimeStamp);
        System.arraycopy(bytes, 0, buf, 4+1+1+2+4+4, 8);

        buf[4+1+1+2+4+4+8] = (byte) (0xff & nFlag);
        buf[4+1+1+2+4+4+8+1] = (byte) (0xff & nFPSOfVideo);
        return buf;
    }


    /**
     * Reads version 0-3, camera index 4, codec 6-7, sPARAM 8-11, size 12-15, timestamp 16-23, flag
     * 24, frame rate 25, and sSubDevID text from byte 26 on.
     */
    public void setData(byte[] av_head) {
        if(av_head != null && av_head.length >= MY_LEN) {
            nVerFlag = ByteUtil.bytesToInt(av_head, 0);
            nSubDevIDIndex = av_head[4] & 0xff;
            nCodecType = 0xffff & ByteUtil.bytesToShort(av_head, 4+1+1);
            sPARAM = ByteUtil.bytesToInt(av_head, 4+1+1+2);
            nSize = ByteUtil.bytesToInt(av_head, 4+1+1+2+4);
            nTimeStamp = ByteUtil.bytesToLong(av_head, 4+1+1+2+4+4);
            // Flag and frame rate stay signed bytes, so their getters return -128 to 127; a
            // frame-rate byte 0xF0 reads back as -16.
            nFlag = av_head[4+1+1+2+4+4+8];
            nFPSOfVideo = av_head[4+1+1+2+4+4+8+1];
            sSubDevID = ByteUtil.bytesToString(av_head, 4+1+1+2+4+4+8+1+1);
        } else {
            //置为默认值
            reset();
        }
    }

    public int getAudioChn() {
        // The shift is arithmetic: with the top bit of sPARAM set, a top byte of 0x80 gives -128,
        // not 128.
        return (sPARAM & 0xff000000) >> 24;
    }

    public int getAudioDataBit() {
        return (sPARAM & 0x00ff0000) >> 16;
    }

    public int getCamIndex() {
        return nSubDevIDIndex;
    }

    public int getVerFlag() {
        return nVerFlag;
    }

    public int getParam() {
        return sPARAM;
    }

    /**
     * Example: sPARAM 0x01101F40 gives channel 1, 16 data bits and sample rate 8000.
     */
    public int getAudioSampleRate() {
        return (sPARAM & 0x0000ffff);
    }

    public int getCodeType() {
        return nCodecType;
    }

    public int getFPSOfVideo() {
        return nFPSOfVideo;
    }

    public int getFlag() {
        return nFlag;
    }

    public int getSize() {
        return nSize;
    }

    public long getTimestamp() {
        return nTimeStamp;
    }

    /**
     * Height is the high half and width the low half: sPARAM 0x02D00500 gives height 720 and width
     * 1280.
     */
    public int getVideoHeigh() {
        return (sPARAM >> 16) & 0xffff;
    }

    public int getVideoWidth() {
        return (sPARAM & 0x0000ffff);
    }

    /**
     * Each audio setter ORs its bits into sPARAM without clearing old ones, so the result is as
     * intended only on a zeroed sPARAM; setting 1 channel then 2 leaves 3.
     */
    public void setAudioChn(int chn) {
        sPARAM = sPARAM | ((chn << 24));
    }

    public void setAudioDataBit(int nDataBit) {
        sPARAM = sPARAM | ((nDataBit << 16));
    }

    public void setAudioSampleRate(int nSampleRate) {
        sPARAM = sPARAM | nSampleRate;
    }

    public void setCamIndex(int camindex) {
        // The byte cast keeps the low 8 bits and sign-extends, so 200 is stored and returned by
        // getCamIndex as -56.
        nSubDevIDIndex = (byte)camindex;
    }

    public void setCodecType(int codecType) {
        nCodecType = codecType;
    }

    public void setSize(int size) {
        nSize = size;
    }

    public void setTimestamp(long timestamp) {
        nTimeStamp = timestamp;
    }
}
