/*
 * A bottom tab bar: a row of tabs with a one-pixel divider line, where each tab has an icon, a
 * title, a selection marker and a red dot. Tabs are added with addItem, and the order they are
 * added in gives the index used by the red-dot methods, by setDefaultItemSelect and by
 * itemSelected. A tap goes from the tab's click listener to onItemClicked, which highlights the
 * tab. The tab's own callback then passes it to handleItemSelect, which reports its index and dims
 * every other tab. On each measure the offered width is split evenly among the tabs.
 */
package net.jalvinex.wansviewplus.support.customview.bottomNavigation

import net.jalvinex.wansviewplus.util.gone
import net.jalvinex.wansviewplus.util.visible
import net.jalvinex.wansviewplus.support.tools.Logger
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import net.jalvinex.wansviewplus.R

class BottomNavigation(
        context: Context, attrs: AttributeSet?,
        defStyleAttr: Int
) :
    FrameLayout(context, attrs, defStyleAttr) {

    companion object {

        /**
         * Does nothing when the flag is false. Tabs are matched by their random itemName: the
         * match fires itemSelected with its position (for example, 2 for the third tab added), and
         * every other tab is restyled as unselected, so only one stays highlighted.
         */
        private fun handleItemSelect(i: BottomNavigation, select: Boolean, selectItem: String) {
            if (select) {
                i.items.forEachIndexed { index, item ->
                    if (item.itemName == selectItem) {
                        i.itemSelected?.invoke(index)
                    } else {
                        item.applySelection(false)
                    }
                }
            }
        }

        /**
         * Tapping a tab that is already chosen does nothing, so the callback fires only on a
         * change; the tab highlights itself first, so choose is already true when it is passed on.
         */
        private fun onItemClicked(item: BottomNavigationItem, it: View) {
            if (!item.choose) {
                item.applySelection(true)
                item.itemSelected?.invoke(item.choose, item.itemName)
            }
        }
    }

    /**
     * Receives the zero-based position of a newly tapped tab; while null, taps only restyle the
     * tabs.
     */
    var itemSelected: ((Int) -> Unit)? = null

    /**
     * Tabs kept in the order they were added; positions in this list are the indexes every public
     * method uses.
     */
    private val items = ArrayList<BottomNavigationItem>()
    lateinit var bottomRootView: LinearLayout

    init {
        initViews(context)
    }

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    /**
     * The root row is inflated with attachToRoot set to false and then added explicitly. The
     * divider's params are read after addView because that call gives it default FrameLayout
     * params, which are then changed in place to full width and 1 px high.
     */
    private fun initViews(context: Context) {
        bottomRootView = LayoutInflater.from(context)
                .inflate(R.layout.layout_bottom_root, this, false) as LinearLayout
        addView(bottomRootView)
        val divider = View(context)
        addView(divider)
        divider.setBackgroundColor(ContextCompat.getColor(context,R.color.colorE1E2E6))
        val params = divider.layoutParams
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = 1
    }

    private fun setChildWidth(width: Int) {
        Logger.infoTagged(
            "BottomNavigation",
            "BottomNavigation -->width:" + width + "    with：" + getWidth()
        )
        // Does nothing until an item exists. Integer division drops the remainder; for example
        // 1081 / 4 gives 270 per item, leaving 1 px unused.
        if (items.isEmpty()) return
        val childWidth = width / items.size
        items.forEach {
            // Assigning the params back makes the tab request a new layout with its new width.
            val childParams = it.itemRoot.layoutParams
            childParams.width = childWidth
            it.itemRoot.layoutParams = childParams
        }

    }

    /**
     * Each new tab starts unselected and sends its taps back into handleItemSelect for this bar.
     */
    fun addItem(titleStr: String, iconId: Int) {
        val item = BottomNavigationItem(context).apply {
            setItemTitle(titleStr)
            setItemIcon(iconId)
            applySelection(false)
            itemSelected = { isSelect: Boolean, selectItem: String ->
                handleItemSelect(this@BottomNavigation, isSelect, selectItem)
            }
        }
        attachItem(item)
    }

    private fun attachItem(item: BottomNavigationItem) {
        items.add(item)
        bottomRootView.addView(item.itemRoot)
        bottomRootView.invalidate()
    }

    inner class BottomNavigationItem(context: Context) : FrameLayout(context) {
        var itemRoot: View
        var choose: Boolean = false
        /**
         * Random 10-character key that handleItemSelect uses to find this tab.
         */
        val itemName = generateRandomString(10)
        var icon: ImageView
        var title: TextView
        var redPoint: View
        var selectColor: View

        init {
            itemRoot =
                LayoutInflater.from(context).inflate(R.layout.layout_bottom_item, this, false)
            title = itemRoot.findViewById(R.id.title) as TextView
            icon = itemRoot.findViewById(R.id.icon) as ImageView
            selectColor = itemRoot.findViewById(R.id.select_bottom)
            redPoint = itemRoot.findViewById(R.id.red_point)
            itemRoot.setOnClickListener {
                onItemClicked(this, it)
            }
        }

        fun setItemTitle(titleStr: String) {
            title.text = titleStr
        }

        fun setItemIcon(iconId: Int) {
            icon.setImageResource(iconId)
        }

        /**
         * Recolors the title and icon together, shows or hides the marker, and records the state
         * in choose, which onItemClicked checks.
         */
        fun applySelection(select: Boolean) {
            if (select) {
                title.setTextColor(ContextCompat.getColor(context, R.color.color0099ff))
                icon.setColorFilter(ContextCompat.getColor(context, R.color.color0099ff))
                selectColor.visible()
                choose = true
            } else {
                title.setTextColor(ContextCompat.getColor(context, R.color.color7E8997))
                icon.setColorFilter(ContextCompat.getColor(context, R.color.color7E8997))
                selectColor.gone()
                choose = false
            }
        }

        var itemSelected: ((Boolean, String) -> Unit)? = null

        fun showRedPoint() {
            redPoint.visible()
        }

        fun hideRedPoint() {
            redPoint.gone()
        }
    }

    /**
     * Picks length characters at random from a 62-character pool of upper-case letters, lower-case
     * letters and digits.
     */
    fun generateRandomString(length: Int): String {
        var random =
            ('A'..'Z') + ('a'..'z') + ('0'..'9')
        val randomString = (1..length)
            .map { random.random() }
            .joinToString("")
        return randomString
    }

    /**
     * Out-of-range indexes, including negative ones, are ignored here and in showItemRedPoint.
     */
    fun hideItemRedPoint(i: Int) {
        if (i < items.size && i >= 0) {
            items[i].hideRedPoint()
        }
    }

    fun showItemRedPoint(i: Int) {
        if (i < items.size && i >= 0) {
            items[i].showRedPoint()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        Logger.infoTagged("BottomNavigation", "BottomNavigation  onMeasure -->width:" + width)
        setChildWidth(width)
    }

    /**
     * Only restyles the tab: itemSelected is not called and other tabs are not cleared. Invalid
     * indexes are ignored.
     */
    fun setDefaultItemSelect(i:Int){
        if (i < items.size && i >= 0) {
            items[i].applySelection(true)
        }
    }
}
