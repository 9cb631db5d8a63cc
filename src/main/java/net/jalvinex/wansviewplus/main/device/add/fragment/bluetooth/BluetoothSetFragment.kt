/*
 * Builds the Bluetooth setup step of the add-device flow from the view model's bluetooth guide and
 * decides when the user may move on. onViewCreated fills the title and tips from the guide or from
 * defaults, then applies the device-type and doorbell overrides, picks an image and wires the
 * listeners. Last, it hands the visible texts to setExplainList, so that list holds the final text
 * after every override. When isCheckRequired is true, the checkbox listener swaps the next
 * button's background, and onNextClick will not navigate until the box is ticked.
 */
package net.jalvinex.wansviewplus.main.device.add.fragment.bluetooth

import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.device.add.fragment.base.NavBaseFragment
import net.jalvinex.wansviewplus.util.ImageLoader
import net.jalvinex.wansviewplus.databinding.FragmentBluetoothSetBinding
import net.jalvinex.wansviewplus.util.ToastUtil
import net.jalvinex.wansviewplus.util.SpanUtil
import net.jalvinex.wansviewplus.util.loadApng
import net.jalvinex.wansviewplus.util.gone

class BluetoothSetFragment : NavBaseFragment() {
    private lateinit var binding: FragmentBluetoothSetBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBluetoothSetBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val guide = viewModel.addDeviceInfo().bluetoothGuide()

        var titleText = getString(R.string.Q)
        var descText = getString(R.string.Z)

        // A resource id of 0 means the guide left this text unset. getString(0) would throw
        // Resources.NotFoundException, so the default stays.
        if (guide.titleRes() != 0) {
            titleText = getString(guide.titleRes())
        }
        if (guide.explainRes() != 0) {
            descText = getString(guide.explainRes())
        }

        binding.tvTitle.text = titleText
        // Lets clickable spans in the tips text receive taps. The deviceType >= 100 branch below
        // replaces this span text with a plain string.
        binding.tvTips.movementMethod = LinkMovementMethod.getInstance()
        binding.tvTips.text = SpanUtil.buildColorSpan(
            descText,
            resources.getString(R.string.O1),
            ContextCompat.getColor(requireContext(), R.color.N)
        )

        // 复选框
        val checkRequired = viewModel.isCheckRequired()
        if (checkRequired) {
            binding.llChoose.isVisible = true
            binding.btnFlash.setText(R.string.I6)
            // Starts on the d9 background, the one setBackgroundByChecked uses for an unchecked
            // box, so the button matches the box's initial state.
            binding.btnFlash.background = context?.let { ContextCompat.getDrawable(it, R.drawable.d9) }
        } else {
            binding.llChoose.isVisible = false
        }

        // 展示图片
        if (TextUtils.isEmpty(guide.apngName())) {
            binding.ivCamera.setImageResource(guide.imageRes())
        } else {
            // The asset is read fully into memory and then closed. With no context, img is null
            // and loadApng receives null bytes.
            var img = context?.assets?.open("apng/${guide.apngName()}.png")
            ImageLoader.getInstance().loadApng(this, img?.readBytes(), binding.ivCamera)
            img?.close()
        }

        // This runs after the guide text and image are set, so the newer (three-digit) add types
        // replace the guide's title and subtitle. The else branch always replaces the image chosen
        // above with the type's power guide image.
        if (viewModel.deviceType >= 100) {
            binding.tvTitle.setText(R.string.S)
            binding.tvTips.setText(R.string.P)
            // Doorbells override the text set just above.
            if (viewModel.isDoorbell()) {
                binding.tvTitle.setText(R.string.g2)
                binding.tvTips.setText(R.string.h2)
            }
        } else {
            binding.ivCamera.setImageResource(viewModel.addDeviceInfo().powerGuide().imageRes())
        }

        binding.cbCheck.setOnCheckedChangeListener { buttonView, isChecked ->
            setBackgroundByChecked(buttonView, isChecked)
        }

        binding.btnFlash.setOnClickListener {
            onNextClick(it)
        }

        binding.tvNoFlash.setOnClickListener {
            // Unlike the next button, this path ignores the checkbox.
            it.findNavController().navigate(R.id.i)
        }

        if (!viewModel.isShowLightGuid()) {
            binding.llLightGuide.gone()
        }

        // The listener is attached even when the row was hidden just above.
        binding.llLightGuide.setOnClickListener { onLinkClick(it) }

        // isShown is true only if textCheckTips and every ancestor are visible. This decides
        // between two and three entries.
        val selectedSteps = if (binding.textCheckTips.isShown) {
            listOf(binding.tvTitle.text.toString(), binding.tvTips.text.toString(), binding.textCheckTips.text.toString())
        } else {
            listOf(binding.tvTitle.text.toString(), binding.tvTips.text.toString())
        }
        viewModel.setExplainList(selectedSteps)
    }

    private fun setBackgroundByChecked(
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        // Checked maps to X8 and unchecked to d9. When no context is attached, the background
        // becomes null.
        val drawable = if (isChecked) {
            context?.let {
                ContextCompat.getDrawable(
                    it,
                    R.drawable.X8
                )
            }
        } else {
            context?.let {
                ContextCompat.getDrawable(
                    it,
                    R.drawable.d9
                )
            }
        }
        binding.btnFlash.background = drawable
    }


    /**
     * The view argument is unused, and navigation goes through the fragment's own controller.
     */
    private fun onLinkClick(it: View?) {
        findNavController().navigate(R.id.h)
    }


    private fun onNextClick(it: View) {
        // Read at click time rather than cached from onViewCreated. For example, if it is required
        // and the box is unchecked, the r1 toast shows and the screen stays.
        if (viewModel.isCheckRequired()) {
            if (binding.cbCheck.isChecked) {
                it.findNavController().navigate(R.id.g)
            } else {
                ToastUtil.showShortToast(R.string.r1)
            }
        } else {
            it.findNavController().navigate(R.id.g)
        }
    }

}
