package net.jalvinex.wansviewplus.util

import android.widget.ImageView
import androidx.fragment.app.Fragment

/**
 * Shows an animated PNG guide in a fragment's view. The bytes are decoded as a plain image, so
 * the picture shows its default frame. Nothing is loaded when there are no bytes.
 */
fun ImageLoader.loadApng(fragment: Fragment, byteArray: ByteArray?, view: ImageView) {
    if (byteArray == null) return
    loadBytesInContext(fragment.requireContext(), byteArray, view)
}
