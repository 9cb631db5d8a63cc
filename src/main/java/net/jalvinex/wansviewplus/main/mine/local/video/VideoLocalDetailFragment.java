/*
 * Plays one local video file, given by the "url" argument, on a SurfaceView through a MediaPlayer,
 * with a cover thumbnail shown until playback starts. The player is built and given its data
 * source when the view is created, but prepareAsync runs only once the surface callback arrives,
 * so the display is attached first. One Handler drives the timing: message 1 refreshes the elapsed
 * time every second while playing, and message 2 hides the control bar in full screen a few
 * seconds after play starts or a touch ends. Play, pause, completion and stop each cancel or send
 * these messages, and view teardown releases the player. Switching to full screen is handed to the
 * hosting VideoPagerActivity.
 */
package net.jalvinex.wansviewplus.main.mine.local.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.util.ToastUtil;
import net.jalvinex.wansviewplus.main.application.WVFragment;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.customs.AudioSender;

public class VideoLocalDetailFragment extends WVFragment implements
    View.OnClickListener, SurfaceHolder.Callback,
    Handler.Callback,
    MediaPlayer.OnPreparedListener,
    MediaPlayer.OnCompletionListener,
    MediaPlayer.OnErrorListener,
    MediaPlayer.OnInfoListener,
    MediaPlayer.OnSeekCompleteListener,
    MediaPlayer.OnVideoSizeChangedListener
{

    private SurfaceView surfaceView;
    private ImageView fullScreenButton, playPauseButton, coverImage;
    private RelativeLayout smallScreenLayout;
    private TextView timeText;
    private LinearLayout loadingLayout;

    private MediaPlayer mediaPlayer;
    /**
     * Set only after setDataSource succeeds, and cleared by surfaceCreated, so prepareAsync runs
     * at most once per player.
     */
    private boolean prepareNeeded;

    private String videoUrl;

    private AudioSender streamController = null;

    /**
     * The mode last requested from the host activity; surface touches and message 2 change the
     * controls only while this is true.
     */
    private boolean isFullScreen;

    private Handler handler;
    /**
     * True until the first play tap or the first video size report, whichever comes first; it
     * decides whether a tap shows the loading spinner.
     */
    private boolean firstPlay;
    /**
     * True after a user pause or a completion, which stops message 2 from hiding the controls
     * while nothing is playing.
     */
    private boolean paused;
    private VideoDetailFragment.VisibilityCallback readyCallback;

    /**
     * The no-argument Handler constructor binds to the looper of the thread that builds the
     * fragment, and passing this routes every message to handleMessage.
     */
    public VideoLocalDetailFragment() {
        new Handler();
        handler = new Handler(this);
        this.firstPlay = true;
        this.paused = false;

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        return inflater.inflate(R.layout.video_local_detail_fragment,
            container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        smallScreenLayout = (RelativeLayout)view.findViewById(R.id.small_screen_layout);
        fullScreenButton = (ImageView)view.findViewById(R.id.iv_fullscreen);

        playPauseButton = (ImageView)view.findViewById(R.id.iv_play_pause);
        timeText = (TextView) view.findViewById(R.id.tv_time);
        loadingLayout = (LinearLayout)view.findViewById(R.id.ll_loading);
        coverImage = (ImageView)view.findViewById(R.id.iv_cover);

        // surfaceCreated calls mediaPlayer, so it relies on initPlayer below having run before the
        // surface is created.
        initSurface(view);


        fullScreenButton.setOnClickListener(this);
        playPauseButton.setOnClickListener(this);

        initPlayer();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // A missing bundle or key gives an empty path, which still reaches setDataSource in
        // initPlayer; any exception there is caught and leaves prepareNeeded false.
        videoUrl = args != null ? args.getString("url", "") : "";
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onViewCreated, so loadingLayout and coverImage already exist when
        // setupContent uses them.
        setupContent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending refresh and hide messages are dropped before release, so a queued message 1
        // cannot reach getCurrentPosition after the player is gone.
        handler.removeMessages(1);
        handler.removeMessages(2);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    public void onPause() {
        super.onPause();
        // Audio is stopped on pause, while the video itself is only paused later, in onStop.
        stopController();
    }

    public void onStop(){
        super.onStop();
        pausePlayback();
    }


    void stopController() {
        if (streamController != null) {
            streamController.stopAudio();
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    private void setupTouchListener() {
        surfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // In small-screen mode the touch is still consumed, but the controls are left as
                // they are.
                if (!isFullScreen) return true;

                switch (event.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                        // A touch down in full screen brings the control bar back; the message
                        // sent on lift hides it again unless playback is paused.
                        smallScreenLayout.setVisibility(View.VISIBLE);
                        break;
                    case MotionEvent.ACTION_UP:
                        // hide the controls again shortly after the finger is lifted
                        handler.sendEmptyMessageDelayed(2, 2000);
                        break;

                }


                return true;
            }
        });
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The display must be attached before preparing. Preparation starts only once the surface
        // exists, and only once per player that has a data source.
        mediaPlayer.setDisplay(holder);
        if (prepareNeeded) {
            prepareNeeded = false;
            mediaPlayer.prepareAsync();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Playback is rewound and a snackbar shown. Returning false makes MediaPlayer also invoke
        // onCompletion, which then puts the controls into the paused state.
        mediaPlayer.pause();
        mediaPlayer.seekTo(0);
        ToastUtil.showSnackbar(surfaceView, R.string.common_error);
        return false;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // At the end of the video the controls and cover come back with a play icon, and both
        // timers are cancelled so nothing hides the bar or reads the position.
        mp.pause();
        paused = true;
        smallScreenLayout.setVisibility(View.VISIBLE);
        coverImage.setVisibility(View.VISIBLE);
        playPauseButton.setImageResource(R.mipmap.ic_play_white);
        handler.removeMessages(1);
        handler.removeMessages(2);
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {

    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // The first size report means frames are arriving, so the spinner can go, and a first
        // tap after it needs none.
        loadingLayout.setVisibility(View.GONE);
        firstPlay = false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_play_pause:
                // The spinner appears only on a first tap made before the video size was
                // reported, while the async prepare may still be running.
                if (firstPlay) {
                    loadingLayout.setVisibility(View.VISIBLE);
                    firstPlay = false;
                }
                togglePlayPause();
                break;
            case R.id.iv_fullscreen:
                toggleFullScreen();
                break;
        }
    }



    @Override
    public boolean handleMessage(Message msg) {
        // Message 0 does nothing. Message 1 reschedules itself every 1000 ms, so the time refresh
        // loops until removeMessages(1) stops it. Message 2 hides the bar only in full screen
        // while playing.
        switch (msg.what) {
            case 0:
                break;
            case 1:
                updateProgress();
                handler.sendEmptyMessageDelayed(1, 1000);
                break;
            case 2:
                if (isFullScreen && !paused) {
                    smallScreenLayout.setVisibility(View.GONE);
                }
                break;
        }
        return false;
    }

    /**
     * Used from onStop. Unlike togglePlayPause it leaves the paused flag as it was, and it does
     * nothing when the player is not playing.
     */
    private void pausePlayback() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            playPauseButton.setImageResource(R.mipmap.ic_play_white);
            handler.removeMessages(1);
            handler.removeMessages(2);
        }
    }

    /**
     * Starting shows the first time update after 500 ms and hides the controls after 5000 ms;
     * pausing cancels both and keeps the controls showing.
     */
    private void togglePlayPause() {
        if (mediaPlayer == null) return;
        Log.i("playPath",videoUrl);
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            paused = true;
            handler.removeMessages(1);
            handler.removeMessages(2);
            playPauseButton.setImageResource(R.mipmap.ic_play_white);
        } else {
            mediaPlayer.start();
            paused = false;
            handler.sendEmptyMessageDelayed(1, 500);
            handler.sendEmptyMessageDelayed(2, 5000);
            coverImage.setVisibility(View.GONE);
            playPauseButton.setImageResource(R.mipmap.ic_stop_white);
        }
    }

    /**
     * A frame is taken from the file on an io thread and cropped and scaled to 800x450;
     * OPTIONS_RECYCLE_INPUT frees the intermediate bitmap. When extraction yields null or throws
     * one of the caught errors, the default device icon is decoded instead, so the main-thread
     * consumer always receives a bitmap.
     */
    private void loadThumbnail() {
        final Resources resources = getResources();
        Observable.just(videoUrl)
            .subscribeOn(Schedulers.io())
            .map(new Function<String, Bitmap>() {
                @Override
                public Bitmap apply(@NonNull String s) {
                    Bitmap bitmap = null;
                    try {
                        bitmap = ThumbnailUtils.extractThumbnail(
                            ThumbnailUtils.createVideoThumbnail(s, MediaStore.Video.Thumbnails.MINI_KIND), 800, 450,
                            ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }

                    if (bitmap == null) {
                        bitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_device_default);
                    }

                    return bitmap;
                }
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<Bitmap>() {
                @Override
                public void accept(@NonNull Bitmap bitmap) {
                    // Any exception while showing the bitmap is printed and ignored.
                    try {
                        coverImage.setVisibility(View.VISIBLE);
                        coverImage.setImageBitmap(bitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
    }


    private void updateProgress() {
        // For example, position 75000 ms is shown as "01:15".
        timeText.setText(formatTime(mediaPlayer.getCurrentPosition()));
    }


    private void initSurface(View view) {
        surfaceView = view.findViewById(R.id.sf_video);
        // The surface stays beneath the window, so the cover image and control views can draw over
        // it.
        surfaceView.setZOrderOnTop(false);
        surfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        surfaceView.getHolder().addCallback(this);

        setupTouchListener();
    }

    /**
     * The host is cast to VideoPagerActivity, so this fragment only switches modes there. The icon
     * shows the mode that the next tap switches to.
     */
    private void toggleFullScreen() {
        if (isFullScreen) {
            ((VideoPagerActivity)activity).setFullScreen(false);
            fullScreenButton.setImageResource(R.mipmap.ic_full_screen_white);
            isFullScreen = false;
        } else {
            ((VideoPagerActivity)activity).setFullScreen(true);
            fullScreenButton.setImageResource(R.mipmap.ic_small_screen_white);
            isFullScreen = true;
        }
    }

    /**
     * Notifies readyCallback if one was set, starts the asynchronous thumbnail load and hides the
     * spinner.
     */
    private void setupContent() {
        if (readyCallback != null) {
            readyCallback.onVisible();
        }
        loadThumbnail();
        loadingLayout.setVisibility(View.GONE);

    }

    /**
     * Every listener points at this fragment. If setDataSource throws, the exception is printed
     * and prepareNeeded stays false, so surfaceCreated does not prepare.
     */
    private void initPlayer() {
        mediaPlayer = new MediaPlayer();

        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        try {
            mediaPlayer.setDataSource(videoUrl);
            prepareNeeded = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Milliseconds become minutes:seconds, with minutes padded to at least two digits and never
     * rolled into hours. For example, 5000 ms gives "00:05", 3723000 ms gives 3723 s, which is 62
     * min 3 s, shown as "62:03", and 6000000 ms gives "100:00".
     */
    private String formatTime(int position) {
        String time = "";
        int second = (int) (position / 1000);
        int minute = second / 60;
        if (String.valueOf(minute).length() >= 2) {
            time = minute + ":";
        } else {
            time = "0" + minute + ":";
        }
        second = second % 60;
        if (String.valueOf(second).length() == 2) {
            time = time + second;
        } else {
            time = time + "0" + second;
        }
        return time;
    }
}
