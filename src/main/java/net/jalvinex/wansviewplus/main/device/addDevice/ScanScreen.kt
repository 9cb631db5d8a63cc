package net.jalvinex.wansviewplus.main.device.addDevice

import androidx.camera.view.PreviewView
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import net.jalvinex.wansviewplus.R

/**
 * The QR scanner of AddDeviceQrScanActivity: the camera preview under a scan frame, the back
 * button and title on top, the torch switch below. Without camera permission it asks for it
 * instead of showing the preview.
 */
@Composable
fun ScanScreen(
    isShare: Boolean,
    is4gRecharge: Boolean,
    isH5: Boolean,
    hasCameraPermission: MutableState<Boolean>,
    torchState: MutableState<Boolean>,
    onCancel: () -> Unit,
    onRequestPermissions: () -> Unit,
    onNavigateToRemoteDevice: () -> Unit,
    onToggleTorch: () -> Unit,
    onBindPreview: (PreviewView) -> Unit,
    onReleaseCameraPreview: () -> Unit
) {
    Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
        if (hasCameraPermission.value) {
            AndroidView(
                factory = { context -> PreviewView(context).also(onBindPreview) },
                modifier = Modifier.fillMaxSize()
            )
            DisposableEffect(Unit) {
                onDispose { onReleaseCameraPreview() }
            }
            Box(
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(240.dp)
                    .border(2.dp, Color.White)
            )
        } else {
            TextButton(onClick = onRequestPermissions, modifier = Modifier.align(Alignment.Center)) {
                Text(text = stringResource(R.string.camera_unavailable_tip), color = Color.White, textAlign = TextAlign.Center)
            }
        }
        IconButton(onClick = onCancel, modifier = Modifier.align(Alignment.TopStart).padding(8.dp)) {
            Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null, tint = Color.White)
        }
        Text(
            text = stringResource(R.string.scan_qr_title),
            color = Color.White,
            fontSize = 17.sp,
            modifier = Modifier.align(Alignment.TopCenter).padding(top = 20.dp)
        )
        if (hasCameraPermission.value) {
            TextButton(
                onClick = onToggleTorch,
                modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth().padding(bottom = 48.dp)
            ) {
                Text(
                    text = stringResource(R.string.lightSwitch),
                    color = if (torchState.value) Color.Yellow else Color.White
                )
            }
        }
    }
}
