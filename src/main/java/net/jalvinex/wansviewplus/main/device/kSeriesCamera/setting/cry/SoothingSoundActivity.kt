/*
 * Hosts the soothing-sound settings screen for one device, whose id arrives as the "deviceId"
 * intent extra. On start it finishes at once if the id is null or empty; otherwise it hands the id
 * to the view model, requests the file list and gives the view model the camera's cached tone
 * config, creating a default config first when none exists. A navigation host then shows the
 * screens, and the toolbar title changes with the current destination.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.cry

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.activity.viewModels
import androidx.navigation.fragment.NavHostFragment
import net.jalvinex.network2.model.bean.FeedToneConfig
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.cry.viewmodel.SoothingSoundModel

class SoothingSoundActivity : BaseTittleActivity() {

    val viewModel: SoothingSoundModel by viewModels()

    override fun getLayoutId() = R.layout.k1

    override fun hasTittle(): Boolean = true

    override fun initData() {
        super.initData()
        val deviceId = intent.getStringExtra("deviceId")
        if (deviceId.isNullOrEmpty()) {
            finish()
            return
        }
        viewModel.deviceId = deviceId
        // The id is read back from the view model, so the file list is requested only after the id
        // has been stored.
        viewModel.deviceId?.also { viewModel.getFileList(it) }

        val camera = MainApplication.getInstance().deviceCache[deviceId]
        // The default config is stored on the cached camera, so later opens of this screen find it
        // instead of creating another.
        if (camera.soothingToneConfig == null) {
            camera.soothingToneConfig = FeedToneConfig(
                "customs",
                "",
                1,
                ArrayList()
            )
        }
        viewModel.soothingSound = camera.soothingToneConfig
        // This runs after the config is assigned because it reads viewModel.soothingSound; a
        // cached config whose customs list is null gets an empty list here.
        ensureCustomsList()
    }

    override fun initView() {
        super.initView()
        toolbar.setLeftImg(R.drawable.D)
        toolbar.setTittle(getString(R.string.pj))
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.N5) as NavHostFragment
        val navController = navHostFragment.navController
        // The title follows the current navigation destination
        navController.addOnDestinationChangedListener { _, destination, _ ->
            if (destination.id == R.id.U4) {
                toolbar.setTittle(getString(R.string.pj))
            } else {
                toolbar.setTittle(getString(R.string.fi))
            }
        }
    }

    /**
     * Does nothing when soothingSound is null or already has a customs list, and keeps an existing
     * list.
     */
    fun ensureCustomsList() {
        if (viewModel.soothingSound?.customs == null) {
            viewModel.soothingSound?.customs = ArrayList()
        }
    }

    companion object {
        fun launch(context: Context, deviceId: String) {
            // An empty id starts nothing; initData also finishes the screen on a null or empty id.
            if (TextUtils.isEmpty(deviceId)) return
            val starter = Intent(context, SoothingSoundActivity::class.java)
            starter.putExtra("deviceId", deviceId)
            context.startActivity(starter)
        }
    }
}
