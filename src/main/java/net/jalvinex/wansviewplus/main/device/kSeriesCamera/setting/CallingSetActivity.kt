/*
 * Shows one switch for a camera's proactive call setting and sends the choice to the device only
 * when the user leaves the screen. onMyCreate looks up the camera by the id passed from start,
 * gives it a default ProactiveCallConfig(0) when none is stored, and keeps an edited copy in
 * callConfig. The switch writes enable into that copy. On back, the handler compares the copy with
 * the camera's stored config and either finishes at once or calls setProactiveCallConfig, showing
 * an overlay until a callback finishes the activity.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import net.jalvinex.network2.model.bean.ProactiveCallConfig
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseAppActivity
import net.jalvinex.wansviewplus.main.application.EdgeToEdgePolicy
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.device.Camera

import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import net.jalvinex.wansviewplus.ui.LoadingOverlay
import net.jalvinex.wansviewplus.ui.AppTheme
import net.jalvinex.wansviewplus.ui.SwitchItem
import net.jalvinex.wansviewplus.ui.TitleBar

class CallingSetActivity : BaseAppActivity() {
    /**
     * Taken from the application's device cache; the success callback writes the new config back
     * into this cached object.
     */
    private var camera: Camera? = null
    /**
     * Working copy edited by the switch; it replaces the camera's config only after the device
     * accepts it.
     */
    private var callConfig: ProactiveCallConfig? = null

    override fun getEdgeToEdgePolicy(): EdgeToEdgePolicy {
        return EdgeToEdgePolicy.NONE
    }

    override fun onMyCreate(savedInstanceState: Bundle?) {
        // Precondition: the extra set by start must name a camera in the cache, since the copy
        // below is asserted non-null.
        val deviceId = intent.getStringExtra("deviceId")
        camera = MainApplication.getInstance().deviceCache[deviceId]
        if (camera?.proactiveCallConfig == null && camera != null) {
            camera?.proactiveCallConfig = ProactiveCallConfig(0)
        }
        // Edit a copy so unsaved changes can be detected on back
        callConfig = camera?.proactiveCallConfig?.let { it.copy() }!!
        setContent {
            // True while the request is in flight, which shows LoadingOverlay; both callbacks
            // clear it before finishing.
            var submitting by remember { mutableStateOf(false) }
            // The switch shows this state, which follows each tap; the edited copy keeps the value sent on back.
            var checked by remember { mutableStateOf(callConfig?.enable == 1) }
            val context = LocalContext.current
            AppTheme {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .statusBarsPadding()
                        .navigationBarsPadding()
                        .background(colorResource(R.color.f)),
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.Top,
                ) {
                    TitleBar(
                        title = stringResource(R.string.Pe),
                        onBack = { onBackPressedDispatcher.onBackPressed() }
                    )
                    Spacer(Modifier.height(10.dp))
                    SwitchItem(
                        title = stringResource(R.string.Pe),
                        checked = checked,
                        onCheckedChange = { checkBox ->
                            checked = checkBox
                            callConfig?.enable = if (checkBox) 1 else 0
                        }
                    )
                    Spacer(Modifier.height(8.dp))
                    Text(
                        text = stringResource(R.string.Qe),
                        color = colorResource(R.color.W),
                        fontSize = 12.sp,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 24.dp)
                    )
                }
                if (submitting) {
                    LoadingOverlay()
                }
                BackHandler(enabled = true) {
                    // == delegates to equals, so an unchanged config finishes with no request. For
                    // example, if equals compares values, a stored enable of 0 with the switch
                    // turned on and then off leaves the copy at 0, and nothing is sent.
                    if (callConfig == camera?.proactiveCallConfig) {
                        finish()
                    }
                    else {
                        submitting = true
                        DeviceApiUnit(context).setProactiveCallConfig(camera?.gatewayUrl, camera?.deviceId, callConfig!!.enable, object :
                            ApiCallback<Any?> {
                            // A failed request still closes the screen; the camera keeps its old
                            // config and the edit is dropped.
                            override fun onFail(code: Int, msg: String?) {
                                submitting = false
                                finish()
                            }
                            override fun onSuccess(data: Any?) {
                                // Only here does the copy become the camera's config, so the next
                                // visit starts from the saved value.
                                camera?.proactiveCallConfig = callConfig
                                submitting = false
                                finish()
                            }
                        })
                    }
                }
            }
        }
    }

    companion object {
        /**
         * The extra key must match the one onMyCreate reads.
         */
        fun start(from: Context, deviceId: String) {
            val intent = Intent(from, CallingSetActivity::class.java)
            intent.putExtra("deviceId", deviceId)
            from.startActivity(intent)
        }
    }
}
