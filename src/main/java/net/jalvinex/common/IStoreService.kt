package net.jalvinex.common

import android.content.Context
import androidx.fragment.app.Fragment

/**
 * Opens the store web pages, as a screen of their own or as a fragment inside another screen.
 */
interface IStoreService {
    fun startStoreActivity(context: Context?, url: String, title: String?, hideTitleBar: Boolean,
                           fullScreen: Boolean, newTask: Boolean)

    fun getStoreFragment(url: String?, hideTitleBar: Boolean): Fragment
}
