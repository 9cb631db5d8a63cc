package net.jalvinex.wansviewplus.main.device

import android.view.LayoutInflater
import android.view.View
import androidx.compose.runtime.Composable
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.ActivitySearchDeviceBinding
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.main.device.add.AddDeviceNavigationActivity
import net.jalvinex.wansviewplus.main.device.add.config.PairConfigItem

class SearchDeviceActivity : BaseTittleActivity() {

    private lateinit var binding: ActivitySearchDeviceBinding

    @Composable
    private fun renderContent() {
        DeviceSearchList(onAdd = { info ->
            openAddDevice(info)
        })
    }

    //配网
    private fun openAddDevice(pairConfigItem: PairConfigItem) {
        // Only the item's info is passed on to the add flow, not the whole PairConfigItem.
        AddDeviceNavigationActivity.start(this@SearchDeviceActivity,pairConfigItem.info)
    }

    override fun isTitleEnabled(): Boolean {
        return true
    }

    override fun initTitleBar() {
        super.initTitleBar()
        titleBar.setLeftImg(R.drawable.D)
        titleBar.setTittle(R.string.e2)

        // The Compose content hangs off the inflated layout's composeView, so it is set after the
        // title bar is configured.
        binding.cvCompose.setContent {
            renderContent()
        }
    }
    override fun createContentView(inflater: LayoutInflater): View {
        // initTitleBar reads binding, so it only works if createContentView has already run;
        // otherwise the lateinit access throws.
        binding = ActivitySearchDeviceBinding.inflate(layoutInflater)
        return binding.root
    }
}
