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
import unnamed.DeviceUtils
import unnamed.DeviceUtils2
import unnamed.FeatureConfig
import unnamed.SupportItemAdapter
import unnamed.WebPageLauncher

class SupportCenterActivity : BaseTittleActivity() {
    lateinit var mBinding: ActivitySupportCenterBinding
    lateinit var adapter: SupportItemAdapter
    override fun hasTittle(): Boolean {
        return true
    }

    fun loadSupportItems() {
        // When the list is disabled, no request is made and no loading dialog appears. The list
        // group is also hidden in initViews.
        if (!DeviceUtils2.isSupportListEnabled()) {
            return
        }
        // Both callbacks dismiss the dialog with the same pageTag, so it closes on success and on
        // failure.
        loadingDialog.show(pageTag, this)
        SupportApiUnit(this).fetchSupportItems(object : ApiCallback<List<SupportItem>> {
            // The error is dropped and the adapter keeps its previous contents.
            override fun onFail(type: Int, error: String) {
                loadingDialog.dismiss(pageTag, 1)
            }

            override fun onSuccess(data: List<SupportItem>) {
                // hide loading
                loadingDialog.dismiss(pageTag, 1)

                // refresh ui
                adapter.setData(data as ArrayList<SupportItem>)
            }

        })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_support_center
    }

    fun onYoutubeClick(view: View) {
        WebPageLauncher.open(
            this,
            "https://www.youtube.com/playlist?list=PLEXAMPLE0000000000000000000000000",
            getString(R.string.video_tutorials),
            true
        )
    }

    fun onFaqClick(view: View) {
        WebPageLauncher.open(
            this,
            WebUrls.helpFaqUrl,
            getString(R.string.help_faq),
            true
        )
        BrimeLioManager.supportFaqClickEvent()
    }

    fun onContactClick(view: View) {
        // In assistant mode the contact entry opens the assistant instead. The early return means
        // no contact event is logged.
        if (DeviceUtils2.isAssistantMode()) {
            IntelligentAssistantActivity.launch(this)
            return
        }
        // A configured contact URL wins. The fallback runs only when the support list is enabled.
        // If neither applies, no page opens but the event below is still sent.
        if (!TextUtils.isEmpty(WebUrls.contactUsUrl)) {
            WebPageLauncher.open(
                this,
                WebUrls.contactUsUrl ?: "",
                getString(R.string.contact_us),
                false
            )
        } else {
            if (DeviceUtils2.isSupportListEnabled()) {
                // The device language goes into the fragment query, for example "...?language="
                // followed by the language code.
                val url = "https://support-mall.example/contactus/#/?language=" + DeviceUtils.getLanguage()
                WebPageLauncher.open(
                    this,
                    url,
                    getString(R.string.contact_us),
                    false
                )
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

        mBinding.supportListGroup.visibility =
            if (DeviceUtils2.isSupportListEnabled()) View.VISIBLE else View.GONE
        mBinding.contactGroup.visibility =
            if (!DeviceUtils2.isContactHidden() && !TextUtils.isEmpty(WebUrls.contactUsUrl)) View.VISIBLE else View.GONE
        mBinding.extraGroup.visibility =
            if (DeviceUtils2.isExtraGroupEnabled() && !DeviceUtils2.isExtraGroupBlocked()) View.VISIBLE else View.GONE
        // The assistant entry is hidden in assistant mode because the contact entry already leads
        // there.
        mBinding.aiAssistantGroup.visibility = if (!FeatureConfig.instance.isAssistantDisabled() && !DeviceUtils2.isAssistantMode()
            && !TextUtils.isEmpty(WebUrls.aiAssistantUrl)
        ) View.VISIBLE else View.GONE
        // The contact entry is relabelled because onContactClick opens the assistant in this mode.
        if (DeviceUtils2.isAssistantMode()) {
            mBinding.contactTitle.setText(getString(R.string.intelligent_assistant))
        }
        // The adapter must exist before loadSupportItems runs, because the success callback writes
        // to it.
        adapter = SupportItemAdapter()
        mBinding.supportRecyclerView.setLayoutManager(LinearLayoutManager(this))
        mBinding.supportRecyclerView.setAdapter(adapter)
        mBinding.supportRecyclerView
            .addItemDecoration(object : RecyclerView.ItemDecoration() {
                // 24dp below every item, the first item also gets 24dp above
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // A view without an adapter position (NO_POSITION) takes the else branch.
                    if (mBinding.supportRecyclerView.getChildAdapterPosition(view)
                        == 0
                    ) {
                        // The indexed assignment calls Rect.set(left, top, right, bottom), so left
                        // and right stay 0.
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

        mBinding.youtubeLayout.setOnClickListener { view: View -> this.onYoutubeClick(view) }
        mBinding.faqLayout.setOnClickListener { view: View -> this.onFaqClick(view) }
        mBinding.contactLayout.setOnClickListener { view: View -> this.onContactClick(view) }
        mBinding.socialMediaLayout.setOnClickListener { v: View -> this.onSocialClick(v) }
        mBinding.aiAssistantLayout.setOnClickListener { view: View -> this.onAiAssistantClick(view) }

        // This runs last, after the adapter and decoration are attached.
        loadSupportItems()
    }

    fun onSocialClick(v: View) {
        startActivity(Intent(this, SocialMediaActivity::class.java))
    }
}
