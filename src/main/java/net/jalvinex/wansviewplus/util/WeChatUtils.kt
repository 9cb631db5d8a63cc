package net.jalvinex.wansviewplus.util

import android.content.Context
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * WeChat helpers.
 */
object WeChatUtils {
    /** Whether the WeChat app is installed on this phone. */
    @JvmStatic
    fun isWxInstalled(context: Context): Boolean =
        WXAPIFactory.createWXAPI(context, null).isWXAppInstalled
}
