/*
 * Shows a countdown overlay near the end of a timed period and a replay prompt once the period
 * runs out. Construction reads the tip text, duration and bottom margin from XML attributes and
 * hides every part. startCountdown or restart then runs a nested CountDownTimer, which shows
 * nothing until the seconds left drop to tipThreshold and then shows the remaining seconds. When
 * the timer ends, the countdown row is hidden, the stop-play panel is shown and onFinish is
 * called. The continue and play buttons lead back into restart and onPlay.
 */
package net.jalvinex.wansviewplus.support.customview

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.StringRes
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.util.DensityUtils
import net.jalvinex.wansviewplus.databinding.LayoutLiveCountdownViewBinding
import net.jalvinex.wansviewplus.support.tools.Logger
import net.jalvinex.wansviewplus.util.gone
import net.jalvinex.wansviewplus.util.visible

class LiveCountdownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    internal val binding: LayoutLiveCountdownViewBinding
    var countdownTime = 60
    var onFinish: (() -> Unit)? = null
    private var tipText: String = ""
    /**
     * Seconds left at or below which the overlay is shown; ticks above it change nothing on
     * screen.
     */
    private val tipThreshold = 15
    /**
     * Built once on first access, so countdownTime is read only then; the default 60 gives a 60000
     * ms run ticking every 1000 ms, and later changes to countdownTime do not change its length.
     */
    private val countDownTimerHolder: LiveCountdownTimer by lazy {
        LiveCountdownTimer(this, context, countdownTime * 1000L)
    }
    var onPlay: (() -> Unit)? = null
    private val countDownTimer: LiveCountdownTimer
        get() = countDownTimerHolder

    init {
        binding = LayoutLiveCountdownViewBinding.inflate(LayoutInflater.from(context), this, true)
        countdownTime = 60
        val attributes =
            context.obtainStyledAttributes(attrs, R.styleable.LiveCountdownView, defStyleAttr, 0)
        // Falls back to the live_countdown_tips string when the attribute is absent.
        tipText = attributes.getString(R.styleable.LiveCountdownView_tipsText)
            ?: context.getString(R.string.live_countdown_tips)
        countdownTime = attributes.getInteger(R.styleable.LiveCountdownView_countdownTime, 60)
        // The default bottom margin is 44dp converted to pixels; an attribute value comes back
        // already in pixels from getDimension.
        val marginBottom = attributes.getDimension(
            R.styleable.LiveCountdownView_tipsTextMarginBottom,
            DensityUtils.dp2px(context, 44.0f).toFloat()
        )
        val layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        layoutParams.bottomMargin = marginBottom.toInt()
        layoutParams.leftMargin = DensityUtils.dp2px(context, 26.0f)
        layoutParams.gravity = Gravity.BOTTOM
        // Pins the content to the bottom left with a 26dp left margin; setGravity later edits
        // these same params.
        binding.layoutContent.layoutParams = layoutParams
        // Recycled only after every attribute is read, since the TypedArray must not be used
        // afterwards.
        attributes.recycle()
        initViews()
    }


    private fun onRestartClick(view: View) {
        restart()
    }

    private fun onPlayClick(view: View) {
        onPlay?.invoke()
    }

    /**
     * Calling it again resets the tip text and listeners and hides the tips, the stop-play panel
     * and the whole view, which is the state before any countdown.
     */
    fun initViews() {
        binding.textTips.text = tipText
        binding.textContinue.setOnClickListener(this::onRestartClick)
        binding.imageTips.setOnClickListener(this::toggleTips)
        binding.llPlay.setOnClickListener(this::onPlayClick)
        binding.llTips.gone()
        binding.llStopPlay.gone()
        binding.root.gone()
    }

    private fun toggleTips(view: View) {
        if (binding.llTips.visibility == View.VISIBLE) {
            binding.llTips.gone()
        } else {
            binding.llTips.visible()
        }
    }



    fun restart() {
        binding.root.visibility=View.GONE
        // Cancelling first stops a run in progress, so the timer starts again from its full
        // length.
        countDownTimer.cancel()
        countDownTimer.start()
    }

    fun startCountdown() {
        binding.root.gone()
        countDownTimer.start()
        Logger.debug("liveCount", "startCountdown==============")
    }

     /**
      * Nested rather than inner, so it reaches the view and its binding only through the view
      * passed in; it shows and hides views but never starts itself.
      */
     class LiveCountdownTimer(private val view: LiveCountdownView,private val context: Context,millisInFuture: Long) : CountDownTimer(millisInFuture, 1000) {
         override fun onFinish() {
             // At the end the countdown row is hidden and the stop-play panel shown, while root
             // stays as the ticks left it.
             view.binding.llStopPlay.visible()
             view.binding.llTips.gone()
             view.binding.layoutRoot.gone()
             view.onFinish?.invoke()
         }
         override fun onTick(millisUntilFinished: Long) {
             // Integer division rounds down, so 15999 ms left reads as 15 seconds, which is
             // already within the threshold of 15.
             val secondsLeft = (millisUntilFinished / 1000).toInt()
             // The countdown only becomes visible for the last few seconds
             if (secondsLeft <= view.tipThreshold) {

                 view.binding.root.visible()
                 view.binding.layoutRoot.visible()
                 view.binding.llStopPlay.gone()
                 view.binding.textCountdownTime.text =  String.format(context.getString(R.string.live_countdown_format),secondsLeft)
             }
         }


    }

    fun stopCountdown() {
        countDownTimer.cancel()
        binding.root.visibility = View.GONE

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops ticks from touching views after the view leaves the window.
        countDownTimer.cancel()
    }

    fun setGravity(gravity: Int) {
        val layoutParams = binding.layoutContent.layoutParams as LayoutParams
        layoutParams.gravity = gravity
        // START drops the bottom margin to 0 and END sets it to 64dp; any other gravity keeps the
        // current margin, and the left margin is never changed here.
        when (gravity) {
            Gravity.START -> {
                layoutParams.bottomMargin = 0.toInt()
            }

            Gravity.END -> {
                layoutParams.bottomMargin = DensityUtils.dp2px(context, 64.toInt())
            }
        }
        binding.layoutContent.layoutParams = layoutParams
    }

    fun setTextTips(@StringRes resId: Int) {
        tipText = resources.getString(resId)
        // Updates the shown text at once and keeps it, so a later initViews reuses it.
        binding.textTips.text = tipText
    }


}
