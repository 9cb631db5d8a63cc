/*
 * Application class that keeps a static reference to itself from onCreate and tracks live
 * activities in the order they were added. The top activity is the last one added, and finishAll
 * asks each tracked activity to finish.
 */
package net.jalvinex.base.application

import android.app.Activity

import androidx.multidex.MultiDexApplication

open class BaseApplication : MultiDexApplication() {

    companion object {

        private var instance: BaseApplication? = null

        fun getInstance(): BaseApplication? {
            return instance
        }
    }

    open val activities: MutableList<Activity> = mutableListOf()

    open fun addActivity(activity: Activity) {
        activities.add(activity)
    }

    open fun removeActivity(activity: Activity) {
        activities.remove(activity)
    }

    open fun getTopActivity(): Activity? {
        return try {
            // On an empty list last() throws NoSuchElementException, which the catch turns into
            // null.
            activities.last()
        } catch (e: Exception) {
            null
        }
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    open fun finishAll() {
        // Loops over a copy, so removals from activities during the loop cannot disturb it.
        activities.toMutableList().forEach { activity: Activity ->
            activity.finish()
        }
    }
}
