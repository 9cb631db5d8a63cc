/*
 * Opens the whistle settings screen for one device, which is identified by a "deviceId" extra.
 * start() refuses an empty id, and initData() closes the screen if the extra is empty. Otherwise
 * initData() passes the id to WhistleSetModel and asks it for the file list. It then gives the
 * model the cached camera's siren sound config and normalises that config with
 * prepareSirenConfig(). initView() sets the toolbar icon and title.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.whistle

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.activity.viewModels
import net.jalvinex.network2.model.bean.SirenSoundsConfig
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.network2.model.bean.SoundPlayName
import net.jalvinex.wansviewplus.support.core.api.ApiConfig
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.whistle.viewmodel.WhistleSetModel

class WhistleSetActivity : BaseTittleActivity() {
    companion object {
        /**
         * An empty id is ignored silently, so no screen is started.
         */
        fun start(context: Context, deviceId: String){
            if (TextUtils.isEmpty(deviceId)){
                return
            }
            var intent = Intent(context, WhistleSetActivity::class.java).apply {
                putExtra("deviceId", deviceId)
            }
            context.startActivity(intent)
        }
    }

    val viewModel: WhistleSetModel by viewModels()

    override fun getLayoutId(): Int {
        return R.layout.E1
    }

    fun isTitleEnabled(): Boolean {
        return true
    }

    override fun initData() {
        super.initData()

        val deviceId = intent.getStringExtra("deviceId")
        // TextUtils.isEmpty also counts a missing (null) extra as empty, so the screen closes
        // without loading anything.
        if (TextUtils.isEmpty(deviceId)){
            finish()
            return
        }
        // The file list is requested before sirenSoundsConfig is assigned below.
        viewModel.deviceId = deviceId
        viewModel.deviceId?.let {
            viewModel.getFileList(it)
        }

        val selectCamera = MainApplication.getInstance().deviceCache.get(deviceId)
        viewModel.sirenSoundsConfig = selectCamera.sirenSoundsConfig

        this.prepareSirenConfig(selectCamera)
    }

    // Makes sure both sound lists exist; when builtin sounds are not enabled, only the "default" builtin is kept
    private fun prepareSirenConfig(camera: Camera) {
        // Collects the builtins named exactly "default" in their existing order, so [default,
        // bark, default] becomes [default, default].
        var builtinDefaultList = ArrayList<SoundPlayName>()

        // Every step goes through ?., so when the config is null, nothing here changes.
        if (viewModel.sirenSoundsConfig?.customs == null) {
            viewModel.sirenSoundsConfig?.customs = ArrayList<SoundPlayName>()
        }
        if (viewModel.sirenSoundsConfig?.builtins == null) {
            viewModel.sirenSoundsConfig?.builtins = ArrayList<SoundPlayName>()
        }  else if (!ApiConfig.isBrandOneBuild()) {
            viewModel.sirenSoundsConfig?.builtins?.let {
                for (o in it) {
                    if (TextUtils.equals(o.name, "default")){
                        builtinDefaultList.add(o)
                    }
                }
            }
            viewModel.sirenSoundsConfig?.builtins = builtinDefaultList
        }
    }

    override fun initView() {
        super.initView()

        toolbar.setLeftImg(R.drawable.D)
        toolbar.setTittle(getString(R.string.uf))
    }

    override fun hasTittle(): Boolean = true
}
