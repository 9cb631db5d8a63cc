/*
 * Opens the feed tone settings for one device, whose id arrives as the deviceId extra, and
 * finishes at once when that id is empty or the device is not in the application's device cache.
 * initData passes the id to FeedToneViewModel, starts its load, and then hands it the cached
 * camera's feedTonesConfig. If the camera has no config, a default one is created first. The
 * screens themselves live in a navigation host fragment, and the toolbar title follows the current
 * destination.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.feedTone

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.viewModels
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import net.jalvinex.network2.model.bean.FeedToneConfig
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.device.Camera

class FeedToneActivity : BaseTittleActivity() {

    companion object {
        fun startFeedTone(context: Context, deviceId: String) {
            // An empty id launches nothing, so this screen never opens without a device.
            if (TextUtils.isEmpty(deviceId)) {
                return
            }
            val intent = Intent(context, FeedToneActivity::class.java)
            intent.putExtra("deviceId", deviceId)
            context.startActivity(intent)
        }
    }

    private val viewModel by viewModels<FeedToneViewModel>()

    override fun getLayoutId(): Int {
        return R.layout.m0
    }

    override fun hasTittle(): Boolean {
        return true
    }

    override fun initData() {
        super.initData()

        val deviceId = intent.getStringExtra("deviceId") ?: ""
        if (TextUtils.isEmpty(deviceId)) {
            finish()
            return
        }
        viewModel.setDeviceId(deviceId)
        // Reads the id back through the view model, so the load runs only if setDeviceId kept a
        // value.
        viewModel.getDeviceId()?.let {
            viewModel.loadData(it)
        }
        val camera = MainApplication.getInstance().deviceCache[deviceId] ?: run {
            finish()
            return
        }
        // A camera without a config gets one built from "customs", an empty string, 0 and an empty
        // list, and it is stored on the cached camera as well.
        if (camera.feedTonesConfig == null) {
            camera.feedTonesConfig = FeedToneConfig("customs", "", 0, arrayListOf())
        }
        viewModel.setConfig(camera.feedTonesConfig)
        ensureCustoms(camera)
    }

    override fun initView() {
        super.initView()
        toolbar.setLeftImg(R.drawable.D)
        toolbar.setTittle(getString(R.string.qf))
        val fragment = supportFragmentManager.findFragmentById(R.id.N5)
        val navController = (fragment as NavHostFragment).navController
        navController.addOnDestinationChangedListener{controller, destination, arguments ->
            onDestinationChanged(controller, destination, arguments)
        }
    }

    private fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        // Only destination P5 gets the fi title; every other destination restores the default
        // title set in initView.
        if (destination.id == R.id.P5) {
            toolbar.setTittle(getString(R.string.fi))
        } else {
            toolbar.setTittle(getString(R.string.qf))
        }
    }

    // 自定义的声音，初始化到config内
    private fun ensureCustoms(camera: Camera) {
        if (viewModel.getConfig()?.customs == null) {
            viewModel.getConfig()?.customs = arrayListOf()
        }
    }
}
