package net.jalvinex.wansviewplus.main.device.bSeriesCamera.customView;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import net.jalvinex.network2.model.bean.LinkInfo;
import net.jalvinex.wansviewplus.main.application.MainApplication;

import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.video.player.CustomMedia;
import net.jalvinex.wansviewplus.support.customview.video.VideoView4to3;

/**
 * Live player of a battery camera: the video view with a cover over it. mode 0 is live.
 */
public class CameraPlayView {

    public interface PlayListener {
        void onTimeUpdate();

        void onEnterFullscreen();

        void onExitFullscreen();

        void onAudioPermissionDenied();
    }

    private final Activity activity;
    private final Camera camera;
    private final int mode;
    private final FrameLayout rootView;
    private final VideoView4to3 videoView;
    private final CoverImageView coverImage;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlayListener playListener;
    private boolean released;

    private final Runnable timeTick = new Runnable() {
        @Override
        public void run() {
            if (!videoView.isPlaying()) {
                return;
            }
            if (playListener != null) {
                playListener.onTimeUpdate();
            }
            handler.postDelayed(this, 1000);
        }
    };

    public CameraPlayView(Activity activity, Camera camera, int mode) {
        this.activity = activity;
        this.camera = camera;
        this.mode = mode;
        rootView = new FrameLayout(activity);
        videoView = new VideoView4to3(activity);
        videoView.setDeviceId(camera.deviceId);
        rootView.addView(videoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        coverImage = new CoverImageView(activity);
        rootView.addView(coverImage, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public View getRootView() {
        return rootView;
    }

    public void setPlayListener(PlayListener playListener) {
        this.playListener = playListener;
    }

    public VideoView4to3 getVideoView() {
        return videoView;
    }

    public CoverImageView getCoverImage() {
        return coverImage;
    }

    /** Speaking starts once the record permission has been granted. */
    public void resumeSpeakAfterPermission() {
        CustomMedia media = videoView.getCustomMedia();
        if (media != null) {
            media.startTalk();
        }
    }

    public void setBlurBg(String path) {
        videoView.setBlurBgFromUri(path);
    }

    /** The stream was stopped on its own (background, network): the cover returns. */
    public void onAutoStop() {
        handler.removeCallbacks(timeTick);
        videoView.onMediaStop();
        coverImage.show();
    }

    /** The camera's link is opened (or the open one taken) first; the video starts on it. */
    public void retryPlay() {
        coverImage.setVisibility(View.GONE);
        MainApplication.getInstance().getCameraChannelHelper().connectWithCallback(camera.deviceId, new LinkInfo.MessageCallback() {
            @Override
            public void onConnectSuccess(String deviceId, int connectType) {
                handler.post(() -> {
                    if (released) {
                        return;
                    }
                    videoView.start();
                    handler.removeCallbacks(timeTick);
                    handler.postDelayed(timeTick, 1000);
                });
            }

            @Override
            public void onConnectFail(String deviceId, int code) {
                handler.post(coverImage::show);
            }
        });
    }

    public void stopPlayback() {
        handler.removeCallbacks(timeTick);
        videoView.onMediaStop();
    }

    public void exitFullscreen() {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (playListener != null) {
            playListener.onExitFullscreen();
        }
    }

    public void release() {
        released = true;
        handler.removeCallbacks(timeTick);
        videoView.destroyMedia();
        playListener = null;
    }
}
