// Stand-in for the device SDK's MP4 muxer (native code this host lacks). A recording opens its
// file, each video frame handed in is appended as it comes (H.264 with start codes, no MP4 boxes)
// and closing the handle closes the file; audio and TS conversion are not muxed and fail.
package com.utility;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class SE_MP4 {
    private static final Map<Integer, FileOutputStream> files = new ConcurrentHashMap<>();
    private static final AtomicInteger handles = new AtomicInteger();

    public static int SEMP4_GetSdkVer(byte[] desc, int descMaxSize) {
        return 0;
    }

    public static int SEMP4_Init(String androidPackageName, int androidBuildVersion) {
        return 0;
    }

    public static int SEMP4_Open(int[] handle, String filename, int width, int height, int videoType,
                                 int audioSampleRate, int audioChannel, int audioType) {
        handle[0] = -1;
        try {
            FileOutputStream file = new FileOutputStream(filename);
            handle[0] = handles.getAndIncrement();
            files.put(handle[0], file);
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    public static int SEMP4_Open(int[] handle, String filename, int width, int height, int videoType,
                                 int audioSampleRate, int audioChannel, int audioType, int rotate) {
        return SEMP4_Open(handle, filename, width, height, videoType, audioSampleRate, audioChannel, audioType);
    }

    public static int SEMP4_Close(int[] handle) {
        FileOutputStream file = files.remove(handle[0]);
        handle[0] = -1;
        if (file == null) return -1;
        try {
            file.close();
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    public static int SEMP4_AddAudioFrame(int handle, byte[] data, int srcPos, int dataLen, long timestamp) {
        return -1;
    }

    public static int SEMP4_AddVideoFrame(int handle, byte[] data, int srcPos, int dataLen, long timestamp, int keyframe) {
        FileOutputStream file = files.get(handle);
        if (file == null) return -1;
        try {
            file.write(data, srcPos, dataLen);
            return 0;
        } catch (IOException e) {
            return -1;
        }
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
