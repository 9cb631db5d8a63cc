// Stand-in for the voice changer's native SoundTouch wrapper (the library is native code this host
// lacks). It keeps the settings it is given and hands the samples back unchanged: what goes in with
// b(byte[]) comes out with a(byte[]).
package net.jalvinex.soundtouch;

import java.io.ByteArrayOutputStream;

public class SoundTouch {

    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();
    private float tempo;
    private float pitch;
    private float rate;

    public SoundTouch(int track, int channels, int sampleRate, int bytesPerSample, float tempo, float pitch) {
        this.tempo = tempo;
        this.pitch = pitch;
    }

    /** Tempo change. */
    public void c(float tempo) {
        this.tempo = tempo;
    }

    /** Pitch change in semitones. */
    public void a(float pitch) {
        this.pitch = pitch;
    }

    /** Rate change. */
    public void b(float rate) {
        this.rate = rate;
    }

    /** Puts samples in. */
    public synchronized void b(byte[] samples) {
        pending.write(samples, 0, samples.length);
    }

    /** Takes out as many processed samples as fit in out; returns their count in bytes. */
    public synchronized int a(byte[] out) {
        byte[] all = pending.toByteArray();
        int count = Math.min(all.length, out.length);
        System.arraycopy(all, 0, out, 0, count);
        pending.reset();
        pending.write(all, count, all.length - count);
        return count;
    }

    /** Flushes what is left. */
    public synchronized void b() {
    }

    /** Clears the samples held. */
    public synchronized void a() {
        pending.reset();
    }
}
