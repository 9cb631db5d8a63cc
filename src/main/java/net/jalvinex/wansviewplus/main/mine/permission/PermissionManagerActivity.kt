/*
 * Hosts the permission manager screen in Compose: start() launches it, onMyCreate sets the content
 * to a title-bar scaffold whose back action finishes the activity, and PermissionManagerScreen
 * fills the body using the modifier the scaffold passes in.
 */
package net.jalvinex.wansviewplus.main.mine.permission

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseAppActivity
import net.jalvinex.wansviewplus.main.application.EdgeToEdgePolicy
import net.jalvinex.wansviewplus.ui.TitleBarScaffold

class PermissionManagerActivity : BaseAppActivity() {
    companion object {
        fun start(context: Context) {
            val intent = Intent(context, PermissionManagerActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun getEdgeToEdgePolicy(): EdgeToEdgePolicy = EdgeToEdgePolicy.NONE

    override fun onMyCreate(savedInstanceState: Bundle?) {
        setContent {
            renderContent()
        }
    }

    @Composable
    private fun renderContent() {
        TitleBarScaffold(
            textRes = R.string.ac,
            onBack = ::closeActivity
        ) { _, modifier ->
            PermissionManagerScreen(modifier)
        }
    }

    private fun closeActivity() {
        finish()
    }

}
