/*
 * Shows the account's cloud storage orders and the cameras bound to each one, built in Compose and
 * hosted in a ComposeView. handleOrderState turns each OrderLoadState into the displayedOrders
 * snapshot list and sets the isRefreshing and refreshCount flags that the Compose tree reads.
 * CloudNewScreen shows either a web page (BaseWebView, which can sit inside a SwipeRefreshLayout)
 * or the native plan list. The three activity-result launchers and the EventBus handlers feed
 * changes back in. They do this by swapping an order for a new object at the same index, or by
 * bumping reloadCount or refreshCount. homeModel is set in onCreateView before onViewCreated
 * starts observing, and storageOrder exists only after a Success state that carries data.
 */
package net.jalvinex.wansviewplus.main.cloud

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.material3.pulltorefresh.pullToRefresh
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.ViewModelProvider
import coil.compose.rememberAsyncImagePainter
import com.airbnb.lottie.LottieAnimationView
import java.io.File
import java.io.Serializable
import java.util.Calendar
import kotlin.math.abs
import kotlinx.coroutines.launch
import net.jalvinex.base.autoservice.AjcServiceLoader
import net.jalvinex.common.IStoreService
import net.jalvinex.network2.api.web.WebUrls
import net.jalvinex.wansviewplus.support.core.bean.ActionDetectBean
import net.jalvinex.network2.model.bean.CloudStorBean
import net.jalvinex.store.storeprocess.BaseWebView
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.entity.CloudStorageOrderInfo
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.application.WVFragment
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.cloudStorage.GuardianProjectSetActivity
import net.jalvinex.wansviewplus.main.device.replay.AIReplayActivity
import net.jalvinex.wansviewplus.main.home.model.LoadState
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStorageOrderBean
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary
import net.jalvinex.wansviewplus.support.core.sysmsg.MsgScene
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import net.jalvinex.wansviewplus.support.utils.SharedMethod
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import net.jalvinex.wansviewplus.util.PreferenceStore
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import net.jalvinex.wansviewplus.main.device.function.controlView.record.CloudRecordLoader
import net.jalvinex.wansviewplus.support.core.api.CloudStorageApi
import net.jalvinex.wansviewplus.common.event.DeviceRefreshEvent
import net.jalvinex.wansviewplus.common.event.NotifyEvent
import net.jalvinex.wansviewplus.support.core.api.ApiConfig
import org.greenrobot.eventbus.EventBus
import net.jalvinex.wansviewplus.main.home.model.HomeModel
import coil.request.ImageRequest
import net.jalvinex.wansviewplus.support.tools.Logger
import androidx.compose.material3.MaterialTheme
import net.jalvinex.wansviewplus.common.event.PlanInfoEvent
import net.jalvinex.wansviewplus.main.home.model.OrderLoadState
import net.jalvinex.wansviewplus.util.DensityUtils
import net.jalvinex.wansviewplus.util.ScreenUtils
import net.jalvinex.wansviewplus.support.core.sysmsg.ShareStatistics
import net.jalvinex.wansviewplus.util.ToastUtil
import net.jalvinex.wansviewplus.util.deepCopy

/**
 * Every field the UI reads is Compose state (mutableStateOf, mutableIntStateOf or
 * mutableStateListOf). So writes from launchers, EventBus handlers and handleOrderState recompose
 * the screen without any explicit invalidation.
 */
class CloudNewFragment : WVFragment(){
    //view
    lateinit var homeModel: HomeModel
    //data
    var storeService: IStoreService? = null
    /**
     * Assigned only in handleOrderState on a Success with data. The renew button, the settings
     * icon, addDeviceToOrder and onGuardianSetResult all read it, so using them before that first
     * assignment throws UninitializedPropertyAccessException.
     */
    lateinit var storageOrder: CloudStorageOrderBean
    //最新的 加载状态
    var lastLoadingFlag = false

    /**
     * Mirrors the last value passed to onHiddenChanged and starts false. onResume reads it so page
     * tracking is skipped while the fragment is hidden.
     */
    var hidden = false

    /**
     * Source list for the LazyColumn, keyed by order._id. Because items are compared by identity,
     * the result handlers replace an edited order with a new object at the same index so the item
     * redraws.
     */
    val displayedOrders = mutableStateListOf<CloudStorageOrderBean.CloudStorageOrder>()

    /**
     * Set true on Loading and false on Failed or on a Success carrying data. It drives both the
     * Compose pull indicator and, through the AndroidView update block, the SwipeRefreshLayout
     * around the web view.
     */
    var isRefreshing by mutableStateOf(false)

    /**
     * Bounds, relative to the root, of the first add-device placeholder box ever positioned. The
     * guide overlay turns its left and top into padding so the animation sits over that box.
     */
    var rootBounds by mutableStateOf<Rect?>(null)

    /**
     * Set true at most once per account, when the first displayed order has no devices.
     * addDeviceToOrder clears it, which removes the overlay.
     */
    var showGuide by mutableStateOf(false)

    /**
     * Incremented by NotifyEvent type 1. WebComposable reloads its web view when the value
     * changes, and the > 0 check there keeps the initial 0 from reloading on first composition.
     */
    var reloadCount by mutableIntStateOf(0)

    /**
     * Plain counter whose only job is to be read inside BasePlanItem. Each increment recomposes
     * every card, which re-reads device cache state and recomputes remaining days even when
     * displayedOrders itself did not change.
     */
    var refreshCount by mutableIntStateOf(0)

    /**
     * Read once when the fragment is constructed. It controls the FAQ icon, the renew button, the
     * remaining-days wording and the plan title resource.
     */
    val chinaAccount = AccountManager.isChinaAccount()


    /**
     * Registered as a field initializer, so registration happens before the fragment is created,
     * as the Activity Result API requires; the same holds for guardianSetLauncher and
     * planSettingLauncher below.
     */
    val addDeviceLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onAddDeviceResult(result)
    }


    /**
     * 监听订阅流程
     */

    private fun observeOrderState() {
        // Launched in the view lifecycle scope, so collection is tied to the current view.
        // repeatOnLifecycle runs the CollectHomeFlow block each time the view reaches STARTED and
        // cancels it when the view drops below, so no state is handled while the fragment is
        // stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED, CollectHomeFlow(this@CloudNewFragment))
        }
    }

    /**
     * updateLoadingFlag runs for every state. After that, only the three LoadState values act
     * here. A Success whose data is null changes nothing, so isRefreshing keeps its previous
     * value; for example, it stays true after a prior Loading.
     */
    fun handleOrderState(orderLoadState: OrderLoadState) {
        updateLoadingFlag(orderLoadState)
        if (orderLoadState.loadState == LoadState.Failed) {
            isRefreshing = false
        }

        if (orderLoadState.loadState == LoadState.Loading) {
            isRefreshing = true
        }

        if (orderLoadState.loadState == LoadState.Success) {
            orderLoadState.data?.let {
                // Runs before storageOrder and the list are replaced, so the renew prompt checks
                // the freshly loaded data rather than what is on screen.
                promptExpiringOrders(it)
                storageOrder = it
                // The list is cleared and refilled in place rather than reassigned, so the
                // LazyColumn and CloudNewScreen keep observing the same snapshot list.
                displayedOrders.clear()

                // In portal mode an order stays only if its status is "1" or "2", it has at least
                // one device, and its first device's did matches a camera in deviceCache. For
                // example, a status "2" order whose first did is not cached is dropped. The screen
                // shows the web page in this mode anyway, but containsDevice and the guide still
                // read this list.
                if(ApiConfig.isCloudPortalMode()){
                    val cameras = MainApplication.getInstance().deviceCache.getDevices()
                    displayedOrders.addAll(it.orders.filter { order ->
                        (order.status == "1" || order.status == "2") && order.devices.isNotEmpty() && cameras.any { camera ->
                            camera.deviceId == order.devices[0].did
                        }
                    })
                }else{
                    // All or nothing: every order is shown when hasValidOrders accepts the bean,
                    // otherwise the list stays empty and CloudNewScreen falls back to the web
                    // page.
                    if(CloudStorageApi.hasValidOrders(it)){
                        displayedOrders.addAll(it.orders)
                    }
                }
                if(!displayedOrders.isEmpty()){
                    // "%1$s" is replaced by the current account, giving one preference key per
                    // account.
                    val ACCOUNT_CLOUD_GUIDE_SHOW = "ACCOUNT_CLOUD_GUIDE_SHOW_%1\$s"
                    val key=String.format(ACCOUNT_CLOUD_GUIDE_SHOW, AccountManager.getCurrentAccount())
                    // The key is written as true the first time an account has displayed orders,
                    // whether or not the guide appeared. So the guide shows at most once per
                    // account, and only if the first order had no devices at that first load.
                    if(!(PreferenceStore.getInstance(activity, "ACCOUNT").get(key,false) as Boolean)){
                        if(displayedOrders[0].devices.isEmpty()){
                            showGuide = true
                        }
                        PreferenceStore.getInstance(activity,"ACCOUNT").put(key,true)
                    }
                }
                // Forces the cards to recompose after a load even when every order object compares
                // equal to the previous one.
                refreshCount += 1
                isRefreshing = false
            }
        }
    }


    /**
     * Acts only when the loading flag changes, and bumps refreshCount only on a false-to-true
     * change. Example: loading values true, true, false, true bump the counter on the first and
     * fourth states only.
     */
    fun updateLoadingFlag(state: OrderLoadState) {
        //有新的加载状态更新
        if (state.loading!=lastLoadingFlag) {
            lastLoadingFlag = state.loading
            //如果是加载状态
            if (state.loading) {
                refreshCount += 1
            }
        }
    }
    /**
     * 弹框提示续费
     */
    fun promptExpiringOrders(
        data: CloudStorageOrderBean
    ) {

        // promptExpiringOrders can run when no context is attached, and the later requireContext
        // calls would throw, so it exits early.
        if (!isAdded || context == null) {
            return
        }
        // The shown flag is persisted by showPromptDialog, so once the dialog has appeared this
        // returns immediately on every later load.
        if(PreferenceStore.isRenewPromptShown(this.requireContext())) {
            Logger.infoTagged("", "已经提示过了  不再提示")
            return
        }
        // Two lists are needed. The first holds status "3" orders whose paypal.agreementState is
        // "Active", and the second holds status "1" or "2" orders; the prompt is considered only
        // when both are non-empty. A null orders list leaves the filter result null, which
        // isNullOrEmpty treats as empty.
        val orders=data.orders?.filter { TextUtils.equals(it.status,"3") && it.paypal.agreementState.equals("Active") }
        val list = data.orders?.filter {TextUtils.equals(it.status,"1")||TextUtils.equals(it.status,"2") }
        if(!orders.isNullOrEmpty()&&!list.isNullOrEmpty()){
            val now = System.currentTimeMillis()
            // orders whose end passed more than seven days ago
            val overdueOrders = orders.filter { now - it.validTsEnd > 604800000L }
            // One dialog at most per call, however many orders qualify. Example: validTsEnd eight
            // days ago gives 8 × 86400000 = 691200000 ms, which is above 604800000, so the dialog
            // shows.
            if(overdueOrders.size > 0){
                showPromptDialog()
            }

        }
    }

    fun showPromptDialog() {
        // The flag is stored right after show(), so any later handleOrderState call stops at the
        // isRenewPromptShown check.
        val dialog = RenewPromptDialog(requireContext())
        dialog.show()
        PreferenceStore.setRenewPromptShown(requireContext(),true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering in onCreate and unregistering in onDestroy keeps event delivery for the
        // whole fragment instance, including while its view is destroyed. The handlers only change
        // Compose state fields and read displayedOrders.
        EventBus.getDefault().register(this)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Scoped to the activity, so every fragment of that activity shares this HomeModel.
        // homeModel.refresh() in the pull, web and result callbacks therefore reloads that shared
        // state.
        homeModel = ViewModelProvider(requireActivity()).get(HomeModel::class.java)


        val composeView = ComposeView(requireContext())
        // The composition is disposed when the view's lifecycle owner is destroyed. That runs the
        // DisposableEffect cleanups in WebComposable, which stop, detach and destroy the web view.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )

        composeView.setContent {
            MaterialTheme {
                CloudNewScreen()
            }
        }

        return composeView
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }


    /**
     * Top bar plus one content area. The content is the web page or the plan list, chosen on each
     * recomposition because showEmptyWeb reads the snapshot list.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun CloudNewScreen() {
        // Remembered here and passed in, so the pull state survives recompositions of the list
        // branch instead of using the container's default argument.
        var pullRefreshState = rememberPullToRefreshState()
        // Example: in portal mode with three displayed orders, the web page is still shown.
        // Outside portal mode the plan list shows only when at least one order is displayed.
        val showEmptyWeb = displayedOrders.isEmpty() || ApiConfig.isCloudPortalMode()

        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(44.dp)
                    .background(colorResource(R.color.k0)),
                contentAlignment = Alignment.TopStart
            ) {
                // Centered title; the icon Row below is aligned to the end of the same 44dp bar.
                Text(
                    modifier = Modifier.align(Alignment.Center),
                    text = stringResource(R.string.H9),
                    fontSize = 18.sp,
                    color = colorResource(R.color.N),
                )
                Row(
                    modifier = Modifier.align(Alignment.CenterEnd),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The FAQ icon exists only for non-China accounts. Its click loads
                    // IStoreService through AjcServiceLoader on the spot instead of using the
                    // storeService field.
                    if (!chinaAccount) {
                        Image(
                            modifier =
                                Modifier
                                    .padding(end = 24.dp)
                                    .clickable {
                                        AjcServiceLoader.load(IStoreService::class.java)
                                            .startStoreActivity(context, WebUrls.urlCloudFaq, null, false, false, true)
                                    }
                                    .size(24.dp),
                            painter =
                                painterResource(R.drawable.o2),
                            contentDescription = "",
                        )
                    }
                    Image(
                        modifier =
                            Modifier
                                .padding(end = 24.dp)
                                .clickable {
                                    // Opens CloudPlanHistoryActivity with no extras and no result
                                    // handling.
                                    startActivity(Intent(requireActivity(), CloudPlanHistoryActivity::class.java))
                                }
                                .size(24.dp),
                        painter =
                            painterResource(R.drawable.O2),
                        contentDescription = "",
                    )
                }
            }
            // Here the pull gesture belongs to the SwipeRefreshLayout inside WebComposable. Its
            // refresh calls homeModel.refresh(), and its spinner follows isRefreshing through the
            // update block.
            if (showEmptyWeb) {
                WebComposable(
                    url = WebUrls.portalHome,
                    showLoading = true,
                ) {
                    homeModel.refresh()
                }
            } else {
                // In the list branch, pull-to-refresh is the Compose pullToRefresh modifier,
                // wrapping the whole CloudPlanPage.
                CloudPullRefreshContainer(pullRefreshState) {
                    CloudPlanPage()
                }
            }
        }

    }

    /**
     * The banner and order list form a Column. The guide overlay is a sibling in the same Box, so
     * when showGuide is true it draws over both.
     */
    @Composable
    fun CloudPlanPage() {
        val context = LocalContext.current
        Box {
            Column(
                modifier = Modifier
                    .fillMaxSize()
            ) {
                // aspectRatio comes before padding, so the height is computed from the full width.
                // For example, 360dp gives about 360 × 64 / 327 ≈ 70dp, and the 24dp side padding
                // only insets the image and text.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(327f / 64f)
                        .padding(horizontal = 24.dp)
                        .clickable {
                            // storeService is assigned in onViewCreated, before this click can
                            // happen. The URL gets a title=BASIC query parameter.
                            storeService!!.startStoreActivity(
                                activity,
                                WebUrls.urlSubscribePlanList + "?title=BASIC",
                                null,
                                false,
                                false,
                                false
                            )
                        }
                ) {
                    Image(
                        modifier = Modifier.fillMaxSize(),
                        painter = painterResource(R.drawable.z7),
                        contentDescription = ""
                    )
                    Column(
                        modifier = Modifier
                            .padding(start = 77.dp, end = 56.dp)
                            .align(Alignment.CenterStart),
                        verticalArrangement = Arrangement.spacedBy(7.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = stringResource(R.string.o4),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                            color = colorResource(R.color.j),
                        )
                        Text(
                            text = stringResource(R.string.u6),
                            fontSize = 12.sp,
                            color = colorResource(R.color.i),
                        )
                    }
                }

                // weight(1f) gives the list all height left under the banner; the spacing and
                // padding separate the cards by 16dp.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .background(colorResource(R.color.f)),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    contentPadding = PaddingValues(bottom = 16.dp, top = 16.dp)
                ) {
                    // Adds one keyed item per displayed order; see buildOrderList.
                    buildOrderList(this@CloudNewFragment, this)

                }

            }
            // The overlay is offset so its content starts at the first add-device placeholder. The
            // left bound becomes the start padding, and the top bound minus the 44dp title bar
            // becomes the top padding, because boundsInRoot measures from the root above that bar.
            // If px2dp yields 150 for the top, the padding is |150 − 44| = 106dp. Before any
            // bounds exist it falls back to 0 start and 44dp top.
            if (showGuide) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(colorResource(R.color.R))
                        .padding(
                            start = DensityUtils.px2dp(context, rootBounds?.left ?: 0f).dp,
                            top = abs(DensityUtils.px2dp(context, rootBounds?.top ?: 0f) - 44).dp,
                            end = 24.dp
                        )
                ) {
                    Row {
                        // The Lottie view takes 45% of the row and is square. It is scaled to
                        // 0.888 around its top-left corner so it shrinks toward the padding origin
                        // instead of shifting from its center.
                        AndroidView(
                            modifier = Modifier
                                .width(0.dp)
                                .weight(0.45f)
                                .aspectRatio(1f)
                                .graphicsLayer {
                                    scaleX = 0.888f
                                    scaleY = 0.888f
                                    transformOrigin = TransformOrigin(0f, 0f)
                                }
                                .clickable {
                                    // Tapping the animation adds a device to the first displayed
                                    // order, and addDeviceToOrder also hides the overlay.
                                    addDeviceToFirstOrder(this@CloudNewFragment)
                                },
                            factory = { ctx ->
                                createGuideAnimation(this@CloudNewFragment, ctx)
                            }
                        )
                        // Fills the other 55% so the weights add up to 1 and the animation keeps
                        // its 45% width.
                        Spacer(Modifier.width(0.dp).weight(0.55f))
                    }
                    Row {
                        // Mirrors the row above: the text sits in the right 55%, under the space
                        // beside the animation.
                        Spacer(Modifier.width(0.dp).weight(0.45f))
                        Text(
                            modifier = Modifier.width(0.dp).weight(0.55f),
                            text = stringResource(R.string.z4),
                            color = colorResource(R.color.E),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                        )
                    }
                }
            }
        }

    }

    /**
     * pullToRefresh calls homeModel.refresh() on a completed pull. The indicator shows while
     * isRefreshing is true, so it stays up until handleOrderState receives Failed or a Success
     * with data.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun CloudPullRefreshContainer(
        state: PullToRefreshState = rememberPullToRefreshState(),
        content: @Composable () -> Unit
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .pullToRefresh(
                    isRefreshing = isRefreshing,
                    state = state,
                    onRefresh = {
                        homeModel.refresh()
                    }
                )
        ) {
            // The indicator is drawn after content so it sits on top at the top center.
            content()
            PullToRefreshDefaults.Indicator(
                state = state,
                isRefreshing = isRefreshing,
                modifier = Modifier.align(Alignment.TopCenter),
                color = colorResource(R.color.m)
            )
        }
    }

    /**
     * Hosts one BaseWebView for the life of this composition. When onRefresh is given, the view is
     * wrapped in a SwipeRefreshLayout, and a touch listener decides per move whether the pull goes
     * to the refresh layout or stays in the page. loadingState is handed to
     * WebViewLoadingCallback; while it is true and showLoading is set, a loading overlay covers
     * the page.
     */
    @Composable
    fun WebComposable(
        url: String,
        showLoading: Boolean = false,
        onRefresh: (() -> Unit)? = null
    ) {
        // Kept as the state object, not just its value, so the web view callback can write it and
        // the overlay reads the same state.
        val loadingState = remember { mutableStateOf(false) }
        var isLoading by loadingState
        // Listeners are installed once in a DisposableEffect, so they call through this updated
        // state to always reach the latest onRefresh lambda.
        val currentOnRefresh by rememberUpdatedState(onRefresh)
        val pullEnabled = onRefresh != null
        // remember without keys creates the web view once per composition of this call. It is
        // hardware layered and gets the loading callback before any URL is loaded.
        val webView = remember {
            BaseWebView(requireContext()).apply {
                setLayerType(View.LAYER_TYPE_HARDWARE, null)
                registerWebViewCallBack(WebViewLoadingCallback(loadingState))
            }
        }
        // On dispose the page is stopped, removed from whatever parent holds it (the refresh
        // layout or the AndroidView container), and only then destroyed.
        DisposableEffect(webView) {
            onDispose {
                webView.stopLoading()
                (webView.parent as? ViewGroup)?.removeView(webView)
                webView.destroy()
            }
        }
        // Built only when a refresh callback exists. The web view becomes its only child and fills
        // it, and AndroidView then hosts the layout instead of the bare web view.
        val refreshLayout = remember(pullEnabled) {
            if (pullEnabled) {
                SwipeRefreshLayout(requireContext()).apply {
                    setColorSchemeResources(R.color.m)
                    addView(
                        webView,
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    )
                }
            } else {
                null
            }
        }
        // Re-installs the touch, refresh and scroll listeners whenever the web view, the wrapper
        // or pullEnabled changes; onDispose removes them.
        DisposableEffect(webView, refreshLayout, pullEnabled) {
            // y of the last ACTION_DOWN
            val downY = floatArrayOf(0f)
            // A one-element array lets the listener lambda keep the down position between events.
            // The listener returns false so the web view still handles every event itself; it only
            // changes which ancestors may intercept.
            webView.setOnTouchListener { view, event ->
                if (pullEnabled && refreshLayout != null) {
                    when (event.actionMasked) {
                        MotionEvent.ACTION_DOWN -> downY[0] = event.y
                        MotionEvent.ACTION_MOVE -> {
                            // canScrollVertically(-1) is true when the page can still scroll
                            // toward its top. Together with a downward finger movement, that
                            // decides who owns the gesture.
                            val canScrollUp = view.canScrollVertically(-1)
                            val pullingDown = event.y - downY[0] > 0f
                            if (!canScrollUp && pullingDown) {
                                // at the top and pulling down: let the refresh layout take the gesture
                                refreshLayout.requestDisallowInterceptTouchEvent(false)
                                view.parent?.requestDisallowInterceptTouchEvent(false)
                            } else {
                                // Otherwise every ancestor up to the root is told not to
                                // intercept, so the page scrolls internally. Example: at scrollY
                                // 200 with the finger moving down, canScrollUp is true and the
                                // whole chain is blocked.
                                var parent: ViewParent? = view.parent
                                while (parent != null) {
                                    parent.requestDisallowInterceptTouchEvent(true)
                                    parent = parent.parent
                                }
                            }
                        }
                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                            // On release or cancel the spinner is cleared unless the custom
                            // SwipeRefreshLayout reports that a refresh was triggered.
                            if (!refreshLayout.isRefreshTriggered()) {
                                refreshLayout.setRefreshing(false)
                            }
                        }
                    }
                }
                false
            }
            if (pullEnabled && refreshLayout != null) {
                // A pull completed in the refresh layout calls the latest onRefresh; in this
                // screen that is homeModel.refresh().
                refreshLayout.setOnRefreshListener {
                    currentOnRefresh?.invoke()
                }
                // The refresh layout is enabled only while the page is scrolled to the very top.
                webView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
                    refreshLayout.isEnabled = scrollY == 0
                }
                // Sets the initial enabled state, since the scroll listener only fires on later
                // scroll changes.
                refreshLayout.isEnabled = webView.scrollY == 0
            }
            // Clears every listener this effect installed, so the remembered views hold no lambdas
            // capturing a stale refresh layout.
            onDispose {
                webView.setOnTouchListener(null)
                if (pullEnabled && refreshLayout != null) {
                    refreshLayout.setOnRefreshListener(null)
                    webView.setOnScrollChangeListener(null)
                }
            }
        }
        // Restarts whenever isRefreshing or the wrapper changes; the block comes from
        // RefreshStateEffect, built with the wrapper and this fragment.
        LaunchedEffect(isRefreshing, refreshLayout, block = RefreshStateEffect(refreshLayout, this@CloudNewFragment))
        // Keyed on reloadCount, so each NotifyEvent type 1 triggers one reload; the value 0 on
        // first composition skips it.
        LaunchedEffect(reloadCount) {
            if (reloadCount > 0) {
                Logger.debug("", "现在开始重建加载")
                webView.reload()
            }
        }
        // Loads on first composition and again only when url changes; recompositions with the same
        // url do nothing.
        LaunchedEffect(url) {
            webView.loadUrl(url)
        }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clipToBounds()
        ) {
            // The factory runs once and returns the wrapper when present, else the web view.
            // update runs on recompositions that read isRefreshing and pushes it into the
            // SwipeRefreshLayout so its spinner follows the model.
            AndroidView<ViewGroup>(
                factory = { _ ->
                    refreshLayout ?: webView
                },
                modifier = Modifier.fillMaxSize(),
                update = { group ->
                    if (group is SwipeRefreshLayout) {
                        group.setRefreshing(isRefreshing)
                    }
                }
            )
            // The dimmed overlay with a centered 112dp box shows only while the page reports
            // loading and showLoading was requested.
            if (isLoading && showLoading) {
                val composition by rememberLottieComposition(LottieCompositionSpec.Asset("loading_default.json"))
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Black.copy(alpha = 0.3f))
                        .clickable(enabled = false) {},
                    contentAlignment = Alignment.Center
                ) {
                    Box(
                        modifier = Modifier
                            .size(112.dp)
                            .clip(RoundedCornerShape(2.dp))
                            .background(colorResource(R.color.k0))
                    ) {
                        // Int.MAX_VALUE iterations keeps the loading animation repeating for as
                        // long as the overlay is shown.
                        LottieAnimation(
                            composition,
                            Modifier
                                .size(64.dp)
                                .align(Alignment.Center),
                            iterations = Int.MAX_VALUE
                        )
                    }
                }
            }
        }
    }

    /**
     * Item keys are order._id values, and LazyColumn requires keys to be unique, so two displayed
     * orders with the same _id throw at layout. Using ids lets an order replaced at its index keep
     * its place and list position.
     */
    private fun buildOrderList(
        fragment: CloudNewFragment,
        scope: LazyListScope
    ) {
        val orders = fragment.displayedOrders
        scope.items(
            orders,
            key = { order -> fragment.orderKey(order) }
        ) { order ->
            fragment.BasePlanItem(order)
        }
    }

    /**
     * The order's _id, used as its LazyColumn key.
     */
    private fun orderKey(order: CloudStorageOrderBean.CloudStorageOrder) = order._id

    /**
     * Builds one card: a 132dp header with the level background, title, cycle, device count,
     * remaining days, a status-dependent button and the settings icon. Below it come one row per
     * shown device, then an add-device row while there are free slots.
     */
    @Composable
    fun BasePlanItem(order: CloudStorageOrderBean.CloudStorageOrder) {
        // read so the item recomposes on every refresh
        refreshCount
        // getRemainingText returns "<label>_<days>"; the first piece is shown and the second is
        // highlighted. Example: "<label>_12" gives label text and "12". This relies on the label
        // itself containing no underscore.
        val remaining = getRemainingText(order)
        val remainingLabel = remaining.split("_")[0]
        val remainingDays = remaining.split("_")[1]
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .shadow(
                    elevation = 8.dp,
                    shape = RoundedCornerShape(8.dp),
                    clip = true,
                    ambientColor = Color.Black.copy(alpha = 0.5f),
                    spotColor = Color.Black.copy(alpha = 0.3f)
                )
                .clip(RoundedCornerShape(2.dp))
                .background(colorResource(R.color.h))
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(132.dp)
                    .clip(RoundedCornerShape(2.dp)),
                contentAlignment = Alignment.TopEnd
            ) {
                // The header background comes from the plan level via SharedMethod.levelIconRes.
                Image(
                    painter = painterResource(getPlanBackgroundRes(order.level)),
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(RoundedCornerShape(2.dp)),
                    contentScale = ContentScale.Crop
                )
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp, vertical = 15.dp)
                        .fillMaxHeight(),
                    verticalArrangement = Arrangement.SpaceAround
                ) {
                    Text(
                        text = stringResource(getPlanTitleRes(order.level, order.limitDevices)),
                        modifier = Modifier,
                        color = colorResource(R.color.E),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Icon(
                            painter = painterResource(R.drawable.h7),
                            contentDescription = "",
                            modifier = Modifier.size(24.dp),
                            tint = colorResource(R.color.E)
                        )
                        // The raw cycleDays string is passed as the part of the text to highlight.
                        HighlightText(
                            text = getCycleDaysText(order.level, order.cycleDays),
                            highlight = order.cycleDays,
                            color = colorResource(R.color.E),
                            modifier = Modifier,
                            highlightColor = colorResource(R.color.G),
                            fontSize = 12.sp
                        )
                    }
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Icon(
                            painter = painterResource(R.drawable.S),
                            contentDescription = "",
                            modifier = Modifier.size(24.dp),
                            tint = colorResource(R.color.E)
                        )
                        // The device count is formatted from the current count and the limit. The
                        // highlight string is "x" plus the count; for example, two devices give
                        // "x2".
                        HighlightText(
                            text = getDeviceCountText(order.devices.size.toString(), order.limitDevices),
                            highlight = "x" + order.devices.size,
                            color = colorResource(R.color.E),
                            modifier = Modifier,
                            highlightColor = colorResource(R.color.G),
                            fontSize = 12.sp
                        )
                    }
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        HighlightText(
                            text = remainingLabel,
                            highlight = remainingDays,
                            color = colorResource(R.color.E),
                            highlightColor = colorResource(R.color.G),
                            fontSize = 12.sp
                        )
                        Spacer(Modifier.width(0.dp).weight(1f))
                    }
                }
                // Status "3" and status "2" orders get a button with an empty click handler.
                // Otherwise, a renew button that acts appears only for China accounts when
                // ApiConfig.isRenewSupported(); all other orders get no button.
                if (TextUtils.equals(order.status, "3")) {
                    Button(
                        onClick = {},
                        modifier = Modifier
                            .height(32.dp)
                            .align(Alignment.BottomEnd)
                            .padding(bottom = 8.dp),
                        shape = RoundedCornerShape(topStart = 2.dp, bottomStart = 2.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.m0)),
                        contentPadding = PaddingValues(horizontal = 10.dp, vertical = 0.dp),
                        content = CloudButtonContents.expiredContent
                    )
                } else if (order.status == "2") {
                    Button(
                        onClick = {},
                        modifier = Modifier
                            .height(32.dp)
                            .align(Alignment.BottomEnd)
                            .padding(bottom = 8.dp),
                        shape = RoundedCornerShape(topStart = 2.dp, bottomStart = 2.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.m0)),
                        contentPadding = PaddingValues(horizontal = 10.dp, vertical = 0.dp),
                        content = CloudButtonContents.unsubscribedContent
                    )
                } else if (chinaAccount && ApiConfig.isRenewSupported()) {
                    // The PlanInfoEvent is posted sticky before the store screen starts, since
                    // EventBus keeps a sticky event for subscribers that register later.
                    Button(
                        onClick = {
                            EventBus.getDefault().postSticky(
                                PlanInfoEvent(CloudStorageOrderInfo.getTittle(order, storageOrder.relDids))
                            )
                            storeService!!.startStoreActivity(
                                requireContext(),
                                WebUrls.urlSubscribeActivityInfoShow + "?recharge=1",
                                "",
                                false,
                                false,
                                false
                            )
                        },
                        modifier = Modifier
                            .height(32.dp)
                            .align(Alignment.BottomEnd)
                            .padding(bottom = 8.dp),
                        shape = RoundedCornerShape(topStart = 2.dp, bottomStart = 2.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.m0)),
                        contentPadding = PaddingValues(horizontal = 10.dp, vertical = 0.dp),
                        content = CloudButtonContents.renewContent
                    )
                }
                // The round settings button at the top end of the header opens
                // CloudPlanSettingActivity with the order info. The returned order is swapped in
                // by onPlanSettingResult.
                Box(
                    modifier = Modifier
                        .padding(top = 16.dp, end = 12.dp)
                        .clip(RoundedCornerShape(28.dp))
                        .size(28.dp)
                        .background(colorResource(R.color.k0)),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painter = painterResource(R.drawable.d2),
                        contentDescription = "",
                        modifier = Modifier
                            .size(24.dp)
                            .clickable {
                                val intent = Intent(requireActivity(), CloudPlanSettingActivity::class.java)
                                intent.putExtra(
                                    "CloudStorageOrderInfo",
                                    CloudStorageOrderInfo.getTittle(order, storageOrder.relDids)
                                )
                                planSettingLauncher.launch(intent)
                            },
                        tint = colorResource(R.color.T)
                    )
                }
            }
            // Devices with an empty did are skipped. A row is drawn when the camera is not in
            // deviceCache, or when its isVaild() returns true.
            for (i in 0 until order.devices.size) {
                val did = order.devices[i].did
                if (!TextUtils.isEmpty(did)) {
                    val camera = MainApplication.getInstance().deviceCache.get(did)
                    if (camera == null || camera.isVaild()) {
                        // The thumbnail prefers this local realtime picture. If the file is
                        // missing it uses camera.snapshotUrl, and if there is no URL either it
                        // uses the placeholder drawable.
                        val file = File(MainApplication.assetLoader.getRealTimePictureDir(did) + "realtime_picture.jpg")
                        Row(
                            modifier = Modifier
                                .padding(horizontal = 12.dp, vertical = 12.dp)
                                .height(68.dp)
                                .fillMaxWidth()
                                .clickable {
                                    // For status "3", a row tap opens cloud replay, or shows a
                                    // toast when the camera is not cached. For other statuses it
                                    // opens GuardianProjectSetActivity, except for a cached camera
                                    // with refreshStatus 0, which only shows a snackbar. An
                                    // uncached camera still opens the setup screen with its did.
                                    if (order.status == "3") {
                                        if (camera == null) {
                                            ToastUtil.showShortToast(R.string.Jc)
                                        } else {
                                            AIReplayActivity.launch(requireActivity(), camera.deviceId, null, CloudRecordLoader.TYPE_CLOUD)
                                        }
                                    } else if (camera == null) {
                                        val intent = Intent(requireActivity(), GuardianProjectSetActivity::class.java)
                                        intent.putExtra("deviceId", did)
                                        intent.putExtra("CloudStorageOrder", order)
                                        guardianSetLauncher.launch(intent)
                                    } else if (camera.refreshStatus == 0) {
                                        ToastUtil.showSnackbar(requireView(), R.string.l8)
                                    } else {
                                        val intent = Intent(requireActivity(), GuardianProjectSetActivity::class.java)
                                        intent.putExtra("deviceId", did)
                                        intent.putExtra("CloudStorageOrder", order)
                                        guardianSetLauncher.launch(intent)
                                    }
                                },
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The thumbnail has its own clickable, so taps there go to this
                            // handler instead of the row's. It opens replay for any order status
                            // when the camera is cached.
                            Box(
                                modifier = Modifier.clickable {
                                    if (camera == null) {
                                        ToastUtil.showShortToast(R.string.Jc)
                                    } else {
                                        AIReplayActivity.launch(requireActivity(), camera.deviceId, null, CloudRecordLoader.TYPE_CLOUD)
                                    }
                                },
                                contentAlignment = Alignment.Center
                            ) {
                                val painter = if (file.exists()) {
                                    rememberAsyncImagePainter(
                                        ImageRequest.Builder(LocalContext.current)
                                            .data(file)
                                            .placeholder(R.drawable.y1)
                                            .build()
                                    )
                                } else if (camera != null && !TextUtils.isEmpty(camera.snapshotUrl)) {
                                    rememberAsyncImagePainter(
                                        ImageRequest.Builder(LocalContext.current)
                                            .data(camera.snapshotUrl)
                                            .placeholder(R.drawable.y1)
                                            .build()
                                    )
                                } else {
                                    painterResource(R.drawable.y1)
                                }
                                Image(
                                    painter = painter,
                                    contentDescription = "",
                                    modifier = Modifier
                                        .width(106.dp)
                                        .height(60.dp),
                                    contentScale = ContentScale.FillWidth
                                )
                                Icon(
                                    painter = painterResource(R.drawable.d6),
                                    contentDescription = "",
                                    modifier = Modifier.size(24.dp),
                                    tint = colorResource(R.color.E)
                                )
                            }
                            Column(
                                modifier = Modifier
                                    .width(0.dp)
                                    .weight(1f)
                                    .fillMaxHeight()
                                    .padding(horizontal = 8.dp),
                                verticalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterVertically)
                            ) {
                                Text(
                                    text = if (camera != null) DeviceInfoDictionary.getNameByDevice(camera) else did,
                                    modifier = Modifier,
                                    color = colorResource(R.color.N),
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Bold
                                )
                                // For status "3" the text is u5 whether or not the camera is
                                // cached. Otherwise a cached camera shows u8 in two cases: it is a
                                // battery camera without new-storage support whose action detect
                                // enable is "1", or its cloud storage enable is "1". All remaining
                                // cases show h6.
                                val statusText = if (camera != null) {
                                    if (order.status == "3") {
                                        stringResource(R.string.u5)
                                    } else {
                                        val actionDetectConfig: ActionDetectBean? = camera.actionDetectConfig
                                        if (camera.isBatteryCamera() && !camera.capability.isSupportNewStorage()
                                            && actionDetectConfig != null
                                            && TextUtils.equals(actionDetectConfig.enable, "1")
                                        ) {
                                            stringResource(R.string.u8)
                                        } else {
                                            val cloudStorConfig: CloudStorBean? = camera.cloudStorConfig
                                            if (cloudStorConfig != null && TextUtils.equals(cloudStorConfig.enable, "1")) {
                                                stringResource(R.string.u8)
                                            } else {
                                                stringResource(R.string.h6)
                                            }
                                        }
                                    }
                                } else {
                                    if (order.status == "3") {
                                        stringResource(R.string.u5)
                                    } else {
                                        stringResource(R.string.h6)
                                    }
                                }
                                Text(
                                    text = statusText,
                                    modifier = Modifier,
                                    color = colorResource(R.color.T),
                                    fontSize = 12.sp
                                )
                            }
                            Icon(
                                painter = painterResource(R.drawable.M3),
                                contentDescription = "",
                                modifier = Modifier.size(24.dp),
                                tint = colorResource(R.color.T)
                            )
                        }
                        // Drawn after every shown device row, but only while the order has free
                        // slots. Example: limit "4" with two devices gives two dividers followed
                        // by the add row. limitDevices must parse as an integer.
                        if (order.devices.size < order.limitDevices.toInt()) {
                            HorizontalDivider(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 16.dp),
                                thickness = 0.5.dp,
                                color = colorResource(R.color.S)
                            )
                        }
                    }
                }
            }
            // The add row appears only while devices.size is below the limit and the status is not
            // "3".
            if (order.devices.size < order.limitDevices.toInt() && order.status != "3") {
                Row(
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 12.dp)
                        .height(68.dp)
                        .fillMaxWidth()
                        .clickable {
                            addDeviceToOrder(order)
                        },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(
                        modifier = Modifier
                            .width(106.dp)
                            .height(60.dp)
                            .border(1.dp, colorResource(R.color.S))
                            .onGloballyPositioned { coordinates ->
                                if (rootBounds == null) {
                                    // Only the first measured placeholder is recorded. With
                                    // several orders that have free slots, the guide points at
                                    // whichever add box is positioned first, and later layouts do
                                    // not move it.
                                    rootBounds = coordinates.boundsInRoot()
                                }
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.t),
                            contentDescription = "",
                            modifier = Modifier.size(24.dp),
                            tint = colorResource(R.color.N)
                        )
                    }
                    Column(
                        modifier = Modifier
                            .width(0.dp)
                            .weight(1f)
                            .fillMaxHeight()
                            .padding(start = 12.dp),
                        verticalArrangement = Arrangement.Center
                    ) {
                        Text(
                            text = stringResource(R.string.H3),
                            modifier = Modifier,
                            color = colorResource(R.color.N),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }
        }
    }

    /**
     * 剩余天数文案, 格式为 "文案_天数"
     */
    fun getRemainingText(info: CloudStorageOrderBean.CloudStorageOrder): String {
        // Integer division by 86400000 ms per day truncates. Example: validTsEnd 2.5 days ahead
        // gives 2, and an end already passed gives a negative value that the next check turns into
        // 0.
        var days = (info.validTsEnd - System.currentTimeMillis()) / 86400000L
        var trialDays = 0L
        if (days < 0L) {
            days = 0L
        }
        val isTrial = info.trialPeriod.equals("1")
        val isPrepay = TextUtils.equals(info.product.buyMode, "prepay")
        val text: String
        // Non-prepay trials count toward validTsStart plus trialDays days. Example: start 10 days
        // ago with trialDays "7" ends 3 days in the past, so trialDays stays 0. With an empty
        // trialDays, the days left until validTsEnd are used. A trialDays value that is not
        // numeric throws NumberFormatException.
        if (isTrial && !isPrepay) {
            if (!TextUtils.isEmpty(info.trialDays)) {
                val trialLength = info.trialDays.toInt()
                if (trialLength > 0) {
                    val calendar = Calendar.getInstance()
                    calendar.timeInMillis = info.validTsStart
                    calendar.add(Calendar.DAY_OF_MONTH, trialLength)
                    days = (calendar.timeInMillis - System.currentTimeMillis()) / 86400000L
                    if (days >= 0L) {
                        trialDays = days
                    }
                }
            } else {
                trialDays = days
            }
            text = String.format(getString(R.string.R4), trialDays)
            // days is replaced so the highlighted suffix matches the number shown in the trial
            // text.
            days = trialDays
        } else if (TextUtils.equals(info.status, "2")) {
            text = String.format(getString(R.string.s5), days)
        } else if (TextUtils.equals(info.status, "1")) {
            text = if (!isPrepay && !chinaAccount) {
                String.format(getString(R.string.t5), days)
            } else {
                String.format(getString(R.string.s5), days)
            }
        } else {
            text = String.format(getString(R.string.t5), days)
        }
        // Joins the text and days with "_", the format BasePlanItem splits.
        return StringBuilder(text).append("_").append(days).toString()
    }

    fun getPlanBackgroundRes(level: String): Int {
        // Delegates the level-to-drawable mapping to SharedMethod.levelIconRes.
        return SharedMethod.levelIconRes(level)
    }

    fun getCycleDaysText(level: String, cycleDays: String): String {
        // Level "4" uses its own cycle text; every other level shares o6.
        if (level == "4") {
            return String.format(getString(R.string.a6), cycleDays)
        }
        return String.format(getString(R.string.o6), cycleDays)
    }

    fun getDeviceCountText(deviceNum: String, limitDevices: String): String {
        // Arguments go in the order current count, then limit, matching the two placeholders of
        // r5.
        return String.format(getString(R.string.r5), deviceNum, limitDevices)
    }

    fun getPlanTitleRes(level: String, limitDevices: String): Int {
        // The title depends on level, device limit and whether the account is a China account.
        return SharedMethod.levelTextRes(level, limitDevices, chinaAccount)
    }


    /**
     * The view is built with the fragment's context; the ctx argument from AndroidView is not
     * used. It repeats without end while the overlay stays in the composition.
     */
    private fun createGuideAnimation(fragment: CloudNewFragment, ctx: Context) =
        LottieAnimationView(fragment.requireContext()).apply {
            setAnimation("guide_cloud_add.json")
            repeatCount = ValueAnimator.INFINITE
            playAnimation()
        }

    fun handleDeviceRefresh(deviceId: String?) {
        // A null or empty id always refreshes, and a concrete id refreshes only if a displayed
        // order contains it. For example, onGuardianSetResult posts DeviceRefreshEvent(null),
        // which reaches this fragment and bumps refreshCount.
        if (!deviceId.isNullOrEmpty() && !containsDevice(deviceId)) {
            return
        }
        refreshCount += 1
    }



    fun containsDevice(deviceId: String): Boolean {
        // Early exit for an empty list.
        if (displayedOrders.isEmpty()) {
            return false
        }
        return displayedOrders.any { order -> order.devices.any { it.did == deviceId } }
    }


    /**
     * 添加设备给第一个订阅
     */
    private fun addDeviceToFirstOrder(fragment: CloudNewFragment) {
        // Indexes the first displayed order, the one whose empty device list made the guide
        // appear.
        fragment.addDeviceToOrder(fragment.displayedOrders[0])
    }

    fun addDeviceToOrder(order: CloudStorageOrderBean.CloudStorageOrder) {
        // The guide is hidden first, so tapping it dismisses the overlay even when the order turns
        // out to be full.
        showGuide = false
        val intent = Intent(requireActivity(), CloudAddDeviceActivity::class.java)
        val limitDevices = order.limitDevices.toInt()
        // Free slots are the limit minus current devices. Example: limit 2 with two devices gives
        // 0, so a toast with the limit is shown and nothing launches. Limit 4 with one device
        // passes 3 as "limitDevices".
        if( limitDevices- (order.devices?.size ?: 0)<=0){
            ToastUtil.showShortToast(  String.format(getString(R.string.X4),(limitDevices)))
            return
        }
        intent.putExtra("limitDevices", limitDevices- (order.devices?.size ?: 0))
        intent.putExtra("CloudStorageOrder", order)
        intent.putExtra("deviceType", 0)
        // All related dids from the loaded storageOrder are passed along with the order.
        intent.putStringArrayListExtra(
            "devices",
            ArrayList(storageOrder.relDids)
        )
        addDeviceLauncher.launch(intent)
    }


    /**
     * 添加设备返回结果处理
     */

    private fun onAddDeviceResult(result: ActivityResult) {
        // Every return reloads the model, including a cancel with no data. The rest runs only when
        // a "devices" list came back, and it assumes that list is non-empty, since dids[0] is
        // read.
        Logger.debug(tag, "add 返回了")

        val orderId = result.data?.getStringExtra("orderId")
        // getBooleanExtra defaults to true, so a result whose data lacks "isToSet" still continues
        // to setup; with no data at all it is null.
        val isToSet = result.data?.getBooleanExtra("isToSet", true)
        val dids = result.data?.getStringArrayListExtra("devices")
        homeModel.refresh()
        if (dids != null) {
            if (orderId != null) {
                val orderBean = displayedOrders.firstOrNull { it._id == orderId }
                if (orderBean != null) {
                    // The matching order is replaced by a deep copy at the same index so its keyed
                    // card recomposes before the reload finishes.
                    val newOrder = orderBean.deepCopy() as? CloudStorageOrderBean.CloudStorageOrder
                    if (newOrder != null) {
                        val pos = displayedOrders.indexOf(orderBean)
                        displayedOrders.removeAt(pos)
                        displayedOrders.add(pos, newOrder)
                    }
                }
            }

            // Setup continues only for a camera found in deviceCache whose refreshStatus is 2;
            // other cases stop with a toast.
            val camera = MainApplication.getInstance().deviceCache.get(dids[0])
            if (camera == null) {
                ToastUtil.showShortToast(R.string.f7)
                return
            } else if (camera.refreshStatus != 2) {
                ToastUtil.showShortToast(R.string.l8)
                return
            }
            if (isToSet == true) {
                val intent = Intent(requireActivity(), GuardianProjectSetActivity::class.java)
                intent.putExtra("deviceId", dids[0])
                intent.putExtra("isAdd", true)
                // Passes the order matching orderId after the swap, so the setup screen receives
                // the copied object; it is null when no orderId came back.
                intent.putExtra(
                    "CloudStorageOrder",
                    displayedOrders.firstOrNull { it._id == orderId } as Serializable?
                )
                guardianSetLauncher.launch(intent)
            }

        }
    }

    val guardianSetLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onGuardianSetResult(result)
    }

    private fun onGuardianSetResult(result: ActivityResult) {
        Logger.debug(tag, "从set 返回了")
        val data = result.data
        // Result code 10 detaches deviceId. It is removed from storageOrder.relDids, the cached
        // camera's protectionPlan is cleared, and a copy of the order without that device replaces
        // it at the same index. Then the model reloads and DeviceRefreshEvent(null) is posted,
        // which also reaches this fragment's own onDeviceRefresh.
        if (result.resultCode == 10) {
            val deviceId = data?.getStringExtra("deviceId")
            val orderId = data?.getStringExtra("orderId")
            storageOrder.relDids.remove(deviceId)
            val camera = MainApplication.getInstance().deviceCache.get(deviceId)
            camera?.protectionPlan = null
            val order = displayedOrders.firstOrNull { it._id == orderId }
            if (order != null) {
                val newOrder = order.deepCopy() as? CloudStorageOrderBean.CloudStorageOrder
                if (newOrder != null) {
                    newOrder.devices?.removeAll { it.did == deviceId }
                    val pos = displayedOrders.indexOf(order)
                    displayedOrders.removeAt(pos)
                    displayedOrders.add(pos, newOrder)
                }
            }

            this.homeModel.refresh()
            EventBus.getDefault().post(DeviceRefreshEvent(null))
        } else if (result.resultCode == 11) {
            // only update current order
            val orderId = data?.getStringExtra("orderId")
            // For result code 11 the order is only swapped for an identical deep copy, which makes
            // its keyed item recompose without changing any data.
            val order = displayedOrders.firstOrNull { it._id == orderId }

            if (order != null) {
                val newOrder = order.deepCopy() as CloudStorageOrderBean.CloudStorageOrder
                val pos = displayedOrders.indexOf(order)
                displayedOrders.removeAt(pos)
                displayedOrders.add(pos, newOrder)
            }
        }
    }

    fun showCloudPageMessages() {
        // Records a page view for MsgScene.CLOUD_PAGE. onResume and onHiddenChanged call this only
        // while the fragment is visible.
        ShareStatistics.trackPage(
            MsgScene.CLOUD_PAGE,
            requireActivity(), null, null
        )
    }


    val planSettingLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onPlanSettingResult(result)
    }

    private fun onPlanSettingResult(result: ActivityResult) {
        val data = result.data
        // A result without data changes nothing. Otherwise the returned CloudStorageOrderInfo is
        // used directly as an order and replaces the displayed order with the same _id at its
        // index; an unknown id is ignored.
        if (data != null) {
            val cloudStorageOrderInfo =
                data.getSerializableExtra("CloudStorageOrderInfo") as CloudStorageOrderInfo
            val orderBean: CloudStorageOrderBean.CloudStorageOrder = cloudStorageOrderInfo

            val order = displayedOrders.firstOrNull { it._id == orderBean._id }
            if (order != null) {
                val pos = displayedOrders.indexOf(order)
                displayedOrders.removeAt(pos)
                displayedOrders.add(
                    pos,
                    orderBean
                )
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloudSync(event: NotifyEvent) {
        Logger.debug("", "收到重新加载web url的事件:" + event.type)
        if (event.type == 1) {
            reloadCount += 1
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceRefresh(event: DeviceRefreshEvent) {
        handleDeviceRefresh(event.deviceId)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        this.hidden = hidden
        // Tracks a page view each time the fragment becomes visible through show/hide, which
        // onResume alone would not catch.
        if (!hidden) {
            showCloudPageMessages()
        }
    }

    override fun onResume() {
        super.onResume()
        // Covers returning to the foreground while visible; a hidden fragment is skipped.
        if (!hidden) {
            showCloudPageMessages()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The store service is looked up once here, before observation starts, so clicks reading
        // storeService find it set.
        super.onViewCreated(view, savedInstanceState)
        //通过组件框架获取
        storeService =
            AjcServiceLoader.load(IStoreService::class.java)

        // Resetting the flag makes the first loading state after a new view count as a transition
        // in updateLoadingFlag, so refreshCount is bumped again.
        lastLoadingFlag = false

        //observer order状态
        observeOrderState()
    }

}
