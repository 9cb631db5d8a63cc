/*
 * Shows bird details inside the shared title-bar scaffold; Launcher.start opens it with a
 * BirdSummary extra.
 */
package net.jalvinex.wansviewplus.main.mine.bird

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import net.jalvinex.wansviewplus.support.core.bean.BirdSummary
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseAppActivity
import net.jalvinex.wansviewplus.main.application.EdgeToEdgePolicy
import net.jalvinex.wansviewplus.ui.TitleBarScaffold

class BirdDetailActivity : BaseAppActivity() {

	companion object Launcher {
		/**
		 * The summary goes under the same key that BirdChangeActivity's record launcher uses, yet
		 * this activity never reads it and BirdDetailScreen takes only a modifier.
		 */
		fun start(context: Context, summary: BirdSummary) {
			context.startActivity(
				Intent(context, BirdDetailActivity::class.java)
					.putExtra("bird_summary", summary)
			)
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
		// Back only finishes, since there is no result or inner state to unwind.
		TitleBarScaffold(
			textRes = R.string.bird_detail_title,
			onBack = { finish() },
		) { _, modifier ->
			BirdDetailScreen(
				modifier = modifier,
			)
        }
    }
}
