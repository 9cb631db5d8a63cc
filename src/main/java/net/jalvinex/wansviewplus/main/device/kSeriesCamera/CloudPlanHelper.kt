package net.jalvinex.wansviewplus.main.device.kSeriesCamera

import android.app.Activity
import net.jalvinex.wansviewplus.common.event.CloudStorageRefreshEvent
import net.jalvinex.wansviewplus.common.event.PlanRefreshEvent
import net.jalvinex.wansviewplus.main.device.function.FunctionViewController
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Keeps the function panel in step with the camera's cloud plan: when a plan is bought, renewed
 * or its storage refreshed, the panel's entries are built again.
 */
class CloudPlanHelper(private val activity: Activity) {

    private var controller: FunctionViewController? = null

    fun attach(controller: FunctionViewController?) {
        this.controller = controller
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    fun release() {
        controller = null
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlanRefresh(event: PlanRefreshEvent) {
        reload()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloudStorageRefresh(event: CloudStorageRefreshEvent) {
        reload()
    }

    private fun reload() {
        if (activity.isFinishing) return
        controller?.reload()
    }
}
