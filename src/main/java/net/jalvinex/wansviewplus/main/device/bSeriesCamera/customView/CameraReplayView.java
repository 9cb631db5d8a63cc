package net.jalvinex.wansviewplus.main.device.bSeriesCamera.customView;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.customview.video.VideoViewBattery16to9;
import net.jalvinex.wansviewplus.util.ImageLoader;

/**
 * Replay player of a battery camera: the video view, a cover over it, a play button and a
 * progress bar. mode 1 is replay from the TF card.
 */
public class CameraReplayView extends FrameLayout {

    public interface PlayerCallback {
        void onEnterFullScreen();

        void onSecondTick();

        void onExitFullScreen();

        void onMicPermissionMissing();
    }

    private final Camera camera;
    private final int mode;
    private final VideoViewBattery16to9 videoView;
    private final ImageView coverView;
    private final ImageView playButton;
    private final ProgressBar progressBar;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlayerCallback callback;
    private TimeChangeListener timeChangeListener;
    private String videoUrl;
    private boolean replayPending;

    private final Runnable secondTick = new Runnable() {
        @Override
        public void run() {
            if (!videoView.isPlaying()) {
                return;
            }
            if (callback != null) {
                callback.onSecondTick();
            }
            if (timeChangeListener != null) {
                timeChangeListener.onTimeChange(videoView.getTime());
            }
            handler.postDelayed(this, 1000);
        }
    };

    public CameraReplayView(Context context, Camera camera, int mode) {
        super(context);
        this.camera = camera;
        this.mode = mode;
        videoView = new VideoViewBattery16to9(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(coverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        playButton = new ImageView(context);
        playButton.setImageResource(android.R.drawable.ic_media_play);
        addView(playButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        playButton.setOnClickListener(v -> play());
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /** Starts the pending URL from the start; nothing happens without a URL. */
    public void play() {
        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }
        // A pending segment gets fresh replay media, as a destroyed player is not reused.
        if (replayPending || videoView.getCustomMedia() == null) {
            videoView.loadBatteryReplay(camera.deviceId);
            videoView.initPlayer(videoUrl);
            replayPending = false;
        }
        videoView.startPlayback(0);
        playButton.setVisibility(GONE);
        coverView.setVisibility(GONE);
        handler.removeCallbacks(secondTick);
        handler.postDelayed(secondTick, 1000);
    }

    public void pause() {
        videoView.onMediaPause();
        handler.removeCallbacks(secondTick);
        playButton.setVisibility(VISIBLE);
    }

    public void stop() {
        videoView.onMediaStop();
        handler.removeCallbacks(secondTick);
    }

    public void destroy() {
        handler.removeCallbacks(secondTick);
        videoView.releasePlayer();
    }

    public void release() {
        destroy();
        callback = null;
        timeChangeListener = null;
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    public VideoViewBattery16to9 getVideoView() {
        return videoView;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public boolean isReplayPending() {
        return replayPending;
    }

    public void setReplayPending(boolean replayPending) {
        this.replayPending = replayPending;
    }

    public void resetPlayButtons() {
        playButton.setVisibility(VISIBLE);
    }

    public void showCover() {
        coverView.setVisibility(VISIBLE);
    }

    public void showCoverImage() {
        coverView.setVisibility(VISIBLE);
        playButton.setVisibility(VISIBLE);
    }

    public void showDefaultCover() {
        ImageLoader.getInstance().loadResourceInContext(getContext(), R.drawable.default_cover, coverView);
    }

    public void resetCover() {
        coverView.setImageDrawable(null);
    }

    public void loadCover(String url) {
        if (TextUtils.isEmpty(url)) {
            showDefaultCover();
        } else {
            ImageLoader.getInstance().loadUrlInContext(getContext(), url, coverView);
        }
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    public void setProgressVisibility(int visibility) {
        progressBar.setVisibility(visibility);
    }

    /** Hidden: playback pauses; shown again: nothing restarts until play is pressed. */
    public void onVisibilityChanged(boolean visible) {
        if (!visible && videoView.isPlaying()) {
            pause();
        }
    }

    public void enterPortrait() {
        Context context = getContext();
        if (context instanceof Activity) {
            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (callback != null) {
            callback.onExitFullScreen();
        }
    }

    public void setTimeChangeListener(TimeChangeListener timeChangeListener) {
        this.timeChangeListener = timeChangeListener;
    }

    public void setCallback(PlayerCallback callback) {
        this.callback = callback;
    }

    /** After the player was stopped or destroyed: the tick ends and the cover and play button return. */
    public void onVideoStop() {
        handler.removeCallbacks(secondTick);
        showCoverImage();
    }

    /** Sets up the replay media of the camera (and its local TF relay port); a set URL starts anew. */
    public void initReplay2() {
        videoView.loadBatteryReplay(camera.deviceId);
        replayPending = true;
    }

    /** Plays the segment now set (after a seek or when the cloud state turns to recordings). */
    public void startLive() {
        play();
    }

    /** No recording to play: the player stops and the default cover shows, without a play button. */
    public void showEmptyState() {
        stop();
        playButton.setVisibility(GONE);
        progressBar.setVisibility(GONE);
        showCover();
        showDefaultCover();
    }
}
