package net.jalvinex.wansviewplus.main.home.model

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.CloudStorageApi
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStorageOrderBean

/**
 * The home screen's cloud orders: loads the account's orders of every state (1 running, 2
 * unsubscribed, 3 ended) through the cloud storage service when created and on each refresh.
 */
class HomeModel : ViewModel() {

    private val _orderState = MutableStateFlow(OrderLoadState())
    val orderState: StateFlow<OrderLoadState> = _orderState.asStateFlow()

    init {
        refresh()
    }

    fun refresh() {
        _orderState.value = OrderLoadState(LoadState.Loading, _orderState.value.data)
        MainApplication.getInstance().getCloudStorageService().getOrderList(
            listOf(1, 2, 3), true,
            object : CloudStorageApi.OrderListCallback {
                override fun onOrderList(orderBean: CloudStorageOrderBean) {
                    _orderState.value = OrderLoadState(LoadState.Success, orderBean)
                }

                override fun onFail(errorCode: Int, message: String?) {
                    _orderState.value = OrderLoadState(LoadState.Failed, _orderState.value.data)
                }
            })
    }
}
