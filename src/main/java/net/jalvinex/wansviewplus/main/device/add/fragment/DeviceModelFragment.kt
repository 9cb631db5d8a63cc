/*
 * Shows the pairing methods the chosen device supports as a column of inflated option rows. A tap
 * on a row records the config type, and sometimes the auto-config flag, in the inherited
 * viewModel, then navigates. The navigation goes to a fast-pair destination or to a destination
 * specific to the method. onViewCreated first resets that config, then builds the rows from the
 * icon set of the activity-scoped viewModel2. Finally it decides whether to show and size the
 * content container that holds the shop button. Row order depends on the order of the checks and
 * on which rows are inserted at index 0.
 */
package net.jalvinex.wansviewplus.main.device.add.fragment

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.activityViewModels
import androidx.navigation.findNavController
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.device.add.fragment.base.NavBaseFragment
import net.jalvinex.wansviewplus.main.device.guideVideo.GuideVideoActivity
import net.jalvinex.wansviewplus.databinding.FragmentDeviceModelBinding
import net.jalvinex.wansviewplus.support.core.api.ApiConfig
import net.jalvinex.wansviewplus.util.DensityUtils
import net.jalvinex.wansviewplus.util.ScreenUtils
import net.jalvinex.wansviewplus.main.device.add.model.PairDeviceModel
import net.jalvinex.wansviewplus.util.gone
import net.jalvinex.wansviewplus.util.visible

class DeviceModelFragment : NavBaseFragment() {

    /**
     * Assigned in onCreateView and used by every method that adds rows.
     */
    private lateinit var binding: FragmentDeviceModelBinding
    /**
     * Activity-scoped, so it is shared with the other fragments of the same activity; here it only
     * supplies the icon set.
     */
    private val viewModel2 by activityViewModels<PairDeviceModel>()

    /**
     * With isFirst the row goes above every row added so far; otherwise it is appended at the
     * bottom.
     */
    fun addOption(item: View, isFirst: Boolean = false) {
        if (isFirst) {
            binding.optionContainer.addView(item, 0)
        } else {
            binding.optionContainer.addView(item)
        }
    }

    /**
     * Leaves the auto-config flag as it is, unlike onCableResetClick, which sends it to the same
     * destination with the flag forced to false.
     */
    private fun onCableClick(view: View) {
        viewModel.setConfigType("cable")
        view.findNavController().navigate(R.id.H)
    }

    private fun onCableResetClick(view: View) {
        viewModel.setConfigType("cable")
        viewModel.setAutoConfig(false)
        view.findNavController().navigate(R.id.H)
    }

    /**
     * The wifi, fast, soft and bluetooth handlers all go to J when isFastPair is true; wifi and
     * fast otherwise share destination I.
     */
    private fun onWifiClick(view: View) {
        viewModel.setConfigType("wifi")
        if (viewModel.isFastPair()) {
            view.findNavController().navigate(R.id.J)
        } else {
            view.findNavController().navigate(R.id.I)
        }
    }

    /**
     * Unlike onWifiClick, this ignores isFastPair and always goes to I, with auto config set to
     * true.
     */
    private fun onWifiAutoClick(view: View) {
        viewModel.setConfigType("wifi")
        viewModel.setAutoConfig(true)
        view.findNavController().navigate(R.id.I)
    }

    private fun onFastClick(view: View) {
        viewModel.setConfigType("fast")
        if (viewModel.isFastPair()) {
            view.findNavController().navigate(R.id.J)
        } else {
            view.findNavController().navigate(R.id.I)
        }
    }

    private fun onSoftClick(view: View) {
        viewModel.setConfigType("soft")
        if (viewModel.isFastPair()) {
            view.findNavController().navigate(R.id.J)
        } else {
            view.findNavController().navigate(R.id.K)
        }
    }

    /**
     * Without fast pair, bluetooth has its own destination G.
     */
    private fun onBluetoothClick(view: View) {
        viewModel.setConfigType("bluetooth")
        // Bluetooth is the only option that also marks the Bluetooth pairing as started, here 1.
        viewModel.bluetoothPairStart = 1
        if (viewModel.isFastPair()) {
            view.findNavController().navigate(R.id.J)
        } else {
            view.findNavController().navigate(R.id.G)
        }
    }

    /**
     * Opens the shop web page only on the main build and only when a product name exists; in every
     * other case it opens GuideVideoActivity.
     */
    private fun onMallClick(view: View) {
        if (ApiConfig.isMainBuild() && viewModel.addDeviceInfo().getProdName() != null) {
            // The product name is appended as the prodName query value.
            val url = "https://mall.shop.example/portal/#/?prodName=" + viewModel.addDeviceInfo().getProdName()
            viewModel.intoWebView(requireContext(), url)
        } else {
            startActivity(Intent(requireContext(), GuideVideoActivity::class.java))
        }
    }

    /**
     * Passing binding.root gives the row its layout params, while attachToRoot false leaves adding
     * it to the caller.
     */
    fun createOptionView(): View {
        val layoutInflater = LayoutInflater.from(requireContext())
        return layoutInflater.inflate(R.layout.w5, binding.root, false)
    }

    /**
     * Each block adds a row only when its icon id differs from Resources.ID_NULL. With every icon
     * present and isPairWaySoft false, the final order is fast, cable-reset, wifi-auto, wifi,
     * cable, soft, bluetooth.
     */
    fun populateOptions() {
        val configInfo = viewModel2.addDeviceInfo().configIcons()
        // Auto config starts false, and only the wifi-auto row turns it back on when tapped.
        viewModel.setAutoConfig(false)

        // cable, without auto config
        if (configInfo.getCableSetupIcon() != Resources.ID_NULL) {
            val item = createOptionView()
            item.findViewById<ImageView>(R.id.ce).setImageResource(configInfo.getCableSetupIcon())
            item.findViewById<TextView>(R.id.BA).text = getString(R.string.V0)
            item.findViewById<TextView>(R.id.iv).text = getString(R.string.W0)
            item.findViewById<AppCompatButton>(R.id.V2).setOnClickListener {
                onCableResetClick(it)
            }
            // Appending directly has the same effect as addOption(item).
            binding.optionContainer.addView(item)
        }

        // wifi, auto config
        if (configInfo.getWifiAutoIcon() != Resources.ID_NULL) {
            val item = createOptionView()
            item.findViewById<ImageView>(R.id.ce).setImageResource(configInfo.getWifiAutoIcon())
            item.findViewById<TextView>(R.id.BA).text = getString(R.string.r2)
            item.findViewById<TextView>(R.id.iv).text = getString(R.string.s2)
            item.findViewById<AppCompatButton>(R.id.V2).setOnClickListener {
                onWifiAutoClick(it)
            }
            binding.optionContainer.addView(item)
        }

        // wifi
        if (configInfo.getWifiIcon() != Resources.ID_NULL) {
            val item = createOptionView()
            item.findViewById<ImageView>(R.id.ce).setImageResource(configInfo.getWifiIcon())
            // Picks the title and text pair according to whether the viewModel reports the device
            // as paired.
            if (viewModel.isPaired()) {
                item.findViewById<TextView>(R.id.BA).text = getString(R.string.R2)
                item.findViewById<TextView>(R.id.iv).text = getString(R.string.S2)
            } else {
                item.findViewById<TextView>(R.id.BA).text = getString(R.string.K2)
                item.findViewById<TextView>(R.id.iv).text = getString(R.string.L2)
            }
            item.findViewById<AppCompatButton>(R.id.V2).setOnClickListener {
                onWifiClick(it)
            }

            addOption(item)
        }

        // cable
        if (configInfo.getCableIcon() != Resources.ID_NULL) {
            val item = createOptionView()
            item.findViewById<ImageView>(R.id.ce).setImageResource(configInfo.getCableIcon())
            item.findViewById<TextView>(R.id.BA).text = getString(R.string.M)
            item.findViewById<TextView>(R.id.iv).text = getString(R.string.N)
            item.findViewById<AppCompatButton>(R.id.V2).setOnClickListener {
                onCableClick(it)
            }

            addOption(item)
        }

        // soft ap
        if (configInfo.getSoftApIcon() != Resources.ID_NULL) {
            val item = createOptionView()
            item.findViewById<ImageView>(R.id.ce).setImageResource(configInfo.getSoftApIcon())
            item.findViewById<TextView>(R.id.BA).text = getString(R.string.o2)
            item.findViewById<TextView>(R.id.iv).text = getString(R.string.p2)
            item.findViewById<AppCompatButton>(R.id.V2).setOnClickListener {
                onSoftClick(it)
            }

            // Soft AP jumps to the top when the flow was opened for hotspot pairing, but fast
            // config is inserted at index 0 later, so fast still ends up above it. Otherwise soft
            // sits between cable and bluetooth.
            if (viewModel.isPairWaySoft()) {
                binding.optionContainer.addView(item, 0)
            } else {
                addOption(item)
            }
        }

        // fast config
        if (configInfo.getFastIcon() != Resources.ID_NULL) {
            val item = createOptionView()
            item.findViewById<ImageView>(R.id.ce).setImageResource(configInfo.getFastIcon())
            item.findViewById<TextView>(R.id.BA).text = getString(R.string.x0)
            item.findViewById<TextView>(R.id.iv).text = getString(R.string.y0)
            item.findViewById<AppCompatButton>(R.id.V2).setOnClickListener {
                onFastClick(it)
            }
            // Fast goes to index 0 after soft has been placed, so it always ends up as the top
            // row.
            addOption(item, true)
        }

        // bluetooth config
        if (configInfo.getBluetoothIcon() != Resources.ID_NULL) {
            val item = createOptionView()
            item.findViewById<ImageView>(R.id.ce).setImageResource(configInfo.getBluetoothIcon())
            item.findViewById<TextView>(R.id.BA).text = getString(R.string.v)
            item.findViewById<TextView>(R.id.iv).text = getString(R.string.w)
            item.findViewById<AppCompatButton>(R.id.V2).setOnClickListener {
                onBluetoothClick(it)
            }

            addOption(item)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDeviceModelBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before populateOptions, so the rows and later taps start from a cleared config.
        viewModel.resetConfig()
        populateOptions()

        // A tall (18:9 or longer) screen has room for the content container, and the main brand
        // shows it for its shop. All others hide it.
        val isFullScreen = ScreenUtils.getScreenHeight(requireContext()) * 9 >= ScreenUtils.getScreenWidth(requireContext()) * 18
        if (isFullScreen || ApiConfig.isMainBuild()) {
            binding.contentContainer.visible()

            var lp = binding.contentContainer.layoutParams

            // Height is the screen height minus the status bar, minus 48dp in pixels (truncated),
            // minus 100px. For example, 2160 - 80 - 144 (density 3) - 100 = 1836.
            val height = ScreenUtils.getScreenHeight(requireContext()) - ScreenUtils.getStatusBarHeight(
                requireActivity()
            ) - DensityUtils.dp2px(
                requireContext(),
                48f
            ).toInt() - 100
            lp.height = height
            // Reassigning layoutParams makes the view request a new layout with the new height.
            binding.contentContainer.layoutParams = lp

            // The shop button only gets a listener in this branch; in the other branch its
            // container is hidden.
            binding.mallButton.setOnClickListener {
                onMallClick(it)
            }
        } else {
            binding.contentContainer.gone()
        }
    }
}
