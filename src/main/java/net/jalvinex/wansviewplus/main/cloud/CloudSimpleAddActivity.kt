/*
 * Shows the user's cloud-storage orders and attaches the current camera to the one tapped. The
 * camera comes from the application device cache, keyed by the intent's device id, and the order
 * list comes from the cloud storage service. A tap runs a fixed chain: purchaseCloudStorage binds
 * the device, fetchDeviceInfo and onDevicesInfo refresh the orders, and OrderListCallback hands
 * off to enableCloudPolicy. That step may write a recording policy to the device and then show
 * ExitDialog, whose confirm button runs openOrderDetail. The orderId field carries the bound order
 * from the bind callback to openOrderDetail, and one loading dialog, keyed by loadingKey, spans
 * the chain until a branch dismisses it.
 */
package net.jalvinex.wansviewplus.main.cloud

import android.content.Intent
import android.text.TextUtils
import android.widget.FrameLayout
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.jalvinex.base.autoservice.AjcServiceLoader
import net.jalvinex.common.IStoreService
import net.jalvinex.wansviewplus.support.core.bean.ActionDetectBean
import net.jalvinex.network2.model.bean.CloudStorBean
import net.jalvinex.network2.model.bean.DevicesInfosBean
import net.jalvinex.network2.model.bean.Policy
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.cloudStorage.CloudStorageActivity
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.cloudStorage.CloudStorageBatteryActivity
import net.jalvinex.wansviewplus.support.core.api.CloudStorageApi
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStorageOrderBean
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout
import net.jalvinex.wansviewplus.support.utils.SharedMethod
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import net.jalvinex.wansviewplus.common.event.DeviceRefreshEvent
import org.greenrobot.eventbus.EventBus
import net.jalvinex.wansviewplus.util.CloneUtils
import net.jalvinex.wansviewplus.util.LiveDataHub
import net.jalvinex.wansviewplus.main.cloud.adapter.CloudSimpleAddAdapter
import net.jalvinex.wansviewplus.common.event.PlanRefreshEvent
import net.jalvinex.wansviewplus.util.ToastUtil

/**
 * The order-list callback started from initData uses swipeRefreshLayout and adapter, so initView
 * must have assigned them before that callback fires.
 */
class CloudSimpleAddActivity : BaseTittleActivity() {
    private lateinit var contentLayout: FrameLayout
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: CloudSimpleAddAdapter
    private lateinit var camera: Camera
    private lateinit var storeService: IStoreService
    /**
     * When true, the list keeps only orders whose level passes SharedMethod.isAiLevel.
     */
    private var aiOrder = false
    /**
     * Set only after bindDevices succeeds, and openOrderDetail looks the order up by this id.
     */
    private var orderId = ""
    /**
     * The same key is used for every show and dismiss, so each branch closes the one loading
     * dialog that was shown.
     */
    private val loadingKey = "LOADING"

    override fun getLayoutId(): Int {
        return R.layout.activity_cloud_simple_add
    }

    override fun hasTittle(): Boolean {
        return true
    }

    override fun initData() {
        super.initData()
        val deviceId = intent.getStringExtra("deviceId")
        aiOrder = intent.getBooleanExtra("isAiOrder", false)
        camera = MainApplication.getInstance().deviceCache.get(deviceId)

        // False lets the service answer from its cache, while pull-to-refresh passes true to force
        // a reload.
        loadOrderList(false)
    }

    override fun initView() {
        super.initView()
        val titleLayout = toolbar
        titleLayout.setLeftImg(R.drawable.ic_back)
        titleLayout.setTittle(R.string.cloud_storage_add_title)

        contentLayout = findViewById(R.id.fl_content)
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout)
        recyclerView = findViewById(R.id.recycler_view)

        adapter = CloudSimpleAddAdapter()
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter

        swipeRefreshLayout.setOnRefreshListener {
            swipeRefreshLayout.isRefreshing = true
            loadOrderList(true)
        }
        adapter.onItemClickCallback = object : CloudSimpleAddAdapter.OnItemClickCallback {
            override fun onItemClick(orderId: String, level: String) {
                purchaseCloudStorage(orderId, level)
            }
        }

        storeService = AjcServiceLoader.load(IStoreService::class.java)
    }

    private fun purchaseCloudStorage(orderId: String, level: String?) {
        // Checks run in order: cloud support first, then bird-feeder plans, which are allowed only
        // on a bird-feeder camera. A null level is checked as "1".
        if (!SharedMethod.isSupportCloudStorage(camera)) {
            ToastUtil.showShortToast(R.string.device_not_supported)
            return
        }
        if (SharedMethod.isBirdFeederLevel(level ?: "1")) {
            if (!camera.isBirdFeeder()) {
                ToastUtil.showShortToast(R.string.device_not_supported)
                return
            }
        }
        // The dialog stays open through bind, device-info fetch and order refresh, and each
        // failure callback in that chain dismisses it.
        progressDialogManager.show(loadingKey, this)
        val apiUnit = CloudStorageApi(this)
        // Only this camera's id is sent, as a one-element list.
        apiUnit.bindDevices(orderId, arrayOf(camera.deviceId).asList(), object : ApiCallback<Any> {
            override fun onSuccess(data: Any?) {
                // Stored before the refresh so that openOrderDetail can find this order in the
                // refreshed cache.
                this@CloudSimpleAddActivity.orderId = orderId
                fetchDeviceInfo()
            }

            override fun onFail(code: Int, msg: String?) {
                progressDialogManager.dismiss(loadingKey, 1)
                // The server message is shown, or the numeric code when the message is null or
                // empty; code 500 with no message shows "500".
                Toast.makeText(this@CloudSimpleAddActivity, if (msg.isNullOrEmpty()) code.toString() else msg, Toast.LENGTH_SHORT).show()
            }

        })
    }

    private fun fetchDeviceInfo() {
        val deviceApiUnit = DeviceApiUnit(this)
        deviceApiUnit.getDevicesInfo(camera.getGatewayUrl(), listOf(camera.deviceId), object : ApiCallback<DevicesInfosBean> {
            override fun onSuccess(data: DevicesInfosBean?) {
                onDevicesInfo(data)
            }

            // The bind has already succeeded here, so other screens are still told to refresh, and
            // the screen closes without changing recording policies.
            override fun onFail(code: Int, msg: String) {
                progressDialogManager.dismiss(loadingKey, 1)
                EventBus.getDefault().post(PlanRefreshEvent())
                LiveDataHub.getInstance().channel("KEY_REFRESH_CLOUD", Boolean::class.java as Class<Boolean?>)
                    .postValue(true)
                finish()
            }

        })
    }

    private fun onDevicesInfo(bean: DevicesInfosBean?) {
        LiveDataHub.getInstance().channel("KEY_REFRESH_CLOUD", Boolean::class.java as Class<Boolean?>).postValue(true)
        // The refreshed cache then includes the new binding, and the callback continues the chain.
        MainApplication.getInstance().getCloudStorageService().refreshOrders(OrderListCallback(this))
    }

    /**
     * Both outcomes post the same device and plan refresh events, dismiss the dialog and call
     * enableCloudPolicy, so the policy step runs even when the order refresh fails.
     */
    private class OrderListCallback(private val activity: CloudSimpleAddActivity) :
        CloudStorageApi.OrderListCallback {
        override fun onFail(code: Int, msg: String?) {
            activity.progressDialogManager.dismiss(activity.loadingKey, 1)
            EventBus.getDefault().post(DeviceRefreshEvent(activity.camera.deviceId))
            EventBus.getDefault().post(PlanRefreshEvent(false))
            activity.enableCloudPolicy()
        }

        override fun onOrderList(bean: CloudStorageOrderBean?) {
            EventBus.getDefault().post(DeviceRefreshEvent(activity.camera.deviceId))
            EventBus.getDefault().post(PlanRefreshEvent(false))
            activity.progressDialogManager.dismiss(activity.loadingKey, 1)
            activity.enableCloudPolicy()
        }

    }

    // When no recording policy is enabled, turns on policy "1" for every weekday and saves it to the device.
    private fun enableCloudPolicy() {
        var isAllPolicyClosed: Boolean
        // IPC cameras and cameras with new storage use cloudStorConfig, and the rest use
        // actionDetectConfig. A missing config or policy list counts as all closed; for example,
        // policies with enable "0" and "0" match none, so the result is true.
        if (camera.isIPC() || camera.capability.isSupportNewStorage()) {
            isAllPolicyClosed =
                camera.cloudStorConfig?.policies?.none { policy: Policy? -> policy != null && TextUtils.equals(policy.enable, "1") } ?: true
        } else {
            isAllPolicyClosed =
                camera.actionDetectConfig?.policies?.none { policy: ActionDetectBean.Policy? ->
                    policy != null && TextUtils.equals(policy.enable, "1")
                }
                    ?: true
        }
        // Shown again because OrderListCallback dismissed the dialog before calling this method.
        if (isAllPolicyClosed) {
            progressDialogManager.show(loadingKey, this)

            if (camera.isIPC() || camera.capability.isSupportNewStorage()) {
                // The deep copy keeps edits away from the camera's cached config until the device
                // accepts them. With no config, the screen closes.
                val config = camera.cloudStorConfig?.let { CloneUtils.deepCopy(it) as CloudStorBean } ?: run {
                    progressDialogManager.dismiss(loadingKey, 1)
                    finish()
                    return
                }
                config.initPolicies()
                // If no policy is numbered "1", only the top-level enable flag is changed.
                val policy = config.policies.firstOrNull { "1" == it.no }
                if (null != policy) {
                    policy.enable = "1"
                    // Covers weekdays 1 through 7.
                    policy.weekDays = arrayListOf(1, 2, 3, 4, 5, 6, 7)
                }

                config.enable = "1"

                val api = DeviceApiUnit(this)
                api.setCloudStorConfig(camera.getGatewayUrl(), camera.deviceId, config, object : ApiCallback<Any> {
                    override fun onSuccess(data: Any?) {
                        // The camera's cached config is replaced only after the device accepts it.
                        camera.cloudStorConfig = config
                        progressDialogManager.dismiss(loadingKey, 1)
                        showExitDialog()
                    }

                    override fun onFail(code: Int, msg: String?) {
                        // On failure the screen stays open and the cached config keeps its old
                        // value.
                        progressDialogManager.dismiss(loadingKey, 1)
                    }
                })

            } else {
                // Unlike the other branch, no deep copy is taken before this config is edited.
                val config = camera.actionDetectConfig ?: run {
                    progressDialogManager.dismiss(loadingKey, 1)
                    finish()
                    return
                }

                config.initPolicies()
                val policy = config.policies.find { "1" == it.no }
                if (null != policy) {
                    policy.enable = "1"
                    policy.weekDays = ArrayList(listOf(1, 2, 3, 4, 5, 6, 7))

                }
                config.enable = "1"
                // This field is set only in this branch.
                config.respondMode = 2

                val api = DeviceApiUnit(this)
                api.setActionDetectConfig(camera.getGatewayUrl(), camera.deviceId, config, object : ApiCallback<Any> {
                    override fun onSuccess(data: Any?) {
                        camera.actionDetectConfig = config
                        progressDialogManager.dismiss(loadingKey, 1)
                        showExitDialog()
                    }

                    override fun onFail(code: Int, msg: String?) {
                        progressDialogManager.dismiss(loadingKey, 1)
                    }
                })
            }

        } else {
            // At least one policy is already enabled, so the screen closes and device settings are
            // left as they are.
            finish()
        }
    }

    private fun loadOrderList(forceUpdate: Boolean) {
        // The list 1, 2 is passed to the service unchanged.
        MainApplication.getInstance().getCloudStorageService().loadOrders(
            listOf(1, 2),
            forceUpdate,
            object : CloudStorageApi.OrderListCallback {
                override fun onOrderList(bean: CloudStorageOrderBean?) {
                    swipeRefreshLayout.isRefreshing = false
                    // In AI mode only AI-level orders are shown. A null bean or null order list
                    // leaves the adapter's current data in place.
                    if (aiOrder) {
                        val aiList =
                            bean?.orders?.filter { order ->
                                val level = order.level
                                SharedMethod.isAiLevel(level)
                            }
                        if (aiList != null) {
                            adapter.setData(aiList)
                        }
                    } else {
                        if (null != bean?.orders) {
                            adapter.setData(bean.orders)
                        }
                    }
                }

                override fun onFail(code: Int, msg: String?) {
                    // On failure the spinner stops and the list already shown is kept.
                    swipeRefreshLayout.isRefreshing = false
                }

            })

    }

    private fun showExitDialog() {
        val dialog = ExitDialog(this)
        // Any dismissal finishes the activity. Each button also dismisses and finishes, so finish
        // can be reached twice.
        dialog.setOnDismissListener { this.finish() }
        dialog.setListener(object : ExitDialog.Listener {
            override fun onCancel() {
                dialog.dismiss()
                finish()
            }

            override fun onConfirm() {
                openOrderDetail()

                dialog.dismiss()
                finish()
            }

        })
        dialog.show()
    }

    private fun openOrderDetail() {
        val cls: Intent =
            if (camera.isBatteryCamera() && (camera.capability?.isSupportNewStorage() == false)) {
                Intent(this, CloudStorageBatteryActivity::class.java)
            } else {
                Intent(this, CloudStorageActivity::class.java)
            }
        val orders = MainApplication.getInstance().getCloudStorageService().getCachedOrders()

        val order =
            (orders?.orders ?: emptyList()).lastOrNull { TextUtils.equals(it._id, orderId) }
                ?: return

        cls.putExtra("CloudStorageOrder", order)
        cls.putExtra("deviceId", camera.deviceId)
        startActivity(cls)
    }
}
