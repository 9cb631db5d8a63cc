/*
 * Plays one video, whose title and URL arrive as intent extras, with a cover image, a play/pause
 * button, a seek bar, a loading indicator and a fullscreen mode whose controls hide themselves. A
 * single main-thread Handler carries three message codes: 1 polls the player every 500 ms to
 * update the elapsed time and seek bar, 11 hides the control bar, and 12 shows it. The play
 * button, the player callbacks and the lifecycle methods show and hide the cover and the loading
 * view and start or stop the polling. isReadyToPlay chooses whether a tap loads the URL into the
 * player fresh or only resumes it.
 */
package net.jalvinex.wansviewplus.main.mine.local.video

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.SeekBar
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.support.core.video.player.VideoChangeLitener
import net.jalvinex.wansviewplus.util.DrawableHelper
import net.jalvinex.wansviewplus.util.ImageLoader
import net.jalvinex.wansviewplus.util.ScreenHelper
import net.jalvinex.wansviewplus.util.TimeUtils
import net.jalvinex.wansviewplus.databinding.ActivityVideoDetailBinding

class VideoDetailActivity : BaseTittleActivity(),
    Handler.Callback, VideoChangeLitener {

    /**
     * Callers open this screen through start, which puts the title and URL into the intent under
     * the two keys that initView reads back.
     */
    companion object Launcher {
        private const val KEY_TITTLE = "KEY_TITTLE"
        private const val KEY_URL = "KEY_URL"
        fun start(context: Context, title: String, url: String) {
            context.startActivity(Intent(context, VideoDetailActivity::class.java).putExtras(bundleOf(KEY_TITTLE to title, KEY_URL to url)))
        }
    }

    private lateinit var binding: ActivityVideoDetailBinding
    /**
     * Bound to the main looper with this activity as its callback, so the delayed messages run
     * handleMessage on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper(), this)
    /**
     * True before the first play and again after onEnd, so the next tap calls startPlayback and
     * loads the URL into the player instead of resuming.
     */
    private var isReadyToPlay = true
    private var videoUrl: String? = null
    private var isFullscreen = false
    override fun getLayoutId(): Int {
        return R.layout.activity_video_detail
    }

    override fun initView() {
        super.initView()
        binding = ActivityVideoDetailBinding.bind(contentView)
        registerBackCallback()
        val title = intent.getStringExtra(KEY_TITTLE) ?: ""
        // A missing extra becomes an empty string, which startPlayback treats as nothing to play.
        videoUrl = intent.getStringExtra(KEY_URL) ?: ""
        toolbar.setLeftImg(R.drawable.ic_back)
        // The title is shown as returned by TimeUtils.formatDate rather than as passed in.
        toolbar.setTittle(TimeUtils.formatDate(title))

        // The cover is loaded from the video URL itself and stays up until playback reports load,
        // time or surface changes.
        ImageLoader.getInstance().loadUrlInContext(this, videoUrl, binding.ivCover)
        binding.pvVideo.initMedia(null, null, false)
        binding.pvVideo.customMedia.initAudioPlay(false)
        binding.pvVideo.setOnChangeListener(this)
        binding.ivPlayPause.setOnClickListener {
            if (binding.pvVideo.isPlaying()) {
                pausePlayback()
            } else {
                // The flag is cleared before startPlayback runs, so later taps go to
                // resumePlayback until onEnd sets it again.
                if (isReadyToPlay) {
                    isReadyToPlay = false
                    startPlayback()
                } else {
                    resumePlayback()
                }
            }
        }

        // In fullscreen a tap toggles the controls, which hide again 5 s after release
        binding.root.setOnTouchListener { v, event ->
            if (isFullscreen) {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        showControls();
                    }
                    MotionEvent.ACTION_UP -> {
                        handler.sendEmptyMessageDelayed(11, 5000);
                    }
                    else -> {
                    }
                }
            }
            // Returning true consumes every touch on the root, in normal mode as well as in
            // fullscreen.
            true
        }

        binding.ivFullscreen.setOnClickListener{
            if (!isFullscreen){
                enterFullscreen()
            }else{
                exitFullscreen()
            }
        }
        binding.sbProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // The bar is used on a 0–100 scale, so progress 25 seeks to position 0.25f.
                binding.pvVideo.setposition((seekBar?.progress?:0)*1.0f/100.0f)
            }
        })
    }

    /**
     * Cancels any pending hide message before forcing the controls visible, so a hide queued in
     * fullscreen cannot hide them afterwards in normal mode.
     */
    private fun exitFullscreen() {
        ScreenHelper.showSystemUi(this,true)
        isFullscreen = false
        binding.ivFullscreen.setImageResource(R.drawable.ic_full_screen)
        setToolBarVisible(true)
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        handler.removeMessages(11)
        binding.rlVideoControl.visibility = View.VISIBLE
    }

    /**
     * Schedules the first auto-hide of the controls 5 s after entering, before any touch.
     */
    private fun enterFullscreen(){
        ScreenHelper.hideSystemUi(this)
        isFullscreen = true
        binding.ivFullscreen.setImageResource(R.drawable.ic_exit_full_screen)
        setToolBarVisible(false)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        handler.sendEmptyMessageDelayed(11, 5000);
    }

    /**
     * Removing message 1 ends the 500 ms polling loop while paused.
     */
    private fun pausePlayback() {
        if (binding.pvVideo.isPlaying()) {
            binding.pvVideo.pause()
            DrawableHelper.setTintedImage(binding.ivPlayPause, R.color.play_icon_tint, R.drawable.ic_video_play)
            handler.removeMessages(1)
        }
    }

    /**
     * Resumes with play(0) on the already loaded player and restarts the polling loop.
     */
    private fun resumePlayback() {
        if (!binding.pvVideo.isPlaying()) {
            binding.llLoading.visibility = View.VISIBLE
            binding.pvVideo.play(0)
            DrawableHelper.setTintedImage(binding.ivPlayPause, R.color.play_icon_tint, R.drawable.ic_video_pause)
            handler.sendEmptyMessage(1)
        }
    }

    override fun hasTittle(): Boolean {
        return true
    }

    private fun registerBackCallback() {
        onBackPressedDispatcher.addCallback(this,object :OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                if (isFullscreen){
                    exitFullscreen()
                }else{
                    finish()
                }
            }
        })
    }

    /**
     * Does nothing when the URL is empty or the player is already playing; otherwise resets the
     * time label and seek bar to zero, shows loading, loads the URL and starts the polling loop.
     */
    fun startPlayback() {
        if (!TextUtils.isEmpty(videoUrl)) {
            if (!binding.pvVideo.isPlaying()) {
                binding.tvTime.visibility = View.VISIBLE
                binding.tvTime.text = "00:00"
                binding.sbProgress.visibility = View.VISIBLE
                binding.sbProgress.progress = 0
                binding.llLoading.visibility = View.VISIBLE
                DrawableHelper.setTintedImage(binding.ivPlayPause, R.color.play_icon_tint, R.drawable.ic_video_pause)
                binding.pvVideo.initPlayer2(videoUrl)
                binding.pvVideo.play(0)
                handler.sendEmptyMessage(1)
            }
        }
    }

    override fun onBufferChanged(buffer: Float) {
        // The loading view stays up until the reported buffer reaches 100.
        if (buffer >= 100f) {
            binding.llLoading.visibility = View.GONE
        } else {
            binding.llLoading.visibility = View.VISIBLE
        }

    }

    /**
     * Puts the screen back in its pre-play state, and in fullscreen cancels the pending hide and
     * shows the controls so the user can replay or leave.
     */
    override fun onEnd() {
        isReadyToPlay = true
        binding.ivCover.visibility = View.VISIBLE
        DrawableHelper.setTintedImage(binding.ivPlayPause, R.color.play_icon_tint, R.drawable.ic_video_play)
        binding.tvTime.text = "00:00"
        binding.sbProgress.progress = 0
        if (isFullscreen){
            handler.removeMessages(11);
            handler.sendEmptyMessage(12);
        }
    }

    override fun onError() {
    }

    override fun onFirstBufferChanged(buffer: Float) {
    }

    override fun onLoadComplet() {
        binding.pvVideo.adjustAspectRatio()
        binding.ivCover.visibility = View.GONE
        binding.llLoading.visibility = View.GONE
        // Starts the polling loop again once the media has loaded.
        handler.sendEmptyMessage(1)
    }

    override fun onSurfaceChange() {
        if (!binding.pvVideo.isPlaying()){
            binding.ivCover.visibility = View.VISIBLE
        }
    }

    override fun onTimeChange(time: Long) {
        // The first time updates mean frames are playing, so the cover and loading views are
        // hidden.
        if (binding.ivCover.isShown){
            binding.ivCover.visibility = View.GONE
        }
        if (binding.llLoading.isShown){
            binding.llLoading.visibility = View.GONE
        }
    }

    override fun onVideoStop() {
    }

    /**
     * When a configuration change such as the fullscreen rotation reaches the activity, the
     * video's aspect ratio is recomputed for the new size.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        binding.pvVideo.adjustAspectRatio()
    }

    override fun onPause() {
        super.onPause()
        // Playback is paused whenever the activity leaves the foreground, which also stops the
        // polling loop.
        pausePlayback()
    }

    override fun onDestroy() {
        // The player is released before the base class tears down the activity.
        binding.pvVideo.destroyMedia()
        super.onDestroy()
    }

    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            1 -> {
                // The loop stops by itself once the player is no longer playing, because a new
                // delayed message is queued only in this branch.
                if (binding.pvVideo.isPlaying()) {
                    var time = binding.pvVideo.time.toInt()
                    var length = binding.pvVideo.length.toFloat()
                    // A zero length is replaced by 10000 so the percentage below never divides by
                    // zero.
                    if (length == 0f) {
                        length = 10000f
                    }
                    val position = binding.pvVideo.time
                    if (time >= 0) {
                        binding.tvTime.text = formatTime(time.toLong(), false)
                    }
                    if (length >= 0 && position >= 0) {
                        // For example, position 30000 of length 120000 gives progress 25.
                        binding.sbProgress.progress = (position * 100 / length).toInt()
                    }

                    handler.sendEmptyMessageDelayed(1, 500)
                }
            }
            11 -> {
                binding.rlVideoControl.visibility = View.GONE
            }
            12 -> {
                binding.rlVideoControl.visibility = View.VISIBLE
            }
            else -> {}
        }
        // Returning false lets Handler go on to its own handleMessage, which the plain Handler
        // used here leaves empty.
        return false
    }


    /**
     * Treats the value as milliseconds and splits it into hours, minutes and seconds; for example
     * 3725000 gives seconds 5, minutes 2, hours 1, so "1:02:05", or "1h02min" when format is true,
     * while 65000 gives "1:05". A negative value keeps its minus sign in front.
     */
    fun formatTime(value: Long, format: Boolean): String? {
        var value = value
        val negative = value < 0
        value = Math.abs(value.toDouble()).toLong() / 1000
        val seconds = (value % 60).toInt()
        value /= 60
        val minutes = (value % 60).toInt()
        value /= 60
        val hours = value.toInt()
        val twoDigits = NumberFormat.getInstance(Locale.US) as DecimalFormat
        twoDigits.applyPattern("00")
        val threeDigits = NumberFormat.getInstance(Locale.US) as DecimalFormat
        threeDigits.applyPattern("000")
        return if (format) {
            // After both divisions value holds the whole hours, so this branch is taken only for
            // one hour or more.
            if (value > 0) {
                "" + (if (negative) "-" else "") + hours + "h" + twoDigits.format(minutes.toLong()) + "min"
            } else if (minutes > 0) {
                "" + (if (negative) "-" else "") + minutes + "min"
            } else {
                "" + (if (negative) "-" else "") + seconds + "s"
            }
        } else {
            if (value > 0) {
                "" + (if (negative) "-" else "") + hours + ":" + twoDigits.format(minutes.toLong()) + ":" + twoDigits.format(
                    seconds.toLong())
            } else {
                "" + (if (negative) "-" else "") + minutes + ":" + twoDigits.format(seconds.toLong())
            }
        }
    }

    /**
     * Called on each touch-down in fullscreen, so a tap hides visible controls at once and shows
     * hidden ones, cancelling any pending hide first. The touch-up then queues a new hide for 5 s
     * later.
     */
    private fun showControls(){
        if (binding.rlVideoControl.visibility == View.VISIBLE){
            handler.sendEmptyMessage(11);
        }else{
            handler.removeMessages(11);
            handler.sendEmptyMessage(12);
        }
    }

}
