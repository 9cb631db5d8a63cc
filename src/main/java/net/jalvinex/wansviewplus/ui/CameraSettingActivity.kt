/*
 * Shows a Compose camera settings screen, driven by CameraSettingViewModel, for the device whose
 * id arrives as an intent extra. onMyCreate reads the extras that start puts in, sets up the view
 * model, sets the content and starts a collector. Each onResume, each plan refresh event and each
 * device refresh event for the same id asks the view model to rebuild its UI state from deviceId.
 * The EventBus registration made in onMyCreate is undone in onDestroy, which may also clear the
 * device cache.
 */
package net.jalvinex.wansviewplus.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseAppActivity
import net.jalvinex.wansviewplus.main.application.EdgeToEdgePolicy
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.home.HomeActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import net.jalvinex.wansviewplus.common.event.DeviceRefreshEvent
import net.jalvinex.wansviewplus.common.event.DeviceSelectedEvent
import net.jalvinex.wansviewplus.common.event.LinkageResultEvent
import net.jalvinex.wansviewplus.common.event.PlanRefreshEvent
import net.jalvinex.wansviewplus.util.ToastUtil
import org.greenrobot.eventbus.EventBus

class CameraSettingActivity : BaseAppActivity() {
  private val viewModel by viewModels<CameraSettingViewModel>()

  override fun getEdgeToEdgePolicy(): EdgeToEdgePolicy = EdgeToEdgePolicy.NONE

  /**
   * Read from the launch intent and left null if the extra is absent; the event handlers compare
   * against it.
   */
  var deviceId: String? = null
  var wakeup = false
  private var isFromGateway = false

  override fun onMyCreate(savedInstanceState: Bundle?) {
    EventBus.getDefault().register(this)
    deviceId = intent.getStringExtra(PARAM_DATA)
    wakeup = intent.getBooleanExtra(PARAM_WAKE_UP, false)
    isFromGateway = intent.getBooleanExtra(PARAM_IS_FROM_GATEWAY, false)
    viewModel.init(this)
    viewModel.setFromGateway(isFromGateway)

    // From a gateway, the view model gets the cached camera's master value, or an empty string
    // when the camera is not cached or has no master; otherwise it always gets an empty string.
    if (isFromGateway) {
      val camera = MainApplication.getInstance().deviceCache.get(deviceId)
      viewModel.setDeviceId(camera?.master ?: "")
    } else {
      viewModel.setDeviceId("")
    }

    setContent {
      AppTheme {
        val snackbarHostState = remember { SnackbarHostState() }
        val containerColor = colorResource(R.color.k0)
        // The snackbar callback suspends until the snackbar closes and returns true only when it
        // is dismissed without its action being pressed.
        Scaffold(
            snackbarHost = { SnackbarHost(snackbarHostState) },
            containerColor = containerColor,
        ) { paddingValues ->
          CameraSettingScreen(
              { message, actionLabel ->
                snackbarHostState.showSnackbar(
                    message,
                    actionLabel,
                    duration = SnackbarDuration.Short,
                ) == SnackbarResult.Dismissed
              },
              { finish() },
              Modifier.padding(paddingValues).background(colorResource(R.color.f)),
          )
        }
      }
    }

    launchCollectors()
  }

  private fun launchCollectors() {
    lifecycleScope.launch {
      // Collection runs only while the activity is at least STARTED: it is cancelled on stop and
      // starts again on the next start. With collectLatest, a new value cancels handling of the
      // previous one that is still running.
      repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.deleteShareCamera.collectLatest { value ->
          if (value) {
            // If no camera is shown, no selection event is posted, but HomeActivity still starts.
            val live = viewModel.uiState as? CameraSettingUiState.CameraSetting
            if (live != null) {
              EventBus.getDefault().post(DeviceSelectedEvent(live.cameraInfo.deviceId))
            }
            startActivity(Intent(this@CameraSettingActivity, HomeActivity::class.java))
          }
        }
        error("SharedFlow never completes, this call should never return.")
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onCloudPlanRefresh(planRefreshEvent: PlanRefreshEvent) {
    viewModel.refreshUiState(deviceId)
  }

  override fun onDestroy() {
    EventBus.getDefault().unregister(this)
    if (wakeup) {   //以 wakeup 方式进入时，退出时清除设备缓存
      val state = viewModel.uiState
      // The cache is kept unless the UI state is a loaded camera setting that reports the camera
      // online.
      if (state is CameraSettingUiState.CameraSetting && state.cameraInfo.isOnline) {
        val deviceRepository = MainApplication.getInstance().deviceCache
        deviceRepository.clearCache(deviceId)
      }
    }
    // Unregistering comes before super.onDestroy, so no EventBus handler runs during teardown.
    super.onDestroy()
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onDeviceRefresh(event: DeviceRefreshEvent) {
    // TextUtils.equals treats two nulls as equal, so while deviceId is null, an event with a null
    // id also matches.
    if (TextUtils.equals(event.deviceId, deviceId)) {
      viewModel.refreshUiState(deviceId)
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onLinkageResult(event: LinkageResultEvent) {
    if (TextUtils.equals(event.deviceId(), deviceId)) {
      ToastUtil.showShortToast(R.string.P6)
    }
  }

  override fun onResume() {
    super.onResume()
    // Runs after the first creation as well as on every return to this screen.
    viewModel.refreshUiState(deviceId)

  }

  companion object {
    private const val PARAM_DATA = "deviceId"
    private const val PARAM_WAKE_UP = "wakeup"
    private const val PARAM_IS_FROM_GATEWAY = "isFromGateway"

    /**
     * Java callers get overloads that take two, three or four arguments, with the two flags
     * defaulting to false.
     */
    @JvmOverloads
    fun start(context: Context, deviceId: String?, wakeup: Boolean = false, isFromGateway: Boolean = false) {
      context.startActivity(
          Intent(context, CameraSettingActivity::class.java)
              .putExtra(PARAM_DATA, deviceId)
              .putExtra(PARAM_WAKE_UP, wakeup)
              .putExtra(PARAM_IS_FROM_GATEWAY, isFromGateway)
      )
    }
  }
}
