/*
 * Shows one step of a guide as a full-screen overlay with a dimmed mask, a tooltip card with an
 * arrow, and a bottom panel of buttons. bindStep fills in the step's text, icon and buttons.
 * highlightTarget turns the target view's screen position into overlay coordinates, sizes a circle
 * around it, and passes that circle to the mask right away. Placing the tooltip and panel around
 * the circle is posted, and placing the arrow is posted again after the tooltip's layout params
 * change. Button clicks only forward to the onPrimaryClick and onSkipClick callbacks, so a click
 * does nothing while its callback is null.
 */
package net.jalvinex.wansviewplus.support.customview.guide

import android.content.Context
import android.graphics.RectF
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import kotlin.math.max
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.util.DensityUtils


class GuideSpotlightOverlayView(context: Context) : FrameLayout(context) {

    private val maskView: SpotlightMaskView
    private val tooltipContainer: LinearLayout
    private val titleView: TextView
    private val descriptionView: TextView
    private val iconView: ImageView
    private val arrowView: ImageView
    private val bottomPanel: LinearLayout
    private val skipButton: TextView
    private val primaryButton: TextView
    /**
     * Added to every spotlight radius in pixels.
     */
    private val highlightPadding = DensityUtils.dp2px(context, 2).toFloat()
    /**
     * Vertical gap in pixels between the circle and the tooltip.
     */
    private val tooltipGap = DensityUtils.dp2px(context, 12)
    /**
     * Vertical gap in pixels above the bottom panel.
     */
    private val bottomPanelGap = DensityUtils.dp2px(context, 16)

    var onPrimaryClick: (() -> Unit)? = null

    var onSkipClick: (() -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.n6, this, true)
        maskView = findViewById(R.id.cr)
        tooltipContainer = findViewById(R.id.pj)
        titleView = findViewById(R.id.Fw)
        descriptionView = findViewById(R.id.Ew)
        iconView = findViewById(R.id.Zd)
        arrowView = findViewById(R.id.cg)
        bottomPanel = findViewById(R.id.ph)
        skipButton = findViewById(R.id.e3)
        primaryButton = findViewById(R.id.x2)

        skipButton.setOnClickListener {
            onSkipClick?.invoke()
        }
        primaryButton.setOnClickListener {
            onPrimaryClick?.invoke()
        }
        // A third view from the layout fires the same callback as the primary button.
        findViewById<View>(R.id.o7).setOnClickListener {
            onPrimaryClick?.invoke()
        }
    }

    /**
     * Changes content only and moves nothing; call highlightTarget to place the tooltip for the
     * new step.
     */
    fun bindStep(step: GuideStep) {
        titleView.text = step.title
        descriptionView.text = step.description
        iconView.setImageResource(step.iconRes)
        primaryButton.text = step.primaryLabel
        // GONE rather than INVISIBLE, so the hidden skip button takes no space in the panel.
        skipButton.visibility = if (step.showSkip) VISIBLE else GONE
    }

    /**
     * The mask updates at once, but positioning is posted so it runs after pending layout, when
     * this overlay's width and height are set.
     */
    fun highlightTarget(targetView: View) {
        val targetRect = RectF(targetView.getTargetRect())
        val radius = targetRect.calculateHighlightRadius()
        maskView.setSpotlight(targetRect, radius)
        post {
            positionTooltip(targetRect, radius)
        }
    }

    // Bounds of the view relative to this overlay.
    fun View.getTargetRect(): RectF {
        val location = IntArray(2)
        val rootLocation = IntArray(2)
        getLocationOnScreen(location)
        this@GuideSpotlightOverlayView.getLocationOnScreen(rootLocation)
        // Example: target at screen (100, 400) with the overlay at (0, 80) gives left 100, top
        // 320.
        val left = (location[0] - rootLocation[0]).toFloat()
        val top = (location[1] - rootLocation[1]).toFloat()
        return RectF(left, top, left + width, top + height)
    }

    fun RectF.calculateHighlightRadius(): Float {
        // Half the longer side, scaled to 80%. At density 3, a 200×100 px target gives 100 × 0.8 +
        // 6 = 86 px, so the corners of a wide target fall outside the circle.
        val targetRadius = max(width(), height()) / 2f
        return targetRadius * 0.80f + highlightPadding
    }

    fun positionTooltip(targetRect: RectF, radius: Float) {
        tooltipContainer.visibility = VISIBLE
        bottomPanel.visibility = VISIBLE

        // Uses the margins the container has now, which are the layout's on the first call and the
        // 24dp ones set below after that.
        val maxWidth = width - getHorizontalMargins(tooltipContainer)
        // The exact width makes the text wrap, so measuredHeight is the real tooltip height before
        // it is placed.
        tooltipContainer.measure(
            MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY),
            MeasureSpec.UNSPECIFIED
        )
        bottomPanel.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)

        val tooltipHeight = tooltipContainer.measuredHeight
        // The circle's vertical extent is used rather than the rectangle's, because the circle is
        // what the mask shows.
        val highlightTop = targetRect.centerY() - radius
        val highlightBottom = targetRect.centerY() + radius
        // Place the tooltip above the highlight, or below it (with a flipped arrow) when there is no room.
        var tooltipTop = (highlightTop - tooltipHeight - tooltipGap).toInt()
        // Example: highlightTop 150, height 200 and gap 36 give −86, which is above paddingTop, so
        // the tooltip goes to highlightBottom + 36.
        if (tooltipTop < paddingTop) {
            tooltipTop = (highlightBottom + tooltipGap).toInt()
            arrowView.rotation = 180f
        } else {
            arrowView.rotation = 0f
        }

        val tooltipMarginDp = 24
        val horizontalMargin = DensityUtils.dp2px(context, tooltipMarginDp)
        val tooltipLayoutParams = tooltipContainer.layoutParams as LayoutParams
        tooltipLayoutParams.leftMargin = horizontalMargin
        tooltipLayoutParams.rightMargin = horizontalMargin
        tooltipLayoutParams.topMargin = tooltipTop
        // With TOP gravity, topMargin acts as an absolute y inside the overlay.
        tooltipLayoutParams.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        tooltipContainer.layoutParams = tooltipLayoutParams

        // Posted so the arrow is placed after the new layout params take effect.
        tooltipContainer.post {
            positionArrow(horizontalMargin, targetRect)
        }

        // When the tooltip flipped below the circle, the panel goes under the tooltip; otherwise
        // it goes under the circle.
        val bottomPanelTop = if (tooltipTop >= highlightBottom) {
            tooltipTop + tooltipHeight + bottomPanelGap
        } else {
            (highlightBottom + bottomPanelGap).toInt()
        }
        val bottomPanelLayoutParams = bottomPanel.layoutParams as LayoutParams
        bottomPanelLayoutParams.leftMargin = 0
        bottomPanelLayoutParams.rightMargin = 0
        bottomPanelLayoutParams.topMargin = bottomPanelTop
        bottomPanelLayoutParams.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        bottomPanel.layoutParams = bottomPanelLayoutParams
    }

    fun getHorizontalMargins(view: View): Int {
        // Views without margin params count as having no margins.
        val marginLayoutParams = view.layoutParams as? MarginLayoutParams ?: return 0
        return marginLayoutParams.leftMargin + marginLayoutParams.rightMargin
    }

    // Shifts the arrow horizontally toward the target's center, kept within the tooltip bounds.
    fun positionArrow(tooltipMargin: Int, targetRect: RectF) {
        val arrowCenterFromTooltipLeft = if (arrowView.width > 0) {
            arrowView.width / 2f
        } else {
            // The 8dp fallback is used as the center offset while the arrow has no measured width
            // yet.
            DensityUtils.dp2px(context, DEFAULT_ARROW_WIDTH_DP).toFloat()
        }
        // Half the tooltip's width minus the arrow's half width and 12dp. Example: width 1080 and
        // margin 72 give 468 − 24 − 36 = 408.
        val maxArrowOffset = (width - tooltipMargin * 2) / 2f - arrowCenterFromTooltipLeft - DensityUtils.dp2px(context, 12).toFloat()
        // Measured from the overlay's center, which is also the tooltip's center given its equal
        // margins and centered gravity. A target center of 900 gives 360 and keeps it; 1050 gives
        // 510, which is clamped to 408.
        val targetCenterX = targetRect.centerX() - width / 2f
        arrowView.translationX = targetCenterX.coerceIn(-maxArrowOffset, maxArrowOffset)
    }

    companion object {
        private const val DEFAULT_ARROW_WIDTH_DP = 8
    }
}
