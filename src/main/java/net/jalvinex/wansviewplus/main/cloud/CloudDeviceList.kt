package net.jalvinex.wansviewplus.main.cloud

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary

/**
 * The cameras a cloud plan can take, one row each: a tap picks the camera. The back arrow and the
 * cancel button leave without picking.
 */
@Composable
fun CloudDeviceList(
    cameras: List<Camera>,
    onBack: () -> Unit,
    onCancel: () -> Unit,
    onSelect: (Camera) -> Unit
) {
    Column(modifier = Modifier.fillMaxSize().background(colorResource(R.color.k0))) {
        Box(modifier = Modifier.fillMaxWidth().height(44.dp)) {
            Image(
                painter = painterResource(R.drawable.ic_back),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = 12.dp)
                    .size(24.dp)
                    .clickable { onBack() }
            )
            Text(
                text = stringResource(R.string.cloud_storage_add_title),
                modifier = Modifier.align(Alignment.Center),
                fontSize = 18.sp,
                color = colorResource(R.color.N)
            )
        }
        LazyColumn(modifier = Modifier.fillMaxWidth().weight(1f)) {
            items(cameras, key = { it.deviceId }) { camera ->
                Text(
                    text = DeviceInfoDictionary.getNameByDevice(camera),
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onSelect(camera) }
                        .padding(horizontal = 24.dp, vertical = 16.dp),
                    fontSize = 16.sp,
                    color = colorResource(R.color.N)
                )
                HorizontalDivider(thickness = 0.5.dp, color = colorResource(R.color.S))
            }
        }
        TextButton(
            onClick = onCancel,
            modifier = Modifier.fillMaxWidth().padding(16.dp)
        ) {
            Text(text = stringResource(R.string.cancel), fontSize = 16.sp, color = colorResource(R.color.m))
        }
    }
}
