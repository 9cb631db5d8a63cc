/*
 * Sends the user to a SIM recharge page for a 4G camera. checkRecharge keeps the activity
 * (weakly), the device id and the iccid in this object. It then opens the management URL from the
 * cached camera's SIM config when there is one. Otherwise, if the account has an e-mail, it asks
 * the camera gateway for a recharge URL; if not, it shows a bind-e-mail dialog. Accepting that
 * dialog registers the object on EventBus, and receiveEmail then repeats the gateway request with
 * the stored fields. These fields are shared, so a later checkRecharge replaces those still
 * pending.
 */
package net.jalvinex.wansviewplus.support.utils

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import java.lang.ref.WeakReference
import java.util.Locale
import net.jalvinex.wansviewplus.support.core.bean.SimsConfig
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.bindEmail.Set4GEmailFailActivity
import net.jalvinex.wansviewplus.main.mine.bind.BoundEmailActivity
import net.jalvinex.wansviewplus.support.core.bean.RechargeBean
import net.jalvinex.network.beans.ResponseBean
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.core.okgo.callback.JsonCallback
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import net.jalvinex.wansviewplus.support.utils.network.RepoHttp
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import net.jalvinex.wansviewplus.support.customview.dialog.MergeAccountDialog
import net.jalvinex.wansviewplus.common.event.EmailBoundEvent
import net.jalvinex.wansviewplus.support.customview.dialog.DialogManager
import net.jalvinex.wansviewplus.support.tools.Logger
import net.jalvinex.wansviewplus.util.ToastUtil
import net.jalvinex.store.StoreWebActivity
import org.greenrobot.eventbus.EventBus
import net.jalvinex.wansviewplus.support.core.okgo.model.Response

/**
 * http请求接口校验充值情况
 */
object RechargeDataCheckUtil {
    private const val TAG = "RechargeDataCheckUtil"
    /**
     * Kept so receiveEmail can repeat the request after the e-mail is bound; null until
     * checkRecharge first runs.
     */
    var deviceId: String? = null
    var iccid: String? = null
    /**
     * Tracks this object's own registration; it is checked together with EventBus.isRegistered, so
     * registering or unregistering twice is skipped.
     */
    private var busRegistered = false
    /**
     * Weak, so a pending e-mail binding does not keep the activity alive; receiveEmail sends
     * nothing once it is cleared, finishing or destroyed.
     */
    private var activityRef: WeakReference<Activity>? = null

    // 校验入口
    fun checkRecharge(activity: Activity, deviceId: String, iccid: String) {
        activityRef = WeakReference(activity)
        this.deviceId = deviceId
        this.iccid = iccid
        val webUrl = getSimsWebUrl(deviceId)
        // A configured SIM web page wins, and the e-mail and gateway steps are skipped.
        if (!TextUtils.isEmpty(webUrl)) {
            StoreWebActivity.launch(activity, webUrl, "", false, false, false)
            return
        }
        val account = AccountManager.getCurrentAccountInfo()
        val email: String? = account?.email
        if (TextUtils.isEmpty(email)) {
            showBindEmailDialog(activity)
        } else {
            getIccidGatewayUrl(activity, deviceId, iccid, email)
        }
    }

    /**
     * 获取sims URL
     */
    fun getSimsWebUrl(deviceId: String?): String {
        val camera: Camera? = MainApplication.getInstance().deviceCache.get(deviceId)
        val simsConfig: SimsConfig? = camera?.simsConfig
        if (simsConfig != null) {
            // Slot 1 is checked first, and slot 2 only when slot 1 is not enabled. A slot whose
            // URL needs verification yields "", which sends checkRecharge on to the gateway
            // request. Example: enable1 = 1 with webMgtUrlVerify1 true returns "", even if slot 2
            // holds a usable URL.
            if (simsConfig.enable1 == 1) {
                if (simsConfig.webMgtUrlVerify1) {
                    return ""
                }
                return simsConfig.webMgtUrl1
            } else if (simsConfig.enable2 == 1) {
                if (simsConfig.webMgtUrlVerify2) {
                    return ""
                }
                return simsConfig.webMgtUrl2
            }
        }
        // Also the result when the camera is not cached or has no SIM config.
        return ""
    }


    /**
     * 请求SIMS
     */
    fun getIccidGatewayUrl(
        activity: Activity,
        deviceId: String,
        iccid: String,
        email: String?
    ) {
        // Shown under TAG; both callbacks dismiss it under the same tag.
        DialogManager.getInstance().show(TAG, activity)
        val camera: Camera? = MainApplication.getInstance().deviceCache.get(deviceId)
        val obj: JSONObject = JSONObject()
        obj.put("iccid", iccid)
        obj.put("email", email?.lowercase(Locale.getDefault()))
        obj.put("deviceId", deviceId)
        RepoHttp.post(camera?.gatewayUrl + "/v1/iccid-recharge")
            .withTag(this)
            .apply { params = obj }
            .enqueue(object : JsonCallback<ResponseBean<RechargeBean>>() {
                override fun onError(response: Response<ResponseBean<RechargeBean>>?) {
                    super.onError(response)
                    DialogManager.getInstance().dismiss(TAG, 1)
                    ToastUtil.showShortToast(response?.message())
                }

                override fun onSuccess(response: Response<ResponseBean<RechargeBean>>?) {
                    DialogManager.getInstance().dismiss(TAG, 1)
                    val bean: ResponseBean<RechargeBean>? = response?.body()
                    val context = activity.applicationContext
                    // A success with a URL opens the store page. A success without a URL, or any
                    // response not marked successful, opens Set4GEmailFailActivity. That screen
                    // needs the new-task flag because it is started from the application context.
                    if (bean != null && bean.isSuccess) {
                        val webUrl: String? = bean.result?.webMgtUrl
                        if (!TextUtils.isEmpty(webUrl)) {
                            StoreWebActivity.launch(
                                activity,
                                webUrl!!,
                                "",
                                false,
                                false,
                                false
                            )
                        } else {
                            val intent = Intent(context, Set4GEmailFailActivity::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            context.startActivity(intent)
                        }
                    } else {
                        val intent = Intent(context, Set4GEmailFailActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent)
                    }
                }
            })
    }

    /**
     * 显示绑定邮箱弹窗
     */
    fun showBindEmailDialog(activity: Activity) {
        // An empty account name gives the complete-account (bind e-mail) wording.
        val dialog: MergeAccountDialog = MergeAccountDialog(activity, "")
        dialog.setListener(object : MergeAccountDialog.MergeAccountListener {
            override fun onComplete() {
                // Registration happens only after the user agrees, so receiveEmail hears nothing
                // before the binding screen opens.
                registerEventBus()
                BoundEmailActivity.launch(activity, false)
            }

            override fun onCancel() {
                // Cancelling drops any subscription left over from an earlier attempt.
                unregisterEventBus()
            }
        })
        dialog.show()
    }

    /**
     * 绑定邮箱后返回回调接收
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEmail(e: EmailBoundEvent) {
        // Events with an empty e-mail are ignored, and the subscription stays active.
        if (!TextUtils.isEmpty(e.email)&&e.email.isNotEmpty()) {
            val activity = activityRef?.get()
            // When the activity is gone or an id is missing, the subscription is kept, so a later
            // event can still start the request.
            if (activity != null && !activity.isFinishing && !activity.isDestroyed
                && !TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(iccid)) {
                getIccidGatewayUrl(activity, deviceId!!, iccid!!, e.email.toString())
                // Unregistered after the request is sent, so one binding starts only one request.
                unregisterEventBus()
            } else {
                Logger.debug(TAG, "activity is null deviceId:$deviceId  --- iccid:$iccid")
            }
        }
    }

    fun registerEventBus() {
        // Both checks must pass: a registration of this object made anywhere else is not repeated
        // and is not counted in busRegistered.
        if (!busRegistered && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
            busRegistered = true
            Logger.debug(TAG, "bindEventBus")
        } else {
            Logger.debug(TAG, "已经绑定了EventBus")
        }
    }

    fun unregisterEventBus() {
        // Only a registration made through registerEventBus is undone here.
        if (busRegistered && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
            busRegistered = false
            Logger.debug(TAG, "unbindEventBus")
        }
    }
}
