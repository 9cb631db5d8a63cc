/*
 * Plays a stream URL or local file through libVLC onto the TextureView inflated into this view.
 * init() tears down any old player and builds a new LibVLC and MediaPlayer, so it must run before
 * initPlayer(url), which builds a Media from mLibVLC and keeps the uri for later restarts. play()
 * and startUrl() start playback and arm a 12 s loading watchdog. onEvent() tracks video-out and
 * playing flags, forwards events to the listeners and cancels the watchdog once frames appear. A
 * stalled load makes the watchdog rebuild the player and replay the uri. Teardown detaches the
 * surface on the main thread and releases native objects on a single background executor.
 */
package net.jalvinex.wansviewplus.support.core.video.player

import android.content.Context
import android.graphics.SurfaceTexture
import android.media.AudioManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import net.jalvinex.wansviewplus.R
import org.videolan.libvlc.LibVLC
import org.videolan.libvlc.Media
import org.videolan.libvlc.MediaPlayer
import org.videolan.libvlc.interfaces.IVLCVout
import net.jalvinex.wansviewplus.support.tools.ErrorReporter
import net.jalvinex.wansviewplus.support.tools.Logger
import net.jalvinex.wansviewplus.util.enabled
import net.jalvinex.wansviewplus.util.rewriteUrl
import net.jalvinex.wansviewplus.util.ToastUtil

/**
 * Is its own TextureView surface listener and MediaPlayer event listener, so surface lifecycle and
 * playback events both flow back into this instance's state.
 */
class VlcMedia2 : CustomMedia, TextureView.SurfaceTextureListener, MediaPlayer.EventListener {

    private var mContext: Context? = null
    /**
     * Snapshot of the music stream level taken in initVolume; applyMuteState turns it into a 0–100
     * percentage for libVLC.
     */
    private var maxVolume: Float = 0f
    private var volume: Float = 0f
    private var uri: Uri? = null
    /**
     * Gates seek, setposition and getPosition; a PositionChanged event sets it back to true.
     */
    private var mCanSeek = true
    private var mLibVLC: LibVLC? = null
    private var textureView: TextureView? = null
    /**
     * Main-thread handler used for keepScreenOn changes and for the blocking surface detach, since
     * the playback methods may be called from other threads.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    private var mMediaPlayer: MediaPlayer? = null
    /**
     * Starts muted; only initAudioPlay, setMute or play(quality, mute) change it.
     */
    private var isMute = true
    /**
     * Event-derived flag returned by isNowPlaying, unlike isPlaying(), which asks the player
     * directly.
     */
    private var isPlaying: Boolean = false
    private var videoChangeLitener: net.jalvinex.wansviewplus.support.core.video.player.VideoChangeLitener? = null
    @JvmField
    var timeChangeListener: net.jalvinex.wansviewplus.support.core.video.player.VlcMedia.OnTimeChangeListener? = null

    private var videoWidth: Int = 0
    private var videoHeight: Int = 0

    /**
     * Holds the player state read at the end of the previous onEvent call, not an event type, and
     * is compared against Media.State.Playing.
     */
    var OldEvent = 0
    /**
     * Type of the previous event; EndReached arriving right after Buffering is reported as an
     * error instead of an end.
     */
    private var oldEventType = 0

    /**
     * Loading timeout in milliseconds handed to countdownTimer.start by
     * updateLoadingTimeoutForPlay.
     */
    private val retryTime: Int = 12000
    private val countdownTimer = CountdownTimer(1000, object : CountdownTimer.CountdownCallback {
        override fun onFinish() {
            Logger.log(TAG, "loading finish")
            // With no player at all, a restart is attempted; restartPlayUri returns early if no
            // uri was ever set.
            val player = mMediaPlayer
            if (player == null) {
                restartPlayUri()
                return
            }

            val playerState = player.playerState
            val time = player.time
            // Example: state Playing with time 800 ms counts as real progress and the timeout is
            // ignored; at 300 ms it falls through.
            val isRealPlaying = playerState == Media.State.Playing || playerState == Media.State.Paused
            if (isRealPlaying && time > 500L) {
                Logger.log(TAG, "loading timeout ignored, position=$time state=$playerState")
                return
            }
            // Frames were already shown and more than 2 s have played, for instance while
            // buffering at 2500 ms, so the load is not treated as stalled.
            if (isVideoOut && time > 2000L) {
                Logger.log(TAG, "loading timeout ignored, videoOut position=$time")
                return
            }
            // Otherwise the load is considered stuck and the whole player is rebuilt and replayed.
            restartPlayUri()
        }

        override fun onTick(millisUntilFinished: Long) {
            Logger.log(TAG, "loading tick: $millisUntilFinished")

        }
    })
    /**
     * Set by the Vout event and cleared on Stopped and in deInitPlayer; while true, play calls
     * cancel the watchdog instead of arming it.
     */
    private var isVideoOut: Boolean = false
    /**
     * One thread keeps native release calls in submit order and off the caller's thread; deinit
     * and destroy shut it down.
     */
    private val vlcExecutor = Executors.newSingleThreadExecutor()

    /**
     * Each constructor only inflates the view; no libVLC objects exist until init() is called.
     */
    constructor(context: Context) : super(context) {
        this.mContext = context
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.mContext = context
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.mContext = context
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        this.mContext = context
        initView()
    }

    private fun initView() {
        // Inflating with this as root puts the layout's children directly into this view.
        LayoutInflater.from(context).inflate(R.layout.layout_vlc_media2, this)
        textureView = findViewById(R.id.texture_view)
        textureView?.isOpaque = false
        // Registering here makes surface creation and destruction attach and detach the libVLC
        // output.
        textureView?.surfaceTextureListener = this
    }

    /**
     * Example: a current level of 7 with a maximum of 15 stores 7 and 15; with no audio service or
     * a zero maximum, it falls back to 50 of 100.
     */
    private fun initVolume() {
        val audioManager = mContext?.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
        if (audioManager == null) {
            volume = 50f
            maxVolume = 100f
            return
        }
        volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat()
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC).toFloat()
        if (maxVolume <= 0f) {
            // No usable maximum reported: fall back to a mid-level volume
            volume = 50f
            maxVolume = 100f
        }
    }

    /**
     * Reapplied after every setMedia, play and Vout or Buffering event so the latest mute choice
     * reaches the current player. Example: volume 7, max 15 gives 46; a computed 0 is raised to
     * 50.
     */
    private fun applyMuteState() {
        if (isMute) {
            mMediaPlayer?.setVolume(0)
            return
        }
        val volumePercent = if (maxVolume > 0f) {
            ((volume * 100f) / maxVolume).toInt().coerceIn(0, 100)
        } else {
            100
        }
        mMediaPlayer?.setVolume(if (volumePercent > 0) volumePercent else 50)
    }

    /**
     * Attaches only when a player exists, its views are not yet attached and the surface texture
     * is ready; otherwise onSurfaceTextureAvailable attaches later. Failures are printed, not
     * thrown.
     */
    private fun checkAttach() {
        if (mMediaPlayer?.vlcVout == null) {
            return
        }
        val vlcVout = mMediaPlayer?.vlcVout
        vlcVout?.let { v ->
            if (!v.areViewsAttached()) {
                if (textureView?.surfaceTexture == null) {
                    return
                } else {
                    try {
                        Logger.log(TAG, "checkAttach:attachViews")
                        mMediaPlayer?.vlcVout?.setVideoSurface(textureView?.surfaceTexture)
                        mMediaPlayer?.vlcVout?.attachViews()
                        return
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Sets the libVLC window size right away if the view is laid out, and again after a post so a
     * view that is not yet measured gets its size after layout.
     */
    private fun syncTextureOutputWindowToView() {
        val view = textureView ?: return
        val size = Runnable {
            val width = view.width
            val height = view.height
            if (width > 0 && height > 0) {
                mMediaPlayer?.vlcVout?.setWindowSize(width, height)
            }
        }
        if (view.width > 0 && view.height > 0) {
            size.run()
        }
        view.post(size)
    }

    /**
     * Video already showing means the load finished, so the watchdog is stopped rather than
     * restarted.
     */
    private fun updateLoadingTimeoutForPlay() {
        if (isVideoOut) {
            countdownTimer.cancel()
            return
        }
        countdownTimer.start(retryTime)
    }

    /**
     * Needs init() first, because it uses mLibVLC and mMediaPlayer; unlike the URL variant, it
     * does not resync the window size.
     */
    fun initPlayer(file: File) {
        uri = Uri.fromFile(file)

        val media = Media(mLibVLC, uri)
        // Both flags false turn hardware decoding off, so the media is decoded in software.
        media.setHWDecoderEnabled(false, false)
        mMediaPlayer?.setMedia(media)
        mMediaPlayer?.setRate(1f)

        applyMuteState()

        // The Media is released right after being handed to the player, so this method holds no
        // Media of its own.
        media.release()
    }

    /**
     * Shared by init, stop and restartPlayUri: always destroys the previous player first, then
     * builds a fresh one that inherits the current mute state.
     */
    private fun initPlayer() {
        deInitPlayer()

        Logger.log(TAG, "vlc-----initPlayer")
        val options = ArrayList<String>()
        // libVLC's -vvv option turns on its most verbose logging.
        options.add("-vvv")
        mLibVLC = LibVLC(mContext, options)
        mMediaPlayer = MediaPlayer(mLibVLC)
        applyMuteState()
        mMediaPlayer?.setEventListener(this)
        Logger.log(TAG, "initPlayer:$videoWidth, $videoHeight")
        syncTextureOutputWindowToView()
        // If the surface already exists, the new player attaches at once; otherwise the surface
        // callback attaches it.
        checkAttach()
    }

    fun getmMediaPlayer(): MediaPlayer? {
        return mMediaPlayer
    }

    override fun changeQuality(quality: Int) {
    }

    /**
     * Only the video size is kept from the arguments; the watchdog is cancelled so a pending
     * timeout cannot rebuild the new player.
     */
    override fun init(playMode: Int, recordType: Int, devId: String?, subDeviceId: String?, videoWidth: Int, videoHeight: Int) {
        this.videoWidth = videoWidth
        this.videoHeight = videoHeight
        countdownTimer.cancel()
        initVolume()
        initPlayer()
    }

    override fun initAudioPlay(isMute: Boolean) {
        this.isMute = isMute
        applyMuteState()
    }

    override fun initPlayer(url: String?) {
        // Null or empty input leaves the previous uri and media untouched.
        if (TextUtils.isEmpty(url)) {
            return
        }
        var playUrl = url
        if (!TextUtils.isEmpty(playUrl) && enabled) {
            // When enabled, an m3u8 URL that already has a query gets a flag appended, e.g.
            // "a.m3u8?t=1" becomes "a.m3u8?t=1&b2cdn=true"; every other URL goes through
            // rewriteUrl.
            playUrl = if (playUrl!!.contains("m3u8") && playUrl.contains("?")) {
                "$playUrl&b2cdn=true"
            } else {
                rewriteUrl(playUrl)
            }
        }
        // The uri is kept so startUrl and the watchdog restart can rebuild the same media later.
        uri = playUrl?.let { Uri.parse(it) }

        val media = Media(mLibVLC, uri)
        media.setHWDecoderEnabled(false, false)
        mMediaPlayer?.setMedia(media)
        mMediaPlayer?.setRate(1f)

        applyMuteState()

        media.release()
        syncTextureOutputWindowToView()
    }

    fun initReplay() {
    }

    override fun startAudio() {
    }

    override fun startRecord(path: String?): Boolean {
        return false
    }

    override fun startTalk() {
    }

    override fun stopAudio() {
    }

    override fun stopRecord(): Boolean {
        return false
    }

    override fun stopTalk() {
    }

    override fun GetAudioSampleRate(): Int {
        return 0
    }

    override fun CldAlgInit(sample: Int) {
    }

    override fun SetRealTimeTalkFlag(iRealTimeFlag: Int) {
    }

    /**
     * Teardown runs on a new thread. The executor is shut down only after deInitPlayer has queued
     * its release task, and a shutdown executor still finishes tasks already submitted.
     */
    override fun deinit() {
        countdownTimer.cancel()
        Thread {
            try {
                deInitPlayer()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            vlcExecutor.shutdown()
        }.start()
    }

    /**
     * Runs on the caller's thread; when that is the main thread, the surface detach happens
     * inline.
     */
    override fun destroy() {
        Logger.log(TAG, "destroy")
        countdownTimer.cancel()
        deInitPlayer()
        vlcExecutor.shutdown()
    }

    override fun focus(isAdd: Boolean) {
    }

    override fun getFocus(): Int {
        return 0
    }

    override fun getRate(): Float {
        return mMediaPlayer?.rate ?: 0f
    }

    override fun getTime(): Long {
        return mMediaPlayer?.time ?: 0L
    }

    override fun getPlayerState(): Int {
        return mMediaPlayer?.playerState ?: 0
    }

    override fun isPlaying(): Boolean {
        return mMediaPlayer?.isPlaying ?: false
    }

    override fun isRecording(): Boolean {
        return false
    }

    override fun isSeekable(): Boolean {
        return mMediaPlayer?.isSeekable ?: false
    }

    /**
     * Pausing stops the watchdog, so a long pause never triggers a restart.
     */
    override fun pause() {
        mMediaPlayer?.pause()
        mHandler.post {
            textureView?.keepScreenOn = false
        }
        countdownTimer.cancel()
    }

    /**
     * Quality is ignored. The mute flag is stored after play() and applied right away, and the
     * watchdog is armed unless video is already out.
     */
    override fun play(quality: Int, mute: Boolean) {
        checkAttach()
        syncTextureOutputWindowToView()
        mMediaPlayer?.play()
        isMute = mute
        applyMuteState()
        mHandler.post {
            textureView?.keepScreenOn = true
        }
        updateLoadingTimeoutForPlay()
    }

    /**
     * Unlike play, it skips the window resize, keeps the current mute flag and cancels the
     * watchdog instead of arming it.
     */
    fun playWithoutSync() {
        checkAttach()
        mMediaPlayer?.play()
        applyMuteState()
        mHandler.post {
            textureView?.keepScreenOn = true
        }
        countdownTimer.cancel()
    }

    /**
     * Both arguments are unused; it behaves like play(quality, mute) without changing the mute
     * flag.
     */
    override fun play(quality: Int, seek: Int) {
        checkAttach()
        syncTextureOutputWindowToView()
        mMediaPlayer?.play()
        applyMuteState()
        mHandler.post {
            textureView?.keepScreenOn = true
        }
        updateLoadingTimeoutForPlay()
    }

    override fun ptzControl(action: Int, isStep: Boolean) {
    }

    /**
     * Relative seek in milliseconds, skipped when the length is unknown or zero. Example: time
     * 3000 with delta -5000 clamps to 0; there is no upper clamp.
     */
    override fun seek(delta: Int) {
        mMediaPlayer?.let {
            if (it.length <= 0 || !mCanSeek) {
                return
            }
            val destTime = it.time + delta
            if (destTime >= 0) {
                it.setTime(destTime)
            } else {
                it.setTime(0)
            }
        }
    }

    /**
     * The width and height are only logged; the output is resized to the TextureView's own size.
     */
    override fun setFixedSize(width: Int, height: Int) {
        Logger.log(TAG, "setFixedSize:$width, $height")
        syncTextureOutputWindowToView()
    }

    override fun setMute(isMute: Boolean) {
        this.isMute = isMute
        applyMuteState()
    }

    override fun changeFocus(focus: Int): Int {
        return 0
    }

    override fun setOnSurfaceTouchListener(listener: View.OnTouchListener?) {
        textureView?.setOnTouchListener(listener)
    }

    override fun setOnVideoChangeListener(listener: net.jalvinex.wansviewplus.support.core.video.player.VideoChangeLitener?) {
        this.videoChangeLitener = listener
    }

    /**
     * Only rates from 1 to 8 inclusive are applied; anything else is silently ignored.
     */
    override fun setRate(rate: Float) {
        if (rate <= 8f && rate >= 1f) {
            mMediaPlayer?.setRate(rate)
        }
    }

    override fun setTime(time: Long) {
        mMediaPlayer?.let {
            it.setTime(time)
        }
    }

    /**
     * Goes around isMute and the stored volume, so the next applyMuteState call overrides it.
     */
    override fun setVolume(volume: Int) {
        mMediaPlayer?.setVolume(volume)
    }

    override fun setposition(position: Float) {
        if (mCanSeek) {
            mMediaPlayer?.setPosition(position)
        }
    }

    override fun getPosition(): Float {
        if (!mCanSeek) {
            return 0f
        }
        return mMediaPlayer?.position ?: 0f
    }

    override fun canSeekable(): Boolean {
        return mCanSeek
    }

    /**
     * Builds a new Media from the stored uri on each call, which lets a freshly rebuilt player
     * replay the same address; quality is ignored.
     */
    override fun startUrl(quality: Int) {
        if (uri == null) {
            return
        }
        checkAttach()
        syncTextureOutputWindowToView()
        mHandler.post {
            textureView?.keepScreenOn = true
        }

        // software decoding only
        val media = Media(mLibVLC, uri)
        media.setHWDecoderEnabled(false, false)
        mMediaPlayer?.setMedia(media)
        media.release()
        mMediaPlayer?.play()
        applyMuteState()

        updateLoadingTimeoutForPlay()
    }

    /**
     * Runs on the main thread, where the timeout fires, so the rebuild cannot interleave with init,
     * stop or destroy. Errors are reported, not thrown.
     */
    private fun restartPlayUri() {
        if (uri == null) {
            Logger.log(TAG, "time out , uri is null!")
            return
        }
        try {
            Logger.log(TAG, "time out , reInit player")
            // Destroys the stuck player and builds a new one before replaying.
            initPlayer()
            Logger.log(TAG, "time out , retry to play: $uri")
            // startUrl arms the watchdog again, so retries repeat every 12 s until a Vout event
            // cancels it.
            startUrl(0)
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }

    /**
     * Stopping rebuilds an empty player instead of calling stop, so the uri survives, but play()
     * has no media until initPlayer(url) or startUrl sets one.
     */
    override fun stop() {
        initPlayer()
        mHandler.post {
            textureView?.keepScreenOn = false
        }
        countdownTimer.cancel()
    }

    /**
     * Requires a current video track; the width and height arguments are ignored in favour of the
     * track size, falling back to 1920 or 1080 when the track reports 0.
     */
    override fun takeSnapShot(file: String?, width: Int, height: Int): Boolean {
        mMediaPlayer?.let {
            val videoTrack = mMediaPlayer?.currentVideoTrack
            if (videoTrack == null) {
                ToastUtil.showShortToast(R.string.snapshot_no_video)
                return false
            }
            var w = videoTrack.width
            var h = videoTrack.height
            if (w <= 0) {
                w = 1920
            }
            if (h <= 0) {
                h = 1080
            }
            return it.takeSnapShot(file, w, h)
        }
        return false
    }

    override fun zoom(isAdd: Boolean) {
    }

    override fun focusAndZoomStop() {
    }

    // textureView surface change
    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        Logger.log(TAG, "onSurfaceTextureAvailable")
        // The window is sized to the new surface before attaching so the first frames use the
        // right dimensions.
        mMediaPlayer?.vlcVout?.setWindowSize(width, height)
        checkAttach()
        videoChangeLitener?.onSurfaceChange()
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        Logger.log(TAG, "onSurfaceTextureDestroyed")
        val vlcVout: IVLCVout? = mMediaPlayer?.vlcVout
        vlcVout?.let {
            if (it.areViewsAttached()) {
                mMediaPlayer?.vlcVout?.detachViews()
            }
        }
        // Returning true tells TextureView that it may release the SurfaceTexture itself, now that
        // libVLC no longer draws to it.
        return true
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        Logger.log(TAG, "onSurfaceTextureSizeChanged:$width, $height")
        // The size is recorded only while a player exists.
        mMediaPlayer?.let {
            videoWidth = width
            videoHeight = height
            it.vlcVout?.setWindowSize(width, height)
        }
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }

    override fun isNowPlaying(): Boolean {
        return isPlaying
    }

    override fun isVideoOut(): Boolean {
        return isVideoOut
    }

    /**
     * Buffering reaches the listener only after video is out, as first-buffer progress when the
     * previous state was Playing. Vout marks video out when the player is or was playing and
     * always cancels the watchdog. PositionChanged re-enables seeking.
     */
    override fun onEvent(event: MediaPlayer.Event) {
        when (event.type) {
            MediaPlayer.Event.Opening -> {
            }
            MediaPlayer.Event.Buffering -> {
                if (isVideoOut) {
                    applyMuteState()
                    if (OldEvent == Media.State.Playing) {
                        videoChangeLitener?.onFirstBufferChanged(event.buffering)
                    } else{
                        videoChangeLitener?.onBufferChanged(event.buffering)
                    }
                }
            }
            MediaPlayer.Event.TimeChanged -> {
                videoChangeLitener?.onTimeChange((event.timeChanged))
                timeChangeListener?.onTimeChange(event.timeChanged)
            }
            MediaPlayer.Event.Vout -> {
                applyMuteState()
                val playerState = mMediaPlayer?.playerState ?: 0
                if (playerState == Media.State.Playing || OldEvent == Media.State.Playing) {
                    isVideoOut = true
                    isPlaying = playerState == Media.State.Playing
                } else if (mMediaPlayer?.isPlaying == true) {
                    isVideoOut = true
                    isPlaying = playerState == Media.State.Playing
                }
                countdownTimer.cancel()
            }
            MediaPlayer.Event.Playing -> {
                isPlaying = true
                if (isVideoOut) {
                    countdownTimer.cancel()
                }
            }
            MediaPlayer.Event.Paused -> {
                isPlaying = false

            }
            MediaPlayer.Event.Stopped -> {
                videoChangeLitener?.let {
                    isVideoOut = false
                    isPlaying = false
                    it.onVideoStop()
                }
            }
            MediaPlayer.Event.EndReached -> {
                videoChangeLitener?.let {
                    if (oldEventType == MediaPlayer.Event.Buffering) {
                        it.onError()
                    } else {
                        it.onEnd()
                    }
                }
            }
            MediaPlayer.Event.EncounteredError -> {
                videoChangeLitener?.onError()
            }
            MediaPlayer.Event.PositionChanged -> {
                if (!mCanSeek) {
                    mCanSeek = true
                }
                if (isVideoOut && OldEvent == Media.State.Playing) {
                    isPlaying = true
                }
            }
            MediaPlayer.Event.PausableChanged -> {
            }
            MediaPlayer.Event.LengthChanged -> {
            }
            else -> {
            }
        }
        // Recorded after handling, so the next event is compared against the state seen at this
        // one.
        OldEvent = mMediaPlayer?.playerState ?: 0
        oldEventType = event.type
    }

    override fun getLength(): Long {
        return mMediaPlayer?.length ?: 0
    }

    override fun getVolume(): Int {
        return mMediaPlayer?.volume ?: 0
    }

    /**
     * On the main thread the action runs inline; otherwise it is posted and the caller waits at
     * most 500 ms, after which it continues even if the action has not run yet.
     */
    private fun runOnMainThreadBlocking(action: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action()
            return
        }
        val latch = CountDownLatch(1)
        mHandler.post {
            try {
                action()
            } finally {
                latch.countDown()
            }
        }
        try {
            latch.await(500, TimeUnit.MILLISECONDS)
        } catch (e: InterruptedException) {
            // Restores the interrupt flag that await cleared, so the caller can still see the
            // interruption.
            Thread.currentThread().interrupt()
        }
    }

    /**
     * Detaches the old player's output through the main thread and prints any failure instead of
     * throwing it.
     */
    private fun detachViewsSafely(mediaPlayer: MediaPlayer) {
        runOnMainThreadBlocking {
            try {
                if (mediaPlayer.vlcVout.areViewsAttached()) {
                    mediaPlayer.vlcVout.detachViews()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Fields are cleared first, so later calls see no player even while the old one is still being
     * released.
     */
    private fun deInitPlayer() {
        Logger.log(TAG, "vlc-----deInitPlayer")
        isVideoOut = false
        isPlaying = false
        val oldPlayer = mMediaPlayer
        val oldVlc = mLibVLC
        mMediaPlayer = null
        mLibVLC = null

        if (oldPlayer == null) {
            // With no player but a leftover LibVLC, only the LibVLC is queued for release.
            if (oldVlc != null && !oldVlc.isReleased) {
                vlcExecutor.submit {
                    releaseVlc(oldVlc)
                }
            }
            return
        }

        detachViewsSafely(oldPlayer)
        try {
            // Removing the listener stops events raised during release from reaching onEvent and
            // changing state for the next player.
            oldPlayer.setEventListener(null)
            oldPlayer.pause()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        vlcExecutor.submit {
            releasePlayerAndVlc(oldPlayer, oldVlc)
        }
    }

    private fun releaseVlc(vlc: LibVLC) {
        vlc.release()
    }

    /**
     * The player is released before its LibVLC; finally still releases the LibVLC if the player
     * release throws.
     */
    private fun releasePlayerAndVlc(player: MediaPlayer, vlc: LibVLC?) {
        try {
            player.release()
        } finally {
            if (vlc != null && !vlc.isReleased) {
                vlc.release()
            }
        }
    }

    companion object {
        private val TAG = VlcMedia2::class.java.simpleName
    }
}
