/*
 * Makes a container draggable by scrolling its parent instead of moving itself. On release it
 * animates toward an edge with an 8 dp inset. During a drag, touch moves call parent.scrollBy. On
 * ACTION_UP an offset is computed and handed to a Scroller, and computeScroll applies the
 * Scroller's positions to the parent on each redraw until it finishes. Every method assumes the
 * parent is a non-null View.
 */
package net.jalvinex.wansviewplus.support.customview

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.Scroller
import net.jalvinex.wansviewplus.support.tools.Logger
open class FloatingLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * 8 dp converted to pixels, computed once on first use.
     */
    private val paddingValue: Int by lazy {
        computePaddingValue(context)
    }


    private val scroller: Scroller by lazy {
        createScroller(context)
    }

    companion object {
        /**
         * scrollTo(p, p) shifts the parent's content left and up by paddingValue pixels.
         */
        private fun scrollToPadding(view: FloatingLayout) {
            (view.parent as View?)!!.scrollTo(view.paddingValue, view.paddingValue)
        }

        private fun computePaddingValue(context: Context) =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                8f,
                context.resources.displayMetrics
            )
                .toInt()

        private fun createScroller(context: Context) = Scroller(context)

    }

    private var startX = 0
    private var startY = 0

    override fun computeScroll() {
        // Runs during drawing. While the Scroller still has offsets, invalidate schedules another
        // frame, so this keeps running until the animation ends.
        if (scroller.computeScrollOffset()) {
            (parent as View).scrollTo(scroller.currX, scroller.currY)
            invalidate()
        }
        super.computeScroll()
    }

    private var isClick = true
    private var startTime: Long = 0
    private var endTime: Long = 0
    /**
     * Event coordinates are relative to this view, which moves with the parent's scroll. So x -
     * startX is the increment since the last move, and negating it makes the view follow the
     * finger. The return value is taken from isClick: ACTION_DOWN sets it false, so down and move
     * events go to super. After ACTION_UP it is true only for presses longer than 100 ms, and then
     * the event is consumed.
     */
    override fun onTouchEvent(mv: MotionEvent): Boolean {
        val viewGroup = parent as View

        when (mv.action) {
            MotionEvent.ACTION_DOWN -> {

                // Stops a running snap animation so the drag starts from where the view is now.
                if (!scroller.isFinished) scroller.abortAnimation()

                startX = mv.x.toInt()
                startY = mv.y.toInt()
                isClick = false
                startTime = System.currentTimeMillis()
            }

            MotionEvent.ACTION_MOVE -> {

                viewGroup.scrollBy(-(mv.x - startX).toInt(), -(mv.y - startY).toInt())

            }

            MotionEvent.ACTION_UP -> {


                // The cast requires MarginLayoutParams. Any margins are cleared so that position
                // comes from the parent's scroll alone.
                val params = this.layoutParams
                val mMarginParams = params as MarginLayoutParams
                if (mMarginParams.leftMargin != 0 || mMarginParams.topMargin != 0 || mMarginParams.rightMargin != 0 || mMarginParams.bottomMargin != 0 || mMarginParams.marginStart != 0 || mMarginParams.marginEnd != 0) {
                    mMarginParams.setMargins(0, 0, 0, 0)
                    mMarginParams.marginStart = 0
                    mMarginParams.marginEnd = 0
                    this.requestLayout()
                }


                endTime = System.currentTimeMillis()
                isClick = (endTime - startTime) > 100

                val parentWidth = viewGroup.width

                var viewX = viewGroup.scrollX
                var viewY = viewGroup.scrollY

                // The final parent scroll becomes (scrollX + dx, scrollY + dy).
                var dx = 0
                var dy = 0

                Logger.log(
                    "FloatingLayout",
                    "width:" + viewGroup.width + "      height:" + viewGroup.height
                )
                Logger.log("FloatingLayout", "ScrollX:" + viewX + "      ScrollY:" + viewY)
                // 靠左

                if (viewGroup.scrollX + (right - left) / 2 > parentWidth / 2) {
                    // Example: with left 0, width 200, parentWidth 1000 and scrollX 600, 600 + 100
                    // > 500 and scrollX > 0. So dx = -600 - p and the scroll ends at -p, where p
                    // is paddingValue. In the else branches the scroll ends at left + p, or at p
                    // when the midpoint test fails.
                    if (viewGroup.scrollX > 0) {
                        dx = left - viewGroup.scrollX - paddingValue
                    } else {
                        dx = left - viewGroup.scrollX + paddingValue
                    }
                }
                // 靠右
                else {
                    dx = -viewGroup.scrollX + paddingValue
                }

                // dy changes only when the view's top (top - scrollY) is at or above the parent's
                // top, or its bottom reaches the parent's height. The scroll then ends at top - p
                // or bottom - height + p. Otherwise the vertical scroll stays as it is.
                if (top - viewGroup.scrollY <= 0) {
                    dy = top - viewGroup.scrollY - paddingValue
                } else if (bottom - viewGroup.scrollY >= viewGroup.height) {
                    dy = bottom - viewGroup.scrollY - viewGroup.height + paddingValue
                }


                //启动动画
                Logger.log(
                    "FloatingLayout",
                    "" + parentWidth + ", " + left + ", " + right + ", " + viewGroup.scrollX + ", " + dx + ", " + viewGroup.scrollY + ", " + dy
                )
                // Animates over 1000 ms from the current scroll. invalidate starts the
                // computeScroll loop.
                scroller.startScroll(viewGroup.scrollX, viewGroup.scrollY, dx, dy, 1000)
                invalidate()
            }
        }
        return if (isClick) {
            true
        } else {
            super.onTouchEvent(mv)
        }
    }


    /**
     * Posting defers the jump until the parent's queued work has run. The !! throws if there is no
     * parent.
     */
    fun resetPosition() {
        (parent as View?)!!.post { scrollToPadding(this) }
    }


}
