/*
 * Runs the add-device pairing flow in one activity that hosts a navigation graph whose start
 * screen is picked from launch extras. The companion helpers pack device id, pair way, pair type
 * and an EntryScenario name into the intent. initData reads them into the shared PairDeviceModel,
 * computes startDestinationId, inflates the graph, binds the title and installs back handling, in
 * that order. A destination listener keeps the toolbar, the leftImgVisible flag that gates back
 * presses, and the network connection in step with the current screen. setupPairingUi starts a
 * NetworkConnection whose outcome reaches the view model as posted events.
 */
package net.jalvinex.wansviewplus.main.device.add

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import java.util.Locale
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.main.device.add.config.PairConfigItem
import net.jalvinex.wansviewplus.main.device.add.config.PairConfigList
import net.jalvinex.wansviewplus.main.home.HomeActivity
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary
import net.jalvinex.wansviewplus.databinding.ActivityAddDeviceNavigationBinding
import net.jalvinex.wansviewplus.main.device.network.ConnectionListener
import net.jalvinex.wansviewplus.common.event.DeviceBindSuccessEvent
import org.greenrobot.eventbus.EventBus
import net.jalvinex.wansviewplus.support.tools.Logger
import net.jalvinex.wansviewplus.main.device.network.NetworkConnection
import net.jalvinex.wansviewplus.main.device.add.model.PairDeviceModel

class AddDeviceNavigationActivity : BaseTittleActivity() {

    /**
     * Bound in initView from the inflated content view, so it must be set before setupNavGraph or
     * the back and destroy handlers read it.
     */
    private lateinit var binding: ActivityAddDeviceNavigationBinding
    private val viewModel: PairDeviceModel by viewModels()

    private var isTest = false
    private var startId = 0
    private var startDestinationId: Int = 0
    /**
     * Falls back to NEW_PAIR when the extra is missing or not a valid enum name.
     */
    private var entryScenario: EntryScenario = EntryScenario.NEW_PAIR
    /**
     * When false, the back-press callback swallows the press, so back does nothing on those
     * screens.
     */
    private var leftImgVisible: Boolean = true
    /**
     * Holds -1 until the first destination change; the listener compares against it to know the
     * previous screen.
     */
    private var currentDestinationId: Int = -1

    private var wifiSsidGetCallback: ResultHandler? = null
    /**
     * Cleared by the destination listener when it leaves the root screens, so setupPairingCallback
     * then builds a fresh NetworkConnection.
     */
    private var pairingHelper: NetworkConnection? = null

    /**
     * Registered while the activity is constructed, as the Activity Result API needs. Each result
     * goes only to the handler set last; if none is set, the result is dropped.
     */
    private val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        wifiSsidGetCallback?.onResult(result)
    }

    /**
     * Only one handler is kept, so a later registration replaces an earlier one before the shared
     * launcher is returned.
     */
    fun registerWifiSsidCallback(callback: ResultHandler): ActivityResultLauncher<Intent> {
        wifiSsidGetCallback = callback
        return activityResultLauncher
    }

    fun setupNavGraph() {
        val navHostFragment = supportFragmentManager.findFragmentById(binding.navAddFragment.id) as NavHostFragment
        val navController = navHostFragment.navController
        val graph = navController.navInflater.inflate(R.navigation.a)
        // startDestinationId must already be computed by readIntentExtras, which is why initData
        // calls that first.
        graph.setStartDestination(startDestinationId)
        navController.setGraph(graph, null)
        navController.addOnDestinationChangedListener { controller, destination, _ ->
            val rootScreens = setOf(R.id.Hq, R.id.Mn, R.id.z3, R.id.u4, R.id.Ln, R.id.LC)
            val isRootScreen = rootScreens.contains(destination.id)

            // On any screen outside this set, the live connection is stopped and released and pair
            // state is reset, so a connection survives only across these screens.
            if (!isRootScreen) {
                viewModel.networkConnection?.stop()
                viewModel.networkConnection?.release()
                viewModel.resetPairState()
                pairingHelper = null
            }

            val previousId = currentDestinationId
            if (destination.id == R.id.M6) {
                toolbar.setRightImg(R.drawable.c0, 0)
                // The label is used as a format pattern with "7" as its argument; other screens
                // show the label unchanged.
                val label = destination.label.toString().format("7")
                viewModel.pairTitle.postValue(label)
            } else {
                toolbar.setRightImg(0, View.GONE)
                viewModel.pairTitle.postValue(destination.label.toString())
            }

            currentDestinationId = destination.id

            // On these screens, and on M6, the left icon is removed and back presses are ignored.
            val requiresHomeLeave = setOf(R.id.JC, R.id.y3, R.id.In, R.id.Ln, R.id.Jn, R.id.LC)
            when {
                destination.id in requiresHomeLeave -> {
                    toolbar.setLeftImg(0)
                    leftImgVisible = false
                }

                destination.id == R.id.h5 -> {
                    // Back button stays as it was unless already paired
                    if (viewModel.isPaired()) {
                        toolbar.setLeftImg(0)
                        leftImgVisible = false
                    }
                }

                destination.id == R.id.M6 -> {
                    toolbar.setLeftImg(0)
                    leftImgVisible = false
                }

                destination.id == R.id.i5 -> {
                    toolbar.setLeftImg(R.drawable.D)
                    leftImgVisible = true
                    // Arriving at i5 directly from JC pops back to the graph's start destination,
                    // keeping it (inclusive = false), so JC's screens do not remain on the back
                    // stack.
                    if (previousId == R.id.JC) {
                        // Return to the graph's start destination
                        val popped = controller.popBackStack(
                            controller.graph.startDestinationId, false
                        )
                        Logger.log("Navigation", "Pop back stack result: $popped")
                    }
                }

                else -> {
                    toolbar.setLeftImg(R.drawable.D)
                    leftImgVisible = true
                }
            }
        }
    }


    /**
     * Copies launch extras into the view model, then derives the start destination. The field
     * writes run in order: later rules override earlier ones.
     */
    fun readIntentExtras() {
        viewModel.deviceId = intent.getStringExtra("deviceId") ?: ""
        val pairWay = intent.getStringExtra("pairWay") ?: ""
        // An empty value or the literal text "null" both become "wifi".
        if (pairWay.isNotEmpty() && pairWay != "null") {
            viewModel.pairWay = pairWay
        } else {
            viewModel.pairWay = "wifi"
        }
        viewModel.deviceType = intent.getIntExtra("deviceType", 1)
        viewModel.isBind = intent.getBooleanExtra("isBind", true)
        viewModel.isChildPair = intent.getBooleanExtra("isChildPair", false)
        viewModel.masterDeviceId = intent.getStringExtra("masterDeviceId") ?: ""
        // The fast-pair check runs after deviceType, isBind, isChildPair and masterDeviceId are
        // set, and overrides the pair way chosen above.
        if (viewModel.isFastPair()) {
            viewModel.pairWay = "fast"
        }

        // 1 sets only the ethernet flag and 2 only the Wi-Fi flag. 3, which startRingChime passes,
        // sets isRingChime. Any other value clears both config flags, and the view model keeps its
        // own defaults for the rest.
        when (intent.getIntExtra("pairType", PAIR_TYPE_DEFAULT)) {
            PAIR_TYPE_FIRST -> viewModel.isEthConfig = true
            PAIR_TYPE_SECOND -> viewModel.isWifiConfig = true
            3 -> viewModel.isRingChime = true
            else -> {
                viewModel.isWifiConfig = false
                viewModel.isEthConfig = false
            }
        }

        viewModel.wifiType = intent.getIntExtra("wifiType", 0)
        viewModel.encryptionType = intent.getIntExtra("encryptionType", 0)

        isTest = intent.getBooleanExtra("isTest", false)
        startId = intent.getIntExtra("startId", 0)
        // In test mode the raw extra replaces the normalized value and the "fast" override, with
        // "wifi" only when the extra is absent.
        if (isTest) {
            viewModel.pairWay = intent.getStringExtra("pairWay") ?: "wifi"
        }

        // Read scenario enum
        entryScenario = try {
            // valueOf throws for an empty or unknown name; the catch turns that into NEW_PAIR.
            val scenarioName = intent.getStringExtra("entryScenario") ?: ""
            EntryScenario.valueOf(scenarioName)
        } catch (_: Throwable) {
            EntryScenario.NEW_PAIR
        }

        val additionalTypeList = PairConfigList()
        additionalTypeList.load(viewModel.getAddType())
        viewModel.setPairConfigList(additionalTypeList)

        // Finds the first config item whose type equals the add type. The selection is made only
        // when that item's name is an empty string; a null name gives null, which is not equal to
        // 0, so it is skipped.
        val typeInfo = additionalTypeList.items.firstOrNull {
            val type = viewModel.getAddType()
            it.getType() == type
        }
        if (typeInfo != null) {
            if (typeInfo.getName()?.length == 0) {
                viewModel.setSelectedAddType(viewModel.getAddType())
            }
        }

        // Runs last because it reads entryScenario, startId and the config flags set above.
        updateStartDestination()
    }

    /**
     * The order matters: extras decide the start destination, the graph needs it, and the title
     * observer and back handler act on the graph's screens.
     */
    override fun initData() {
        super.initData()
        readIntentExtras()
        setupNavGraph()
        bindViewModel()
        initBackPressCallback()
    }


    /**
     * Reuses an existing helper, so repeated calls keep one listener. Both outcomes dismiss the
     * dialog keyed by TAG and post an event that the view model's observers act on.
     */
    fun setupPairingCallback() {
        if (pairingHelper == null) {
            pairingHelper = NetworkConnection(this).apply {
                setListener(object : ConnectionListener {
                    override fun onConnected() {
                        progressDialogManager.dismiss(TAG, 0)
                        viewModel.getNavigateEvent().postValue(true)
                    }

                    override fun onFailed() {
                        progressDialogManager.dismiss(TAG, 0)
                        viewModel.getFailedEvent().postValue(true)
                    }
                })
            }
        }
        // Assigned even when the helper is reused, so the view model always points at the helper
        // this activity holds.
        viewModel.networkConnection = pairingHelper
    }

    /**
     * The progress dialog is shown before connecting so either listener callback has a dialog to
     * dismiss.
     */
    fun setupPairingUi() {
        progressDialogManager.show(TAG, this)
        setupPairingCallback()
        pairingHelper?.connect(viewModel.deviceId)
    }

    private fun bindViewModel() {
        toolbar.setLeftImg(R.drawable.D)
        val titleUi = Observer { value: String? -> setTitle(value) }
        viewModel.pairTitle.observe(this, titleUi)
    }

    private fun initBackPressCallback() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Screens that removed the left icon make back a no-op rather than leaving the
                // flow.
                if (!leftImgVisible) return
                val controller = findNavController(binding.navAddFragment.id)

                // Navigate up in current graph; if at graph root, finish activity
                val navigatedUp = controller.navigateUp()
                // navigateUp returns false at the graph's start destination, so back there closes
                // the activity.
                if (!navigatedUp) {
                    finish()
                }
            }
        })
    }

    override fun onClickView(v: View?) {
        super.onClickView(v)
        when (v?.id) {
            R.id.B6 -> {
                // The right image is only set on M6; the click posts the bind-success event and
                // opens the home screen only there.
                if (currentDestinationId == R.id.M6) {
                    EventBus.getDefault().post(DeviceBindSuccessEvent(viewModel.deviceId))
                    HomeActivity.start(this, -1)
                }
            }
        }
    }

    private fun setTitle(title: String?) {
        toolbar.setTittle(title)
    }

    /**
     * Picks by priority: the first supported method wins. For example, a device that supports
     * Wi-Fi and Bluetooth but not QR starts at i5. With no capability it also falls back to i5.
     */
    fun resolveStartDestinationId(): Int {
        return when {
            viewModel.getPairCapability().supportsQrPair() -> {
                R.id.Jq
            }

            viewModel.getPairCapability().supportsWifiPair() -> {
                R.id.i5
            }

            viewModel.getPairCapability().supportsApPair() -> {
                R.id.B3
            }

            viewModel.getPairCapability().supportsBluetoothPair() -> {
                R.id.K4
            }

            viewModel.getPairCapability().supportsChildPair() -> {
                R.id.C3
            }

            else -> {
                R.id.i5
            }
        }
    }

    /**
     * Scenario decides first. RING_CHIME and CHILD_PAIR have fixed starts. NEW_PAIR and
     * NETWORK_CONFIG share the rule chain below, where network reset and the config flags come
     * before child and gateway checks.
     */
    fun updateStartDestination() {
        startDestinationId = when (entryScenario) {
            EntryScenario.RING_CHIME -> {
                R.id.h5
            }

            EntryScenario.CHILD_PAIR -> {
                R.id.C3
            }

            EntryScenario.TEST -> {
                // A test launch with startId 0, the launch default, uses i5; any other value is
                // used as the destination id directly.
                if (startId == 0) R.id.i5 else startId
            }

            EntryScenario.NEW_PAIR,
            EntryScenario.NETWORK_CONFIG -> {
                when {
                    viewModel.isNetworkReset() -> R.id.KC
                    else -> {
                        when {
                            viewModel.isEthConfig || viewModel.isWifiConfig -> R.id.KC
                            // Child and gateway screens apply only to devices not yet paired;
                            // paired ones fall through to resolveStartDestinationId.
                            viewModel.isChildPair && !viewModel.isPaired() -> R.id.C3
                            viewModel.isGatewayPair() && !viewModel.isPaired() -> R.id.x3
                            else -> resolveStartDestinationId()
                        }
                    }
                }
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // A configuration change keeps the view model, so the connection and pair state are left
        // running.
        if (isChangingConfigurations) return
        viewModel.setDestroyed(true)

        // If the nav controller cannot be found, the id is null, which is not in keepAlive, so the
        // connection is torn down.
        val currentFragmentId = try {
            findNavController(binding.navAddFragment.id).currentDestination?.id
        } catch (_: Exception) {
            null
        }

        // Leaving the activity on Ln or LC keeps the connection and pair state alive; on every
        // other screen they are released as in the destination listener.
        val keepAlive = setOf(R.id.Ln, R.id.LC)
        if (currentFragmentId !in keepAlive) {
            viewModel.networkConnection?.stop()
            viewModel.networkConnection?.release()
            viewModel.resetPairState()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_add_device_navigation
    }

    override fun initView() {
        super.initView()
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        binding = ActivityAddDeviceNavigationBinding.bind(contentView)
    }

    override fun hasTittle(): Boolean {
        return true
    }

    companion object {
        /**
         * Pair type codes written to the "pairType" extra; readIntentExtras also treats 3 as the
         * ring-chime case.
         */
        private val PAIR_TYPE_DEFAULT = 0
        private val PAIR_TYPE_FIRST = 1
        private val PAIR_TYPE_SECOND = 2

        enum class EntryScenario { 
            NEW_PAIR, 
            NETWORK_CONFIG, 
            RING_CHIME, 
            CHILD_PAIR, 
            TEST 
        }
        
        /**
         * Every extra written here is read back by readIntentExtras under the same key. The
         * scenario travels as its enum name so valueOf can restore it.
         */
        fun launch(
            context: Context,
            devId: String,
            devType: Int,
            isBind: Boolean,
            scenario: EntryScenario,
            masterId: String = "",
            pairType: Int = PAIR_TYPE_DEFAULT,
            payWay: String = "wifi",
            isChildPair: Boolean = false,
            wifiType: Int = 0,
            encryptionType: Int = 0,
            isTest: Boolean = false,
            startId: Int = 0
        ) {
            val intent = Intent(context, AddDeviceNavigationActivity::class.java)
            intent.putExtra("deviceId", devId)
            intent.putExtra("pairWay", payWay)
            intent.putExtra("deviceType", devType)
            intent.putExtra("isBind", isBind)
            intent.putExtra("isChildPair", isChildPair)
            intent.putExtra("masterDeviceId", masterId)
            intent.putExtra("pairType", pairType)
            intent.putExtra("wifiType", wifiType)
            intent.putExtra("encryptionType", encryptionType)
            intent.putExtra("isTest", isTest)
            intent.putExtra("startId", startId)
            intent.putExtra("entryScenario", scenario.name)
            context.startActivity(intent)
        }

        fun startNewPair(context: Context, devType: Int) {
            launch(context = context, devId = "", devType = devType, isBind = true, scenario = EntryScenario.NEW_PAIR)
        }

        fun startNewPairForDevice(context: Context, devId: String, devType: Int) {
            launch(context = context, devId = devId, devType = devType, isBind = true, scenario = EntryScenario.NEW_PAIR)
        }

        fun startChildPair(context: Context, master: Camera) {
            launch(
                context = context,
                devId = "",
                devType = DeviceInfoDictionary.getAddDeviceType(master),
                isBind = false,
                scenario = EntryScenario.CHILD_PAIR,
                masterId = master.deviceId,
                isChildPair = true
            )
        }

        fun startNetworkConfig(context: Context, wifiSta: DeviceEntry, masterId: String = "", wifiPair: Boolean = false) {
            // The network type is read only for an online device and lowercased with Locale.ROOT;
            // an offline device yields null and so the default pair type.
            val pairWay = if (wifiSta.isOnline()) wifiSta.getNetworkType()?.lowercase(Locale.ROOT) else null
            val pairType = when {
                // For example, an online device reporting "ETH" with no Wi-Fi config and wifiPair
                // false gets 1, which sets isEthConfig and starts the flow at KC. A Wi-Fi device
                // gets 2 unless wifiPair is set.
                pairWay == "eth" -> if (!wifiPair && !wifiSta.hasWifiConfig()) PAIR_TYPE_FIRST else PAIR_TYPE_DEFAULT
                pairWay == "wifi" -> if (!wifiPair) PAIR_TYPE_SECOND else PAIR_TYPE_DEFAULT
                else -> PAIR_TYPE_DEFAULT
            }
            launch(
                context = context,
                devId = wifiSta.getDeviceId(),
                devType = DeviceInfoDictionary.getAddDeviceType(wifiSta.getDeviceId()),
                isBind = false,
                scenario = EntryScenario.NETWORK_CONFIG,
                masterId = masterId,
                pairType = pairType,
                isChildPair = wifiSta.isChildDevice()
            )
        }

        fun startTest(context: Context, devId: String, devType: Int, startId: Int) {
            launch(
                context = context,
                devId = devId,
                devType = devType,
                isBind = true,
                scenario = EntryScenario.TEST,
                isTest = true,
                startId = startId
            )
        }

        fun startBluetoothPair(context: Context, devId: String, devType: Int, wifiType: Int, encryptionType: Int) {
            launch(
                context = context,
                devId = devId,
                devType = devType,
                isBind = true,
                scenario = EntryScenario.NEW_PAIR,
                payWay = "bluetooth",
                wifiType = wifiType,
                encryptionType = encryptionType
            )
        }

        fun startRingChime(context: Context, devId: String) {
            launch(
                context = context,
                devId = devId,
                devType = DeviceInfoDictionary.getAddDeviceType(devId),
                isBind = false,
                scenario = EntryScenario.RING_CHIME,
                pairType = 3
            )
        }
        
        // Getter methods for pair type constants
        fun getPairTypeFirst(): Int = PAIR_TYPE_FIRST
        fun getPairTypeSecond(): Int = PAIR_TYPE_SECOND
        fun getDefaultPairType(): Int = PAIR_TYPE_DEFAULT

        /** Opens the flow for an add type picked from the add-device list. */
        fun start(context: Context, info: DeviceInfoDictionary.AddDeviceInfoDataBean) {
            startNewPair(context, info.type)
        }

        /** Opens the flow for a device read from its QR code; an unknown model keeps the default add type. */
        fun start(context: Context, devId: String, item: PairConfigItem?) {
            // With no matching config item, device type 1 is used, the same default
            // readIntentExtras applies when the extra is absent.
            if (item == null) {
                launch(context = context, devId = devId, devType = 1, isBind = true, scenario = EntryScenario.NEW_PAIR)
            } else {
                startNewPairForDevice(context, devId, item.getType())
            }
        }
    }
}
