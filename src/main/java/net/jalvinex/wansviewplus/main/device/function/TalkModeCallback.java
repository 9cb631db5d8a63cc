package net.jalvinex.wansviewplus.main.device.function;

/**
 * Told when the user picks another talk mode (0 or 1) in the talk-mode panel.
 */
public interface TalkModeCallback {
    void onTalkModeChange(int talkMode);
}
