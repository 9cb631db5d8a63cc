package net.jalvinex.wansviewplus.main.mine.permission

import net.jalvinex.wansviewplus.support.tools.Logger
import notification.NotificationPermissionHelper
import c2.b_2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Holds one granted flag per AJCPermission entry; init fills them in and request does not update
 * them, so statuses are current only as of the last init call.
 */
class PermissionManagerViewModel : ViewModel() {
    private val _uiState = MutableStateFlow(PermissionUiState())
    var uiState: StateFlow<PermissionUiState> = _uiState.asStateFlow()

    fun go2SystemSetting(context: Context) {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        // The "package:" URI points the details screen at this app rather than at a generic
        // settings list.
        intent.data = Uri.parse("package:" + context.packageName)
        context.startActivity(intent)
    }

    fun init(context: Context) {
        AJCPermission.entries.forEach {
            // Overlay and notification access are checked through their own APIs instead of the
            // entry's runtime permission list.
            val statusByPermission = if (it == AJCPermission.WINDOW) {
                Settings.canDrawOverlays(context)
            } else if (it == AJCPermission.NOTIFICATION) {
                NotificationPermissionHelper.isGranted(context)
            } else {
                // granted only when every runtime permission of the group is granted
                it.permissions.all { name -> b_2.d(context, name) }
            }
            // Each update copies the state with only this entry's flag changed, so flags set
            // earlier in the loop are kept.
            _uiState.update { uiState ->
                when (it) {
                    AJCPermission.LOCATION -> uiState.copy(hasLocationPermission = statusByPermission)
                    AJCPermission.BLUETOOTH -> uiState.copy(hasBluetoothPermission = statusByPermission)
                    AJCPermission.CAMERA -> uiState.copy(hasCameraPermission = statusByPermission)
                    AJCPermission.WINDOW -> uiState.copy(hasWindowPermission = statusByPermission)
                    AJCPermission.RECORD -> uiState.copy(hasRecordPermission = statusByPermission)
                    AJCPermission.STORAGE -> uiState.copy(hasStoragePermission = statusByPermission)
                    AJCPermission.NOTIFICATION -> uiState.copy(hasNotificationPermission = statusByPermission)
                }
            }
        }
    }

    fun request(activity: FragmentActivity, permission: AJCPermission) {
        // Entries with no runtime permissions are not requested here.
        if (permission.permissions.isNotEmpty()) {
            val permissionHelper = b_2.c(activity)
            permissionHelper.a(permission.permissions)
                .m { allGranted, grantedList, deniedList ->
                    Logger.log(
                        "PermissionManagerViewModel",
                        allGranted.toString() + ", " + grantedList + ", " + deniedList
                    )
                    for (deniedPermission in deniedList) {
                        // A denied permission with no rationale to show will not prompt again, so
                        // the user is sent to app settings; break opens that screen at most once.
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(
                                activity,
                                deniedPermission
                            )
                        ) {
                            go2SystemSetting(activity)
                            break
                        }
                    }
                }
        }
    }

    fun requestPost(context: Context) {
        NotificationPermissionHelper.request(context)
    }

    fun requestWindow(context: Context) {
        val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION).apply {
            data = Uri.parse("package:${context.packageName}")
        }
        context.startActivity(intent)
    }
}
