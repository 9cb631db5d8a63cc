/*
 * Counts the current account's cloud storage plans that still count as active, and keeps the
 * account, login type and device count alongside. loadPlanNumber sets showLoading, asks the cloud
 * storage service for orders, then clears showLoading and adds one to planNumber for each
 * qualifying order. Compose reads planNumber and showLoading as state.
 */
package net.jalvinex.wansviewplus.main.mine.model

import android.text.TextUtils
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import net.jalvinex.wansviewplus.support.core.api.CloudStorageApi
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStorageOrderBean
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager

class DeleteAccountModel : ViewModel(){

    /**
     * account, isThird, isGoogleLogin and deviceNumber are read once when the model is created and
     * do not follow later changes.
     */
    var account: String = AccountManager.getCurrentAccount()

    var isThird = AccountManager.isOtherLogin()

    var password = ""

    var isGoogleLogin = AccountManager.isGoogleLogin()

    var deviceNumber = MainApplication.getInstance().deviceCache.allDevices.size
    var planNumber: MutableIntState = mutableIntStateOf(0)
    var showLoading by mutableStateOf(false)
    /**
     * planNumber is not reset here, so a second call adds onto the earlier count.
     */
    fun loadPlanNumber() {
        showLoading = true
        MainApplication.getInstance().getCloudStorageService().getOrderList(
            arrayListOf(1, 2, 3),
            true,
            object : CloudStorageApi.OrderListCallback {
                override fun onOrderList(data: CloudStorageOrderBean?) {
                    showLoading = false
                    // A null bean or null order list leaves the count unchanged.
                    if (data?.orders == null) {
                        return
                    }
                    for (order in data.orders) {
                        // Status "1" orders count unless their buy mode is "prepay", in which case
                        // only trialPeriod "1" counts. Status "3" orders count only while their
                        // PayPal agreement is "Active". For example, one non-prepay "1", one
                        // prepay non-trial "1" and one Active "3" give 2.
                        if (order.status == "1") {
                            if (TextUtils.equals(order.product.buyMode, "prepay")) {
                                if (order.trialPeriod == "1") {
                                    planNumber.intValue += 1
                                }
                                continue
                            }
                            planNumber.intValue += 1
                        } else if (order.status == "3") {
                            if (TextUtils.equals(order.paypal.agreementState, "Active")) {
                                planNumber.intValue += 1
                            }
                        }
                    }
                }

                // On failure the count keeps its earlier value; only the loading flag clears.
                override fun onFail(code: Int, msg: String?) {
                    showLoading = false
                }

            }
        )
    }
}
