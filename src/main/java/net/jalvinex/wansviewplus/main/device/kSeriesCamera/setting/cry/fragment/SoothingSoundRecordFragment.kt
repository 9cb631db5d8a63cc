/*
 * Runs a hold-to-record screen for a custom soothing tone. Pressing the record button checks
 * permissions and starts AudioRecorder writing to a path from the shared view model. Releasing the
 * button, or the end of the one-shshot recording animation, calls finishRecording: it discards
 * takes under half a second and otherwise shows the clip. Tapping the clip plays it on a loop
 * through SoundPlayer while RecordCountdownTimer shows the time left. Upload sends the file, adds
 * it to viewModel.soothingSound as a custom tone and saves that config to the device;
 * restoreConfig undoes the local change if the save fails.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.cry.fragment

import android.Manifest
import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController

import java.io.File
import java.util.Objects

import net.jalvinex.network2.model.bean.FeedToneConfig
import net.jalvinex.network2.model.bean.UploadNotifyBean
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import net.jalvinex.wansviewplus.util.AudioRecorder
import net.jalvinex.network2.model.bean.SoundPlayName
import net.jalvinex.wansviewplus.support.customview.dialog.DialogManager
import net.jalvinex.wansviewplus.support.tools.Logger
import net.jalvinex.wansviewplus.util.MathRound
import net.jalvinex.wansviewplus.util.PermissionUtils
import net.jalvinex.wansviewplus.databinding.FragmentSoothingSoundRecordBinding
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.cry.viewmodel.SoothingSoundModel
import net.jalvinex.wansviewplus.util.SoundPlayer
import net.jalvinex.wansviewplus.util.ToastUtil
import net.jalvinex.wansviewplus.util.visible

class SoothingSoundRecordFragment : Fragment() {

    /**
     * Scoped to the activity, so deviceId, soothingSound and file paths are shared with the other
     * fragments of that activity.
     */
    private val viewModel: SoothingSoundModel by activityViewModels()
    private val loading = DialogManager.getInstance()
    /**
     * Set in onCreateView; left public because RecordCountdownTimer writes tvTime through it.
     */
    lateinit var binding: FragmentSoothingSoundRecordBinding
    private var recorder: AudioRecorder? = null
    private var player: SoundPlayer? = null
    private var recordName = ""
    /**
     * Derived from recordName through the view model; the recorder writes to this path and the
     * player reads from it.
     */
    private var recordPath: String? = ""
    /**
     * Set true only in startRecording and cleared in stopRecording and discardRecording.
     * finishRecording returns early while it is false, so whichever of release or animation end
     * comes second does nothing.
     */
    private var isRecording = false
    /**
     * Undo closure built on upload success; saveConfig runs it and clears it if the save fails.
     */
    private var restoreConfig: (() -> Unit)? = null

    private var countDownTimer: CountDownTimer? = null
    private var startTime = 0L
    private var stopTime = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSoothingSoundRecordBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        player?.release()
        recorder?.stop()
    }

    override fun onStop() {
        super.onStop()
        // Pauses playback and resets the playing animation; cancelCountDown then restores the
        // full-length label.
        player?.pause()
        binding.lavPlaying.pauseAnimation()
        binding.lavPlaying.progress = 0.0f
        cancelCountDown()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // recordName must be set before the path, because the path is derived from it.
        recordName = getString(R.string.pf)
        recordPath = viewModel.getFilePath(recordName)
        initRecorderAndPlayer()
        setupAnimationListener()
        setListeners()
        // Starts with no clip shown and upload disabled until a take of at least half a second
        // exists.
        binding.cvRecordItem.visibility = View.INVISIBLE
        binding.tvRecordTips.text = getString(R.string.vg)
        binding.btnUpload.isEnabled = false
        binding.tvTitle.text = recordName
    }

    private fun initRecorderAndPlayer() {
        recorder = AudioRecorder().apply {
            setDebug(true)
        }
        // The recorder is initialised here and again on each startRecording.
        recorder?.init(requireContext())
        recordPath?.let { recorder?.setOutputPath(it) }

        player = SoundPlayer().apply {
            setLooping(true)
        }
        player?.prepare()
        recordPath?.let { player?.setDataSource(it) }
    }

    private fun setListeners() {
        binding.btnUpload.setOnClickListener {
            uploadRecording()
        }
        binding.lavPlaying.setOnClickListener {
            startPlayback()
        }
        // Returns true for every event, so the view keeps getting the gesture after ACTION_DOWN.
        // ACTION_CANCEL ends the take the same way a release does.
        binding.ivRecord.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    checkPermissionsAndStart()
                    true
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    v.performClick()
                    finishRecording()
                    true
                }

                else -> true
            }
        }
        binding.tvReRecord.setOnClickListener {
            resetRecording()
        }
        // onError and onStop post their UI reset to the main thread with runOnUiThread; onStart
        // touches the view directly.
        player?.setListener(object : SoundPlayer.PlayerListener {
            override fun onError(message: String?) {
                requireActivity().runOnUiThread {
                    resetAfterError()
                }
            }

            override fun onStart() {
                binding.lavPlaying.playAnimation()
            }

            override fun onStop() {
                requireActivity().runOnUiThread {
                    resetAfterStop()
                }
            }

            private fun resetAfterStop() {
                binding.lavPlaying.pauseAnimation()
                binding.lavPlaying.progress = 0.0f

                cancelCountDown()
            }

            private fun resetAfterError() {
                binding.lavPlaying.pauseAnimation()
                binding.lavPlaying.progress = 0.0f

                cancelCountDown()
            }

        })
    }

    /**
     * Deletes the current file, hides the clip, disables upload and re-enables the record button
     * so a new take can be made.
     */
    fun resetRecording() {
        player?.pause()
        val recordPath = viewModel.getFilePath(recordName)
        viewModel.deleteFile(recordPath!!)
        binding.cvRecordItem.visibility = View.INVISIBLE
        binding.tvRecordTips.text = getString(R.string.ug)
        binding.btnUpload.isEnabled = false
        binding.ivRecord.setImageResource(R.drawable.e7)
        binding.ivRecord.isEnabled = true
        binding.tvTime.text = ""
    }

    fun uploadRecording() {
        // The dialog is dismissed on an empty url, on upload failure or in saveConfig's callbacks.
        loading.show("LOADING", requireContext())
        DeviceApiUnit(requireContext()).uploadFile(
            viewModel.deviceId,
            recordPath,
            "soothing-tone",
            object : ApiCallback<UploadNotifyBean?> {
                override fun onSuccess(uploadBean: UploadNotifyBean?) {
                    // An empty or missing url dismisses the dialog with no message and
                    // adds no tone.
                    if (TextUtils.isEmpty(uploadBean?.url) ){
                        loading.dismiss("LOADING", 0)
                        return
                    }
                    val customBean = SoundPlayName()
                    // The current time in milliseconds, as a string, fills rects for the new
                    // entry.
                    customBean.rects = System.currentTimeMillis().toString()
                    customBean.name = recordName
                    customBean.autype = "g711"
                    customBean.url = uploadBean?.url.toString()
                    customBean.memo = ""
                    // The previous tone name and group are captured before any change so
                    // restoreConfig can put them back.
                    val config = viewModel.soothingSound
                    val prevName = config?.curToneName
                    val prevGroup = config?.curToneGroup
                    restoreConfig = {
                        config?.customs?.remove(customBean)
                        config?.curToneName = prevName
                        config?.curToneGroup = prevGroup
                    }
                    viewModel.soothingSound?.customs?.add(customBean)
                    // The config is changed locally first, then sent whole to the device by
                    // saveConfig.
                    applyCustomTone(customBean)
                    saveConfig()
                }

                override fun onFail(code: Int, message: String) {
                    loading.dismiss("LOADING", 0)
                    ToastUtil.showShortToast(message)
                }

            },
        )
    }

    /**
     * Makes the new tone current only when no tone is current. A null or empty curToneName becomes
     * recordName with group "customs"; any other value is left unchanged.
     */
    fun applyCustomTone(customBean: SoundPlayName) {
        if (TextUtils.isEmpty(viewModel.soothingSound?.curToneName)) {
            viewModel.soothingSound?.curToneName = customBean.name
            viewModel.soothingSound?.curToneGroup = "customs"
        }
    }

    /**
     * Sends the whole soothingSound config to the camera's gateway URL. On success it closes this
     * screen; on failure it rolls back the local change once and shows the message.
     */
    fun saveConfig() {
        val camera = MainApplication.getInstance()
            .deviceCache.get(viewModel.deviceId)
        DeviceApiUnit(requireContext()).setFeedToneConfig(
            camera.getGatewayUrl(),
            viewModel.deviceId,
            viewModel.soothingSound,
            object : ApiCallback<Any?> {
                override fun onSuccess(data: Any?) {
                    loading.dismiss("LOADING", 0)
                    findNavController().navigateUp()
                }

                override fun onFail(code: Int, message: String) {
                    restoreConfig?.invoke()
                    restoreConfig = null
                    loading.dismiss("LOADING", 0)
                    ToastUtil.showShortToast(message)
                }
            },
        )
    }


    /**
     * RECORD_AUDIO is always checked; below API 33 WRITE_EXTERNAL_STORAGE is checked too. When a
     * permission is missing, the request's result callback does nothing, so this press never
     * starts recording.
     */
    fun checkPermissionsAndStart() {
        val permissions = mutableListOf<String>()
        permissions.add(Manifest.permission.RECORD_AUDIO)
        var granted = PermissionUtils.hasPermission(requireContext(), Manifest.permission.RECORD_AUDIO)
        if (Build.VERSION.SDK_INT < 33) {
            granted = granted && PermissionUtils.hasPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        if (!granted) {
            PermissionUtils.request(this)
                .permissions(permissions)
                .request { _, _, _ -> }
        } else {
            startRecording()
        }
    }


    /**
     * lavRecording plays once (repeat count 0), and its end calls finishRecording, so the
     * animation's length caps how long a take can be.
     */
    fun startRecording() {
        startTime = System.currentTimeMillis()
        recorder?.init(requireContext())
        recorder?.start()
        isRecording = true
        binding.lavRecording.playAnimation()
        animateRecordButtonUp()

    }

    fun cancelCountDown() {
        // Stops the timer, calls onFinish directly, which writes the full length back into timeText,
        // then drops the reference.
        countDownTimer?.cancel()
        countDownTimer?.onFinish()
        countDownTimer = null
    }

    /**
     * Leaves the record button disabled until resetRecording. Upload is enabled only if the
     * recorder actually produced a file.
     */
    fun stopRecording() {
        recorder?.stop()
        isRecording = false
        binding.ivRecord.isEnabled = false
        binding.ivRecord.setImageResource(R.drawable.f7)
        animateRecordButtonDown()
        if (binding.lavRecording.isAnimating) {
            binding.lavRecording.pauseAnimation()
            binding.lavRecording.progress = 0.0f
        }
        if (File(recordPath!!).exists()) {
            binding.cvRecordItem.visible()
            binding.btnUpload.isEnabled = true
            binding.tvRecordTips.text = (getString(R.string.hi))
        }

    }

    fun finishRecording() {
        if (!isRecording) return
        stopTime = System.currentTimeMillis()
        // Example: start 1000 ms and stop 1300 ms give 0.3 s, so the take is discarded; 3450 ms
        // gives 3.45 s, which is shown and kept.
        val duration = (stopTime - startTime) / 1000.0f

        if (duration < 0.5) {
            discardRecording()
        } else {
            binding.tvTime.text = MathRound.format(duration) + " " + getString(R.string.xi)
            stopRecording()
        }
    }

    /**
     * Deletes the short take and shrinks the button back. The record button stays enabled so the
     * user can press again.
     */
    fun discardRecording() {
        recorder?.stop()
        isRecording = false
        if (binding.lavRecording.isAnimating) {
            binding.lavRecording.pauseAnimation()
            binding.lavRecording.progress = 0.0f
        }
        val file = File(Objects.requireNonNull(recordPath))
        if (file.exists()) {
            file.delete()
        }
        animateRecordButtonDown()
    }

    fun animateRecordButtonUp() {
        // Scales from 1.0 to 1.1 around the view's centre over 300 ms; fillAfter keeps the
        // enlarged size after the animation ends.
        val scaleAnimation = ScaleAnimation(
            1.0f, 1.1f, 1.0f, 1.1f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 300
            fillAfter = true
        }
        binding.ivRecord.startAnimation(scaleAnimation)
    }

    fun animateRecordButtonDown() {
        // Reverses the enlargement, from 1.1 back to 1.0.
        val scaleAnimation = ScaleAnimation(
            1.1f, 1.0f, 1.1f, 1.0f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 300
            fillAfter = true
        }
        binding.ivRecord.startAnimation(scaleAnimation)
    }

    fun setupAnimationListener() {
        // The playing animation loops with the looping player, while the recording animation runs
        // once.
        binding.lavPlaying.setRepeatCount(ValueAnimator.INFINITE)
        binding.lavRecording.setRepeatCount(0)
        binding.lavRecording.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                Logger.debug("whistle", "onAnimationEnd")
                // The isRecording guard makes this a no-op if the user already released the
                // button.
                finishRecording()
                binding.lavRecording.progress = 0.0f;
            }

            override fun onAnimationCancel(animation: Animator) {
                Logger.debug("whistle", "onAnimationCancel")
                finishRecording()
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
    }

    private fun startPlayback() {
        // getDuration's value is multiplied by 1000 and treated as seconds, so 5 becomes a 5000 ms
        // countdown. A null player gives a 0 ms countdown.
        val time = (player?.getDuration(recordPath!!) ?: 0) * 1000L
        Logger.debug("", "time:${time}")
        startCountDown(time)
        player?.play()

    }

    fun startCountDown(totalTime: Long) {
        // Any running timer is cancelled without onFinish and then replaced.
        countDownTimer?.cancel()
        countDownTimer = RecordCountdownTimer(totalTime, this)
        countDownTimer?.start()
    }
}
