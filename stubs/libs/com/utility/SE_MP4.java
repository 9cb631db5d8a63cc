// Stand-in for the device SDK's MP4 muxer (native code this host lacks): no file can be opened or
// converted, so those calls fail and the callers leave recording off.
package com.utility;

public class SE_MP4 {
    public static int SEMP4_GetSdkVer(byte[] desc, int descMaxSize) {
        return 0;
    }

    public static int SEMP4_Init(String androidPackageName, int androidBuildVersion) {
        return 0;
    }

    public static int SEMP4_Open(int[] handle, String filename, int width, int height, int videoType,
                                 int audioSampleRate, int audioChannel, int audioType) {
        handle[0] = -1;
        return -1;
    }

    public static int SEMP4_Open(int[] handle, String filename, int width, int height, int videoType,
                                 int audioSampleRate, int audioChannel, int audioType, int rotate) {
        return SEMP4_Open(handle, filename, width, height, videoType, audioSampleRate, audioChannel, audioType);
    }

    public static int SEMP4_Close(int[] handle) {
        handle[0] = -1;
        return 0;
    }

    public static int SEMP4_AddAudioFrame(int handle, byte[] data, int srcPos, int dataLen, long timestamp) {
        return -1;
    }

    public static int SEMP4_AddVideoFrame(int handle, byte[] data, int srcPos, int dataLen, long timestamp, int keyframe) {
        return -1;
    }

    public static int SEMP4_AppendAACHead(int handle, byte[] out, int audioSampleRate, byte[] audioData, int srcPos,
                                          int audioDataSize) {
        return -1;
    }

    public static int TS2MP4(String tsFileList, int videoType, int audioType, int audioSampleRate, int audioChannel,
                             String outFilename) {
        return -1;
    }
}
