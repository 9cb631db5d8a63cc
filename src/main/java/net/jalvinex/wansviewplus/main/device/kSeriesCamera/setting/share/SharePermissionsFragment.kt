/*
 * Lets the user choose which camera features a share grants, then builds a share link, sends a new
 * share to an account, or updates an existing share. setupViews loads the starting permission into
 * the activity-scoped ShareModel and fills the switches from it. collectPermission writes the
 * switch states back into that same object before any request or navigation. Replies come back
 * through ShareResultCallback and PermissionUpdateCallback, which close the loading dialog this
 * fragment opened and then call back into it or navigate.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.share

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.jalvinex.network2.model.bean.SharePermission
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit
import net.jalvinex.wansviewplus.support.core.bean.device.ShareDeviceBean
import net.jalvinex.wansviewplus.support.customview.SwitchViewItem
import net.jalvinex.wansviewplus.support.utils.SharedMethod
import net.jalvinex.wansviewplus.support.tools.AccountChecker
import net.jalvinex.wansviewplus.support.customview.dialog.DialogManager
import net.jalvinex.wansviewplus.databinding.FragmentSharePermissionsBinding
import net.jalvinex.wansviewplus.util.TimeUtils
import net.jalvinex.wansviewplus.util.gone
import net.jalvinex.wansviewplus.util.visible

class SharePermissionsFragment : Fragment() {

    /**
     * Scoped to the activity, so shareType, account, deviceId, shareDevice and sharePermission are
     * shared with other screens of that activity, and the edited permission is still held there
     * after navigating on.
     */
    private val viewModel: ShareModel by activityViewModels()
    private var binding: FragmentSharePermissionsBinding? = null

    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    val ui: FragmentSharePermissionsBinding get() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSharePermissionsBinding.inflate(layoutInflater)
        return ui.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ui.btnSave.setOnClickListener { onNextClick(it) }
        setupViews()
    }

    // ===================== Button click =====================
    private fun onNextClick(view: View) {
        // Branch order matters. shareType 1 goes to the link screen without any request, even when
        // shareDevice is set. Otherwise a missing shareDevice means a new share, and a present one
        // means an update.
        when {
            viewModel.shareType == 1 -> {
                // The return value is unused here; the call matters because it writes the switch
                // states into the shared sharePermission.
                collectPermission()
                findNavController().navigate(R.id.action_to_share_link)
            }
            viewModel.shareDevice == null -> {
                sendShareRequest()
            }
            else -> {
                sendPermissionUpdate()
            }
        }
    }

    private fun sendShareRequest() {
        val loadingDialog = DialogManager.getInstance()
        // The dialog is shown before the account is classified, so the unrecognised-account branch
        // below must dismiss it itself.
        loadingDialog.show("LOADING", requireContext())
        val receiverCode = viewModel.account
        // Checks run in the order email, ally, phone, so an account passing more than one check
        // takes the first type. An account passing none leaves the whole method through the
        // non-local return, with no request and no message.
        val receiverType = receiverCode.run {
            when {
                AccountChecker.isEmail(this) -> "email"
                AccountChecker.isAlly(this) -> "ally"
                AccountChecker.isPhone(this) -> "phone"
                else -> {
                    loadingDialog.dismiss("LOADING", 0)
                    return
                }
            }
        }
        viewModel.deviceId.let {
            val camera = MainApplication.getInstance().deviceCache[it]
            UserApiUnit(activity).shareDevice(
                it, receiverCode, receiverType,
                camera.prodName, camera.vendorCode, collectPermission(),
                ShareResultCallback(loadingDialog, this)
            )
        }
    }

    // ===================== Page view =====================
    private fun setupViews() {
        // An existing share shows the receiver's status card
        val permission = if (viewModel.shareDevice != null) {
            ui.cdUser.visible()
            viewModel.shareDevice.let {
                bindShareInfo(it!!)
            }
            // The receiver's existing shareCap wins. When it is null, a fixed default is used in
            // which every flag is true except the fourth.
            viewModel.shareDevice!!.shareCap?.let {
                it
            } ?: SharePermission(
                true, true, true, false, true,
                true, true, true
            )
        } else {
            if (viewModel.shareType == 1) ui.btnSave.setText(R.string.btn_generate_share_link)
            ui.cdUser.gone()
            // A new share reuses any permission already held in the shared view model and falls
            // back to SharePermission() only when there is none; storing the result below gives
            // collectPermission an object to write into.
            viewModel.sharePermission ?: SharePermission()
        }
        viewModel.sharePermission = permission
        // Realtime video cannot be turned off: the switch is locked on, and collectPermission
        // always sets realTimeVideo to true.
        ui.sviRealtimeVideo.setEnable(false)
        ui.sviRealtimeVideo.setCheck(true)
        val camera = MainApplication.getInstance().deviceCache[viewModel.deviceId]
        // The button stays disabled until the coroutine below has set every switch, so a tap
        // cannot collect the switches' unset states.
        ui.btnSave.isEnabled = false
        // Launched in the view lifecycle scope, so the delayed block is cancelled if the view is
        // destroyed first and never touches a null binding.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            delay(100L)
            ui.apply {
                sviAlertPush.setCheck(viewModel.sharePermission?.getAlertPush() ?: false)
                sviVoiceDialogue.setCheck(viewModel.sharePermission?.voiceDialogue ?: false)
                sviLocalRecord.setCheck(viewModel.sharePermission?.getLocalStorageRecord() ?: false)
                // Each capability the camera lacks has its switch unchecked and hidden, so
                // collectPermission reads false for it even if the stored permission had granted
                // it.
                if (SharedMethod.isSupportCloudStorage(camera)) {
                    sviCloudRecord.setCheck(viewModel.sharePermission?.getCloudStorageRecord() ?: false)
                } else {
                    sviCloudRecord.setCheck(false)
                    sviCloudRecord.gone()
                }
                if (camera.hasPtz()) {
                    sviConsoleControl.setCheck(viewModel.sharePermission?.getConsoleControl() ?: false)
                } else {
                    sviConsoleControl.setCheck(false)
                    sviConsoleControl.gone()
                }
                if (camera.capability.isSupportFloodlight) {
                    sviLightControl.setCheck(viewModel.sharePermission?.getLightControl() ?: false)
                } else {
                    sviLightControl.setCheck(false)
                    sviLightControl.gone()
                }
                if (camera.capability.isSupportSiren) {
                    sviAlarmWhistle.setCheck(viewModel.sharePermission?.getAlarmWhistle() ?: false)
                } else {
                    sviAlarmWhistle.setCheck(false)
                    sviAlarmWhistle.gone()
                }
                // Runs after the earlier sviLocalRecord line, so the TF card check decides its
                // final state.
                if (camera.supportTfCard()) {
                    sviLocalRecord.setCheck(viewModel.sharePermission?.getLocalStorageRecord() ?: false)
                } else {
                    sviLocalRecord.setCheck(false)
                    sviLocalRecord.gone()
                }
                // The last visible switch shows no divider
                var lastVisible: SwitchViewItem? = null
                for (i in 0 until llChildGroup.childCount) {
                    val child = llChildGroup.getChildAt(i)
                    if (child is SwitchViewItem && child.visibility == View.VISIBLE) lastVisible = child
                }
                lastVisible?.setDividerVisible(false)
                btnSave.isEnabled = true
            }

        }
    }

    /**
     * Called by ShareResultCallback after a successful new share; the page is left only when the
     * user confirms the dialog.
     */
    internal fun showShareDialog(shareDeviceBean: ShareDeviceBean) {
        val dialog = ShareSuccessDialog(requireContext(), shareDeviceBean)
        dialog.setOnConfirmListener {
            findNavController().navigate(R.id.action_share_finished)
        }
        dialog.show()
    }

    fun collectPermission(): SharePermission {
        // Copies every switch into the existing object in place, so the view model and the
        // returned value are the same instance.
        viewModel.sharePermission?.apply {
            realTimeVideo = true
            setAlertPush(ui.sviAlertPush.isChecked())
            setCloudStorageRecord(ui.sviCloudRecord.isChecked())
            setLocalStorageRecord(ui.sviLocalRecord.isChecked())
            setConsoleControl(ui.sviConsoleControl.isChecked())
            voiceDialogue = ui.sviVoiceDialogue.isChecked()
            setLightControl(ui.sviLightControl.isChecked())
            setAlarmWhistle(ui.sviAlarmWhistle.isChecked())
        }
        // When no permission object existed, a fresh SharePermission() is stored and returned
        // without reading the switches.
        if (viewModel.sharePermission == null) {
            viewModel.sharePermission = SharePermission()
        }
        return viewModel.sharePermission!!
    }

    fun sendPermissionUpdate() {
        val loadingDialog = DialogManager.getInstance()
        loadingDialog.show("LOADING", requireContext())
        // Requires shareDevice to be set, which onNextClick ensures by calling this only from its
        // else branch.
        viewModel.shareDevice!!.run {
            val receiverUid = this.receiverUid
            val deviceUid = viewModel.deviceId
            // Inside run, this is the ShareDeviceBean, hence the labelled
            // this@SharePermissionsFragment passed as the callback's fragment.
            UserApiUnit(requireContext())
                .updateSharePermission(
                    deviceUid, receiverUid, collectPermission(),
                    PermissionUpdateCallback(loadingDialog, this@SharePermissionsFragment)
                )
        }
    }

    /**
     * The status icon and text come from the shareDeviceBean parameter, while the receiver name
     * and creation time come from viewModel.shareDevice. setupViews passes that same object, so
     * the two sources agree there.
     */
    fun bindShareInfo(shareDeviceBean: ShareDeviceBean) = ui.run {
        // bind share info view
        val data = viewModel.shareDevice!!
        var timeString = TimeUtils.formatTime(data.createTs)
        val iconRes: Int
        val desc: String
        // Example: sendStatus "0" with optStatus "0" shows cancelled, and with any other optStatus
        // shows pending. "3" shows rejected when rcvStatus is "0" and the alternate rejected text
        // otherwise. Any value not listed, such as "1", shows active.
        when (shareDeviceBean.sendStatus) {
            "0" -> {
                if (shareDeviceBean.optStatus == "0") {
                    desc = requireContext().getString(R.string.txt_share_status_cancelled)
                    iconRes = R.drawable.ic_share_status_cancelled
                } else {
                    iconRes = R.drawable.ic_share_status_pending
                    desc = requireContext().getString(R.string.txt_share_status_pending)
                }
            }
            "2" -> {
                iconRes = R.drawable.ic_share_status_waiting
                desc = requireContext().getString(R.string.txt_share_status_pending)
                // Clearing the time makes the check below hide tvTime for this status only.
                timeString = ""
            }
            "3" -> {
                iconRes = R.drawable.ic_share_status_waiting
                desc = if (shareDeviceBean.rcvStatus == "0") {
                    requireContext().getString(R.string.txt_share_status_rejected)
                } else {
                    requireContext().getString(R.string.txt_share_status_rejected_a)
                }
            }
            "4" -> {
                iconRes = R.drawable.ic_share_status_cancelled
                desc = requireContext().getString(R.string.txt_share_status_cancelled)
            }
            else -> {
                iconRes = R.drawable.ic_share_status_active
                desc = requireContext().getString(R.string.txt_share_status_active)
            }
        }
        tvName.text = viewModel.shareDevice!!.receiverName
        ivPortrait.setImageResource(iconRes)
        tvStatus.text = desc
        if (TextUtils.isEmpty(timeString)) {
            tvTime.gone()
        } else {
            tvTime.text = timeString
        }
    }
}
