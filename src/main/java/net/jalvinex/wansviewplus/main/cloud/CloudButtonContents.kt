package net.jalvinex.wansviewplus.main.cloud

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import net.jalvinex.wansviewplus.R

/**
 * The labels of the state button on a plan card of the cloud tab: ended, unsubscribed, renew.
 */
object CloudButtonContents {

    val expiredContent: @Composable RowScope.() -> Unit = {
        ButtonLabel(stringResource(R.string.cloud_plan_expired))
    }

    val unsubscribedContent: @Composable RowScope.() -> Unit = {
        ButtonLabel(stringResource(R.string.cloud_plan_unsubscribed))
    }

    val renewContent: @Composable RowScope.() -> Unit = {
        ButtonLabel(stringResource(R.string.cloud_storage_renew_subscription))
    }

    @Composable
    private fun ButtonLabel(text: String) {
        Text(text = text, fontSize = 12.sp, color = colorResource(R.color.E))
    }
}
