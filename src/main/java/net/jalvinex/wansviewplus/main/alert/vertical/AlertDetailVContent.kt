package net.jalvinex.wansviewplus.main.alert.vertical

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import java.lang.ref.WeakReference
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.device.function.controlView.record.CloudRecordLoader
import net.jalvinex.wansviewplus.support.customview.video.VideoPlayView
import net.jalvinex.wansviewplus.support.objectbox.AlarmEntity
import net.jalvinex.wansviewplus.support.utils.SharedMethod
import net.jalvinex.wansviewplus.util.TimeUtils

/**
 * The vertical alert screen: a title bar (back, camera name, edit), the clip of the selected
 * alarm, its controls and the day's alarms. With no cloud records for the day the end of a clip
 * offers cloud storage. Messages of the view model go to showMsg.
 */
@Composable
fun Content(
    showMsg: suspend (String, String?) -> Boolean,
    onBack: () -> Unit,
    onEdit: () -> Unit,
    onReplay: () -> Unit,
    onCloud: () -> Unit,
    onBuyCloud: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: AlertDetailVViewModel = viewModel(),
) {
    val context = LocalContext.current
    val state by viewModel.uiStateFlow.collectAsState()
    val alarms by viewModel.filteredAlarmsFlow.collectAsState()
    val date by viewModel.dateState.collectAsState()
    val message = state.message
    LaunchedEffect(message) {
        if (!message.isNullOrEmpty()) showMsg(message.toString(), null)
    }
    val camera = state.camera
    val isVideo = camera != null && SharedMethod.hasCloudStorage(context, date, camera)
    Column(modifier.fillMaxSize()) {
        Row(
            Modifier.fillMaxWidth().height(48.dp).padding(horizontal = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(painterResource(R.mipmap.ic_back), null, Modifier.clickable(onClick = onBack))
            Text(
                camera?.aliasName ?: viewModel.deviceId,
                Modifier.weight(1f).padding(start = 12.dp),
                fontSize = 18.sp
            )
            TextButton(onClick = onEdit) { Text(stringResource(R.string.alert_vertical_edit)) }
        }
        Box(Modifier.fillMaxWidth().aspectRatio(16f / 9f).background(Color.Black)) {
            AndroidView(
                factory = { ctx ->
                    VideoPlayView(ctx).also {
                        it.setup(1, CloudRecordLoader.SOURCE_CLOUD, viewModel.deviceId, null, false, false)
                        it.setOnChangeListener(viewModel)
                        viewModel.videoViewRef = WeakReference(it)
                    }
                },
                modifier = Modifier.fillMaxSize()
            )
            if (state.buffering || state.loading) {
                CircularProgressIndicator(Modifier.align(Alignment.Center))
            }
            if (state.showEndTip) {
                Column(
                    Modifier.align(Alignment.Center).background(Color(0x99000000)).padding(12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(stringResource(R.string.alert_vertical_end_tip), color = Color.White)
                    Row {
                        TextButton(onClick = onCloud) { Text(stringResource(R.string.alert_vertical_cloud)) }
                        TextButton(onClick = onBuyCloud) { Text(stringResource(R.string.alert_vertical_buy_cloud)) }
                    }
                }
            }
            LinearProgressIndicator(
                progress = { state.progress },
                modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter)
            )
        }
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
            TextButton(onClick = {
                val alarm = state.alarm
                if (state.playing) viewModel.setPlaying(false) else if (alarm != null) viewModel.playAlarm(alarm)
            }) {
                Text(stringResource(if (state.playing) R.string.alert_vertical_pause else R.string.alert_vertical_play))
            }
            TextButton(onClick = { viewModel.setMuted(!state.muted) }) {
                Text(stringResource(if (state.muted) R.string.live_vertical_sound_on else R.string.live_vertical_mute))
            }
            TextButton(onClick = { viewModel.takeSnapshot() }) {
                Text(stringResource(R.string.live_vertical_snapshot))
            }
            TextButton(onClick = { viewModel.shareAlarm(context, state.alarm) }) {
                Text(stringResource(R.string.alert_vertical_share))
            }
            TextButton(onClick = { viewModel.delete(context, state.alarm) }) {
                Text(stringResource(R.string.alert_vertical_delete))
            }
        }
        TextButton(onClick = onReplay, modifier = Modifier.align(Alignment.CenterHorizontally)) {
            Text(stringResource(R.string.alert_vertical_replay))
        }
        HorizontalDivider()
        if (alarms.isEmpty()) {
            Text(stringResource(R.string.alert_vertical_no_alarms), Modifier.padding(16.dp))
        } else {
            val row = AlertItemContent(
                alarms,
                state.alarm,
                isVideo,
                { if (isVideo) viewModel.playAlarm(it) else viewModel.switchToAlarm(it) },
                { viewModel.shareAlarm(context, it) }
            )
            LazyColumn(Modifier.fillMaxWidth().weight(1f)) {
                items(alarms.size, key = ItemKeyLambda({ it.cts ?: System.identityHashCode(it) }, alarms)) { index ->
                    row.invoke(this, index)
                    HorizontalDivider()
                }
            }
        }
    }
}

/** One alarm of the list: its time and what was seen, a marker when it is the one shown. */
@Composable
fun AlertListItem(
    selected: Boolean,
    isVideo: Boolean,
    alarm: AlarmEntity,
    onClick: (AlarmEntity) -> Unit,
    onMoreClick: (AlarmEntity) -> Unit,
) {
    Row(
        Modifier.fillMaxWidth()
            .background(if (selected) Color(0x1F2196F3) else Color.Transparent)
            .clickable { onClick(alarm) }
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(Modifier.weight(1f)) {
            Text(TimeUtils.formatTime(alarm.ctime) ?: "", fontSize = 16.sp)
            val tags = alarm.getAllCognition().mapNotNull { it.value ?: it.type }.distinct()
            if (tags.isNotEmpty()) Text(tags.joinToString(", "), fontSize = 13.sp, color = Color.Gray)
        }
        if (isVideo && alarm.duration > 0) {
            Text(TimeUtils.formatDuration(alarm.duration), Modifier.padding(end = 8.dp), color = Color.Gray)
        }
        TextButton(onClick = { onMoreClick(alarm) }) { Text(stringResource(R.string.alert_vertical_more)) }
    }
}
