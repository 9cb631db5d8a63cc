package net.jalvinex.wansviewplus.ui

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import net.jalvinex.universal.R

/**
 * The settings hub of CameraSettingActivity: device name, push notifications, the SD card
 * (formatting a card in error), the rows of DeviceSettingEntries the device shows and, for a
 * shared camera, removing it. Messages of the view model go to showSnackbar.
 */
@Composable
fun CameraSettingScreen(
    showSnackbar: suspend (String, String?) -> Boolean,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: CameraSettingViewModel = viewModel(),
) {
    val activity = LocalContext.current as Activity
    val message = viewModel.showSnack
    LaunchedEffect(message) {
        if (message != null) {
            showSnackbar(message, null)
            viewModel.showSnack = null
        }
    }
    Box(modifier.fillMaxSize()) {
        Column(Modifier.fillMaxSize()) {
            Row(Modifier.fillMaxWidth().height(48.dp).padding(horizontal = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                Image(painterResource(R.mipmap.ic_back), null, Modifier.clickable(onClick = onBack))
                Text(stringResource(R.string.set_setting), Modifier.padding(start = 12.dp), fontSize = 18.sp)
            }
            when (val state = viewModel.uiState) {
                is CameraSettingUiState.CameraSetting -> SettingList(activity, state.cameraInfo, state.config, viewModel)
                is CameraSettingUiState.GatewaySetting -> SettingList(activity, state.cameraInfo, state.config, viewModel)
                CameraSettingUiState.NoDevice -> Text(stringResource(R.string.common_error), Modifier.padding(16.dp))
                CameraSettingUiState.Initial -> Unit
            }
        }
        if (viewModel.showLoading) {
            CircularProgressIndicator(Modifier.align(Alignment.Center))
        }
    }
}

@Composable
private fun SettingList(activity: Activity, info: CameraInfo, config: CameraConfig, viewModel: CameraSettingViewModel) {
    LazyColumn(Modifier.fillMaxSize()) {
        item {
            SettingRow(stringResource(R.string.set_device_name), info.name)
        }
        if (!info.isShare) {
            item {
                SettingRow(stringResource(R.string.set_open_local_message)) {
                    Switch(config.pushEnabled, { enabled ->
                        config.pushEnabled = enabled
                        viewModel.setPushNotification(enabled)
                    })
                }
            }
        }
        if (info.hasTfCard && !info.isShare) {
            item {
                val status = when (info.tfStatus) {
                    5 -> stringResource(R.string.set_tfcard_formatting)
                    3, 6 -> stringResource(R.string.common_error)
                    else -> ""
                }
                SettingRow(stringResource(R.string.set_card_storage), status,
                    onClick = if (info.tfStatus == 3 || info.tfStatus == 6) ({ viewModel.tfFormat(activity) }) else null)
            }
        }
        items(config.entries) { entry ->
            SettingRow(stringResource(entry.title), onClick = { entry.open(activity, info.deviceId) })
        }
        if (info.isShare) {
            item {
                SettingRow(stringResource(R.string.set_delete_invitation), onClick = { viewModel.deleteShareCamera() })
            }
        }
    }
}

@Composable
private fun SettingRow(title: String, status: String = "", onClick: (() -> Unit)? = null, trailing: @Composable (() -> Unit)? = null) {
    Row(
        Modifier.fillMaxWidth().background(Color.White)
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
            .height(56.dp).padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(title, Modifier.weight(1f))
        if (trailing != null) trailing() else Text(status, color = Color.Gray)
    }
    HorizontalDivider()
}
