/*
 * Shows a camera's vertical live-view screen as Compose content inside the app theme, on a
 * full-screen surface with a snackbar host. LiveVerticalContent gets three callbacks: one that
 * shows a message, one that closes the activity, and one that opens the camera settings for the
 * view model's device id. The lifecycle hooks wrap each pause and resume with the view model's
 * beginSwitch and finishSwitch.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.live

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.Surface
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseAppActivity
import net.jalvinex.wansviewplus.main.application.EdgeToEdgePolicy
import net.jalvinex.wansviewplus.ui.CameraSettingActivity
import net.jalvinex.wansviewplus.ui.AppTheme

class LiveVerticalActivity : BaseAppActivity() {

    /**
     * The viewModels delegate creates the view model on first access and scopes it to this
     * activity, so it survives configuration changes.
     */
    val viewModel by viewModels<LiveVerticalViewModel>()

    override fun getEdgeToEdgePolicy(): EdgeToEdgePolicy = EdgeToEdgePolicy.NONE

    override fun onMyCreate(savedInstanceState: Bundle?) {
        setContent {
            AppTheme {
                // remember keeps one SnackbarHostState across recompositions, so a showing or
                // queued snackbar isn't dropped.
                val snackbarHostState = remember { SnackbarHostState() }
                Surface(modifier = Modifier.fillMaxSize(), color = colorResource(R.color.live_vertical_background)) {
                    // A transparent container lets the Surface's live_vertical_background show
                    // through the scaffold.
                    Scaffold(
                        modifier = Modifier.fillMaxSize(),
                        snackbarHost = { SnackbarHost(hostState = snackbarHostState) },
                        containerColor = Color.Transparent,
                        contentColor = MaterialTheme.colorScheme.onBackground,
                    ) { padding ->
                        // Shows a short snackbar; true when it was dismissed without the action
                        val showMsg = remember<suspend (String, String?) -> Boolean> {
                            { message, action ->
                                snackbarHostState.showSnackbar(
                                    message = message,
                                    actionLabel = action,
                                    duration = SnackbarDuration.Short
                                ) == SnackbarResult.Dismissed
                            }
                        }
                        // The scaffold's inner padding is applied so the content stays inside the
                        // scaffold's insets.
                        LiveVerticalContent(
                            showMsg,
                            { finish() },
                            { CameraSettingActivity.start(this@LiveVerticalActivity, viewModel.deviceId, false) },
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(padding)
                        )
                    }
                }
            }
        }
    }

    /**
     * beginSwitch runs before super.onPause, so the view model is told before the activity
     * finishes pausing.
     */
    override fun onPause() {
        viewModel.beginSwitch()
        super.onPause()
    }

    /**
     * onResume also runs on first launch, so finishSwitch can be called without a preceding
     * beginSwitch.
     */
    override fun onResume() {
        viewModel.finishSwitch()
        super.onResume()
    }

    companion object {
        fun start(context: Context, deviceId: String) {
            // The device id travels under the "DEVICE_ID" extra, and any code that reads it must
            // use the same key.
            context.startActivity(Intent(context, LiveVerticalActivity::class.java).putExtra("DEVICE_ID", deviceId))
        }
    }
}
