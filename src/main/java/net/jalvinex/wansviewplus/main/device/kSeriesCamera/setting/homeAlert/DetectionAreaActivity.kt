/*
 * Shows a screen for choosing the detection area on a camera's live snapshot, for the device whose
 * id comes in the launch intent. initData binds this activity and the view model to the layout and
 * hands the device id to the view model. After layout it also passes the image view's measured
 * size and asks the view model to fetch a realtime snapshot. clearArea resets the selection drawn
 * in that view. Any call to onData shows a success toast and closes the screen.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.homeAlert

import android.content.Context
import android.content.Intent
import net.jalvinex.base.activity.BaseVMActivity
import net.jalvinex.universal.R
import net.jalvinex.wansviewplus.DetectionAreaViewModel
import net.jalvinex.wansviewplus.databinding.ActivityDetectionAreaBinding
import net.jalvinex.wansviewplus.util.ToastUtil

class DetectionAreaActivity : BaseVMActivity<ActivityDetectionAreaBinding, DetectionAreaViewModel>() {

    companion object {
        /**
         * The "deviceId" extra key must match the one initData reads back.
         */
        fun launch(context: Context, deviceId: String) {
            context.run {
                val intent = Intent(context, DetectionAreaActivity::class.java)
                intent.putExtra("deviceId", deviceId)
                startActivity(intent)
            }
        }
    }

    /**
     * The data is not inspected, so every delivery counts as success.
     */
    override fun onData(data: Any?) {
        ToastUtil.showShortToastReused(resources.getString(R.string.common_success))
        finish()
    }

    override fun getViewModelClass(): Class<DetectionAreaViewModel> {
        return DetectionAreaViewModel::class.java
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_detection_area
    }

    override fun initData() {
        mDataBinding.setActivity(this)
        mDataBinding.setViewModel(mViewModel)

        intent?.let { intent ->
            mViewModel.deviceId = intent.getStringExtra("deviceId")
            // The view size is only known after layout, so it is read in a posted task
            mDataBinding.areaSelectionImageView.post {
                mViewModel.viewWidth = mDataBinding.areaSelectionImageView.measuredWidth
                mViewModel.viewHeight = mDataBinding.areaSelectionImageView.measuredHeight
                mViewModel.fetchRealtimeSnapshot()
            }
        }
    }

    /**
     * The activity is handed to the binding in initData, so the layout can reach this method
     * through it.
     */
    fun clearArea() {
        mDataBinding.areaSelectionImageView.resetArea()
    }
}
