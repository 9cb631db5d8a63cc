/*
 * Shows the detail of one system message, looked up by id. start launches it only for a non-empty
 * id, passed in the "msgId" extra. onMyCreate fetches the bean from ShareStatistics into Compose
 * state; if a bean was found, it registers on EventBus and sets the content. The composable body
 * reads that state back through getMessageBean. A CloudStorageBindEvent sends the user to
 * HomeActivity.
 */
package net.jalvinex.wansviewplus.main.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.compose.setContent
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

import net.jalvinex.wansviewplus.common.event.CloudStorageBindEvent
import net.jalvinex.wansviewplus.support.core.sysmsg.ShareStatistics
import net.jalvinex.wansviewplus.ui.TitleBarScaffold
import org.greenrobot.eventbus.EventBus

class MessageDetailActivity : BaseAppActivity() {

    override fun getEdgeToEdgePolicy() = EdgeToEdgePolicy.NONE

    companion object {
        fun start(context: Context, msgId: String?) {
            // A null or empty id starts nothing, so the activity never opens without an id.
            if (msgId.isNullOrEmpty()) return
            val intent = Intent(context, MessageDetailActivity::class.java)
            intent.putExtra("msgId", msgId)
            context.startActivity(intent)
        }

        @Composable
        fun MessageDetailContent(activity: MessageDetailActivity) {
            TitleBarScaffold(
                textRes = R.string.Yb,
                onBack = { closeScreen(activity) },
                content = { _, modifier ->
                    MessageBody(activity, modifier)
                },
            )
        }

        private fun closeScreen(activity: MessageDetailActivity) {
            activity.finish()
        }

        @Composable
        private fun MessageBody(
            activity: MessageDetailActivity,
            modifier: Modifier
        ) {
            // The value comes from mutableStateOf, so reading it here makes this body recompose
            // whenever setMessageBean changes it.
            val bean = activity.getMessageBean()

            // A null bean draws nothing inside the scaffold.
            bean?.let {
                SystemMsgDetail(bean, modifier)
            }
        }
    }

    private var msgId: String? = null
    /**
     * Starts as null until onMyCreate fills it.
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

    /**
     * Runs on the main thread, as ThreadMode.MAIN requires, so it can start an activity directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloudAddEvent(event: CloudStorageBindEvent) {
        HomeActivity.start(this, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The check is needed because the not-found path finishes before register is ever called.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
