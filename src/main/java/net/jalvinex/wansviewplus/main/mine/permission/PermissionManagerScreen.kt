/*
 * Renders a scrollable page that shows, for each of seven permissions, whether it is granted, and
 * lets the user act on it. The screen collects one ui state flow from PermissionManagerViewModel
 * and builds one PermissionItem row per permission. Each row gets a click handler that calls into
 * the view model with the hosting activity. A lifecycle observer calls model.init on each resume,
 * and the collected flow then recomposes the rows with the new flags. PermissionItem holds no
 * state and only draws the flag, icon and texts it is given.
 */
package net.jalvinex.wansviewplus.main.mine.permission

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel

import net.jalvinex.universal.R

import net.jalvinex.wansviewplus.support.tools.Logger
/**
 * Lists the app's permissions with their current status.
 */
@Composable
fun PermissionManagerScreen(
    modifier: Modifier = Modifier,
    model: PermissionManagerViewModel = viewModel(),
) {
    // The hosting context must be a FragmentActivity, because the cast throws otherwise. The same
    // activity instance is passed to every view model call below and to init.
    val activity = LocalContext.current as FragmentActivity
    val lifecycleOwner = LocalLifecycleOwner.current
    val scroll = rememberScrollState()
    // Each emission of uiState triggers recomposition, so the click lambdas below are rebuilt with
    // the current flags rather than ones captured at first composition.
    val state by model.uiState.collectAsState()

    Column(
        modifier = modifier
            .verticalScroll(scroll)
            .padding(vertical = 8.dp),
    ) {

        // Location, bluetooth, camera, microphone and photo library all follow one rule. If the
        // flag is already true, the tap goes to go2SystemSetting; if it is false, the tap calls
        // request with the matching AJCPermission. So a granted row never asks for the permission
        // again.
        PermissionItem(
            granted = state.location,
            iconRes = R.drawable.ic_location,
            titleRes = R.string.me_permission_loaction,
            tipsRes = R.string.me_permission_loaction_tips,
            onClick = {
                if (state.location) {
                    model.go2SystemSetting(activity)
                } else {
                    model.request(activity, AJCPermission.LOCATION)
                }
            },
        )
        PermissionItem(
            granted = state.bluetooth,
            iconRes = R.drawable.ic_bluetooth,
            titleRes = R.string.me_permission_nearby,
            tipsRes = R.string.me_permission_bluetooth_tips,
            onClick = {
                if (state.bluetooth) {
                    model.go2SystemSetting(activity)
                } else {
                    // The row is titled with the nearby-devices string but requests
                    // AJCPermission.BLUETOOTH and shows state.bluetooth.
                    model.request(activity, AJCPermission.BLUETOOTH)
                }
            },
        )
        PermissionItem(
            granted = state.camera,
            iconRes = R.drawable.ic_screenshot,
            titleRes = R.string.me_permission_camera,
            tipsRes = R.string.me_permission_camera_tips,
            onClick = {
                if (state.camera) {
                    model.go2SystemSetting(activity)
                } else {
                    model.request(activity, AJCPermission.CAMERA)
                }
            },
        )
        // Unlike the rows above, this one calls requestWindow whatever the value of state.window,
        // so the granted branch is left to the view model.
        PermissionItem(
            granted = state.window,
            iconRes = R.drawable.ic_window_on,
            titleRes = R.string.me_permission_window,
            tipsRes = R.string.me_permission_window_tips,
            onClick = { model.requestWindow(activity) },
        )
        PermissionItem(
            granted = state.microphone,
            iconRes = R.drawable.ic_microphone2,
            titleRes = R.string.me_permission_microphone,
            tipsRes = R.string.me_permission_microphone_tips,
            onClick = {
                if (state.microphone) {
                    model.go2SystemSetting(activity)
                } else {
                    model.request(activity, AJCPermission.RECORD)
                }
            },
        )
        PermissionItem(
            granted = state.photoLibrary,
            iconRes = R.drawable.icon_storage_space,
            titleRes = R.string.me_permission_photo_library,
            tipsRes = R.string.me_permission_photo_library_tips,
            onClick = {
                if (state.photoLibrary) {
                    model.go2SystemSetting(activity)
                } else {
                    // The photo library row maps to AJCPermission.STORAGE, not a separate media
                    // permission.
                    model.request(activity, AJCPermission.STORAGE)
                }
            },
        )
        // Notifications also skip the granted check and always call requestPost. As the last row,
        // it turns its divider off so no line sits above the footer link.
        PermissionItem(
            granted = state.notifications,
            iconRes = R.drawable.ic_message,
            titleRes = R.string.me_permission_notifications,
            tipsRes = R.string.me_permission_notifications_tips,
            onClick = { model.requestPost(activity) },
            showDivider = false,
        )
        // The footer link calls go2SystemSetting directly, whatever the state of any permission.
        Text(
            text = stringResource(R.string.me_go_system_set),
            color = colorResource(R.color.colorPrimary),
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .clickable { model.go2SystemSetting(activity) }
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 16.dp),
        )
    }

    // Re-initialise the permission state on every resume.
    DisposableEffect(lifecycleOwner) {
        // Only ON_RESUME is handled. Returning from a system dialog or another activity resumes
        // this one, so init runs again and can pick up changes made outside the screen. Every
        // other lifecycle event is ignored.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                Logger.log("PermissionManagerViewModel", "init-ON_RESUME")
                model.init(activity)
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer when the effect leaves composition keeps init from running for a
        // screen that is no longer shown. If lifecycleOwner changes, the effect restarts and moves
        // the observer to the new owner.
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
}

/**
 * Draws one permission row: an icon, a title that takes up the free width, an allowed or
 * not-allowed label and an arrow. Under that sit the tips text and an optional divider.
 */
@Composable
fun PermissionItem(
    granted: Boolean,
    @DrawableRes iconRes: Int,
    @StringRes titleRes: Int,
    @StringRes tipsRes: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    showDivider: Boolean = true,
) {
    // The click modifier is on the whole column, so a tap on the tips text or the padding also
    // fires onClick, not just a tap on the top row.
    Column(
        modifier = modifier
            .background(colorResource(com.kwad.sdk.R.color.white))
            .wrapContentWidth()
            .clickable(onClick = onClick),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
                .padding(horizontal = 24.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                colorFilter = ColorFilter.tint(colorResource(R.color.gray_first)),
            )
            Text(
                text = stringResource(titleRes),
                color = colorResource(R.color.gray_first),
                fontSize = 14.sp,
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 8.dp),
            )
            // The granted flag picks both the label and its colour. A missing permission shows the
            // not-allowed string in the red_dot colour, and a granted one shows the allowed string
            // in gray_second.
            Text(
                text = stringResource(
                    if (granted) R.string.me_allowed else R.string.me_not_allowed
                ),
                color = colorResource(
                    if (granted) R.color.gray_second else R.color.red_dot
                ),
                fontSize = 14.sp,
            )
            Image(
                painter = painterResource(R.drawable.ic_direction_right),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
            )
        }
        // The start padding lines the tips up under the title text. That offset is 24dp of row
        // padding, plus 24dp of icon, plus 8dp of title padding, which gives 56dp.
        Text(
            text = stringResource(tipsRes),
            color = colorResource(R.color.gray_second),
            fontSize = 12.sp,
            modifier = Modifier.padding(
                start = 56.dp,
                end = 24.dp,
                top = 12.dp,
                bottom = 12.dp,
            ),
        )
        // The divider is inset 24dp on both sides to match the row content, so it does not span
        // the full width.
        if (showDivider) {
            HorizontalDivider(
                thickness = 0.5.dp,
                color = colorResource(R.color.gray_line),
                modifier = Modifier.padding(horizontal = 24.dp),
            )
        }
    }
}
