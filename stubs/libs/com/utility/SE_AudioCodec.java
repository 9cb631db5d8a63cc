// Stand-in for the device SDK's audio codec (native code this host lacks): no codec can be opened,
// so creating one fails with handle -1 and encoding or decoding produces nothing.
package com.utility;

public class SE_AudioCodec {
    public static int SEAudio_GetSdkVer(byte[] desc, int descMaxSize) {
        return 0;
    }

    public static int SEAudio_Create(short codecType, int[] handle) {
        handle[0] = -1;
        return -1;
    }

    public static int SEAudio_Create(short codecType, int sampleRate, int channels, int[] handle) {
        return SEAudio_Create(codecType, handle);
    }

    public static int SEAudio_Destroy(int[] handle) {
        handle[0] = -1;
        return 0;
    }

    public static int SEAudio_Encode(int handle, byte[] in, int inSize, byte[] out, int[] outSize) {
        outSize[0] = 0;
        return -1;
    }

    public static int SEAudio_Decode2(int handle, int codecParam, int sampleRate, byte[] in, int inPos, int inSize,
                                      byte[] out, int outPos, int[] outSize) {
        outSize[0] = 0;
        return -1;
    }
}
