/*
 * Returns a new list with the newest headTime first, and equal times ordered by imageName
 * ascending.
 */
package net.jalvinex.wansviewplus

import net.jalvinex.wansviewplus.main.mine.local.entity.ImageInfo

fun ArrayList<ImageInfo>.sortByTime(): List<ImageInfo> {
    val sortWithTime: Comparator<ImageInfo> = compareByDescending {
        it.headTime
    }
    return this.sortedWith(sortWithTime.then { a, b ->
        compareValues(a.imageName, b.imageName)
    })
}
