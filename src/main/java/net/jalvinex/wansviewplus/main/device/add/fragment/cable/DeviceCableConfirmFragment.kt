/*
 * Builds the cable setup step of the add-device flow. It marks the config type as "cable", fills
 * two lines of text from the view model's cable guide or from defaults, shows either an APNG asset
 * or a static image, and gates the next step. When isCheckRequired is true, the checkbox listener
 * swaps the next button's background, and onNextClick only navigates once the box is ticked. The
 * texts on screen at the end of onViewCreated are passed to setExplainList.
 */
package net.jalvinex.wansviewplus.main.device.add.fragment.cable

import android.os.Bundle
import android.text.TextUtils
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
import net.jalvinex.wansviewplus.databinding.FragmentDeviceCableConfirmBinding
import net.jalvinex.wansviewplus.util.ToastUtil
import net.jalvinex.wansviewplus.util.gone
import net.jalvinex.wansviewplus.util.loadApng

class DeviceCableConfirmFragment : NavBaseFragment() {
    private lateinit var binding: FragmentDeviceCableConfirmBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDeviceCableConfirmBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Set on every view creation, before the guide is read.
        viewModel.setConfigType("cable")

        val guide = viewModel.addDeviceInfo().cableGuide()

        var titleText = getString(R.string.L)
        var descText = getString(R.string.Q)

        // 0 means the guide left this text unset, so the defaults loaded above stay in place.
        if (guide.titleRes() != 0) {
            titleText = getString(guide.titleRes())
        }
        if (guide.explainRes() != 0) {
            descText = getString(guide.explainRes())
        }
        binding.tvOne.text = titleText
        binding.tvTwo.text = descText

        // 复选框
        val checkRequired = viewModel.isCheckRequired()
        if (checkRequired) {
            binding.llChoose.isVisible = true
            binding.btnNext.setText(R.string.I6)
            binding.btnNext.background = context?.let { ContextCompat.getDrawable(it, R.drawable.d9) }
        } else {
            binding.llChoose.isVisible = false
        }

        // 展示图片
        if (guide.apngName().isNotEmpty()) {
            val img = context?.assets?.open("apng/${guide.apngName()}.png")
            ImageLoader.getInstance().loadApng(this, img?.readBytes(), binding.ivCamera)
            img?.close()
        } else {
            binding.ivCamera.setImageResource(guide.imageRes())
            // Only reached when there is no APNG. Add types 4 and 42 that have an APNG keep the
            // guide's explanation text; without an APNG, tvTwo is replaced by P.
            if (viewModel.getAddType() == 4
                || viewModel.getAddType() == 42) {
                binding.tvTwo.setText(R.string.P)
            }
        }

        binding.btnNext.setOnClickListener { onNextClick(it) }

        // Takes action l without looking at the checkbox.
        binding.tvNoFlash.setOnClickListener { onBackClick(it) }

        binding.cbCheck.setOnCheckedChangeListener { buttonView, isChecked ->
            setBackgroundByChecked(buttonView, isChecked)
        }

        if (!viewModel.isShowLightGuid()) {
            binding.llLightGuide.gone()
        }
        // The click listener is set even when the row was hidden above.
        binding.llLightGuide.setOnClickListener { onHelpClick(it) }

        // isShown needs textCheckTips and all its ancestors to be visible, and that decides
        // between two and three entries. It runs after the add-type override, so the list holds
        // the final tvTwo text.
        val selectedSteps = if (binding.textCheckTips.isShown) {
            listOf(binding.tvOne.text.toString(), binding.tvTwo.text.toString(), binding.textCheckTips.text.toString())
        } else {
            listOf(binding.tvOne.text.toString(), binding.tvTwo.text.toString())
        }
        viewModel.setExplainList(selectedSteps)
    }

    private fun onBackClick(it: View) {
        it.findNavController().navigate(R.id.l)
    }

    private fun onNextClick(it: View) {
        // Evaluated at click time. If it is required and the box is unchecked, the r1 toast shows
        // and no navigation happens.
        if (viewModel.isCheckRequired()) {
            if (binding.cbCheck.isChecked) {
                it.findNavController().navigate(R.id.j)
            } else {
                ToastUtil.showShortToast(R.string.r1)
            }
        } else {
            it.findNavController().navigate(R.id.j)
        }
    }


    /**
     * Navigates with the fragment's controller, and the view argument is unused.
     */
    private fun onHelpClick(it: View) {
        findNavController().navigate(R.id.k)
    }

    private fun setBackgroundByChecked(
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        // X8 is used for checked and d9 for unchecked. A detached fragment gets a null background.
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
        binding.btnNext.background = drawable
    }

}
