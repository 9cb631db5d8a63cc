/*
 * Lists a camera's SIM cards as pages of a tabbed view pager, checks each card's data-flow status,
 * and switches which card is enabled. initData builds the SimsBean list from the camera's cached
 * simsConfig with loadSims, gives that list to SimsConfigAdapter and links the tabs to the pages.
 * Selecting a tab fetches that card's details through IccidCallback, which writes flowStatus and
 * onlineStatus into the shared list and refreshes the adapter. Enabling a card may first pass
 * through showCarrierDialog; switchSim then sends both ICCIDs with opposite flags, and on success
 * updateEnable mirrors the result locally. initData reads binding, which only initView assigns.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import com.google.android.material.tabs.TabLayoutMediator
import net.jalvinex.network2.model.bean.IccidDetailBean
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.bean.SimsBean
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.core.sysmsg.MsgScene
import net.jalvinex.wansviewplus.support.utils.RechargeDataCheckUtil
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import kotlinx.coroutines.Job
import net.jalvinex.wansviewplus.support.core.sysmsg.ShareStatistics
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.adapter.SimsConfigAdapter
import net.jalvinex.wansviewplus.databinding.ActivitySimsConfigBinding
import net.jalvinex.wansviewplus.util.ToastUtil
import net.jalvinex.store.StoreWebActivity
import com.google.android.material.tabs.TabLayout

class SimsConfigActivity : BaseTittleActivity() {
    private lateinit var binding: ActivitySimsConfigBinding
    lateinit var deviceId: String
    lateinit var camera: Camera
    lateinit var deviceApiUnit: DeviceApiUnit
    lateinit var iccid: String
    private var job: Job? = null
    /**
     * Only IccidCallback sets these flags, and only on a successful response. A failed query
     * therefore runs again the next time that tab is selected.
     */
    private var card1Checked = false
    private var card2Checked = false
    private var flowDialog: FlowDialog? = null
    private var carrierDialog: CarrierDialog? = null
    /**
     * showCarrierDialog sets these flags the first time enabling that page goes through it. After
     * that, onEnableClick calls switchSim directly, even when flowStatus is 2.
     */
    private var card1Prompted = false
    private var card2Prompted = false
    lateinit var simsConfigAdapter: SimsConfigAdapter
    /**
     * This list is shared by reference with simsConfigAdapter, and updateEnable and IccidCallback
     * change its entries in place before calling upData. loadSims leaves it with one or two
     * entries, never zero, so its index is the page index.
     */
    lateinit var data: ArrayList<SimsBean>

    override fun hasTittle(): Boolean {
        return true
    }

    override fun initData() {
        super.initData()
        // Launcher.start supplies the deviceId extra. A missing extra, or a device not found in
        // deviceCache, throws here.
        deviceId = intent.getStringExtra("deviceId")!!
        camera = MainApplication.getInstance().deviceCache[deviceId]!!
        data = ArrayList()
        // loadSims must fill data before the adapter below is created with that same list.
        loadSims()
        deviceApiUnit = DeviceApiUnit(this)
        binding.vpViewPager.apply {
            // The flag is true only when capability.simsCtrl equals "1"; a null value compares as
            // false.
            simsConfigAdapter = SimsConfigAdapter(context, data, TextUtils.equals(camera.capability.simsCtrl, "1"))
            this.adapter = simsConfigAdapter
            simsConfigAdapter.onSimsItemBack = object : SimsConfigAdapter.SimsItemCallback {

                override fun onGoWebClick(bean: SimsBean) {
                    // A verified URL goes through RechargeDataCheckUtil with this card's iccid,
                    // which is also kept in the iccid field. Otherwise webMgtUrl opens directly in
                    // StoreWebActivity.
                    if (bean.webMgtUrlVerify) {
                        iccid = bean.iccid!!
                        RechargeDataCheckUtil.checkRecharge(this@SimsConfigActivity, deviceId, iccid)
                    } else {
                        StoreWebActivity.launch(this@SimsConfigActivity, bean.webMgtUrl, "", false, false, false)
                    }
                }

                override fun onEnableClick(position: Int) {
                    // While the camera is offline, only a short toast is shown and no request is
                    // sent.
                    if (camera.isOffline) {
                        ToastUtil.showShortToast(R.string.ad)
                        return
                    }
                    when (position) {
                        0 -> {
                            // For example, with flowStatus 2 and card1Prompted false, the first
                            // tap opens showCarrierDialog and sends nothing. A second tap finds
                            // card1Prompted true and calls switchSim.
                            if (!card1Prompted && simsConfigAdapter.list[0].flowStatus == 2) {
                                showCarrierDialog(position)
                            } else {
                                switchSim(position)
                            }
                        }
                        1 -> {
                            if (!card2Prompted && simsConfigAdapter.list[1].flowStatus == 2) {
                                showCarrierDialog(position)
                            } else {
                                switchSim(position)
                            }
                        }
                    }
                }
            }
        }
        // The mediator makes one tab per adapter page. Page 0 is labelled R.string.ij and every
        // other page R.string.jj.
        TabLayoutMediator(binding.tlTitle, binding.vpViewPager, false) { tab, position ->
            if (position == 0) {
                tab.setText(getString(R.string.ij))
            } else {
                tab.setText(getString(R.string.jj))
            }
        }.attach()
        binding.tlTitle.apply {
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // Selecting a tab loads that page's details if they are still needed, then
                    // records the page view for the now-current card.
                    queryFlow(tab.position)
                    trackIotCardPage()
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {}
                override fun onTabReselected(tab: TabLayout.Tab) {}
            })
        }
        // The first tab is selected initially, so the card on page 0 is queried directly.
        queryFlow(0)
        // With a single card there is nothing to switch between, so the tab strip is hidden.
        if (data.size == 1) {
            binding.tlTitle.isVisible = false
        }
    }

    /**
     * cardNum is the page, which holds the card of its bean (card 2 is on page 0 when it is the
     * only one). Each page is queried at most once per activity, guarded by cardNChecked. A card
     * with an empty supplier is never queried. Any other index is queried unconditionally.
     */
    fun queryFlow(cardNum: Int) {
        when (cardNum) {
            0 -> if (!TextUtils.isEmpty(data[0].supplier) && !card1Checked) {
                queryIccidDetail(cardNum)
            }
            1 -> if (!TextUtils.isEmpty(data[1].supplier) && !card2Checked) {
                queryIccidDetail(cardNum)
            }
            else -> queryIccidDetail(cardNum)
        }
    }

    private fun queryIccidDetail(cardNum: Int) {
        // Both IccidCallback paths dismiss this same "LOADING" key. The callback gets cardNum, so
        // the response updates the entry that was asked about.
        progressDialogManager.show("LOADING", this)
        deviceApiUnit.queryIccidDetail(
            camera.gatewayUrl,
            camera.deviceId,
            data[cardNum].supplier,
            data[cardNum].iccid,
            IccidCallback(cardNum, this)
        )
    }

    fun loadSims() {
        // Clearing first means a repeat call rebuilds the list instead of appending to it.
        data.clear()
        if (!TextUtils.isEmpty(camera.simsConfig.iccid1)){
            val sim1 = SimsBean()
            sim1.apply {
                iccid = camera.simsConfig.iccid1
                carrier = camera.simsConfig.carrier1
                status = camera.simsConfig.status1
                supplier = camera.simsConfig.supplier1
                enable = camera.simsConfig.enable1
                networkMode = camera.simsConfig.networkMode1
                webMgtUrl = camera.simsConfig.webMgtUrl1
                webMgtUrlVerify = camera.simsConfig.webMgtUrlVerify1
                tag = camera.simsConfig.tag1
                src = camera.simsConfig.src1
                // Both cards get the same signal values from networkConfig. For example, "-75"
                // parses to -75, while null or non-numeric text gives 0.
                cellularSignal = camera.networkConfig.cellularSignal?.toIntOrNull() ?: 0
                cellularRssi = camera.networkConfig.cellularRssi?.toIntOrNull() ?: 0
            }
            data.add(sim1)
        }
        if (!TextUtils.isEmpty(camera.simsConfig.iccid2)){
            val sim2 = SimsBean()
            sim2.apply {
                iccid = camera.simsConfig.iccid2
                carrier = camera.simsConfig.carrier2
                status = camera.simsConfig.status2
                supplier = camera.simsConfig.supplier2
                enable = camera.simsConfig.enable2
                networkMode = camera.simsConfig.networkMode2
                webMgtUrl = camera.simsConfig.webMgtUrl2
                webMgtUrlVerify = camera.simsConfig.webMgtUrlVerify2
                tag = camera.simsConfig.tag2
                src = camera.simsConfig.src2
                cellularSignal = camera.networkConfig.cellularSignal?.toIntOrNull() ?: 0
                cellularRssi = camera.networkConfig.cellularRssi?.toIntOrNull() ?: 0
            }
            // For example, if iccid1 is empty and iccid2 is set with an empty src2, data becomes
            // [sim2]. If iccid1 is set, that sim2 is dropped.
            if (TextUtils.isEmpty(sim2.src)) {//卡2没插
                if (data.isEmpty()) data.add(sim2)
            } else {
                data.add(sim2)
            }
        }
        // A blank bean stands in when neither ICCID is set, so data[0] always exists for
        // queryFlow(0).
        if (data.isEmpty()) {
            val sim1 = SimsBean()
            data.add(sim1)
        }
    }

    fun switchSim(position: Int) {
        // Page 0 sends "1" for iccid1 and "0" for iccid2; page 1 sends the reverse. Both ICCIDs
        // come from camera.simsConfig, not from data.
        val simBeginFirstDestroy = if (position == 0) "0" else "1"
        val simBeginFirstEnable = if (position == 0) "1" else "0"
        progressDialogManager.show("LOADING", this)
        deviceApiUnit.switchSimCard(
            camera.gatewayUrl,
            camera.deviceId,
            camera.simsConfig.iccid1,
            simBeginFirstEnable,
            camera.simsConfig.iccid2,
            simBeginFirstDestroy,
            object : ApiCallback<Any?> {
                // A failure only closes the progress dialog, leaving the enable flags unchanged.
                override fun onFail(code: Int, msg: String) {
                    progressDialogManager.dismiss("LOADING", 1)
                }

                override fun onSuccess(result: Any?) {
                    progressDialogManager.dismiss("LOADING", 1)
                    // Local state is updated only after the device accepts the switch, and
                    // FlowDialog is shown afterwards.
                    updateEnable(position)
                    showFlowDialog()
                }
            })
    }

    /**
     * Sets the camera's simsConfig flags and the list entries together so they stay in step. Any
     * position other than 0 or 1 changes nothing but still refreshes the adapter.
     */
    fun updateEnable(position: Int) {
        when (position) {
            0 -> {
                camera.simsConfig.enable1 = 1
                camera.simsConfig.enable2 = 0
                data[0].enable = 1
                data[1].enable = 0
            }
            1 -> {
                camera.simsConfig.enable1 = 0
                camera.simsConfig.enable2 = 1
                data[0].enable = 0
                data[1].enable = 1
            }
        }
        simsConfigAdapter.upData(data)
    }

    override fun initView() {
        // binding is assigned before super.initView, and initData depends on it.
        binding = ActivitySimsConfigBinding.bind(contentView)
        super.initView()
        toolbar.setLeftImg(R.drawable.D)
        toolbar.setTittle(R.string.Od)
    }

    override fun getLayoutId(): Int = R.layout.activity_sims_config

    override fun onResume() {
        super.onResume()
        // Each time the screen resumes, the page view is recorded again for the card currently
        // shown.
        trackIotCardPage()
    }

    override fun onDestroy() {
        super.onDestroy()
        job?.cancel()
    }

    fun trackIotCardPage() {
        // The isInitialized checks make this do nothing until deviceId, binding and data have been
        // assigned.
        if (this::deviceId.isInitialized && this::binding.isInitialized && this::data.isInitialized) {
            // A current item with no entry, or with an empty ICCID, reports null instead.
            val iccid = data.getOrNull(binding.vpViewPager.currentItem)
                ?.iccid?.takeIf { it.isNotEmpty() }
            ShareStatistics.trackPage(MsgScene.IOT_CARD_PAGE, this, deviceId, iccid)
        }
    }

    fun showFlowDialog() {
        (flowDialog ?: FlowDialog(this).also {
            flowDialog = it
        }).show()
    }

    fun showCarrierDialog(position: Int) {
        when (position) {
            0 -> {
                // If a carrier is already known, or the card was already prompted, no dialog is
                // shown, the flag is set and the switch is sent directly.
                if (!TextUtils.isEmpty(camera.simsConfig.carrier1) || card1Prompted) {
                    card1Prompted = true
                    switchSim(position)
                    return
                }
                // With no known carrier and no earlier prompt, the flag is set and only the
                // carrier dialog opens. The switch waits for the user's next enable tap.
                card1Prompted = true
            }
            1 -> {
                if (!TextUtils.isEmpty(camera.simsConfig.carrier2) || card2Prompted) {
                    card2Prompted = true
                    switchSim(position)
                    return
                }
                card2Prompted = true
            }
        }
        (carrierDialog ?: CarrierDialog(this).also {
            carrierDialog = it
        }).show()
    }

    /**
     * Delivers one detail response to the page index it was created for. cardNum picks both the
     * checked flag and the data entry to update.
     */
    class IccidCallback(
        private val cardNum: Int,
        private val activity: SimsConfigActivity
    ) : ApiCallback<IccidDetailBean> {
        override fun onFail(code: Int, msg: String) {
            activity.progressDialogManager.dismiss("LOADING", 1)
            ToastUtil.showShortToast(msg)
        }

        override fun onSuccess(result: IccidDetailBean?) {
            handleDetail(result as IccidDetailBean)
        }

        private fun handleDetail(bean: IccidDetailBean) {
            if (cardNum == 0) {
                activity.card1Checked = true
            } else if (cardNum == 1) {
                activity.card2Checked = true
            }
            activity.progressDialogManager.dismiss("LOADING", 1)
            // Text values are parsed to Int. For example, "2" becomes 2, and null or non-numeric
            // text becomes 0.
            activity.data[cardNum].flowStatus = bean.flowStatus?.toIntOrNull() ?: 0
            activity.data[cardNum].onlineStatus = bean.onlineStatus?.toIntOrNull() ?: 0
            activity.simsConfigAdapter.upData(activity.data)
        }
    }

    companion object Launcher {
        /**
         * deviceId is the only extra, and initData requires it.
         */
        fun start(context: Context, deviceId: String) {
            val intent = Intent(context, SimsConfigActivity::class.java).apply {
                putExtra("deviceId", deviceId)
            }
            context.startActivity(intent)
        }
    }
}
