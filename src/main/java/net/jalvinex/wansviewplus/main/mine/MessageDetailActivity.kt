package net.jalvinex.wansviewplus.main.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier

import net.jalvinex.wansviewplus.support.core.bean.SystemMsgBean
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseAppActivity
import net.jalvinex.wansviewplus.main.application.EdgeToEdgePolicy
import net.jalvinex.wansviewplus.main.home.HomeActivity

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.CloudAddEvent
import unnamed.CommonWidgets
import unnamed.ShareStatistics
import unnamed.SystemMsgWidgets
import org.greenrobot.eventbus.EventBus

class MessageDetailActivity : BaseAppActivity() {

    override fun getEdgeToEdgePolicy() = EdgeToEdgePolicy.NONE

    companion object {
        fun start(context: Context, msgId: String?) {
            // A null or empty id opens nothing and reports nothing to the caller.
            if (msgId.isNullOrEmpty()) return
            val intent = Intent(context, MessageDetailActivity::class.java)
            intent.putExtra("msgId", msgId)
            context.startActivity(intent)
        }

        @Composable
        fun MessageDetailContent(activity: MessageDetailActivity) {
            CommonWidgets.TitleBarScreen(
                titleRes = R.string.Yb,
                onBack = { closeScreen(activity) },
                content = { ss, ds, modifier ->
                    MessageBody(activity, ss, ds, modifier)
                },
            )
        }

        private fun closeScreen(activity: MessageDetailActivity) {
            activity.finish()
        }

        @Composable
        private fun MessageBody(
            activity: MessageDetailActivity,
            scope: ColumnScope,
            state: SnackbarHostState,
            modifier: Modifier
        ) {
            val bean = activity.getMessageBean()

            // The bean is null-checked again because setMessageBean may later clear it, which
            // recomposes this body.
            bean?.let {
                SystemMsgWidgets.SystemMsgDetail(bean, modifier)
            }
        }
    }

    private var msgId: String? = null
    /**
     * Compose state, so a call to setMessageBean redraws the screen.
     */
    private val beanState = mutableStateOf<SystemMsgBean?>(null)
    override fun onMyCreate(savedInstanceState: Bundle?) {
        msgId = intent.getStringExtra("msgId")
        val bean = ShareStatistics.getSystemMsg(msgId)
        setMessageBean(bean)
        // Finishes before EventBus or setContent run, so a message that is not found never shows an
        // empty screen.
        if (getMessageBean() == null) {
            finish()
            return
        }
        EventBus.getDefault().register(this)
        setContent {
            MessageDetailContent(this)
        }
    }

    fun getMessageBean(): SystemMsgBean? = beanState.value

    fun setMessageBean(bean: SystemMsgBean?) {
        beanState.value = bean
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloudAddEvent(event: CloudAddEvent) {
        HomeActivity.start(this, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Calls u only when k reports this activity, mirroring the r call made in onMyCreate.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
