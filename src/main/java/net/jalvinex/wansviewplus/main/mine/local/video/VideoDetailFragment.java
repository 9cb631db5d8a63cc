/*
 * Plays one local video file inside a pager page, with a cover image, a play/pause button, a time
 * label, a seek bar and a fullscreen toggle. Arguments give the file path, and the cover is built
 * off the main thread once the page is both visible and attached to its activity. Tapping play
 * opens the file on a LandscapeVideoView, and audio output is started by a polling runnable.
 * Progress comes from a self-rescheduling handler message, and the controls overlay is hidden and
 * shown through delayed messages. Leaving the page, pausing the fragment or reaching the end
 * returns everything to the idle state, so the next tap reopens the file.
 */
package net.jalvinex.wansviewplus.main.mine.local.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Locale;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.application.WVFragment;
import net.jalvinex.wansviewplus.main.mine.local.image.ui.ImageDetailFragment;
import net.jalvinex.wansviewplus.support.core.video.player.VideoChangeLitener;
import net.jalvinex.wansviewplus.support.customview.video.LandscapeVideoView;
import net.jalvinex.wansviewplus.support.tools.account.UserSession;

/**
 * Acts as its own click listener, player event listener and Handler.Callback, so all UI timing
 * goes through messageHandler and the player callbacks below.
 */
public class VideoDetailFragment extends WVFragment implements View.OnClickListener, VideoChangeLitener, Handler.Callback {

    /**
     * The progress tick; it reschedules itself every 500 ms only while the player reports playing.
     */
    private static final int MSG_TIME_CHANGE = 0;
    /**
     * Hides the controls overlay; posted 5000 ms after fullscreen entry or after a touch lifts,
     * and removed whenever the controls must stay up.
     */
    private static final int MSG_TOGGLE = 11;
    private static final int MSG_SHOW = 12;

    /**
     * Runs only audioStartRunnable, kept apart from messageHandler so it can be cancelled on its
     * own.
     */
    private Handler delayHandler = new Handler();
    private Handler messageHandler = new Handler(this);
    /**
     * True until a file has been opened; it picks between startPlayback and pause/resume in
     * onClick, and onPause, onEnd and a hidden page set it back.
     */
    private boolean idle = true;
    /**
     * Lets setUserVisibleHint know whether the views exist, because the hint can arrive before
     * onViewCreated.
     */
    private boolean viewCreated = false;
    /**
     * Together with userVisible, gates cover loading in loadCoverIfReady.
     */
    private boolean activityCreated = false;
    private boolean userVisible = false;
    private VisibilityCallback callback;

    private LandscapeVideoView videoView;
    private ImageView fullscreenButton;
    private ImageView playPauseButton;
    private TextView timeText;
    private AppCompatSeekBar progressBar;
    private LinearLayout loadingLayout;
    private ImageView coverView;
    private LinearLayout rootLayout;
    private RelativeLayout controlsLayout;

    private String url;

    private boolean playing;
    private boolean fullscreen;

    /**
     * Written by audioStartRunnable on each poll; output is started only after it reads non-zero.
     */
    private int audioSampleRate;

    // Polls until the player is ready and reports an audio sample rate, then starts audio output
    private Runnable audioStartRunnable = new Runnable() {
        @Override
        public void run() {
            Log.d("send_usetime", "PlayVlcAudioRunnable");
            // The first run happens 500 ms after startPlayback posts it, then every 100 ms until
            // both checks pass, or until onPause or a hidden page removes it.
            audioSampleRate = videoView.getCustomMedia().GetAudioSampleRate();
            if (videoView.getCustomMedia().getPlayerState() == 3 && audioSampleRate != 0) {
                videoView.getCustomMedia().initAudioPlay(false);
            } else {
                delayHandler.postDelayed(this, 100);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.video_detail_fragment, container, false);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        videoView = view.findViewById(R.id.pv_video);
        fullscreenButton = view.findViewById(R.id.iv_fullscreen);
        playPauseButton = view.findViewById(R.id.iv_play_pause);
        timeText = view.findViewById(R.id.tv_time);
        progressBar = view.findViewById(R.id.sb_progress);
        loadingLayout = view.findViewById(R.id.ll_loading);
        coverView = view.findViewById(R.id.iv_cover);
        rootLayout = view.findViewById(R.id.ll_root);
        controlsLayout = view.findViewById(R.id.rl_video_control);

        // The media must be set up before any file is opened in startPlayback.
        videoView.initMedia(null, null, false);
        videoView.setOnChangeListener(this);
        fullscreenButton.setOnClickListener(this);
        playPauseButton.setOnClickListener(this);
        // Returning true consumes every touch, so this listener also sees ACTION_UP after its
        // ACTION_DOWN; outside fullscreen touches are consumed but ignored.
        rootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (fullscreen) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            toggleControls();
                            break;
                        case MotionEvent.ACTION_UP:
                            // 11 is MSG_TOGGLE, so after the finger lifts the controls hide again
                            // 5 seconds later.
                            messageHandler.sendEmptyMessageDelayed(11, 5000);
                            break;
                    }
                }
                return true;
            }
        });
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int process, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Treats the bar's progress as a percentage and passes a fraction, so progress 25
                // seeks to 0.25 of the video.
                videoView.setposition(((float) seekBar.getProgress() * 1.0f / 100));
            }
        });
    }

    /**
     * Showing first removes any pending hide, so an old MSG_TOGGLE cannot close the overlay right
     * after it appears.
     */
    private void toggleControls() {
        if (controlsLayout.getVisibility() == View.VISIBLE) {
            messageHandler.sendEmptyMessage(11);
        } else {
            messageHandler.removeMessages(11);
            messageHandler.sendEmptyMessage(12);
        }
    }

    /**
     * Builds the cover on the io scheduler and sets it on the main thread; every failure path ends
     * at the ic_device_default icon when a Context or resources are available.
     */
    private void loadCover() {
        Observable.just(url)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, Bitmap>() {
                    @Override
                    public Bitmap apply(@NonNull String s) {
                        Bitmap bitmap = null;
                        try {
                            bitmap = ThumbnailUtils.createVideoThumbnail(s, MediaStore.Images.Thumbnails.MINI_KIND);
                            if (bitmap == null) {
                                // Fall back to the stored device image named after the part of the file name after "__"
                                String deviceId = s.split("__")[1].split("\\.")[0];
                                if (!TextUtils.isEmpty(deviceId)) {
                                    File deviceImageFile = new File(MainApplication.assetLoader.getDownloadDir(UserSession.getInstance().getUsername()) + File.separator + deviceId + ".jpg");
                                    if (deviceImageFile.exists()) {
                                        bitmap = BitmapFactory.decodeFile(deviceImageFile.getPath());
                                    }
                                }
                            }
                            // Scales and crops to 800 by 450; OPTIONS_RECYCLE_INPUT recycles the
                            // source bitmap, so only the returned bitmap may be used.
                            bitmap = ThumbnailUtils.extractThumbnail(bitmap, 800, 450, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
                        } catch (OutOfMemoryError e) {
                            e.printStackTrace();
                            bitmap = null;
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                            bitmap = null;
                        }
                        // Covers both a failed thumbnail and a caught error; getContext() is null
                        // once the fragment is detached, leaving the result null.
                        if (bitmap == null) {
                            Context context = getContext();
                            if (context != null) {
                                bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_device_default);
                            }
                        }
                        return bitmap;
                    }
                })
                .onErrorReturn(new Function<Throwable, Bitmap>() {
                    @Override
                    public Bitmap apply(Throwable throwable) {
                        throwable.printStackTrace();
                        return BitmapFactory.decodeResource(getResources(), R.mipmap.ic_device_default);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(@NonNull Bitmap bitmap) {
                        try {
                            coverView.setVisibility(View.VISIBLE);
                            coverView.setImageBitmap(bitmap);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });

    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Example: 30000 ms played of 120000 gives progress 25 and the label "0:30". When the
            // player stops reporting playing, the message is not posted again, and the loop stays
            // stopped until onLoadComplet or resumePlayback sends it again.
            case MSG_TIME_CHANGE:
                if (videoView.isPlaying()) {
                    int time = (int) videoView.getTime();
                    float allTime = videoView.getLength();
                    float playTime = (float) videoView.getTime();
                    if (time >= 0) {
                        timeText.setText(formatTime(time, false));
                    }
                    if (allTime >= 0 && playTime >= 0) {
                        int process = (int) (playTime * 100 / allTime);
                        progressBar.setProgress(process);
                    }
                    messageHandler.sendEmptyMessageDelayed(MSG_TIME_CHANGE, 500);
                }
                break;
            case MSG_TOGGLE:
                controlsLayout.setVisibility(View.GONE);
                break;
            case MSG_SHOW:
                controlsLayout.setVisibility(View.VISIBLE);
                break;
        }
        return false;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activityCreated = true;
        // Cover loading also needs the visible hint, so it runs here only if
        // setUserVisibleHint(true) came first.
        loadCoverIfReady();
    }

    @Override
    public void onPause() {
        // Stops the player before resetting state and removing the audio runnable and tick, so
        // neither can fire against a stopped player, and setting idle makes the next tap reopen
        // the file.
        super.onPause();
        stopPlayer();
        coverView.setVisibility(View.VISIBLE);
        timeText.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        idle = true;
        delayHandler.removeCallbacks(audioStartRunnable);
        messageHandler.removeMessages(MSG_TIME_CHANGE);
        stopAudio();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() instanceof HostActivity) {
            HostActivity activity = (HostActivity) getActivity();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when the fragment is destroyed without its view ever having been created.
        if (videoView != null) {
            videoView.destroyMedia();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_fullscreen) {
            if (fullscreen) {
                exitFullscreen();
            } else {
                enterFullscreen();
            }
        } else if (id == R.id.iv_play_pause) {
            // idle is cleared once playback starts, so a second tap pauses or resumes instead of
            // reopening the file.
            if (idle) {
                startPlayback(url);
            } else {
                if (playing) {
                    pausePlayback();
                } else {
                    resumePlayback();
                }
            }
        }
    }

    private void exitFullscreen() {
        fullscreen = false;
        fullscreenButton.setImageResource(R.mipmap.ic_full_screen_white);
        ((VideoPagerActivity) activity).setFullScreen(false);
        // Without this, a pending hide would remove the controls after leaving fullscreen, where
        // no touch brings them back.
        messageHandler.removeMessages(MSG_TOGGLE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        videoView.adjustAspectRatio();
    }

    @Override
    public void onBufferChanged(float prog) {
        // The loading overlay stays up until the buffer reports 100 or more.
        if (prog >= 100) {
            loadingLayout.setVisibility(View.GONE);
        } else {
            loadingLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onEnd() {
        coverView.setVisibility(View.VISIBLE);
        playPauseButton.setImageResource(R.mipmap.ic_play_white);
        // Back to idle, so the next tap on play goes through startPlayback and reopens the file
        // from the start.
        idle = true;
        timeText.setText("00:00");
        progressBar.setProgress(0);
        // In fullscreen the controls are forced visible so the play button can be reached after
        // the end.
        if (fullscreen) {
            messageHandler.removeMessages(MSG_TOGGLE);
            messageHandler.sendEmptyMessage(MSG_SHOW);
        }
    }

    @Override
    public void onFirstBufferChanged(float prog) {

    }

    @Override
    public void onError() {

    }

    @Override
    public void onVideoStop() {

    }

    @Override
    public void onTimeChange(long time) {

    }

    @Override
    public void onSurfaceChange() {
        // The cover stays over the surface until onLoadComplet hides it.
        coverView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadComplet() {
        videoView.adjustAspectRatio();
        coverView.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        // 0 is MSG_TIME_CHANGE; this starts the progress loop once the media has loaded.
        messageHandler.sendEmptyMessage(0);
    }

    private void enterFullscreen() {
        fullscreen = true;
        fullscreenButton.setImageResource(R.mipmap.ic_small_screen_white);
        ((VideoPagerActivity) activity).setFullScreen(true);
        // Controls auto-hide 5 seconds after entering fullscreen; touches then toggle them.
        messageHandler.sendEmptyMessageDelayed(MSG_TOGGLE, 5000);
    }

    public interface HostActivity {
    }

    public interface VisibilityCallback {
        void onVisible();
    }

    /**
     * Stores the path under "url", which onCreate reads back.
     */
    public static VideoDetailFragment newInstance(String url) {
        VideoDetailFragment fragment = new VideoDetailFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Falls back to an empty path, which startPlayback ignores.
        url = bundle != null ? bundle.getString("url", "") : "";
    }

    private void startPlayback(String url) {
        // Returns without any UI change when there is no view or no path; a missing file is
        // skipped the same way below.
        if (videoView == null || TextUtils.isEmpty(url)) {
            return;
        }
        try {
            File targetFile = new File(url);
            if (targetFile.exists()) {
                // The UI is switched to the playing state before the player opens the file, and
                // the loading overlay stays until onBufferChanged or onLoadComplet clears it.
                timeText.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                timeText.setText("00:00");
                progressBar.setProgress(0);
                loadingLayout.setVisibility(View.VISIBLE);
                playPauseButton.setImageResource(R.mipmap.ic_stop_white);
                playing = true;
                idle = false;
                videoView.initPlayerFromFile(targetFile);
                videoView.play(0);
                // Audio is started separately, through polling, once the player reports ready.
                delayHandler.postDelayed(audioStartRunnable, 500);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void resumePlayback() {
        if (videoView != null) {
            playPauseButton.setImageResource(R.mipmap.ic_stop_white);
            playing = true;
            videoView.play(0);
            // Restarts the progress tick that pausePlayback removed.
            messageHandler.sendEmptyMessage(0);
        }
    }

    private void pausePlayback() {
        if (videoView != null) {
            playing = false;
            playPauseButton.setImageResource(R.mipmap.ic_play_white);
            videoView.pause();
            // The tick would stop by itself once the player stops playing; removing it makes the
            // stop immediate.
            messageHandler.removeMessages(MSG_TIME_CHANGE);
            // While paused in fullscreen, the pending hide is dropped and the controls are shown
            // so resume stays reachable.
            if (fullscreen) {
                messageHandler.removeMessages(MSG_TOGGLE);
                messageHandler.sendEmptyMessage(MSG_SHOW);

            }
        }
    }

    private void stopPlayer() {
        if (videoView != null) {
            // Resets only the player, icon and tick; callers reset idle, the cover and the audio
            // runnable themselves.
            videoView.stop();
            playPauseButton.setImageResource(R.mipmap.ic_play_white);
            messageHandler.removeMessages(MSG_TIME_CHANGE);
        }
    }

    void stopAudio() {
        if (videoView != null && videoView.getCustomMedia() != null) {
            videoView.getCustomMedia().stopAudio();
        }
    }

    /**
     * With showFull false, 3725000 ms gives "1:02:05" and 65000 ms gives "1:05"; with showFull
     * true the same values give "1h02min" and "1min". Negative input is mirrored and prefixed with
     * "-".
     */
    private String formatTime(long millis, boolean showFull) {
        boolean negative = false;
        if (millis < 0) {
            millis = -millis;
            negative = true;
        }

        int milli = (int) (millis % 1000);
        int seconds = (int) ((millis / 1000) % 60);
        int minutes = (int) ((millis / 1000 / 60) % 60);
        int hours = (int) ((millis / 1000 / 60 / 60));

        // Locale.US keeps the digits ASCII whatever the device locale is.
        DecimalFormat threeDigitFormatter =
                (DecimalFormat) DecimalFormat.getInstance(Locale.US);
        DecimalFormat twoDigitFormatter =
                (DecimalFormat) DecimalFormat.getInstance(Locale.US);
        twoDigitFormatter.applyPattern("00");
        threeDigitFormatter.applyPattern("000");
        if (!showFull) {
            if (hours > 0) {
                return (negative ? "-" : "") + hours + ":" + twoDigitFormatter.format(minutes) + ":" + twoDigitFormatter.format(seconds);
            } else {
                return (negative ? "-" : "") + minutes + ":" + twoDigitFormatter.format(seconds);
            }
        }

        if (hours > 0) {
            return (negative ? "-" : "") + hours + "h" + twoDigitFormatter.format(minutes) + "min";
        } else if (minutes > 0) {
            return (negative ? "-" : "") + minutes + "min";
        } else {
            return (negative ? "-" : "") + seconds + "s";
        }
    }

    /**
     * Both flags must be set, whichever of setUserVisibleHint and onActivityCreated comes last;
     * the callback is told before the cover load starts.
     */
    private void loadCoverIfReady() {
        if (userVisible && activityCreated) {
            if (callback != null) {
                callback.onVisible();
            }
            loadCover();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        if (isVisibleToUser) {
            loadCoverIfReady();
        } else {
            // Leaving the page resets it to the idle state, like onPause; the view check keeps
            // this from touching null views before onViewCreated.
            if (viewCreated) {
                coverView.setVisibility(View.VISIBLE);
                timeText.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                idle = true;
                stopPlayer();
                delayHandler.removeCallbacks(audioStartRunnable);
                stopAudio();
            }
            // After a hide, a later visible hint does not reload the cover unless
            // onActivityCreated runs again.
            activityCreated = false;
        }
    }

    public void setCallback(VisibilityCallback callback) {
        this.callback = callback;
    }
}
