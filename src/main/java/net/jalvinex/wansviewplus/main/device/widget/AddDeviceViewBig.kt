/*
 * Binds an AddDeviceViewModel into the item_add_device_big layout through its data binding. The
 * base class inflates the layout from getViewLayoutId and owns mDataBinding. setDataToView only
 * forwards the model, and root clicks do nothing.
 */
package net.jalvinex.wansviewplus.main.device.widget

import android.content.Context
import android.view.View
import net.jalvinex.base.customview.BaseCustomView
import net.jalvinex.universal.R
import net.jalvinex.wansviewplus.AddDeviceViewModel
import net.jalvinex.wansviewplus.databinding.ItemAddDeviceBigBinding

class AddDeviceViewBig : BaseCustomView<ItemAddDeviceBigBinding, AddDeviceViewModel> {

    constructor(context: Context) : super(context) {}

    override fun getViewLayoutId(): Int {
        return R.layout.item_add_device_big
    }

    override fun onRootClick(view: View) {
    }

    override fun setDataToView(data: AddDeviceViewModel) {
        mDataBinding.setViewModel(data)
    }
}
