package net.jalvinex.wansviewplus.support.customview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.util.Property
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import net.jalvinex.universal.R
import net.jalvinex.wansviewplus.util.DensityUtils

/**
 * Full-screen visitor call view that draws a white page with title, device name, tips and
 * countdown text, plus decline and accept buttons; it draws everything itself in onDraw, places
 * the buttons in onLayout and hit-tests them in onTouchEvent.
 */
class VisitorCallView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val title: String
    private val tips: String
    private val acceptLabel: String
    private val declineLabel: String
    private val acceptIcon: BitmapDrawable
    private val declineIcon: BitmapDrawable
    /**
     * Drawn centred under the tips line; assigning it does not call invalidate, so new text shows
     * on the next draw, and an empty string draws nothing.
     */
    var textDeclineTime = ""
    var textDeviceName = ""
    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
    /**
     * Set in onMeasure to a 16:9 band of the width, for example 1080 px wide gives 607.5; onDraw
     * leaves this gap between the title and the device name.
     */
    private var contentHeight: Float = 0.toFloat()
    /**
     * Both rects are only assigned in onLayout, and onDraw and onTouchEvent read them, so neither
     * may run before the first layout.
     */
    private lateinit var acceptRectF: RectF
    private lateinit var declineRectF: RectF

    /**
     * Radius of the XOR circle; it starts at half of contentHeight and the accept animation grows
     * it.
     */
    private var radius: Float = 0.toFloat()

    /**
     * Kept so that a second accept tap while the animation runs is ignored.
     */
    private var acceptAnimator: ObjectAnimator? = null

    init {
        title = resources.getText(R.string.home_visitor_call).toString()
        tips = resources.getText(R.string.home_visitor_call_tips).toString()
        acceptLabel = resources.getText(R.string.home_visitor_call_accept).toString()
        declineLabel = resources.getText(R.string.home_visitor_call_decline).toString()
        acceptIcon = ContextCompat.getDrawable(context, R.mipmap.ic_call_accept) as BitmapDrawable
        declineIcon = ContextCompat.getDrawable(context, R.mipmap.ic_call_decline) as BitmapDrawable
        circlePaint.color = ContextCompat.getColor(context, R.color.gray_first)
        textPaint.color = ContextCompat.getColor(context, R.color.gray_second)
    }

    /**
     * Order matters: onAccept may set accepted through the BackCallback wrapper, so accepted is
     * read only after that call, and the microphone and preview start only for an accepted call.
     */
    private fun playAcceptAnimation() {
        if (acceptAnimator?.isRunning == true) {
            return
        }
        // onBack is lateinit, so this throws if neither setOnBack nor a direct assignment ran
        // first.
        onBack.onAccept()
        if (!accepted) {
            return
        }
        onMic?.invoke(true)
        if (supportVideo) {
            onPreview?.invoke(true)
        }
        val objectAnimator = ObjectAnimator()
        acceptAnimator = objectAnimator
        objectAnimator.target = this
        objectAnimator.setProperty(object : Property<VisitorCallView, Float>(Float::class.java, "radius") {
            override fun get(view: VisitorCallView): Float = view.radius
            override fun set(view: VisitorCallView, value: Float) = view.setRadius(value)
        })
        objectAnimator.duration = 2000
        // Animates from the current radius to the view's diagonal, for example sqrt(1080² + 1920²)
        // ≈ 2203 px; no two points in the view are farther apart than that, so the final circle
        // covers all of it.
        objectAnimator.setFloatValues(radius, (Math.sqrt(width.toDouble() * width + height.toDouble() * height)).toFloat())
        objectAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
                // reset does not restore visibility, so showing the view again is up to the
                // caller.
                visibility = View.GONE
            }
        })
        objectAnimator.start()
    }

    // Setter driven by the "radius" property animation
    private fun setRadius(radius: Float) {
        this.radius = radius
        invalidate()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        if (canvas != null) {
            canvas.drawColor(ContextCompat.getColor(context, R.color.white))
            val fontMetrics = textPaint.fontMetricsInt
            // Uses the paint's metrics from before the next line sets 18sp; for top -40 and bottom
            // 10 it gives 25 + 40 = 65 px, which is used as a line step in the stacked dy values
            // below.
            val baseline = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top
            textPaint.textSize = DensityUtils.sp2px(context, 18).toFloat()
            var bounds = textPaint.measureText(title)
            // Centres the text; a 300 px title in a 1080 px view starts at x = 390.
            var dx = (width - bounds) / 2
            var dy = DensityUtils.dp2px(context, 74).toFloat()
            canvas.drawText(title, dx, dy.toFloat(), textPaint)

            textPaint.textSize = DensityUtils.sp2px(context, 20).toFloat()
            bounds = textPaint.measureText(textDeviceName)
            dx = (width - bounds) / 2
            // Stacks below the title: the 74dp title line, one baseline step, then 16dp, the
            // contentHeight band and another 16dp, so the device name sits under the content area.
            dy = (DensityUtils.dp2px(context, 74) + baseline + DensityUtils.dp2px(context, 16) + contentHeight + DensityUtils.dp2px(context, 16)).toFloat()
            canvas.drawText(textDeviceName, dx, dy.toFloat(), textPaint)

            textPaint.textSize = DensityUtils.sp2px(context, 14).toFloat()
            bounds = textPaint.measureText(tips)
            dx = (width - bounds) / 2
            dy = (DensityUtils.dp2px(context, 74) + baseline + DensityUtils.dp2px(context, 16) + contentHeight + DensityUtils.dp2px(context, 16) + DensityUtils.dp2px(context, 14) + baseline).toFloat()
            canvas.drawText(tips, dx, dy.toFloat(), textPaint)

            textPaint.textSize = DensityUtils.sp2px(context, 16).toFloat()
            bounds = textPaint.measureText(textDeclineTime)
            dx = (width - bounds) / 2
            dy = (DensityUtils.dp2px(context, 74) + baseline + DensityUtils.dp2px(context, 16) + contentHeight + DensityUtils.dp2px(context, 16) + DensityUtils.dp2px(context, 14) + baseline + DensityUtils.dp2px(context, 16) + baseline).toFloat()
            canvas.drawText(textDeclineTime, dx, dy.toFloat(), textPaint)

            circlePaint.color = ContextCompat.getColor(context, R.color.red_dot)
            // Filled 40dp-radius circle centred on the 48dp decline rect, so it reaches 16dp
            // beyond the icon on every side.
            canvas.drawCircle((declineRectF.left + (declineRectF.right - declineRectF.left) / 2), (declineRectF.top + (declineRectF.bottom - declineRectF.top) / 2), DensityUtils.dp2px(context, 40).toFloat(), circlePaint)
            var sourceRect: Rect? = null
            // A null source rect draws the whole bitmap scaled into declineRectF.
            canvas.drawBitmap(declineIcon.bitmap, sourceRect, declineRectF, circlePaint)

            textPaint.textSize = DensityUtils.sp2px(context, 14).toFloat()
            bounds = textPaint.measureText(declineLabel)
            dx = (declineRectF.left + (declineRectF.right - declineRectF.left) / 2 - bounds / 2)
            dy = (declineRectF.bottom + DensityUtils.dp2px(context, 36)).toFloat()
            canvas.drawText(declineLabel, dx, dy.toFloat(), textPaint)

            circlePaint.color = ContextCompat.getColor(context, R.color.colorPrimary)
            canvas.drawCircle((acceptRectF.left + (acceptRectF.right - acceptRectF.left) / 2), (acceptRectF.top + (acceptRectF.bottom - acceptRectF.top) / 2), DensityUtils.dp2px(context, 40).toFloat(), circlePaint)
            canvas.drawBitmap(acceptIcon.bitmap, sourceRect, acceptRectF, circlePaint)

            textPaint.textSize = DensityUtils.sp2px(context, 14).toFloat()
            bounds = textPaint.measureText(acceptLabel)
            dx = (acceptRectF.left + (acceptRectF.right - acceptRectF.left) / 2 - bounds / 2)
            dy = (acceptRectF.bottom + DensityUtils.dp2px(context, 36)).toFloat()
            canvas.drawText(acceptLabel, dx, dy.toFloat(), textPaint)

            // XOR circle whose radius grows during the accept animation
            circlePaint.color = ContextCompat.getColor(context, R.color.colorPrimary)
            // drawColor made every pixel opaque, so XOR with an opaque circle leaves its area
            // transparent; the circle is a hole onto whatever lies behind the view, and the
            // growing radius widens it.
            circlePaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.XOR)
            canvas.drawCircle(width / 2f,
                    DensityUtils.dp2px(context, 90) + (contentHeight / 2), radius, circlePaint)
            // Cleared so the next draw paints its circles normally.
            circlePaint.xfermode = null
        }
    }

    @SuppressLint("DrawAllocation")
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Accept icon is a 48dp square whose right edge is 64dp from the right side and whose top
        // is 196dp above the bottom; at density 3 in 1080×1920 that is left 744, right 888, top
        // 1332, bottom 1476.
        val acceptRight = width - DensityUtils.dp2px(context, 48) - DensityUtils.dp2px(context, 16)
        val acceptLeft = acceptRight - DensityUtils.dp2px(context, 48)
        val acceptTop = height - DensityUtils.dp2px(context, 100) - DensityUtils.dp2px(context, 48) - DensityUtils.dp2px(context, 48)
        val acceptBottom = acceptTop + DensityUtils.dp2px(context, 48)
        acceptRectF = RectF(acceptLeft.toFloat(), acceptTop.toFloat(), acceptRight.toFloat(), acceptBottom.toFloat())

        // Decline mirrors it, 64dp from the left: 192 to 336 px at density 3.
        val declineLeft = DensityUtils.dp2px(context, 64)
        val declineRight = declineLeft + DensityUtils.dp2px(context, 48)
        val declineTop = height - DensityUtils.dp2px(context, 100) - DensityUtils.dp2px(context, 48) - DensityUtils.dp2px(context, 48)
        val declineBottom = declineTop + DensityUtils.dp2px(context, 48)
        declineRectF = RectF(declineLeft.toFloat(), declineTop.toFloat(), declineRight.toFloat(), declineBottom.toFloat())
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // 16:9 height from the width; it needs measuredWidth, so it is computed after
        // super.onMeasure.
        contentHeight = (measuredWidth * 9.0f) / 16
        // setRadius also invalidates, so every measure puts the circle back to half the content
        // height.
        setRadius(contentHeight / 2)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Only the first touch-down is handled here; moves and ups go to the default handling.
        if (event == null || event.action != MotionEvent.ACTION_DOWN) {
            return super.onTouchEvent(event)
        }
        val x = event.x
        val y = event.y
        // Strict comparisons, so a touch exactly on an edge misses; the hit area is the 48dp icon
        // rect, not the larger 40dp-radius circle.
        if ((x > declineRectF.left && x < declineRectF.right) && (y > declineRectF.top && y < declineRectF.bottom)) {
            onBack.onDecline()
            return true
        }
        if ((x > acceptRectF.left && x < acceptRectF.right) && (y > acceptRectF.top && y < acceptRectF.bottom)) {
            playAcceptAnimation()
        }
        // Any touch-down is consumed, even outside both buttons, so views behind this one get
        // none.
        return true
    }

    interface ActionListener {
        fun onAccept()
        fun onDecline()
    }

    /**
     * Must be set, directly or through setOnBack, before any accept or decline touch.
     */
    lateinit var onBack: ActionListener
    lateinit var decline: () -> Unit
    lateinit var accept: () -> Unit

    /**
     * onBackRequested runs when the call is accepted; false keeps the call screen as it is.
     * onBackConfirmed runs when the call is declined or left unanswered.
     */
    interface BackCallback {
        fun onBackRequested(): Boolean
        fun onBackConfirmed()
    }

    // Stays true with a plain ActionListener, which cannot hold the call screen.
    private var accepted = true
    private var supportVideo = false
    private var onMic: ((Boolean) -> Unit)? = null
    private var onPreview: ((Boolean) -> Unit)? = null

    /**
     * Wraps the callback so that onAccept stores onBackRequested's result in accepted, which
     * playAcceptAnimation reads right after the call.
     */
    fun setOnBack(callback: BackCallback) {
        onBack = object : ActionListener {
            override fun onAccept() {
                accepted = callback.onBackRequested()
            }

            override fun onDecline() {
                callback.onBackConfirmed()
            }
        }
    }

    /** With video, accepting the call also starts the phone camera preview. */
    fun setSupportVideo(support: Boolean) {
        supportVideo = support
    }

    /** Told true when the call is accepted, to open the microphone. */
    fun setOnMic(listener: (Boolean) -> Unit) {
        onMic = listener
    }

    /** Told true when a call with video is accepted, to show the phone camera preview. */
    fun setOnPreview(listener: (Boolean) -> Unit) {
        onPreview = listener
    }

    /** Readies the view for a new call: no countdown text, the circle back to the content size. */
    fun reset() {
        // Same starting radius as onMeasure sets, so a half-run or finished animation begins again
        // from half the content height.
        accepted = true
        textDeclineTime = ""
        setRadius(contentHeight / 2)
    }

    /** Accepts the call again, as the accept button does, once the missing permissions were granted. */
    fun start() {
        // Goes through the same guards: nothing starts while an animation runs, and nothing past
        // the callback runs if onBackRequested returns false again.
        playAcceptAnimation()
    }
}
