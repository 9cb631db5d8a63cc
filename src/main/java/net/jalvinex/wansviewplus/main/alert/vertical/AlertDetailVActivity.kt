/*
 * Shows the alert detail screen for one device and date in Compose, with all screen data held in
 * AlertDetailVViewModel. The Content composable gets a snackbar callback, a close callback and
 * four navigation handlers, and each handler reads the view model's current camera, alarm, date
 * and filter at the moment it runs. The handlers open edit, replay, cloud storage or home screens.
 * Some of them first close a DeviceDetailNewActivity or LiveVerticalActivity found in
 * MainApplication's activity list, and some then finish this screen.
 */
package net.jalvinex.wansviewplus.main.alert.vertical

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.Surface
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.core.os.bundleOf

import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.alert.AlertEditActivity
import net.jalvinex.wansviewplus.main.application.BaseAppActivity
import net.jalvinex.wansviewplus.main.application.EdgeToEdgePolicy
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.DeviceDetailNewActivity
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.live.LiveVerticalActivity
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.cloudStorage.CloudStorageActivity
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.cloudStorage.CloudStorageBatteryActivity
import net.jalvinex.wansviewplus.main.device.replay.AIReplayActivity
import net.jalvinex.wansviewplus.main.home.HomeActivity
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStorageOrderBean
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import net.jalvinex.wansviewplus.support.utils.SharedMethod

import net.jalvinex.wansviewplus.util.PreferenceStore
import net.jalvinex.wansviewplus.main.device.function.controlView.record.CloudRecordLoader
import net.jalvinex.wansviewplus.support.core.api.ApiConfig
import org.greenrobot.eventbus.EventBus
import net.jalvinex.wansviewplus.common.event.CloudTabEvent
import net.jalvinex.wansviewplus.common.event.HomePositionEvent
import net.jalvinex.wansviewplus.ui.AppTheme
import net.jalvinex.wansviewplus.util.TimeUtils

class AlertDetailVActivity : BaseAppActivity() {

    /**
     * viewModels() ties the view model to this activity, so its state outlives configuration
     * changes while the activity lives.
     */
    private val viewModel: AlertDetailVViewModel by viewModels()

    companion object {
        // A null date becomes today's date, computed with the timezone string from
        // MainApplication's localInfo, so the "DATE" extra is never null.
        fun start(context: Context, deviceId: String, date: String?) {
            context.startActivity(Intent(context, AlertDetailVActivity::class.java).putExtras(
                bundleOf(
                    "DEVICE_ID" to deviceId,
                    "DATE" to (date ?: TimeUtils.getCurrentDate(
                        MainApplication.getInstance(),
                        MainApplication.getInstance().localInfo.timeZone.toString()
                    ))
                )
            ))
        }
    }

    // ==================== Edge-to-Edge Provider ====================

    override fun getEdgeToEdgePolicy(): EdgeToEdgePolicy = EdgeToEdgePolicy.NONE

    // ==================== Lifecycle ====================

    override fun onMyCreate(savedInstanceState: Bundle?) {
        setContent {
            AppTheme {
                // remember keeps one SnackbarHostState across recompositions, so a snackbar
                // already showing is not lost when the screen redraws.
                val snackbarHostState = remember { SnackbarHostState() }

                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = colorResource(R.color.screen_background)
                ) {
                    // The transparent container lets the Surface's screen_background colour show
                    // through, and innerPadding is passed to Content so it stays clear of the
                    // Scaffold's slots.
                    Scaffold(
                        modifier = Modifier.fillMaxSize(),
                        snackbarHost = {
                            SnackbarHost(hostState = snackbarHostState)
                        },
                        containerColor = Color.Transparent,
                        contentColor = MaterialTheme.colorScheme.onBackground
                    ) { innerPadding ->
                        Content(
                            // Reports whether the snackbar was dismissed without its action
                            { message, actionLabel ->
                                snackbarHostState.showSnackbar(
                                    message = message,
                                    actionLabel = actionLabel,
                                    duration = SnackbarDuration.Short
                                ) == SnackbarResult.Dismissed
                            },
                            { finish() },
                            ::onEdit,
                            ::onReplay,
                            ::onCloud,
                            ::onBuyCloud,
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(innerPadding)
                        )
                    }
                }
            }
        }
    }

    // ==================== Navigation ====================

    private fun onEdit() {
        // alarm is null until a detail has loaded, and that case is handled just below.
        val alert = viewModel.uiStateFlow.value.alarm
        val deviceId = viewModel.deviceId
        // Falls back to the view model's list start time when no alarm detail has loaded.
        val alertTime = if (alert == null) viewModel.timeState.value else alert.ctime
        // The alarms come as clips when the cloud plan covered the day.
        val isVideo = SharedMethod.hasCloudStorage(
            this,
            viewModel.dateState.value,
            viewModel.uiStateFlow.value.camera!!
        )

        // Forwards the date, time, clip flag and current filter, so the edit screen starts from
        // the same selection as this one.
        AlertEditActivity.start(
            this,
            deviceId,
            viewModel.dateState.value,
            alertTime,
            isVideo,
            viewModel.filterState.value
        )
    }

    /**
     * Goes to replay only for a camera that isTfCardUnset accepts, and otherwise opens
     * HomeActivity with argument 2 and keeps this screen open.
     */
    private fun onBuyCloud() {
        val camera = viewModel.uiStateFlow.value.camera
        if (isTfCardUnset(camera)) {
            // Only the first LiveVerticalActivity found is closed. The loop stops right after it
            // removes that entry from the list it is walking.
            for (activity in MainApplication.getInstance().activities) {
                if (activity is LiveVerticalActivity) {
                    activity.finish()
                    MainApplication.getInstance().removeActivity(activity)
                    break
                }
            }
            // camera cannot be null here, because isTfCardUnset returns true only for a non-null
            // camera. With TF playback support the local loader is used, and otherwise the cloud
            // loader.
            val recordLoader = if (camera!!.isSupportTfPlayback)
                CloudRecordLoader.TYPE_LOCAL else CloudRecordLoader.TYPE_CLOUD
            AIReplayActivity.launch(
                this,
                viewModel.deviceId,
                viewModel.dateState.value,
                recordLoader,
                false
            )
            // This screen finishes after the replay launch, so back navigation skips it.
            finish()
        } else {
            HomeActivity.start(this, 2)
        }
    }

    private fun onReplay() {
        // Close the open device detail page
        for (activity in MainApplication.getInstance().activities) {
            // Only the first DeviceDetailNewActivity is finished and removed, and the loop then
            // breaks.
            if (activity is DeviceDetailNewActivity) {
                activity.finish()
                MainApplication.getInstance().removeActivity(activity)
                break
            }
        }

        // Replay opens on this screen's current date, unlike the cloud path, which passes only the
        // device id.
        AIReplayActivity.launch(this, viewModel.deviceId, viewModel.dateState.value)
        finish()
    }

    // ==================== Cloud Service ====================

    private fun onCloud() {
        val camera = viewModel.uiStateFlow.value.camera
        // The subscription flag is stored per account under a key with the current account
        // appended, and a missing entry reads as false.
        val isCloudSub = PreferenceStore.getInstance(this, "ACCOUNT")
            .get("ACCOUNT_HAS_CLOUD_" + AccountManager.getCurrentAccount(), false) as Boolean

        if (isCloudSub) {
            camera!!
            // If cloud is in service and action detect or cloud recording is enabled → replay device
            if (camera.isCloudInService) {
                val actionDetectConfig = camera.actionDetectConfig
                val cloudStorConfig = camera.cloudStorConfig
                // Each enable value is compared with the string "1", and a null config counts as
                // not enabled. Either config alone is enough to go to replay.
                if ((actionDetectConfig != null && "1" == actionDetectConfig.enable) ||
                    (cloudStorConfig != null && "1" == cloudStorConfig.enable)) {
                    for (activity in MainApplication.getInstance().activities) {
                        if (activity is DeviceDetailNewActivity) {
                            activity.finish()
                            MainApplication.getInstance().removeActivity(activity)
                            break
                        }
                    }
                    // Called without a date, and this screen then finishes.
                    AIReplayActivity.launch(this, camera.deviceId)
                    finish()
                    return
                }
            }

            // Otherwise → go to cloud storage plan
            val cloudStorOrderBean = MainApplication.getInstance().getCloudStorageService().orderBean()
            var cloudStorageOrder: CloudStorageOrderBean.CloudStorageOrder? = null
            if (cloudStorOrderBean != null) {
                // break leaves only the inner device loop, so the outer loop keeps scanning. If
                // orders A and B both list this device, B is the one kept, because the last match
                // wins.
                for (item in cloudStorOrderBean.orders) {
                    for (orderDevice in item.devices) {
                        if (TextUtils.equals(orderDevice.did, camera.deviceId)) {
                            cloudStorageOrder = item
                            break
                        }
                    }
                }
            }

            if (cloudStorageOrder != null) {
                val intent = Intent()
                // A battery camera without new-storage support gets the battery-specific plan
                // screen. All other cameras get CloudStorageActivity.
                if (camera.isBatteryCamera && !camera.capability.isSupportNewStorage)
                    intent.setClass(this, CloudStorageBatteryActivity::class.java)
                else
                    intent.setClass(this, CloudStorageActivity::class.java)
                // The target screen receives the matched order object and the device id under
                // these exact keys.
                intent.putExtra("CloudStorageOrder", cloudStorageOrder)
                intent.putExtra("deviceId", camera.deviceId)
                startActivity(intent)
            } else {
                // With no matching order, this path ends like the non-subscriber path:
                // HomeActivity starts with argument 2, then a HomePositionEvent with the same 2
                // and the default cloud tab is posted. This screen is not finished.
                HomeActivity.start(this, 2)
                EventBus.getDefault().post(HomePositionEvent(2, CloudTabEvent.DEFAULT_TAB))
            }
        } else {
            HomeActivity.start(this, 2)
            EventBus.getDefault().post(HomePositionEvent(2, CloudTabEvent.DEFAULT_TAB))
        }
    }

    // ==================== Utility Methods ====================

    // True when the camera has no cloud service and its TF card status is not 1
    private fun isTfCardUnset(camera: Camera?): Boolean {
        // Apart from the rule above, this also needs a build with TF or local replay.
        // A null camera or a null tfcardConfig gives false.
        if ((ApiConfig.supportsTfReplay() || ApiConfig.supportsLocalReplay()) && camera != null) {
            // A camera with cloud in service never counts as unset, whatever its TF card reports.
            if (!camera.isCloudInService) {
                val config = camera.tfcardConfig
                // Only a present tfcardConfig whose status differs from 1 returns true. For
                // example, status 0 gives true and status 1 gives false.
                if (config != null && config.status != 1) {
                    return true
                }
            }
        }
        // This is reached when the build supports neither replay kind, when the camera is null,
        // when cloud is in service, or when the card config is missing or reports 1.
        return false
    }
}
