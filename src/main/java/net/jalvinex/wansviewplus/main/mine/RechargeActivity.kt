/*
 * Lets the user enter or scan a SIM ICCID and sends a recharge request for it, then opens the web
 * page the server returns. The request carries the ICCID, the id of any cached device holding that
 * SIM and, optionally, an account email. When the supplier is "eiot" and no page comes back, the
 * code either asks the user to bind an email or resubmits once with the account email. retryCount,
 * shared between the response handler and the EmailBoundEvent subscriber, limits that automatic
 * resubmission to a single attempt.
 */
package net.jalvinex.wansviewplus.main.mine

import android.Manifest
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.application.PermissionBaseActivity
import net.jalvinex.wansviewplus.main.device.addDevice.AddDeviceQrScanActivity
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.bindEmail.Set4GEmailFailActivity
import net.jalvinex.wansviewplus.main.mine.bind.BoundEmailActivity
import net.jalvinex.wansviewplus.support.core.bean.RechargeBean
import net.jalvinex.network.beans.ResponseBean
import net.jalvinex.wansviewplus.support.core.okgo.callback.JsonCallback
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import net.jalvinex.wansviewplus.support.utils.network.RepoHttp
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import net.jalvinex.wansviewplus.databinding.ActivityRechargeBinding
import androidx.appcompat.app.AlertDialog
import org.greenrobot.eventbus.EventBus
import net.jalvinex.wansviewplus.support.customview.dialog.MergeAccountDialog
import net.jalvinex.wansviewplus.support.core.api.ApiConfig
import net.jalvinex.wansviewplus.common.event.EmailBoundEvent
import net.jalvinex.network2.api.CloudStorageUrls
import net.jalvinex.wansviewplus.support.core.okgo.model.Response
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import net.jalvinex.wansviewplus.util.LocaleHelper
import net.jalvinex.wansviewplus.util.ToastUtil
import net.jalvinex.store.StoreWebActivity

class RechargeActivity : BaseTittleActivity() {
    private lateinit var binding: ActivityRechargeBinding
    /**
     * Set only from a scan result; submitRecharge reads the ICCID from the text field, not from
     * this field.
     */
    private var iccid: String? = null
    private var chinaAccount = false
    /**
     * Reset to 0 by every submission made without an email, so each user-started request allows
     * one automatic email retry.
     */
    private var retryCount = 0 // 重试次数

    /**
     * A successful scan with a non-empty "iccid" extra fills the field and submits at once,
     * without waiting for the button's format check.
     */
    private val scanLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            val data: Intent? = result.data
            iccid = data?.getStringExtra("iccid")
            if (!TextUtils.isEmpty(iccid)) {
                binding.metIccid.setText(iccid)
                binding.metIccid.setFloatingLabelAlpha(false)
                submitRecharge()
            }
        }
    }

    override fun hasTittle(): Boolean {
        return true
    }

    override fun initView() {
        super.initView()
        binding = ActivityRechargeBinding.bind(contentView)
        initTitle()
        // Paired with the unregister in onDestroy; EventBus keeps registered subscribers until
        // they are unregistered.
        EventBus.getDefault().register(this)
        chinaAccount = AccountManager.isChinaAccount()
        binding.tv4gTips.setText(R.string.Fb)
        binding.btnNext.setOnClickListener {
            submitRecharge()
        }
        binding.metIccid.transformationMethod = IccidTransformationMethod()
        // Re-evaluates the next button after every edit, including the text set by a scan.
        binding.metIccid.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                updateNextButtonState()
            }
        })
    }

    private fun initTitle() {
        toolbar.setLeftImg(R.drawable.D)
        toolbar.setTittle(R.string.Eb)
        toolbar.setRightImg(R.drawable.f6)
    }

    override fun onClickView(v: View?) {
        super.onClickView(v)
        // The base class handles the click first; only the view with id B6 starts scanning.
        if (v != null && v.id == R.id.B6) {
            startScanOrRequestCamera()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Resubmits with the bound email; because the email is non-empty, retryCount is not reset
     * here.
     */
    @Subscribe
    fun receiveEmail(event: EmailBoundEvent) {
        if (event.email.isNotEmpty()) {
            submitRecharge(event.email)
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_recharge
    }

    /**
     * The explanatory dialog appears only when all three hold: camera not granted, isUseFirebase
     * false and a Chinese locale. In every other case the scanner is launched directly without a
     * permission check here.
     */
    private fun startScanOrRequestCamera() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED &&
            !ApiConfig.isUseFirebase() && LocaleHelper.isChinese()
        ) {
            // 先说明用途，用户同意后再申请相机权限
            AlertDialog.Builder(this).setTitle("\u7533\u8bf7\u6253\u5f00\u6444\u50cf\u673a")
                .setMessage("\u4e3a\u4e86\u65b9\u4fbf\u4f60\u5feb\u901f\u8f93\u5165\u8bbe\u5907\u5e8f\u5217\u53f7\u6216ICCID\u53f7\uff0c\u8bf7\u5141\u8bb8\u6444\u50cf\u6743\u9650\u7684\u7533\u8bf7")
                .setPositiveButton(R.string.K6) { _, _ -> requestCameraPermission() }
                .setNegativeButton(R.string.z6, null).show()
            return
        }
        val intent = Intent(this, AddDeviceQrScanActivity::class.java)
        intent.putExtra("is4gRecharge", true)
        scanLauncher.launch(intent)
    }

    private fun requestCameraPermission() {
        checkPermissions(arrayOf(Manifest.permission.CAMERA), object : PermissionBaseActivity.PermissionCallback {
            override fun onGranted() {
                val intent = Intent(this@RechargeActivity, AddDeviceQrScanActivity::class.java)
                intent.putExtra("is4gRecharge", true)
                scanLauncher.launch(intent)
            }

            // When neverTips is true the user is also sent to the app's detail settings to grant
            // the camera permission by hand.
            override fun onDenied(neverTips: Boolean) {
                ToastUtil.showShortToast(R.string.fc)
                if (neverTips) {
                    toAppDetailSetting()
                }
            }
        })
    }

    /**
     * 更新下一步按钮状态
     */
    private fun updateNextButtonState() {
        // For example, a 19-digit "8986…" enables the button, an 18-digit "8986…" disables it, and
        // a 20-digit value starting "12" disables it.
        val iccid = binding.metIccid.text.toString()
        if (iccid.isEmpty()) {
            binding.metIccid.setFloatingLabelAlpha(true)
        }
        val enabled = !TextUtils.isEmpty(iccid) && iccid.startsWith("89")
                && (iccid.length == 19 || iccid.length == 20)
        binding.btnNext.setEnabled(enabled)
    }

    /**
     * An empty email marks a user-started request; a non-empty one comes from the retry path or
     * from an email-bound event.
     */
    private fun submitRecharge(email: String = "") {
        progressDialogManager.show(TAG, this)
        val iccid: String = binding.metIccid.getText().toString()
        val request = JSONObject()
        request.put("iccid", iccid)
        if (email.isNotEmpty()) {
            request.put("email", email)
        } else {
            retryCount = 0
        }
        // Sends an empty string when no cached device carries this ICCID.
        request.put("deviceId", findDeviceIdByIccid(iccid))
        RepoHttp.post(CloudStorageUrls.trafficIccidRechargePath()).withTag(this)
            .apply { params = request }
            .enqueue(object : JsonCallback<ResponseBean<RechargeBean?>>() {
                override fun onError(response: Response<ResponseBean<RechargeBean?>>?) {
                    super.onError(response)
                    // The progress dialog is dismissed on both the error and success paths before
                    // anything else runs.
                    progressDialogManager.dismiss(TAG, 1)
                    ToastUtil.showShortToast(response?.message())
                }

                override fun onSuccess(response: Response<ResponseBean<RechargeBean?>>?) {
                    progressDialogManager.dismiss(TAG, 1)
                    val result: ResponseBean<*>? = response?.body()
                    // An unsuccessful or missing body only closes the progress dialog; no message
                    // is shown in that case.
                    if (result != null && result.isSuccess) {
                        val jsonObject = result.result as RechargeBean
                        // Only an "eiot" result that has no web page goes through the email
                        // handling below.
                        if (TextUtils.equals(jsonObject.supplier, "eiot") && TextUtils.isEmpty(
                                jsonObject.webMgtUrl
                            )
                        ) {
                            val error = jsonObject.error
                            // code is null when the result has no error map or the map has no
                            // "code" entry.
                            val code = if (error != null) error["code"]?.toString() else null
                            val email = AccountManager.getCurrentAccountInfo()?.email
                            // Without an account email there is nothing to resubmit with, so the
                            // user is asked to bind one and the response is dropped.
                            if (TextUtils.isEmpty(email)) {
                                if (TextUtils.isEmpty(email)) {
                                    showBindEmailDialog()
                                } else {
                                    val intent =
                                        Intent(this@RechargeActivity, Set4GEmailFailActivity::class.java)
                                    startActivity(intent)
                                }
                                return
                            }
                            // Example: first reply has code "20001" with retryCount 0, so
                            // retryCount becomes 1 and the request is resent with the email; if
                            // the second reply has no page either, flow falls through to the field
                            // error. A code of "10000" skips the retry.
                            if (!TextUtils.equals(
                                    code,
                                    "10000"
                                ) && retryCount == 0
                            ) {
                                retryCount++
                                submitRecharge(email!!)
                                return
                            }
                        }
                        // A page URL from any supplier opens the store web view; otherwise the
                        // error text is set on the ICCID field.
                        if (!TextUtils.isEmpty(jsonObject.webMgtUrl)) {
                            StoreWebActivity.launch(
                                this@RechargeActivity,
                                jsonObject.webMgtUrl!!, "", false, false, false
                            )
                        } else {
                            binding.metIccid.setError(getString(R.string.bc))
                        }
                    }
                }
            })
    }

    /**
     * Returns the deviceId of the first cached device whose SIM config has this value as iccid1 or
     * iccid2, or an empty string when none matches.
     */
    fun findDeviceIdByIccid(iccid: String?): String {
        return MainApplication.getInstance().deviceCache.devices
            .find {
                TextUtils.equals(it.simsConfig?.iccid1, iccid) ||
                        TextUtils.equals(it.simsConfig?.iccid2, iccid)
            }?.deviceId ?: ""
    }


    private fun showBindEmailDialog() {
        // An empty account name gives the complete-account (bind e-mail) wording.
        val dialog = MergeAccountDialog(this, "")
        // onComplete opens BoundEmailActivity with false as its flag; onCancel does nothing, so no
        // request is sent in that case.
        dialog.setListener(object : MergeAccountDialog.MergeAccountListener {
            override fun onComplete() {
                BoundEmailActivity.launch(this@RechargeActivity, false)
            }

            override fun onCancel() {
            }

        })

        dialog.show()
    }
}
