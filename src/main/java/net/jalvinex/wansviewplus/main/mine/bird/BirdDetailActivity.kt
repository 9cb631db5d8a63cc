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
import unnamed.AppScaffold

class BirdDetailActivity : BaseAppActivity() {

	companion object Launcher {
		/**
		 * Fire-and-forget launch: no result is returned to the caller.
		 */
		fun launch(context: Context, summary: BirdSummary) {
			context.startActivity(
				Intent(context, BirdDetailActivity::class.java)
					.putExtra("bird_summary", summary)
			)
		}
	}

	override fun edgeToEdgePolicy(): EdgeToEdgePolicy = EdgeToEdgePolicy.NONE

	override fun onMyCreate(savedInstanceState: Bundle?) {
		setContent {
			Content()
		}
	}

	@Composable
	private fun Content() {
		// This screen has no inner steps, so close always finishes the activity.
		AppScaffold(
			titleId = R.string.bird_detail_title,
			onClose = { finish() },
		) { _, _, modifier ->
			BirdDetailScreen(
				modifier = modifier,
			)
        }
    }
}
