/*
 * Lets the user edit the Pelco protocol and baud rate of one cached camera and sends both to the
 * device when the screen is left. initData finds the Camera in the application cache by the
 * deviceId extra. After that, every edit goes into that object's pelcoConfig: the baud-rate field
 * writes on each keystroke, and the protocol arrives from ProtocolSettingActivity. onBackPressed
 * saves both values and finishes whether the save succeeds or fails.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import net.jalvinex.universal.R
import net.jalvinex.wansviewplus.util.ToastUtil
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.device.Camera

class PelcoSettingActivity : BaseTittleActivity() {

    private var deviceId: String? = null
    /**
     * Null when the deviceId is not in the cache. Every use goes through ?., so in that case the
     * fields stay empty and nulls are passed to saveConfig.
     */
    var camera: Camera? = null
        private set
    private var settingApi: DeviceApiUnit? = null

    private lateinit var tvProtocol: TextView
    private lateinit var etBaudRate: EditText
    private lateinit var itemProtocol: RelativeLayout

    override fun hasTittle(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_pelco_setting
    }

    override fun setBackgroundColor(): Int {
        return ContextCompat.getColor(this, R.color.blue_light)
    }

    override fun initView() {
        toolbar.setTittle(R.string.set_pelco_config)
        toolbar.setLeftImg(R.mipmap.ic_back)
        tvProtocol = findViewById(R.id.tv_protocol)
        etBaudRate = findViewById(R.id.et_baudRate)
        itemProtocol = findViewById(R.id.item_protocol)
    }

    /**
     * The lateinit views are written here, so initView must already have run.
     */
    override fun initData() {
        settingApi = DeviceApiUnit(this)
        if (intent != null) {
            deviceId = intent.getStringExtra("deviceId")
            camera = MainApplication.getInstance().deviceCache[deviceId]
        }
        tvProtocol.text = camera?.pelcoConfig?.protocol
        etBaudRate.setText(camera?.pelcoConfig?.baudRate)
    }

    override fun initListener() {
        itemProtocol.setOnClickListener (this)
        etBaudRate.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                // The value saved on back is whatever the field holds at that moment. If camera or
                // its config is null, the edit is dropped.
                camera?.pelcoConfig?.baudRate = charSequence.toString()
            }

            override fun afterTextChanged(editable: Editable?) {

            }
        })
    }

    override fun onClickView(v: View?) {
        when(v?.id){
            // Passes the current protocol so the picker can pre-check it.
            R.id.item_protocol -> startActivityForResult(
                Intent(this, ProtocolSettingActivity::class.java).putExtra("protocol", camera?.pelcoConfig?.protocol),
                REQUEST_CODE_PROTOCOL)
        }
    }

    /**
     * Does not call super, so the screen stays open behind a LOADING dialog until saveConfig
     * answers. Either outcome dismisses the dialog and finishes, and a failure also shows the
     * message as a toast.
     */
    override fun onBackPressed() {
        progressDialogManager.show("LOADING", this)
        settingApi?.saveConfig(deviceId, camera?.pelcoConfig?.protocol, camera?.pelcoConfig?.baudRate, object : ApiCallback<Any>{
            override fun onSuccess(result: Any?) {
                progressDialogManager.dismiss("LOADING", 0)
                finish()
            }

            override fun onFail(errorCode: Int, message: String?) {
                progressDialogManager.dismiss("LOADING", 0)
                ToastUtil.showShortToastReused(message)
                finish()
            }

        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_PROTOCOL && resultCode == Activity.RESULT_OK){
            // ProtocolSettingActivity returns RESULT_OK on every back press, so this branch runs
            // even when the user picked nothing.
            camera?.pelcoConfig?.protocol = data?.getStringExtra("protocol").toString()
            tvProtocol.text = camera?.pelcoConfig?.protocol
            // setText fires the baud-rate watcher, which writes the same value back into the
            // config.
            etBaudRate.setText(camera?.pelcoConfig?.baudRate)
        }
    }

    companion object Launcher {
        private const val REQUEST_CODE_PROTOCOL = 0x00000001
        /**
         * Only the id is passed. initData looks the camera up in the cache again.
         */
        fun start(context: Context, deviceId: String) {
            Intent(context, PelcoSettingActivity::class.java).apply {
                putExtra("deviceId", deviceId)
                context.startActivity(this)
            }
        }
    }
}
