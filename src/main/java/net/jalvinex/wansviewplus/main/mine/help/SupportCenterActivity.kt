/*
 * Builds a support hub: rows for video tutorials, FAQ, contact, social media and the assistant,
 * plus a list of support tips fetched through SupportApiUnit. initView binds the layout, sets each
 * row's visibility from ApiConfig flags and WebUrls, installs the adapter and a spacing
 * decoration, wires the buttons and finally calls loadSupportItems. That fetch shows a progress
 * dialog, dismisses it in either callback and passes the result to the adapter.
 * ApiConfig.isSupportListEnabled() gates both the list's visibility and the fetch, and the contact
 * row's visibility follows the routes in onContactClick.
 */
package net.jalvinex.wansviewplus.main.mine.help

import android.content.Intent
import android.graphics.Rect
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.jalvinex.network2.api.web.WebUrls
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.support.core.api.SupportApiUnit
import net.jalvinex.wansviewplus.support.utils.brimelio.BrimeLioManager
import net.jalvinex.wansviewplus.databinding.ActivitySupportCenterBinding
import net.jalvinex.wansviewplus.util.DensityUtils
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import net.jalvinex.base.autoservice.AjcServiceLoader
import net.jalvinex.common.IStoreService
import net.jalvinex.wansviewplus.main.mine.adapter.SupportCenterAdapter
import net.jalvinex.wansviewplus.support.core.api.ApiConfig
import net.jalvinex.wansviewplus.support.core.bean.UserSupportTipBean
import net.jalvinex.wansviewplus.util.LocaleHelper

class SupportCenterActivity : BaseTittleActivity() {
    lateinit var mBinding: ActivitySupportCenterBinding
    /**
     * Created in initView before loadSupportItems, whose success callback writes into it.
     */
    lateinit var adapter: SupportCenterAdapter
    override fun hasTittle(): Boolean {
        return true
    }

    /**
     * Returns before showing the progress dialog when the list is disabled, so the hidden list
     * stays empty.
     */
    fun loadSupportItems() {
        if (!ApiConfig.isSupportListEnabled()) {
            return
        }
        // Both callbacks dismiss under the same TAG, so the dialog closes on success and on
        // failure.
        progressDialogManager.show(TAG, this)
        SupportApiUnit(this).fetchSupportItems(object : ApiCallback<List<UserSupportTipBean>> {
            // A failure leaves the adapter's data as it was and shows nothing to the user.
            override fun onFail(type: Int, error: String?) {
                progressDialogManager.dismiss(TAG, 1)
            }

            // A null result sets mData to null; otherwise the list is copied into a new ArrayList
            // before it is handed over.
            override fun onSuccess(data: List<UserSupportTipBean>?) {
                // hide loading
                progressDialogManager.dismiss(TAG, 1)

                // refresh ui
                adapter.mData = data?.let { ArrayList(it) }
            }

        })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_support_center
    }

    fun onYoutubeClick(view: View) {
        AjcServiceLoader.load(IStoreService::class.java)
            .startStoreActivity(this, "https://www.youtube.com/playlist?list=PLEXAMPLE0000000000000000000000000", getString(R.string.video_tutorials), false, false, false)
    }

    fun onFaqClick(view: View) {
        AjcServiceLoader.load(IStoreService::class.java)
            .startStoreActivity(this, WebUrls.helpFaqUrl, getString(R.string.help_faq), false, false, false)
        BrimeLioManager.supportFaqClickEvent()
    }

    /**
     * Checks the routes in order. Assistant mode opens the assistant and returns without the
     * contact event. A non-empty contactUsUrl opens that page. Otherwise the built support address
     * opens only when the support list is enabled. For example, with assistant mode off, an empty
     * contactUsUrl and the list disabled, nothing opens but the contact event is still recorded.
     */
    fun onContactClick(view: View) {
        if (ApiConfig.isAssistantMode()) {
            IntelligentAssistantActivity.launch(this)
            return
        }
        if (!TextUtils.isEmpty(WebUrls.contactUsUrl)) {
            AjcServiceLoader.load(IStoreService::class.java)
            .startStoreActivity(this, WebUrls.contactUsUrl ?: "", getString(R.string.contact_us), false, false, false)
        } else {
            if (ApiConfig.isSupportListEnabled()) {
                // The app language is appended as a query parameter inside the hash part of the
                // address.
                val url = "https://support-mall.example/contactus/#/?language=" + LocaleHelper.getAppLanguage()
                AjcServiceLoader.load(IStoreService::class.java)
            .startStoreActivity(this, url, getString(R.string.contact_us), false, false, false)
            }
        }
        BrimeLioManager.supportContactClickEvent()
    }

    fun onAiAssistantClick(view: View) {
        IntelligentAssistantActivity.launch(this)
    }

    override fun initView() {
        super.initView()
        mBinding = ActivitySupportCenterBinding.bind(contentView)
        toolbar.setTittle(getString(R.string.support_center))
        toolbar.setLeftImg(R.drawable.ic_back)

        mBinding.rvRecycler.visibility =
            if (ApiConfig.isSupportListEnabled()) View.VISIBLE else View.GONE
        // Shown when the row is not hidden and at least one branch of onContactClick can open
        // something. For example, assistant mode off, the list disabled and an empty contactUsUrl
        // give GONE.
        mBinding.layoutContactUs.visibility =
            if (!ApiConfig.isContactHidden() && (ApiConfig.isAssistantMode() || ApiConfig.isSupportListEnabled()
                        || !TextUtils.isEmpty(WebUrls.contactUsUrl))) View.VISIBLE else View.GONE
        mBinding.layoutSocialMedia.visibility =
            if (ApiConfig.isExtraGroupEnabled() && !ApiConfig.isExtraGroupBlocked()) View.VISIBLE else View.GONE
        // Hidden in assistant mode, where the contact row already opens the same screen and is
        // relabelled below.
        mBinding.layoutAi.visibility = if (!ApiConfig.isAssistantDisabled() && !ApiConfig.isAssistantMode()
            && !TextUtils.isEmpty(WebUrls.aiAssistantUrl)
        ) View.VISIBLE else View.GONE
        if (ApiConfig.isAssistantMode()) {
            mBinding.tvContactUs.setText(getString(R.string.intelligent_assistant))
        }
        adapter = SupportCenterAdapter()
        mBinding.rvRecycler.setLayoutManager(LinearLayoutManager(this))
        mBinding.rvRecycler.setAdapter(adapter)
        mBinding.rvRecycler
            .addItemDecoration(object : RecyclerView.ItemDecoration() {
                // 24dp below every item, the first item also gets 24dp above
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // getChildAdapterPosition returns NO_POSITION (-1) for a view being removed,
                    // which takes the else branch.
                    if (mBinding.rvRecycler.getChildAdapterPosition(view)
                        == 0
                    ) {
                        // The indexed assignment maps to Rect.set(left, top, right, bottom), so
                        // left and right stay 0.
                        outRect[0, DensityUtils.dp2px(
                            this@SupportCenterActivity,
                            24
                        ), 0] = DensityUtils.dp2px(this@SupportCenterActivity, 24)
                    } else {
                        outRect[0, 0, 0] =
                            DensityUtils.dp2px(this@SupportCenterActivity, 24)
                    }
                }
            })

        mBinding.btnGoUserManual.setOnClickListener { view: View -> this.onYoutubeClick(view) }
        mBinding.btnGoFaq.setOnClickListener { view: View -> this.onFaqClick(view) }
        mBinding.btnGoContactUs.setOnClickListener { view: View -> this.onContactClick(view) }
        mBinding.btnGoSocialMedia.setOnClickListener { v: View -> this.onSocialClick(v) }
        mBinding.btnGoAi.setOnClickListener { view: View -> this.onAiAssistantClick(view) }

        // Called last so the adapter and decoration exist before the fetch can complete.
        loadSupportItems()
    }

    fun onSocialClick(v: View) {
        startActivity(Intent(this, SocialMediaActivity::class.java))
    }
}
