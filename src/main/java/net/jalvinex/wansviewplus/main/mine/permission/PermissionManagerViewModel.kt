/*
 * Tracks whether each permission group the app uses is granted and opens the prompts or settings
 * screens that change it. Status is kept in one PermissionUiState behind a StateFlow, which init
 * fills by checking every AJCPermission entry. request shows the runtime permission dialog and,
 * when a denial can no longer be asked again, falls back to the app's system settings page. The
 * overlay and notification permissions are not asked through the dialog but through their own
 * settings screens. Nothing here refreshes the state after a prompt or settings screen closes;
 * only another call to init does.
 */
package net.jalvinex.wansviewplus.main.mine.permission

import net.jalvinex.wansviewplus.support.tools.Logger
import net.jalvinex.wansviewplus.util.NotificationUtil

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class PermissionManagerViewModel : ViewModel() {
    private val _uiState = MutableStateFlow(PermissionUiState())
    /**
     * Read-only view of _uiState for the UI to collect.
     */
    var uiState: StateFlow<PermissionUiState> = _uiState.asStateFlow()

    /**
     * Opens this app's details page in the system settings, where the user can grant any
     * permission by hand; request uses it after a denial that can no longer prompt.
     */
    fun go2SystemSetting(context: Context) {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.data = Uri.parse("package:" + context.packageName)
        context.startActivity(intent)
    }

    /**
     * The overlay and notification permissions are checked through their own APIs rather than
     * checkSelfPermission, because they are not granted through the runtime dialog.
     */
    fun init(context: Context) {
        AJCPermission.entries.forEach {
            val statusByPermission = if (it == AJCPermission.WINDOW) {
                Settings.canDrawOverlays(context)
            } else if (it == AJCPermission.NOTIFICATION) {
                NotificationUtil.isEnabled(context)
            } else {
                // granted only when every runtime permission of the group is granted
                it.permissions.all { name ->
                    ContextCompat.checkSelfPermission(context, name) == PackageManager.PERMISSION_GRANTED
                }
            }
            // Each group copies the state with only its own flag changed, so the flow emits once
            // per group.
            _uiState.update { uiState ->
                when (it) {
                    AJCPermission.LOCATION -> uiState.copy(location = statusByPermission)
                    AJCPermission.BLUETOOTH -> uiState.copy(bluetooth = statusByPermission)
                    AJCPermission.CAMERA -> uiState.copy(camera = statusByPermission)
                    AJCPermission.WINDOW -> uiState.copy(window = statusByPermission)
                    AJCPermission.RECORD -> uiState.copy(microphone = statusByPermission)
                    AJCPermission.STORAGE -> uiState.copy(photoLibrary = statusByPermission)
                    AJCPermission.NOTIFICATION -> uiState.copy(notifications = statusByPermission)
                }
            }
        }
    }

    /**
     * A group with an empty permission list launches nothing.
     */
    fun request(activity: FragmentActivity, permission: AJCPermission) {
        if (permission.permissions.isNotEmpty()) {
            // Registered by key, so it may be asked at any time; it unregisters once answered.
            var launcher: ActivityResultLauncher<Array<String>>? = null
            launcher = activity.activityResultRegistry.register(
                "permission-manager-" + permission.name, ActivityResultContracts.RequestMultiplePermissions()
            ) { result ->
                    launcher?.unregister()
                    val grantedList = result.filterValues { it }.keys.toList()
                    val deniedList = result.filterValues { !it }.keys.toList()
                    // True also when the result map is empty.
                    val allGranted = deniedList.isEmpty()
                    Logger.log(
                        "PermissionManagerViewModel",
                        allGranted.toString() + ", " + grantedList + ", " + deniedList
                    )
                    // A denied permission for which no rationale should be shown can no longer
                    // prompt, so the user is sent to settings. For example, if A and B are denied
                    // and only B returns false, settings opens once, and the break keeps it from
                    // opening again.
                    for (deniedPermission in deniedList) {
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
            launcher.launch(permission.permissions.toTypedArray())
        }
    }

    fun requestPost(context: Context) {
        NotificationUtil.openSettings(context)
    }

    /**
     * Opens the overlay permission screen for this package; its result is not observed here.
     */
    fun requestWindow(context: Context) {
        val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION).apply {
            data = Uri.parse("package:${context.packageName}")
        }
        context.startActivity(intent)
    }
}
