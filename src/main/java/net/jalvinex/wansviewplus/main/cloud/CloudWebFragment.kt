/*
 * Shows the account's cloud storage plans: once the view exists it requests the order list for
 * statuses 1, 2 and 3, then either lists the orders in a RecyclerView or hosts a store web
 * fragment in a container, depending on whether a valid order exists. The order callback keeps the
 * bean, sets the app-wide plan mode, writes a per-account new-user flag, and updates the bottom
 * bar and the home screen's coupon indicator. Adapter clicks open follow-up screens with request
 * codes 10, 11 and 12, and onActivityResult patches the adapter and bean before fetching again.
 * EventBus delivery runs from onCreate to onDestroy, and a one-time guide overlay is attached
 * after layout.
 */
package net.jalvinex.wansviewplus.main.cloud

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.LayoutAnimationController
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import net.jalvinex.base.autoservice.AjcServiceLoader
import net.jalvinex.common.IStoreService
import net.jalvinex.network2.api.web.WebUrls
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.entity.CloudStorageOrderInfo
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.application.WVFragment
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.cloudStorage.GuardianProjectSetActivity
import net.jalvinex.wansviewplus.main.device.replay.AIReplayActivity
import net.jalvinex.wansviewplus.main.home.HomeActivity
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStorageOrderBean
import net.jalvinex.wansviewplus.support.customview.CloudGuideView
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import net.jalvinex.wansviewplus.util.PreferenceStore
import org.greenrobot.eventbus.EventBus
import net.jalvinex.wansviewplus.support.core.api.CloudStorageApi
import net.jalvinex.wansviewplus.util.DensityUtils
import net.jalvinex.wansviewplus.common.event.DeviceRefreshEvent
import net.jalvinex.wansviewplus.support.core.api.ApiConfig
import net.jalvinex.wansviewplus.main.cloud.adapter.CloudStorageOrderAdapter
import unnamed.PlanChangeEvent
import net.jalvinex.wansviewplus.common.event.PlanRefreshEvent
import net.jalvinex.wansviewplus.common.event.AccountStatusEvent
import net.jalvinex.wansviewplus.common.event.PlanInfoEvent
import net.jalvinex.wansviewplus.main.device.function.controlView.record.CloudRecordLoader
import net.jalvinex.wansviewplus.util.TimeUtils
import net.jalvinex.wansviewplus.util.AnalyticsTracker
import net.jalvinex.wansviewplus.util.ToastUtil

class CloudWebFragment : WVFragment(), View.OnClickListener {

    /**
     * Created in onViewCreated; startRefresh and both order callbacks use it, so no refresh may
     * start before the view exists.
     */
    lateinit var layout_refresh: SwipeRefreshLayout
    lateinit var rv_message_list: RecyclerView
    var webContainer: FrameLayout? = null
    var bottomBar: LinearLayout? = null
    var historyIcon: ImageView? = null
    var introIcon: ImageView? = null
    var titleView: TextView? = null
    var guideView: CloudGuideView? = null
    /**
     * Adapter of TYPE_PLAN whose rows carry isHead/isFoot flags; the item decoration, the guide
     * listener and onActivityResult all read or patch it.
     */
    var adapter: CloudStorageOrderAdapter? = null
    /**
     * Last order list received; the click handlers and onActivityResult look up orders by _id in
     * it and edit relDids in place until the next fetch replaces it.
     */
    var orderBean: CloudStorageOrderBean? = null
    /**
     * Store page shown when there is no valid order; updateContent checks isInitialized so the
     * page is reused instead of rebuilt on a non-refresh fetch.
     */
    lateinit var webFragment: Fragment
    var storeService: IStoreService? = null
    var childManager: FragmentManager? = null
    /**
     * Only true after a fetch whose activityPolicy subject is "PrimeDay"; updateContent uses it to
     * pick the activity store URL first.
     */
    var hasActivityPolicy = false
    var discountPercentage = 0
    /**
     * Set to 1 by a refreshing PlanRefreshEvent; the next order list opens the add-device flow
     * only when it is 2 and otherwise resets it to 0.
     */
    var planStatus = 0
    /**
     * Passed to CloudAddActivity by openAddDevice.
     */
    var orderId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered here and unregistered in onDestroy, so events can arrive while no view
        // exists.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The root is inflated without a parent; making it clickable keeps touches from falling
        // through to views behind the fragment.
        val rootView = inflater.inflate(R.layout.L3, null)
        rootView.isClickable = true
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        titleView = view.findViewById(R.id.CA)
        historyIcon = view.findViewById(R.id.Cf)
        introIcon = view.findViewById(R.id.bd)

        layout_refresh = view.findViewById(R.id.Ni)
        layout_refresh.setColorSchemeResources(R.color.m)
        webContainer = view.findViewById(R.id.CC)
        bottomBar = view.findViewById(R.id.tk)

        rv_message_list = view.findViewById(R.id.eq)
        childManager = childFragmentManager

        // With both the store and plans disabled the bottom bar starts hidden; a later fetch with
        // a valid order still shows it.
        if (!ApiConfig.isStoreEnabled() && !ApiConfig.isPlanEnabled()) {
            showBottomBar(false)
        }

        rv_message_list.layoutManager = LinearLayoutManager(requireActivity())
        // Adds 8dp of top spacing above head rows so each order group is set apart; position 0
        // gets none, and so do rows when the adapter or item is missing.
        rv_message_list.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                val mLinearLayoutManager = parent.layoutManager as LinearLayoutManager?
                val position = rv_message_list.getChildAdapterPosition(view)
                if (position == 0) {
                } else if (adapter == null) {
                } else if (adapter!!.getItem(position) == null) {
                } else {
                    if (adapter!!.getItem(position).isHead) {
                        outRect.set(0, DensityUtils.dp2px(requireActivity(), 8), 0, 0)
                    }
                }
            }
        })

        // The adapter is created after the decoration is added, so the decoration must tolerate a
        // null adapter during early layouts.
        adapter = CloudStorageOrderAdapter(requireActivity(), CloudStorageOrderAdapter.TYPE_PLAN)
        rv_message_list.adapter = adapter
        // 取消item动画
        (rv_message_list.itemAnimator!! as SimpleItemAnimator).supportsChangeAnimations = false
        val animation: Animation = AlphaAnimation(0.0f, 1.0f)
        animation.duration = 200
        //设置列表项出现的动画
        val lac = LayoutAnimationController(animation, 0.5f)
        lac.order = LayoutAnimationController.ORDER_NORMAL
        rv_message_list.layoutAnimation = lac

        storeService = AjcServiceLoader.load(IStoreService::class.java)
        // The first load is not a refresh, which updateContent uses to reuse an already created
        // store fragment.
        startRefresh(false)

        // Listeners are bound last because they dereference the views and the adapter set above.
        bindListeners()
    }

    /**
     * Shows the spinner and fetches; both order callbacks turn the spinner off again.
     */
    private fun startRefresh(isRefresh: Boolean) {
        layout_refresh.isRefreshing = true
        fetchOrders(isRefresh)
    }

    private fun fetchOrders(refresh: Boolean) {
        // Statuses 1, 2 and 3 are requested together; the refresh flag goes both to the service
        // and to updateContent.
        val statusList = ArrayList<Int>()
        statusList.add(1)
        statusList.add(2)
        statusList.add(3)
        MainApplication.getInstance().getCloudStorageService().getOrderList(statusList, refresh, object : CloudStorageApi.OrderListCallback {
            override fun onFail(errorCode: Int, message: String) {
                // Results that arrive after the view is destroyed are dropped, since the views
                // below would be stale.
                if (view == null) return
                layout_refresh.isRefreshing = false
                ToastUtil.showSnackbar(view, message)
            }

            override fun onOrderList(orderBean: CloudStorageOrderBean) {
                if (view == null) return
                layout_refresh.isRefreshing = false
                if (planStatus == 2) {
                    openAddDevice()
                } else {
                    planStatus = 0
                }

                // Only the "PrimeDay" subject is honoured; any other policy clears the flag, so a
                // discount is read only for that subject.
                hasActivityPolicy = orderBean.activityPolicy != null
                if (hasActivityPolicy) {
                    val subject = orderBean.activityPolicy.subject
                    val isEqual = TextUtils.equals(subject, "PrimeDay")
                    if (isEqual) {
                        discountPercentage = orderBean.activityPolicy.discountPercentage
                    } else {
                        hasActivityPolicy = false
                    }
                }

                // Stores whether usedTrials equals "0" under a per-account key; updateContent
                // reads the same key shortly after to choose the store URL, so this write must
                // come first.
                PreferenceStore.getInstance(activity, "ACCOUNT").put(String.format("IS_CLOUD_NEW_USER_%1\$s", AccountManager.getCurrentAccount()), (TextUtils.equals(orderBean.usedTrials, "0")))

                this@CloudWebFragment.orderBean = orderBean
                // A valid order sets plan mode 1, shows the order list and the bottom bar;
                // otherwise mode 2, the store page, and the bottom bar hidden.
                val valid = CloudStorageApi.hasValidOrder(orderBean)
                if (valid) {
                    MainApplication.getInstance().setCloudPlanMode(1)
                    updateContent(true, refresh, orderBean)
                    showBottomBar(true)
                } else {
                    MainApplication.getInstance().setCloudPlanMode(2)
                    updateContent(false, refresh, orderBean)
                    showBottomBar(false)
                }

                val activity = this@CloudWebFragment.activity
                // The coupon indicator shows only when a deadline exists, today's formatted date
                // does not sort after it as a string, and the stored click time differs from that
                // deadline; every other case hides it.
                if (!TextUtils.isEmpty(orderBean.couponsDeadline)) {
                    val nowDate: String = TimeUtils.formatDate(System.currentTimeMillis())
                    val copenDeadline: String = orderBean.couponsDeadline
                    val res = nowDate.compareTo(copenDeadline)
                    if (res <= 0) {
                        // A stored click time equal to the current deadline means that coupon was
                        // already seen, so the indicator stays as it is.
                        val localClickTime = PreferenceStore.getCouponClickTime(activity)
                        if (!TextUtils.equals(localClickTime, orderBean.couponsDeadline) && activity != null) {
                            (activity as HomeActivity).setCouponIndicatorVisible(true)
                        }
                    } else if (activity != null) {
                        (activity as HomeActivity).setCouponIndicatorVisible(false)
                    }
                } else if (activity != null) {
                    (activity as HomeActivity).setCouponIndicatorVisible(false)
                }
            }
        })
    }

    /**
     * Requires onViewCreated to have set the views and adapter, since every one of them is
     * dereferenced with !!.
     */
    private fun bindListeners() {
        bottomBar!!.setOnClickListener(this)
        historyIcon!!.setOnClickListener(this)
        introIcon!!.setOnClickListener(this)

        // Pull-to-refresh always passes true, which forces updateContent to rebuild the store
        // fragment.
        layout_refresh.setOnRefreshListener {
            startRefresh(true)
        }

        adapter!!.setListener(object : CloudStorageOrderAdapter.OrderClickListener {
            // Finds the order by id and passes how many device slots remain; for example
            // limitDevices "3" with 2 devices sends 1, while 3 devices gives 0, a toast formatted
            // with 3, and no launch.
            override fun onFootClick(_id: String) {
                val i = Intent(requireActivity(), CloudAddDeviceActivity::class.java)
                for (order in orderBean!!.orders) {
                    if (TextUtils.equals(order._id, _id)) {
                        // limitDevices arrives as a string and is parsed here, so a non-numeric
                        // value throws.
                        val limitDevices = Integer.parseInt(order.limitDevices)
                        val limitDeviceCount = if (order.devices != null) order.devices.size else 0
                        i.putExtra("limitDevices", limitDevices - limitDeviceCount)
                        i.putExtra("CloudStorageOrder", order)
                        if (limitDevices - limitDeviceCount <= 0) {
                            val formatString = getString(R.string.X4)
                            ToastUtil.showShortToast(String.format(formatString, limitDevices))
                            return
                        }
                    }
                }
                i.putExtra("deviceType", 0)
                // The full list of already linked device ids goes along; a result comes back
                // through request code 11.
                i.putStringArrayListExtra("devices", ArrayList(orderBean!!.relDids))
                startActivityForResult(i, 11)
            }

            override fun onOrderClick(info: CloudStorageOrderInfo) {
                // Replay needs the device in the cache; without it only a toast is shown.
                val camera = MainApplication.getInstance().deviceCache[info.device.did]
                if (camera != null) {
                    val deviceId = camera.deviceId
                    AIReplayActivity.launch(requireActivity(), deviceId, null, CloudRecordLoader.TYPE_CLOUD)
                } else {
                    ToastUtil.showShortToast(R.string.Jc)
                }
            }

            override fun onResubscribeClick(info: CloudStorageOrderInfo) {
                // The sticky post keeps the plan info available to a subscriber registered after
                // the store page opens.
                EventBus.getDefault().postSticky(PlanInfoEvent(info))
                storeService!!.startStoreActivity(requireContext(), WebUrls.urlSubscribeActivityInfoShow + "?recharge=1", "", false, false, false)
            }

            override fun onDeviceClick(info: CloudStorageOrderInfo) {
                val deviceId = info.device.did
                val camera = MainApplication.getInstance().deviceCache[deviceId]
                if (camera != null) {
                    // A cached device with refreshStatus 0 only gets a snackbar; every other case,
                    // including a device missing from the cache, opens the guardian settings with
                    // request code 10.
                    if (camera.refreshStatus == 0) {
                        ToastUtil.showSnackbar(layout_refresh, R.string.l8)
                        return
                    }
                    val intent = Intent(requireActivity(), GuardianProjectSetActivity::class.java)
                    intent.putExtra("deviceId", info.device.did)
                    for (order in orderBean!!.orders) {
                        if (TextUtils.equals(order._id, info._id)) {
                            intent.putExtra("CloudStorageOrder", order)
                        }
                    }
                    startActivityForResult(intent, 10)
                } else {
                    val intent = Intent(requireActivity(), GuardianProjectSetActivity::class.java)
                    intent.putExtra("deviceId", info.device.did)
                    for (order in orderBean!!.orders) {
                        if (TextUtils.equals(order._id, info._id)) {
                            intent.putExtra("CloudStorageOrder", order)
                        }
                    }
                    startActivityForResult(intent, 10)
                }
            }

            override fun onSettingClick(info: CloudStorageOrderInfo) {
                // Returns through request code 12 with an updated CloudStorageOrderInfo for the
                // head row.
                val intent = Intent(requireActivity(), CloudPlanSettingActivity::class.java)
                intent.putExtra("CloudStorageOrderInfo", info)
                startActivityForResult(intent, 12)
            }

        })
    }

    fun attachGuideListener() {
        // Listens only while the per-account guide flag is unset; removing before adding keeps a
        // repeated call from registering the listener twice.
        val guideShow = PreferenceStore.getInstance(activity, "ACCOUNT").get(String.format("ACCOUNT_CLOUD_GUIDE_SHOW_%1\$s", AccountManager.getCurrentAccount()), false) as Boolean
        if (!guideShow) {
            rv_message_list.viewTreeObserver.removeOnGlobalLayoutListener(guideLayoutListener)
            rv_message_list.viewTreeObserver.addOnGlobalLayoutListener(guideLayoutListener)
        }
    }

    /**
     * Runs on every layout until it finds a foot row, of an order whose status is not "3", whose
     * top lies more than 48dp below the title's top; for example, with the title at y=100 and 48dp
     * = 144px, the row must be below y=244.
     */
    var guideLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            val titleView = titleView!!

            val titleLocation = IntArray(2)
            titleView.getLocationOnScreen(titleLocation)

            val count = adapter!!.itemCount
            for (position in 0 until count) {
                val holder = rv_message_list.findViewHolderForAdapterPosition(position)
                val item = adapter!!.getItem(position)
                if (holder != null && item != null && item.isFoot) {
                    // The foot (the order's add row) shows while the order has not ended.
                    if (!TextUtils.equals(item.status, "3")) {
                        val location = IntArray(2)
                        holder.itemView.getLocationOnScreen(location)
                        if (location[1] > titleLocation[1] + DensityUtils.dp2px(requireActivity(), 48)) {
                            // The listener removes itself before attaching the guide, so the
                            // overlay is attached at most once per registration.
                            rv_message_list.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            if (guideView == null) {
                                guideView = CloudGuideView(requireActivity())
                            }
                            // The flag is checked again and set before attaching, so the guide
                            // appears once per account even across separate registrations.
                            val guideShow = PreferenceStore.getInstance(activity, "ACCOUNT").get(String.format("ACCOUNT_CLOUD_GUIDE_SHOW_%1\$s", AccountManager.getCurrentAccount()), false) as Boolean
                            if (!guideShow) {
                                PreferenceStore.getInstance(activity, "ACCOUNT").put(String.format("ACCOUNT_CLOUD_GUIDE_SHOW_%1\$s", AccountManager.getCurrentAccount()), true)
                                val view = requireActivity().findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
                                // The overlay goes into the first child of the activity content
                                // view, offset by the foot row's distance below the title.
                                guideView!!.attachTo(view, 0, location[1] - titleLocation[1])
                            }
                            break
                        }
                    }
                }
            }
        }
    }

    fun openAddDevice() {
        planStatus = 0
        // Starts CloudAddActivity only when the device cache reports devices that can still be
        // added; planStatus is cleared either way.
        if (!MainApplication.getInstance().deviceCache.cloudCanAddDevice.isEmpty()) {
            startActivity(Intent(requireContext(), CloudAddActivity::class.java).apply {
                putExtra("orderId", orderId)
            })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 10 comes from the guardian settings: result 10 drops the device from the adapter
        // and linked ids, then refetches and tells device listeners to refresh; result 11 only
        // refreshes that device row.
        if (requestCode == 10) {
            if (resultCode == 10) { // 取消守护的设备
                val did: String? = data?.getStringExtra("deviceId")
                val orderId: String? = data?.getStringExtra("orderId")
                adapter!!.removeDevice(orderId, did)
                orderBean!!.relDids.remove(did)
                startRefresh(true)

                EventBus.getDefault().post(DeviceRefreshEvent(null))
            } else if (resultCode == 11) {
                val deviceName: String? = data?.getStringExtra("deviceId")
                val orderId: String? = data?.getStringExtra("orderId")
                adapter!!.refreshDevice(orderId, deviceName)
            }
        } else if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            val orderId = data?.getStringExtra("orderId")
            val devices = data?.getStringArrayListExtra("devices")

            orderBean!!.relDids.addAll(devices!!)
            adapter!!.addDevices(orderId, devices)
            startRefresh(true)

            // Only the first added device is followed up: missing from the cache or with
            // refreshStatus other than 2 gives a toast, otherwise guardian settings open with
            // isAdd set.
            val camera = MainApplication.getInstance().deviceCache[devices[0]]
            if (camera == null) {
                ToastUtil.showShortToast(R.string.f7)
            } else if (camera.refreshStatus != 2) {
                ToastUtil.showShortToast(R.string.l8)
            } else {
                val intent = Intent(requireActivity(), GuardianProjectSetActivity::class.java)
                intent.putExtra("deviceId", devices[0])
                intent.putExtra("isAdd", true)
                for (order in orderBean!!.orders) {
                    if (TextUtils.equals(order._id, orderId)) {
                        intent.putExtra("CloudStorageOrder", order)
                    }
                }
                startActivityForResult(intent, 10)
            }

        } else if (requestCode == 12 && resultCode == Activity.RESULT_OK) {
            // Request 12 returns the edited order info from plan settings, and only the head row
            // is updated, without refetching.
            val orderInfo = data?.getSerializableExtra("CloudStorageOrderInfo") as CloudStorageOrderInfo?
            adapter!!.updateHead(orderInfo)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlanAdd(event: PlanChangeEvent) {
        throw NullPointerException()
    }

    /**
     * A refreshing event also sets planStatus to 1 before fetching, which the order callback then
     * resets to 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlanRefresh(event: PlanRefreshEvent) {
        if (event.isRefresh) {
            planStatus = 1
        }
        startRefresh(event.isRefresh)
    }

    /**
     * The bottom bar opens the plan list store page, posts an account status event and logs a
     * purchase-start click; the other two icons open the history screen and the introduction page.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.tk) {
            storeService!!.startStoreActivity(activity, WebUrls.urlSubscribePlanList, null, false, false, false)
            EventBus.getDefault().post(AccountStatusEvent(false))
            AnalyticsTracker.getInstance(activity).logClickCount(AnalyticsTracker.cloudBuyStartNum, 1)
        } else if(v.id == R.id.Cf) {
            startActivity(Intent(activity, CloudPlanHistoryActivity::class.java))
        } else if (v.id == R.id.bd) {
            storeService!!.startStoreActivity(activity, WebUrls.urlSubscribeIntroduction, null, false, false, false)
        }
    }

    /**
     * With an order, the list replaces the store container and the guide check runs; without one,
     * the container shows a store fragment chosen by activity policy first, then the new-user
     * flag, then the default URL.
     */
    fun updateContent(isHasOrder: Boolean, isRefresh: Boolean, orderBean: CloudStorageOrderBean) {
        if (isHasOrder) {
            webContainer!!.visibility = View.GONE
            rv_message_list.visibility = View.VISIBLE
            adapter!!.setOrders(orderBean)

            attachGuideListener()
        } else {
            webContainer!!.visibility = View.VISIBLE
            rv_message_list.visibility = View.GONE

            // A store fragment already created is kept unless this is a refresh, so repeated plain
            // fetches do not reload the page.
            if (::webFragment.isInitialized && !isRefresh) {
                return
            }

            val hasOneYearOrder = PreferenceStore.getInstance(activity, "ACCOUNT").get(String.format("IS_CLOUD_NEW_USER_%1\$s", AccountManager.getCurrentAccount()), false) as Boolean
            webFragment = if (hasActivityPolicy) {
                storeService!!.getStoreFragment(WebUrls.urlSubscribeActivity, false)
            } else {
                if (hasOneYearOrder) {
                    storeService!!.getStoreFragment(WebUrls.urlSubscribeNew, false)
                } else {
                    storeService!!.getStoreFragment(WebUrls.urlSubscribe, false)
                }
            }


            // commitAllowingStateLoss lets the replacement go through even if the async callback
            // lands after state was saved.
            val transaction = childManager!!.beginTransaction()
            transaction.replace(R.id.CC, webFragment)
                    .commitAllowingStateLoss()
        }
    }

    fun showBottomBar(show: Boolean) {
        bottomBar!!.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onDestroyView() {
        // Removes the guide listener so it does not outlive the view tree it measures.
        rv_message_list.viewTreeObserver.removeOnGlobalLayoutListener(guideLayoutListener)
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Unregistering here matches the registration in onCreate; events stop only once the
        // fragment itself is destroyed.
        EventBus.getDefault().unregister(this)

        super.onDestroy()
    }

    companion object
}
