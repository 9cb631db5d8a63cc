// Stand-in for the device SDK's video decoder (native code this host lacks): no decoder can be
// opened, so creating one fails with handle -1 and decoding produces no picture.
package com.utility;

public class SE_VideoCodec {
    public static int SEVideo_Create(short codecType, int[] handle) {
        handle[0] = -1;
        return -1;
    }

    public static int SEVideo_Destroy(int[] handle) {
        handle[0] = -1;
        return 0;
    }

    public static int SEVideo_Decode2YUV(int handle, byte[] in, int inPos, int inSize, byte[] out, int outPos,
                                         int[] outSize, int[] width, int[] height) {
        outSize[0] = 0;
        return -1;
    }
}
