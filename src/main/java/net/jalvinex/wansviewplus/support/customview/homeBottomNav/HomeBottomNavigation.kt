/*
 * Bottom tab bar built as a horizontal row of equal-width tab items, each backed by a TabHolder in
 * an insertion-ordered map keyed by HomeTab. setTabs matches the holders and the child order to a
 * spec list, then restores or picks a selection. selectTab restyles every holder and calls
 * onTabSelected only when asked to notify. setTabIndicator and clearTabContent add or remove a dot
 * badge. orientationMode is read only when holders or dots are created, so it must be set before
 * setTabs; holders that already exist keep their layout.
 */
package net.jalvinex.wansviewplus.support.customview.homeBottomNav

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.home.HomeTab
import net.jalvinex.wansviewplus.main.home.LiveViewState
import net.jalvinex.wansviewplus.util.DensityUtils
import net.jalvinex.wansviewplus.main.home.TabSpec

class HomeBottomNavigation @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    enum class OrientationMode {
        VERTICAL,
        HORIZONTAL
    }

    var orientationMode: OrientationMode = OrientationMode.VERTICAL

    private val tabContainer = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
    }

    /**
     * Same keys as the tab items in the bar; selectTab iterates the values to restyle each tab.
     */
    private val tabHolders = linkedMapOf<HomeTab, TabHolder>()
    /**
     * Null before the first setTabs call and after the selected tab is removed.
     */
    private var currentTab: HomeTab? = null

    /**
     * Fired only for notify = true, which item clicks pass and setTabs does not.
     */
    var onTabSelected: ((HomeTab) -> Unit)? = null

    init {
        setBackgroundColor(ContextCompat.getColor(context, R.color.k0))
        elevation = DensityUtils.dp2px(context, 8f).toFloat()
        addView(
            tabContainer,
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
        )
    }

    fun setTabs(specs: List<TabSpec>) {
        // An empty list changes nothing, so the existing tabs stay.
        if (specs.isEmpty()) {
            return
        }
        val targetTabs = specs.map { it.tab }.toSet()

        // Drop tabs that are no longer in the new spec list.
        val removedOrder = tabHolders.keys.toList().filter { it !in targetTabs }
        removedOrder.forEach { removingTab ->
            tabHolders.remove(removingTab)?.let { tabContainer.removeView(it.rootView) }
            if (currentTab == removingTab) {
                currentTab = null
            }
        }

        // Create or update holders and put their views in spec order.
        specs.forEachIndexed { index, spec ->
            val holder = tabHolders[spec.tab]
            if (holder == null) {
                tabHolders[spec.tab] = createTabHolder(spec)
            } else {
                // Only the spec and label are updated here; icons and colors are refreshed by the
                // selectTab call at the end.
                holder.spec = spec
                holder.labelView.text = spec.label
            }

            val targetView = tabHolders[spec.tab]!!.rootView
            val currentChild = tabContainer.getChildAt(index)
            // Moves only misplaced views. Example: children [A, C] after B is dropped, with specs
            // [C, A], moves C to index 0, and A is then already at index 1.
            if (currentChild !== targetView) {
                tabContainer.removeView(targetView)
                // Width 0 with weight 1 gives every tab an equal share of the bar.
                tabContainer.addView(targetView, index, LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
            }
        }

        val active = currentTab
        // Keeps the previous selection if that tab survived; otherwise the first spec's tab is
        // selected.
        val finalTab = if (active != null && tabHolders.containsKey(active)) active else specs.first().tab
        selectTab(finalTab, notify = false)
    }

    fun getCurrentTab(): HomeTab? = currentTab

    fun hasTab(tab: HomeTab): Boolean = tabHolders.containsKey(tab)

    fun getTabView(tab: HomeTab): View? = tabHolders[tab]?.rootView

    /**
     * Resets the stored indicator too, so a later setTabIndicator adds a dot again.
     */
    fun clearTabContent(tab: HomeTab) {
        val holder = tabHolders[tab] ?: return
        holder.indicatorContainer.removeAllViews()
        holder.indicatorContainer.visibility = GONE
        holder.indicator = null
    }

    fun setTabIndicator(tab: HomeTab, state: LiveViewState) {
        val holder = tabHolders[tab] ?: return
        // Skips when a dot is already shown, so a second dot view is never stacked.
        if (isSameIndicator(holder.indicator, state)) return
        holder.indicatorContainer.removeAllViews()
        when (state) {
            LiveViewState.Indicator.Dot -> {
                // The dot is 6dp in vertical mode and 4dp in horizontal mode.
                val dotDpSize = if (orientationMode == OrientationMode.VERTICAL) {
                    VERTICAL_DOT_SIZE_DP
                } else {
                    HORIZONTAL_DOT_SIZE_DP
                }
                val dotSize = DensityUtils.dp2px(context, dotDpSize)
                val dot = View(context).apply {
                    setBackgroundResource(R.drawable.b9)
                }
                holder.indicatorContainer.addView(dot, FrameLayout.LayoutParams(dotSize, dotSize))
                holder.indicatorContainer.visibility = VISIBLE
                holder.indicator = state
            }
        }
    }

    fun isSameIndicator(old: LiveViewState?, indicator: LiveViewState?): Boolean {
        // True only when both are Dot; a null old state always returns false.
        return (old == LiveViewState.Indicator.Dot) && (indicator == LiveViewState.Indicator.Dot)
    }

    fun selectTab(tab: HomeTab, notify: Boolean) {
        // Unknown tabs are ignored. Selecting the current tab again still restyles all tabs and,
        // with notify, fires the callback.
        if (tabHolders[tab] == null) return
        currentTab = tab
        tabHolders.values.forEach { holder ->
            updateTabAppearance(holder, selected = holder.tab == tab)
        }
        if (notify) {
            onTabSelected?.invoke(tab)
        }
    }

    fun createTabHolder(spec: TabSpec): TabHolder {
        val layoutId = when (orientationMode) {
            OrientationMode.VERTICAL -> R.layout.p6
            OrientationMode.HORIZONTAL -> R.layout.o6
        }
        // Inflated with attachToRoot false; setTabs adds the view at its index.
        val itemView = LayoutInflater.from(context).inflate(layoutId, tabContainer, false)
        val tab = spec.tab
        val iconView = itemView.findViewById<ImageView>(R.id.be)
        val labelView = itemView.findViewById<TextView>(R.id.BA)
        val indicatorContainer = itemView.findViewById<FrameLayout>(R.id.U5)
        // Nullable because an item layout may lack this view; it is then skipped in
        // updateTabAppearance.
        val selectedView = itemView.findViewById<View?>(R.id.pC)

        labelView.text = spec.label

        val holder = TabHolder(
            tab = tab,
            rootView = itemView,
            iconView = iconView,
            labelView = labelView,
            indicatorContainer = indicatorContainer,
            selectedView = selectedView,
            spec = spec
        )
        itemView.setOnClickListener {
            selectTab(spec.tab, true)
        }
        return holder
    }

    fun updateTabAppearance(holder: TabHolder, selected: Boolean) {
        val spec = holder.spec
        val labelColor = ContextCompat.getColor(context, if (selected) R.color.m else R.color.T)
        // Tabs with a dedicated selected icon swap drawables; others are tinted with the label color.
        if (spec.selectedIconRes != 0) {
            // Clears any tint left from an earlier spec that had no selected icon.
            holder.iconView.imageTintList = null
            holder.iconView.setImageResource(if (selected) spec.selectedIconRes else spec.unselectedIconRes)
        } else {
            holder.iconView.setImageResource(spec.unselectedIconRes)
            holder.iconView.imageTintMode = PorterDuff.Mode.SRC_IN
            holder.iconView.imageTintList = ColorStateList.valueOf(labelColor)
        }
        holder.labelView.setTextColor(labelColor)
        holder.selectedView?.visibility = if (selected) VISIBLE else GONE
    }

    /**
     * spec is replaced by setTabs; indicator records which badge is shown, or null when none is.
     */
    class TabHolder(
        val tab: HomeTab,
        val rootView: View,
        val iconView: ImageView,
        val labelView: TextView,
        val indicatorContainer: FrameLayout,
        val selectedView: View?,
        var spec: TabSpec,
        var indicator: LiveViewState? = null
    )

    companion object {
        /**
         * Dot sizes in dp, converted to pixels when a dot is added.
         */
        private const val VERTICAL_DOT_SIZE_DP = 6f
        private const val HORIZONTAL_DOT_SIZE_DP = 4f
    }
}
