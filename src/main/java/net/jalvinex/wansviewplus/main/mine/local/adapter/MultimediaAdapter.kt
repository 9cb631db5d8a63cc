/*
 * Turns a flat ImageInfo list into timeline cells for a grid. Each run of equal headTime becomes
 * two title cells, then its body cells, then one placeholder when the count is odd. View types are
 * layout resource IDs: MultimediaHolder.Factory inflates by them and bind switches on them. This
 * adapter, the holder and MultimediaDecoration all treat even positions as the left column, so
 * each group adds an even number of cells.
 */
package net.jalvinex.wansviewplus.main.mine.local.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import net.jalvinex.universal.R
import net.jalvinex.wansviewplus.util.TimeUtils
import net.jalvinex.wansviewplus.main.mine.local.entity.ImageInfo

class MultimediaAdapter(private val isVideo: Boolean) : RecyclerView.Adapter<MultimediaHolder>() {
    private val infoList: ArrayList<ImageInfo> = ArrayList()
    private var checkMode = false

    constructor() : this(false) {

    }

    fun setCheckMode(checkMode: Boolean) {
        this.checkMode = checkMode
    }

    override fun getItemViewType(position: Int): Int {
        return infoList[position].viewType
    }

    override fun getItemCount(): Int {
        return infoList.size
    }

    /**
     * 转换成时间轴样式数据
     */
    fun setInfos(infos: ArrayList<ImageInfo>) {

        infoList.clear()

        var lastSection = 0
        // Counts from 0 at the first item whose section differs from the one before, so three such
        // items get 0, 1 and 2.
        var itemInSection = 0
        infos.forEachIndexed { index, info ->

            itemInSection++
            if (lastSection != info.section) {
                itemInSection = 0
            }
            lastSection = info.section

            // Groups are found by comparing the headTime of adjacent input items, so the input
            // must already be ordered by headTime.
            if (isHeadStart(index, infos) && isSectionEnd(index, infos)) {
                // Two title cells fill a whole row, so the group's first body starts in the left
                // column; only the even one shows text.
                infoList.add(ImageInfo(info.headTime, info.section, info.imageName, info.createTime, R.layout.item_multimedia_title))
                infoList.add(ImageInfo(info.headTime, info.section, info.imageName, info.createTime, R.layout.item_multimedia_title))
                // The caller's own object is added and its viewType overwritten, so check flags
                // set later live on those objects.
                info.viewType = R.layout.item_multimedia_body
                infoList.add(info)
                infoList.add(ImageInfo(info.headTime, info.section, info.imageName, info.createTime, R.layout.item_multimedia_placeholder))

            } else if (isHeadStart(index, infos)) {
                infoList.add(ImageInfo(info.headTime, info.section, info.imageName, info.createTime, R.layout.item_multimedia_title))
                infoList.add(ImageInfo(info.headTime, info.section, info.imageName, info.createTime, R.layout.item_multimedia_title))
                info.viewType = R.layout.item_multimedia_body
                infoList.add(info)
            } else if (isSectionEnd(index, infos)) {
                info.viewType = R.layout.item_multimedia_body
                infoList.add(info)
                // With three items in a section the last has itemInSection 2, so a placeholder
                // completes the second row.
                if (itemInSection % 2 == 0) {
                    infoList.add(ImageInfo(info.headTime, info.section, info.imageName, info.createTime, R.layout.item_multimedia_placeholder))
                }
            } else {
                info.viewType = R.layout.item_multimedia_body
                infoList.add(info)
            }

        }

        notifyDataSetChanged()
    }

    /**
     * Neither this nor selectAll notifies the adapter; the caller must refresh the list to show
     * the change.
     */
    fun clearChecks() {
        infoList.forEach {
            it.isCheck = false
        }
    }

    fun selectAll() {
        infoList.forEach {
            if (it.viewType == R.layout.item_multimedia_body) {
                it.isCheck = true
            }
        }
    }

    fun isHeadStart(position: Int, infos: ArrayList<ImageInfo>): Boolean {
        return if (position == 0) {
            true
        } else {
            infos[position].headTime != infos[position - 1].headTime
        }
    }

    fun isSectionEnd(position: Int, infos: ArrayList<ImageInfo>): Boolean {
        return if (position == infos.size - 1) {
            true
        } else {
            infos[position].headTime != infos[position + 1].headTime
        }
    }

    /**
     * Returns the first title index above position + 1, or -1 if there is none; the + 1 skips the
     * partner of a title pair. With titles at 0, 1, 6 and 7, findNextTitle(0) returns 6.
     */
    fun findNextTitle(position: Int): Int {
        infoList.forEachIndexed { index, infoData ->
            if (infoData.viewType == R.layout.item_multimedia_title && index > position + 1) {
                return index
            }
        }

        return -1
    }

    fun getHeadTitle(position: Int): String? {
        val os = infoList[position].headTime
        return TimeUtils.formatDate(os.replace("-", ""))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultimediaHolder {
        return MultimediaHolder.Factory.create(parent, viewType)
    }

    override fun onBindViewHolder(holder: MultimediaHolder, position: Int) {
        holder.bind(position, infoList, checkMode, isVideo)
    }

}
