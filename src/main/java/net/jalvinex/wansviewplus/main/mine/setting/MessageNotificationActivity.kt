/*
 * Shows a notification settings screen built with Compose and keeps it in step with the device
 * cache, local preferences and the server. onMyCreate loads the camera list, the API unit and the
 * two stored message flags before setContent, because the composables read them from the first
 * frame, and onResume refreshes the permission hint. Each camera row's switch sends a
 * single-device request through setCameraPushAll, while the bottom row runs disableAllPush for all
 * listed cameras at once. The system and marketing switches only write a preference and change a
 * topic subscription. The field states drive recomposition, and cameraStates must stay in the same
 * order as cameraList.
 */
package net.jalvinex.wansviewplus.main.mine.setting

import android.os.Bundle
import android.text.TextUtils
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseAppActivity
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import org.greenrobot.eventbus.EventBus
import net.jalvinex.wansviewplus.util.NotificationUtil
import net.jalvinex.wansviewplus.util.PreferenceStore
import net.jalvinex.wansviewplus.common.event.DeviceRefreshEvent
import net.jalvinex.wansviewplus.ui.PushSwitch
import net.jalvinex.wansviewplus.util.PushTopicManager
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import net.jalvinex.wansviewplus.ui.SettingItem
import net.jalvinex.wansviewplus.ui.SwitchItem
import net.jalvinex.wansviewplus.ui.TitleBar
import net.jalvinex.wansviewplus.util.ToastUtil
import net.jalvinex.wansviewplus.ui.drawBottomLine

class MessageNotificationActivity : BaseAppActivity() {

    /**
     * Filled from the device cache without gateways or invalid entries; the camera rows recompose
     * whenever this snapshot list changes, and disableAllPush clears and refills it.
     */
    lateinit var cameraList: SnapshotStateList<Camera>
    lateinit var userApiUnit: UserApiUnit

    private val systemMessageEnabled = mutableStateOf(false)
    private val marketingEnabled = mutableStateOf(false)
    /**
     * Set to true after a disable-all run in which every request succeeded.
     */
    private val allPushDisabled = mutableStateOf(false)
    private val permissionHint = mutableStateOf("")
    private val permissionGranted = mutableStateOf(false)
    /**
     * Holds each camera row's switch state in the same order as cameraList, so setCameraPushAll
     * can find a row's state by the camera's index when a request fails.
     */
    private val cameraStates = mutableListOf<MutableState<Boolean>>()

    override fun isLoginRequired(): Boolean = false
    override fun onMyCreate(savedInstanceState: Bundle?) {

        // Must run before setContent, because CameraListLayout reads this lateinit list during the
        // first composition.
        cameraList = loadAllCameras()

        // Also lateinit, and required before any switch or the disable-all row can send a request.
        userApiUnit = UserApiUnit(this)

        // The key includes the current account, so each account keeps its own choice; for an
        // account value acc the key is SYSTEM_MESSAGE_acc. True is passed as the fallback, and the
        // cast expects the stored value to be a Boolean.
        systemMessageEnabled.value = PreferenceStore.getInstance(this@MessageNotificationActivity, "ACCOUNT").get(String.format("SYSTEM_MESSAGE_%1\$s", AccountManager.getCurrentAccount()), true) as Boolean
        marketingEnabled.value = PreferenceStore.getInstance(this@MessageNotificationActivity, "ACCOUNT").get(String.format("MARKETING_MESSAGE_%1\$s", AccountManager.getCurrentAccount()), true) as Boolean

        setContent {
            Column (
                modifier = Modifier
                    .fillMaxSize()
                    .statusBarsPadding()
                    .navigationBarsPadding()
                    .background(colorResource(id = R.color.f))) {
                TitleBar(title = stringResource(R.string.jb), onBack = { finish() })
                Spacer(modifier = Modifier.height(8.dp))
                MessageUI()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, including after the user comes back from the
        // settings screen opened by TopLayout, so the hint follows the current system setting.
        val hint: String
        if (NotificationUtil.isEnabled(this)) {
            permissionGranted.value = true
            hint = getString(R.string.ab)
        } else {
            permissionGranted.value = false
            hint = getString(R.string.cb)
        }
        permissionHint.value = hint
    }

    @Composable
    fun MessageUI() {
        // A single scroll container holds all sections, so a long camera list scrolls together
        // with the permission row and the two message switches.
        Column (modifier = Modifier.verticalScroll(rememberScrollState())) {
            TopLayout()
            CameraListLayout()
            Spacer(modifier = Modifier.height(16.dp))
            InfoLayout()
        }
    }

    @Composable
    fun CameraListLayout() {
        // With no cameras, the whole section is left out, including the disable-all row.
        if (cameraList.isNotEmpty()) {
            Text(
                text = getString(R.string.R9),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp, end = 24.dp),
                color = colorResource(id = R.color.W),
                fontSize = 12.sp
            )
            Spacer(modifier = Modifier.height(5.dp))

            // Cleared on each recomposition and refilled in list order below, so after the loop
            // cameraStates[i] belongs to cameraList[i].
            cameraStates.clear()

            cameraList.forEach { camera ->
                val cameraState = remember { mutableStateOf(camera.isAcceptPush()) }
                cameraStates.add(cameraState)
                // Used only for PushSwitch's display; a config enable value of 1 counts as motion
                // monitoring on.
                val motionMonitor = remember { mutableStateOf(camera.moveMonitorConfig.enable == 1) }

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(56.dp)
                        .background(colorResource(id = R.color.k0))
                        .padding(start = 24.dp, end = 24.dp)
                        .drawBottomLine(true, colorResource(id = R.color.S)),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(DeviceInfoDictionary.getIconByType(camera.prodName, camera.deviceMode)),
                        contentDescription = "startImage",
                        modifier = Modifier
                            .padding(end = 10.dp)
                            .size(44.dp)
                    )

                    Text(
                        text = camera.aliasName,
                        modifier = Modifier
                            .weight(1f)
                            .padding(end = 10.dp),
                        color = colorResource(id = R.color.N),
                        fontSize = 14.sp
                    )
                    // The state flips before the request is sent, and setCameraPushAll's onFail
                    // flips it back if the request fails.
                    PushSwitch(
                        checked = cameraState.value,
                        motionDetectionOn = motionMonitor.value,
                        onCheckedChange = {
                            cameraState.value = !cameraState.value
                            setCameraPushAll(camera.deviceId, if (cameraState.value) "1" else "0")
                        }
                    )
                }
            }
            HorizontalDivider(thickness = 0.1.dp, color = colorResource(R.color.S))

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(64.dp)
                    .background(colorResource(id = R.color.k0))
                    .clickable(onClick = { disableAllPush() }),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = getString(R.string.y9),
                    color = colorResource(id = R.color.m),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }

    @Composable
    fun InfoLayout() {
        SwitchItem(
            title = stringResource(R.string.Zb),
            checked = systemMessageEnabled.value,
            showDivider = true,
            onCheckedChange = {
                systemMessageEnabled.value = !systemMessageEnabled.value
                setSystemMessage(systemMessageEnabled.value)
            }
        )

        SwitchItem(
            title = stringResource(R.string.Wa),
            checked = marketingEnabled.value,
            onCheckedChange = {
                marketingEnabled.value = !marketingEnabled.value
                setMarketing(marketingEnabled.value)
            }
        )
    }

    @Composable
    fun TopLayout() {
        SettingItem(
            title = stringResource(R.string.Za),
            iconRes = R.drawable.d2,
            value = permissionHint.value,
            onClick = { NotificationUtil.openSettings(this) }
        )
        Spacer(modifier = Modifier.height(5.dp))
        Text(
            text = getString(R.string.bb),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 24.dp, end = 24.dp),
            color = colorResource(id = R.color.W),
            fontSize = 12.sp
        )
        Spacer(modifier = Modifier.height(20.dp))
    }
    /**
     * Gateways and entries that fail isVaild are dropped; the result is a new snapshot list, so
     * changes to it recompose the camera rows.
     */
    private fun loadAllCameras(): SnapshotStateList<Camera> {
        return MainApplication.getInstance().deviceCache.getAllDevices()
            .filter { !it.isGW() && it.isVaild() }
            .toMutableStateList()
    }

    /**
     * Turns push off for every listed camera that accepts it, sending one request per server
     * address. For example, two cameras on server A and one on server B give two parallel
     * requests. If B's request fails, its exception is rethrown and a toast is shown, and no local
     * state changes, not even for A's cameras.
     */
    private fun disableAllPush() {
        progressDialogManager.show(TAG, this)
        lifecycleScope.launch {
            var success = false
            try {
                val targetCameras = cameraList.filter { it.isAcceptPush() }
                // With nothing to send, the coroutine ends early; the finally block still runs.
                if (targetCameras.isEmpty()) {
                    progressDialogManager.dismiss(TAG, 0)
                    return@launch
                }
                // One request per EMC server, all sent in parallel
                val groups = targetCameras.groupBy { it.emcUrl }
                coroutineScope {
                    groups.map { (emcUrl, cameras) ->
                        async {
                            // runCatching keeps one group's failure from cancelling its siblings,
                            // so all requests finish before the first failure is rethrown.
                            runCatching {
                                // A group with an empty server address gets no request and counts
                                // as a success.
                                if (!TextUtils.isEmpty(emcUrl)) {
                                    upsertSuspend(emcUrl, cameras.map { it.deviceId }, "0")
                                }
                            }
                        }
                    }.awaitAll()
                        .firstOrNull { it.isFailure }
                        ?.exceptionOrNull()
                        ?.let { throw it }
                }
                // Local push state changes only after every grouped request has succeeded, and
                // only for the cameras a request was sent for (those with a server address).
                targetCameras.filter { !TextUtils.isEmpty(it.emcUrl) }.forEach { camera ->
                    camera.isPushSetting = true
                    camera.pushSetBean?.setting?.accept = "0"
                    EventBus.getDefault().post(DeviceRefreshEvent(camera.deviceId))
                }
                allPushDisabled.value = true
                success = true
            } catch (e: Exception) {
                // Cancellation, such as the lifecycle scope ending, is rethrown so the coroutine
                // stops instead of showing a toast.
                if (e is CancellationException) throw e
                // Falls back to a fixed string when the exception has no message.
                val msg = e.message ?: getString(R.string.F6)
                ToastUtil.showShortToast(msg)
            } finally {
                // Closes the dialog on success, failure and cancellation alike.
                progressDialogManager.dismiss(TAG, 0)
            }
            // Failed or cancelled runs leave the list and its switches as they were.
            if (!success) return@launch
            // Clearing the list drops every camera row from composition, which discards their
            // remembered switch states. After the short delay, the rows are rebuilt from the
            // reloaded list and read isAcceptPush again.
            cameraList.clear()
            delay(100)
            val reloaded = loadAllCameras()
            // Forcing "0" here makes the rebuilt switches start off whatever the cache returns,
            // except for a camera with no server address, for which no request was sent.
            reloaded.filter { !TextUtils.isEmpty(it.emcUrl) }.forEach { it.pushSetBean?.setting?.accept = "0" }
            cameraList.addAll(reloaded)
        }
    }
    /**
     * Turns the callback-based batch call into a suspend call, so callers can await several in
     * parallel. UpsertCallback resumes it on success and throws the server message on failure.
     */
    private suspend fun upsertSuspend(url: String, deviceIds: List<String>, accept: String) =
        suspendCancellableCoroutine<Unit> { cont ->
            userApiUnit.setPushAcceptForDevices(
                url,
                deviceIds,
                "upsert",
                accept,
                UpsertCallback(cont)
            )
        }

    /**
     * Sends a single-device upsert. The caller has already flipped the switch, so success only
     * updates the cached camera and notifies listeners, while failure restores the switch.
     */
    private fun setCameraPushAll(deviceId: String, accept: String) {
        progressDialogManager.show(TAG, this)
        userApiUnit.setPushAccept(
            "upsert",
            deviceId,
            accept,
            object : ApiCallback<Any?> {
                override fun onSuccess(result: Any?) {
                    progressDialogManager.dismiss(TAG, 1)
                    // Updates the camera object held in the device cache, not the copy listed
                    // here, then posts a refresh event for it.
                    val camera = MainApplication.getInstance().deviceCache.get(deviceId)
                    camera.isPushSetting = true
                    camera.pushSetBean?.setting?.accept = accept
                    EventBus.getDefault().post(DeviceRefreshEvent(deviceId))
                }

                override fun onFail(code: Int, message: String?) {
                    progressDialogManager.dismiss(TAG, 1)
                    val index = cameraList.indexOfFirst { it.deviceId == deviceId }
                    // An accept value of "1" means the user turned the switch on, so a failure
                    // sets it back to off, and the reverse. The lookup relies on cameraStates
                    // sharing cameraList's order.
                    if (index >= 0) cameraStates.getOrNull(index)?.value = accept != "1"
                    ToastUtil.showShortToast(message)
                }
            }
        )
    }
    /**
     * Stores the choice under the per-account key read in onMyCreate, then subscribes to or
     * unsubscribes from the marketing topic to match.
     */
    private fun setMarketing(isChecked: Boolean) {
        PreferenceStore.getInstance(this, "ACCOUNT").put(String.format("MARKETING_MESSAGE_%1\$s", AccountManager.getCurrentAccount()), isChecked)
        if (isChecked) PushTopicManager.subscribe(PushTopicManager.TOPIC_MARKETING) else PushTopicManager.unsubscribe(PushTopicManager.TOPIC_MARKETING)
    }

    /**
     * Works like setMarketing, but for the system-message key and topic.
     */
    private fun setSystemMessage(isChecked: Boolean) {
        PreferenceStore.getInstance(this, "ACCOUNT").put(String.format("SYSTEM_MESSAGE_%1\$s", AccountManager.getCurrentAccount()), isChecked)
        if (isChecked) PushTopicManager.subscribe(PushTopicManager.TOPIC_SYSTEM) else PushTopicManager.unsubscribe(PushTopicManager.TOPIC_SYSTEM)
    }

}
