package net.jalvinex.store

import android.content.Context
import androidx.fragment.app.Fragment
import net.jalvinex.common.IStoreService
import net.jalvinex.wansviewplus.main.application.MainApplication

/**
 * The store service: opens the store pages in the app's web screens.
 */
class StoreServiceImpl : IStoreService {

    override fun startStoreActivity(context: Context?, url: String, title: String?, hideTitleBar: Boolean,
                                    fullScreen: Boolean, newTask: Boolean) {
        StoreWebActivity.launch(context ?: MainApplication.getInstance(), url, title, hideTitleBar, fullScreen, newTask)
    }

    // A fragment has no title bar of its own.
    override fun getStoreFragment(url: String?, hideTitleBar: Boolean): Fragment = StoreWebFragment.newInstance(url ?: "")
}
