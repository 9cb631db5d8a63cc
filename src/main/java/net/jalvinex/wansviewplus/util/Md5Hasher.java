/*
 * Computes the MD5 digest of a string's UTF-8 bytes and returns it as 32 lowercase hex characters.
 * One private instance holds the running state, bit count, partial-block buffer and digest, so
 * hash must not run twice at once; md5 is the synchronized entry point. hash resets the state and
 * feeds the input through update. update fills 64-byte blocks and hands each full one to
 * transformBlock; the padding and the saved bit length are then fed the same way. The four round
 * helpers do the per-step arithmetic in 32 bits while the state is kept in longs.
 */
package net.jalvinex.wansviewplus.util;

import java.nio.charset.Charset;

public class Md5Hasher {
    private static final byte[] PADDING = {
            -128, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0
    };
    private static final Md5Hasher INSTANCE = new Md5Hasher();
    private String result;
    /**
     * Four chaining words kept in longs. Sums may carry above bit 31, but the int casts in the
     * round helpers and the masks in longsToBytes drop those bits, so only the low 32 bits affect
     * the digest.
     */
    private long[] state = new long[4];
    /**
     * Message length in bits: count[0] holds the running total and count[1] takes carries and high
     * bits; both are written low word first as the trailing 8 length bytes.
     */
    private long[] count = new long[2];
    /**
     * Holds input bytes of a block not yet full; its fill level is derived from count, not stored.
     */
    private byte[] buffer = new byte[64];
    private byte[] digest = new byte[16];

    private Md5Hasher() {
        resetState();
    }

    public static String toHex(byte b) {
        char[] HEX_CHARS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        char[] result = new char[2];
        // b is widened to int with sign extension, so >>> 4 then & 0xf keeps just the high nibble.
        // For b = -1 the shift gives 0x0FFFFFFF and the mask 15, so the result is "ff"; for b = 60
        // it is "3c".
        result[0] = HEX_CHARS[(b >>> 4) & 0xf];
        result[1] = HEX_CHARS[b & 0xf];
        return new String(result);
    }

    public String hash(String srcStr) {
        this.resetState();
        byte[] srcBytes = srcStr.getBytes(Charset.forName("UTF-8"));
        this.update(srcBytes, srcBytes.length);
        // The bit length is captured before padding because the padding updates below also add to
        // count.
        byte[] bits = new byte[8];
        longsToBytes(bits, this.count, 8);
        // Bytes already in the partial block, that is, the total byte count mod 64.
        int index = (int) (this.count[0] >>> 3) & 0x3f;
        // Pads so the data ends 8 bytes short of a block boundary. For "abc" index is 3 and padLen
        // 53, giving 56 bytes plus 8 length bytes, one block; for index 60 padLen is 60, making
        // 128 bytes in two blocks.
        int padLen = (index < 56) ? (56 - index) : (120 - index);
        this.update(PADDING, padLen);
        this.update(bits, 8);
        longsToBytes(this.digest, this.state, 16);
        // Digest bytes run from the low byte of state[0] to the high byte of state[3], each
        // written as two hex digits.
        result = "";
        for (int i = 0; i < 16; i++)
            result += toHex(this.digest[i]);
        return result;
    }

    /**
     * All callers share INSTANCE, so one call at a time uses its fields.
     */
    public static synchronized String md5(String srcStr) {
        return INSTANCE.hash(srcStr);
    }

    private void resetState() {
        // The buffer is not cleared; update always writes it from the current index onward before
        // transformBlock reads a full buffer.
        count[0] = 0;
        count[1] = 0;
        // Load magic initialization constants.
        state[0] = 0x67452301L;
        state[1] = 0xEFCDAB89L;
        state[2] = 0x98BADCFEL;
        state[3] = 0x10325476L;
    }

    private void update(byte[] input, int inputLen) {
        int i;
        int index;
        int partLen;
        byte[] block = new byte[64];
        // Offset in buffer where new bytes go, taken from the bit count before this input is
        // added.
        index = (int) (this.count[0] >>> 3) & 0x3f;
        // Adds the input's bit length to the low counter and, if the sum wrapped, carries one into
        // the high counter.
        if ((this.count[0] += (inputLen << 3)) < (inputLen << 3))
            this.count[1]++;
        // The bits of inputLen that the shift by 3 pushed out go to the high counter.
        this.count[1] += (inputLen >>> 29);
        partLen = 64 - index;

        // Transform as many times as possible.
        if (inputLen >= partLen) {
            // The input can complete the buffered block: fill it, transform it, then transform
            // each further full 64-byte run straight from input. For index 50 and 100 bytes, 14
            // bytes finish the buffer, bytes 14 to 77 form one block, and the last 22 land at the
            // buffer's start.
            copyBytes(this.buffer, input, index, 0, partLen);
            transformBlock(this.buffer);
            for (i = partLen; i + 63 < inputLen; i += 64) {
                copyBytes(block, input, 0, i, 64);
                transformBlock(block);
            }
            // The tail now goes to the buffer's start. In the else case i is 0, and the whole
            // input is appended at index.
            index = 0;
        } else
            i = 0;
        // Buffer remaining input
        copyBytes(this.buffer, input, index, i, inputLen - i);
    }

    /**
     * Does no bounds checks; callers compute offsets so the copy stays inside both arrays.
     */
    private static void copyBytes(byte[] to, byte[] from, int toOffset, int fromOffset, int length) {
        for (int i = 0; i < length; i++)
            to[toOffset + i] = from[fromOffset + i];
    }

    private void transformBlock(byte[] block) {
        // Works on local copies of the four words; the steps rotate which variable is updated, and
        // the results are added back to state only at the end.
        long a = this.state[0], b = this.state[1], c = this.state[2], d = this.state[3];
        long[] x = new long[16];
        // Reads the block as sixteen little-endian 32-bit words; unsignedByte keeps each byte in 0
        // to 255 so the ORs do not sign-extend.
        for (int i = 0, j = 0; i < 64; i += 4, j++)
            x[j] = (unsignedByte(block[i]) | (unsignedByte(block[i + 1]) << 8) |
                    (unsignedByte(block[i + 2]) << 16) | (unsignedByte(block[i + 3]) << 24));
        /* Round 1 */
        a = roundF(a, b, c, d, x[0], 7, 0xd76aa478L); /* 1 */
        d = roundF(d, a, b, c, x[1], 12, 0xe8c7b756L); /* 2 */
        c = roundF(c, d, a, b, x[2], 17, 0x242070dbL); /* 3 */
        b = roundF(b, c, d, a, x[3], 22, 0xc1bdceeeL); /* 4 */
        a = roundF(a, b, c, d, x[4], 7, 0xf57c0fafL); /* 5 */
        d = roundF(d, a, b, c, x[5], 12, 0x4787c62aL); /* 6 */
        c = roundF(c, d, a, b, x[6], 17, 0xa8304613L); /* 7 */
        b = roundF(b, c, d, a, x[7], 22, 0xfd469501L); /* 8 */
        a = roundF(a, b, c, d, x[8], 7, 0x698098d8L); /* 9 */
        d = roundF(d, a, b, c, x[9], 12, 0x8b44f7afL); /* 10 */
        c = roundF(c, d, a, b, x[10], 17, 0xffff5bb1L); /* 11 */
        b = roundF(b, c, d, a, x[11], 22, 0x895cd7beL); /* 12 */
        a = roundF(a, b, c, d, x[12], 7, 0x6b901122L); /* 13 */
        d = roundF(d, a, b, c, x[13], 12, 0xfd987193L); /* 14 */
        c = roundF(c, d, a, b, x[14], 17, 0xa679438eL); /* 15 */
        b = roundF(b, c, d, a, x[15], 22, 0x49b40821L); /* 16 */
        /* Round 2 */
        a = roundG(a, b, c, d, x[1], 5, 0xf61e2562L); /* 17 */
        d = roundG(d, a, b, c, x[6], 9, 0xc040b340L); /* 18 */
        c = roundG(c, d, a, b, x[11], 14, 0x265e5a51L); /* 19 */
        b = roundG(b, c, d, a, x[0], 20, 0xe9b6c7aaL); /* 20 */
        a = roundG(a, b, c, d, x[5], 5, 0xd62f105dL); /* 21 */
        d = roundG(d, a, b, c, x[10], 9, 0x02441453L); /* 22 */
        c = roundG(c, d, a, b, x[15], 14, 0xd8a1e681L); /* 23 */
        b = roundG(b, c, d, a, x[4], 20, 0xe7d3fbc8L); /* 24 */
        a = roundG(a, b, c, d, x[9], 5, 0x21e1cde6L); /* 25 */
        d = roundG(d, a, b, c, x[14], 9, 0xc33707d6L); /* 26 */
        c = roundG(c, d, a, b, x[3], 14, 0xf4d50d87L); /* 27 */
        b = roundG(b, c, d, a, x[8], 20, 0x455a14edL); /* 28 */
        a = roundG(a, b, c, d, x[13], 5, 0xa9e3e905L); /* 29 */
        d = roundG(d, a, b, c, x[2], 9, 0xfcefa3f8L); /* 30 */
        c = roundG(c, d, a, b, x[7], 14, 0x676f02d9L); /* 31 */
        b = roundG(b, c, d, a, x[12], 20, 0x8d2a4c8aL); /* 32 */
        /* Round 3 */
        a = roundH(a, b, c, d, x[5], 4, 0xfffa3942L); /* 33 */
        d = roundH(d, a, b, c, x[8], 11, 0x8771f681L); /* 34 */
        c = roundH(c, d, a, b, x[11], 16, 0x6d9d6122L); /* 35 */
        b = roundH(b, c, d, a, x[14], 23, 0xfde5380cL); /* 36 */
        a = roundH(a, b, c, d, x[1], 4, 0xa4beea44L); /* 37 */
        d = roundH(d, a, b, c, x[4], 11, 0x4bdecfa9L); /* 38 */
        c = roundH(c, d, a, b, x[7], 16, 0xf6bb4b60L); /* 39 */
        b = roundH(b, c, d, a, x[10], 23, 0xbebfbc70L); /* 40 */
        a = roundH(a, b, c, d, x[13], 4, 0x289b7ec6L); /* 41 */
        d = roundH(d, a, b, c, x[0], 11, 0xeaa127faL); /* 42 */
        c = roundH(c, d, a, b, x[3], 16, 0xd4ef3085L); /* 43 */
        b = roundH(b, c, d, a, x[6], 23, 0x04881d05L); /* 44 */
        a = roundH(a, b, c, d, x[9], 4, 0xd9d4d039L); /* 45 */
        d = roundH(d, a, b, c, x[12], 11, 0xe6db99e5L); /* 46 */
        c = roundH(c, d, a, b, x[15], 16, 0x1fa27cf8L); /* 47 */
        b = roundH(b, c, d, a, x[2], 23, 0xc4ac5665L); /* 48 */
        /* Round 4 */
        a = roundI(a, b, c, d, x[0], 6, 0xf4292244L); /* 49 */
        d = roundI(d, a, b, c, x[7], 10, 0x432aff97L); /* 50 */
        c = roundI(c, d, a, b, x[14], 15, 0xab9423a7L); /* 51 */
        b = roundI(b, c, d, a, x[5], 21, 0xfc93a039L); /* 52 */
        a = roundI(a, b, c, d, x[12], 6, 0x655b59c3L); /* 53 */
        d = roundI(d, a, b, c, x[3], 10, 0x8f0ccc92L); /* 54 */
        c = roundI(c, d, a, b, x[10], 15, 0xffeff47dL); /* 55 */
        b = roundI(b, c, d, a, x[1], 21, 0x85845dd1L); /* 56 */
        a = roundI(a, b, c, d, x[8], 6, 0x6fa87e4fL); /* 57 */
        d = roundI(d, a, b, c, x[15], 10, 0xfe2ce6e0L); /* 58 */
        c = roundI(c, d, a, b, x[6], 15, 0xa3014314L); /* 59 */
        b = roundI(b, c, d, a, x[13], 21, 0x4e0811a1L); /* 60 */
        a = roundI(a, b, c, d, x[4], 6, 0xf7537e82L); /* 61 */
        d = roundI(d, a, b, c, x[11], 10, 0xbd3af235L); /* 62 */
        c = roundI(c, d, a, b, x[2], 15, 0x2ad7d2bbL); /* 63 */
        b = roundI(b, c, d, a, x[9], 21, 0xeb86d391L); /* 64 */
        // Adds each result to the chaining value it started from, so each block builds on all
        // blocks before it.
        this.state[0] += a;
        this.state[1] += b;
        this.state[2] += c;
        this.state[3] += d;
    }

    private static void longsToBytes(byte[] output, long[] input, int byteNum) {
        // Writes each long's low 32 bits as four bytes, low byte first; byteNum must be a multiple
        // of 4, and input must hold byteNum / 4 entries.
        for (int i = 0, j = 0; i < byteNum; i += 4, j++) {
            output[i] = (byte) (input[j] & 0xff);
            output[i + 1] = (byte) ((input[j] >>> 8) & 0xff);
            output[i + 2] = (byte) ((input[j] >>> 16) & 0xff);
            output[i + 3] = (byte) ((input[j] >>> 24) & 0xff);
        }
    }

    public static long unsignedByte(byte b) {
        long res = b;
        // For b = -1 the widened long is -1 and the mask yields 255; non-negative bytes pass
        // unchanged.
        if (res < 0)
            res &= 0xff;
        return res;
    }

    private static long roundF(long a, long b, long c, long d, long x, long s, long ac) {
        // Adds a, the bitwise choice of c or d selected by b, the message word and the step
        // constant, then truncates to 32 bits so the rotation works on an int.
        int tmp = (int) (a + ((b & c) | (~b & d)) + x + ac);
        // Rotates tmp left by s within 32 bits, e.g. s = 7 moves the top 7 bits to the bottom,
        // then adds b; the int is sign-extended into the long, but its low 32 bits are correct.
        return b + ((tmp >>> (int) (32 - s)) | (tmp << s));
    }

    private static long roundG(long a, long b, long c, long d, long x, long s, long ac) {
        // Same as roundF except that the mixing picks b where d has a 1 bit and c where it has a
        // 0.
        int tmp = (int) (a + ((b & d) | (c & ~d)) + x + ac);
        return b + ((tmp >>> (int) (32 - s)) | (tmp << s));
    }

    private static long roundH(long a, long b, long c, long d, long x, long s, long ac) {
        // Mixing here is the XOR of b, c and d.
        int tmp = (int) (a + (b ^ c ^ d) + x + ac);
        return b + ((tmp >>> (int) (32 - s)) | (tmp << s));
    }

    private static long roundI(long a, long b, long c, long d, long x, long s, long ac) {
        // Mixing here is c XOR (b OR NOT d); as in the other helpers, only the low 32 bits of the
        // sum matter.
        int tmp = (int) (a + (c ^ (b | ~d)) + x + ac);
        return b + ((tmp >>> (int) (32 - s)) | (tmp << s));
    }
}
