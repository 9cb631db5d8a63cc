/*
 * Shows the power-on confirmation step of adding a device over wifi. It picks a guide image,
 * either animated APNG bytes read from the app assets or a static drawable. It picks the title and
 * explanation text either from the view model's power guide or from a per-device-type table, then
 * lets a build and guide check override that table. Unless the power guide supplies its own texts,
 * it hands the visible texts back to the view model. The Next button routes to a scan or connect
 * destination chosen from view model flags in a fixed priority order.
 */
package net.jalvinex.wansviewplus.main.device.add.fragment.wifi
import net.jalvinex.wansviewplus.util.ImageLoader

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.findNavController
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.device.add.fragment.base.NavBaseFragment
import net.jalvinex.wansviewplus.support.core.api.ApiConfig
import net.jalvinex.wansviewplus.util.loadApng
import net.jalvinex.wansviewplus.databinding.FragmentDeviceConfirmPowerBinding
import java.util.Locale

class DeviceConfirmPowerFragment : NavBaseFragment() {

    /**
     * Set only in onCreateView, so onViewCreated and the click handler rely on onCreateView having
     * run first; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentDeviceConfirmPowerBinding


    companion object {
        /**
         * The checks run in priority order: wifi scan beats hotspot scan, which beats BLE connect.
         * For example, with all three flags false and no config type set, the type becomes "wifi"
         * and navigation still goes to the hotspot scan destination. An already set config type is
         * never overwritten.
         */
        fun onNextClick(fragment: DeviceConfirmPowerFragment, view: View) {
            if (fragment.viewModel.needsWifiScan()) {
                view.findNavController().navigate(R.id.action_deviceConfirmPowerFragment_to_deviceWifiScanFragment)
            } else if (fragment.viewModel.needsHotspotScan()) {
                view.findNavController().navigate(R.id.action_deviceConfirmPowerFragment_to_deviceScanWiFiHotspotFragment)
            } else if (fragment.viewModel.needsBleConnect()) {
                view.findNavController().navigate(R.id.action_deviceConfirmPowerFragment_to_deviceBLEConnectFragment)
            } else {
                if (!fragment.viewModel.hasConfigType()) {
                    fragment.viewModel.setConfigType("wifi")
                }
                view.findNavController().navigate(R.id.action_deviceConfirmPowerFragment_to_deviceScanWiFiHotspotFragment)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent container, so the root is returned detached and the fragment
        // framework attaches it.
        binding = FragmentDeviceConfirmPowerBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Wires the button, chooses the guide image, fills the texts and finally reports them. Each
     * step reads the same powerGuide() object from addDeviceInfo().
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnNext.setOnClickListener {
            onNextClick(this, it)
        }
        // Hidden on every entry into this screen; nothing here shows it again.
        binding.layoutExtra.visibility = View.GONE
        // 是apng类型
        val ssidCategory = viewModel.addDeviceInfo().powerGuide()
        // In the plain APNG case the asset is opened without checking apngName().
        // AssetManager.open throws FileNotFoundException when the file is absent, so the guide
        // must name an existing asset. A null context gives a null stream, and null bytes then go
        // to loadApng.
        if (viewModel.isApngGuide()) {
            val stream = context?.assets?.open("apng/${ssidCategory.apngName()}.png")
            val bytes =
                stream?.let {
                    it.readBytes()
                }
            ImageLoader.getInstance()
                .loadApng(
                    fragment = this,
                    byteArray = bytes,
                    view = binding.ivPower
                )
            // readBytes() has already pulled the whole asset into memory, so the stream can be
            // closed right after handing the bytes over.
            stream?.close()
        } else if (viewModel.supportsApngGuide()) {
            if (TextUtils.isEmpty(ssidCategory.apngName())) {
                binding.ivPower.setImageResource(viewModel.addDeviceInfo().powerGuide().imageRes())
            } else {
                val stream = context?.assets?.open("apng/${ssidCategory.apngName()}.png")
                val bytes =
                    stream?.let {
                        it.readBytes()
                    }
                ImageLoader.getInstance()
                    .loadApng(
                        fragment = this,
                        byteArray = bytes,
                        view = binding.ivPower
                    )
                stream?.close()
            }
        } else {
            // Without APNG support the static drawable is always used, even if the guide names an
            // animation.
            binding.ivPower.setImageResource(viewModel.addDeviceInfo().powerGuide().imageRes())
        }

        // A titleRes of 0 means the guide carries no text of its own. When it is nonzero,
        // explainRes must also be a valid resource, since getString with an unknown id throws
        // Resources.NotFoundException.
        if (viewModel.addDeviceInfo().powerGuide().titleRes() != 0) {
            val title = getString(viewModel.addDeviceInfo().powerGuide().titleRes())
            binding.tvTitle.text = title

            val explain = getString(viewModel.addDeviceInfo().powerGuide().explainRes())
            binding.tvExplain.text = explain
            // The guide's own texts are not reported to the view model
            return
        } else {
            // Each branch fills confirm_power_title with a lowercased device-type name and picks
            // an explanation. Type names and texts are shared across codes, e.g. 320 uses the
            // type_105 name but its own explain_320. Codes not listed keep the layout's default
            // texts.
            when (viewModel.deviceType) {
                102 -> {
                    binding.tvTitle.text = String.format(
                        getString(R.string.confirm_power_title),
                        getString(R.string.power_device_type_102).lowercase(Locale.getDefault())
                    )
                    binding.tvExplain.gravity = Gravity.START
                    binding.tvExplain.text = getString(R.string.power_explain_102)
                }
                // 104 and 601 share the type_104 name with the generic explain_102 text.
                104, 601 ->{
                    binding.tvTitle.text = String.format(
                        getString(R.string.confirm_power_title),
                        getString(R.string.power_device_type_104).lowercase(Locale.getDefault())
                    )
                    binding.tvExplain.text = getString(R.string.power_explain_102)
                    binding.tvExplain.gravity = Gravity.START
                }
                105 ->{
                    binding.tvTitle.text = String.format(
                        getString(R.string.confirm_power_title),
                        getString(R.string.power_device_type_105).lowercase(Locale.getDefault())
                    )
                    // INVISIBLE keeps the explanation's space in the layout, unlike GONE, so the
                    // page layout does not shift. The hidden text is still read into the list at
                    // the end.
                    binding.tvExplain.visibility = View.INVISIBLE
                }
                107 -> {
                    binding.tvTitle.text = String.format(
                        getString(R.string.confirm_power_title),
                        getString(R.string.power_device_type_107).lowercase(Locale.getDefault())
                    )
                    binding.tvExplain.gravity = Gravity.START
                    binding.tvExplain.setText(R.string.power_explain_102)
                }
                108 -> {
                    binding.tvTitle.text = String.format(
                        getString(R.string.confirm_power_title),
                        getString(R.string.power_device_type_108).lowercase(Locale.getDefault())
                    )
                    binding.tvExplain.gravity = Gravity.START
                    binding.tvExplain.setText(R.string.power_explain_102)
                }
                // This group pairs the generic type_102 name with explain_206, while 328 pairs
                // explain_206 with the type_104 name.
                206,
                207,
                314,
                1009 -> {
                    binding.tvTitle.text = String.format(
                        getString(R.string.confirm_power_title),
                        getString(R.string.power_device_type_102).lowercase(Locale.getDefault())
                    )
                    binding.tvExplain.gravity = Gravity.START
                    binding.tvExplain.setText(R.string.power_explain_206)
                }
                208,
                313,
                315,
                323,
                324,
                325,
                327,
                333,
                335,
                336,
                406,
                408,
                409,
                410,
                501,
                503,
                504,
                552,
                553,
                751,
                900,
                1012 -> {
                    binding.tvTitle.text = String.format(
                        getString(R.string.confirm_power_title),
                        getString(R.string.power_device_type_102).lowercase(Locale.getDefault())
                    )
                    binding.tvExplain.gravity = Gravity.START
                    binding.tvExplain.setText(R.string.power_explain_102)
                }
                316 -> {
                    binding.tvTitle.text = String.format(
                        getString(R.string.confirm_power_title),
                        getString(R.string.power_device_type_316).lowercase(Locale.getDefault())
                    )
                    // 316, like 320, leaves the explanation's gravity at its layout default.
                    binding.tvExplain.text = getString(R.string.power_explain_316)
                }
                320 -> {
                    binding.tvTitle.text = String.format(
                        getString(R.string.confirm_power_title),
                        getString(R.string.power_device_type_105).lowercase(Locale.getDefault())
                    )
                    binding.tvExplain.text = getString(R.string.power_explain_320)
                }
                328 -> {
                    binding.tvTitle.text = String.format(
                        getString(R.string.confirm_power_title),
                        getString(R.string.power_device_type_104).lowercase(Locale.getDefault())
                    )
                    binding.tvExplain.gravity = Gravity.START
                    binding.tvExplain.setText(R.string.power_explain_206)
                }
                329,
                331,
                603 -> {
                    binding.tvTitle.text = String.format(
                        getString(R.string.confirm_power_title),
                        getString(R.string.power_device_type_102).lowercase(Locale.getDefault())
                    )
                    binding.tvExplain.gravity = Gravity.START
                    binding.tvExplain.setText(R.string.power_explain_329)
                }
                332 -> {
                    binding.tvTitle.text = String.format(
                        getString(R.string.confirm_power_title),
                        getString(R.string.power_device_type_102).lowercase(Locale.getDefault())
                    )
                    binding.tvExplain.gravity = Gravity.START
                    binding.tvExplain.setText(R.string.power_explain_332)
                }
                // Same texts as the 329 group. 1008 is listed separately because the override
                // below exempts it.
                1008 -> {
                    binding.tvTitle.text = String.format(
                        getString(R.string.confirm_power_title),
                        getString(R.string.power_device_type_102).lowercase(Locale.getDefault())
                    )
                    binding.tvExplain.gravity = Gravity.START
                    binding.tvExplain.text = getString(R.string.power_explain_329)
                }
                else -> {
                }
            }

            // Runs after the switch and overwrites its result. Outside brand-family builds, any
            // standard power guide gets the generic type_102 title and explain_102 text. For
            // example, 316 would end with explain_102 and start gravity, but 1008 keeps
            // explain_329.
            if (!ApiConfig.isBrandFamilyBuild() && viewModel.isStandardPowerGuide() && viewModel.deviceType != 1008) {
                binding.tvTitle.text = String.format(
                    getString(R.string.confirm_power_title),
                    getString(R.string.power_device_type_102).lowercase(Locale.getDefault())
                )
                binding.tvExplain.gravity = Gravity.START
                binding.tvExplain.text = getString(R.string.power_explain_102)
            }
        }

        // Holds the title and explanation in that order, plus the note third only when tvNote is
        // currently shown.
        val explainList = if (binding.tvNote.isShown) {
            listOf(
                binding.tvTitle.text.toString(),
                binding.tvExplain.text.toString(),
                binding.tvNote.text.toString()
            )
        } else {
            listOf(
                binding.tvTitle.text.toString(),
                binding.tvExplain.text.toString()
            )
        }
        // Receives the texts exactly as displayed, after the device-type table and the override
        // have been applied.
        viewModel.setExplainList(explainList)
    }
}
