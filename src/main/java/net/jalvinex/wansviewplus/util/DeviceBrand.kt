package net.jalvinex.wansviewplus.util

import android.os.Build
import java.util.Locale

/**
 * The phone's maker in lower case (for example "xiaomi"), which picks the push channel.
 */
object DeviceBrand {
    val brand: String
        get() = (Build.BRAND ?: "").lowercase(Locale.ROOT)
}
