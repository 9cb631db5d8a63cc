/*
 * Places children left to right in rows, wrapping when the next child would pass the content
 * width. Each tapped child is reported to childItemOnClick with its position. onMeasure rebuilds
 * rows and rowHeights and totals needWidth and needHeight. onLayout and the enable helpers read
 * those lists, so they reflect only the last measure pass.
 */
package net.jalvinex.wansviewplus.support.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import kotlin.math.max
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.util.DensityUtils

/**
 * The shorter constructors pass null attrs and a 0 style.
 */
class FlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
) :
    ViewGroup(context, attrs, defStyleAttr) {

    private val rows = arrayListOf<List<View>>()
    private val rowHeights = arrayListOf<Int>()
    var mHorizontalSpacing: Int = DensityUtils.dp2px(context, 10f)
    var mVerticaSpacing: Int = DensityUtils.dp2px(context, 8f)
    /**
     * needHeight adds one vertical spacing per row, including the last row.
     */
    var needHeight: Int = 0
    var needWidth: Int = 0
    var childItemOnClick: ChildItemClickListener? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context) : this(context, null)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        rows.clear()
        rowHeights.clear()
        needHeight = 0
        var lineChildren = ArrayList<View>()
        var lineWidthUsed = 0
        var lineHeight = 0
        needWidth = 0

        //计算行高
        val selfWidth = MeasureSpec.getSize(widthMeasureSpec)
        // The width that children may use. It is 0 when padding fills the width, and then every
        // child after the first in a row fails the fit test, so each child gets its own row.
        val selfWidthMode = MeasureSpec.getMode(widthMeasureSpec)
        val selfHeight = MeasureSpec.getSize(heightMeasureSpec)
        val selfHeightMode = MeasureSpec.getMode(heightMeasureSpec)
        val childMaxWidth =
            max(selfWidth - this.paddingLeft - this.paddingRight, 0)
        for (i in 0 until this.childCount) {
            val mChild = getChildAt(i)
            val childLp = mChild.layoutParams
            val childWidthSpec =
                getChildMeasureSpec(widthMeasureSpec, this.paddingLeft + this.paddingRight, childLp.width)
            val childHeightSpec = getChildMeasureSpec(
                heightMeasureSpec,
                this.paddingTop + this.paddingBottom,
                childLp.height
            )
            mChild.measure(childWidthSpec, childHeightSpec)

            var childWidth = mChild.measuredWidth
            val childHeight = mChild.measuredHeight


            // A child wider than the content width is measured again with AT_MOST so it can shrink
            // to fit.
            if (childWidth > childMaxWidth && childMaxWidth > 0) {
                mChild.measure(
                    MeasureSpec.makeMeasureSpec(childMaxWidth, MeasureSpec.AT_MOST),
                    childHeightSpec
                )
                childWidth = mChild.measuredWidth
            }
            val horizontalPadding =
                if (lineChildren.isEmpty()) 0 else mHorizontalSpacing
            // Example: childMaxWidth 300, spacing 10 and widths 120, 120, 100. After two children
            // lineWidthUsed is 250, and 250 + 10 + 100 = 360 > 300, so the third child starts a
            // new row. The first child of a row is never wrapped, so even an over-wide child gets
            // a row.
            if (!lineChildren.isEmpty() && lineWidthUsed + horizontalPadding + childWidth > childMaxWidth) {

                // The row is copied because lineChildren is cleared and reused for the next row.
                val children = ArrayList<View>()
                children.addAll(lineChildren)
                rows.add(children)
                rowHeights.add(lineHeight)
                needHeight += mVerticaSpacing + lineHeight
                needWidth = max(needWidth, lineWidthUsed)
                lineChildren.clear()
                lineWidthUsed = 0
                lineHeight = 0
            }
            lineChildren.add(mChild)
            lineWidthUsed += if (lineChildren.size == 1) childWidth else childWidth + mHorizontalSpacing
            lineHeight = max(lineHeight, childHeight)
            // The last row is stored by reference, since lineChildren is no longer used after the
            // loop. With no children, rows stays empty and both sizes stay 0.
            if (i == this.childCount - 1 && lineChildren.size > 0) {
                rows.add(lineChildren)
                rowHeights.add(lineHeight)
                needHeight += mVerticaSpacing + lineHeight
                needWidth = max(needWidth, lineWidthUsed)
            }

        }


        // Outside EXACTLY mode the content size plus padding is used as it is, even above an AT_MOST limit.
        this.setMeasuredDimension(
            if (selfWidthMode == MeasureSpec.EXACTLY) selfWidth else needWidth + this.paddingLeft + this.paddingRight,
            if (selfHeightMode == MeasureSpec.EXACTLY) selfHeight else needHeight + this.paddingTop + this.paddingBottom
        )
    }


    /**
     * The l, t, r and b arguments are ignored. Positions come only from padding, measured sizes
     * and spacing. index runs across all rows, so position matches child order. Click listeners
     * are set again on every layout pass.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var left = this.paddingLeft
        var top = this.paddingTop

        val lineCount = rows.size
        var i = 0
        var index = 0
        while (i < lineCount) {
            val rowViews = rows[i]
            val lineHeight = rowHeights[i]
            for (childView in rowViews) {
                childView.layout(
                    left, top, left + childView.measuredWidth,
                    top + childView.measuredHeight
                )
                left += childView.measuredWidth
                left += mHorizontalSpacing //margin
                val currentIndex = index
                childView.setOnClickListener {
                    childItemOnClick?.onItemClick(currentIndex, childView)

                }
                index++

            }

            left = this.paddingLeft
            i++
            top += lineHeight + mVerticaSpacing

        }
    }

    /**
     * Affects only children in rows from the last measure. Non-TextView children get only the
     * background change.
     */
    fun setItemsEnabled() {
        for (vs in rows) {
            for (child in vs) {
                child.setBackgroundResource(R.color.flow_item_bg_enabled)
                if (child is TextView) {
                    child.isEnabled = true
                    child.setTextColor(ContextCompat.getColor(context, R.color.flow_item_text_enabled))
                }
            }
        }
    }

    fun setItemsDisabled() {
        for (vs in rows) {
            for (child in vs) {
                child.setBackgroundResource(R.color.flow_item_bg_disabled)
                if (child is TextView) {
                    child.isEnabled = false
                    child.setTextColor(ContextCompat.getColor(context, R.color.flow_item_text_disabled))
                }
            }
        }
    }

    /**
     * Passes the enabled state to the children's background, text colour and enabled flag.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        if (enabled) {
            setItemsEnabled()
        } else {
            setItemsDisabled()
        }
    }

    interface ChildItemClickListener {
        fun onItemClick(position: Int, v: View)
    }

}
