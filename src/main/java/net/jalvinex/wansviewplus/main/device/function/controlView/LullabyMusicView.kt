/*
 * Shows and drives a camera's lullaby player: the current track title, play or pause state, play
 * mode and speaker volume, plus buttons that send control commands to the device. Device replies
 * come in through onMsg, which drops other devices' replies and posts the rest to a main-looper
 * handler. That handler parses them and updates both the widgets and the local SoundPlay object.
 * Starting playback, and changing the play mode while playing, upload that SoundPlay through
 * DeviceApiUnit, and a successful upload stores it as the camera's soundPlay. initialize writes to
 * binding, so createContentView must run first, and onDeactivate undoes the two registrations made
 * in initialize.
 */
package net.jalvinex.wansviewplus.main.device.function.controlView

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import net.jalvinex.network2.model.bean.SoundPlay
import net.jalvinex.network2.model.bean.SoundPlayName
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.homeAlert.LullabyListActivity
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.video.CallbackService
import net.jalvinex.wansviewplus.support.core.video.CameraCmdUtil
import net.jalvinex.wansviewplus.support.utils.SharedMethod
import org.greenrobot.eventbus.Subscribe
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import com.utility.ByteUtil
import net.jalvinex.wansviewplus.util.DrawableHelper
import net.jalvinex.wansviewplus.support.customview.dialog.DialogManager
import net.jalvinex.wansviewplus.support.tools.Logger
import net.jalvinex.wansviewplus.databinding.ViewLullabyMusicBinding
import org.greenrobot.eventbus.EventBus

class LullabyMusicView(context: Context): AbstractControlView(context), CallbackService.IMsg {
    val tag = "LullabyMusic"
    private lateinit var binding: ViewLullabyMusicBinding
    /**
     * The lullaby state edited by this view: track names with their current flag, state, play mode
     * and group. It is what syncSoundPlay uploads.
     */
    private lateinit var clonePlay: SoundPlay
    /**
     * Local play flag. It decides what togglePlay sends and whether a play-mode change is uploaded
     * at once.
     */
    private var playing = false

    /**
     * First built-in track number. It is the default title and the offset for the generated track
     * names.
     */
    private var builtinIndexStart = 0
    /**
     * Localized prefix plus a trailing space, put before the track number in the title. It stays
     * empty until initialize runs.
     */
    private var indexPrefix = ""

    private lateinit var deviceApiUnit: DeviceApiUnit


    /**
     * Runs on the main thread, so widget updates are allowed here; returning true marks every
     * message as handled, including unknown codes.
     */
    private val handler = Handler(Looper.getMainLooper()) { msg: Message ->
            when (msg.what) {
                // pause response
                536 -> {
                    Logger.debug(tag, "=======LullabyMusic=========E_MSG_LULLABY_PAUSE_RESP============")
                }

                // resume response
                538 -> {
                    Logger.debug(tag, "=======LullabyMusic=========E_MSG_LULLABY_RESUME_RESP============")
                }

                // currently playing index response
                540 -> {
                    Logger.debug(tag, "=======LullabyMusic=========E_MSG_LULLABY_PLAYING_RESP============")
                    // The bundle only exists when onMsg got a non-null payload; without it the
                    // apply block is skipped.
                    val pMsg = msg.data.getByteArray("data")
                    Logger.debugArgs(tag, pMsg?.size)
                    Logger.debug(tag, pMsg?.contentToString())
                    pMsg?.apply {
                        // The index is taken from the first four bytes, so the payload must hold
                        // at least four bytes.
                        val indexBytes = ByteArray(4)
                        System.arraycopy(this, 0, indexBytes, 0, 4)
                        val index = ByteUtil.bytesToInt(indexBytes, 0)
                        Logger.debug(tag, "获取到的index：${index}")
                        // A positive index means a track is playing. Zero or a negative value only
                        // shows the paused state and leaves the title unchanged.
                        if (index > 0) {
                            playing = true
                            binding.ivPlay.setImageResource(R.drawable.ic_lullaby_playing)
                            clonePlay.state = "play"
                            binding.tvMusicTitle.text = "$indexPrefix$index"
                            updateCurrentName("$index")
                        } else {
                            playing = false
                            binding.ivPlay.setImageResource(R.drawable.ic_lullaby_paused)
                            clonePlay.state = "suspend"
                        }
                    }
                }

                // player info sync
                547 -> {
                    Logger.debug(tag, "=======LullabyMusic======play info 同步信息============")
                    val pMsg = msg.data.getByteArray("data")
                    pMsg?.apply {
                        // A null parse result or a non-zero result code leaves the view untouched.
                        val mSoundStatus = SharedMethod.parseLullabyPlayInfo(this)
                        if (null != mSoundStatus && mSoundStatus.result == 0) {
                            binding.sbSeekbar.progress = mSoundStatus.volume
                            binding.tvVoiceValue.text = "${mSoundStatus.volume}%"
                            // Index 0 means no track, so the title is cleared and playing is false
                            // whatever the reported state is.
                            if (0 == mSoundStatus.index) {
                                playing = false
                                binding.tvMusicTitle.text = ""
                            } else {
                                binding.tvMusicTitle.text = "$indexPrefix${mSoundStatus.index}"
                                // Only the states "play" and "resume" count as playing.
                                playing = mSoundStatus.state == "play" || mSoundStatus.state == "resume"
                            }
                            if (playing) {
                                binding.ivPlay.setImageResource(R.drawable.ic_lullaby_playing)
                            } else {
                                binding.ivPlay.setImageResource(R.drawable.ic_lullaby_paused)
                            }
                            clonePlay.playMode = mSoundStatus.playMode
                            // A mode outside these four strings keeps the old icon.
                            when (clonePlay.playMode) {
                                "single-loop" -> DrawableHelper.setTintedImage(binding.ivLoop, R.color.play_mode_icon_tint, R.drawable.ic_play_mode_single_loop)
                                "random-loop" -> DrawableHelper.setTintedImage(binding.ivLoop, R.color.play_mode_icon_tint, R.drawable.ic_play_mode_random_loop)
                                "once" -> DrawableHelper.setTintedImage(binding.ivLoop, R.color.play_mode_icon_tint, R.drawable.ic_play_mode_once)
                                "order-loop" -> DrawableHelper.setTintedImage(binding.ivLoop, R.color.play_mode_icon_tint, R.drawable.ic_play_mode_order_loop)
                            }
                            // Index 0 marks the name "1" as current. For example, with
                            // builtinIndexStart 0 the names are "0", "1", …, so "1" is chosen; if
                            // no name equals "1", every entry ends up with current 0.
                            updateCurrentName("${if (mSoundStatus.index==0) 1 else mSoundStatus.index}")
                        }
                    }
                }
            }
        true
    }

    override fun createContentView(inflater: LayoutInflater): View {
        binding = ViewLullabyMusicBinding.inflate(inflater)
        return binding.root
    }

    override fun initialize() {
        // Both registrations are removed in onDeactivate; leaving them would keep this view
        // receiving messages and events.
        EventBus.getDefault().register(this)
        CallbackService.regIMsg(this)
        deviceApiUnit = DeviceApiUnit(context)
        indexPrefix = context.getString(R.string.lullaby_name_prefix) + " "

        // Must be set before getSoundNameList runs below, because the names are offset by it. An
        // empty value gives 0, and a non-numeric value makes toInt throw.
        builtinIndexStart = if (camera.lullabyConfig.builtinIndexStart.isNotEmpty()) {
            camera.lullabyConfig.builtinIndexStart.toInt()
        } else {
            0
        }
        clonePlay = if (null != camera.soundPlay) {
            camera.soundPlay!!
        } else {
            // Fallback when the camera has no lullaby state: a suspended lullaby group in
            // order-loop mode with the generated built-in names.
            SoundPlay().apply { group = "lullaby"; state = "suspend"; playMode = "order-loop"; names = getSoundNameList() }
        }
        // A missing or empty name list is rebuilt from the built-in count.
        if (null == clonePlay.names || clonePlay.names!!.size == 0) {
            clonePlay.names = getSoundNameList()
        }
        // The title uses the name flagged current, else builtinIndexStart. For example, names "5"
        // and "6" with "6" current give prefix + "6". A non-numeric name makes toInt throw.
        val index = clonePlay.names?.find { it.current == 1 }?.name?.toInt() ?: builtinIndexStart
        binding.tvMusicTitle.text = indexPrefix + "$index"

        // playing is still false here, so this only sets the icon and does not upload.
        updatePlayModeIcon()

        binding.sbSeekbar.progress = camera.audioConfig.speakerVolume.toInt()
        binding.tvVoiceValue.text = "${camera.audioConfig.speakerVolume}%"


        // Asks the device for the current track and the full play info, so the handler can correct
        // the defaults shown above once replies arrive.
        val str = CameraCmdUtil.getLullabyPlaying(camera.deviceId, "")
        Logger.debug(tag, "获取当前播放的：$str")
        CameraCmdUtil.getLullabyPlayInfo(camera.deviceId, "")


    }

    override fun onContentAdded(view: View) {
        binding.ivPlay.setOnClickListener { onPlayClick(it) }
        binding.ivLast.setOnClickListener { onPrevClick(it) }
        binding.ivNext.setOnClickListener { onNextClick(it) }
        binding.ivList.setOnClickListener { onListClick(it) }
        binding.ivLoop.setOnClickListener { onPlayModeClick(it) }
        binding.sbSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Runs for code-set progress too, such as in initialize and refreshCamera, so the
            // percentage label always follows the bar.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                Logger.infoTagged(tag, "progress : $progress")
                binding.tvVoiceValue.text = "${progress}%"
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            // The volume is sent only when the drag ends, not for each step, and only if the
            // camera is ready.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                seekBar?.apply {
                    if (seekBar.isPressed || seekBar.isInTouchMode) {
                        if (!isCameraReady()) return
                        Logger.infoTagged(this@LullabyMusicView.tag, "onStopTrackingTouch : $progress")
                        CameraCmdUtil.setLullabyVoice(camera.deviceId, "", progress)
                    }
                }
            }
        })
    }

    override fun onDeactivate() {
        super.onDeactivate()
        CallbackService.unregIMsg(this)
        EventBus.getDefault().unregister(this)
    }

    /**
     * Asks for play info again and repaints the mode icon and volume from the camera config.
     * Unlike updatePlayModeIcon, it never uploads.
     */
    override fun refreshCamera() {
        super.refreshCamera()
        Logger.debug(tag, "lullaby：---->onResume")
        CameraCmdUtil.getLullabyPlayInfo(camera.deviceId, "")
        when (clonePlay.playMode) {
            "single-loop" -> DrawableHelper.setTintedImage(binding.ivLoop, R.color.play_mode_icon_tint, R.drawable.ic_play_mode_single_loop)
            "random-loop" -> DrawableHelper.setTintedImage(binding.ivLoop, R.color.play_mode_icon_tint, R.drawable.ic_play_mode_random_loop)
            "once" -> DrawableHelper.setTintedImage(binding.ivLoop, R.color.play_mode_icon_tint, R.drawable.ic_play_mode_once)
            "order-loop" -> DrawableHelper.setTintedImage(binding.ivLoop, R.color.play_mode_icon_tint, R.drawable.ic_play_mode_order_loop)
        }
        binding.sbSeekbar.progress = camera.audioConfig.speakerVolume.toInt()
        binding.tvVoiceValue.text = "${camera.audioConfig.speakerVolume}%"
    }

    override fun getTittle(): String {
        return context.getString(R.string.lullaby_music_title)
    }

    /**
     * Called by CallbackService for every registered listener.
     */
    override fun onMsg(
        sSN: String?,
        nMsgType: Int,
        pMsg: ByteArray?,
        nMsgSize: Int,
        sSubDevID: String?,
        nCamIndex: Int,
        pUserData: Int
    ) {
        Logger.debug(tag, "=======LullabyMusic=========接收到数据了============deviceId:$sSN       $nMsgType")
        // Replies for other devices are ignored.
        if (!TextUtils.equals(sSN, camera.deviceId)) return

        // The message code becomes what, and the payload is stored under "data", the key the
        // handler reads.
        val msg = Message()
        msg.what = nMsgType
        if (null != pMsg) {
            val bundle = Bundle()
            bundle.putByteArray("data", pMsg)
            msg.data = bundle
        }
        handler?.apply {
            sendMessage(msg)
        }
    }

    @Subscribe
    fun onReceivedMessage(event: String) {
        Logger.debug(tag, "获取当前收到：${event}")
        binding.tvMusicTitle.text = "$indexPrefix$event"
        updateCurrentName(event)
    }

    private fun onPlayClick(v: View) {
        if (!isCameraReady()) return
        togglePlay()
    }

    private fun onPrevClick(v: View) {
        if (!isCameraReady()) return
        CameraCmdUtil.setLullabyPre(camera.deviceId, "")
    }

    private fun onNextClick(v: View) {
        if (!isCameraReady()) return
        CameraCmdUtil.setLullabyNext(camera.deviceId, "")
    }

    /**
     * Opens the track list for this device without the camera-ready check the other buttons use.
     */
    private fun onListClick(v: View) {
        val intent = Intent(context, LullabyListActivity::class.java)
        intent.putExtra("deviceId", camera.deviceId)
        context.startActivity(intent)
    }

    private fun onPlayModeClick(v: View) {
        if (!isCameraReady()) return

        switchPlayMode()
    }

    /**
     * Cycles order-loop → random-loop → single-loop → once → order-loop; any other mode stays as
     * it is. The new mode is only uploaded if playing is true, through updatePlayModeIcon.
     */
    private fun switchPlayMode() {
        when (clonePlay.playMode) {
            "single-loop" -> {
                clonePlay.playMode = "once"
            }

            "random-loop" -> {
                clonePlay.playMode = "single-loop"
            }

            "once" -> {
                clonePlay.playMode = "order-loop"
            }

            "order-loop" -> {
                clonePlay.playMode = "random-loop"
            }
        }
        updatePlayModeIcon()
    }

    private fun updatePlayModeIcon() {
        when (clonePlay.playMode) {
            "single-loop" -> DrawableHelper.setTintedImage(binding.ivLoop, R.color.play_mode_icon_tint, R.drawable.ic_play_mode_single_loop)
            "random-loop" -> DrawableHelper.setTintedImage(binding.ivLoop, R.color.play_mode_icon_tint, R.drawable.ic_play_mode_random_loop)
            "once" -> DrawableHelper.setTintedImage(binding.ivLoop, R.color.play_mode_icon_tint, R.drawable.ic_play_mode_once)
            "order-loop" -> DrawableHelper.setTintedImage(binding.ivLoop, R.color.play_mode_icon_tint, R.drawable.ic_play_mode_order_loop)
        }
        // Only a playing player has its new mode uploaded right away. Otherwise it waits for the
        // next play, which uploads the whole object.
        if (playing) {
            syncSoundPlay()
        }
    }

    /**
     * Sets current to 1 on every entry whose name equals the argument and to 0 on the rest. No
     * match clears all flags; duplicate names would all be flagged.
     */
    private fun updateCurrentName(name: String) {
        clonePlay.names?.forEach {
            if (it.name.equals(name)) {
                it.current = 1
            } else {
                it.current = 0
            }
        }
    }

    /**
     * Play uploads the whole SoundPlay with state "play" to the server. Pause sends a direct
     * device command and leaves clonePlay.state as it was.
     */
    private fun togglePlay() {
        if (!playing) {
            binding.ivPlay.setImageResource(R.drawable.ic_lullaby_playing)
            clonePlay.state = "play"
            syncSoundPlay()
        } else {
            binding.ivPlay.setImageResource(R.drawable.ic_lullaby_paused)
            CameraCmdUtil.setLullabyPause(camera.deviceId, "")
        }

        // The flag flips right away, whatever the upload or command later returns.
        playing = !playing
    }

    /**
     * The loading dialog is dismissed in both callbacks. Only success copies clonePlay into
     * camera.soundPlay; a failure leaves the local changes in clonePlay without reporting them.
     */
    private fun syncSoundPlay() {
        DialogManager.getInstance().show("LOADING", context)
        // An empty group is replaced with "lullaby" before upload.
        if (TextUtils.isEmpty(clonePlay.group)){
            clonePlay.group = "lullaby"
        }
        deviceApiUnit.updateSoundPlay(
            camera.gatewayUrl,
            camera.deviceId,
            clonePlay,
            object : ApiCallback<Any?> {
                override fun onFail(code: Int, msg: String?) {
                    DialogManager.getInstance().dismiss("LOADING", 0)
                }

                override fun onSuccess(data: Any?) {
                    DialogManager.getInstance().dismiss("LOADING", 0)
                    camera.soundPlay = clonePlay
                }
            })
    }

    /**
     * Builds builtinCount names, numbered upward from builtinIndexStart, with the first marked
     * current. For example, count 3 and start 1 give "1" (current), "2", "3"; a count of 0 gives
     * an empty list.
     */
    private fun getSoundNameList(): ArrayList<SoundPlayName> {

        val builtinCount = camera.lullabyConfig.builtinCount.toInt()
        val list = ArrayList<SoundPlayName>()
        for (i in 0 until builtinCount) {
            val soundPlayName = SoundPlayName().apply { name = "${i + builtinIndexStart}" }
            soundPlayName.current = if (i == 0) 1 else 0
            list.add(soundPlayName)
        }
        return list
    }
}
