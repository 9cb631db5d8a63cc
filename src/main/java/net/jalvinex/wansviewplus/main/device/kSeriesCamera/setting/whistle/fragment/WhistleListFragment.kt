/*
 * Shows a camera's siren sounds and lets the user preview, select, rename and delete them, or add
 * a custom one. The list comes from sirenSoundsConfig in the activity-scoped WhistleSetModel. Each
 * edit changes that config and then uploadSirenConfig sends it to the camera's gateway; on success
 * the adapter and the cached camera get the same config. Previews go through one looping
 * SoundPlayer, and a sound with no local file is downloaded before it plays. Adding is allowed
 * only while no custom sound exists.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.whistle.fragment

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
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import net.jalvinex.network2.model.bean.SirenSoundsConfig
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.okgo.model.Progress
import net.jalvinex.wansviewplus.support.utils.network.RepoHttp
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import net.jalvinex.wansviewplus.support.customview.dialog.RenameDialog
import net.jalvinex.wansviewplus.support.core.okgo.convert.FileConvert
import net.jalvinex.network2.model.bean.SoundPlayName
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.whistle.SoundListAdapter
import androidx.recyclerview.widget.DividerItemDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import net.jalvinex.wansviewplus.databinding.FragmentWhistleListBinding
import net.jalvinex.wansviewplus.support.customview.dialog.DialogManager
import net.jalvinex.wansviewplus.support.tools.Logger
import net.jalvinex.wansviewplus.support.customview.dialog.ConfirmDialog
import net.jalvinex.wansviewplus.util.SoundPlayer
import net.jalvinex.wansviewplus.util.ToastUtil
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.whistle.viewmodel.WhistleSetModel

class WhistleListFragment : Fragment() {

    lateinit var binding: FragmentWhistleListBinding
    lateinit var adapter: SoundListAdapter
    /**
     * Created in onViewCreated, paused in onStop and released in onDestroyView.
     */
    var player: SoundPlayer? = null
    /**
     * Every show and dismiss in this class uses the same "LOADING" key.
     */
    val loadingHelper = DialogManager.getInstance()
    /**
     * Shared with the host activity, so other fragments in that activity see the same config and
     * device id.
     */
    private val viewModel: WhistleSetModel by activityViewModels()
    /**
     * Built on first use and kept, so later deletes reuse the same dialog.
     */
    var dialog: ConfirmDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentWhistleListBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupPlayerListener must run after initPlayer, because player?.setListener does nothing
        // while player is still null.
        setupList()
        initPlayer()
        setupPlayerListener()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        player?.release()
    }

    override fun onStop() {
        super.onStop()
        player?.pause()
        // Playback is paused while the fragment is not visible, so every play toggle in the list
        // is cleared to match.
        adapter.resetPlayState()
    }

    private fun initPlayer() {
        player = SoundPlayer()
        // Looping keeps a preview repeating until the user toggles it off or the fragment stops.
        player?.setLooping(true)
        player?.prepare()
    }

    private fun setupList() {
        // viewModel.sirenSoundsConfig must already be set when the view is created, or the !! throws
        // here.
        adapter = SoundListAdapter(requireContext(), viewModel.sirenSoundsConfig!!)
        binding.rvList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvList.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        binding.rvList.adapter = adapter
        adapter.setOnItemActionListener(object : SoundListAdapter.OnItemActionListener {
            override fun onPlayToggle(isChecked: Boolean, name: String, url: String) {
                if (isChecked) {
                    // Any sound already playing is paused before a new one is started, so only one
                    // preview runs at a time.
                    if (player?.isPlaying() == true) {
                        Logger.debug("AudioPlayUtil","正在播放，准备暂停")
                        player?.pause()
                    }
                    MainScope().launch {
                        withContext(Dispatchers.Main) {
                            // short pause so the stopped playback can settle first
                            delay(200)
                            // getFilePath must return a path here, because of the !!. A local copy
                            // is played at once; otherwise the file is downloaded and played when
                            // the download ends.
                            val absolutePathFile = viewModel.getFilePath(name)
                            val result = File(absolutePathFile!!).exists()
                            if (result) {
                                playAudio(absolutePathFile)
                            } else {
                                loadingHelper.show("LOADING", requireContext())
                                downloadFile(url,name,absolutePathFile)
                            }
                        }
                    }
                } else {
                    player?.pause()
                }
            }

            override fun onSelect(name: String, url: String) {
                // The adapter's config, which holds the new selection, replaces the view model's
                // copy before it is uploaded.
                viewModel.sirenSoundsConfig = adapter.currentConfig()
                uploadSirenConfig()
            }

            override fun onDelete(name: String, url: String) {
                showDeleteDialog(name, url)
            }

            override fun onRename(name: String, url: String) {
                openRenameDialog(name)
            }
        })
        updateEmptyState()
        binding.llAdd.setOnClickListener { onAddClick(it) }
    }

    private fun openRenameDialog(name: String) {
        val dialog = RenameDialog(requireContext(), name)
        dialog.setOnConfirmListener {
            renameSound(name, it)
        }
        dialog.show()
    }

    private fun uploadSirenConfig() {
        loadingHelper.show("LOADING", requireContext())
        // The camera is looked up in the app-wide device cache by the view model's device id, and
        // its gatewayUrl is the upload target.
        val camera = MainApplication.getInstance().deviceCache[viewModel.deviceId]
        DeviceApiUnit(requireContext()).updateSirenSounds(camera.gatewayUrl,
            viewModel.deviceId,
            viewModel.sirenSoundsConfig,
            object : ApiCallback<Any?> {
                override fun onSuccess(model: Any?) {
                    // Only after the device accepts the change are the adapter and the cached
                    // camera given the new config. The empty state is then recomputed, since a
                    // delete may have removed the only custom sound.
                    adapter.updateConfig(viewModel.sirenSoundsConfig!!)
                    camera.sirenSoundsConfig = viewModel.sirenSoundsConfig
                    loadingHelper.dismiss("LOADING", 0)
                    updateEmptyState()
                }

                override fun onFail(code: Int, msg: String) {
                    // On failure only the loading dialog and a toast are shown; the adapter and
                    // the camera cache keep their previous config.
                    loadingHelper.dismiss("LOADING", 0)
                    ToastUtil.showShortToast(msg)
                }

            })
    }

    private fun updateEmptyState() {
        // An empty hint means adding is allowed, and the add row then uses colour m; otherwise it
        // uses colour W.
        val isEmpty = TextUtils.isEmpty(getHintMessage())
        if (isEmpty) {
            binding.tvAdd.setTextColor(ContextCompat.getColor(requireContext(),R.color.m))
            binding.ivAdd.setColorFilter(ContextCompat.getColor(requireContext(),R.color.m))
        } else {
            binding.tvAdd.setTextColor(ContextCompat.getColor(requireContext(),R.color.W))
            binding.ivAdd.setColorFilter(ContextCompat.getColor(requireContext(),R.color.W))
        }
    }

    private fun onAddClick(view: View) {
        val msg = getHintMessage()
        if (TextUtils.isEmpty(msg)) {
            // Goes to the add screen only when getHintMessage is empty; otherwise the hint text is
            // shown as a toast.
            findNavController().navigate(R.id.x0)
        } else {
            ToastUtil.showShortToast(msg)
        }
    }

    // Non-empty when a custom sound already exists, which blocks adding another one
    private fun getHintMessage(): String {
        val customs = viewModel.sirenSoundsConfig?.customs
        // For example, one custom sound returns the R.string.nj text and blocks adding, while zero
        // customs or a null list return "".
        return if (customs != null && customs.size >= 1) {
            getString(R.string.nj)
        } else {
            ""
        }
    }

    private fun deleteSound(name: String) {
        val siren = viewModel.sirenSoundsConfig
        if(siren != null){
            // A new list is built from the adapter's customs minus every entry with this name. If
            // the view model config is null, nothing is removed.
            val list = ArrayList<SoundPlayName>()
            for (custom in adapter.currentConfig().customs){
                if(!TextUtils.equals(custom.name,name)){
                    list.add(custom)
                }
            }
            siren.customs = list
        }
        val customCount = viewModel.sirenSoundsConfig?.customs?.size
        Logger.debug("","当前的大小："+customCount)

        // Fall back to the built-in default when the selected sound is deleted
        if (TextUtils.equals(name,viewModel.sirenSoundsConfig?.curSndName)){
            viewModel.sirenSoundsConfig?.curSndName = "default"
            viewModel.sirenSoundsConfig?.curSndGroup = "builtins"
        }

        // Playback is paused before the local file is deleted, and only then is the changed config
        // uploaded.
        player?.pause()
        val filePath = viewModel.getFilePath(name)
        viewModel.deleteFile(filePath)
        uploadSirenConfig()

    }

    private fun showDeleteDialog(curSndName: String, curSndGroup: String) {
        if (dialog == null) {
            dialog = ConfirmDialog(requireContext())
            dialog?.setMessage(getResources().getString(R.string.Z9))
            dialog?.setConfirmDrawable(R.drawable.j9)
            dialog?.setCancelDrawable(R.drawable.Z8)
        }
        // The listener is replaced on each call, so confirming always deletes the sound from the
        // latest request.
        dialog?.setOnConfirmListener {
            deleteSound(curSndName)
        }
        dialog?.show()

    }
    /**
     * A new name that matches any custom or built-in sound is refused with the R.string.ji toast.
     * Otherwise the local file is renamed first, and the config entry is changed and uploaded only
     * if that rename succeeds.
     */
    private fun renameSound(name: String,fileName:String){
        var custom: SoundPlayName? = null
        var builtin: SoundPlayName? = null

        // The new name must not clash with an existing custom or built-in sound
        viewModel.sirenSoundsConfig?.customs?.let {
            custom = it.firstOrNull { TextUtils.equals(it.name,fileName)
            }
        }
        var isOK = false
        if(custom == null){
            viewModel.sirenSoundsConfig?.builtins?.let {
                builtin = it.firstOrNull { TextUtils.equals(it.name,fileName)
                }
            }
            if (builtin == null){
                val oldPathName = viewModel.getFilePath(name)
                val newPathName = viewModel.getFilePath(fileName)
                isOK = viewModel.renameFile(oldPathName,newPathName)
                if (isOK){
                    // Looks up the entry under its old name, which it still has at this point.
                    var custom: SoundPlayName? = null
                    viewModel.sirenSoundsConfig?.customs?.let {
                        custom = it.firstOrNull { TextUtils.equals(it.name,name)
                        }
                    }
                    // If the renamed sound was the selected one, the selection follows it to the
                    // new name.
                    if (TextUtils.equals(viewModel.sirenSoundsConfig?.curSndName,custom?.name)){
                        viewModel.sirenSoundsConfig?.curSndName = fileName
                    }
                    custom?.name = fileName
                    uploadSirenConfig()
                }
                Logger.infoTagged("","文件名称修改成功 isOK:$isOK")
            }else{
                ToastUtil.showShortToast(getString(R.string.ji))
            }
        }else{
            ToastUtil.showShortToast(getString(R.string.ji))
        }
    }

    private fun setupPlayerListener() {
        player?.setListener(object : SoundPlayer.PlayerListener {
            override fun onStart() {
            }

            override fun onStop() {
                // The adapter is only changed on the UI thread, which is why both callbacks post
                // their work there.
                requireActivity().runOnUiThread {
                    Logger.debug("AudioPlayUtil","setListener--》onStop")
                    adapter.resetPlayState()
                }
            }

            override fun onError(msg: String?) {
                requireActivity().runOnUiThread {
                    Logger.debug("AudioPlayUtil","setListener--》onError")
                    adapter.resetPlayState()
                }
            }

        })
    }


    private fun downloadFile(url: String, fileName: String, filePath: String) {
        // The directory is filePath up to and including its last separator; for example,
        // "/a/b/x.g711" gives "/a/b/".
        Logger.debug("","下载路径："+filePath.substring(0,filePath.lastIndexOf(File.separator)+1))
        Logger.debug("","下载url："+url)
        // Saves into the directory of filePath
        val request = FileConvert(
            filePath.substring(0,filePath.lastIndexOf(File.separator)+1),
            "$fileName.g711"
        ) {
            onDownloadProgress(it)
        }
        MainScope().launch {
            withContext(Dispatchers.IO){
                // The request runs on the IO dispatcher and execute() blocks there, with one
                // retry, until the body is converted to a File.
                val download = RepoHttp.get(url)
                    .withTag("whistle down")
                    .withRetry(1)
                    .withConverter(request)
                    .asLiveView()
                val result = download.execute().body() as File?
                loadingHelper.dismiss("LOADING", 0)
                if (result != null&& result.exists()){
                    // Playback starts on the UI thread, and only if the fragment still has a view.
                    activity?.runOnUiThread { if (view != null) playAudio(filePath) }
                }else{
                    // A failed download is only logged, so no sound plays and no message is shown.
                    Logger.debug("", "下载失败")
                }
            }

        }
    }



    private fun playAudio(filePath: String){
        // When playback stops or fails, the listener from setupPlayerListener resets the list's
        // play toggles.
        player?.setDataSource(filePath)
        player?.play()
    }

    private fun onDownloadProgress(progress: Progress) {
        // Progress is only logged; nothing on screen shows it.
        Logger.debug("","down progress:${progress}")
    }
}
