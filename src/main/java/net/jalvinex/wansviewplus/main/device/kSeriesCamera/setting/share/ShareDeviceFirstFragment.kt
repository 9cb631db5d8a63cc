/*
 * Collects the account a device will be shared with and checks the chosen country code against the
 * region of the signed-in account. It then either navigates to a confirmation step or calls the
 * share API directly. The views come from a binding created in onCreateView and cleared in
 * onDestroyView. The fragment shares ShareModel with its activity for country, countryCode,
 * account, deviceId and shareResult. Observers registered in setupViews turn a shareResult of 1
 * into navigation and re-validate the country field after each countryCode change.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.share

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit
import net.jalvinex.wansviewplus.support.core.bean.device.ShareDeviceBean
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import kotlinx.coroutines.delay
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import net.jalvinex.wansviewplus.databinding.FragmentShareDeviceFirstBinding
import net.jalvinex.wansviewplus.support.customview.dialog.DialogManager
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import net.jalvinex.base.util.formatToCountryCode
import net.jalvinex.wansviewplus.support.core.api.ApiConfig
import net.jalvinex.wansviewplus.util.ToastUtil
import net.jalvinex.wansviewplus.support.tools.AccountChecker

class ShareDeviceFirstFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: FragmentShareDeviceFirstBinding? = null
    private val viewModel: ShareModel by activityViewModels()

    private var accountInput: MaterialEditText? = null
    private var countryCodeInput: MaterialEditText? = null
    private var nextButton: AppCompatButton? = null
    private var shareIcon: ImageView? = null

    private val loadingDialog = DialogManager.getInstance()

    /**
     * The !! throws NullPointerException if this is called outside the view lifecycle.
     */
    private fun requireBinding(): FragmentShareDeviceFirstBinding = binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentShareDeviceFirstBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        accountInput = requireBinding().editTextUserName
        countryCodeInput = requireBinding().metChooseCountry
        nextButton = requireBinding().btnConfirm
        shareIcon = requireBinding().ivImage

        if (ApiConfig.useAlternateHint()) {
            requireBinding().tvTips.setText(R.string.D7)
        }

        setupViews()
        nextButton?.setOnClickListener {
            // The region check runs before the empty-input check, so a mismatch shows the dialog
            // even when no account was typed.
            if (regionMismatchState() != 0) {
                showRegionDialog()
                return@setOnClickListener
            }
            val typedInput = accountInput?.text.toString().trim()
            if (TextUtils.isEmpty(typedInput)) {
                return@setOnClickListener
            }

            // Only phone numbers get the formatted country code prepended. If countryCode is null,
            // orEmpty leaves the typed number unchanged.
            if (AccountChecker.isPhone(typedInput)) {
                val code = viewModel.countryCode.value?.formatToCountryCode()
                viewModel.account = code.orEmpty() + typedInput
            } else {
                viewModel.account = typedInput
            }
            if (ApiConfig.useConfirmStep()) {
                it.findNavController().navigate(R.id.h0)
            } else {
                requestShareDevice()
            }
        }

        shareIcon?.setOnClickListener {
            (context as? ShareDeviceActivity)?.showShareDialog()
        }
        requireBinding().metChooseCountry.setOnClickListener {
            (context as? ShareDeviceActivity)?.openCountryCodePicker()
        }
    }

    @Suppress("SameParameterValue")
    private fun errorText(isDialog: Boolean = false): String = when (regionMismatchState()) {
        1 ->
            getString(if (isDialog) R.string.U7 else R.string.Vi)
        2 ->
            getString(if (isDialog) R.string.V7 else R.string.Zi)
        else -> ""
    }

    private fun refreshAccountText() {
        val country = viewModel.country.value ?: ""
        val code = viewModel.countryCode.value ?: ""
        requireBinding().metChooseCountry.setText("$country +$code")
    }

    /**
     * Waits 300 ms on the Default dispatcher, then switches to the UI thread to re-validate the
     * country field.
     */
    private fun refreshAfterDelay() = lifecycleScope.launch(Dispatchers.Default) {
            delay(300)
            requireActivity().runOnUiThread {
                updateInputState()
            }
        }

    private fun observeAccountText() {
        // country and countryCode both feed one "country +code" label, so a change to either one
        // rebuilds the whole text.
        viewModel.country.observe(viewLifecycleOwner) {
            refreshAccountText()
        }
        viewModel.countryCode.observe(viewLifecycleOwner) {
            refreshAccountText()
        }
    }

    private fun observeCountryCode() {
        // countryCode has a second observer here, so each change both relabels the field and
        // triggers the delayed validation.
        viewModel.countryCode.observe(viewLifecycleOwner) {
            refreshAfterDelay()
        }
    }

    private fun observeStepResult() {
        viewModel.shareResult.observe(viewLifecycleOwner) { step ->
            if (step == 1) {
                findNavController().navigate(R.id.g0)
            }
        }
    }

    /**
     * 0: the country code fits the account region,
     * 1: China account without a +86 code,
     * 2: non-China account with a +86 code.
     */
    private fun regionMismatchState(): Int {
        // The code is compared without a plus sign, which the label adds separately. For example,
        // a China account with code "1" gives 1, a non-China account with "86" gives 2, and a
        // China account with "86" gives 0.
        val isChina = AccountManager.isChinaAccount()
        val code = viewModel.countryCode.value.orEmpty()

        return if (isChina && !code.startsWith("86")) {
            1
        } else if (!isChina && code.startsWith("86")) {
            2
        } else {
            0
        }
    }

    private fun setupViews() {
        viewModel.prepare()
        // LiveData replays its current value to a new observer. Resetting to -1 before
        // observeStepResult keeps a leftover 1 from navigating immediately.
        viewModel.shareResult.value = -1

        accountInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                // The raw text, not the trimmed text, enables the button. Spaces alone enable it,
                // but the click handler trims them and then returns.
                currentNextButton()?.isEnabled = !TextUtils.isEmpty(sequence)
            }

            override fun afterTextChanged(editable: Editable?) = Unit
        })
        observeStepResult()
        observeCountryCode()
        observeAccountText()
    }

    private fun showRegionDialog() {
        val dialog = ErrorDialog(
            requireContext(),
            getString(R.string.a8), errorText(true),
            1
        )
        // Nothing to do on confirm
        dialog.setOnConfirmListener {}
        dialog.show()
    }

    private fun requestShareDevice() {
        loadingDialog.show("LOADING", requireContext())
        val shareTo = viewModel.account
        // The first matching checker sets the type, so an input that passes more than one check is
        // sent as email before ally, and ally before phone. When none match, the loading dialog is
        // closed and no request is made.
        val type = when {
            AccountChecker.isEmail(shareTo) -> "email"
            AccountChecker.isAlly(shareTo) -> "ally"
            AccountChecker.isPhone(shareTo) -> "phone"
            else -> { loadingDialog.dismiss("LOADING", 0); return }
        }

        val cId = viewModel.deviceId
        // The cached entry for this device id supplies the product name and vendor code sent with
        // the share request.
        val vendor = MainApplication.getInstance().deviceCache.get(cId)
        val api = UserApiUnit(activity)

        api.shareDevice(cId, shareTo, type, vendor.prodName, vendor.vendorCode, null, object : ApiCallback<ShareDeviceBean?> {
                override fun onSuccess(bean: ShareDeviceBean?) {
                    loadingDialog.dismiss("LOADING", 0)
                    // A null bean only closes the loading dialog; no success dialog is shown.
                    bean?.let { showShareSuccess(it) }
                }

                override fun onFail(errCode: Int, msg: String?) {
                    loadingDialog.dismiss("LOADING", 0)
                    // The server message is shown as-is and the user stays on this screen to
                    // retry.
                    ToastUtil.showShortToast(msg)
                }
            })
    }

    private fun showShareSuccess(shareDeviceBean: ShareDeviceBean) {
        val dialog = ShareSuccessDialog(requireContext(), shareDeviceBean)
        dialog.setOnConfirmListener {
            // Confirming the success dialog leaves this screen by navigating up.
            findNavController().navigateUp()
        }
        dialog.show()
    }

    private fun updateInputState() {
        val error = errorText()
        if (!TextUtils.isEmpty(error)) {
            // A mismatch tints the field with the error color and shows the inline message from
            // errorText().
            binding?.metChooseCountry?.setPrimaryColor(ContextCompat.getColor(requireContext(), R.color.f0))
            binding?.metChooseCountry?.error = error
            binding?.metChooseCountry?.setFloatingLabelTextColor(ContextCompat.getColor(requireContext(), R.color.f0))
        } else {
            // Only the colors are restored here; the error text set earlier is not cleared in this
            // branch.
            binding?.metChooseCountry?.setPrimaryColor(ContextCompat.getColor(requireContext(), R.color.m))
            binding?.metChooseCountry?.setFloatingLabelTextColor(ContextCompat.getColor(requireContext(), R.color.m))
        }
    }

    private fun currentNextButton() = nextButton
}
