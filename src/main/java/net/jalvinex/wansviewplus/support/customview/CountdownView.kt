/*
 * Counts down a set number of seconds and shows a panel only during the last warningThreshold
 * seconds, then hides it and calls onFinish. Callers start a countdown with restartTimer. The
 * continue button calls continuePlay, which hides the panel, calls onContinuePlay and starts a
 * fresh countdown. The single timer field is shared by restartTimer, stopTimer, setCountdownTime
 * and onDetachedFromWindow, and each of them cancels the old timer before replacing or clearing
 * it.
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
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.LayoutCountdownViewBinding
import net.jalvinex.wansviewplus.util.DensityUtils

class CountdownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    private var binding = LayoutCountdownViewBinding.inflate(LayoutInflater.from(context), this, true)
    private var timer: CountDownTimer? = null
    var onFinish: (() -> Unit)? = null
    var onContinuePlay: (() -> Unit)? = null
    private var tipText: String = ""
    /**
     * The panel becomes visible once the remaining whole seconds are at or below this value.
     */
    private val warningThreshold = 10
    /**
     * Total countdown length in seconds. It comes from the countdownTime attribute (default 20) or
     * from setCountdownTime.
     */
    private var countdownTime = 20


    init {
        // A missing tipsText attribute falls back to the default tips string. recycle must come
        // after both reads.
        context.obtainStyledAttributes(attrs, R.styleable.CountdownView, defStyleAttr, 0).apply {
            tipText = getString(R.styleable.CountdownView_tipsText) ?: context.getString(R.string.countdown_tips_default)
            countdownTime = getInteger(R.styleable.CountdownView_countdownTime, 20)
            recycle()
        }
        initViews()
    }

    /**
     * Each call returns a new, unstarted timer that ticks every 1000 ms. Example: countdownTime 20
     * gives 20000 ms. Ticks above 10 s change nothing. From 10 s down the panel is shown, and
     * integer division truncates the seconds, so 9500 ms shows 9.
     */
    fun createTimer(): CountDownTimer {
        val timeout = countdownTime * 1000L
        return object : CountDownTimer(timeout, 1000) {
            override fun onFinish() {
                binding.root.visibility = View.GONE
                onFinish?.invoke()
            }

            override fun onTick(millisUntilFinished: Long) {
                val seconds = (millisUntilFinished / 1000).toInt()
                if (seconds <= warningThreshold) {
                    if (binding.root.visibility != View.VISIBLE) {
                        binding.root.visibility = View.VISIBLE
                    }
                    binding.textCountdownTime.text =
                        String.format(context.getString(R.string.countdown_seconds_format), seconds)
                }
            }
        }
    }

    /**
     * The panel starts hidden and appears only through onTick. Clicks are routed through the
     * companion helpers.
     */
    fun initViews() {
        binding.textTips.text = tipText
        binding.textContinue.setOnClickListener { onContinueClicked(this, it) }
        binding.imageTips.setOnClickListener { toggleDetails(this, it) }
        binding.root.visibility = View.GONE
    }

    fun continuePlay() {
        binding.root.visibility = View.GONE
        onContinuePlay?.invoke()
        restartTimer()
    }

    /**
     * Cancelling first keeps at most one timer running when this is called repeatedly.
     */
    fun restartTimer() {
        timer?.cancel()
        timer = createTimer()
        timer?.start()
    }

    fun stopTimer() {
        timer?.cancel()
        timer = null
        binding.root.visibility = View.GONE
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        timer?.cancel()
        timer = null
    }

    /**
     * Only stores the new length and drops the current timer. Nothing counts down until the next
     * restartTimer, which uses the new value.
     */
    fun setCountdownTime(second: Int) {
        countdownTime = second
        timer?.cancel()
        timer = null
    }

    /**
     * Only END and START change the bottom margin, to 64 dp and 0. Any other gravity keeps
     * whatever margin was set before.
     */
    fun setGravity(g: Int) {
        val lp = binding.layoutContent.layoutParams as LinearLayout.LayoutParams
        lp.gravity = g
        when (g) {
            Gravity.END -> {
                lp.bottomMargin = DensityUtils.dp2px(context, 64)
            }

            Gravity.START -> {
                lp.bottomMargin = 0
            }
        }
        binding.layoutContent.layoutParams = lp
    }

    fun setTextTips(resId: Int) {
        tipText = resources.getString(resId)
        binding.textTips.text = tipText
    }

    companion object {
        private fun onContinueClicked(view: CountdownView, v: View) {
            view.continuePlay()
        }

        /**
         * Each tap on the tips image flips the content layout between VISIBLE and GONE.
         */
        private fun toggleDetails(view: CountdownView, v: View) {
            if (view.binding.layoutContent.visibility == View.VISIBLE) {
                view.binding.layoutContent.visibility = View.GONE
            } else {
                view.binding.layoutContent.visibility = View.VISIBLE
            }
        }
    }
}
