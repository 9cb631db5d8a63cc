/*
 * Adds a companion factory that resolves a string resource through the given context and passes it
 * to Timings.defaultFeed.
 */
package net.jalvinex.wansviewplus.support.core.bean

import android.content.Context

import androidx.core.content.ContextCompat

import net.jalvinex.wansviewplus.support.core.bean.Timings
import net.jalvinex.wansviewplus.R

fun Timings.Companion.defaultFeedReminder(context: Context): Timings {
    return Timings.defaultFeed(ContextCompat.getString(context, R.string.Af))
}
