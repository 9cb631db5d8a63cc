/*
 * Data binding adapters that map layout attributes to view calls. The snapshot and snapshotFile
 * adapters feed AreaSelectionImageView with what DetectionAreaViewModel posts: the server URL on
 * success, or the local fallback file on failure. A null URL or a file that does not exist is
 * ignored, so the view keeps whatever image it already shows. Both load through ImageLoader with
 * the application context.
 */
package net.jalvinex.wansviewplus

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import java.io.File
import net.jalvinex.wansviewplus.util.ImageLoader
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.customview.AreaSelectionImageView
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText

object ViewBindingAdapters {
    @BindingAdapter("android:src")
    @JvmStatic fun setImageSrc(view: ImageView, imgId: Int) {
        view.setImageResource(imgId)
    }

    @BindingAdapter("errorMsg")
    @JvmStatic fun setErrorMessage(materialEditText: MaterialEditText, error: String?) {
        materialEditText.setError(error)
    }

    @BindingAdapter("snapshotFile")
    @JvmStatic fun setSnapshotFile(areaSelectionImageView: AreaSelectionImageView, url: File?) {
        if (url != null && url.exists()) {
            ImageLoader.getInstance().loadFileInContext(MainApplication.getInstance(), url, areaSelectionImageView)
        }
    }

    @BindingAdapter("snapshot")
    @JvmStatic fun setSnapshot(areaSelectionImageView: AreaSelectionImageView, url: String?) {
        if (null != url) {
            ImageLoader.getInstance().loadUrlInContext(MainApplication.getInstance(), url, areaSelectionImageView)
        }
    }
}
