/*
 * Shows the bird library as a Compose screen inside a titled scaffold, with a snackbar host laid
 * over the bottom of the content. The list comes from BirdLibraryRoute, which is fed by a
 * BirdLibraryViewModel that this activity creates. The subscribe action either opens HomeActivity
 * at index 2 or opens a store web page and closes this screen, depending on the build. While the
 * activity is alive it listens on EventBus and refreshes the list after a successful reclassify
 * event.
 */
package net.jalvinex.wansviewplus.main.mine.bird

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelProvider

import net.jalvinex.base.autoservice.AjcServiceLoader
import net.jalvinex.common.IStoreService
import net.jalvinex.network2.api.web.WebUrls
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseAppActivity
import net.jalvinex.wansviewplus.main.application.EdgeToEdgePolicy
import net.jalvinex.wansviewplus.main.home.HomeActivity

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import net.jalvinex.wansviewplus.common.event.BirdReclassifyEvent
import net.jalvinex.wansviewplus.support.core.api.ApiConfig
import net.jalvinex.wansviewplus.common.event.CloudTabEvent
import net.jalvinex.wansviewplus.common.event.HomePositionEvent
import net.jalvinex.wansviewplus.ui.TitleBarScaffold

class BirdLibraryActivity : BaseAppActivity() {

    companion object {
        @JvmStatic
        fun launch(context: Context) {
            context.startActivity(Intent(context, BirdLibraryActivity::class.java))
        }

        @Composable
        private fun Content(activity: BirdLibraryActivity) {
            val snackbarHostState = remember { SnackbarHostState() }
            TitleBarScaffold(textRes = R.string.ze, onBack = { finishActivity(activity) }) { _, modifier ->
                Box(modifier) {
                    Scaffold(activity, snackbarHostState, Modifier.fillMaxSize())
                    // Box draws later children on top, so the snackbar overlays the route at its
                    // bottom edge.
                    SnackbarHost(snackbarHostState, Modifier.align(Alignment.BottomCenter))
                }
            }
        }

        private fun finishActivity(activity: BirdLibraryActivity) {
            activity.finish()
        }

        @Composable
        private fun Scaffold(
            activity: BirdLibraryActivity,
            snackbarHostState: SnackbarHostState?,
            modifier: Modifier
        ) {
            BirdLibraryRoute(
                // Returns true only when the snackbar was dismissed without its action
                onShowSnackBar = { message, actionLabel ->
                    snackbarHostState?.showSnackbar(
                        message = message,
                        actionLabel = actionLabel,
                        duration = SnackbarDuration.Short
                    ) == SnackbarResult.Dismissed
                },
                jump2BirdSubscribe = { proceedAfterLogin(activity) },
                modifier = modifier,
                model = activity.libraryViewModel
            )
        }

        private fun proceedAfterLogin(activity: BirdLibraryActivity) {
            // The first call flips the flag to false, and nothing in this class sets it back, so
            // repeat taps on the same instance return here.
            if (!activity.canNavigate) return
            activity.canNavigate = false
            if (!ApiConfig.isCloudHiddenBuild()) {
                // The same index 2 goes into both the posted event and HomeActivity.start; this
                // screen stays open on this branch.
                EventBus.getDefault().post(HomePositionEvent(2, CloudTabEvent.DEFAULT_TAB))
                HomeActivity.start(activity, 2)
            } else {
                // Adds from=app and type=birdAI as query parameters to the plan list URL.
                val webUrl = "${WebUrls.urlSubscribePlanList}?from=app&type=birdAI"
                // If the loader finds no IStoreService, no store screen opens, yet the activity
                // still finishes below.
                AjcServiceLoader.load(IStoreService::class.java)?.startStoreActivity(
                    activity,
                    webUrl,
                    null,
                    false,
                    false,
                    true
                )
                activity.finish()
            }
        }
    }

    /**
     * Assigned in onMyCreate before setContent, because the composable reads it while building the
     * route; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var libraryViewModel: BirdLibraryViewModel

    // Lets the subscribe action run only once
    @Volatile
    private var canNavigate = true

    override fun getEdgeToEdgePolicy(): EdgeToEdgePolicy = EdgeToEdgePolicy.NONE

    override fun onMyCreate(savedInstanceState: Bundle?) {
        libraryViewModel = ViewModelProvider(this)[BirdLibraryViewModel::class.java]
        // Paired with the unregister in onDestroy, so events stop reaching a destroyed activity.
        EventBus.getDefault().register(this)
        setContent {
            Content(this)
        }
    }

    /**
     * 鸟图鉴列表刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBirdReclassifySuccess(event: BirdReclassifyEvent) {
        // Failed reclassify events leave the list as it is; ThreadMode.MAIN runs the refresh on
        // the main thread.
        if (event.isSuccess()) {
            libraryViewModel.refresh()
        }
    }

    override fun onDestroy() {
        // The check makes unregister run only when this instance is actually registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }
}
