/*
 * A selection screen for a list of timeline items that the caller hands over through a static
 * companion field. In mode 0 the user downloads the chosen items, and in mode 1 the user deletes
 * them after confirming in a dialog. Callers set the list with setTimelineList and then open the
 * screen with start (mode 0) or launchForResult (mode 1). The extras carry the keys DEVICE_ID,
 * MODE, RECORD_TYPE, PORT and CURRENT_ID, and the screen later branches on the view model's mode,
 * recordType and id. Each selection change from the adapter goes to onItemClick, and every exit
 * goes through finishWithResult.
 */
package net.jalvinex.wansviewplus.main.device.replay.edit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.launch
import net.jalvinex.network2.model.bean.LinkInfo
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseAppActivity
import net.jalvinex.wansviewplus.databinding.ActivityAiReplayEditBinding
import net.jalvinex.wansviewplus.connect.LinkManager
import net.jalvinex.wansviewplus.support.customview.dialog.ConfirmDialog
import net.jalvinex.wansviewplus.connect.LocalRelayHelper
import net.jalvinex.wansviewplus.util.ToastUtil
import net.jalvinex.wansviewplus.main.device.function.controlView.record.CloudRecordLoader

class AIReplayEditActivity : BaseAppActivity() {

    companion object {
        /**
         * Opens the screen in mode 0 with plain startActivity, so no result reaches the caller.
         */
        fun start(context: Context, deviceId: String, sourceType: Int, port: Int, id: String?) {
            Intent(context, AIReplayEditActivity::class.java).apply {
                putExtras(
                    bundleOf(
                        "DEVICE_ID" to deviceId,
                        "MODE" to 0,
                        "RECORD_TYPE" to sourceType,
                        "PORT" to port,
                        "CURRENT_ID" to id
                    )
                )
            }.let { context.startActivity(it) }
        }

        /**
         * Opens the screen in mode 1 through the caller's launcher, so the caller can receive the
         * REFRESH result that finishWithResult sets after a delete.
         */
        fun launchForResult(
            context: Context,
            launcher: ActivityResultLauncher<Intent>,
            deviceId: String,
            sourceType: Int,
            port: Int,
            id: String?
        ) {
            Intent(context, AIReplayEditActivity::class.java).putExtras(
                bundleOf(
                    "DEVICE_ID" to deviceId,
                    "MODE" to 1,
                    "RECORD_TYPE" to sourceType,
                    "PORT" to port,
                    "CURRENT_ID" to id
                )
            )
                .let { launcher.launch(it) }
        }

        /**
         * Holds the list handed to the screen statically instead of through the Intent. Call
         * setTimelineList before start or launchForResult, since setupViews reads it. It is
         * cleared when the screen finishes, so a later launch needs it set again.
         */
        private var timelineList: List<TimelineEditModel>? = null

        fun setTimelineList(list: List<TimelineEditModel>?) {
            timelineList = list
        }
    }

    /**
     * Lazy, so the confirm dialog is built only on the first delete attempt in mode 1.
     */
    private val loadingDialog by lazy { createLoadingDialog() }

    private lateinit var binding: ActivityAiReplayEditBinding
    private val viewModel by viewModels<AIReplayEditViewModel>()

    /**
     * The adapter calls back on each item click, and that callback keeps the toggle and the delete
     * button in step with the selection.
     */
    private val adapter = AIReplayEditAdapter {
        onItemClick()
    }

    override fun onMyCreate(savedInstanceState: Bundle?) {
        binding = ActivityAiReplayEditBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViews()
        setupListeners()
        // Only local records open a device link, and the relay starts once the link succeeds. A
        // failed connect is ignored.
        if (viewModel.recordType == CloudRecordLoader.TYPE_LOCAL) {
            LinkManager.connect(
                viewModel.deviceId,
                object : LinkInfo.MessageCallback {
                    override fun onConnectSuccess(info: LinkInfo) {
                        LocalRelayHelper.startRelay(viewModel.deviceId)
                    }

                    override fun onConnectFail(action: String, msgId: Int) {
                    }

                }
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the list only on a real finish, not on a configuration-change recreation, so a
        // recreated activity can still read the list in setupViews.
        if (isFinishing) {
            timelineList = null
        }
    }

    /**
     * In mode 0 the toggle is shown only while something is selected. In mode 1 the toggle is
     * always shown: its text is Ob while any item is unselected and z6 once all items are
     * selected.
     */
    private fun onItemClick() {
        binding.deleteButton.isEnabled = adapter.hasSelected()
        if (viewModel.mode == 0) {
            if (adapter.hasSelected()) {
                binding.selectToggle.isVisible = true
                binding.selectToggle.setText(R.string.z6)
            } else {
                binding.selectToggle.isVisible = false
            }
        } else {
            if (adapter.hasUnselected()) {
                binding.selectToggle.isVisible = true
                binding.selectToggle.setText(R.string.Ob)
            } else {
                binding.selectToggle.isVisible = true
                binding.selectToggle.setText(R.string.z6)
            }
        }
    }

    private fun createLoadingDialog(): ConfirmDialog {
        val loadingDialog = ConfirmDialog(this)
        loadingDialog.setMessage(resources.getString(R.string.Z9))
        loadingDialog.setConfirmDrawable(R.drawable.j9)
        loadingDialog.setCancelDrawable(R.drawable.Z8)
        return loadingDialog
    }

    private fun onBackClick(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Example in mode 1 with three items and one selected: hasUnselected is true, so all items get
     * selected and the text becomes z6. A second click finds none unselected, so all items are
     * cleared and the text returns to Ob.
     */
    private fun onSelectToggleClick(view: View) {
        if ((viewModel.mode == 0 && adapter.hasSelected())) {
            binding.selectToggle.visibility = View.GONE
            adapter.unselectAll()
        } else if (adapter.hasUnselected()) {
            binding.selectToggle.setText(R.string.z6)
            adapter.selectAll()
        } else {
            binding.selectToggle.setText(R.string.Ob)
            adapter.unselectAll()
        }
        binding.deleteButton.isEnabled = adapter.hasSelected()
    }

    private fun onDeleteClick(view: View) {
        val selectedList = adapter.currentList.filter { it.isSelect }
        if (selectedList.isEmpty()) {
            ToastUtil.showShortToast(R.string.hb)
        } else if (viewModel.mode == 0) {
            // The total duration of the selection is limited to 30 minutes
            if (selectedList.sumOf { it.duration } > 30 * 60 * 1000) {
                // The limit works out to 1,800,000. Two items with a duration of 1,200,000 each
                // sum to 2,400,000, so the user gets this toast and no download starts.
                ToastUtil.showShortToast(R.string.oe)
            } else {
                // The download result goes to onDeleteResult, which shows a success or failure
                // toast and closes the screen.
                viewModel.download(selectedList) {
                    onDeleteResult(it)
                }
            }
        } else {
            // The listener is set again on every click, so confirming acts on the selection as it
            // stood at that click.
            loadingDialog.setOnConfirmListener { deleteSelected(selectedList) }
            loadingDialog.show()
        }
    }

    private fun onDeleteResult(isSuccess: Boolean) {
        // Reached only from the mode 0 download path, so finishWithResult shows the toast and
        // finishes without setting a result.
        finishWithResult(true, if (isSuccess) R.string.Ec else R.string.aa)
    }

    private fun deleteSelected(list: List<TimelineEditModel>) {
        viewModel.delete(list) {
            onDeleteFinished()
        }
    }

    private fun onDeleteFinished() {
        finishWithResult()
    }

    /**
     * Returns without scrolling when there is no current id, no list, or no item with a matching
     * id. Indexes in timelineList match adapter positions because the adapter was given that same
     * list.
     */
    private fun scrollToSelected() {
        viewModel.id ?: return
        val list = timelineList ?: return
        val selectedModel = list.find {
            it.id == viewModel.id
        } ?: return
        val index = list.indexOf(selectedModel)
        if (index != -1) {
            binding.recyclerView.scrollToPosition(index)
        }
    }

    private fun setupListeners() {
        // The toolbar back button also dispatches here, so both ways out pass through
        // finishWithResult and can set the mode 1 result.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finishWithResult()
            }
        })
        binding.backButton.setOnClickListener { onBackClick(it) }
        binding.selectToggle.setOnClickListener { onSelectToggleClick(it) }
        binding.deleteButton.setOnClickListener { onDeleteClick(it) }
        // Shows the progress dialog while isLoading is true. The "LOADING" key ties each show to
        // its matching dismiss.
        lifecycleScope.launch {
            viewModel.isLoading.collect {
                if (it) {
                    progressDialogManager.show("LOADING", this@AIReplayEditActivity)
                } else {
                    progressDialogManager.dismiss("LOADING", 0)
                }
            }
        }
    }

    private fun setupViews() {
        if (viewModel.mode == 0) {
            binding.titleText.setText(R.string.ne)
            binding.deleteButton.setBackgroundResource(R.drawable.y8)
            binding.selectToggle.isVisible = false
        } else {
            binding.titleText.setText(R.string.me)
            binding.deleteButton.setBackgroundResource(R.drawable.z8)
            binding.selectToggle.isVisible = true
            binding.selectToggle.setText(R.string.Ob)
        }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // The scroll runs in the commit callback, after the list is applied, so the target
        // position exists when scrollToPosition is called.
        adapter.submitList(timelineList) {
            scrollToSelected()
        }
    }

    private fun finishWithResult(
        needToast: Boolean = false,
        msgRes: Int = R.string.Ec
    ) {
        // Mode 0 never sets a result. Mode 1 sets RESULT_OK with REFRESH only when the view model
        // has flagged a delete; otherwise the activity keeps its default result.
        if (viewModel.mode == 0) {
            if (needToast) {
                ToastUtil.showShortToast(msgRes)
            }
            finish()
        } else {
            if (viewModel.isDelete) {
                setResult(Activity.RESULT_OK, Intent().putExtra("REFRESH", true))
            }
            finish()
        }
    }
}
