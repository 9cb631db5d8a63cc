/*
 * Draws the bird library screen with Jetpack Compose. BirdLibraryRoute collects UI state, the bird
 * list and the sort type from BirdLibraryViewModel, then picks one of three outcomes: a redirect
 * to subscription, an empty screen with a notice, or the sorted grid. The open or closed state of
 * the sort dialog is held locally in the route. Choosing a dialog option closes the dialog and
 * then passes the new BirdSortType to the view model, which produces the list the route collects.
 * In the grid, the first bird is a full-width card and the rest are in two columns; tapping any
 * card opens BirdDetailActivity with that BirdSummary.
 */
package net.jalvinex.wansviewplus.main.mine.bird

import net.jalvinex.wansviewplus.util.DateUtils
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.widget.TextView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import coil.request.ImageRequest
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.support.core.bean.BirdSummary
import net.jalvinex.wansviewplus.ui.EmptyPlaceholder
import net.jalvinex.wansviewplus.ui.LoadingOverlay

/**
 * Entry point that wires the view model to the stateless composables below. The when checks
 * needSubscribe first, so the subscribe redirect wins even if a list is already loaded.
 */
@Composable
fun BirdLibraryRoute(
    onShowSnackBar: suspend (String, String?) -> Boolean,
    jump2BirdSubscribe: () -> Unit,
    modifier: Modifier = Modifier,
    model: BirdLibraryViewModel = viewModel(),
) {
    // All three flows are collected with collectAsState, so any change to the UI state, list or
    // sort type recomposes the route.
    val uiState by model.uiState.collectAsState()
    val list by model.birdSummary.collectAsState()
    val sortType by model.sortType.collectAsState()
    // Held with remember, not rememberSaveable, so the dialog closes again if the route leaves
    // composition or the activity is recreated.
    val showSortDialog = remember { mutableStateOf(false) }

    when {
        // This branch calls jump2BirdSubscribe from an effect, so it runs once when the branch is
        // entered, not on every recomposition. No list or empty content is
        // drawn in that state.
        uiState.needSubscribe -> {
            LaunchedEffect(Unit) {
                jump2BirdSubscribe()
            }
        }
        // With an empty list only the notice and the placeholder are drawn. The sort header is not
        // shown, so the sort type cannot be changed from this state.
        list.isEmpty() -> {
            EmptyContent(uiState.notice, modifier)
        }
        else -> {
            BirdLibraryScreen(
                sequence = uiState.notice,
                data = list,
                type = sortType,
                onSortClick = { showSortDialog.value = true },
                modifier = modifier,
            )
        }
    }

    // The dialog is composed outside the when, so it stays reachable in every branch. It renders
    // nothing while showSortDialog is false.
    BottomSortDialog(
        visible = showSortDialog.value,
        onTimeClick = {
            showSortDialog.value = false
            model.setSortType(BirdSortType.TIME)
        },
        onFreqClick = {
            showSortDialog.value = false
            model.setSortType(BirdSortType.FREQ)
        },
        onCancelClick = { showSortDialog.value = false },
    )

    // Keyed on the message value. A null message shows nothing, and the same non-null message
    // arriving twice in a row does not restart the effect. The Boolean from onShowSnackBar is
    // ignored.
    LaunchedEffect(uiState.snackBarMessage) {
        uiState.snackBarMessage?.let { onShowSnackBar(it, null) }
    }

    // Emitted after the content and the dialog, and only while isLoading is true.
    if (uiState.isLoading) {
        LoadingOverlay()
    }
}

/**
 * Stateless list screen: a sort header, an optional link-capable notice, then the grid. It needs a
 * non-empty data list to show any cards.
 */
@Composable
fun BirdLibraryScreen(sequence: CharSequence?, data: List<BirdSummary>, onSortClick: () -> Unit, modifier: Modifier = Modifier, type: BirdSortType = BirdSortType.TIME) {
    val context = LocalContext.current
    // Maps the sort type to its label resource. Because it is keyed on type, the lookup runs again
    // only when the sort changes.
    val sortLabelRes = remember(type) {
        when (type) {
            BirdSortType.TIME -> R.string.birds_detector_sort_type_time
            BirdSortType.FREQ -> R.string.birds_detector_sort_type_freq
        }
    }
    // Keyed on data, so the count text is rebuilt only when a different list arrives. For example,
    // 12 birds fill the tag format's placeholder with 12.
    val headerText = remember(data) {
        mutableStateOf(String.format(context.getString(R.string.birds_detector_tag), data.size))
    }
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(colorResource(R.color.birds_detector_background_routine)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Height of the shadow band drawn under the header row.
        val headerShadow = 4.dp
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(36.dp)
                .background(colorResource(R.color.common_white))
                .drawBehind {
                    // The gradient starts at the row's bottom edge (topLeft y = size.height) and
                    // extends 4dp below it, fading from 15% black to transparent. It paints
                    // outside the row's own 36dp bounds.
                    val gradientHeightPx = headerShadow.toPx()
                    val shadowBrush = Brush.verticalGradient(
                        listOf(
                            Color.Black.copy(alpha = 0.15f),
                            Color.Transparent
                        )
                    )
                    drawRect(
                        brush = shadowBrush,
                        topLeft = Offset(0f, size.height),
                        size = Size(size.width, gradientHeightPx)
                    )
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon and the label both open the sort dialog, so a tap on either one works.
            Icon(
                painter = painterResource(R.drawable.ic_expand_more),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 24.dp)
                    .size(24.dp)
                    .clickable { onSortClick() },
                tint = colorResource(R.color.default_text_color_blue)
            )
            Text(
                text = stringResource(sortLabelRes),
                modifier = Modifier.clickable { onSortClick() },
                color = colorResource(R.color.default_text_color_blue),
                fontSize = 14.sp
            )
            // Takes up all the free width, which pushes the count text to the end of the row.
            Spacer(Modifier.weight(1f))
            Text(
                text = headerText.value,
                modifier = Modifier.padding(end = 24.dp),
                color = colorResource(R.color.default_text_color_black),
                fontSize = 14.sp
            )
        }
        // True only for a non-null, non-empty sequence. A null notice and an empty notice both
        // skip the TextView.
        if (sequence?.isEmpty() == false) {
            // The factory runs only once per view. The update block sets the text again, so a
            // later sequence value reaches a TextView that already exists. LinkMovementMethod
            // makes link spans in the sequence respond to taps.
            AndroidView(
                factory = {
                    TextView(context).apply {
                        setTextColor(context.getColor(R.color.birds_detector_routine_text_color))
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                        movementMethod = LinkMovementMethod.getInstance()
                        text = sequence
                    }
                },
                update = { it.text = sequence },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
                    .padding(top = 12.dp)
            )
        }
        // The screen checks for an empty list itself, so the data[0] reads below are safe even if
        // it is called with an empty list.
        if (data.isNotEmpty()) {
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(24.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // The first bird gets a full-width cell spanning both columns.
                item(span = { GridItemSpan(2) }) {
                    val commonName = data[0].commonName
                    val scientificName = data[0].scientificName
                    // Name rule for the first card: a scientific name of "UnknownBirds" shows the
                    // localized unknown-bird string. Otherwise an empty or null common name falls
                    // back to the scientific name, and a null result becomes "". Example:
                    // commonName "" and scientificName "Pica pica" give "Pica pica".
                    val commonNameText = remember(commonName, scientificName) {
                        mutableStateOf(when {
                            data[0].scientificName == "UnknownBirds" -> ContextCompat.getString(context, R.string.unknown_bird)
                            TextUtils.isEmpty(data[0].commonName) -> data[0].scientificName
                            else -> data[0].commonName
                        } ?: "")
                    }
                    // The wide card keeps a 327:184 shape, so its height follows the spanned
                    // width.
                    BirdItem(
                        isNew = data[0].isNew,
                        albumUrl = data[0].albumUrl,
                        name = commonNameText.value,
                        recordCount = data[0].recordCount,
                        lastestTime = data[0].lastRecordTime,
                        onItemClick = {
                            BirdDetailActivity.start(context, data.get(0))
                        },
                        modifier = Modifier
                            .wrapContentWidth()
                            .aspectRatio(327F / 184F),
                    )
                }
                // Every bird after the first fills one of the two columns. No key is given, so
                // items are tracked by position. Their name is commonName, or "" when it is null,
                // without the first card's fallbacks.
                items(
                    data.drop(1),
                    span = { GridItemSpan(1) },
                ) { bird ->
                    when (bird.isNew) {
                        // New birds differ only in aspect ratio, 213:111, which makes them flatter
                        // than the 104:110 cards. A grid row takes the height of its tallest card.
                        true -> BirdItem(
                            isNew = bird.isNew,
                            albumUrl = bird.albumUrl,
                            name = bird.commonName ?: "",
                            recordCount = bird.recordCount,
                            lastestTime = bird.lastRecordTime,
                            onItemClick = {
                                BirdDetailActivity.start(context, bird)
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .aspectRatio(213F / 111F),
                        )
                        // Cards that are not new use a near-square 104:110 ratio. Every other
                        // argument matches the branch above.
                        false -> BirdItem(
                            isNew = bird.isNew,
                            albumUrl = bird.albumUrl,
                            name = bird.commonName ?: "",
                            recordCount = bird.recordCount,
                            lastestTime = bird.lastRecordTime,
                            onItemClick = {
                                BirdDetailActivity.start(context, bird)
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .aspectRatio(104F / 110F),
                        )
                    }
                }
            }
        }
    }
}

/**
 * Bottom sheet with three full-width rows. It composes nothing while visible is false. Its empty
 * onDismissRequest means back presses and taps outside do not close it; only the three row
 * callbacks do, through the caller.
 */
@Composable
fun BottomSortDialog(visible: Boolean, onTimeClick: () -> Unit, onFreqClick: () -> Unit, onCancelClick: () -> Unit, modifier: Modifier = Modifier) {
    if (visible) {
        // usePlatformDefaultWidth = false lets the dialog window span the full screen width, so
        // the sheet can reach both edges.
        Dialog(
            onDismissRequest = {
                /** no eventer, Dismiss [BottomSortDialog] when click TIME/FREQ/CANCEL item which work.
                 * */
            },
            properties = DialogProperties(usePlatformDefaultWidth = false),
        ) {
            // The full-size Box gives the inner Column room to be pinned to the bottom. Its
            // align(BottomCenter) overrides the Box's TopStart default.
            Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(colorResource(R.color.common_white))
                        .align(Alignment.BottomCenter)
                        .padding(0.dp, bottom = 8.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Each option row is 56dp tall and clickable across its full width, with the
                    // label centred.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(56.dp)
                            .clickable { onTimeClick() },
                        contentAlignment = Alignment.TopStart
                    ) {
                        Text(
                            text = stringResource(R.string.birds_detector_sort_type_time),
                            modifier = Modifier.align(Alignment.Center),
                            color = colorResource(R.color.default_text_color_black),
                            fontSize = 16.sp
                        )
                    }
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(56.dp)
                            .clickable { onFreqClick() },
                        contentAlignment = Alignment.TopStart
                    ) {
                        Text(
                            text = stringResource(R.string.birds_detector_sort_type_freq),
                            modifier = Modifier.align(Alignment.Center),
                            color = colorResource(R.color.default_text_color_black),
                            fontSize = 16.sp
                        )
                    }
                    // Cancel only closes the dialog and leaves the sort type unchanged. Its blue
                    // text sets it apart from the two sort options.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(56.dp)
                            .clickable { onCancelClick() },
                        contentAlignment = Alignment.TopStart
                    ) {
                        Text(
                            text = stringResource(R.string.common_cancel),
                            modifier = Modifier.align(Alignment.Center),
                            color = colorResource(R.color.default_text_color_blue),
                            fontSize = 16.sp
                        )
                    }
                }
            }
        }
    }
}

/**
 * Shown for an empty list. It draws the same notice TextView as the list screen, followed by the
 * shared empty placeholder.
 */
@Composable
fun EmptyContent(sequence: CharSequence?, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(colorResource(R.color.birds_detector_background_routine)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Same rule as the list screen: the notice is shown only when it is non-null and
        // non-empty, and its text is set again on each update.
        if (sequence?.isEmpty() == false) {
            AndroidView(
                factory = {
                    TextView(context).apply {
                        setTextColor(context.getColor(R.color.birds_detector_routine_text_color))
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                        movementMethod = LinkMovementMethod.getInstance()
                        text = sequence
                    }
                },
                update = { it.text = sequence },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
                    .padding(top = 12.dp)
            )
        }
        // Fills the space left under the notice, or the whole screen when there is no notice.
        EmptyPlaceholder(Modifier.fillMaxSize(), R.drawable.ic_placeholder_main, R.string.card_load_data_empty)
    }
}

/**
 * One bird card: a cropped photo, a dark gradient with three lines of text at the bottom, and an
 * optional NEW badge. Its size comes entirely from the caller's modifier.
 */
@Composable
fun BirdItem(isNew: Boolean, albumUrl: String?, name: String, recordCount: Int, lastestTime: String, onItemClick: () -> Unit, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // The count is turned into a String before formatting, so it fills the format resource's
    // placeholder as text. For example, 7 gives "7".
    val recordCountText = remember(recordCount) {
        mutableStateOf(String.format(context.getString(R.string.birds_detector_identify_count), recordCount.toString()))
    }
    // Shadows the parameter with the same name. Date and time are formatted separately from the
    // same raw string and joined with a single space.
    val lastestTime = remember(lastestTime) {
        mutableStateOf(DateUtils.formatDate(lastestTime)
            .plus(" ")
            .plus(DateUtils.formatTime(lastestTime)))
    }
    // clip comes before background and clickable, so both the fill and the touch ripple keep the
    // 4dp rounded corners.
    Box(
        modifier = modifier
            .clip(shape = RoundedCornerShape(4.dp))
            .background(colorResource(R.color.widget_list_material_color))
            .clickable { onItemClick() },
        contentAlignment = Alignment.TopStart
    ) {
        // A null albumUrl loads the local drawable, the same one used as the placeholder while a
        // URL loads. Crop fills the card and cuts off any overflow.
        AsyncImage(
            model = ImageRequest.Builder(context)
                .data(albumUrl ?: R.drawable.routine_cross_range)
                .crossfade(true)
                .build(),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            placeholder = painterResource(R.drawable.routine_cross_range),
            contentScale = ContentScale.Crop
        )
        // The overlay fades from a fully transparent to an opaque form of the same colour, top to
        // bottom. Bottom arrangement puts the text on the darkest part.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Brush.verticalGradient(listOf(Color(0x00263238), Color(0xFF263238))))
                .padding(8.dp),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The name is kept to one line and ellipsized, so long names do not push the lines
            // below it out of view.
            Text(
                text = name,
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(R.color.common_white_100),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // No maxLines is set here, so the count may wrap onto further lines.
            Text(
                text = recordCountText.value,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 4.dp),
                color = colorResource(R.color.common_white_100),
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis
            )
            Text(
                text = lastestTime.value,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 4.dp),
                color = colorResource(R.color.common_white_100),
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis
            )
        }
        // The badge sits in the top-end corner. Only its top-end and bottom-start corners are
        // rounded, so it follows the card's 4dp corner.
        if (isNew) {
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .width(48.dp)
                    .height(24.dp)
                    .clip(RoundedCornerShape(topStart = 0.dp, topEnd = 4.dp, bottomEnd = 0.dp, bottomStart = 4.dp))
                    .background(Color(0x33B74B01)),
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    text = "NEW",
                    modifier = Modifier.align(Alignment.Center),
                    color = colorResource(R.color.birds_detector_new_label),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}
