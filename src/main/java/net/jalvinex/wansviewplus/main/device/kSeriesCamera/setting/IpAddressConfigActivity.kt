/*
 * Lets the user switch a camera between automatic and manual IP addressing, with address, netmask
 * and router entered in manual mode, and sends the result to the device. initData deep-clones the
 * camera's cached network config into networkClone. setIpMode and the save path write into that
 * clone, and the camera's config is replaced only after the device accepts it. Save finishes when
 * the clone equals the stored config; otherwise it sends the clone, asking for confirmation first
 * in manual mode. initView must bind the layout before initListener or onResume use binding.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.ContextCompat

import java.util.regex.Pattern

import net.jalvinex.wansviewplus.support.core.bean.NetworkInfoBean
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.device.Camera

import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import net.jalvinex.wansviewplus.databinding.ActivityIpAddressConfigBinding
import net.jalvinex.wansviewplus.util.ToastUtil

class IpAddressConfigActivity : BaseTittleActivity() {
    lateinit var binding: ActivityIpAddressConfigBinding
    lateinit var deviceId: String
    lateinit var camera: Camera
    /**
     * Edited clone; it becomes camera.networkConfig only in applyNetworkConfig's success callback.
     */
    lateinit var networkClone: NetworkInfoBean

    override fun hasTittle(): Boolean {
        return true
    }

    override fun initData() {
        super.initData()
        deviceId = intent.getStringExtra("deviceId")!!
        camera = MainApplication.getInstance().deviceCache[deviceId]!!
        // The untouched original lets onSaveClick detect changes by comparison.
        networkClone = camera.networkConfig.deepClone() as NetworkInfoBean
    }

    override fun initListener() {
        super.initListener()
        binding.actAuto.setOnClickListener { setIpMode(true) }
        binding.actManual.setOnClickListener { setIpMode(false) }
    }

    override fun initView() {
        super.initView()
        binding = ActivityIpAddressConfigBinding.bind(contentView)
        toolbar.setRightText(R.string.Ai)
        // The toolbar's save view carries the id onClickView compares with.
        toolbar.findViewById<View>(R.id.rl_right).id = R.id.km
        toolbar.setLeftImg(R.drawable.D)
        toolbar.setTittle(R.string.Ig)
    }

    override fun onClickView(v: View?) {
        super.onClickView(v)
        if (v?.id == R.id.km) {
            onSaveClick()
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume redraws from the stored config, not the clone. setIpMode resets the clone's
        // mode to the saved one, and the fields get the saved addresses, replacing anything typed
        // before.
        if (TextUtils.equals(camera.networkConfig.ipConfigMode, "auto")) {
            setIpMode(true)
        } else {
            setIpMode(false)
        }
        binding.metIp.setText(camera.networkConfig.localIp)
        binding.metRouter.setText(camera.networkConfig.gatewayIp)
        binding.metNetmask.setText(camera.networkConfig.localIpMask)
    }

    override fun setBackgroundColor(): Int {
        return ContextCompat.getColor(this, R.color.f)
    }


    override fun getLayoutId(): Int = R.layout.activity_ip_address_config

    /**
     * Keeps the two mode buttons mutually exclusive and records the mode in the clone. Auto hides
     * and locks the manual fields; manual shows and unlocks them.
     */
    fun setIpMode(auto: Boolean) {
        if (auto) {
            binding.actAuto.isChecked = true
            setInputsEnabled(false)
            binding.actManual.isChecked = false
            networkClone.ipConfigMode = "auto"
            binding.llManualIp.visibility = View.GONE
        }
        else {
            binding.actManual.isChecked = true
            setInputsEnabled(true)
            binding.actAuto.isChecked = false
            networkClone.ipConfigMode = "manual"
            binding.llManualIp.visibility = View.VISIBLE
        }
    }

    /**
     * Both focus flags are cleared so a locked field takes focus neither by touch nor otherwise,
     * and the primary colour switches between W and m to match.
     */
    fun setInputsEnabled(enable: Boolean) {
        binding.metIp.isFocusable = enable
        binding.metNetmask.isFocusable = enable
        binding.metRouter.isFocusable = enable
        binding.metIp.isFocusableInTouchMode = enable
        binding.metNetmask.isFocusableInTouchMode = enable
        binding.metRouter.isFocusableInTouchMode = enable
        if (enable) {
            binding.metIp.setPrimaryColor(ContextCompat.getColor(this, R.color.m))
            binding.metNetmask.setPrimaryColor(ContextCompat.getColor(this, R.color.m))
            binding.metRouter.setPrimaryColor(ContextCompat.getColor(this, R.color.m))
        }
        else {
            binding.metIp.setPrimaryColor(ContextCompat.getColor(this, R.color.W))
            binding.metNetmask.setPrimaryColor(ContextCompat.getColor(this, R.color.W))
            binding.metRouter.setPrimaryColor(ContextCompat.getColor(this, R.color.W))
        }
    }

    fun onSaveClick() {
        // In auto mode the field text is not copied into the clone, so only a change of mode makes
        // the configs differ. For example, stored "manual" against clone "auto" triggers a
        // request.
        if (binding.actAuto.isChecked) {
            if (camera.networkConfig == networkClone) {
                finish()
                return
            }
            applyNetworkConfig()
        }
        else {
            // Fields are checked in order: IP, netmask, router. The first one that is empty or
            // fails isValidIp gets the error, and the save stops there.
            if (TextUtils.isEmpty(binding.metIp.text.toString()) || !isValidIp(binding.metIp.text.toString())) {
                binding.metIp.error = getString(R.string.Ik)
                return
            }
            if (TextUtils.isEmpty(binding.metNetmask.text.toString()) || !isValidIp(binding.metNetmask.text.toString())) {
                binding.metNetmask.error = getString(R.string.Ik)
                return
            }
            if (TextUtils.isEmpty(binding.metRouter.text.toString()) || !isValidIp(binding.metRouter.text.toString())) {
                binding.metRouter.error = getString(R.string.Ik)
                return
            }
            // Copying the fields in before the compare means a manual save with the same mode and
            // addresses finishes with no request.
            networkClone.localIp = binding.metIp.text.toString()
            networkClone.gatewayIp = binding.metRouter.text.toString()
            networkClone.localIpMask = binding.metNetmask.text.toString()
            if (camera.networkConfig == networkClone) {
                finish()
                return
            }
            // Nothing is sent unless the user confirms the shown address, mask and router.
            val dialog = IpConfirmDialog(
                this,
                networkClone.localIp!!,
                networkClone.localIpMask!!,
                networkClone.gatewayIp!!
            )
            dialog.setOnConfirmListener(object : IpConfirmDialog.OnConfirmListener{
                override fun onConfirm() {
                    applyNetworkConfig()
                }
            })
            dialog.show()
        }
    }

    private fun applyNetworkConfig() {
        progressDialogManager.show("LOADING", this)
        DeviceApiUnit(this)
            .setNetworkConfig(
                camera.gatewayUrl,
                deviceId,
                networkClone,
                object : ApiCallback<Any?> {
                    // On failure the device's message is toasted and the screen closes, leaving
                    // the cached config unchanged.
                    override fun onFail(code: Int, msg: String?) {
                        progressDialogManager.dismiss("LOADING", 1)
                        ToastUtil.showShortToast(msg)
                        finish()
                    }

                    override fun onSuccess(data: Any?) {
                        progressDialogManager.dismiss("LOADING", 1)
                        // The clone itself becomes the camera's cached config.
                        camera.networkConfig = networkClone
                        ToastUtil.showShortToast(getString(R.string.ah))
                        finish()
                    }
                })
    }

    fun isValidIp(ip: String): Boolean {
        val pattern = "((2(5[0-5]|[0-4]\\d))|[0-1]?\\d{1,2})(\\.((2(5[0-5]|[0-4]\\d))|[0-1]?\\d{1,2})){3}"
        return Pattern.compile(pattern).matcher(ip).matches()
    }

    companion object {
        /**
         * The extra must name a cached camera, since initData asserts the lookup non-null.
         */
        fun start(from: Context, deviceId: String) {
            val intent = Intent(from, IpAddressConfigActivity::class.java)
            intent.putExtra("deviceId", deviceId)
            from.startActivity(intent)
        }
    }
}
