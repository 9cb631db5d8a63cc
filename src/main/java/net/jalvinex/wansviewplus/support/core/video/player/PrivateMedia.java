/*
 * Older-generation player view that shows a camera stream drawn by a GL texture view and hands
 * every operation to a PrivateMediaPlayer. The constructors inflate the layout and bind a MyRender
 * to the surface; the five-argument init then creates the player, gives it the renderer and
 * registers this view as its callback and AV listener, so init must run before methods such as
 * play, pause, stop or ptzControl, which use the player directly. Frame notices arrive in
 * updateFrameInfo, which sets the playing flags, tells the stream-render listener and posts to a
 * main-thread handler that turns the player's state into VideoChangeLitener calls. A second lens
 * is built lazily by getMinorRender as another player on the same link and is torn down with the
 * main one. The newer views' entry points (six-argument init, the two-argument plays, changeFocus)
 * are adapted onto the older ones.
 */
package net.jalvinex.wansviewplus.support.core.video.player;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import java.util.Arrays;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.util.TimeUtils;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.customs.VoiceType;
import net.jalvinex.wansviewplus.support.core.video.GLTextureView;
import net.jalvinex.wansviewplus.support.core.video.IAVListener;
import net.jalvinex.wansviewplus.support.core.video.MyRender;
import net.jalvinex.wansviewplus.support.tools.Logger;

public class PrivateMedia extends CustomMedia implements IAVListener {

    private final String TAG = PrivateMedia.class.getSimpleName();

    /**
     * Null until the five-argument init runs; replaced, not reused, if init is called again.
     */
    private PrivateMediaPlayer privateMediaPlayer;

    private VideoChangeLitener videoChangeLitener;
    private MyRender myRender = null;
    private GLTextureView sv_play = null;
    /**
     * Both become true on the first frame notice; pause, stop and destroy clear isPlaying, while
     * isVideoOut is not reset anywhere in this class.
     */
    private boolean isVideoOut = false;
    private boolean isPlaying = false;
    private boolean mCanSeek = false;
    private String deviceId;

    private Context mContext;
    /**
     * Starts true, so a first play is muted unless setMute(false), initAudioPlay(false) or
     * play(quality, false) came before it; startPlay reads it on each start.
     */
    private boolean isMute = true;

    public PrivateMedia(@NonNull Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public PrivateMedia(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public PrivateMedia(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PrivateMedia(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mContext = context;
        initView();
    }

    private void initView() {
        // The layout is inflated into this frame and the renderer attached to its surface; the
        // ImageView is added afterwards, so as the later child it sits above the surface, and the
        // surface is handed it to show the last frame.
        LayoutInflater.from(getContext()).inflate(R.layout.view_private_player, this);
        sv_play = findViewById(R.id.player_surface);
        myRender = new MyRender(sv_play);
        sv_play.setRenderer(myRender);
        ImageView frameView = new ImageView(getContext()); // the last frame while no GL surface draws
        frameView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(frameView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        sv_play.setFrameView(frameView);
    }

    @Override
    public void seek(int delta) {

    }

    @Override
    public void pause() {
        // Stops the main player's audio and video but leaves callbacks and listeners registered,
        // so play can start again; destroy is the call that also unregisters.
        privateMediaPlayer.stopAudio();
        privateMediaPlayer.stopVideo();
        // minorPlayer is copied to a local first because deinit runs releaseMinor on another
        // thread, which can null the field between the check and the call.
        PrivateMediaPlayer minor = minorPlayer;
        if (minor != null) minor.stopFrames();
        sv_play.setKeepScreenOn(false);
        isPlaying = false;
    }

    @Override
    public void play(int nPlayerIndex) {
        // isPlaying is not set here; it turns true only when the first frame notice reaches
        // updateFrameInfo.
        privateMediaPlayer.startPlay(nPlayerIndex, isMute);
        sv_play.setKeepScreenOn(true);
    }

    @Override
    public int GetAudioSampleRate() {
        return privateMediaPlayer.getnSampleRate();
    }

    @Override
    public void stop() {
        privateMediaPlayer.stopAudio();
        privateMediaPlayer.stopVideo();
        PrivateMediaPlayer minor = minorPlayer;
        if (minor != null) minor.stopFrames();
        sv_play.setKeepScreenOn(false);
        isPlaying = false;
    }

    @Override
    public void ptzControl(int cmd, boolean stopTouch) {
        Logger.debug(TAG, "ptzControl:" + cmd + " " + stopTouch);
        // The touch flag is inverted into the action: stopTouch false sends action 1, stopTouch
        // true sends 0.
        privateMediaPlayer.ptzCtrl(cmd, !stopTouch ? 1 : 0);
    }

    @Override
    public void zoom(boolean wideOrTele) {
        Logger.debug(TAG, "ptzControl:zoom\t" + wideOrTele);
        // true sends command 96 and false 97, always with action 1; the movement lasts until
        // focusAndZoomStop sends 100 with action 0.
        privateMediaPlayer.ptzCtrl(wideOrTele ? 96 : 97, 1);
    }

    @Override
    public void focus(boolean nearOrWide) {
        Logger.debug(TAG, "ptzControl:focus\t" + nearOrWide);
        privateMediaPlayer.ptzCtrl(nearOrWide ? 98 : 99, 1);
    }

    @Override
    public void focusAndZoomStop() {
        Logger.debug(TAG, "ptzControl:stop");
        privateMediaPlayer.ptzCtrl(100, 0);
    }

    @Override
    public void stopAudio() {
        // Only acts when init has created the player and its state is 3 (frames arriving); in any
        // other state the call does nothing.
        if (privateMediaPlayer != null && privateMediaPlayer.getState() == 3) {
            privateMediaPlayer.stopAudio();
        }
    }

    @Override
    public void initAudioPlay(boolean isMute) {
        // The flag is stored before audio is started or stopped, so a later play or startUrl
        // starts with the same mute choice; setMute below does the same.
        this.isMute = isMute;
        if (isMute) {
            privateMediaPlayer.stopAudio();
        } else {
            privateMediaPlayer.startAudio();
        }
    }

    @Override
    public void setOnVideoChangeListener(VideoChangeLitener videoChangeLitener) {
        this.videoChangeLitener = videoChangeLitener;
    }

    @Override
    public void deinit() {
        // Unregistering runs on a fresh thread and deinit returns before it finishes; audio and
        // video are not stopped here, unlike destroy.
        new Thread(new Runnable() {
            @Override
            public void run() {
                privateMediaPlayer.unregisterCallback();
                privateMediaPlayer.unregAVListener(PrivateMedia.this);
                releaseMinor();
            }
        }).start();
    }

    @Override
    public void destroy() {
        // Streams are stopped before the callbacks and this listener are unregistered, and the
        // second lens goes last, all on the calling thread.
        privateMediaPlayer.stopAudio();
        privateMediaPlayer.stopVideo();
        privateMediaPlayer.unregisterCallback();
        privateMediaPlayer.unregAVListener(this);
        releaseMinor();
        isPlaying = false;
    }

    @Override
    public boolean canSeekable() {
        return mCanSeek;
    }

    @Override
    public void changeQuality(int streamFormat) {
        privateMediaPlayer.changeQuality(streamFormat);
    }

    public void changeSound(VoiceType voiceType) {
        privateMediaPlayer.changeSound(voiceType);
    }

    @Override
    public void startTalk() {
        privateMediaPlayer.startTalk();
    }

    @Override
    public void stopTalk() {
        privateMediaPlayer.stopTalk(true);
    }

    @Override
    public boolean takeSnapShot(String snapPath, int width, int height) {
        // snapPath is joined to the file name with no separator, so it must end in one: a snapPath
        // of "/sdcard/snap/" gives "/sdcard/snap/vlcsnap-<time>.png".
        String fileName = "vlcsnap-" + TimeUtils.formatForSnapshot(System.currentTimeMillis()) + ".png";
        return privateMediaPlayer.takeSnapShot(snapPath + fileName, width, height);
    }

    @Override
    public boolean isNowPlaying() {
        return isPlaying;
    }

    @Override
    public boolean isRecording() {
        return privateMediaPlayer.isRecording();
    }

    @Override
    public boolean startRecord(String path) {
        // Same joining as snapshots: path must end with a separator and the file gets a
        // "vlc-record-<time>.mp4" name.
        String fileName = "vlc-record-" + TimeUtils.formatForRecord(System.currentTimeMillis()) + ".mp4";
        return privateMediaPlayer.startRecord(path + fileName);
    }

    @Override
    public boolean stopRecord() {
        return privateMediaPlayer.stopRecord();
    }

    @Override
    public boolean isVideoOut() {
        return isVideoOut;
    }

    @Override
    public void setMute(boolean isMute) {
        this.isMute = isMute;
        if (isMute) {
            privateMediaPlayer.stopAudio();
        } else {
            privateMediaPlayer.startAudio();
        }
    }

    @Override
    public void startAudio() {
        privateMediaPlayer.startAudio();
    }

    @Override
    public void startUrl(int count) {
        // Same start as play, with count as startPlay's first argument and the current mute flag.
        sv_play.setKeepScreenOn(true);
        privateMediaPlayer.startPlay(count, isMute);
    }

    @Override
    public void initPlayer(String URL) {

    }

    @Override
    public boolean isPlaying() {
        return isPlaying;
    }

    @Override
    public boolean isSeekable() {
        return false;
    }

    @Override
    public int getVolume() {
        return 0;
    }

    @Override
    public void setVolume(int volume) {

    }

    @Override
    public void setFixedSize(int width, int height) {

    }

    @Override
    public long getLength() {
        return 0;
    }

    @Override
    public long getTime() {
        return 0;
    }

    @Override
    public void setTime(long time) {

    }

    @Override
    public float getPosition() {
        return 0;
    }

    @Override
    public void setposition(float position) {

    }

    @Override
    public void setRate(float rate) {

    }

    @Override
    public float getRate() {
        return 0;
    }

    @Override
    public void CldAlgInit(int nMasterNum) {

    }

    @Override
    public void setOnSurfaceTouchListener(OnTouchListener onTouchListener) {
        // The listener goes on the GL surface, not on this frame, so touches over the top frame
        // image are not delivered to it.
        sv_play.setOnTouchListener(onTouchListener);
    }

    @Override
    public void SetRealTimeTalkFlag(int iRealTimeFlag) {

    }

    @Override
    public void init(int mode, String localIp, String node, int camPort, int nPort) {
        // localIp is kept as deviceId and, with node, names the player's link; mode, camPort and
        // nPort are not used. The renderer is set before registering, so the first frames already
        // have a target.
        this.deviceId = localIp;
        privateMediaPlayer = new PrivateMediaPlayer(localIp, node);
        privateMediaPlayer.setM_myRender(myRender);
        privateMediaPlayer.registerCallback();
        privateMediaPlayer.regAVListener(this);
    }

    @Override
    public int getPlayerState() {
        // Before init there is no player, and 5 is reported, which the handler treats as stopped.
        if (privateMediaPlayer == null) {
            return 5;
        }
        return privateMediaPlayer.getState();
    }

    @Override
    public void updateFrameInfo(Object videoFrame, int nWidth, int nHeight) {
        // The frame size is not used; each notice marks video as shown, tells the listener about
        // index 0 and posts the player object to the main-thread handler.
        isVideoOut = true;
        isPlaying = true;
        notifyStreamRender(0);
        // videoFrame is the player object itself; handleMessage casts msg.obj back to
        // PrivateMediaPlayer to read its state.
        Message message = MsgHandler.obtainMessage();
        message.what = MSG_AV;
        message.obj = videoFrame;
        MsgHandler.sendMessage(message);
    }

    @Override
    public void updateAV(Object pPlayer, String session, byte[] data, int type) {
        // The player draws frames through the renderer; none come through here.
    }

    @Override
    public void updateMsg(Object pPlayer, String session, int nMsgType, byte[] pMsg, int nStreamIndex, int pUserData) {
        Logger.debug(TAG, "sSN:" + deviceId + "\tnMsgType:" + nMsgType + "\tpMsg:" + Arrays.toString(pMsg) + "\tpUserData:" + pUserData);
    }

    private static final int MSG_AV = 10;
    private static final int MSG_INFO = 11;

    @SuppressLint("HandlerLeak")
    Handler MsgHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            PrivateMediaPlayer player = (PrivateMediaPlayer) msg.obj;
            if (msg.what == MSG_AV) {
                if (null == videoChangeLitener) {
                    return;
                }
                // player state 3: frames arriving, 5: stopped
                if (player.getState() == 3) {
                    // Runs on every frame message while the state is 3, so these three calls
                    // repeat, in this order, for each frame.
                    videoChangeLitener.onSurfaceChange();
                    videoChangeLitener.onLoadComplet();
                    videoChangeLitener.onFirstBufferChanged(100);
                } else if (player.getState() == 5) {
                    videoChangeLitener.onVideoStop();
                }
            }
        }
    };

    /**
     * Told on the main thread when a stream has its first frame (or a new frame size): index 0 is
     * the primary lens, 1 the second lens drawn through getMinorRender().
     */
    public interface StreamRenderListener {
        void onStreamRender(int index);
    }

    /**
     * minorRender and minorPlayer are built only by getMinorRender; subDeviceId is set only by the
     * six-argument init, so after the five-argument init alone the second player gets a null
     * sub-device id.
     */
    private StreamRenderListener streamRenderListener;
    private MyRender minorRender;
    private PrivateMediaPlayer minorPlayer;
    private String subDeviceId;

    public void setStreamRenderListener(StreamRenderListener listener) {
        this.streamRenderListener = listener;
    }

    private void notifyStreamRender(int index) {
        // The listener is copied so the posted task calls the one present now even if it is
        // replaced before the task runs on the main thread.
        StreamRenderListener listener = streamRenderListener;
        if (listener != null) {
            MsgHandler.post(() -> listener.onStreamRender(index));
        }
    }

    /**
     * The renderer of the second lens. Its frames come from a second player on the same link that
     * keeps only the frames whose header names camera index 1, while the main player leaves them
     * out. The surface it draws on is set by SecondaryPrivateMedia.setMyRender.
     */
    public MyRender getMinorRender() {
        if (minorRender == null) {
            // The renderer is made once with its own placeholder surface and reused by later
            // calls, even after releaseMinor.
            minorRender = new MyRender(new GLTextureView(getContext()));
        }
        // The second player needs the main one, so before init only the renderer is returned and a
        // later call builds the player; once built it is not rebuilt until releaseMinor clears it.
        if (minorPlayer == null && privateMediaPlayer != null) {
            minorPlayer = new PrivateMediaPlayer(deviceId, subDeviceId);
            minorPlayer.setM_myRender(minorRender);
            // lensIndex 1 selects the second lens's frames, and videoRet 0 marks its video as
            // already requested.
            minorPlayer.lensIndex = 1;
            // No start request of its own: the main player's request starts both lenses.
            minorPlayer.videoRet = 0;
            minorPlayer.registerCallback();
            minorPlayer.regAVListener(new IAVListener() {
                @Override
                public void updateAV(Object ego, String session, byte[] data, int type) {
                }

                @Override
                public void updateMsg(Object ego, String session, int msgType, byte[] data, int result, int dataLen) {
                }

                @Override
                public void updateFrameInfo(Object ego, int width, int height) {
                    // Frame notices from the second player only trigger the index-1 notice; they
                    // do not touch the playing flags or the VideoChangeLitener.
                    notifyStreamRender(1);
                }
            });
            // Set only after the second player is registered, so the main player starts leaving
            // lens-1 frames out once a receiver for them exists.
            privateMediaPlayer.hasMinorLens = true;
        }
        return minorRender;
    }

    /** Ends the second lens's player with the main one. */
    protected void releaseMinor() {
        if (minorPlayer != null) {
            // Frames are stopped before unregistering, and clearing the field lets getMinorRender
            // build a fresh player on the same renderer.
            minorPlayer.stopFrames();
            minorPlayer.unregisterCallback();
            minorPlayer = null;
        }
    }

    protected PrivateMediaPlayer getPlayer() {
        return privateMediaPlayer;
    }

    protected boolean isMute() {
        return isMute;
    }

    /** The newer views' init: the device and sub-device ids take the places of the older init's ids. */
    @Override
    public void init(int playMode, int recordType, String deviceId, String subDeviceId, int videoWidth, int videoHeight) {
        // subDeviceId is stored first because getMinorRender reads it; deviceId becomes the
        // five-argument init's localIp, subDeviceId its node, ports are 0, and recordType,
        // videoWidth and videoHeight are dropped.
        this.subDeviceId = subDeviceId;
        init(playMode, deviceId, subDeviceId, 0, 0);
    }

    /** Live start at the given quality. */
    @Override
    public void play(int quality, boolean mute) {
        // The flag is set before play so startPlay receives this mute choice.
        this.isMute = mute;
        play(quality);
    }

    @Override
    public void play(int quality, int seek) {
        // The seek value is dropped, so this starts exactly like play(quality).
        play(quality);
    }

    /** Lens focus step (message 276, as the WebRTC player sends it); 1 once the request is sent. */
    @Override
    public int changeFocus(int focus) {
        // Returns 1 only when init has run and sendFocus returns a non-negative result; before
        // init it returns 0 without sending anything.
        return privateMediaPlayer != null && privateMediaPlayer.sendFocus(focus) >= 0 ? 1 : 0;
    }
}
