/*
 * Shows a three-step pairing progress strip and tells an optional callback when the third step
 * finishes. setStage drives it. Stage 1 plays the first wait animation. Stages 2 and 3 fill one
 * progress bar over one second, then start the next step's wait animation after a one-second delay
 * on the main-thread handler. Only the stage 3 chain goes on to completeStage, which marks the
 * last step and calls onComplete.
 */
package net.jalvinex.wansviewplus.main.device.add.view

import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.PairRequestStageViewBinding

/**
 * Shows the three stages of a pairing request and notifies the callback once the last stage is done.
 */
class PairRequestStageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned once by inflateBinding during init, so every later method can read it.
     */
    private lateinit var binding: PairRequestStageViewBinding

    interface RequestStageCallback {
        fun onComplete()
    }
    /**
     * Bound to the main looper, so the delayed steps run on the UI thread where the views may be
     * changed.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    private var stage: Int = 1
    /**
     * Nullable. completeStage uses a safe call, so with no callback set the stages still finish
     * but nobody is told.
     */
    private var requestStageCallback: RequestStageCallback? = null

    init {
        inflateBinding()
    }

    private fun inflateBinding() {
        // The layout is inflated without a parent and then added as this FrameLayout's only child.
        val view = LayoutInflater.from(context).inflate(R.layout.D6, null)
        binding = PairRequestStageViewBinding.bind(view)
        addView(view)
    }


    private fun animateProgress(progress: ProgressBar) {
        // Animates the bar from 0 to 100 in one second, which matches the one-second delays that
        // setStage posts.
        val animator = ValueAnimator.ofInt(0, 100).setDuration(1000)
        animator.addUpdateListener {
            progress.progress = it.animatedValue as Int
        }
        animator.start()
    }


    private fun scheduleCompletion() {
        // Runs one second after the third wait animation starts.
        handler.postDelayed({
            completeStage()
        }, 1000L)
    }

    private fun completeStage() {
        binding.lavWait3.visibility = View.GONE
        binding.ivStatus3.setImageResource(R.drawable.n5)
        // `visibility` is this container's own visibility, so the icon is shown only if the
        // container itself is shown. The same holds everywhere else it is used.
        binding.ivStatus3.visibility = visibility
        binding.lavWait3.pauseAnimation()
        // Reached only through setStage(3) → advanceToStageThree → scheduleCompletion.
        requestStageCallback?.onComplete()
    }


    fun getRequestStageCallback(): RequestStageCallback? {
        return requestStageCallback
    }

    fun setRequestStageCallback(requestStageCallback: RequestStageCallback?) {
        this.requestStageCallback = requestStageCallback
    }

    /**
     * 当前节点
     *
     */
    fun setStage(stage: Int) {
        // Any value other than 1, 2 or 3 changes nothing.
        when (stage) {
            1 -> {
                binding.ivStatus1.setImageResource(R.drawable.v5)
                binding.ivStatus2.setImageResource(R.drawable.v5)
                binding.ivStatus3.setImageResource(R.drawable.v5)

                // In stage 1 the first step shows its wait animation instead of an icon.
                binding.ivStatus1.visibility = View.GONE
                binding.ivStatus2.visibility = visibility
                binding.ivStatus3.visibility = visibility

                binding.lavWait1.visibility = visibility
                binding.lavWait2.visibility = View.GONE
                binding.lavWait3.visibility = View.GONE

                binding.lavWait1.playAnimation()
                binding.lavWait2.pauseAnimation()
                binding.lavWait3.pauseAnimation()

            }
            2 -> {


                animateProgress(binding.pbOne)

                // Step 1 gets the n5 image, used here to mark a finished step. Steps 2 and 3 keep
                // v5.
                binding.ivStatus1.setImageResource(R.drawable.n5)
                binding.ivStatus2.setImageResource(R.drawable.v5)
                binding.ivStatus3.setImageResource(R.drawable.v5)

                binding.ivStatus1.visibility = visibility
                binding.ivStatus2.visibility = visibility
                binding.ivStatus3.visibility = visibility

                binding.lavWait1.visibility = View.GONE
                binding.lavWait2.visibility = View.GONE
                binding.lavWait3.visibility = View.GONE

                binding.lavWait1.pauseAnimation()
                binding.lavWait2.pauseAnimation()
                binding.lavWait3.pauseAnimation()

                // After the bar has filled, step 2's icon is swapped for its running wait
                // animation.
                handler.postDelayed({
                    advanceToStageTwo()

                }, 1000L)
            }
            3 -> {

                animateProgress(binding.pbTow)

                // Sets the first bar to full at once, so calling stage 3 without stage 2 still
                // shows step 1 as done.
                binding.pbOne.progress = 100
                binding.ivStatus1.setImageResource(R.drawable.n5)
                binding.ivStatus2.setImageResource(R.drawable.n5)
                binding.ivStatus3.setImageResource(R.drawable.v5)

                binding.ivStatus1.visibility = visibility
                binding.ivStatus2.visibility = visibility
                binding.ivStatus3.visibility = visibility

                binding.lavWait1.visibility = View.GONE
                binding.lavWait2.visibility = View.GONE
                binding.lavWait3.visibility = View.GONE

                binding.lavWait1.pauseAnimation()
                binding.lavWait2.pauseAnimation()
                binding.lavWait3.pauseAnimation()

                // Example: setStage(3) at t=0 fills pbTow. At about 1000 ms step 3's wait
                // animation starts. At about 2000 ms step 3 shows n5 and onComplete fires.
                handler.postDelayed({
                    advanceToStageThree()

                }, 1000L)
            }
        }
    }

    private fun advanceToStageTwo() {
        // Hides the icon so the wait animation takes its place.
        binding.ivStatus2.visibility = View.GONE
        binding.lavWait2.visibility = visibility
        binding.lavWait2.playAnimation()
    }

    private fun advanceToStageThree() {
        binding.ivStatus3.visibility = View.GONE
        binding.lavWait3.visibility = visibility
        binding.lavWait3.playAnimation()
        scheduleCompletion()
    }
}
