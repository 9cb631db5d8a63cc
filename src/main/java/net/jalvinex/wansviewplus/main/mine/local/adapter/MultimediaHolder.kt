/*
 * Binds one timeline cell of MultimediaAdapter according to its view type. Body cells load their
 * image and either toggle a check or open a pager. In each title pair, only the left cell shows
 * the formatted date. Placeholders get no binding. The Factory inflates the layout whose resource
 * ID is the view type, so the adapter's IDs and these layouts must match.
 */
package net.jalvinex.wansviewplus.main.mine.local.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import net.jalvinex.universal.R
import net.jalvinex.wansviewplus.util.ImageLoader
import net.jalvinex.wansviewplus.util.TimeUtils
import net.jalvinex.wansviewplus.main.mine.local.entity.ImageInfo
import net.jalvinex.wansviewplus.main.mine.local.image.ui.ImagePagerActivity
import net.jalvinex.wansviewplus.main.mine.local.video.VideoPagerActivity

class MultimediaHolder(view: View) : RecyclerView.ViewHolder(view) {
    // Not every item layout contains these views, so they may be null
    private val titleView: TextView? = itemView.findViewById(R.id.tv_tittle)
    private val imageView: ImageView? = itemView.findViewById(R.id.grid_item)
    private val coverView: View? = itemView.findViewById(R.id.view_cover)
    private val checkBox: CheckBox? = itemView.findViewById(R.id.checkBox)

    /**
     * Reused for every click on this holder: it is cleared, then filled with the clicked section's
     * body items before a pager is started.
     */
    private val sectionItems:ArrayList<ImageInfo> = ArrayList()

    /**
     * The click listener captures position, infos and checkMode as of this call, so after
     * switching check mode the adapter must rebind visible cells before clicks follow the new
     * mode.
     */
    fun bind(position: Int, infos: ArrayList<ImageInfo>, checkMode: Boolean, isVideo: Boolean) {
        val itemInfo = infos[position]
        when (itemInfo.viewType) {
            // Body layouts must contain view_cover and checkBox, since both are dereferenced with
            // !!.
            R.layout.item_multimedia_body -> {
                ImageLoader.getInstance().loadUrlInContext(itemView.context, itemInfo.imagePath, imageView)
                if (checkMode) {
                    coverView!!.visibility = View.VISIBLE
                    checkBox!!.visibility = View.VISIBLE
                    checkBox.isChecked = itemInfo.isCheck
                } else {
                    coverView!!.visibility = View.GONE
                    checkBox!!.visibility = View.GONE
                    checkBox.isChecked = false
                }
                itemView.setOnClickListener {
                    if (checkMode) {
                        val checked = !itemInfo.isCheck
                        // Toggles the flag on the adapter's shared item, so the check comes back
                        // on rebind and is reset by clearChecks and selectAll.
                        itemInfo.isCheck = checked
                        checkBox.isChecked = checked
                    } else {

                        //寻找点击了第几个图片，找到component 的index
                        var componentIndex = 0
                        val currentSection = itemInfo.section
                        sectionItems.clear()
                        infos.forEachIndexed { index, infoData ->
                            if(infoData.viewType==R.layout.item_multimedia_body && infoData.section == currentSection){
                                if(position == index){
                                    componentIndex = sectionItems.size
                                }
                                sectionItems.add(infoData)
                            }
                        }

                        // The clicked view is passed to the pager along with the section's items
                        // and the index.
                        if (isVideo) {
                            VideoPagerActivity.start(itemView.context, sectionItems, componentIndex, it)
                        } else {
                            ImagePagerActivity.start(itemView.context, sectionItems, componentIndex, it)
                        }
                    }
                }
            }
            R.layout.item_multimedia_title -> {
                // Only the even, left title of a pair shows the date; the odd one is hidden.
                if (position % 2 == 0) {
                    titleView!!.visibility = View.VISIBLE
                    titleView.text = TimeUtils.formatDate(itemInfo.headTime.replace("-", ""))
                } else {
                    titleView!!.visibility = View.GONE
                }
            }
        }

    }

    companion object Factory {

        /**
         * Unknown view types fall back to the placeholder layout.
         */
        fun create(parent: ViewGroup, viewType: Int): MultimediaHolder {

            val view = when (viewType) {
                R.layout.item_multimedia_title -> LayoutInflater.from(parent.context).inflate(R.layout.item_multimedia_title, parent, false)
                R.layout.item_multimedia_body -> LayoutInflater.from(parent.context).inflate(R.layout.item_multimedia_body, parent, false)
                R.layout.item_multimedia_placeholder -> LayoutInflater.from(parent.context).inflate(R.layout.item_multimedia_placeholder, parent, false)
                else -> LayoutInflater.from(parent.context).inflate(R.layout.item_multimedia_placeholder, parent, false)
            }

            return MultimediaHolder(view)
        }
    }

}
