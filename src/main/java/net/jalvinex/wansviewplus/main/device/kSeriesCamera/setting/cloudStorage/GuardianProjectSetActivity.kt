/*
 * Shows and edits one camera's cloud-storage plan screen. initData reads the device id, looks the
 * camera up in the device cache and takes the plan order from the intent or from the cached order
 * list; refreshUi then fills the row statuses and, on tablets, the plan card. In add mode it first
 * switches on a default all-week policy on the device and then offers the storage settings. Row
 * clicks check the camera's state before opening the matching settings screens. The remove action
 * runs a chain of API calls that unbinds the device from the order and the account, and closes
 * with result 10. EventBus events keep the order and add mode in step, and the back key returns
 * result 11 with deviceId and orderId.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.cloudStorage

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.children

import java.util.Calendar

import net.jalvinex.base.autoservice.AjcServiceLoader
import net.jalvinex.common.IStoreService
import net.jalvinex.network2.api.web.WebUrls
import net.jalvinex.wansviewplus.support.core.bean.ActionDetectBean
import net.jalvinex.network2.model.bean.CloudStorBean
import net.jalvinex.network2.model.bean.DevicesInfosBean
import net.jalvinex.network2.model.bean.UpdateBean
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.entity.CloudStorageOrderInfo
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.cloud.CloudPlanSettingActivity
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.setting.BatterySettingAlertActivity
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.InviteListActivity
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.homeAlert.DeviceSettingAlertActivity
import net.jalvinex.wansviewplus.support.core.api.CloudStorageApi
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStorageOrderBean
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.customview.TextViewItem
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import net.jalvinex.wansviewplus.support.utils.SharedMethod

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import net.jalvinex.wansviewplus.databinding.ActivityGuardianProjectSetBinding
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import net.jalvinex.wansviewplus.common.event.CloudStorageBindEvent
import net.jalvinex.wansviewplus.support.customview.dialog.ConfirmDialog
import net.jalvinex.wansviewplus.common.event.DeviceRefreshEvent
import net.jalvinex.wansviewplus.support.core.api.ApiConfig
import org.greenrobot.eventbus.EventBus
import net.jalvinex.wansviewplus.connect.LinkManager
import net.jalvinex.wansviewplus.support.tools.Logger
import net.jalvinex.wansviewplus.common.event.PlanRefreshEvent
import net.jalvinex.wansviewplus.common.event.PlanInfoEvent
import net.jalvinex.wansviewplus.support.customview.dialog.SimLowDataDialog
import net.jalvinex.wansviewplus.util.CloneUtils
import net.jalvinex.wansviewplus.util.ToastUtil
import net.jalvinex.wansviewplus.util.gone
import net.jalvinex.wansviewplus.util.visible
import net.jalvinex.wansviewplus.util.SpanUtil

/**
 * Below, an older battery camera means isBatteryCamera with a non-null capability whose
 * isSupportNewStorage is false. Several branches route those cameras to battery-specific screens
 * or hide rows for them.
 */
class GuardianProjectSetActivity : BaseTittleActivity() {
    private lateinit var binding: ActivityGuardianProjectSetBinding

    /**
     * Read from the intent in initData. It is the key for the device cache, the API calls, the
     * activity results and the LinkManager release in onDestroy.
     */
    private var deviceId:String?=null
    /**
     * Null when the device cache has no entry for deviceId. Row clicks then show a toast instead
     * of navigating.
     */
    private var camera: Camera?=null
    /**
     * Set from the isAdd extra or by a sticky CloudStorageBindEvent. When true, initData calls
     * enableStoragePolicy after the first repaint.
     */
    private var addMode = false

    override fun hasTittle(): Boolean {
        return true
    }

    override fun getLayoutId(): Int = R.layout.activity_guardian_project_set

    override fun initView() {
        binding = ActivityGuardianProjectSetBinding.bind(contentView)
        setupViews()
    }

    override fun initData() {
        super.initData()
        deviceId = intent.getStringExtra("deviceId")
        camera = MainApplication.getInstance().deviceCache.get(deviceId)
        addMode = intent.getBooleanExtra("isAdd",false)
        // An order passed in the intent wins. Otherwise one is picked from the shared cached order
        // list.
        order = if (null != intent.getSerializableExtra("CloudStorageOrder")){
            intent.getSerializableExtra("CloudStorageOrder") as CloudStorageOrderBean.CloudStorageOrder
        }else{
            val orderBean = MainApplication.getInstance().getCloudStorageService().orderBean()
            val orders:MutableList<CloudStorageOrderBean.CloudStorageOrder>? = orderBean?.orders
            // Keeps orders that have devices and whose _id equals the camera's
            // protectionPlan.orderId. It sorts them by status string, ascending, and takes the
            // first that lists this deviceId. Example: matching orders with statuses "3" and "1"
            // that both list the device give the "1" order. The result is null when nothing
            // matches or no orders are cached.
            val result = orders?.filter {
                it.devices.isNotEmpty() && (TextUtils.equals(camera?.protectionPlan?.orderId,it._id))
            }?.sortedWith(OrderStatusComparator())?.find {
                it.devices.find { it.did==deviceId }!=null
            }
            result
        }
        // Paired with LinkManager.release(deviceId) in onDestroy.
        camera?.let { LinkManager.sync(it) }
        // Runs before any policy change is sent, so the screen is filled with the current cached
        // state first.
        refreshUi()

        if (addMode){
            enableStoragePolicy()
        }
    }

    /**
     * When adding, turns on the default policy only if no policy is enabled yet. IPC and
     * new-storage cameras use cloudStorConfig, whose enable is an Int. Other cameras use
     * actionDetectConfig, whose enable is a String. Does nothing without a camera, and requires a
     * capability when the camera is not IPC.
     */
    private fun enableStoragePolicy() {
        // 没有已开启的策略时，默认开启编号为 1 的全周策略
        var policiesEnable:Boolean = false
        // Without a camera the method returns before any dialog is shown or request is sent.
        val cam = camera ?: return
        cam.let {
            if (it.isIPC || it.capability!!.isSupportNewStorage){
                // True means no policy has enable "1", so the default must be switched on. A
                // single already-enabled policy leaves the device config untouched.
                policiesEnable = it.cloudStorConfig?.policies?.find { TextUtils.equals(it?.enable, "1") } == null
            }else{
                policiesEnable = it.actionDetectConfig?.policies?.find { TextUtils.equals(it?.enable, "1") } == null
            }
        }
        if (policiesEnable){
            // The same LOADING dialog is dismissed in both callbacks below.
            progressDialogManager.show("LOADING", this@GuardianProjectSetActivity)
            cam.let {
                if (it.isIPC || it.capability!!.isSupportNewStorage){
                    // Edits the object returned by CloneUtils.deepCopy and assigns it to
                    // camera.cloudStorConfig only in onSuccess.
                    val cloudStorConfig: CloudStorBean = CloneUtils.deepCopy(it.cloudStorConfig!!) as CloudStorBean
                    cloudStorConfig.initPolicies()

                    // Enables only the first policy whose no is "1" and gives it weekdays 1
                    // through 7. Other policies keep their values.
                    for (policy in cloudStorConfig.policies) {
                        if (TextUtils.equals(policy.no, "1")) {
                            policy.enable = "1"
                            val weekDays: MutableList<Int> = ArrayList()
                            weekDays.add(1)
                            weekDays.add(2)
                            weekDays.add(3)
                            weekDays.add(4)
                            weekDays.add(5)
                            weekDays.add(6)
                            weekDays.add(7)

                            policy.weekDays = weekDays

                            break
                        }
                    }
                    // The config-level enable is what refreshUi reads for the cloud storage row
                    // status.
                    cloudStorConfig.enable = "1"

                    // On success the camera takes the sent config, the screen repaints and the
                    // storage prompt opens. On failure only the dialog is dismissed, and no
                    // message is shown.
                    val apiUnit = DeviceApiUnit(this)
                    apiUnit.updateCloudStorConfig(camera!!.gatewayUrl, deviceId, cloudStorConfig, object : ApiCallback<Any?>{
                        override fun onSuccess(data: Any?) {
                            camera!!.cloudStorConfig = cloudStorConfig
                            refreshUi()
                            progressDialogManager.dismiss("LOADING", 1)
                            showStorageDialog()
                        }

                        override fun onFail(code: Int, message: String?) {
                            progressDialogManager.dismiss("LOADING", 1)
                        }

                    })
                }else{
                    val actionDetectConfig: ActionDetectBean = it.actionDetectConfig!!
                    actionDetectConfig.initPolicies()

                    for (policy in camera!!.actionDetectConfig.policies) {
                        if (TextUtils.equals(policy.no, "1")) {
                            policy.enable = "1"
                            val weekDays: MutableList<Int> = ArrayList()
                            weekDays.add(1)
                            weekDays.add(2)
                            weekDays.add(3)
                            weekDays.add(4)
                            weekDays.add(5)
                            weekDays.add(6)
                            weekDays.add(7)

                            policy.weekDays = weekDays

                            break
                        }
                    }
                    actionDetectConfig.enable = "1"
                    actionDetectConfig.respondMode = 2

                    val apiUnit = DeviceApiUnit(this)
                    // Same outcome handling as the cloudStorConfig branch: onSuccess stores the
                    // config on the camera, repaints and prompts; onFail only dismisses.
                    apiUnit.updateActionDetectConfig(camera!!.gatewayUrl, deviceId, actionDetectConfig, object : ApiCallback<Any?>{
                        override fun onSuccess(data: Any?) {
                            camera!!.actionDetectConfig = actionDetectConfig
                            refreshUi()
                            progressDialogManager.dismiss("LOADING", 1)
                            showStorageDialog()
                        }

                        override fun onFail(code: Int, message: String?) {
                            progressDialogManager.dismiss("LOADING", 1)
                        }

                    })
                }
            }
        }else{
            // With a policy already on, no request is made and the storage prompt opens at once.
            if (addMode)
                showStorageDialog()
        }
    }

    /**
     * Chosen in initData and replaced in onPlanRefresh. While it is null, plan details stay
     * hidden, cvPlan and tvRenew do nothing, the share row is blank and both remove paths return
     * early.
     */
    private var order: CloudStorageOrderBean.CloudStorageOrder?=null

    override fun initListener() {
        super.initListener()
        // This row only needs a camera. Offline or low-data state is not checked here.
        binding.itemCloudStorage.setItemClick {
            if (camera==null){
                ToastUtil.showShortToast(getString(R.string.p8))
                return@setItemClick
            }
            startStorageActivity()
        }
        // This row and the next two check, in order, for a missing camera, an offline camera and
        // low SIM data, and stop at the first that applies.
        binding.itemShareDevice.setItemClick {
            if (camera==null){
                ToastUtil.showShortToast(getString(R.string.p8))
                return@setItemClick
            }
            camera?.let{
                if (it.isOffline){
                    ToastUtil.showShortToast(getString(R.string.ad))
                    return@setItemClick
                }
                it?.let {
                    if (it.isSimsLowData){
                        showSimLowDataDialog()
                        return@setItemClick
                    }
                }
            }
            InviteListActivity.start(this,deviceId)
        }
        binding.itemAiType.setItemClick {
            if (camera==null){
                ToastUtil.showShortToast(getString(R.string.p8))
                return@setItemClick
            }
            camera?.let{
                if (it.isOffline){
                    ToastUtil.showShortToast(getString(R.string.ad))
                    return@setItemClick
                }
                it?.let {
                    if (it.isSimsLowData){
                        showSimLowDataDialog()
                        return@setItemClick
                    }
                }
            }
            var intent: Intent? = null
            // camera is non-null here because of the checks above. Older battery cameras open
            // BatterySettingAlertActivity; all others open DeviceSettingAlertActivity.
            if (camera?.isBatteryCamera!! && camera?.capability != null && !camera?.capability!!.isSupportNewStorage) {
                intent = Intent(this, BatterySettingAlertActivity::class.java)
            } else {
                intent = Intent(this, DeviceSettingAlertActivity::class.java)
            }
            intent.putExtra("deviceId",deviceId)
            startActivity(intent)
        }
        // With a valid device cache but no camera, only the order link is removed. Otherwise
        // unbindOrder runs the full chain, which also unbinds the device from the account.
        binding.itemRemove.setOnClickListener {
            if (MainApplication.getInstance().deviceCache.isValid && camera == null) {
                unbindOrderFromDevice()
            } else {
                unbindOrder()
            }
        }
        binding.itemAlert.setItemClick {
            if (camera==null){
                ToastUtil.showShortToast(getString(R.string.p8))
                return@setItemClick
            }
            camera?.let{
                if (it.isOffline){
                    ToastUtil.showShortToast(getString(R.string.ad))
                    return@setItemClick
                }
                it?.let {
                    if (it.isSimsLowData){
                        showSimLowDataDialog()
                        return@setItemClick
                    }
                }
            }
            // An empty deviceId makes the click do nothing.
            if (!TextUtils.isEmpty(deviceId)){
                val intent = Intent(this, DeviceSettingAlertActivity::class.java)
                intent.putExtra("deviceId",deviceId)
                startActivity(intent)
            }
        }
        binding.cvPlan.setOnClickListener{
            // The plan info is built from the order plus the cached relDids and sent with request
            // code 12.
            order?:return@setOnClickListener
            val info = CloudStorageOrderInfo.getTittle(
                order,
                MainApplication.getInstance().getCloudStorageService().orderBean()?.relDids
            )
            val intent = Intent(this, CloudPlanSettingActivity::class.java)
            intent.putExtra("CloudStorageOrderInfo", info)
            startActivityForResult(intent, 12)
        }
        binding.tvRenew.setOnClickListener{
            // Renew is ignored when there is no order or when its status is "2".
            if (order != null && order?.status != "2") {
                val info = CloudStorageOrderInfo.getTittle(
                    order,
                    MainApplication.getInstance().getCloudStorageService().orderBean()?.relDids
                )
                // Posted sticky, so a subscriber that registers after this call still receives it.
                EventBus.getDefault().postSticky(PlanInfoEvent(info))
                AjcServiceLoader.load(IStoreService::class.java).startStoreActivity(this, WebUrls.urlSubscribeActivityInfoShow + "?recharge=1", "", false, false, false)
            }
        }

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val intent: Intent = Intent()
                intent.putExtra("deviceId", deviceId)
                intent.putExtra("orderId", order?._id)
                // Result 11 carries the current order id, or null when no order was found.
                setResult(11, intent)
                // Without disabling first, onBackPressed would dispatch to this same handler
                // again. Disabled, the default handling runs and finishes the activity;
                // re-enabling restores the callback in case the activity stays.
                isEnabled = false
                onBackPressedDispatcher.onBackPressed()
                isEnabled = true
            }
        })
    }

    private fun setupViews() {
        // Undone in onDestroy. While registered, the PlanRefreshEvent that UnbindCallback posts is
        // also delivered to this screen's own onPlanRefresh.
        EventBus.getDefault().register(this)
        toolbar.setTittle(R.string.q6)
        toolbar.setLeftImg(R.drawable.D)
        val isTablet = ApiConfig.isTablet()
        // Tablets show the llGuardian plan card that refreshUi fills and hide the remove row.
        // Phones hide the card.
        if (isTablet) {
            binding.llGuardian.visible()
            binding.itemRemove.gone()
        } else {
            binding.llGuardian.gone()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        LinkManager.release(this.deviceId)
        EventBus.getDefault().unregister(this)
    }

    /**
     * Being sticky, an event posted before this screen registers is still delivered. Removing it
     * makes it take effect only once.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun addEvent(cloudAddEvent: CloudStorageBindEvent) {
        addMode = true
        EventBus.getDefault().removeStickyEvent(cloudAddEvent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlanRefresh(event: PlanRefreshEvent) {
        Logger.debug("LOADING", "==============================> PlanRefreshEvent")
        // Dismissed in either callback below.
        progressDialogManager.show("LOADING", this@GuardianProjectSetActivity)
        // Re-resolves the order the same way initData does. Here it matches on
        // camera.deviceId and reads the shared cloudStorage cache, not the callback argument.
        MainApplication.getInstance().getCloudStorageService().fetchOrders(listOf(1, 2, 3), false, object :
            CloudStorageApi.OrderListCallback {
            override fun onOrderList(orderBean: CloudStorageOrderBean?) {
                // A null orderBean leaves the current order unchanged and skips the repaint.
                if (orderBean != null) {
                    progressDialogManager.dismiss("LOADING", 0)
                    val cloudOrderBean = MainApplication.getInstance().getCloudStorageService().orderBean()
                    order = cloudOrderBean?.orders?.filter {
                        it?.devices?.isNotEmpty()!! && (TextUtils.equals(camera?.protectionPlan?.orderId,it._id))
                    }?.sortedWith(PlanOrderStatusComparator())?.find {
                        it.devices.find {
                            it?.did == camera?.deviceId
                        } != null
                    }
                    refreshUi()
                }
            }

            override fun onFail(errno: Int, msg: String?) {
                progressDialogManager.dismiss("LOADING", 0)
            }
        })
    }

    /**
     * Repaints from the current camera and order whenever the activity returns to the foreground
     * after being stopped.
     */
    override fun onRestart() {
        super.onRestart()
        refreshUi()
    }


    /**
     * Both outcomes post DeviceRefreshEvent so device lists refresh. Only success closes the screen.
     */
    private fun unbindDevice(deviceId: String) {
        val apiUnit = DeviceApiUnit(this@GuardianProjectSetActivity)
        // Last step of the unbindOrder chain. It dismisses the LOADING dialog that unbindOrder
        // showed.
        apiUnit.unbindDevices(camera?.gatewayUrl, listOf(deviceId), object : ApiCallback<Any?> {
            override fun onSuccess(data: Any?) {
                progressDialogManager.dismiss("LOADING", 0)
                val deviceInfoBean: DevicesInfosBean? = data as DevicesInfosBean?
                EventBus.getDefault().post(DeviceRefreshEvent(deviceId))
                finish()
            }

            override fun onFail(code: Int, message: String?) {
                progressDialogManager.dismiss("LOADING", 0)
                EventBus.getDefault().post(DeviceRefreshEvent(deviceId))
            }
        })
    }

    private fun unbindOrderFromDevice() {
        if (order == null) {
            return
        }
        progressDialogManager.show("LOADING", this)
        val cloudStorageApiUnit = CloudStorageApi(this@GuardianProjectSetActivity)
        // Only detaches deviceId from the order. On success it returns result 10 with deviceId and
        // orderId and finishes; on failure it shows the server message.
        cloudStorageApiUnit.unbindDeviceFromOrder(order!!._id, deviceId, object : ApiCallback<UpdateBean?> {
            override fun onFail(code: Int, message: String?) {
                progressDialogManager.dismiss("LOADING", 0)
                ToastUtil.showShortToast(message)
            }

            override fun onSuccess(data: UpdateBean?) {
                progressDialogManager.dismiss("LOADING", 0)
                val intent = Intent()
                intent.putExtra("deviceId", deviceId)
                intent.putExtra("orderId", order!!._id)
                setResult(10, intent)
                finish()
            }
        })
    }

    private fun unbindOrder() {
        order?:return
        // An empty _id stops before any request is made.
        if (order?._id?.isEmpty() == true) return
        progressDialogManager.show("LOADING", this@GuardianProjectSetActivity)
        val apiUnit = DeviceApiUnit(this@GuardianProjectSetActivity)
        // Step one sets the order status to 2 for this device. Only on success does step two
        // detach the device from the order, handled by UnbindCallback, which then calls
        // unbindDevice. The LOADING dialog shown above stays up across all steps until one fails
        // or unbindDevice returns.
        apiUnit.updateOrderStatus(deviceId, order, 2, object : ApiCallback<UpdateBean?> {
            override fun onFail(code: Int, message: String?) {
                progressDialogManager.dismiss("LOADING", 0)
                ToastUtil.showShortToast(message)
            }

            override fun onSuccess(data: UpdateBean?) {
                val cloudStorageApiUnit = CloudStorageApi(this@GuardianProjectSetActivity)
                cloudStorageApiUnit.unbindDeviceFromOrder(order!!._id, deviceId, UnbindCallback(this@GuardianProjectSetActivity))
            }
        })
    }

    /**
     * Called from initData, onRestart, after policy updates and after order refreshes. It reads
     * only camera, order and the device cache, so it can run any number of times.
     */
    fun refreshUi() {
        // Plan card, tablets only. Without an order it keeps the default name, the default icon
        // and empty cycle text.
        if (ApiConfig.isTablet()){
            var name = getString(R.string.l5)
            var status = R.drawable.S0
            val orderInfo = order
            var timeCycle = ""
            var switchTime = ""
            orderInfo?.let {
                timeCycle = String.format(resources.getString(R.string.o6), it.cycleDays)
                switchTime = String.format(getString(R.string.b6), it.cycleDays)
                name = getString(SharedMethod.levelTextRes(it.level, it.limitDevices, AccountManager.isChinaAccount()))
                status = SharedMethod.levelIconRes(it.level)
                // Whole days left, rounded toward zero by Long division. Example: a validTsEnd 3.5
                // days ahead gives 3, and one 1.5 days past gives -1.
                var expireTime = (it.validTsEnd - System.currentTimeMillis()) / (24 * 60 * 60 * 1000)

                val isTrail = it.trialPeriod.equals("1")
                val isBuyMode = TextUtils.equals(it.product.buyMode, "prepay")
                // Hidden first, then shown again only by the status branches below.
                binding.tvRenew.gone()

                (if (isTrail && !isBuyMode) {
                    if (!TextUtils.isEmpty(orderInfo.trialDays)) {
                        // The trial end is validTsStart plus trialDays calendar days. Example:
                        // trialDays "7" with a start 36 hours ago leaves 5.5 days, shown as 5. A
                        // zero or negative count shows 0, and an empty trialDays keeps the count
                        // based on validTsEnd.
                        val trialDays = Integer.parseInt(orderInfo.trialDays);
                        if (trialDays > 0) {
                            val expireCalendar = Calendar.getInstance()
                            expireCalendar.setTimeInMillis(orderInfo.validTsStart)
                            expireCalendar.add(Calendar.DAY_OF_MONTH, trialDays)
                            val expireDate = expireCalendar.timeInMillis;
                            expireTime = (expireDate - System.currentTimeMillis()) / (24 * 60 * 60 * 1000)
                        } else {
                            expireTime = 0
                        }
                    }

                    String.format(getString(R.string.R4), expireTime.toString())
                } else if (TextUtils.equals(orderInfo?.status, "3")) {
                    binding.tvTrailTag.visible()
                    binding.tvRenew.visible()
                    getString(R.string.C5)
                } else if (TextUtils.equals(orderInfo?.status, "2")) {
                    binding.tvRenew.visible()
                    binding.tvTrailTag.gone()
                    binding.tvRenew.text = getString(R.string.J5)
                    String.format(getString(R.string.s5), expireTime.toString())
                } else if (TextUtils.equals(orderInfo?.status, "1")) {
                    // With status "1", only saleRegion "6" shows the renew button.
                    val isYqShipping = orderInfo.saleRegion == "6"
                    if (isYqShipping) {
                        binding.tvRenew.visible()
                    } else {
                        binding.tvRenew.gone()
                    }
                    if (isBuyMode) {
                        String.format(getString(R.string.s5), expireTime.toString())
                    } else {
                        String.format(getString(R.string.t5), expireTime.toString())
                    }
                } else {
                    String.format(getString(R.string.t5), expireTime.toString())
                }).let { fullText ->
                    binding.tvPlanExpired.text = SpanUtil.buildColorSpan(
                        fullText,
                        expireTime.toString(),
                        ContextCompat.getColor(this, R.color.E)
                    )
                }
            }

            binding.tvRollingTime.text = name
            binding.ivProduct.setBackgroundResource(status)
            // Colors the switchTime text where it appears inside timeCycle.
            binding.tvSwitchCycle.text = SpanUtil.buildColorSpan(
                timeCycle,
                switchTime,
                ContextCompat.getColor(this, R.color.E)
            )
            // Status "3" disables the four rows. This method never re-enables them.
            if (TextUtils.equals(order?.status, "3")) {
                binding.itemCloudStorage.setEnable(false)
                binding.itemShareDevice.setEnable(false)
                binding.itemAlert.setEnable(false)
                binding.itemAiType.setEnable(false)
            }
        }

        // Older battery cameras take their status from actionDetectConfig. This branch is reached
        // for them even when cloudStorConfig is null. Other cameras with no cloudStorConfig show
        // a blank status.
        if (camera?.cloudStorConfig != null || (camera?.isBatteryCamera == true && camera?.capability?.isSupportNewStorage != true)) {
            if (camera?.isBatteryCamera == true) {
                if (camera?.capability != null && camera!!.capability!!.isSupportNewStorage) {
                    if (TextUtils.equals(camera?.cloudStorConfig?.enable, "1")) {
                        binding.itemCloudStorage.setStatus(getString(R.string.G3))
                    } else {
                        binding.itemCloudStorage.setStatus(getString(R.string.h6))
                    }
                } else {
                    if (TextUtils.equals(camera?.actionDetectConfig?.enable, "1")) {
                        binding.itemCloudStorage.setStatus(getString(R.string.G3))
                    } else {
                        binding.itemCloudStorage.setStatus(getString(R.string.h6))
                    }
                }
            } else {
                if (TextUtils.equals(camera?.cloudStorConfig?.enable, "1")) {
                    binding.itemCloudStorage.setStatus(getString(R.string.G3))
                } else {
                    binding.itemCloudStorage.setStatus(getString(R.string.h6))
                }
            }
        } else {
            binding.itemCloudStorage.setStatus("")
        }

        // itemAlert and itemAiType always receive the same text. There is one text when monitoring
        // is on and both the capability and the config have genAlarmThumb "1", another when
        // monitoring is on without that, and a third when monitoring is off.
        if (TextUtils.equals(camera?.capability?.genAlarmThumb, "1") && (camera?.moveMonitorConfig != null)) {
            if (camera?.moveMonitorConfig?.enable == 1) {
                if (TextUtils.equals(camera?.moveMonitorConfig?.genAlarmThumb, "1")) {
                    binding.itemAlert.setStatus(getString(R.string.pi))
                    binding.itemAiType.setStatus(getString(R.string.pi))
                } else {
                    binding.itemAlert.setStatus(getString(R.string.Z5))
                    binding.itemAiType.setStatus(getString(R.string.Z5))
                }
            } else {
                binding.itemAlert.setStatus(getString(R.string.h6))
                binding.itemAiType.setStatus(getString(R.string.h6))
            }
        } else {
            if (camera?.moveMonitorConfig?.enable == 1) {
                binding.itemAlert.setStatus(getString(R.string.Z5))
                binding.itemAiType.setStatus(getString(R.string.Z5))
            } else {
                binding.itemAlert.setStatus(getString(R.string.h6))
                binding.itemAiType.setStatus(getString(R.string.h6))
            }
        }

        // 分享装置
        if (order != null) {
            // Shows invites used over the order's share limit. Example: 2 invites and
            // devShareCount 5 give "2/5".
            binding.itemShareDevice.setStatus(MainApplication.getInstance().deviceCache.getInvitesNum(camera?.deviceId).toString() + "/" + order!!.devShareCount)
        } else {
            binding.itemShareDevice.setStatus("")
        }

        // Older battery cameras never show the share row.
        if (camera?.isBatteryCamera == true && camera?.capability != null && !camera?.capability!!.isSupportNewStorage) {
            binding.itemShareDevice.visibility = View.GONE
        }

        // 按 alarmRek 切换两个警报项的显示
        if (camera != null) {
            // Older battery cameras only toggle itemAlert. All other cameras show exactly one of
            // itemAlert and itemAiType, depending on whether alarmRek is "true". A null order
            // counts as not "true".
            if (camera?.isBatteryCamera!! && camera?.capability != null && !camera?.capability!!.isSupportNewStorage) {
                if (TextUtils.equals(order?.alarmRek, "true")) {
                    binding.itemAlert.visibility = View.VISIBLE
                } else {
                    binding.itemAlert.visibility = View.GONE
                }
            } else {
                if (TextUtils.equals(order?.alarmRek, "true")) {
                    binding.itemAlert.visibility = View.VISIBLE
                    binding.itemAiType.visibility = View.GONE
                } else {
                    binding.itemAlert.visibility = View.GONE
                    binding.itemAiType.visibility = View.VISIBLE
                }
            }
        }
        // 隐藏最后一个可见项的分隔线
        val linearLayout = findViewById<LinearLayout>(R.id.lm)
        // Runs after every visibility change above, so it reaches the row that is actually last on
        // screen.
        val children = linearLayout.children.filter { it.visibility == View.VISIBLE }.filterIsInstance<TextViewItem>()
        children.lastOrNull()?.setDividerVisibility(false)
    }

    /**
     * Second step of unbindOrder, reached once the order has detached the device. It sets result
     * 10, updates the shared cached orders, posts PlanRefreshEvent and starts unbindDevice.
     */
    inner class UnbindCallback(private val activity: GuardianProjectSetActivity) : ApiCallback<UpdateBean?> {
        override fun onSuccess(data: UpdateBean?) {
            if (order != null && order?._id != null) {
                val intent = Intent()
                intent.putExtra("deviceId", deviceId)
                intent.putExtra("orderId", order?._id)
                activity.setResult(10, intent)
            }
            val orderBean = MainApplication.getInstance().getCloudStorageService().orderBean()
            if (orderBean?.orders != null) {
                // Removes deviceId from relDids and from the matching order's devices in the cache
                // returned by orderBean(). Nothing changes when the order is not in the cache.
                orderBean?.orders!!.find {
                    it._id == order!!._id
                }?.let {
                    orderBean?.relDids?.remove(deviceId)
                    it?.devices!!.remove(it.devices.find { it.did == deviceId })
                }
            }
            EventBus.getDefault().post(PlanRefreshEvent(false))
            // The LOADING dialog stays up until unbindDevice's callback dismisses it.
            unbindDevice(deviceId!!)
        }

        override fun onFail(code: Int, message: String?) {
            // A failure here ends the chain with the server message, and the device stays bound to
            // the account.
            progressDialogManager.dismiss("LOADING", 0)
            ToastUtil.showShortToast(message)
        }

    }

    /**
     * Offers to open the storage settings after the add-mode policy step. Cancel does nothing.
     */
    private fun showStorageDialog() {
        val confirmDialog = ConfirmDialog(this)
        confirmDialog.setListener(object : ConfirmDialog.Listener {
            override fun onConfirm() {
                startStorageActivity()
            }

            override fun onCancel() {
            }

        })
        confirmDialog.show()
    }

    private fun showSimLowDataDialog() {
        val simDataLowDialog = SimLowDataDialog(this, camera?.deviceId?:"", camera?.iccid?:"")
        simDataLowDialog.show()
    }

    /**
     * Older battery cameras go to CloudStorageBatteryActivity and all others to
     * CloudStorageActivity. Both receive the current order and deviceId, with request code 10.
     */
    private fun startStorageActivity() {
        var intent: Intent? = null
        if (camera?.isBatteryCamera == true && camera?.capability != null && !camera?.capability!!.isSupportNewStorage) {
            intent = Intent(this, CloudStorageBatteryActivity::class.java)
        } else {
            intent = Intent(this, CloudStorageActivity::class.java)
        }
        intent.putExtra("CloudStorageOrder", order)
        intent.putExtra("deviceId", deviceId)
        startActivityForResult(intent, 10)
    }

    companion object {
        /**
         * Passes only deviceId, so the screen starts outside add mode and takes its order from the
         * cache.
         */
        fun start(context: Context, deviceId: String?) {
            Intent(context, GuardianProjectSetActivity::class.java).apply {
                putExtra("deviceId", deviceId)
            }.run {
                context.startActivity(this)
            }
        }
    }

}
