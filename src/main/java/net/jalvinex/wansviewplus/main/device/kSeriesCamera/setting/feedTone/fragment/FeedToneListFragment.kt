/*
 * Shows a device's feed-tone list and lets the user play, select, rename, delete and add tones,
 * backed by a config object held in a view model shared across the activity. Every edit changes
 * that shared config, then loadFeedTones sends it to the camera's gateway and, on success,
 * refreshes the adapter and the cached camera entry. Playback goes through one looping
 * SoundPlayer, and a tone with no local file is first downloaded as a .g711 file beside its
 * expected path. onViewCreated must build the adapter before the player, and create the player
 * before the player listener is attached.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.feedTone.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.ArrayList
import java.util.Objects
import net.jalvinex.network2.model.bean.FeedToneConfig
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.okgo.model.Progress
import net.jalvinex.wansviewplus.support.utils.network.RepoHttp
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import net.jalvinex.wansviewplus.support.customview.dialog.ConfirmDialog
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.feedTone.FeedToneAdapter
import net.jalvinex.network2.model.bean.SoundPlayName
import androidx.recyclerview.widget.DividerItemDecoration
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.feedTone.FeedToneViewModel
import net.jalvinex.wansviewplus.support.core.okgo.convert.FileConvert
import net.jalvinex.wansviewplus.databinding.FragmentFeedToneListBinding
import net.jalvinex.wansviewplus.support.customview.dialog.DialogManager
import net.jalvinex.wansviewplus.support.tools.Logger
import net.jalvinex.wansviewplus.support.customview.dialog.RenameDialog
import net.jalvinex.wansviewplus.util.SoundPlayer
import net.jalvinex.wansviewplus.util.ToastUtil

/**
 * <p>
 * 喂食提示音
 */
class FeedToneListFragment : Fragment() {
    /**
     * Assigned in onCreateView, so it is only usable after the view has been inflated.
     */
    private lateinit var binding: FragmentFeedToneListBinding
    /**
     * Scoped to the activity, so config edits made here are seen by other fragments in the same
     * activity, including the add screen.
     */
    private val viewModel by activityViewModels<FeedToneViewModel>()
    private lateinit var adapter: FeedToneAdapter
    /**
     * Created in initPlayer and released in onDestroyView; the listener and stop calls depend on
     * it being non-null.
     */
    private var player: SoundPlayer? = null
    /**
     * Built on first use and then reused for every later delete request.
     */
    private var deleteDialog: ConfirmDialog? = null
    private val loading = DialogManager.getInstance()

    /**
     * Non-empty once one or more custom tones exist; both onAddClick and updateHintColors treat a
     * non-empty value as "adding is blocked".
     */
    private val hintText get() = if ((viewModel.getConfig()?.customs?.size ?: 0) >= 1) getString(R.string.nj) else ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFeedToneListBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        player?.release()
    }

    override fun onStop() {
        super.onStop()
        player?.stop()
        // Clears the adapter's playing indicator so the list does not show a tone as playing after
        // the player has stopped.
        adapter.resetPlayState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initPlayer()
        setupPlayerListener()
    }

    private fun setupPlayerListener() {
        player?.setListener(object : SoundPlayer.PlayerListener {
            override fun onStart() {
            }

            override fun onStop() {
                // Player callbacks may arrive off the main thread, so adapter updates are posted
                // to the UI thread.
                requireActivity().runOnUiThread {
                    Logger.debug("AudioPlayUtil", "setListener--》onStop")
                    adapter.resetPlayState()
                }
            }

            override fun onError(msg: String?) {
                requireActivity().runOnUiThread {
                    Logger.debug("AudioPlayUtil", "setListener--》onError")
                    adapter.resetPlayState()
                }
            }
        })
    }

    private fun initViews() {
        // Requires the view model's config to be set before this view is created; the `!!` throws
        // if it is null.
        adapter = FeedToneAdapter(Objects.requireNonNull(requireContext()), viewModel.getConfig()!!)

        binding.rvList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvList.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        binding.rvList.adapter = adapter

        adapter.setOnToneActionListener(object : FeedToneAdapter.OnToneActionListener {
            override fun onRenameClick(id: String, name: String) {
                onRenameRequested(id)
            }

            override fun onToneSelected(curToneGroup: String, curToneName: String) {
                // The adapter keeps the new selection in its own config, which is copied back to
                // the view model before syncing.
                viewModel.setConfig(adapter.getConfig())
                loadFeedTones()
            }

            override fun onDeleteClick(curToneName: String, curToneGroup: String) {
                showDeleteDialog(curToneName, curToneGroup)
            }

            override fun onPlayClick(isPlaying: Boolean, name: String, url: String) {
                // isPlaying is true when the user asked to start playback; false means stop.
                if (isPlaying) {
                    if (player != null && player!!.isPlaying()) {
                        Logger.debug("AudioPlayUtil", "正在播放，准备暂停")
                        player?.stop()
                    }
                    MainScope().launch {
                        withContext(Dispatchers.Main) {
                            // Waits 200 ms after stopping before the new source is chosen and
                            // played.
                            delay(200)
                            val filePath = viewModel.getTonePath(name)!!
                            val isExist = File(Objects.requireNonNull(filePath)).exists()
                            if (isExist) {
                                playFile(filePath)
                            } else {
                                // This loading dialog is dismissed by downloadFile once the
                                // request finishes, whether it succeeded or failed.
                                loading.show("LOADING", requireContext())
                                downloadFile(url, name, filePath)
                            }

                        }
                    }
                } else {
                    player?.stop()
                }
            }


        })

        updateHintColors()

        binding.llAdd.setOnClickListener { onAddClick() }

    }

    private fun initPlayer() {
        player = SoundPlayer()
        // Looping keeps the tone repeating until stop is called from the UI, onStop or a delete.
        player?.setLooping(true)
        player?.prepare()
    }


    private fun showDeleteDialog(curToneName: String, curToneGroup: String) {
        if (deleteDialog == null) {
            deleteDialog = ConfirmDialog(requireContext())
            deleteDialog?.setMessage(resources.getString(R.string.Z9))
            deleteDialog?.setConfirmDrawable(R.drawable.j9)
            deleteDialog?.setCancelDrawable(R.drawable.Z8)
        }
        // The listener is rebound on every call so the reused dialog deletes the tone passed in
        // this time, not the first one.
        deleteDialog?.setOnConfirmListener { onDeleteTone(curToneName) }
        deleteDialog?.show()
    }


    /**
     * Runs only after the dialog is confirmed; the local file and config change before the gateway
     * sync, so they stay changed even if the sync fails.
     */
    private fun onDeleteTone(curToneName: String) {
        val config = viewModel.getConfig()
        if (config != null) {
            val proxy = adapter.getConfig()
            val list = ArrayList<SoundPlayName>()
            // Filters the adapter's list by name, dropping every entry with that name; for
            // example, deleting "A" from [A, B, A] leaves [B].
            proxy.customs.forEach {
                if (!TextUtils.equals(it.name, curToneName)) {
                    list.add(it)
                }
            }
            config.customs = list

        }

        Logger.debug("", "当前的大小：" + viewModel.getConfig()?.customs?.size)
        // If the deleted tone was the selected one, the selection is cleared so the config does
        // not point to a missing tone.
        if (TextUtils.equals(curToneName, viewModel.getConfig()?.curToneName)) {
            viewModel.getConfig()?.curToneName = ""
            viewModel.getConfig()?.curToneGroup = ""
        }

        player?.stop()

        viewModel.deleteFile(viewModel.getTonePath(curToneName))

        loadFeedTones()
    }

    /**
     * Navigates only when the hint is empty, meaning no custom tone exists yet; otherwise the hint
     * is shown as a toast.
     */
    private fun onAddClick() {
        val hint = hintText
        if (TextUtils.isEmpty(hint)) {
            findNavController().navigate(R.id.N)
        } else {
            ToastUtil.showShortToast(hint)
        }
    }

    /**
     * fileName is the current tone name. The new name e is rejected if a custom tone already uses
     * it, and the config changes only after the local file rename succeeds.
     */
    private fun onRenameRequested(fileName: String) {
        val dialog = RenameDialog(requireContext(), fileName)
        dialog.setOnConfirmListener { e ->
            val tone = viewModel.getConfig()?.customs?.firstOrNull { TextUtils.equals(it.name, e) }
            if (tone != null) {
                ToastUtil.showShortToast(getString(R.string.ji))
                return@setOnConfirmListener
            }

            val isOK = viewModel.renameFile(viewModel.getTonePath(fileName), viewModel.getTonePath(e))
            if (isOK) {
                val tone = viewModel.getConfig()?.customs?.firstOrNull { TextUtils.equals(it.name, fileName) }
                // Moves the current selection to the new name when the renamed tone was the
                // selected one.
                if (TextUtils.equals(viewModel.getConfig()?.curToneName, tone?.name)) {
                    viewModel.getConfig()?.curToneName = e
                }
                tone?.name = e
                loadFeedTones()
            }


            Logger.infoTagged("", "文件名称修改成功 isOK:$isOK")
        }

        dialog.show()
    }

    /**
     * Sends the view model's whole config to the camera's gateway. On success the adapter and the
     * cached camera copy are updated together; on failure only a toast is shown and the local
     * edits remain.
     */
    private fun loadFeedTones() {

        loading.show("LOADING", requireContext())
        val camera = MainApplication.getInstance().deviceCache.get(viewModel.getDeviceId())
        val apiUnit = DeviceApiUnit(requireContext())
        val bId = viewModel.getDeviceId()
        val config = viewModel.getConfig()
        apiUnit.updateFeedTonesConfig(camera.gatewayUrl, bId, config, object : ApiCallback<Any?> {
            override fun onSuccess(data: Any?) {
                // Re-reads the config at callback time rather than using the captured `config`.
                adapter.setConfig(viewModel.getConfig()!!)
                camera.feedTonesConfig = viewModel.getConfig()
                loading.dismiss("LOADING", 0)
                updateHintColors()
            }

            override fun onFail(error: Int, msg: String?) {
                loading.dismiss("LOADING", 0)
                ToastUtil.showShortToast(msg)
            }
        })

    }

    private fun updateHintColors() {
        // R.color.m is used when adding is allowed, and R.color.W when the hint blocks it.
        val resId = if (TextUtils.isEmpty(hintText)) R.color.m else R.color.W
        binding.tvAdd.setTextColor(ContextCompat.getColor(requireContext(), resId))
        binding.ivAdd.setColorFilter(ContextCompat.getColor(requireContext(), resId))
    }

    companion object {
        /**
         * Passed to FileConvert as the progress callback; it only logs.
         */
        private fun logDownloadProgress(progress: Progress?) {
            Logger.debug("", "down progress:$progress")
        }
    }

    private fun downloadFile(url: String, name: String, filePath: String) {
        // Keeps everything up to and including the last separator, for example "/a/b/t.g711"
        // becomes "/a/b/".
        Logger.debug("", "下载路径：" + filePath.substring(0, filePath.lastIndexOf(File.separator) + 1))
        Logger.debug("", "下载url：$url")
        // Saves the file as name plus ".g711" in that directory. This matches filePath only if
        // getTonePath builds its path the same way.
        val downloader = FileConvert(filePath.substring(0, filePath.lastIndexOf(File.separator) + 1), "$name.g711", ::logDownloadProgress)

        MainScope().launch {
            withContext(Dispatchers.IO) {
                // Blocking request on the IO dispatcher with a single retry; the body is cast to
                // File? so that a missing result can be checked.
                val file = RepoHttp.get(url)
                        .withTag("whistle down")
                        .withRetry(1)
                        .withConverter(downloader)
                        .asLiveView()
                        .execute()
                        .body() as File?

                loading.dismiss("LOADING", 0)
                if (file == null || !file.exists()) {
                    Logger.debug("", "下载失败")
                } else {
                    // Plays only if the fragment still has a view, and uses the requested filePath
                    // rather than the returned file's path.
                    activity?.runOnUiThread { if (view != null) playFile(filePath) }
                }
            }
        }
    }

    private fun playFile(path: String) {

        // Sets the new source before play so the looping player switches tones.
        player?.setDataSource(path)
        player?.play()
    }
}
