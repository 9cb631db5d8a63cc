/*
 * Lists the devices attached to one hub device and lets the user open a device's storage settings.
 * onMyCreate reads the hub id from the launch intent, then composes a title-bar screen. The screen
 * filters the application's device cache for entries whose master equals the hub's deviceId. It
 * shows either a placeholder or a lazy list with dividers between rows, and each row's setup
 * callback opens TFCardActivity. The title-bar back action and the system back key both end in
 * finish(). Callers launch the screen through start(), which stores the id under the same
 * "deviceId" key.
 */
package net.jalvinex.wansviewplus.main.device.GSeriesGateway.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseAppActivity
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.tfcardStorage.TFCardActivity
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.ui.TitleBarScaffold

class KitSelectChildActivity :
    BaseAppActivity() {

    /**
     * Stays null until onMyCreate runs; renderTopBar dereferences it with !!, so a launch without
     * the extra throws once the screen composes.
     */
    private var deviceId: String? = null

    override fun onMyCreate(savedInstanceState: Bundle?) {
        // Must be read before setContent, because the first composition already needs the id.
        deviceId = intent.getStringExtra("deviceId")
        setContent { renderScreen() }
    }

    @Composable
    private fun renderScreen() {
        TitleBarScaffold(
            textRes = R.string.Pi,
            onBack = { finishFromBackHandler() },
        ) { _, modifier ->
            renderTopBar(modifier)
        }
    }

    /**
     * One lazy slot per device; inside the items lambda `this` is the LazyItemScope, which is
     * handed on together with the slot index.
     */
    private fun addChildDeviceItems(deviceList: List<Camera>, context: Context, scope: LazyListScope) {
        scope.items(
            deviceList.size,
        ) { i ->
            renderChildDeviceItem(deviceList, context, this, i)
        }
    }

    @Composable
    private fun renderChildDeviceItem(
        deviceList: List<Camera>,
        context: Context,
        scope: LazyItemScope,
        i: Int
    ) {
        // The index comes from items(size), so it always lies in 0 until size.
        val camera = deviceList[i]

        // Tapping the row itself does nothing here; the String the setup callback supplies is
        // forwarded unchanged to TFCardActivity.start.
        CameraItem(
            camera = camera,
            onClick = {},
            isChildDevice = false,
            onDevSetUp = { openTfCardSettings(context, it) }
        )
        // Draws dividers only between rows: with 3 devices, indices 0 and 1 get one and index 2
        // gets none, giving 2 dividers.
        if (i < deviceList.size - 1) {
            HorizontalDivider(
                color = colorResource(R.color.S),
                modifier = Modifier.padding(horizontal = 24.dp)
            )
        }
    }

    private fun openTfCardSettings(context: Context, it: String) {
        TFCardActivity.start(context, it)
    }

    private fun onBackPressedInvoke(onBack: () -> Unit) {
        onBack()
    }

    private fun finishFromBackHandler() {
        finish()
    }

    @Composable
    private fun renderTopBar(
        modifier: Modifier
    ) {
        // Throws NullPointerException if the activity was started without a "deviceId" extra.
        showChildDeviceScreen(deviceId = deviceId!!, modifier = modifier, onBack = {
            finishFromTopBar()
        })
    }

    private fun finishFromTopBar() {
        finish()
    }

    @Composable
    fun showChildDeviceScreen(
        deviceId: String,
        modifier: Modifier = Modifier,
        onBack: () -> Unit
    ) {
        val context = LocalContext.current
        val deviceCache = MainApplication.getInstance().deviceCache
        val camera = deviceCache[deviceId]
        val deviceList = deviceCache.devices
        // child devices are those whose kit hub is this device
        val childDevices = deviceList.filter { TextUtils.equals(camera.deviceId, it.master) }
        Column(
            modifier = modifier
        ) {
            Spacer(Modifier.height(16.dp))
            // With no devices whose hub (master) matches this device, a placeholder image and message
            // are shown instead of the list.
            if (childDevices.isEmpty()) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(Modifier.height(96.dp))
                    Image(
                        painter = painterResource(id = R.drawable.x),
                        contentDescription = "",
                        modifier = Modifier.width(80.dp).height(80.dp)
                    )
                    Spacer(Modifier.height(16.dp))
                    Text(
                        text = stringResource(id = R.string.u1),
                        fontSize = 14.sp,
                        color = colorResource(R.color.T)
                    )
                }
            } else {
                LazyColumn {
                    addChildDeviceItems(childDevices, context, this)
                }
            }
            Spacer(modifier = Modifier.height(16.dp))
            // Registered inside the composition, so it intercepts the system back key while this
            // screen is shown. It routes back through onBack, which finishes the activity just
            // like the title-bar back does.
            BackHandler {
                onBackPressedInvoke(onBack)
            }
        }
    }

    companion object {
        /**
         * The id is read back in onMyCreate under the same "deviceId" key and must be non-null for
         * the screen to compose.
         */
        fun start(context: Context, deviceId: String?) {
            context.startActivity(
                Intent(context, KitSelectChildActivity::class.java)
                    .putExtra("deviceId", deviceId)
            )
        }
    }

}
