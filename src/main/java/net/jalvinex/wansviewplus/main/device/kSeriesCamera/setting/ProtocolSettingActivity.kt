/*
 * Offers three protocol choices, auto, d and p, marks the current one with a check icon and
 * returns the choice to the caller on back. initData lowercases the protocol extra and applies it
 * through selectProtocol. The click handler uses the same method, so the icons change only there
 * and always together with the protocol field. onBackPressed always returns RESULT_OK with that
 * field.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import net.jalvinex.universal.R
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity

class ProtocolSettingActivity : BaseTittleActivity() {

    /**
     * Starts as the raw extra and becomes auto, d or p only when selectProtocol matches. For
     * example, an extra of X is returned as X with no icon shown.
     */
    private var protocol:String? = null

    private lateinit var itemAuto:RelativeLayout
    private lateinit var itemD:RelativeLayout
    private lateinit var itemP:RelativeLayout
    private lateinit var ivAutoChoose:ImageView
    private lateinit var ivPChoose:ImageView
    private lateinit var ivDChoose:ImageView

    override fun hasTittle(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_protocol_setting
    }

    override fun setBackgroundColor(): Int {
        return ContextCompat.getColor(this, R.color.blue_light)
    }

    override fun initView() {
        toolbar.setTittle("Protocol")
        toolbar.setLeftImg(R.mipmap.ic_back)
        itemAuto = findViewById(R.id.item_auto)
        itemD = findViewById(R.id.item_d)
        itemP = findViewById(R.id.item_p)
        ivAutoChoose = findViewById(R.id.iv_auto_choose)
        ivDChoose = findViewById(R.id.iv_d_choose)
        ivPChoose = findViewById(R.id.iv_p_choose)
    }

    override fun initData() {
        intent?.apply {
            protocol = getStringExtra("protocol")
            selectProtocol(protocol?.lowercase())
        }
    }

    override fun initListener() {
        itemAuto.setOnClickListener(this)
        itemD.setOnClickListener(this)
        itemP.setOnClickListener(this)
    }

    /**
     * Sets the result without calling super. The caller gets RESULT_OK with the current value even
     * if nothing was tapped, and that value may be null when no extra was given.
     */
    override fun onBackPressed() {
        val intent = Intent().apply {
            putExtra("protocol", protocol)
        }

        setResult(Activity.RESULT_OK, intent)
        finish()
    }
    override fun onClickView(v: View?) {
        when(v?.id){
            R.id.item_auto -> {
                selectProtocol("auto")
            }
            R.id.item_d ->{
                selectProtocol("d")
            }
            R.id.item_p ->{
                selectProtocol("p")
            }
        }
    }

    /**
     * Expects lowercase input. For example, an extra of D is lowercased to d, which sets protocol
     * to d with only ivDChoose visible. Null or any other code leaves both the protocol and the
     * icons untouched.
     */
    private fun selectProtocol(code: String?) {
        code?.let {
            when (it) {
                "auto" -> {
                    protocol = "auto"
                    ivAutoChoose.visibility = View.VISIBLE
                    ivDChoose.visibility = View.GONE
                    ivPChoose.visibility = View.GONE
                }

                "p" -> {
                    protocol = "p"
                    ivAutoChoose.visibility = View.GONE
                    ivDChoose.visibility = View.GONE
                    ivPChoose.visibility = View.VISIBLE
                }

                "d" -> {
                    protocol = "d"
                    ivAutoChoose.visibility = View.GONE
                    ivDChoose.visibility = View.VISIBLE
                    ivPChoose.visibility = View.GONE
                }
            }
        }
    }

    companion object Launcher
}
