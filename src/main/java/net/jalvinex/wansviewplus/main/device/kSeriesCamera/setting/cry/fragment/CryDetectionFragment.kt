/*
 * Shows a camera's soothing tones in a list, plays them on a looping player and pushes every
 * change to the device. The list, the autoplay switch and the back-press handler all read and
 * mutate the activity-scoped view model's soothingSound, which is the single config object that
 * gets sent. Playing a tone uses its local file, or downloads it first and then plays it. Each
 * edit (select, delete, rename, autoplay) ends in saveConfig, which on success hands the same
 * object to the adapter and to the cached camera. onViewCreated must build the adapter before the
 * player and listeners, because the listeners use both.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.cry.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.io.File

import net.jalvinex.network2.model.bean.FeedToneConfig
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.SoundAlertActivity
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.utils.network.RepoHttp

import net.jalvinex.wansviewplus.support.customview.dialog.ConfirmDialog
import kotlinx.coroutines.MainScope
import net.jalvinex.network2.model.bean.SoundPlayName
import androidx.recyclerview.widget.DividerItemDecoration
import net.jalvinex.wansviewplus.util.SpanUtil
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.feedTone.FeedToneAdapter
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.cry.viewmodel.SoothingSoundModel
import net.jalvinex.wansviewplus.support.core.okgo.convert.FileConvert
import net.jalvinex.wansviewplus.databinding.FragmentCryDetectionBinding
import net.jalvinex.wansviewplus.support.customview.dialog.DialogManager
import net.jalvinex.wansviewplus.support.tools.Logger
import net.jalvinex.wansviewplus.support.customview.dialog.RenameDialog
import net.jalvinex.wansviewplus.util.SoundPlayer
import net.jalvinex.wansviewplus.util.ToastUtil
import net.jalvinex.wansviewplus.util.gone
import net.jalvinex.wansviewplus.util.visible

class CryDetectionFragment : Fragment() {
    //放音通道
    private var player: SoundPlayer? = null

    private lateinit var binding: FragmentCryDetectionBinding
    private lateinit var adapter: FeedToneAdapter
    private lateinit var camera: Camera
    /**
     * Shared dialog manager, shown and dismissed under the tag "LOADING" by saves and downloads
     * alike.
     */
    private val loadingDialog = DialogManager.getInstance()
    private val viewModel: SoothingSoundModel by activityViewModels()
    /**
     * Built on first delete and reused afterwards; its confirm listener is replaced on every show.
     */
    private var deleteDialog: ConfirmDialog? = null
    /**
     * Set only by the back-press handler; it then makes saveConfig finish the activity after
     * either success or failure.
     */
    private var finishOnSuccess: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCryDetectionBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        initPlayerAndCamera()
        setupListeners()
    }

    private fun setupRecyclerView() {
        // The view model must already hold soothingSound when this view is created, since the
        // non-null assertion throws otherwise.
        adapter = FeedToneAdapter(requireContext(), viewModel.soothingSound!!)
        binding.rvList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvList.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        binding.rvList.adapter = adapter
        // The add control's colour depends on how many custom tones exist, so it is set as soon as
        // the list is built.
        updateSaveButtonColors()
    }

    private fun initPlayerAndCamera() {
        player = SoundPlayer().apply {
            // Looping keeps a tone repeating until it is stopped by the user, by onStop, by a
            // delete, or by a new play request.
            setLooping(true)
            prepare()
        }
        // Looked up by the view model's device id; the privacy link, saves and back press all use
        // this instance.
        camera = MainApplication.getInstance().deviceCache[viewModel.deviceId]

        if (camera.soundMonitorConfig != null) {
            binding.tvSoothingTips.visible()
            setupPrivacyLink()
        } else {
            binding.tvSoothingTips.gone()
        }

        binding.sviSound.setTitle(getString(R.string.set_soothing_autoplay))
        // Only an autoplay value of 1 shows the switch as on; any other value, or a null config,
        // shows it off.
        binding.sviSound.setCheck(viewModel.soothingSound?.getAutoplay() == 1)
    }

    private fun setupListeners() {
        player?.setListener(object : SoundPlayer.PlayerListener {
            override fun onStart() {}

            override fun onError(errorInfo: String?) {
                // Player callbacks are routed through runOnUiThread before the adapter's play
                // icons are reset.
                requireActivity().runOnUiThread {
                    Logger.debug("AudioPlayUtil", "setListener--》onError")
                    adapter.resetPlayState()
                }
            }

            override fun onStop() {
                requireActivity().runOnUiThread {
                    Logger.debug("AudioPlayUtil", "setListener--》onStop")
                    adapter.resetPlayState()
                }
            }
        })

        adapter.setOnToneActionListener(object : FeedToneAdapter.OnToneActionListener {
            override fun onPlayClick(isCheckedNew: Boolean, fileName: String, fileGroup: String) {
                // True means start playing fileName; any current playback is stopped first so that
                // only one tone sounds at a time.
                if (isCheckedNew) {
                    if (player != null && player!!.isPlaying()) {
                        Logger.debug("AudioPlayUtil", "正在播放，准备暂停")
                        player!!.stop()
                    }
                    MainScope().launch {
                        withContext(Dispatchers.Main) {
                            // After a short pause following the stop, the local path is checked:
                            // an existing file plays at once, otherwise the loading dialog is
                            // shown and the file is downloaded to that path, then played.
                            delay(200)
                            val path = viewModel.getFilePath(fileName)
                            val file = File(path!!)
                            if (file.exists()) {
                                playFile(path)
                            } else {
                                loadingDialog.show("LOADING", requireContext())
                                downloadFile(fileGroup, fileName, path)
                            }
                        }
                    }
                } else {
                    player?.stop()
                }
            }

            override fun onToneSelected(isCheckedNew: String, name: String) {
                // The adapter's config replaces the view model's, so the saved selection is
                // whatever the adapter now holds.
                viewModel.soothingSound = adapter.getConfig() // 当前配置持久化
                saveConfig()
            }

            override fun onDeleteClick(curToneName: String, curToneGroup: String) {
                showDeleteConfirm(curToneName, curToneGroup)
            }

            override fun onRenameClick(filePath: String, strTitle: String) {
                showRenameDialog(filePath)
            }
        })

        binding.llAdd.setOnClickListener {
            val uTipStr = getAddToneTip()
            if (TextUtils.isEmpty(uTipStr)) {
                // Reached only while getAddToneTip is empty, i.e. no custom tone exists yet.
                findNavController().navigate(R.id.D)
            } else {
                ToastUtil.showShortToast(uTipStr)
            }
        }

        binding.sviSound.setOnCheckedChangeListener { compoundButton, checked ->
            if (compoundButton.isPressed) {
                if (checked) {
                    // The elvis applies before the comparison: a null config or an empty list
                    // gives 0, and 0 <= 0 blocks enabling autoplay and flips the switch back.
                    if (viewModel.soothingSound?.getCustoms()?.size ?: 0 <= 0) {
                        ToastUtil.showShortToast(getString(R.string.ei))
                        binding.sviSound.setCheck(false)
                        return@setOnCheckedChangeListener
                    }
                    viewModel.soothingSound?.setAutoplay(1)
                    saveConfig()
                } else {
                    viewModel.soothingSound?.setAutoplay(0)
                    saveConfig()
                }
            }
        }

        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Leaving is refused while autoplay is 1 with no custom tones, the same rule the
                // switch enforces.
                if (viewModel.soothingSound?.getAutoplay() == 1 && viewModel.soothingSound?.getCustoms()?.size ?: 0 <= 0) {
                    ToastUtil.showShortToast(getString(R.string.ei))
                    return
                }
                // Compared with equals; after a successful save both references point to the same
                // object, so this holds until soothingSound is replaced. Otherwise the config is
                // saved and the activity finishes when the save completes.
                if (viewModel.soothingSound == camera.soothingToneConfig) {
                    requireActivity().finish()
                } else {
                    finishOnSuccess = true
                    saveConfig()
                }
            }
        })
    }

    private fun setupPrivacyLink() {
        val strPrivacy = resources.getString(R.string.qj)
        binding.tvSoothingTips.movementMethod = LinkMovementMethod.getInstance()
        // The part of the qj text matching the ch string becomes a link that opens
        // SoundAlertActivity for this camera, drawn in the link colour without an underline.
        binding.tvSoothingTips.text = SpanUtil.buildClickableSpan(strPrivacy, resources.getString(R.string.ch), ContextCompat.getColor(requireContext(), R.color.m), object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (widget is TextView) {
                    // A transparent highlight stops the TextView from tinting the tapped span.
                    widget.highlightColor = Color.TRANSPARENT
                }
                SoundAlertActivity.start(requireContext(), camera.deviceId)
            }
            override fun updateDrawState(ds: TextPaint) {
                ds.color = ds.linkColor
                ds.isUnderlineText = false
            }
        })
    }

    private fun showDeleteConfirm(curToneName: String, curToneGroup: String) {
        if (deleteDialog == null) {
            deleteDialog = ConfirmDialog(requireContext()).apply {
                setMessage(resources.getString(R.string.Z9))
                setConfirmDrawable(R.drawable.j9)
                setCancelDrawable(R.drawable.Z8)
            }
        }
        // Re-set on every call so that confirming deletes the tone passed this time, not the one
        // from the first dialog.
        deleteDialog?.setOnConfirmListener {
            val assistBean = viewModel.soothingSound
            assistBean?.let {
                // Every custom whose name equals curToneName is dropped from the adapter's list,
                // which then becomes the view model's list; for example, [A, B] with A deleted
                // becomes [B].
                val newList = adapter.getConfig().getCustoms().filterNotTo(ArrayList<SoundPlayName>()) { item -> TextUtils.equals(item.name, curToneName) }
                it.setCustoms(newList)
            }
            Logger.debug("", "当前的大小：" + viewModel.soothingSound?.getCustoms()?.size)
            val soothingSound = viewModel.soothingSound
            // If the deleted tone was the selected one, both the selected name and group are
            // cleared to empty strings.
            if (TextUtils.equals(curToneName, soothingSound?.getCurToneName())) {
                soothingSound?.apply {
                    setCurToneName("")
                    setCurToneGroup("")
                }
            }
            // Playback is stopped before the tone's local file is deleted and the shrunken config
            // is saved.
            player?.stop()
            val path = viewModel.getFilePath(curToneName)
            viewModel.deleteFile(path!!)
            saveConfig()
        }
        deleteDialog?.show()
    }

    private fun showRenameDialog(fileName: String) {
        RenameDialog(requireContext(), fileName).apply {
            setOnConfirmListener { fixedListenText ->
                if (viewModel.soothingSound?.getCustoms()?.firstOrNull { TextUtils.equals(it.name, fixedListenText) } != null) {
                    ToastUtil.showShortToast(getString(R.string.ji))
                    return@setOnConfirmListener
                }
                val oldPath = viewModel.getFilePath(fileName)
                val newPath = viewModel.getFilePath(fixedListenText)
                // The file is renamed first; the config changes only if that succeeds, and the
                // selected tone name follows the rename when it was the one renamed.
                val isOK = viewModel.renameFile(oldPath!!, newPath!!)
                if (isOK) {
                    val item = viewModel.soothingSound?.getCustoms()?.firstOrNull { TextUtils.equals(it.name, fileName) }
                    val soothingSound = viewModel.soothingSound
                    if (TextUtils.equals(soothingSound?.getCurToneName(), item?.name)) {
                        soothingSound?.setCurToneName(fixedListenText)
                    }
                    item?.name = fixedListenText
                    saveConfig()
                }
                Logger.infoTagged("", "文件名称修改成功 isOK:$isOK")
            }
        }.show()
    }

    private fun saveConfig() {
        // Each save sends the whole view-model config to the camera's gateway URL for this device
        // id.
        loadingDialog.show("LOADING", requireContext())
        val api = DeviceApiUnit(requireContext())
        api.setFeedToneConfig(camera.gatewayUrl, viewModel.deviceId, viewModel.soothingSound, object : ApiCallback<Any?> {
            override fun onSuccess(response: Any?) {
                // On success the adapter and the camera cache both receive the view model's
                // object, so later equals checks against the camera see the same instance.
                viewModel.soothingSound!!.also {
                    adapter.setConfig(it)
                    camera.soothingToneConfig = viewModel.soothingSound
                }
                loadingDialog.dismiss("LOADING", 0)
                updateSaveButtonColors()
                // The reset autoplay flag is sent straight away with a further saveConfig.
                if (viewModel.soothingSound?.getCustoms()?.size ?: 0 <= 0) {
                    // Example: the last tone is deleted while autoplay is 1. The first save
                    // succeeds with an empty list, autoplay is then set to 0 and saved again, and
                    // that second success skips this branch and finishes the activity if
                    // finishOnSuccess is set.
                    binding.sviSound.setCheck(false)
                    if (viewModel.soothingSound?.getAutoplay() == 1) {
                        viewModel.soothingSound?.setAutoplay(0)
                        saveConfig()
                        return
                    }
                }
                if (finishOnSuccess) {
                    requireActivity().finish()
                }
            }

            override fun onFail(code: Int, errorMessage: String?) {
                loadingDialog.dismiss("LOADING", 0)
                ToastUtil.showShortToast(errorMessage)
                // A failed save still leaves the screen after the back press, once the error toast
                // is shown.
                if (finishOnSuccess) {
                    requireActivity().finish()
                }
            }
        })
    }

    private fun updateSaveButtonColors() {
        val text = getAddToneTip()
        // An empty tip means adding is allowed, so the add text and icon take the R.color.m
        // colour; otherwise they take R.color.W.
        if (TextUtils.isEmpty(text)) {
            binding.tvAdd.setTextColor(ContextCompat.getColor(requireContext(), R.color.m))
            binding.ivAdd.setColorFilter(ContextCompat.getColor(requireContext(), R.color.m))
        } else {
            binding.tvAdd.setTextColor(ContextCompat.getColor(requireContext(), R.color.W))
            binding.ivAdd.setColorFilter(ContextCompat.getColor(requireContext(), R.color.W))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The player lives as long as the view and is released with it.
        player?.release()
    }

    override fun onStop() {
        super.onStop()
        player?.stop()
        // Going to the background stops playback and returns every play icon to its idle state.
        adapter.resetPlayState()
    }

    // Non-empty when a custom tone already exists and no further one may be added
    private fun getAddToneTip(): String =
        viewModel.soothingSound?.let {
            // Example: a null or empty custom list gives "" and adding is allowed; one or more
            // customs give the nj string.
            if ((it.getCustoms()?.size ?: 0) >= 1) getString(R.string.nj) else ""
        } ?: ""

    private fun playFile(filePath: String) {
        // The player was already prepared in initPlayerAndCamera, so setting the source and
        // calling play is enough.
        player?.setDataSource(filePath)
        player?.play()
    }

    private fun downloadFile(fileGroup: String, fileName: String, filePath: String) {
        Logger.debug("", "下载路径：${filePath.substring(0, filePath.lastIndexOf(File.separator) + 1)}")
        Logger.debug("", "下载url：$fileGroup")
        // Example: "/x/y/tone" yields the directory "/x/y/" (separator kept), and the download is
        // written there as fileName plus ".g711".
        val path = filePath.substring(0, filePath.lastIndexOf(File.separator) + 1)
        val name = fileName + ".g711"
        val progress = FileConvert.OnProgressListener {
            Logger.debug("", "down progress:$it")
        }
        val downloadUtils = FileConvert(path, name, progress)
        MainScope().launch {
            withContext(Dispatchers.IO) {
                // The request runs on the IO dispatcher with one retry, and FileConvert turns the
                // response body into the written File.
                val file = RepoHttp.get(fileGroup).withTag("whistle down").withRetry(1).withConverter(downloadUtils).asLiveView().execute().body() as File?
                loadingDialog.dismiss("LOADING", 0)
                if (file != null && file.exists()) {
                    // Playback is posted to the UI thread and starts only if the fragment still
                    // has a view; a failed download is only logged.
                    activity?.runOnUiThread { if (view != null) playFile(filePath) }
                } else {
                    Logger.debug("", "下载失败")
                }
            }
        }
    }
}
