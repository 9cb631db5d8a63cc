/*
 * Shows a help screen for when diagnosis still fails: initView binds the toolbar, buttons and tip
 * text, initListener attaches this activity as their click handler, and onClick either opens
 * ContactActivity or finishes. Builds where ApiConfig.isBrandFamilyBuild() is false hide the
 * contact button and swap the tip for the variant that leaves contact out.
 */
package net.jalvinex.wansviewplus.main.test

import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton

import net.jalvinex.universal.R
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.main.mine.ContactActivity
import net.jalvinex.wansviewplus.support.core.api.ApiConfig

class DiagnoseNotWorkActivity : BaseTittleActivity() {
    private lateinit var contactUsBtn: AppCompatButton
    private lateinit var okBtn: AppCompatButton
    private lateinit var tvTips: TextView

    override fun initData() {
        super.initData()
    }

    /**
     * Reads the lateinit buttons, so it must run after initView has assigned them, or the access
     * throws.
     */
    override fun initListener() {
        super.initListener()
        contactUsBtn.setOnClickListener(this)
        okBtn.setOnClickListener(this)
    }

    override fun initView() {
        super.initView()
        toolbar.setTittle(R.string.diagnose_still_not_work)
        toolbar.setLeftImg(R.mipmap.ic_back)
        contactUsBtn = findViewById(R.id.btn_contact_us)
        okBtn = findViewById(R.id.btn_ok)
        tvTips = findViewById(R.id.textView12)

        if (!ApiConfig.isBrandFamilyBuild()) {
            contactUsBtn.visibility = View.GONE
            tvTips.text = getString(R.string.diagnose_not_work_tips_no_contact_us)
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        // A null view, or an id other than the two buttons, does nothing after the base handler
        // has run.
        v?.let {
            when (it.id) {
                R.id.btn_contact_us -> {
                    startActivity(Intent(this, ContactActivity::class.java))
                }

                R.id.btn_ok -> {
                    finish()
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_diagnose_not_work
    }

    override fun hasTittle(): Boolean {
        return true
    }
}
