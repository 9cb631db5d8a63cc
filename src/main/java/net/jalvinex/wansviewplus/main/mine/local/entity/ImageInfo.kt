package net.jalvinex.wansviewplus.main.mine.local.entity

import java.io.Serializable

/**
 * A saved snapshot or video of the local album: its day (headTime), time of day (imageName), the
 * sortable createTime, the file, the section the list groups it in, whether it is checked in edit
 * mode, and the row layout the album adapter shows it with (viewType).
 */
class ImageInfo() : Serializable {
    var headTime: String = ""
    var section: Int = 0
    var imageName: String = ""
    var createTime: String = ""
    var imagePath: String = ""
    var isCheck: Boolean = false
    var viewType: Int = 0

    constructor(headTime: String, section: Int, imageName: String, createTime: String, viewType: Int) : this() {
        this.headTime = headTime
        this.section = section
        this.imageName = imageName
        this.createTime = createTime
        this.viewType = viewType
    }
}
