/*
 * Hosts a Compose device search list inside a view-based activity with a toolbar. initView binds
 * contentView to the view binding for the layout that getLayoutId returns, then sets the toolbar
 * icon and title. It then puts the search list into that layout's compose view. When the list
 * reports an item to add, the activity starts AddDeviceNavigationActivity with that item's info.
 */
package net.jalvinex.wansviewplus.main.device

import androidx.compose.runtime.Composable
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.ActivitySearchDeviceBinding
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.main.device.add.AddDeviceNavigationActivity
import net.jalvinex.wansviewplus.main.device.add.config.PairConfigItem

class SearchDeviceActivity : BaseTittleActivity() {

    /**
     * Assigned in initView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivitySearchDeviceBinding

    @Composable
    private fun renderContent() {
        DeviceSearchList(onAdd = { info ->
            openAddDevice(info)
        })
    }

    //配网
    private fun openAddDevice(pairConfigItem: PairConfigItem) {
        // Only the item's info is passed on, not the whole PairConfigItem.
        AddDeviceNavigationActivity.start(this,pairConfigItem.info)
    }

    override fun hasTittle(): Boolean {
        return true
    }

    override fun initView() {
        super.initView()
        // The binding is taken from the inflated content first, because the Compose content
        // hangs off its composeView.
        binding = ActivitySearchDeviceBinding.bind(contentView)
        toolbar.setLeftImg(R.drawable.D)
        toolbar.setTittle(R.string.e2)
        binding.cvCompose.setContent {
            renderContent()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_search_device
    }
}
