/*
 * Shows a guide animation over a given parent and removes itself when that animation is tapped.
 * attachTo positions the animation, records the parent and adds this view to it. onTouchEvent
 * swallows other touches and calls detach on an ACTION_DOWN inside the animation's bounds.
 */
package net.jalvinex.wansviewplus.support.customview

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import net.jalvinex.wansviewplus.databinding.LayoutCloudGuideBinding

class CloudGuideView @JvmOverloads constructor(context: Context) : FrameLayout(context) {

    private var binding = LayoutCloudGuideBinding.inflate(LayoutInflater.from(context), this, true)
    private var parentView: ViewGroup? = null

    /**
     * displayX and displayY become the animation's left and top margins in pixels. The cast fails
     * with ClassCastException unless cloudGuideAnim sits in a ConstraintLayout.
     */
    fun attachTo(view: ViewGroup, displayX: Int, displayY: Int) {
        val lp = binding.cloudGuideAnim.layoutParams
        val lpMarginLayoutParams = lp as ConstraintLayout.LayoutParams
        lpMarginLayoutParams.setMargins(
            displayX,
            displayY,
            0,
            0
        )
        binding.cloudGuideAnim.layoutParams = lpMarginLayoutParams
        parentView = view
        view.addView(this)
    }

    /**
     * With no recorded parent, both ?. calls do nothing, so calling this before attachTo has no
     * effect.
     */
    fun detach() {
        val pv = parentView
        if (pv?.indexOfChild(this) != -1) {
            pv?.removeView(this)
        }
    }


    /**
     * The animation's left, right, top and bottom are in this view's coordinates, as are event x
     * and y. Every other non-null event returns true, so touches never reach the views underneath.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.apply {
            val x = this.x
            val y = this.y
            if (this.action == MotionEvent.ACTION_DOWN && x > binding.cloudGuideAnim.left && x < binding.cloudGuideAnim.right && y > binding.cloudGuideAnim.top && y < binding.cloudGuideAnim.bottom) {
                detach()
                return super.onTouchEvent(this)
            }
            return true
        }
        return super.onTouchEvent(event)
    }

}
