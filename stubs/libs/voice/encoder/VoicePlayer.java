// Stand-in for the sound-wave player of the voiceRecog library (native code): keeps the settings and
// the last data handed to play; no sound is produced.
package voice.encoder;

public class VoicePlayer {
    private final int sampleRate;
    private int[] freqs;
    private double volume;
    private String lastPlayed;

    public VoicePlayer(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public void setFreqs(int[] freqs) {
        this.freqs = freqs;
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }

    public void play(String data, int playCount, int muteInterval) {
        lastPlayed = data;
    }

    public void stop() {
        // Nothing plays, so there is nothing to stop.
    }
}
