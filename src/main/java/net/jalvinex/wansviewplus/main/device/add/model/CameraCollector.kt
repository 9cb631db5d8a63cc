/*
 * Collects camera IDs from a flow and looks each one up in the app's device cache. The value
 * "complete" reports progress stage 2. Cameras with a config URL are counted, and stage 1 is
 * reported once that count equals the size of childDevices.
 */
package net.jalvinex.wansviewplus.main.device.add.model

import net.jalvinex.wansviewplus.util.ToastUtil
import android.text.TextUtils
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref
import net.jalvinex.wansviewplus.main.application.MainApplication

class CameraCollector(
    private val onProgress: (Int) -> Unit,
    private val counter: Ref.IntRef,
    private val model: PairDeviceModel
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        when (value) {
            "complete" -> {
                ToastUtil.showShortToast("complete")
                onProgress(2)
            }

            else -> {
                val camera =
                    MainApplication.getInstance().deviceCache.get(value)
                if (camera != null && !TextUtils.isEmpty(
                        camera.devConfigUrl
                    )
                ) {
                    // counter persists across emits through Ref.IntRef; e.g. with 3 child devices,
                    // the third cached camera with a devConfigUrl makes the count 3 and triggers
                    // onProgress(1).
                    counter.element += 1
                    if (counter.element == model.childDevices.size) {
                        onProgress(1)
                    }
                }
                if (camera != null) {
                    // Added even without a config URL, so childListCamera can hold more cameras
                    // than counter counts.
                    model.childListCamera.add(camera)
                }
            }
        }
    }
}
