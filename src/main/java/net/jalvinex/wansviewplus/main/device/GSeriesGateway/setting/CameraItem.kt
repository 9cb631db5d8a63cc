package net.jalvinex.wansviewplus.main.device.GSeriesGateway.setting

import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.support.core.device.Camera

/**
 * One camera row of a device list: its name (alias, else the id) and a settings button that
 * hands the camera's id to [onDevSetUp]. A child device's row is indented under its hub.
 */
@Composable
fun CameraItem(
    camera: Camera,
    onClick: () -> Unit,
    isChildDevice: Boolean,
    onDevSetUp: (String) -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth().height(64.dp).clickable(onClick = onClick)
            .padding(start = if (isChildDevice) 48.dp else 24.dp, end = 24.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = if (TextUtils.isEmpty(camera.aliasName)) camera.deviceId else camera.aliasName,
            modifier = Modifier.weight(1f),
            fontSize = 16.sp,
            color = colorResource(R.color.T)
        )
        Image(
            painter = painterResource(R.drawable.ic_alert_settings),
            contentDescription = "",
            modifier = Modifier.clickable { onDevSetUp(camera.deviceId) }
        )
    }
}
