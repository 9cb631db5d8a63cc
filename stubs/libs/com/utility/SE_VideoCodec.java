// Stand-in for the device SDK's video decoder (native code this host lacks). It decodes only what
// the camera stand-in (com.p2p.AppAPI) sends: H.264 Baseline access units (Annex B, CAVLC) whose
// I slices are made of I_PCM macroblocks, into planar YUV 4:2:0 (I420). Any other stream, and
// H.265 (codec type 2), fails with -1, as a decoder that cannot take the stream would.
package com.utility;

import java.io.ByteArrayOutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class SE_VideoCodec {

    private static final AtomicInteger nextHandle = new AtomicInteger(1);
    private static final Map<Integer, Decoder> decoders = new ConcurrentHashMap<>();

    /** codecType 1 is H.264; the handle is set to -1 when no decoder is opened. */
    public static int SEVideo_Create(short codecType, int[] handle) {
        if (codecType != 1) {
            handle[0] = -1;
            return -1;
        }
        handle[0] = nextHandle.getAndIncrement();
        decoders.put(handle[0], new Decoder());
        return 0;
    }

    public static int SEVideo_Destroy(int[] handle) {
        decoders.remove(handle[0]);
        handle[0] = -1;
        return 0;
    }

    /**
     * Decodes one access unit from in[inPos, inPos + inSize) into out at outPos. Returns the size
     * of the picture (also in outSize, with its width and height), 0 when the unit held no picture,
     * -1 when it cannot be decoded or out is too small.
     */
    public static int SEVideo_Decode2YUV(int handle, byte[] in, int inPos, int inSize, byte[] out, int outPos,
                                         int[] outSize, int[] width, int[] height) {
        Decoder decoder = decoders.get(handle);
        int capacity = outSize[0];
        outSize[0] = 0;
        if (decoder == null || in == null || inPos < 0 || inSize <= 0 || inPos + inSize > in.length) return -1;
        try {
            boolean picture = false;
            int end = inPos + inSize;
            int start = nextStart(in, inPos, end);
            while (start >= 0) {
                int next = nextStart(in, start, end);
                int nalEnd = next < 0 ? end : next - 3;
                while (nalEnd > start && in[nalEnd - 1] == 0) nalEnd--;
                if (nalEnd > start) {
                    int header = in[start] & 0xff;
                    Bits bits = new Bits(unescape(in, start + 1, nalEnd));
                    switch (header & 0x1f) {
                        case 7:
                            decoder.sps(bits);
                            break;
                        case 8:
                            decoder.pps(bits);
                            break;
                        case 1:
                        case 5:
                            decoder.slice(bits, header >> 5 & 3, (header & 0x1f) == 5);
                            picture = true;
                            break;
                        default:
                            break;
                    }
                }
                start = next;
            }
            if (!picture) return 0;
            int size = decoder.width * decoder.height * 3 / 2;
            if (capacity < size || out.length < outPos + size) return -1;
            System.arraycopy(decoder.frame, 0, out, outPos, size);
            outSize[0] = size;
            width[0] = decoder.width;
            height[0] = decoder.height;
            return size;
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** Index just after the next 00 00 01 start code at or after from, or -1. */
    private static int nextStart(byte[] data, int from, int end) {
        for (int i = from; i + 2 < end; i++) {
            if (data[i] == 0 && data[i + 1] == 0 && data[i + 2] == 1) return i + 3;
        }
        return -1;
    }

    /** The NAL payload without its emulation prevention bytes (00 00 03). */
    private static byte[] unescape(byte[] data, int from, int to) {
        ByteArrayOutputStream rbsp = new ByteArrayOutputStream(to - from);
        int zeros = 0;
        for (int i = from; i < to; i++) {
            int b = data[i] & 0xff;
            if (zeros == 2 && b == 3) {
                zeros = 0;
                continue;
            }
            rbsp.write(b);
            zeros = b == 0 ? zeros + 1 : 0;
        }
        return rbsp.toByteArray();
    }

    private static class Decoder {
        int width;
        int height;
        int log2MaxFrameNum;
        int pocType;
        int log2MaxPocLsb;
        boolean deltaPicOrderAlwaysZero;
        boolean bottomFieldPicOrder;
        boolean deblockingControl;
        boolean redundantPicCnt;
        boolean spsSeen;
        boolean ppsSeen;
        byte[] frame;

        void sps(Bits bits) {
            int profile = bits.u(8);
            bits.u(16);
            bits.ue();
            if (profile != 66 && profile != 77 && profile != 88) throw new IllegalStateException("profile " + profile);
            log2MaxFrameNum = bits.ue() + 4;
            pocType = bits.ue();
            if (pocType == 0) {
                log2MaxPocLsb = bits.ue() + 4;
            } else if (pocType == 1) {
                deltaPicOrderAlwaysZero = bits.u(1) == 1;
                bits.se();
                bits.se();
                int cycle = bits.ue();
                for (int i = 0; i < cycle; i++) bits.se();
            }
            bits.ue();
            bits.u(1);
            int w = (bits.ue() + 1) * 16;
            int h = (bits.ue() + 1) * 16;
            if (bits.u(1) != 1) throw new IllegalStateException("interlaced");
            if (w != width || h != height || frame == null) {
                width = w;
                height = h;
                frame = new byte[w * h * 3 / 2];
            }
            spsSeen = true;
        }

        void pps(Bits bits) {
            bits.ue();
            bits.ue();
            if (bits.u(1) != 0) throw new IllegalStateException("CABAC");
            bottomFieldPicOrder = bits.u(1) == 1;
            if (bits.ue() != 0) throw new IllegalStateException("slice groups");
            bits.ue();
            bits.ue();
            bits.u(1);
            bits.u(2);
            bits.se();
            bits.se();
            bits.se();
            deblockingControl = bits.u(1) == 1;
            bits.u(1);
            redundantPicCnt = bits.u(1) == 1;
            ppsSeen = true;
        }

        void slice(Bits bits, int refIdc, boolean idr) {
            if (!spsSeen || !ppsSeen) throw new IllegalStateException("no parameter sets");
            int firstMb = bits.ue();
            int sliceType = bits.ue() % 5;
            if (sliceType != 2 && sliceType != 4) throw new IllegalStateException("inter slice");
            bits.ue();
            bits.u(log2MaxFrameNum);
            if (idr) bits.ue();
            if (pocType == 0) {
                bits.u(log2MaxPocLsb);
                if (bottomFieldPicOrder) bits.se();
            } else if (pocType == 1 && !deltaPicOrderAlwaysZero) {
                bits.se();
                if (bottomFieldPicOrder) bits.se();
            }
            if (redundantPicCnt) bits.ue();
            if (refIdc != 0) {
                if (idr) {
                    bits.u(2);
                } else if (bits.u(1) == 1) {
                    for (int op = bits.ue(); op != 0; op = bits.ue()) {
                        if (op == 1 || op == 3) bits.ue();
                        if (op == 2) bits.ue();
                        if (op == 3 || op == 6) bits.ue();
                        if (op == 4) bits.ue();
                    }
                }
            }
            bits.se();
            if (deblockingControl && bits.ue() != 1) {
                bits.se();
                bits.se();
            }
            int mbWidth = width / 16;
            int mbCount = mbWidth * (height / 16);
            int chroma = width * height;
            for (int mb = firstMb; mb < mbCount && bits.moreData(); mb++) {
                if (bits.ue() != 25) throw new IllegalStateException("not I_PCM");
                bits.align();
                int x = mb % mbWidth * 16;
                int y = mb / mbWidth * 16;
                for (int row = 0; row < 16; row++) {
                    for (int col = 0; col < 16; col++) frame[(y + row) * width + x + col] = (byte) bits.u(8);
                }
                for (int plane = 0; plane < 2; plane++) {
                    int base = chroma + plane * chroma / 4;
                    for (int row = 0; row < 8; row++) {
                        for (int col = 0; col < 8; col++) {
                            frame[base + (y / 2 + row) * (width / 2) + x / 2 + col] = (byte) bits.u(8);
                        }
                    }
                }
            }
        }
    }

    /** MSB-first bit reader with Exp-Golomb codes. */
    private static class Bits {
        private final byte[] data;
        private int position = 0;

        Bits(byte[] data) {
            this.data = data;
        }

        int u(int count) {
            int value = 0;
            for (int i = 0; i < count; i++) {
                if (position >= data.length * 8) throw new IllegalStateException("truncated");
                value = value << 1 | (data[position >> 3] >> (7 - (position & 7)) & 1);
                position++;
            }
            return value;
        }

        int ue() {
            int zeros = 0;
            while (u(1) == 0) zeros++;
            return (1 << zeros) - 1 + u(zeros);
        }

        int se() {
            int code = ue();
            return (code & 1) == 1 ? (code + 1) / 2 : -(code / 2);
        }

        void align() {
            position = (position + 7) & ~7;
        }

        /** False once only the stop bit and its zero padding remain. */
        boolean moreData() {
            int last = data.length * 8 - 1;
            while (last >= 0 && (data[last >> 3] >> (7 - (last & 7)) & 1) == 0) last--;
            return position < last;
        }
    }
}
