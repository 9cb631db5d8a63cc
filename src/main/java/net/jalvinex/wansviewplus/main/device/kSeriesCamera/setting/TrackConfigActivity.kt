/*
 * Lets the user edit a camera's auto-tracking settings on a deep copy of its TrackConfig, and
 * sends that copy to the device only when leaving with changes. launch passes the device id;
 * initData looks up the cached Camera, copies its config, shows the target switches the camera
 * reports, and calls updateViewStates to match the switches to the copy. The listeners in
 * initListener write each user toggle into the copy. The back callback compares the copy with
 * camera.trackConfig and either leaves at once or calls saveTrackConfig, whose callbacks close the
 * screen.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat

import net.jalvinex.wansviewplus.support.core.bean.TrackConfig
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.customview.SwitchViewItem

import net.jalvinex.wansviewplus.databinding.ActivityTrackConfigBinding
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import net.jalvinex.wansviewplus.util.CloneUtils
import net.jalvinex.wansviewplus.util.ToastUtil
import net.jalvinex.wansviewplus.util.gone
import net.jalvinex.wansviewplus.util.visible

class TrackConfigActivity : BaseTittleActivity() {

    /**
     * Assigned in initView from contentView; initData and initListener both use it, so they depend
     * on initView having run first.
     */
    private lateinit var binding: ActivityTrackConfigBinding
    private lateinit var deviceId: String
    private lateinit var camera: Camera
    private lateinit var trackConfig: TrackConfig
    /**
     * Target keys the camera supports, split from a comma-separated capability string, for example
     * "humanoid,pet" gives ["humanoid", "pet"]; a null capability gives an empty list.
     */
    private lateinit var autoTrackTargets: List<String>
    /**
     * Switches shown for supported targets, in capability order; only used to hide the divider
     * under the last one.
     */
    private var selectedSwitches: MutableList<SwitchViewItem> = mutableListOf()

    companion object {
        // The "deviceId" extra is read with !! in initData, so this is the expected way to open
        // the screen.
        fun launch(context: Context, deviceId: String) {
            val intent = Intent(context, TrackConfigActivity::class.java)
            intent.putExtra("deviceId", deviceId)
            context.startActivity(intent)
        }
    }

    override fun enableSwipeBack(): Boolean {
        return true
    }

    override fun initData() {
        super.initData()
        deviceId = intent.getStringExtra("deviceId")!!
        camera = MainApplication.getInstance().deviceCache.get(deviceId)
        // Edit a copy so unsaved changes can be compared with the camera's current config
        trackConfig = CloneUtils.deepCopy(camera.trackConfig) as TrackConfig
        // An empty set stands for "all events" in updateViewStates and on save, and gives the
        // target listeners a set to add to and remove from.
        if (trackConfig.targets == null) {
            trackConfig.targets = hashSetOf()
        }
        autoTrackTargets = camera.capability.autoTrackTargets?.split(",") ?: listOf()
        initTargetSwitches()
        updateViewStates()
    }

    override fun initListener() {
        super.initListener()
        // The isPressed guard lets the handler react only to the user's touch, not to setCheck
        // calls made while syncing the view.
        binding.sviTrackAuto.setOnCheckedChangeListener { switch, isChecked ->
            if (switch.isPressed) {
                if (isChecked) {
                    trackConfig.toggle = "on"
                } else {
                    trackConfig.toggle = "off"
                }
                // Re-render so the mode, linkage and AI-label sections appear or disappear with
                // the toggle.
                updateViewStates()
            }
        }
        // Reset and no-reset act as a radio pair: checking one sets stopPosType (1 or 2) and
        // unchecks the other. Unchecking one by hand changes nothing, so stopPosType keeps its
        // last value.
        binding.sviResetMode.setOnCheckedChangeListener { switch, isChecked ->
            if (switch.isPressed && isChecked) {
                trackConfig.stopPosType = 1
                binding.sviNoRestMode.setCheck(false)
            }
        }
        binding.sviNoRestMode.setOnCheckedChangeListener { switch, isChecked ->
            if (switch.isPressed && isChecked) {
                trackConfig.stopPosType = 2
                binding.sviResetMode.setCheck(false)
            }
        }
        // The all/only pair only switches visibility of the target list; the "all" choice reaches
        // the config on back, where targets are cleared.
        binding.sviAllEvents.setOnCheckedChangeListener { switch, isChecked ->
            if (switch.isPressed && isChecked) {
                binding.sviOnlyEvents.setCheck(false)
                binding.llAiItem.gone()
            }
        }
        binding.sviOnlyEvents.setOnCheckedChangeListener { switch, isChecked ->
            if (switch.isPressed && isChecked) {
                binding.sviAllEvents.setCheck(false)
                binding.llAiItem.visible()
            }
        }
        // Each target switch adds or removes its key; because targets is a set, a repeated add has
        // no effect.
        binding.sviHuman.setOnCheckedChangeListener { switch, isChecked ->
            if (switch.isPressed) {
                if (isChecked) {
                    trackConfig.targets?.add("humanoid")
                } else {
                    trackConfig.targets?.remove("humanoid")
                }
            }
        }
        binding.sviVehicle.setOnCheckedChangeListener { switch, isChecked ->
            if (switch.isPressed) {
                if (isChecked) {
                    trackConfig.targets?.add("vehicle")
                } else {
                    trackConfig.targets?.remove("vehicle")
                }
            }
        }
        binding.sviPet.setOnCheckedChangeListener { switch, isChecked ->
            if (switch.isPressed) {
                if (isChecked) {
                    trackConfig.targets?.add("pet")
                } else {
                    trackConfig.targets?.remove("pet")
                }
            }
        }
        binding.sviPackage.setOnCheckedChangeListener { switch, isChecked ->
            if (switch.isPressed) {
                if (isChecked) {
                    trackConfig.targets?.add("package")
                } else {
                    trackConfig.targets?.remove("package")
                }
            }
        }
        binding.sviFallDown.setOnCheckedChangeListener { switch, isChecked ->
            if (switch.isPressed) {
                if (isChecked) {
                    trackConfig.targets?.add("fall")
                } else {
                    trackConfig.targets?.remove("fall")
                }
            }
        }
        // Linkage is stored as the string "1" or "0", matching the comparison in updateViewStates.
        binding.multiLensSwitch.setOnCheckedChangeListener { switch, isChecked ->
            if (switch.isPressed) {
                if (isChecked) {
                    trackConfig.linkageMultiLens = "1"
                } else {
                    trackConfig.linkageMultiLens = "0"
                }
            }
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // "All events" is saved as an empty target set, so targets ticked earlier under
                // "only events" are dropped here.
                if (binding.sviAllEvents.isChecked()) {
                    trackConfig.targets?.clear()
                }
                // With no difference from the camera's config, nothing is sent. The callback is
                // disabled around onBackPressed so the dispatcher falls through to the default
                // back handling instead of calling this handler again. It is then re-enabled.
                if (trackConfig == camera.trackConfig) {
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                    isEnabled = true
                } else {
                    // Here the screen stays open until saveTrackConfig's callback finishes it.
                    saveTrackConfig()
                }
            }
        })
    }

    /**
     * Does nothing when the camera reports no targets, leaving the switches as the layout defines
     * them. Otherwise it hides and unchecks all five, then shows only the matching ones. For
     * "pet,fall", Pet and Fall are shown, and Fall loses its divider. Keys that match no switch
     * are skipped.
     */
    private fun initTargetSwitches() {
        if (autoTrackTargets.isNotEmpty()) {
            selectedSwitches = mutableListOf()
            val allTargets = listOf(
                binding.sviHuman,
                binding.sviVehicle,
                binding.sviPet,
                binding.sviPackage,
                binding.sviFallDown
            )
            allTargets.forEach {
                it.setCheck(false)
                it.gone()
            }
            autoTrackTargets.forEach {
                when {
                    TextUtils.equals(it, "humanoid") ->
                        selectedSwitches.add(binding.sviHuman)

                    TextUtils.equals(it, "vehicle") ->
                        selectedSwitches.add(binding.sviVehicle)

                    TextUtils.equals(it, "pet") ->
                        selectedSwitches.add(binding.sviPet)

                    TextUtils.equals(it, "package") ->
                        selectedSwitches.add(binding.sviPackage)

                    TextUtils.equals(it, "fall") ->
                        selectedSwitches.add(binding.sviFallDown)

                }
            }
            // Only the last visible switch has its divider hidden, so the list ends without a
            // trailing line.
            selectedSwitches.forEachIndexed { index, item ->
                if (index == selectedSwitches.size - 1) {
                    item.setDividerVisible(false)
                }
                item.visible()
            }
            // Checks the switches for saved targets. A saved key the capability list lacks still
            // gets its switch checked, but that switch stays hidden.
            trackConfig.targets?.forEach {
                when {
                    TextUtils.equals(it, "humanoid") ->
                        binding.sviHuman.setCheck(true)

                    TextUtils.equals(it, "vehicle") ->
                        binding.sviVehicle.setCheck(true)

                    TextUtils.equals(it, "pet") ->
                        binding.sviPet.setCheck(true)

                    TextUtils.equals(it, "package") ->
                        binding.sviPackage.setCheck(true)

                    TextUtils.equals(it, "fall") ->
                        binding.sviFallDown.setCheck(true)

                }
            }
        }
    }

    /**
     * Pushes the copy's values into the switches and section visibility; called once at start and
     * after each auto-track toggle.
     */
    private fun updateViewStates() {
        val isSetOn = trackConfig.toggle == "on"
        if (!isSetOn) {
            binding.sviTrackAuto.setCheck(false)
            binding.llTrackMode.gone()
            binding.linkageLayout.gone()
            binding.llAiLabel.gone()
        } else {
            binding.sviTrackAuto.setCheck(true)
            if (camera.isSupportAutoTrackStopType()) {
                binding.llTrackMode.visible()
                // A stopPosType other than 1 or 2 leaves both mode switches as they were.
                if (trackConfig.stopPosType == 1) {
                    binding.sviResetMode.setCheck(true)
                    binding.sviNoRestMode.setCheck(false)
                } else if (trackConfig.stopPosType == 2) {
                    binding.sviResetMode.setCheck(false)
                    binding.sviNoRestMode.setCheck(true)
                }
            } else {
                binding.llTrackMode.gone()
            }
            if (camera.isSupportAutoTrackLinkage()) {
                binding.linkageLayout.visible()
                binding.multiLensSwitch.setCheck(trackConfig.linkageMultiLens == "1")
            } else {
                binding.linkageLayout.gone()
            }
            if (camera.isSupportAutoTrackAiLabel()) {
                binding.llAiLabel.visible()
                // An empty set selects "all events" and hides the target list; any entry selects
                // "only events" and shows it.
                if (trackConfig.targets?.isEmpty() == true) {
                    binding.sviAllEvents.setCheck(true)
                    binding.sviOnlyEvents.setCheck(false)
                    binding.llAiItem.gone()
                } else {
                    binding.sviAllEvents.setCheck(false)
                    binding.sviOnlyEvents.setCheck(true)
                    binding.llAiItem.visible()
                }
            } else {
                binding.llAiLabel.gone()
            }
        }
        // The battery tip depends only on the camera type, whatever the toggle state.
        if (camera.isBatteryCamera()) {
            binding.tvAutoTrackingTips.visible()
        } else {
            binding.tvAutoTrackingTips.gone()
        }

    }

    private fun saveTrackConfig() {
        // Shows the loading dialog only if it is absent or hidden, so a second save attempt does
        // not stack another.
        if (progressDialogManager.getDialog("LOADING") == null || !progressDialogManager.getDialog("LOADING").isShowing) {
            progressDialogManager.show("LOADING", this)
        }
        DeviceApiUnit(this).updateTrackConfig(
            camera.getGatewayUrl(),
            deviceId,
            trackConfig,
            object : ApiCallback<Any?> {
                // On failure the message is shown and the screen still closes, so the edits are
                // dropped and the cached camera config stays as it was.
                override fun onFail(code: Int, msg: String) {
                    progressDialogManager.dismiss("LOADING", 0)
                    ToastUtil.showShortToast(msg)
                    finish()
                }

                override fun onSuccess(result: Any?) {
                    // The edited copy becomes the cached config, so reopening the screen starts
                    // from the saved values.
                    camera.trackConfig = trackConfig
                    progressDialogManager.dismiss("LOADING", 0)
                    finish()
                }

            })
    }

    private fun initTitleBar() {
        toolbar.setTittle(R.string.track_config_title)
        toolbar.setLeftImg(R.drawable.ic_back)
    }

    override fun setBackgroundColor(): Int {
        return ContextCompat.getColor(this, R.color.title_bar_color)
    }

    override fun getLayoutId(): Int = R.layout.activity_track_config

    /**
     * Binding comes from contentView, which the base class creates from getLayoutId.
     */
    override fun initView() {
        initTitleBar()
        binding = ActivityTrackConfigBinding.bind(contentView)
    }

    override fun hasTittle(): Boolean = true
}
