/*
 * A video view that plays camera streams and recordings through a libVLC MediaPlayer drawn on a
 * SurfaceView inflated from a layout. Either init overload (or initForBatteryReplay) does the
 * setup in order: it records the device id, registers with CallbackService, starts a source for
 * the mode (a local SocketServer fed by onAV for type 0, a local relay for type 1) and creates the
 * player bound to the surface. After that, initPlayer sets the media, and play or startUrl start
 * it. onEvent turns player events into VideoChangeLitener callbacks, using the player state read
 * after the previous event (OldEvent) and the flags isVideoOut, isPlaying and mCanSeek. deinit and
 * destroy undo init; they use serverGeneration so that a server still starting stops itself.
 */
package net.jalvinex.wansviewplus.support.core.video.player;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.File;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.connect.LocalRelayHelper;
import net.jalvinex.wansviewplus.main.device.function.controlView.record.CloudRecordLoader;
import net.jalvinex.wansviewplus.engine.stream.local.server.SocketServer;
import net.jalvinex.wansviewplus.util.UrlRewriter;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.customs.AudioSender;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.wansviewplus.support.core.video.CallbackService;
import net.jalvinex.wansviewplus.support.tools.Logger;

import org.videolan.libvlc.IVLCVout;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.util.VLCUtil;
import org.videolan.vlc.util.VLCInstance;

public class VlcMedia extends CustomMedia implements IVLCVout.Callback, IVLCVout.OnNewVideoLayoutListener, MediaPlayer.EventListener, CallbackService.IAV, CallbackService.IMsg {
    private static final String TAG = VlcMedia.class.getSimpleName();
    private Context mContext;
    private SurfaceView sv_play;
    private SurfaceHolder mSurfaceHolder;
    /**
     * Swaps the player reference only: the old player is not released, and the new one gets no
     * vout callback or event listener from this class.
     */
    public void setmMediaPlayer(MediaPlayer mMediaPlayer) {
        this.mMediaPlayer = mMediaPlayer;
    }

    public MediaPlayer getmMediaPlayer() {
        return mMediaPlayer;
    }

    /**
     * Null until init, initForBatteryReplay or the setter runs; most methods below use it without
     * a null check, so they must come after one of those.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Set by initPlayer; startUrl builds a fresh Media from it and does nothing while it is still
     * null.
     */
    private Uri uri;

    private VideoChangeLitener videoChangeLitener;
    /**
     * Null until initAudioPlay; setMute, startTalk, stopTalk, startAudio and stopAudio do nothing
     * while it is null.
     */
    private  AudioSender audioSender_Realtime= null;
    @Override
    public  void initAudioPlay(boolean bSupportAMB){
        // The first call creates the sender with the player's sample rate. Later calls reuse it,
        // refreshing the player, the enabled flag and the sample rate before restarting audio.
        // Both paths read the sample rate from mMediaPlayer, so init must have run.
        if(audioSender_Realtime==null){
            audioSender_Realtime= new AudioSender(mContext,GetAudioSampleRate());
            audioSender_Realtime.mediaPlayer = mMediaPlayer;
            audioSender_Realtime.enabled = bSupportAMB;
            audioSender_Realtime.startAudio();
        }else{
            audioSender_Realtime.mediaPlayer = mMediaPlayer;
            audioSender_Realtime.enabled = bSupportAMB;
            audioSender_Realtime.sampleRate = GetAudioSampleRate();
            audioSender_Realtime.startAudio();
        }
    }
    public VlcMedia(Context context) {
        super(context);
        mContext = context;
        initView();
    }
    /**
     * Starts the device's local relay on a new thread and stores its port, like init's type 1
     * branch; deviceId must already be set, and getLocalTFPort reads 0 until the thread has stored
     * the port.
     */
    public void initReplay(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                int ret = LocalRelayHelper.instance.startRelay(deviceId);
                setLocalTFPort(LocalRelayHelper.instance.getRelayPort(deviceId));
                Logger.debugArgs(TAG,"localRly_init",ret,deviceId,getLocalTFPort());
            }
        }).start();
    }
    public VlcMedia(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public VlcMedia(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public VlcMedia(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        initView();
    }

    /**
     * Every constructor calls this, so sv_play and mSurfaceHolder are set once construction ends.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_vlc_player, this);

        sv_play = (SurfaceView) findViewById(R.id.player_surface);

        mSurfaceHolder = sv_play.getHolder();
        mSurfaceHolder.addCallback(mSurfaceCallback);
        // RGBX_8888 is the first format that surfaceChanged checks for and logs.
        mSurfaceHolder.setFormat(PixelFormat.RGBX_8888);
    }

    /*************
     * Events
     *************/

    @Override
    public void onNewVideoLayout(IVLCVout vlcVout, int width, int height, int visibleWidth, int visibleHeight, int sarNum, int sarDen) {
    }

    /**
     * These vout callbacks are registered in init but do nothing; attaching and detaching the
     * surface is handled by the SurfaceHolder callback, play, startUrl, stop and initPlayer.
     */
    @Override
    public void onSurfacesCreated(IVLCVout vlcVout) {
    }

    @Override
    public void onSurfacesDestroyed(IVLCVout vlcVout) {

    }

    //---------------------------------CallbackService-------------------------------------

    @Override
    public void onAV(String sn, byte[] data, int dataLengh, int timestamp, int frameType) {

        // Only frames whose serial matches deviceId and whose frameType is 0 are forwarded. Before
        // init sets deviceId, every frame is dropped.
        if (!TextUtils.isEmpty(deviceId) && TextUtils.equals(sn, deviceId) && frameType == 0) {
            Logger.debug(TAG, "onAV:" + timestamp);

            // socketServer is assigned on init's background thread, so frames that arrive before
            // it exists, or in modes without a server, are dropped.
            if (socketServer != null) {
                //发送音视频数据
                socketServer.sendData(data, dataLengh);
            }


        }
    }

    @Override
    public void onMsg(String sn, int type, byte[] data, int dataLength, String ip, int port, int socket) {
        // Messages for this device are only logged.
        if (!TextUtils.isEmpty(deviceId) && TextUtils.equals(sn, deviceId)) {
            Logger.debug(TAG, "onMsg:" + socket);
        }
    }


    /**
     * These audio hooks pass straight to the player and need init to have created it.
     */
    @Override
    public void CldAlgInit(int nRate) {
        mMediaPlayer.CldAlgInit(nRate);
    }

    @Override
    public int GetAudioSampleRate(){
        return mMediaPlayer.GetAudioSampleRate();
    }
    @Override
    public void SetRealTimeTalkFlag(int nRealTalk) {
        mMediaPlayer.SetRealTimeTalkFlag(nRealTalk);
    }
    /**
     * mCanSeek turns true on the first PositionChanged event, and nothing in this class sets it
     * back to false.
     */
    @Override
    public boolean canSeekable() {
        return mCanSeek;
    }

    /**
     * The whole teardown runs on a background thread. Event listeners are cleared before stop, so
     * the stop does not reach onEvent. The media is released only if the player still holds one;
     * the player itself is then released.
     */
    @Override
    public void deinit() {
        // Bumped before the teardown thread starts, so a server thread from init that is still
        // starting sees the changed generation and stops its own server.
        serverGeneration++;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The media steps run only if the player holds a media. Event listeners are
                    // cleared first so the stop does not reach onEvent.
                    if (mMediaPlayer != null) {
                        Media media = mMediaPlayer.getMedia();
                        if (media != null) {
                            media.setEventListener(null);
                            mMediaPlayer.setEventListener(null);
                            mMediaPlayer.stop();
                            mMediaPlayer.setMedia(null);
                            media.release();
                        }
                        // The callback removal and player release happen whether or not a media
                        // was set.
                        mMediaPlayer.getVLCVout().removeCallback(VlcMedia.this);
                        mMediaPlayer.release();
                    }
                    // The field is left set after the stop, so getPort still reads from this
                    // stopped server.
                    if(socketServer != null){
                        socketServer.stop();
                    }
                    CallbackService.unregIAV(VlcMedia.this);
                    CallbackService.unregIMsg(VlcMedia.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * Assigned on a background thread in init's type 0 branch and null in other modes, where
     * getPort answers 8888.
     */
    private SocketServer socketServer;

    /**
     * Counts teardowns. init's server thread compares the value it captured at start with the
     * current one to find out whether deinit or destroy ran while the server was starting;
     * volatile lets that thread see the bump.
     */
    private volatile int serverGeneration;

    /**
     * Only the media and player release run on a background thread. The socket server stop and the callback
     * unregistration happen on the caller's thread.
     */
    @Override
    public void destroy() {
        // Only the media and player release run on a new thread. Unlike deinit, this calls stop
        // only while the player reports playing.
        if (mMediaPlayer != null) {
            new Thread(() -> {
                Media media = mMediaPlayer.getMedia();
                if (media != null) {
                    media.setEventListener(null);
                    mMediaPlayer.setEventListener(null);
                    if (mMediaPlayer.isPlaying()) {
                        mMediaPlayer.stop();
                    }
                    mMediaPlayer.setMedia(null);
                    media.release();
                }
                mMediaPlayer.getVLCVout().removeCallback(VlcMedia.this);
                mMediaPlayer.release();
            }).start();
        }
        // As in deinit, the bump lets a server still starting in init's thread stop itself once
        // its start returns.
        serverGeneration++;
        if (socketServer != null) {
            socketServer.stop();
        }
        CallbackService.unregIAV(this);
        CallbackService.unregIMsg(this);
    }

    /**
     * Set by init and initForBatteryReplay; it filters onAV and onMsg and is the target of the
     * relay and device API calls.
     */
    private String deviceId;

    /**
     * Created in init and initForBatteryReplay; ptzControl, zoom and focus dereference it, so they
     * need one of those first.
     */
    private DeviceApiUnit deviceApiUnit;

    @Override
    public void init(int type, String sn, String p2pId, int width, int height) {
        this.deviceId = sn;

        // Registration happens in every mode before the player exists; onAV and onMsg do not use
        // the player, so callbacks arriving now need nothing more.
        CallbackService.regIAV(this);
        CallbackService.regIMsg(this);

        // Type 0 starts a socket server, type 1 starts the local relay, and any other type (2 from
        // the six-argument overload) starts neither.
        if (type == 0) {
            // Captured on the caller's thread before the server thread starts, so a deinit or
            // destroy that follows this call is seen as a changed generation.
            final int generation = serverGeneration;
            //启动socket server
            new Thread(() -> {
                SocketServer server = new SocketServer(deviceId);
                // Published before start so that a teardown running meanwhile can stop it.
                // Example: the thread captures 0, destroy bumps the counter to 1 while start runs,
                // and then 0 != 1 makes the thread stop the server itself.
                socketServer = server;
                server.start();
                if (generation != serverGeneration) {
                    server.stop();
                }
            }).start();
        }else if(type==1){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The relay port becomes readable through getLocalTFPort only after this
                    // thread stores it.
                    int ret = LocalRelayHelper.instance.startRelay(deviceId);
                    setLocalTFPort(LocalRelayHelper.instance.getRelayPort(deviceId));
                    Logger.debugArgs(TAG,"localRly_init",ret,deviceId,getLocalTFPort());
                }
            }).start();
        }

        deviceApiUnit = new DeviceApiUnit(mContext);

        // Each call creates a new player on the shared VLCInstance and binds its output to this
        // view's surface.
        mMediaPlayer = new MediaPlayer(VLCInstance.get());
        mMediaPlayer.getVLCVout().addCallback(this);
        mMediaPlayer.setEventListener(this);
        IVLCVout vlcVout = mMediaPlayer.getVLCVout();
        vlcVout.setVideoView( sv_play);
        // The window size comes from the caller; reconcileGeometryAfterLayout can later replace it
        // with the measured surface size.
        vlcVout.setWindowSize(width, height);
    }
    /**
     * The same player setup as init, but it starts neither a socket server nor a relay.
     */
    public void initForBatteryReplay(String sn, int width, int height) {
        this.deviceId = sn;
        CallbackService.regIAV(this);
        CallbackService.regIMsg(this);

        deviceApiUnit = new DeviceApiUnit(mContext);

        mMediaPlayer = new MediaPlayer(VLCInstance.get());
        mMediaPlayer.getVLCVout().addCallback(this);
        mMediaPlayer.setEventListener(this);
        IVLCVout vlcVout = mMediaPlayer.getVLCVout();
        vlcVout.setVideoView( sv_play);
        vlcVout.setWindowSize(width, height);
    }
    @Override
    public void ptzControl(int action, boolean multiple) {
        // The result of the call is ignored, and so are the results of the zoom and focus calls.
        deviceApiUnit.ptz(deviceId, action, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object o) {

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {

            }
        });
    }

    @Override
    public void zoom(boolean zoomIn) {
        // Sends control 0 with value 0 for zoom in and 1 for zoom out.
        deviceApiUnit.control(deviceId, 0, !zoomIn?1:0, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object o) {

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {

            }
        });
    }

    @Override
    public void focus(boolean focusIn) {
        // Sends control 1 with value 0 for focus in and 1 otherwise.
        deviceApiUnit.control(deviceId, 1, !focusIn?1:0, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object o) {

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {

            }
        });
    }

    /**
     * Does nothing; no stop command is sent.
     */
    @Override
    public void focusAndZoomStop() {

    }

    @Override
    public void initPlayer(String url) {
        // An invalid location returns at once, leaving the previous uri and media in place.
        if (!VLCUtil.validateLocation(url)) {
            return;
        }
        // The URL is rewritten only when UrlRewriter is enabled. An m3u8 URL that already has a
        // query gets a flag appended, e.g. "a.m3u8?t=1" becomes "a.m3u8?t=1&b2cdn=true". Other
        // URLs, including an m3u8 with no "?", go through UrlRewriter.rewriteUrl.
        if (!TextUtils.isEmpty(url) && UrlRewriter.getEnabled()) {

            if (url.contains("m3u8") && url.contains("?")) {
                url += "&b2cdn=true";
            } else {
                String rewriteUrl = UrlRewriter.rewriteUrl(url);
                url = rewriteUrl;
            }
        }
        uri = Uri.parse(url);
        // The surface is attached only when no views are attached. An attach failure is printed,
        // and the media is still set below.
        if (!mMediaPlayer.getVLCVout().areViewsAttached()) {
            mMediaPlayer.getVLCVout().detachViews();
            try {
                mMediaPlayer.getVLCVout().setVideoSurface(
                        mSurfaceHolder.getSurface(), mSurfaceHolder);
                mMediaPlayer.getVLCVout().attachViews();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        Media media = new Media(VLCInstance.get(), uri);
        initMedia(media);
    }

    /**
     * Unlike the URL overload, this one does no validation or rewriting, and an attach failure
     * propagates to the caller.
     */
    public void initPlayer(File videoFile) {
        uri = Uri.fromFile(videoFile);
        if (!mMediaPlayer.getVLCVout().areViewsAttached()) {
            mMediaPlayer.getVLCVout().detachViews();
            mMediaPlayer.getVLCVout().setVideoSurface(mSurfaceHolder.getSurface(), mSurfaceHolder);
            mMediaPlayer.getVLCVout().attachViews();
        }
        Media media = new Media(VLCInstance.get(), uri);
        initMedia(media);
    }

    /**
     * Hardware decoding is turned off and the rate is reset to 1.0 on every new media. The local
     * Media is released right after setMedia, the same pattern startUrl uses.
     */
    private void initMedia(Media media) {
        media.setHWDecoderEnabled(false, false);
        mMediaPlayer.setMedia(media);
        mMediaPlayer.setRate(1.0f);
        media.release();
    }

    /**
     * Set on Vout only when a listener is present and the previous state was 3. It is cleared on
     * Paused, and on Stopped when a listener is present.
     */
    private boolean isVideoOut = false;
    /**
     * Set on PositionChanged once video is out and the previous state was 3, and cleared together
     * with isVideoOut.
     */
    private boolean isPlaying = false;

    @Override
    public boolean isNowPlaying() {
        return isPlaying;
    }

    /**
     * Gates seek, getPosition and setposition until the player first reports a position change.
     */
    private boolean mCanSeek = false;

    @Override
    public boolean isVideoOut() {
        return isVideoOut;
    }

    @Override
    public boolean isSeekable() {
        return mMediaPlayer.isSeekable();
    }

    @Override
    public void seek(int delta) {
        // Seeking needs a known length and at least one position report. The target is clamped at
        // 0 below: e.g. time 3000 with delta -5000 gives 0. The upper end is left to the player.
        if (mMediaPlayer.getLength() > 0 && mCanSeek) {
            long time = mMediaPlayer.getTime() + delta;
            if (time < 0)
                time = 0;
            mMediaPlayer.setTime(time);
        }
    }

    @Override
    public void setMute(boolean mute) {
        if (audioSender_Realtime != null) {
            if (mute) {
                audioSender_Realtime.mute();
            } else {
                audioSender_Realtime.unmute();
            }

        }
    }

    @Override
    public void startTalk() {
        if(audioSender_Realtime!=null){
            // initAudioPlay must have run. The echo-cancel setup gets the current sample rate
            // before talking starts, and any exception from either step is only printed.
            try {
                mMediaPlayer.CldAlgInit(GetAudioSampleRate());
                audioSender_Realtime.startTalk();
            }catch (Exception err){
                err.printStackTrace();
            }
        }
    }

    @Override
    public void stopTalk() {
        if(audioSender_Realtime != null) {
            audioSender_Realtime.stopTalk();
        }
    }

    @Override
    public void startAudio() {
        if(audioSender_Realtime!=null){
            audioSender_Realtime.startAudio();
        }
    }

    @Override
    public void stopAudio() {
        if(audioSender_Realtime != null) {
            audioSender_Realtime.stopAudio();
        }
    }

    @Override
    public boolean takeSnapShot(String output, int width, int height) {
        // Always passes false as the player's fourth snapshot argument.
        return mMediaPlayer.takeSnapShot(output, width, height, false);
    }

    @Override
    public boolean startRecord(String output) {
        return mMediaPlayer.startRecord(output);
    }

    @Override
    public boolean stopRecord() {
        return mMediaPlayer.stopRecord();
    }

    @Override
    public void startUrl(int index) {
        // This needs a uri from initPlayer. Unlike play, it detaches and attaches the surface again
        // each time, and it builds a fresh Media from the stored uri each time.
        if (uri == null) {
            return;
        }
        // index is not used.
        sv_play.setKeepScreenOn(true);
        mMediaPlayer.getVLCVout().detachViews();
        mMediaPlayer.getVLCVout().setVideoSurface(mSurfaceHolder.getSurface(), mSurfaceHolder);
        mMediaPlayer.getVLCVout().attachViews();
        Media media = new Media(VLCInstance.get(), uri);
        media.setHWDecoderEnabled(false, false);
        mMediaPlayer.setMedia(media);
        media.release();
        mMediaPlayer.play();
    }

    @Override
    public void play(int index) {
        // index is not used. The surface is attached only when needed, so play after pause reuses
        // the attached views, while play after stop reattaches them.
        if (!mMediaPlayer.getVLCVout().areViewsAttached()) {
            mMediaPlayer.getVLCVout().detachViews();
            mMediaPlayer.getVLCVout().setVideoSurface(mSurfaceHolder.getSurface(), mSurfaceHolder);
            mMediaPlayer.getVLCVout().attachViews();
        }
        mMediaPlayer.play();
        sv_play.setKeepScreenOn(true);
    }

    @Override
    public void pause() {
        // The views stay attached, so a later play needs no reattach.
        mMediaPlayer.pause();
        sv_play.setKeepScreenOn(false);
    }

    @Override
    public void stop() {
        // Detaching first makes areViewsAttached false, so the next play or initPlayer reattaches
        // the surface.
        mMediaPlayer.getVLCVout().detachViews();
        mMediaPlayer.stop();
        sv_play.setKeepScreenOn(false);
    }

    /**
     * Ties the surface's lifetime to the player's output: a format change is only logged, creation
     * notifies the listener, and destruction detaches the player's views.
     */
    private final SurfaceHolder.Callback mSurfaceCallback = new SurfaceHolder.Callback() {

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width,
                                   int height) {
            if (format == PixelFormat.RGBX_8888)
                Logger.debug(TAG, "Pixel format is RGBX_8888");
            else if (format == PixelFormat.RGB_565)
                Logger.debug(TAG, "Pixel format is RGB_565");
            else if (format == ImageFormat.YV12)
                Logger.debug(TAG, "Pixel format is YV12");
            else
                Logger.debug(TAG, "Pixel format is other/unknown");
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            if (videoChangeLitener != null) {
                // Tells the listener the surface is new; the player's views are reattached only by
                // a later play, startUrl or initPlayer.
                videoChangeLitener.onSurfaceChange();
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Guarded because the surface can be destroyed before init creates the player; the
            // detach makes the next play attach to the new surface.
            if (mMediaPlayer != null)
                mMediaPlayer.getVLCVout().detachViews();
        }
    };

    @Override
    public void setFixedSize(int w, int h) {
        // Sets the surface buffer size; the player's window size is set separately by init and
        // reconcileGeometryAfterLayout.
        mSurfaceHolder.setFixedSize(w, h);
    }

    @Override
    public void setOnSurfaceTouchListener(OnTouchListener l) {
        sv_play.setOnTouchListener(l);
    }

    @Override
    public void setOnVideoChangeListener(VideoChangeLitener l) {
        videoChangeLitener = l;
    }

    @Override
    public int getVolume() {
        return mMediaPlayer.getVolume();
    }

    @Override
    public void setVolume(int volume) {
        mMediaPlayer.setVolume(volume);
    }

    @Override
    public float getRate() {
        return mMediaPlayer.getRate();
    }

    @Override
    public void setRate(float rate) {
        // Only rates from 1 to 8 inclusive are passed on; e.g. 0.5 or 16 is dropped without
        // notice. initMedia resets the rate to 1.0 for each new media.
        if (rate > 8 || rate < 1f) {
            return;
        }
        mMediaPlayer.setRate(rate);
    }

    @Override
    public long getLength() {
        return mMediaPlayer.getLength();
    }

    @Override
    public long getTime() {
        return mMediaPlayer.getTime();
    }

    @Override
    public void setTime(long time) {
        mMediaPlayer.setTime(time);
    }

    @Override
    public void changeQuality(int level) {

    }


    /**
     * Holds the player state read at the end of the previous onEvent; Buffering, Vout, EndReached
     * and PositionChanged compare it with 3 or 2.
     */
    public int OldEvent = 0;

    @Override
    public float getPosition() {
        // Reads 0 until the first PositionChanged, and setposition below does nothing until then.
        if (!mCanSeek) {
            return 0;
        }
        return mMediaPlayer.getPosition();
    }

    @Override
    public void setposition(float pos) {
        if (!mCanSeek) {
            return;
        }
        mMediaPlayer.setPosition(pos);
    }

    @Override
    public int getPlayerState() {
        return mMediaPlayer.getPlayerState();
    }

    @Override
    public void onEvent(MediaPlayer.Event event) {
        // Each case sees OldEvent from the event before, because the state for this event is read
        // only after the switch.
        switch (event.type) {
            case MediaPlayer.Event.MediaChanged:
                Logger.infoTagged(TAG, "MediaChanged");
                break;
            case MediaPlayer.Event.Opening:
                Logger.infoTagged(TAG, "Opening");
                break;
            case MediaPlayer.Event.Buffering:
                Logger.debug(TAG, "Buffering");
                // Buffering is reported only after video is out. onFirstBufferChanged is used when
                // the previous state was 3, and onBufferChanged otherwise.
                if (videoChangeLitener != null) {
                    if (isVideoOut) {
                        if (OldEvent == 3) {
                            videoChangeLitener.onFirstBufferChanged(event.getBufferingChanged());
                        } else {
                            videoChangeLitener.onBufferChanged(event.getBufferingChanged());
                        }
                    }
                }
                break;
            case MediaPlayer.Event.Playing:
                Logger.infoTagged(TAG, "Playing");
                break;
            case MediaPlayer.Event.Paused:
                // Cleared even when no listener is set, unlike the Stopped case.
                isVideoOut = false;
                isPlaying = false;
                Logger.infoTagged(TAG, "Paused");

                break;
            case MediaPlayer.Event.Vout:
                Logger.debug(TAG, "Vout:" + OldEvent);
                // Without a listener, isVideoOut stays false, so buffering reports and isPlaying
                // never turn on.
                if (videoChangeLitener != null && OldEvent == 3) {
                    isVideoOut = true;
                    videoChangeLitener.onLoadComplet();
                }
                break;
            case MediaPlayer.Event.Stopped:
                Logger.infoTagged(TAG, "Stopped");
                if (videoChangeLitener != null) {
                    // The flags are cleared only when a listener is set.
                    isVideoOut = false;
                    isPlaying = false;
                    videoChangeLitener.onVideoStop();
                }

                break;
            case MediaPlayer.Event.EndReached:
                Logger.debug(TAG, "EndReached");
                if (videoChangeLitener != null) {
                    // The end is reported as onError when the previous state was 2, and as onEnd
                    // otherwise.
                    if (OldEvent == 2) {
                        videoChangeLitener.onError();
                    } else {
                        videoChangeLitener.onEnd();
                    }

                }
                break;
            case MediaPlayer.Event.EncounteredError:
                Logger.debug(TAG, "EncounteredError");
                if (videoChangeLitener != null) {
                    videoChangeLitener.onError();
                }
                break;
            case MediaPlayer.Event.TimeChanged:
                // Drops zero readings while ignoreZero is positive. Example: after
                // setIgnoreZero(2), readings 0, 0, 1500 drop both zeros and pass 1500. A nonzero
                // reading does not reset the count, so a later 0 can still be dropped.
                if (event.getTimeChanged() == 0 && ignoreZero > 0) {
                    ignoreZero--;
                    break;
                }
                if (videoChangeLitener != null) {
                    videoChangeLitener.onTimeChange(event.getTimeChanged());
                }
                // Both listeners get the same time, so a second view driven by timeChangeListener
                // follows the same readings.
                if (timeChangeListener != null) {
                    timeChangeListener.onTimeChange(event.getTimeChanged());
                }
                break;
            case MediaPlayer.Event.PositionChanged:
                // The first position report marks the media as seekable for seek, getPosition and
                // setposition.
                if (!mCanSeek) {
                    mCanSeek = true;
                }
                if (isVideoOut) {
                    if (OldEvent == 3) {
                        isPlaying = true;
                    }
                }
                break;
            case MediaPlayer.Event.SeekableChanged:
                Logger.debug(TAG, "SeekableChanged");
                break;
            case MediaPlayer.Event.PausableChanged:
                Logger.debug(TAG, "PausableChanged");
                break;
            case MediaPlayer.Event.ESDeleted:
                Logger.debug(TAG, "ESDeleted");
                break;
            case MediaPlayer.Event.ESAdded:
                Logger.debug(TAG, "ESAdded");
                break;
            case MediaPlayer.Event.ESSelected:
                Logger.debug(TAG, "ESSelected");
                break;
            // The literal event code 288 is only logged.
            case 288:
                Logger.debug(TAG, "ESDelay");
                break;
            default:
                Logger.debug(TAG, "default");
                break;
        }
        // Read after handling, so the next event compares against the state reached after this
        // one.
        OldEvent = mMediaPlayer.getPlayerState();
        Logger.debug(TAG, "PlayerState:" + OldEvent);
    }

    @Override
    public boolean isPlaying() {
        return mMediaPlayer.isPlaying();
    }

    @Override
    public boolean isRecording() {
        return mMediaPlayer.isRecording();
    }

    /**
     * Reads 0 until a relay thread from init or initReplay stores the port.
     */
    public int getLocalTFPort() {
        return localTFPort;
    }

    public void setLocalTFPort(int localTFPort) {
        this.localTFPort = localTFPort;
    }

    private int localTFPort;

    public int getPort() {
        if (socketServer == null) {
            // 8888 is answered whenever no socket server exists.
            return 8888;
        } else {
            return socketServer.getPort();
        }
    }

    /** Told every player time change; the dual view keeps its two players in step by it. */
    public OnTimeChangeListener timeChangeListener;

    public interface OnTimeChangeListener {
        void onTimeChange(long time);
    }

    /** The picture goes to a SurfaceView, never to a texture. */
    public boolean isUsingTextureOutput() {
        return false;
    }

    /** Gives the player's video window the surface's size once layout has settled. */
    public void reconcileGeometryAfterLayout() {
        // Skipped before init creates the player and before the surface is measured, when a width
        // or height is still 0.
        if (mMediaPlayer == null || sv_play == null) {
            return;
        }
        int w = sv_play.getWidth();
        int h = sv_play.getHeight();
        if (w > 0 && h > 0) {
            mMediaPlayer.getVLCVout().setWindowSize(w, h);
        }
    }

    /** Starts playing at once, the caller having already brought the players into step. */
    public void playWithoutSync() {
        // Calls play(0) directly; the index is not used by play.
        play(0);
    }

    /**
     * The six-argument setup the player views call: live play (mode 0) serves the stream over the
     * local socket, a card recording plays through the local relay, and any other recording plays
     * from its URL with neither.
     */
    @Override
    public void init(int playMode, int recordType, String deviceId, String subDeviceId, int videoWidth, int videoHeight) {
        // Example: playMode 0 gives type 0. playMode 1 with a SOURCE_TF record gives type 1, and
        // any other record type gives 2. subDeviceId lands in init's p2pId parameter, which init
        // does not use.
        init(playMode == 0 ? 0 : recordType == CloudRecordLoader.SOURCE_TF ? 1 : 2, deviceId, subDeviceId, videoWidth, videoHeight);
    }

    /** Time reports of 0 still to be dropped: after a seek the player reports 0 a few times first. */
    private int ignoreZero = 0;

    /** Drops the next count time reports that read 0, so a seek does not flash the timeline to the start. */
    public void setIgnoreZero(int count) {
        // Overwrites any count still remaining from an earlier seek rather than adding to it.
        this.ignoreZero = count;
    }
}
