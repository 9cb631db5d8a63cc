package net.jalvinex.wansviewplus.main.mine.bird

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import net.jalvinex.network2.model.bean.BirdRecord
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.ui.LoadingOverlay

/**
 * A species page: its picture, names and links, then its sighting records along a timeline.
 * Tapping a record plays its video; a long press offers download, share and delete.
 */
@Composable
fun BirdDetailScreen(
    modifier: Modifier = Modifier,
    model: BirdDetailViewModel = viewModel(),
) {
    val context = LocalContext.current
    val uiState by model.uiState.collectAsState()
    val summary = model.birdSummary
    val records = uiState.records?.records ?: emptyList()
    val chosen = remember { mutableStateOf<BirdRecord?>(null) }
    val itemContent = remember(records) {
        ItemsIndexedItemContent(
            items = records,
            onItemClick = { model.jumpToDetail(context, it.videoUrl) },
            onItemMoreClick = { chosen.value = it },
            records = records,
        )
    }

    Box(modifier.fillMaxSize().background(colorResource(R.color.birds_detector_background_routine))) {
        LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(24.dp)) {
            item {
                Column(Modifier.fillMaxWidth().padding(bottom = 16.dp)) {
                    AsyncImage(
                        model = summary.albumUrl,
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth().aspectRatio(327F / 184F).clip(RoundedCornerShape(4.dp)),
                        placeholder = painterResource(R.drawable.routine_cross_range),
                        contentScale = ContentScale.Crop,
                    )
                    Text(
                        text = if (summary.scientificName == "UnknownBirds") stringResource(R.string.unknown_bird)
                        else summary.commonName?.takeIf { it.isNotEmpty() } ?: summary.scientificName,
                        modifier = Modifier.padding(top = 12.dp),
                        color = colorResource(R.color.default_text_color_black),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    Text(summary.scientificName, color = colorResource(R.color.birds_detector_routine_text_color), fontSize = 12.sp)
                    summary.description?.takeIf { it.isNotEmpty() }?.let {
                        Text(it, Modifier.padding(top = 8.dp), color = colorResource(R.color.default_text_color_black), fontSize = 14.sp)
                    }
                    Row(Modifier.padding(top = 8.dp), horizontalArrangement = Arrangement.spacedBy(24.dp)) {
                        if (summary.avibaseUrl.isNotEmpty()) {
                            LinkText(stringResource(R.string.bird_detail_avibase)) { model.jumpToDetail(context, summary.avibaseUrl) }
                        }
                        if (summary.wikipediaUrl.isNotEmpty()) {
                            LinkText(stringResource(R.string.bird_detail_wikipedia)) { model.jumpToDetail(context, summary.wikipediaUrl) }
                        }
                    }
                }
            }
            items(
                count = records.size,
                key = ItemsIndexedKeyLambda({ _, record -> (record as BirdRecord)._id }, records),
                contentType = ItemsIndexedContentTypeLambda(records),
            ) { index -> itemContent(this, index) }
        }

        uiState.message?.let {
            Text(
                text = it,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .background(Color(0xCC263238))
                    .padding(16.dp),
                color = colorResource(R.color.common_white_100),
                fontSize = 14.sp,
            )
        }
        if (uiState.loading) {
            LoadingOverlay()
        }
    }

    chosen.value?.let { record ->
        RecordActionsDialog(
            onDownload = { chosen.value = null; model.download(context, record) },
            onShare = { chosen.value = null; model.share(context, record) },
            onDelete = { chosen.value = null; model.remove(record.scientificName, record._id) },
            onCancel = { chosen.value = null },
        )
    }
}

@Composable
private fun LinkText(text: String, onClick: () -> Unit) {
    Text(text, Modifier.clickable { onClick() }, color = colorResource(R.color.default_text_color_blue), fontSize = 14.sp)
}

@Composable
private fun RecordActionsDialog(onDownload: () -> Unit, onShare: () -> Unit, onDelete: () -> Unit, onCancel: () -> Unit) {
    Dialog(onDismissRequest = onCancel) {
        Column(Modifier.fillMaxWidth().background(colorResource(R.color.common_white), RoundedCornerShape(8.dp))) {
            ActionRow(stringResource(R.string.play_title_download), onDownload)
            ActionRow(stringResource(R.string.bird_record_share), onShare)
            ActionRow(stringResource(R.string.play_title_delete), onDelete)
            ActionRow(stringResource(R.string.common_cancel), onCancel)
        }
    }
}

@Composable
private fun ActionRow(text: String, onClick: () -> Unit) {
    Box(Modifier.fillMaxWidth().height(56.dp).clickable { onClick() }, contentAlignment = Alignment.Center) {
        Text(text, color = colorResource(R.color.default_text_color_black), fontSize = 16.sp)
    }
}

/**
 * A dot on the records' timeline, drawn where a new hour starts: blue for the current hour,
 * black for another hour of today, grey for earlier days.
 */
@Composable
fun TimelineMarker(visible: Boolean, isCurrentHour: Boolean, isToday: Boolean) {
    if (!visible) return
    val color = when {
        isCurrentHour -> colorResource(R.color.default_text_color_blue)
        isToday -> colorResource(R.color.default_text_color_black)
        else -> colorResource(R.color.birds_detector_routine_text_color)
    }
    Box(Modifier.padding(top = 12.dp).size(10.dp).clip(CircleShape).background(color))
}

/** The capture time above a record. */
@Composable
fun BirdCaptureText(text: String) {
    Text(text, Modifier.padding(vertical = 4.dp), color = colorResource(R.color.birds_detector_routine_text_color), fontSize = 12.sp)
}

/** A record's picture with the feeder that took it; tap opens it, long press asks what to do. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun BirdRecordCard(record: BirdRecord, onClick: () -> Unit, onLongPressMore: () -> Unit) {
    Box(
        Modifier
            .fillMaxWidth()
            .aspectRatio(16F / 9F)
            .clip(RoundedCornerShape(4.dp))
            .background(colorResource(R.color.widget_list_material_color))
            .combinedClickable(onClick = onClick, onLongClick = onLongPressMore)
    ) {
        AsyncImage(
            model = record.imageUrl,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            placeholder = painterResource(R.drawable.routine_cross_range),
            contentScale = ContentScale.Crop,
        )
        record.feeder.name?.let {
            Text(
                it,
                Modifier.align(Alignment.BottomStart).padding(8.dp),
                color = colorResource(R.color.common_white_100),
                fontSize = 12.sp,
            )
        }
    }
}
