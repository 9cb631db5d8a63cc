/*
 * Shows a camera's privacy-mode controls as a Compose row hosted inside an inflated layout.
 * createContentView creates the binding that onContentAdded later reads, so it must run first.
 * Whether privacy is active is held in a Compose state field. initialize and refreshCamera set
 * that field from camera.privateRegionConfig.enable. Tapping the toggle sends the opposite flag
 * through DeviceApiUnit, and only a successful reply updates both the cached config and the
 * displayed state.
 */
package net.jalvinex.wansviewplus.main.device.function.controlView

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.homeAlert.PrivacyAreaActivity
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.customview.dialog.DialogManager
import net.jalvinex.wansviewplus.util.ToastUtil
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import net.jalvinex.wansviewplus.databinding.ViewPrivacyModeBinding
import net.jalvinex.wansviewplus.ui.AppTheme

class PrivacyModeControlView(context: Context) : AbstractControlView(context) {
    lateinit var binding: ViewPrivacyModeBinding
    /**
     * The API unit is built on first use, so it is only created once a toggle is actually sent.
     */
    private val apiUnitLazy  = lazy { DeviceApiUnit(context) }
    /**
     * Backing the field with Compose state means every write through privacyActive recomposes the
     * row, which swaps the toggle's icon and label.
     */
    private val privacyActiveState = mutableStateOf(false)
    private var privacyActive by privacyActiveState

    override fun onContentAdded(contentView: View) {
        val view = binding.composeView
        // Ties disposal of the composition to the hosting view tree's lifecycle, so the content is
        // released when that lifecycle is destroyed.
        view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        view.setContent {
            AppTheme {
                Row(modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 46.dp, vertical = 32.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top) {
                    // Opens PrivacyAreaActivity and passes the camera's deviceId as the "deviceId"
                    // extra.
                    ControlItem(painter = painterResource(id = R.drawable.a6), text = stringResource(id = R.string.Sh), textColor = colorResource(id = R.color.T), onClick = {
                        val i = Intent(view.context, PrivacyAreaActivity::class.java)
                        i.putExtra("deviceId", camera.deviceId)
                        view.context.startActivity(i)
                    })
                    Spacer(modifier = Modifier.width(72.dp))
                    // The tap sends the inverse of the current state: "0" when privacy is active
                    // and "1" when it is not. Nothing is sent unless isCameraReady returns true.
                    ControlItem(painter = if (privacyActive) painterResource(id = R.drawable.Z5) else painterResource(id = R.drawable.Y5),
                                text = if (privacyActive) stringResource(id = R.string.Ah) else stringResource(id = R.string.xh),
                                textColor = colorResource(id = R.color.T),
                                onClick = {
                                    if (!isCameraReady()) return@ControlItem
                                    updatePrivacyEnable(if (privacyActive) "0" else "1")
                                })
                }
            }
        }
    }

    /**
     * Must run before onContentAdded, because binding is lateinit and is read there.
     */
    override fun createContentView(inflater: LayoutInflater): View {
        binding = ViewPrivacyModeBinding.inflate(inflater)
        return binding.root
    }

    override fun getTittle(): String {
        return context.getString(R.string.Sh)
    }

    override fun initialize() {
        // Only the exact string "1" counts as enabled; any other value shows the toggle as off.
        privacyActive = camera.privateRegionConfig.enable == "1"
    }

    override fun refreshCamera() {
        super.refreshCamera()
        // Re-syncs the toggle after the base refresh, so a changed camera config shows up in the
        // UI.
        privacyActive = camera.privateRegionConfig.enable == "1"
    }

    @Composable
    fun ControlItem(
        painter: Painter,
        text: String,
        textColor: Color,
        modifier: Modifier = Modifier,
        onClick: (() -> Unit)?,
    ) {
        Column(modifier = modifier,
               verticalArrangement = Arrangement.Top,
               horizontalAlignment = Alignment.CenterHorizontally) {
            // The interaction source is remembered across recompositions, and the null indication
            // draws no press feedback on the icon.
            val source = remember { MutableInteractionSource() }
            Image(painter = painter, contentDescription = "item image", modifier = Modifier
                .size(48.dp)
                .clickable(interactionSource = source, indication = null) {
                    onClick?.invoke()
                })
            Text(text = text, modifier = Modifier.padding(top = 4.dp), color = textColor, fontSize = 12.sp)
        }
    }
    /**
     * Expects "1" or "0". It resends the camera's current areas unchanged, so only the enable flag
     * differs from the stored config.
     */
    fun updatePrivacyEnable(enable: String) {
        DialogManager.getInstance().show("LOADING", context)
        apiUnitLazy.value.setPrivateRegion(camera.deviceId, enable, camera.privateRegionConfig.areas, object : ApiCallback<Any> {
            override fun onSuccess(result: Any?) {
                DialogManager.getInstance().dismiss("LOADING", 1)
                // Updating the cached config keeps later refreshCamera calls consistent with what
                // was just sent.
                camera.privateRegionConfig.enable = enable
                privacyActive = enable == "1"
            }

            override fun onFail(errorCode: Int, errorMsg: String?) {
                DialogManager.getInstance().dismiss("LOADING", 1)
                // The state is left as it was, and the resource message is shown when the server
                // returns no text.
                ToastUtil.showShortToast(errorMsg ?: context.resources.getString(R.string.F6))
            }

        })
    }
}
