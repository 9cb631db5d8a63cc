// Stand-in for the voice changer's native SoundTouch wrapper (the library is native code this host
// lacks). It keeps the settings it is given and hands the samples back unchanged: what goes in with
// putBytes comes out with getBytes.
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
    public void setTempo(float tempo) {
        this.tempo = tempo;
    }

    /** Pitch change in semitones. */
    public void setPitchSemiTones(float pitch) {
        this.pitch = pitch;
    }

    /** Rate change. */
    public void setRateChange(float rate) {
        this.rate = rate;
    }

    /** Puts samples in. */
    public synchronized void putBytes(byte[] samples) {
        pending.write(samples, 0, samples.length);
    }

    /** Takes out as many processed samples as fit in out; returns their count in bytes. */
    public synchronized int getBytes(byte[] out) {
        byte[] all = pending.toByteArray();
        int count = Math.min(all.length, out.length);
        System.arraycopy(all, 0, out, 0, count);
        pending.reset();
        pending.write(all, count, all.length - count);
        return count;
    }

    /** Flushes what is left. */
    public synchronized void finish() {
    }

    /** Clears the samples held. */
    public synchronized void clearBuffer() {
        pending.reset();
    }
}
