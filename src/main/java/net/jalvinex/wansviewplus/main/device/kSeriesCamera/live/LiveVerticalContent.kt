package net.jalvinex.wansviewplus.main.device.kSeriesCamera.live

import android.os.Bundle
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
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.viewmodel.compose.viewModel
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.support.customview.timeline.TimelineFactory
import net.jalvinex.wansviewplus.support.customview.video.VideoPlayView
import net.jalvinex.wansviewplus.util.TimeUtils

/**
 * The vertical live screen: a title bar (back, camera name, settings), the player, live and
 * cloud playback tabs, the player controls and, in playback, the day's cloud records. Tips of
 * the view model go to showMsg.
 */
@Composable
fun LiveVerticalContent(
    showMsg: suspend (String, String?) -> Boolean,
    onBack: () -> Unit,
    onSettings: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: LiveVerticalViewModel = viewModel(),
) {
    val state by viewModel.viewStateReadOnly.collectAsState()
    val scope = rememberCoroutineScope()
    val tip = state.text?.toString()
    LaunchedEffect(tip) {
        if (!tip.isNullOrEmpty()) {
            showMsg(tip, null)
            viewModel.resetStateFlags()
        }
    }
    // Each resume sets the player up again for the current mode, which restarts the live stream.
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME && viewModel.viewReference?.get() != null) {
                viewModel.setPlayMode(viewModel.viewStateReadOnly.value.mode)
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    Column(modifier.fillMaxSize()) {
        Row(
            Modifier.fillMaxWidth().height(48.dp).padding(horizontal = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(painterResource(R.mipmap.ic_back), null, Modifier.clickable(onClick = onBack))
            Text(
                state.camera?.aliasName ?: viewModel.deviceId,
                Modifier.weight(1f).padding(start = 12.dp),
                fontSize = 18.sp
            )
            TextButton(onClick = onSettings) { Text(stringResource(R.string.live_vertical_settings)) }
        }
        Box(Modifier.fillMaxWidth().aspectRatio(16f / 9f).background(Color.Black)) {
            AndroidView(
                factory = { context ->
                    VideoPlayView(context).also { viewModel.viewReference = WeakReference(it) }
                },
                modifier = Modifier.fillMaxSize()
            )
            if (state.loading || state.buffering) {
                CircularProgressIndicator(Modifier.align(Alignment.Center))
            }
            state.recordDuration?.let {
                Text(
                    TimeUtils.formatDuration(it * 1000L),
                    Modifier.align(Alignment.TopStart).padding(8.dp),
                    color = Color.Red
                )
            }
            if (state.mode == 1 && state.abstime > 0) {
                Text(
                    TimeUtils.formatTime(state.abstime),
                    Modifier.align(Alignment.TopEnd).padding(8.dp),
                    color = Color.White
                )
            }
            if (state.sleeping || state.status != 2) {
                Column(Modifier.align(Alignment.Center), horizontalAlignment = Alignment.CenterHorizontally) {
                    if (state.sleeping) {
                        TextButton(onClick = { viewModel.handlePrivacyMode(Bundle()) }) {
                            Text(stringResource(R.string.live_vertical_wake), color = Color.White)
                        }
                    } else {
                        TextButton(onClick = { viewModel.refreshOnlineStatus() }, enabled = !state.refreshing) {
                            Text(stringResource(R.string.live_vertical_refresh), color = Color.White)
                        }
                    }
                }
            }
        }
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
            TextButton(onClick = { viewModel.setPlayMode(0) }, enabled = state.mode != 0) {
                Text(stringResource(R.string.live_vertical_live))
            }
            TextButton(onClick = { viewModel.setPlayMode(1) }, enabled = state.mode != 1) {
                Text(stringResource(R.string.live_vertical_replay))
            }
        }
        HorizontalDivider()
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
            TextButton(onClick = { viewModel.setMuted(!state.muted) }) {
                Text(stringResource(if (state.muted) R.string.live_vertical_sound_on else R.string.live_vertical_mute))
            }
            if (state.mode == 0) {
                TextButton(onClick = { viewModel.setQuality(if (state.quality == 0) 1 else 0) }) {
                    Text(stringResource(if (state.quality == 0) R.string.live_vertical_hd else R.string.live_vertical_sd))
                }
                // Talking: a start sets the state, then the player's microphone; a stop turns the
                // microphone off while the state still says talking, then the state.
                TextButton(onClick = {
                    val start = !state.streaming
                    if (start) viewModel.setStreamingMode(true)
                    if (viewModel.viewStateReadOnly.value.streaming) {
                        TalkStateUpdate(start, viewModel).update()
                    }
                    if (!start) viewModel.setStreamingMode(false)
                }) {
                    Text(stringResource(if (state.streaming) R.string.live_vertical_talk_stop else R.string.live_vertical_talk))
                }
            } else {
                TextButton(onClick = { viewModel.setRate(if (state.rate == 1f) 2f else 1f) }) {
                    Text(if (state.rate == 1f) "2x" else "1x")
                }
            }
            TextButton(onClick = { viewModel.takeSnapshot() }) {
                Text(stringResource(R.string.live_vertical_snapshot))
            }
            // Recording: the state and its counter, then the player writes the file.
            TextButton(onClick = {
                val start = !state.talking
                viewModel.setTalking(start)
                if (viewModel.viewStateReadOnly.value.talking == start) {
                    scope.launch { viewModel.RecordToggleTask(start, !start) }
                }
            }) {
                Text(stringResource(if (state.talking) R.string.live_vertical_record_stop else R.string.live_vertical_record))
            }
        }
        HorizontalDivider()
        if (state.mode == 1) {
            val groups by remember(viewModel) { viewModel.getChannelFlow() }.collectAsState(initial = null)
            val list = groups
            when {
                list == null -> Box(Modifier.fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
                list.isEmpty() || state.timelineEmpty -> Text(
                    stringResource(R.string.live_vertical_no_records),
                    Modifier.padding(16.dp)
                )
                else -> LazyColumn(Modifier.fillMaxWidth().weight(1f)) {
                    items(list) { group ->
                        Row(
                            Modifier.fillMaxWidth()
                                .clickable { viewModel.playTimeline(TimelineFactory.fromGroup(group), 0, null, 0) }
                                .padding(horizontal = 16.dp, vertical = 12.dp)
                        ) {
                            Text(TimeUtils.formatTime(group.tsStart), Modifier.weight(1f))
                            Text(TimeUtils.formatDuration(group.tsEnd - group.tsStart))
                        }
                        HorizontalDivider()
                    }
                }
            }
        } else {
            val now by remember(viewModel) { viewModel.clockFlow() }.collectAsState(initial = System.currentTimeMillis())
            Text(
                TimeUtils.formatTime(now, state.camera?.timeConfig?.tzName),
                Modifier.padding(16.dp)
            )
        }
    }
}
