/*
 * Shows a web-content fragment for the assistant address inside a titled activity, and
 * ApiConfig.isAssistantMode() turns off both the title bar and the back icon. initView sets the
 * left icon and makes the window resize for the soft keyboard. It then gets the fragment from the
 * IStoreService implementation, adds it to the container and records a click event. launch starts
 * the screen from the caller's context.
 */
package net.jalvinex.wansviewplus.main.mine.help

import android.content.Context
import android.content.Intent
import net.jalvinex.base.autoservice.AjcServiceLoader
import net.jalvinex.common.IStoreService
import net.jalvinex.network2.api.web.WebUrls
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.support.utils.brimelio.BrimeLioManager
import android.view.WindowManager
import net.jalvinex.wansviewplus.support.core.api.ApiConfig

class IntelligentAssistantActivity : BaseTittleActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_intelligent_assistant
    }

    private fun getLeftImgResId(): Int {
        return if (ApiConfig.isAssistantMode()) {
            0
        } else {
            R.drawable.ic_title_back
        }
    }

    // The title bar exists only where the header is shown.
    override fun hasTittle(): Boolean {
        return isTitleEnabled() && !isHeaderHidden()
    }

    /**
     * Always true, so hasTittle depends only on isHeaderHidden.
     */
    private fun isTitleEnabled(): Boolean {
        return true
    }

    private fun isHeaderHidden(): Boolean {
        // The header is hidden only in assistant mode, where no back icon is supplied.
        // Every other mode shows it with the back icon.
        return ApiConfig.isAssistantMode()
    }

    override fun initView() {
        super.initView()
        // The safe call skips the icon when no toolbar is present.
        toolbar?.setLeftImg(getLeftImgResId())
        // When the keyboard opens, the window resizes so the fragment's lower content stays above
        // the keyboard instead of under it.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        val intelligentAssistantFragment = AjcServiceLoader.load(IStoreService::class.java)
            .getStoreFragment(WebUrls.aiAssistantUrl, false)
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, intelligentAssistantFragment)
            .commitAllowingStateLoss()
        BrimeLioManager.supportAssistantClickEvent()
    }

    companion object {
        fun launch(context: Context) {
            // No new-task flag is added, so the context is expected to be an Activity.
            val intent = Intent(context, IntelligentAssistantActivity::class.java)
            context.startActivity(intent)
        }
    }
}
