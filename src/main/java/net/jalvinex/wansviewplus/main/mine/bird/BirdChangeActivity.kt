/*
 * Hosts a Compose screen for changing a bird identification and hands all state and actions to
 * BirdChangeViewModel. The screen's callbacks go straight to view model methods. The activity
 * reacts only to the resulting uiState: it shows a snackbar when a message appears. When
 * resultReady turns true, it returns the chosen names as the activity result, posts the same data
 * on EventBus and finishes. Back presses, from the system or the title bar, go to the view model
 * first.
 */
package net.jalvinex.wansviewplus.main.mine.bird

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import net.jalvinex.network2.model.bean.BirdRecord
import net.jalvinex.wansviewplus.support.core.bean.BirdSummary
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseAppActivity
import net.jalvinex.wansviewplus.main.application.EdgeToEdgePolicy
import net.jalvinex.wansviewplus.common.event.BirdChangeResultEvent
import net.jalvinex.wansviewplus.ui.TitleBarScaffold
import org.greenrobot.eventbus.EventBus

class BirdChangeActivity : BaseAppActivity() {

	/**
	 * There are two entry points: one is built from device and event fields, the other from an
	 * existing summary and record. The activity never reads these extras itself.
	 */
	companion object Launcher {

		@JvmStatic
		fun createIntent(
			context: Context,
			deviceId: String,
			emcUrl: String,
			eventId: String,
			eventCtime: String,
			masterUid: String?,
			planValidTsEnd: String?
		): Intent {
			return Intent(context, BirdChangeActivity::class.java)
				.putExtra("device_id", deviceId)
				.putExtra("emc_url", emcUrl)
				.putExtra("event_id", eventId)
				.putExtra("event_ctime", eventCtime)
				.putExtra("master_uid", masterUid)
				.putExtra("plan_valid_ts_end", planValidTsEnd)
		}

		fun createRecordIntent(
			context: Context,
			summary: BirdSummary,
			record: BirdRecord,
		): Intent {
			return Intent(context, BirdChangeActivity::class.java)
				.putExtra("bird_summary", summary)
				.putExtra("bird_record", record)
		}
	}

	override fun getEdgeToEdgePolicy(): EdgeToEdgePolicy = EdgeToEdgePolicy.NONE

	override fun onMyCreate(savedInstanceState: Bundle?) {
		setContent {
			Content()
		}
	}

	@Composable
	private fun Content() {
		val viewModel: BirdChangeViewModel = viewModel()
		val uiState by viewModel.uiState.collectAsState()
		// The system back callback is registered only while canGoBack holds; otherwise back falls
		// through to the default behaviour, which closes the activity.
		BackHandler(enabled = uiState.canGoBack) {
			viewModel.handleBack()
		}

		val snackbarHostState = remember { SnackbarHostState() }
		// The title-bar back button asks the view model first and finishes only when handleBack
		// returns false, so it still works while the BackHandler is disabled.
		TitleBarScaffold(
			textRes = R.string.bird_change_title,
			onBack = {
				if (!viewModel.handleBack()) {
					finish()
				}
			},
		) { _, modifier ->
			BirdChangeScreen(
				uiState = uiState,
				onSelectAlbum = viewModel::selectAlbum,
				onOpenCategoryPanel = viewModel::showAllCategories,
				onSelectCategory = viewModel::selectCategory,
				onSearch = viewModel::search,
				onConfirm = viewModel::submit,
				modifier = modifier,
			)
			SnackbarHost(snackbarHostState)

			// Clearing after the snackbar lets the same text trigger again later.
			LaunchedEffect(uiState.message) {
				uiState.message?.let { message ->
					snackbarHostState.showSnackbar(message, duration = SnackbarDuration.Short)
					// showSnackbar suspends until the snackbar is dismissed, so the message is
					// cleared only afterwards; if the message changes meanwhile, the effect
					// restarts and this clear is skipped.
					viewModel.clearMessage()
				}
			}

			// This is keyed on resultReady, so it reruns each time the flag changes and does
			// nothing while the flag is false.
			LaunchedEffect(uiState.resultReady) {
				if (uiState.resultReady) {
					// A null scientific name is sent as an empty string, while the common name is
					// passed through as is.
					val scientificName = uiState.scientificName.orEmpty()
					val commonName = uiState.commonName
					// The caller gets the result through setResult and EventBus subscribers get it
					// through the event, both carrying the same five values, before finish closes
					// the screen.
					setResult(
						RESULT_OK,
						Intent()
							.putExtra("result_scientific_name", scientificName)
							.putExtra("result_common_name", commonName)
							.putExtra("result_record_id", viewModel.recordId)
							.putExtra("result_event_id", viewModel.eventId)
							.putExtra("result_ori_scientific_name", viewModel.originalScientificName)
					)
					// Broadcast the changed identification to other screens
					EventBus.getDefault().post(
						BirdChangeResultEvent(
							scientificName = scientificName,
							commonName = commonName,
							recordId = viewModel.recordId,
							eventId = viewModel.eventId,
							originalScientificName = viewModel.originalScientificName,
						)
					)
					finish()
				}
			}
		}
	}
}
