/*
 * Runs the last screen of adding a device: it shows a result panel, pre-fills an editable device
 * name, plays a brand-specific tone and offers tap-to-fill name tags. When the view model holds a
 * device id, every action button runs saveAlias, which starts a callback chain. The chain renames
 * the device on its gateway and then on the server, optionally upserts cloud storage and posts
 * EventBus events, waits for data sync, pushes a time zone to the device, and ends in
 * navigateAfterBind, which picks the next destination. The camera field is looked up from the
 * application device cache in onViewCreated and is read throughout that chain. pendingNavigation,
 * set by the button handlers, steers the last routing branch.
 */
package net.jalvinex.wansviewplus.main.device.add.fragment
import net.jalvinex.wansviewplus.util.DensityUtils

import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.jalvinex.network2.model.bean.FreeClaims
import net.jalvinex.network2.model.bean.PushSetList
import net.jalvinex.network2.model.bean.PushSettingBean
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.device.add.fragment.base.NavBaseFragment
import net.jalvinex.wansviewplus.main.home.HomeActivity
import net.jalvinex.wansviewplus.main.test.DiagnosedActivity
import net.jalvinex.wansviewplus.support.core.api.AlertApiUnit
import net.jalvinex.wansviewplus.support.core.api.CloudStorageApi
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.customview.FlowLayout
import net.jalvinex.wansviewplus.support.objectbox.TzDistrictEntity
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import net.jalvinex.wansviewplus.support.utils.brimelio.BrimeLioManager
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import net.jalvinex.wansviewplus.common.event.CloudStorageBindEvent
import net.jalvinex.wansviewplus.main.device.add.model.DataSyncManager
import net.jalvinex.wansviewplus.common.event.DeviceRefreshEvent
import net.jalvinex.wansviewplus.databinding.FragmentDeviceSuccessBinding
import net.jalvinex.wansviewplus.support.core.api.ApiConfig
import org.greenrobot.eventbus.EventBus
import net.jalvinex.wansviewplus.main.device.add.model.FreeClaimStore
import net.jalvinex.wansviewplus.support.tools.Logger
import net.jalvinex.wansviewplus.util.ToastUtil
import net.jalvinex.wansviewplus.support.tools.account.timezone.TimeZoneFormatter
import net.jalvinex.wansviewplus.util.gone
import net.jalvinex.wansviewplus.util.visible
import java.util.Locale

class DeviceSuccessFragment : NavBaseFragment() {
    /**
     * Tag texts shown in flLayout; the click listener reads labels[pos], so the list order must
     * match the order the views are added in initLabels.
     */
    private val labels = mutableListOf<String>()

    /**
     * Stays null when the view model has no device id or the cache has no entry for it, so most
     * uses go through safe calls.
     */
    private var camera: Camera? = null
    /**
     * Set to true only by onNextClick and cleared by onSkipClick; only the sub-device branch of
     * navigateAfterBind reads it.
     */
    private var pendingNavigation = false
    /**
     * Holds the current tone player so it can be released before a new tone starts and when the
     * fragment detaches.
     */
    private var mediaPlayer: MediaPlayer? = null
    private lateinit var binding: FragmentDeviceSuccessBinding
    private lateinit var userApiUnit: UserApiUnit
    private lateinit var deviceApiUnit: DeviceApiUnit

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDeviceSuccessBinding.inflate(inflater)
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        // Frees the native player resources once the fragment leaves its activity.
        mediaPlayer?.release()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Picks one of three panels: a network reset shows the failure panel, a gateway pair with
        // child cameras shows the child success panel, and any other case shows the complete
        // button and the tag flow.
        if (viewModel.isNetworkReset()) {
            binding.btnComplete.visibility = View.GONE
            binding.llNetworkFail.visibility = View.VISIBLE
            binding.flLayout.visibility = View.GONE
        } else if (hasItems()) {
            binding.llChildSuccess.visible()
            binding.btnComplete.gone()
            binding.llNetworkFail.gone()
        } else {
            binding.btnComplete.visibility = View.VISIBLE
            binding.flLayout.visibility = View.VISIBLE
            binding.llNetworkFail.visibility = View.GONE
        }

        userApiUnit = UserApiUnit(context)
        deviceApiUnit = DeviceApiUnit(context)
        if (!TextUtils.isEmpty(viewModel.deviceId)) {
            camera = MainApplication.getInstance().deviceCache[viewModel.deviceId]
            val isEdit = ApiConfig.isAliasEditable()
            // With no stored alias, editable builds pre-fill the device id with the cursor at the
            // end, while other builds only hint it. The text then stays empty, so saveAlias falls
            // back to the id.
            if (camera?.aliasName.isNullOrEmpty()) {
                if (isEdit) {
                    binding.etName.setText(viewModel.deviceId)
                    binding.etName.setSelection(viewModel.deviceId.length)
                } else {
                    binding.etName.hint = viewModel.deviceId
                }
            } else {
                binding.etName.setText(camera?.aliasName)
                binding.etName.setSelection(camera?.aliasName?.length ?: 0)
            }
        }

        // An icon resource of 0 means the add-device info supplies no icon, so the default image
        // is used.
        if (viewModel.addDeviceInfo().getIconRes() != 0) {
            if (viewModel.isWifiOnline) {
                binding.ivSuccess.setImageResource(viewModel.addDeviceInfo().getIconRes())
            } else {
                binding.ivSuccess.setImageResource(viewModel.addDeviceInfo().getIconRes())
            }
        } else {
            binding.ivSuccess.setImageResource(R.mipmap.ic_device_default)
        }

        // The mode word comes from the device type or the gateway-pair flag, is lowercased, and is
        // inserted into the floating label format string.
        var mode = resources.getString(R.string.a).lowercase(Locale.getDefault())
        if (viewModel.deviceType == 103) {
            mode = resources.getString(R.string.A0).lowercase(Locale.getDefault())
        } else if (viewModel.deviceType == 104) {
            mode = resources.getString(R.string.E6).lowercase(Locale.getDefault())
        } else if (viewModel.isGatewayPair()) {
            mode = resources.getString(R.string.V0).lowercase(Locale.getDefault())
        }
        binding.etName.setMet_floatingLabelText(
            String.format(
                getString(R.string.i1),
                mode
            )
        )

        binding.etName.setFloatingLabelAlwaysShown(true)
        // The 32-character cap matches the limit that saveAlias enforces and that the second text
        // watcher reports.
        binding.etName.setMaxCharacters(32)

        playTone()
        initLabels()

        bindListeners()
    }

    private fun bindListeners() {
        binding.btnComplete.setOnClickListener {
            onSaveClick(it)
        }

        binding.btnSubPair.setOnClickListener {
            onNextClick(it)
        }

        binding.tvPairWithoutSub.setOnClickListener {
            onSkipClick(it)
        }

        binding.btnOk.setOnClickListener {
            onConfirmClick(it)
        }

        binding.btnDiagnose.setOnClickListener {
            onDiagnoseClick(it)
        }

        // On builds where the alias is editable, the complete button stays disabled while the name
        // field is empty.
        binding.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (ApiConfig.isAliasEditable()) {
                    binding.btnComplete.isEnabled = s.toString().isNotEmpty()
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Only marks the field with an error; the text is still accepted, and the save itself
            // is refused in saveAlias.
            override fun afterTextChanged(s: Editable?) {
                if ((s?.length ?: 0) > 32) {
                    binding.etName.error = getString(R.string.af)
                }
            }
        })
    }

    /**
     * Sets pendingNavigation before saving so that, at the end of the chain, navigateAfterBind may
     * take the sub-device route; with no device id it navigates there at once.
     */
    private fun onNextClick(view: View?) {
        pendingNavigation = true
        if (!TextUtils.isEmpty(viewModel.deviceId)) {
            saveAlias()
        } else {
            findNavController().navigate(R.id.X)
        }
    }

    /**
     * Leaves pendingNavigation as it is, so the routing depends on any earlier Next press.
     */
    private fun onSaveClick(view: View?) {
        if (!TextUtils.isEmpty(viewModel.deviceId)) {
            saveAlias()
        } else {
            navigateAfterBind()
        }
    }

    /**
     * Clears pendingNavigation so the chain ends on the normal path and never on the sub-device
     * route.
     */
    private fun onSkipClick(view: View?) {
        pendingNavigation = false
        if (!TextUtils.isEmpty(viewModel.deviceId)) {
            saveAlias()
        } else {
            navigateAfterBind()
        }
    }

    private fun onDiagnoseClick(view: View?) {
        DiagnosedActivity.start(
            context,
            5
        )
    }

    private fun onConfirmClick(view: View?) {
        if (!TextUtils.isEmpty(viewModel.deviceId)) {
            saveAlias()
        } else {
            navigateAfterBind()
        }
    }

    /**
     * Refuses names longer than 32 characters: a 33-character name sets the field error and sends
     * no request. An empty name is replaced by the device id. The progress dialog shown here is
     * dismissed only by a failure callback or at the end of updateTimeZone.
     */
    private fun saveAlias() {
        var name = binding.etName.text.toString()
        if (name.length > 32) {
            binding.etName.error = getString(R.string.af)
            return
        }
        if (name.isEmpty()) {
            name = viewModel.deviceId
        }
        val alias = name

        dialog.show(logTag, context)

        // The first step renames the device through its gateway URL; each later step runs only
        // after this call succeeds.
        deviceApiUnit.setDeviceName(
            camera?.gatewayUrl,
            viewModel.deviceId,
            alias,
            object : ApiCallback<Any> {
                override fun onFail(code: Int, message: String?) {
                    dialog.dismiss(logTag, 0)
                    ToastUtil.showShortToast(message)
                }

                override fun onSuccess(result: Any?) {
                    // The local cached camera takes the new alias as soon as the gateway accepts
                    // it, before the server update finishes.
                    camera?.aliasName = alias

                    // Updates the alias on the server. Its success starts the cloud check, the
                    // events, and finally syncData, which leads to the time zone step and
                    // navigation.
                    deviceApiUnit.updateAliasName(viewModel.deviceId, alias, object : ApiCallback<Any> {
                        override fun onFail(code: Int, message: String?) {
                            dialog.dismiss(logTag, 0)
                            ToastUtil.showShortToast(message)
                        }

                        override fun onSuccess(result: Any?) {
                            // This block runs whether the cloud upsert succeeded, failed or was
                            // skipped, because its Boolean argument is not read.
                            checkFree7Cloud {
                                // Online Wi-Fi devices get both the cloud-bind and the refresh
                                // event. Otherwise, devices needing cloud binding get only the
                                // bind event and all others get only the refresh event.
                                if (viewModel.isWifiOnline) {
                                    EventBus.getDefault().post(
                                        CloudStorageBindEvent(viewModel.deviceId)
                                    )
                                    EventBus.getDefault().post(DeviceRefreshEvent(viewModel.deviceId))
                                } else if (viewModel.needsCloudBind()) {
                                    EventBus.getDefault().post(
                                        CloudStorageBindEvent(viewModel.deviceId)
                                    )
                                } else {
                                    EventBus.getDefault().post(DeviceRefreshEvent(viewModel.deviceId))
                                }
                                syncData()
                            }
                        }
                    })

                    // Runs alongside updateAliasName without waiting for it; failures are dropped,
                    // and success refreshes push settings only when a cached camera exists.
                    userApiUnit.syncDevice(
                        "upsert",
                        viewModel.deviceId,
                        object : ApiCallback<Any> {
                            override fun onFail(code: Int, message: String?) {}

                            override fun onSuccess(result: Any?) {
                                if (camera != null) {
                                    loadPushSettings()
                                }
                            }
                        })
                }
            })
    }

    /**
     * If the data sync manager is running, waits for its result, success or not, before updating
     * the time zone. Otherwise it waits a fixed 6 seconds. Because that delay runs in
     * lifecycleScope, it is cancelled if the view lifecycle ends first, and then no time zone
     * update or navigation follows.
     */
    private fun syncData() {
        if (viewModel.dataSyncManager?.isRunning() == true) {
            viewModel.dataSyncManager?.sync(viewModel.deviceId, object :
                DataSyncManager.Listener {
                override fun onSyncResult(success: Boolean) {
                    Logger.debug(logTag, "\u5df2\u7ecf\u5b8c\u6210\u6570\u636e\u540c\u6b65===================")
                    updateTimeZone()
                }
            })
        } else {
            lifecycleScope.launch {
                Logger.debug(logTag, "\u5728\u6b64\u7b49\u5f856\u79d2\u4e2d===================")
                delay(6 * 1000.toLong())
                updateTimeZone()
            }
        }
    }

    private fun loadPushSettings() {
        // Takes a local non-null snapshot, so the request uses one consistent camera even if the
        // field changes.
        val camera = camera ?: return
        AlertApiUnit(MainApplication.getInstance()).getPushSettings(
            camera.emcUrl,
            camera.deviceId,
            camera.isShare,
            object : ApiCallback<Any> {
                override fun onFail(code: Int, message: String?) {
                }

                override fun onSuccess(result: Any?) {
                    handleSettings(result as PushSetList?)
                }
            })
    }

    /**
     * Only entries whose deviceId matches the camera are applied. A missing setting is replaced
     * with a new bean whose accept value is "1", and each match posts a refresh event.
     */
    private fun handleSettings(list: PushSetList?) {
        list?.settings?.forEach {
            if (it.deviceId == camera?.deviceId) {
                camera?.pushSetBean = it
                if (it.setting == null) {
                    camera?.pushSetBean?.setting =
                        PushSettingBean().apply { accept = "1" }
                }
                EventBus.getDefault().post(DeviceRefreshEvent(camera?.deviceId))
            }
        }
    }

    private fun initLabels() {
        // The list is cleared first, so a second call does not append duplicate texts to it.
        labels.clear()
        labels.add(getString(R.string.j1))
        labels.add(getString(R.string.k1))
        labels.add(getString(R.string.l1))
        labels.add(getString(R.string.m1))
        labels.add(getString(R.string.n1))
        labels.add(getString(R.string.o1))
        labels.add(getString(R.string.p1))
        labels.add(getString(R.string.q1))

        for (label in labels) {
            val labelView = TextView(context)
            labelView.text = label
            labelView.setBackgroundResource(R.color.o)
            labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
            context?.let {
                labelView.setTextColor(ContextCompat.getColor(it, R.color.m))
            }

            // Padding is given in dp and converted to pixels for setPadding.
            val paddingHorizontal = DensityUtils.dp2px(context, 16F)
            val paddingVertical = DensityUtils.dp2px(context, 6F)
            labelView.setPadding(
                paddingHorizontal, paddingVertical,
                paddingHorizontal, paddingVertical
            )
            binding.flLayout.addView(labelView)
        }

        // Tapping a tag replaces the name text and moves the cursor to the end; this also fires
        // the text watchers, which enable the complete button.
        binding.flLayout.childItemOnClick = object : FlowLayout.ChildItemClickListener {
            override fun onItemClick(pos: Int, view: View) {
                binding.etName.setText(labels[pos])
                binding.etName.setSelection(binding.etName.text?.length ?: 0)
            }
        }
    }

    /**
     * The brand checks run in order and the first match chooses the sound, with R.raw.b as the
     * fallback. MediaPlayer.create can return null, so start goes through a safe call, and any
     * exception is only printed.
     */
    private fun playTone() {
        try {
            mediaPlayer?.release()
            mediaPlayer = when {
                ApiConfig.isBrandOneBuild() -> {
                    MediaPlayer.create(context, R.raw.e)
                }
                ApiConfig.isBrandTwoBuild() -> {
                    MediaPlayer.create(context, R.raw.c)
                }
                ApiConfig.isBrandThreeBuild() -> {
                    MediaPlayer.create(context, R.raw.f)
                }
                ApiConfig.isBrandFourBuild() -> {
                    MediaPlayer.create(context, R.raw.g)
                }
                ApiConfig.isBrandFiveBuild() -> {
                    MediaPlayer.create(context, R.raw.d)
                }
                ApiConfig.isBrandSixBuild() -> {
                    MediaPlayer.create(context, R.raw.k)
                }
                ApiConfig.isBrandFamilyBuild() -> {
                    MediaPlayer.create(context, R.raw.j)
                }
                ApiConfig.isSptBuild() -> {
                    MediaPlayer.create(context, R.raw.i)
                }
                ApiConfig.isWansviewCnBuild() -> {
                    MediaPlayer.create(context, R.raw.h)
                }
                else -> {
                    MediaPlayer.create(context, R.raw.b)
                }
            }
            mediaPlayer?.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * True only for a gateway pairing that produced at least one child camera.
     */
    private fun hasItems(): Boolean {
        return viewModel.isGatewayPair() && viewModel.childListCamera.isNotEmpty()
    }

    /**
     * Returns early when the fragment is no longer attached, since callbacks from the save chain
     * can arrive after the user has left. The bind event is reported with empty strings for a
     * missing timestamp or product name.
     */
    fun navigateAfterBind() {
        if (!isAdded || isDetached) return
        camera?.let {
            BrimeLioManager.deviceBindSuccessEvent(
                it.deviceId,
                it.bindTs ?: "",
                it.prodName ?: "",
                it.deviceType.toString()
            )
        }

        // For an unpaired device that has a stored free claim and was not paired by cable, it goes
        // to the next or the retry screen. The move happens only while the current destination is
        // R.id.Ln, so a repeated call cannot navigate twice. Either way the method stops here.
        if (!viewModel.isPaired()
            && FreeClaimStore.getInstance().getFreeClaim() != null
            && !TextUtils.equals(viewModel.pairWay, "cable")
        ) {
            val current = findNavController().currentDestination
            if (current != null && current.id == R.id.Ln) {
                if (viewModel.isBind) {
                    findNavController().navigate(DeviceSuccessDirections.actionToNext())
                } else {
                    findNavController().navigate(DeviceSuccessDirections.actionToRetry())
                }
            }
            return
        }

        // The sub-device route needs all five conditions; for example, a cable-paired gateway with
        // children still falls through to HomeActivity after a Skip press, because
        // pendingNavigation is false.
        if (pendingNavigation
            && viewModel.isGatewayPair()
            && viewModel.needsCloudBind()
            && TextUtils.equals(viewModel.pairWay, "cable")
            && hasItems()
        ) {
            findNavController().navigate(R.id.X)
            return
        }

        // A manager that exists but is stopped is marked pending; when there is no manager, the
        // comparison with false fails and nothing is set.
        if (viewModel.dataSyncManager?.isRunning() == false
        ) {
            viewModel.dataSyncManager?.setPending(true)
        }

        activity?.let {
            startActivity(
                Intent(
                    it,
                    HomeActivity::class.java
                )
            )
        }
    }

    /**
     * Starts from the phone's time zone name and its district entry, using the entry's name and
     * the local offset. If the camera has a master whose cached time config exists, that config
     * overrides all three values. Whether setTimeZone succeeds or fails, and also when no entry or
     * camera exists, the dialog is dismissed and navigateAfterBind runs.
     */
    fun updateTimeZone() {
        val timezoneName = MainApplication.getInstance().localInfo.timeZoneName
        var tzDistrict = timezoneName
        val tz: TzDistrictEntity? = TimeZoneFormatter.getDistrictByName(timezoneName)
        if (tz != null && camera != null) {
            var tzDSTName = tz.tzName
            var tzDSTValue =
                MainApplication.getInstance().localInfo.timeZone.toString()
            if (camera != null && !camera?.master.isNullOrEmpty()) {
                val timeBean = MainApplication.getInstance().deviceCache[camera?.master]?.timeConfig
                if (timeBean != null) {
                    tzDistrict = timeBean.tzDistrict
                    tzDSTName = timeBean.tzName
                    tzDSTValue = timeBean.tzValue
                }
            }
            // Immutable copies let the success callback store exactly the values that were sent.
            val tzDSTNameFinal = tzDSTName
            val tzDSTValueFinal = tzDSTValue
            val tzDistrictFinal = tzDistrict
            deviceApiUnit.setTimeZone(
                camera!!.gatewayUrl,
                viewModel.deviceId,
                tzDSTName,
                tzDSTValue,
                tzDistrict,
                object : ApiCallback<Any> {
                    override fun onFail(code: Int, message: String) {
                        dialog.dismiss(logTag, 0)
                        navigateAfterBind()
                    }

                    override fun onSuccess(result: Any?) {
                        // The cache is updated only on success, and only when the camera already
                        // has a timeConfig object.
                        camera?.timeConfig?.tzName = tzDSTNameFinal
                        camera?.timeConfig?.tzDistrict = tzDistrictFinal
                        camera?.timeConfig?.tzValue = tzDSTValueFinal
                        dialog.dismiss(logTag, 0)
                        navigateAfterBind()
                    }
                }
            )
        } else {
            dialog.dismiss(logTag, 0)
            navigateAfterBind()
        }
    }

    /**
     * Sends a one-entry list holding the device id and vendor code, using empty strings when they
     * are missing. On success it stores the first free claim for this device, or null if none
     * matches, in FreeClaimStore, which navigateAfterBind reads later. On failure the store is
     * left unchanged.
     */
    private fun upsertCloudStorage(onBack: (Boolean) -> Unit) {
        val list = ArrayList<Map<String, String>>()
        val map = hashMapOf<String, String>()
        map["deviceId"] = camera?.deviceId ?: ""
        map["devVendorCode"] = camera?.vendorCode ?: ""
        list.add(map)
        CloudStorageApi(requireContext())
            .updateStorage("upsert", AccountManager.getCurrentAccount(),
                list, object : ApiCallback<FreeClaims> {
                    override fun onFail(code: Int, message: String?) {
                        onBack(false)
                    }

                    override fun onSuccess(result: FreeClaims?) {
                        handleClaims(result)
                    }

                    private fun handleClaims(result: FreeClaims?) {
                        val claim = result?.freeClaims?.firstOrNull { it.deviceId == camera?.deviceId }
                        FreeClaimStore.getInstance().setFreeClaim(claim)
                        onBack(true)
                    }

                })
    }

    private fun checkFree7Cloud(onBack: (Boolean) -> Unit) {
        // Builds that hide the cloud offer no free plan.
        if (!ApiConfig.isCloudHiddenBuild()) {
            upsertCloudStorage(onBack)
        } else {
            onBack(false)
        }
    }
}
