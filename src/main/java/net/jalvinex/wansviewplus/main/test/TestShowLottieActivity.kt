/*
 * Previews Lottie animations stored as JSON assets, one at a time. onCreate builds animationFiles
 * from the asset root, wires the previous and next buttons to the companion helpers, and shows the
 * animation at index. Each helper moves index with wrap-around and then calls
 * showCurrentAnimation, which reloads the view and the label from that entry.
 */
package net.jalvinex.wansviewplus.main.test

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import net.jalvinex.wansviewplus.databinding.ActivityShowLottieTestBinding
import net.jalvinex.wansviewplus.support.tools.Logger
class TestShowLottieActivity : AppCompatActivity() {

    lateinit var binding: ActivityShowLottieTestBinding

    /**
     * Position in animationFiles of the animation on screen; only the companion helpers change it.
     */
    var index = 0
    var animationFiles: MutableList<String> = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        binding = ActivityShowLottieTestBinding.inflate(layoutInflater)
        setContentView(binding.root)
        loadAnimationList()

        binding.btnPer.setOnClickListener {
            showPrevious(this, it)
        }

        binding.btnNext.setOnClickListener {
            showNext(this, it)
        }
        showCurrentAnimation()
    }

    companion object {
        fun showNext(activity: TestShowLottieActivity, view: View) {
            // Wraps past the end. With three files, index 2 goes to 0; otherwise index advances by
            // one.
            if (activity.index == activity.animationFiles.size - 1) {
                activity.index = 0
            } else {
                activity.index++
            }
            activity.showCurrentAnimation()
        }

        fun showPrevious(activity: TestShowLottieActivity, view: View) {
            // Wraps before the start. With three files, index 0 goes to 2.
            if (activity.index == 0) {
                activity.index = activity.animationFiles.size - 1
            } else {
                activity.index--
            }
            activity.showCurrentAnimation()
        }
    }

    private fun showCurrentAnimation() {
        val lottieView = binding.lavAnimation
        // The running animation is paused, then the asset file name is swapped in and played, and
        // the same name is shown as the label.
        lottieView.pauseAnimation()
        lottieView.setAnimation(animationFiles[index])
        lottieView.playAnimation()
        binding.tvName.setText(animationFiles[index])
    }

    fun loadAnimationList() {
        // Lists file names at the asset root; a null result leaves animationFiles empty.
        val files = assets.list("")

        files?.let {
            val filesWithoutExtension = mutableListOf<String>()
            for (file in it) {
                // Keeps only .json assets whose names contain none of the listed substrings, so
                // those other JSON assets are not offered as animations.
                if (file.endsWith(".json") && !file.contains("grs")  && !file.contains("default_camera") && !file.contains("TimeZone") && !file.contains("countrycode") && !file.contains("permission_switch") && !file.contains("sfpconfig") ) {
                    filesWithoutExtension.add(file)
                }
            }

            for (file in filesWithoutExtension) {
                Logger.debug("Lottie", file)
                animationFiles.add(file)
            }
        }
    }
}
