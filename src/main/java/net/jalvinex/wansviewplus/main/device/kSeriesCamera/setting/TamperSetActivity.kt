/*
 * Lets the user turn a camera's tamper alert on or off, and sends the new setting to the camera's
 * gateway when the user leaves the screen. initData deep-copies the cached camera's tamper config
 * into tamperClone, and the switch listener edits only that copy. On back press, the copy is
 * compared with the cached config. If nothing changed, the screen closes normally; otherwise
 * uploadTamperConfig sends the new enable value and closes the screen once the call returns.
 * initData reads tamperAlertSwitch, which initView assigns, so it relies on initView having run
 * first.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting

import android.content.Context
import android.content.Intent
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import net.jalvinex.network2.model.bean.TamperGuardConfig
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.customview.SwitchViewItem
import net.jalvinex.wansviewplus.util.ToastUtil
import net.jalvinex.wansviewplus.support.core.api.ApiCallback

/**
 * 防拆设置
 */
class TamperSetActivity : BaseTittleActivity() {

    companion object{
        /**
         * The id travels as the "deviceId" extra, which initData reads back to look up the camera
         * in the device cache.
         */
        fun start(context: Context, deviceId:String) {
            val intent = Intent(context, TamperSetActivity::class.java)
            intent.putExtra("deviceId", deviceId)
            context.startActivity(intent)
        }
    }

    private lateinit var tamperAlertSwitch: SwitchViewItem
    private lateinit var deviceId:String
    private lateinit var camera: Camera
    /**
     * This is the working copy edited by the switch, and it replaces the cached config only after
     * a successful upload.
     */
    private lateinit var tamperClone: TamperGuardConfig

    override fun initData() {
        super.initData()
        deviceId = "${intent.getStringExtra("deviceId")}"
        camera = MainApplication.getInstance().deviceCache.get(deviceId)
        // Creating a default config here lets the deepClone and enable reads below always find an
        // object.
        if (camera.tamperGuardConfig==null){
            camera.tamperGuardConfig = TamperGuardConfig(0)
        }
        // A deep copy lets the switch change only the clone, so the back handler can detect edits
        // by comparing the clone with the original.
        tamperClone = camera.tamperGuardConfig.deepClone() as TamperGuardConfig
        tamperAlertSwitch.setCheck(camera.tamperGuardConfig.enable == 1)
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // When nothing changed, this callback is disabled briefly so the dispatcher falls
                // through to the default back behaviour instead of calling this handler again,
                // then it is re-enabled.
                if (tamperClone == camera.tamperGuardConfig){
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                    isEnabled = true
                }else{
                    uploadTamperConfig()
                }
            }
        })
    }

    override fun initView() {
        super.initView()
        toolbar.apply {
            setTittle(getString(R.string.Fj))
            setLeftImg(R.drawable.D)
        }
        tamperAlertSwitch = findViewById(R.id.Fr)
        tamperAlertSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed){
                // On maps to 1 and off to 0, matching the enable == 1 check that initData uses to
                // set the switch.
                tamperClone.enable = if (isChecked) 1 else 0
            }
        }
    }

    override fun hasTittle(): Boolean {
        return true
    }

    override fun setBackgroundColor(): Int {
        return ContextCompat.getColor(this,R.color.f)
    }

    override fun getLayoutId(): Int {
        return R.layout.q1
    }

    /**
     * 上传防拆报警开关
     */
    private fun uploadTamperConfig() {
        progressDialogManager.show("LOADING",this)
        val apiUnit = DeviceApiUnit(this)
        apiUnit.setTamperGuardEnable(camera.gatewayUrl, deviceId, tamperClone.enable, object : ApiCallback<Any> {
            override fun onSuccess(data: Any?) {
                progressDialogManager.dismiss("LOADING", 0)
                // The clone is stored so the cache holds the value the gateway accepted.
                camera.tamperGuardConfig = tamperClone
                finish()
            }

            override fun onFail(code: Int, message: String?) {
                progressDialogManager.dismiss("LOADING", 0)
                // On failure the cached config keeps its old value, and the screen still closes
                // after the toast.
                ToastUtil.showShortToast(message)
                finish()
            }
        })
    }
}
