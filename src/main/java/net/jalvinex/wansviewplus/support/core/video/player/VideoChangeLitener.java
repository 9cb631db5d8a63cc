package net.jalvinex.wansviewplus.support.core.video.player;

/**
 * What a player reports to the screen that shows it.
 */
public interface VideoChangeLitener {

    /** The first picture is out. */
    void onLoadComplet();

    /** Buffering while playing, 0 to 100. */
    void onBufferChanged(float progress);

    /** Buffering before the first picture, 0 to 100. */
    void onFirstBufferChanged(float progress);

    /** The play position or the stream time, in milliseconds. */
    void onTimeChange(long time);

    /** The stream came to its end. */
    void onEnd();

    void onError();

    /** The video stopped coming. */
    void onVideoStop();

    /** The surface the player draws on changed. */
    void onSurfaceChange();
}
