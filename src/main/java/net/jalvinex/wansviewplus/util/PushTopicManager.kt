package net.jalvinex.wansviewplus.util

import com.alibaba.sdk.android.push.CommonCallback
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.google.firebase.messaging.FirebaseMessaging
import net.jalvinex.wansviewplus.support.core.api.ApiConfig

/**
 * Subscribes this phone to, or removes it from, one of the account's message topics on the push
 * backend ApiConfig chooses.
 */
object PushTopicManager {
    const val TOPIC_SYSTEM = ApiConfig.SYSTEM_TOPIC
    const val TOPIC_MARKETING = ApiConfig.MARKETING_TOPIC

    fun subscribe(topic: String) {
        ApiConfig.subscribeTopics(topic)
    }

    fun unsubscribe(topic: String) {
        if (ApiConfig.isUseFirebase()) {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(topic)
        } else {
            PushServiceFactory.getCloudPushService().unbindTag(1, arrayOf(topic), null, object : CommonCallback {
                override fun onSuccess(response: String?) {}
                override fun onFailed(errorCode: String?, errorMessage: String?) {}
            })
        }
    }
}
