package net.jalvinex.wansviewplus.main.device.kSeriesCamera.customs;

import android.content.Context;
import android.media.AudioManager;

import org.videolan.libvlc.MediaPlayer;

/**
 * The sound switches of a live VLC player: the player's audio follows startAudio/stopAudio and
 * mute/unmute, and a talk turns on the player's real-time talk (the player carries the microphone
 * to the camera) with the phone in communication mode. Unless enabled (the camera cancels the echo
 * itself), the player's audio is silenced while a talk lasts.
 */
public class AudioSender {

    private static final int VOLUME_ON = 100;

    public MediaPlayer mediaPlayer;
    public boolean enabled;
    public int sampleRate;

    private final AudioManager audioManager;
    private boolean audioOn;
    private boolean muted;
    private boolean talking;
    private int modeBeforeTalk = AudioManager.MODE_NORMAL;
    private boolean speakerBeforeTalk;

    public AudioSender(Context context, int sampleRate) {
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.sampleRate = sampleRate;
    }

    public void startAudio() {
        audioOn = true;
        applyVolume();
    }

    public void stopAudio() {
        audioOn = false;
        applyVolume();
    }

    public void mute() {
        muted = true;
        applyVolume();
    }

    public void unmute() {
        muted = false;
        applyVolume();
    }

    public void startTalk() {
        if (talking) {
            return;
        }
        talking = true;
        if (audioManager != null) {
            modeBeforeTalk = audioManager.getMode();
            speakerBeforeTalk = audioManager.isSpeakerphoneOn();
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            audioManager.setSpeakerphoneOn(true);
        }
        if (mediaPlayer != null) {
            mediaPlayer.SetRealTimeTalkFlag(1);
        }
        applyVolume();
    }

    public void stopTalk() {
        if (!talking) {
            return;
        }
        talking = false;
        if (mediaPlayer != null) {
            mediaPlayer.SetRealTimeTalkFlag(0);
        }
        if (audioManager != null) {
            audioManager.setMode(modeBeforeTalk);
            audioManager.setSpeakerphoneOn(speakerBeforeTalk);
        }
        applyVolume();
    }

    private void applyVolume() {
        if (mediaPlayer == null) {
            return;
        }
        boolean audible = audioOn && !muted && (!talking || enabled);
        mediaPlayer.setVolume(audible ? VOLUME_ON : 0);
    }
}
