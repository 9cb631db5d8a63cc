// Stand-in for the talk path's echo canceller and noise suppressor (native audio processing this
// host lacks): the microphone samples are kept as they are.
package net.jalvinex.wansviewplus.support.utils;

public final class AecUtils {

    public static final AecUtils INSTANCE = new AecUtils();

    private int sampleRate;
    private int frameSize;

    private AecUtils() {
    }

    public void initAec(int sampleRate, int frameSize) {
        this.sampleRate = sampleRate;
        this.frameSize = frameSize;
    }

    /** Suppresses noise in place. */
    public void deNoise(byte[] samples) {
    }

    /** The microphone samples with the echo of the played samples taken out. */
    public byte[] cancellation(byte[] recorded, byte[] played) {
        return recorded;
    }
}
