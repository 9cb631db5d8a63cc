/*
 * Records a short voice clip while the record button is held, lets the user play it back, then
 * uploads it and saves it as a custom siren sound on the device. Pressing the button checks
 * permissions and starts the recorder and a one-shot Lottie animation. Releasing the button or
 * reaching the animation's end calls finishRecording, which either discards a clip under half a
 * second or keeps it. Upload adds the clip to the shared view model's siren config and pushes that
 * config to the camera; restoreConfig undoes the local change if the push fails.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.whistle.fragment

import android.Manifest
import android.animation.Animator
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
import com.airbnb.lottie.LottieDrawable
import java.io.File
import net.jalvinex.network2.model.bean.SirenSoundsConfig
import net.jalvinex.network2.model.bean.UploadNotifyBean
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import net.jalvinex.wansviewplus.util.AudioRecorder
import net.jalvinex.network2.model.bean.SoundPlayName
import net.jalvinex.wansviewplus.support.customview.dialog.DialogManager
import net.jalvinex.wansviewplus.support.tools.Logger
import net.jalvinex.wansviewplus.util.MathRound
import net.jalvinex.wansviewplus.util.PermissionUtils
import net.jalvinex.wansviewplus.util.SoundPlayer
import net.jalvinex.wansviewplus.util.ToastUtil
import net.jalvinex.wansviewplus.util.visible
import net.jalvinex.wansviewplus.databinding.FragmentWhistleRecordBinding
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.whistle.viewmodel.WhistleSetModel

class WhistleRecordFragment : Fragment() {
    private lateinit var binding: FragmentWhistleRecordBinding

    //录制对象
    private var recorder: AudioRecorder? = null
    private var player: SoundPlayer? = null
    /**
     * Guards finishRecording, which is reached from touch-up, touch-cancel and both Lottie end
     * callbacks; only the first of these after startRecording does any work.
     */
    private var mIsRecording = false
    private var countDownTimer: CountDownTimer? = null
    private var startTime: Long = 0
    private var endTime: Long = 0

    private val viewModel: WhistleSetModel by activityViewModels()

    private val mLoadingDialog = DialogManager.getInstance()
    private var recordName = ""
    /**
     * A single path serves as both the recorder's output and the player's source, so preview,
     * discard, re-record and upload all act on the same file; later uses force-unwrap it.
     */
    private var filePath: String? = ""
    /**
     * Undo action built on upload success and run only if pushing the config to the device fails;
     * it is cleared after it runs.
     */
    private var restoreConfig: (() -> Unit)? = null

    /**
     * Counts down the preview clip once a second, showing whole seconds after a fixed "00:", e.g.
     * 7500 ms remaining shows "00:07".
     */
    inner class RecordCountdownTimer(private val totalTime: Long) : CountDownTimer(totalTime, 1000) {

        override fun onTick(millisUntilFinished: Long) {
            Logger.infoTagged("", "==倒计时中")
            binding.tvTime.text = String.format("00:%02d", millisUntilFinished / 1000)
        }
        override fun onFinish() {
            Logger.infoTagged("", "==倒计时结束")
            // Shows the full clip length again; cancelCountdown also calls this directly to reset
            // the label.
            binding.tvTime.text = String.format("00:%02d", totalTime / 1000)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentWhistleRecordBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recordName = getString(R.string.whistle_default_name)
        // The path comes from the default name, so resetRecordingUi can rebuild the same path to
        // delete the file.
        filePath = requireViewModel().getFilePath(recordName)
        // Must run before bindListeners, which attaches the playback listener to player; if player
        // were still null, that listener would never be set.
        initRecorderAndPlayer()
        setupAnimations()
        bindListeners()
        binding.cvRecordItem.visibility = View.INVISIBLE
        binding.tvRecordTips.text = getString(R.string.whistle_record_hint)
        binding.btnUpload.isEnabled = false
        binding.tvTitle.text = recordName
    }

    private fun requireViewModel(): WhistleSetModel = viewModel


    private fun initRecorderAndPlayer() {
        recorder = AudioRecorder()
        recorder?.setDebug(true)
        recorder?.init(requireContext())
        filePath?.let { recorder?.setOutputPath(it) }
        player = SoundPlayer()
        player?.setDebug(true)
        player?.prepare()
        filePath?.let { player?.setDataSource(it) }
    }

    private fun setupAnimations() {
        // The preview animation loops until the player listener stops it; the recording animation
        // plays once, and its end acts as the maximum recording length.
        binding.lavPlaying.repeatCount = LottieDrawable.INFINITE
        binding.lavRecording.repeatCount = 0
        binding.lavRecording.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                Logger.debug("whistle", "onAnimationEnd")
                finishRecording()
                // Rewinds the animation so the next recording starts it from the beginning.
                binding.lavRecording.progress = 0f
            }

            override fun onAnimationCancel(animation: Animator) {
                Logger.debug("whistle", "onAnimationCancel")
                finishRecording()
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
    }

    private fun bindListeners() {
        binding.btnUpload.setOnClickListener { uploadRecording() }
        binding.lavPlaying.setOnClickListener { playPreview() }
        // Returning true consumes every event, so this view also receives ACTION_UP and
        // ACTION_CANCEL after ACTION_DOWN.
        binding.ivRecord.setOnTouchListener { view, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // When a permission is missing, this only requests it; the user must press
                    // again to record.
                    checkPermissionsAndStart()
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    view.performClick()
                    // Runs even when no recording started, e.g. after a permission request;
                    // finishRecording then returns early.
                    finishRecording()
                }
            }
            true
        }
        binding.tvReRecord.setOnClickListener { resetRecordingUi() }
        player?.setListener(object : SoundPlayer.PlayerListener {
            override fun onStart() {
                binding.lavPlaying.playAnimation()
            }

            override fun onStop() {
                // Stop and error may arrive off the main thread, so the view changes are posted to
                // it.
                requireActivity().runOnUiThread {
                    binding.lavPlaying.pauseAnimation()
                    binding.lavPlaying.progress = 0f
                    cancelCountdown()
                }

            }

            override fun onError(msg: String?) {
                requireActivity().runOnUiThread {
                    binding.lavPlaying.pauseAnimation()
                    binding.lavPlaying.progress = 0f
                    cancelCountdown()
                }
            }
        })
    }

    private fun resetRecordingUi() {
        player?.stop()
        // Deletes the clip and restores the initial state, with the record button enabled again.
        requireViewModel().deleteFile(requireViewModel().getFilePath(recordName)!!)
        binding.cvRecordItem.visibility = View.INVISIBLE
        binding.tvRecordTips.text = getString(R.string.whistle_record_hint)
        binding.btnUpload.isEnabled = false
        binding.ivRecord.setImageResource(R.drawable.ic_record_normal)
        binding.ivRecord.isEnabled = true
        binding.tvTime.text = ""
    }


    private fun checkPermissionsAndStart() {
        var permissionsTwo: MutableList<String> = ArrayList()
        permissionsTwo.add(Manifest.permission.RECORD_AUDIO)
        var mHasPermission = PermissionUtils.hasPermission(requireContext(), Manifest.permission.RECORD_AUDIO)
        // Below API 33, writing the clip also needs storage permission, which is checked and
        // requested as well.
        if (Build.VERSION.SDK_INT < 33) {
            mHasPermission = mHasPermission && PermissionUtils.hasPermission(
                requireContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            permissionsTwo.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        if (!mHasPermission) {
            PermissionUtils.request(this)
                .permissions(permissionsTwo)
                .request { _, _, _ -> }
        } else {
            startRecording()
        }
    }

    private fun startRecording() {
        startTime = System.currentTimeMillis()
        recorder?.init(requireContext())
        recorder?.start()
        mIsRecording = true
        // The animation's end calls finishRecording, so its length caps how long a press can
        // record.
        binding.lavRecording.playAnimation()
        animateButtonScaleUp()
    }


    private fun finishRecording() {
        if (!mIsRecording) return
        mIsRecording = false
        endTime = System.currentTimeMillis()
        // Elapsed seconds, e.g. start 1000 ms and end 1300 ms gives 0.3, which is discarded; 2450
        // ms gives 2.45, which is shown and kept.
        val duration = (endTime - startTime) / 1000.0f
         if (duration < 0.5) {
             discardRecording()
         } else {
             binding.tvTime.text = MathRound.format(duration) + " " + getString(R.string.whistle_duration_unit)
             stopRecording()
         }
    }

    private fun discardRecording() {
        recorder?.stop()
        // mIsRecording is already false here, so any Lottie callback fired by this pause returns
        // early in finishRecording.
        if (binding.lavRecording.isAnimating) {
            binding.lavRecording.pauseAnimation()
            binding.lavRecording.progress = 0f
        }
        // Recording too short: discard it (delete file)
        val fileVoice = File(filePath!!)
        if (fileVoice.exists()) {
            fileVoice.delete()
        }
        animateButtonScaleDown()
    }

    private fun animateButtonScaleUp() {
        // Scale up the button to 1.1 times its original size
        val scaleUp = ScaleAnimation(
            1f, 1.1f,  // from X scale, to X scale
            1f, 1.1f,  // from Y scale, to Y scale
            Animation.RELATIVE_TO_SELF, 0.5f,  // pivot point X
            Animation.RELATIVE_TO_SELF, 0.5f   // pivot point Y
        )
        scaleUp.duration = 300
        // fillAfter keeps the button enlarged while held, until animateButtonScaleDown starts from
        // 1.1.
        scaleUp.fillAfter = true
        binding.ivRecord.startAnimation(scaleUp)
    }

    private fun animateButtonScaleDown() {
        // Scale down the button back to its original size
        val scaleDown = ScaleAnimation(
            1.1f, 1f,  // from X scale, to X scale
            1.1f, 1f,  // from Y scale, to Y scale
            Animation.RELATIVE_TO_SELF, 0.5f,  // pivot point X
            Animation.RELATIVE_TO_SELF, 0.5f   // pivot point Y
        )
        scaleDown.duration = 300
        scaleDown.fillAfter = true
        binding.ivRecord.startAnimation(scaleDown)
    }

    private fun stopRecording() {
        recorder?.stop()
        // After a kept recording, the button stays disabled; only re-record enables it again.
        binding.ivRecord.isEnabled = false
        binding.ivRecord.setImageResource(R.drawable.ic_record_disabled)
        animateButtonScaleDown()

        if (binding.lavRecording.isAnimating) {
            binding.lavRecording.pauseAnimation()
            binding.lavRecording.progress = 0f
        }

        // The preview card and upload button appear only if the recorder actually wrote the file.
        if (File(filePath!!).exists()) {
            binding.cvRecordItem.visible()
            binding.btnUpload.isEnabled = true
            binding.tvRecordTips.text = getString(R.string.whistle_record_done_hint)
        }
    }

    private fun playPreview() {
        // The player's duration is taken as seconds, truncated to a whole number, then turned into
        // milliseconds, e.g. 2.7 becomes 2000 ms; without a player the timer runs for 0 ms.
        val time = (player?.getDuration(filePath!!)?.toLong() ?: 0L) * 1000
        Logger.debug("", "time:" + time)
        startCountdownTimer(time)
        player?.play()
    }

    private fun startCountdownTimer(totalTime: Long) {
        // Cancels any running timer first so two timers never update the label at once.
        countDownTimer?.cancel()
        countDownTimer = RecordCountdownTimer(totalTime).start()
    }

    private fun cancelCountdown() {
        // Stops the timer and calls onFinish directly, which resets the label to the full length
        // of the clip.
        countDownTimer?.cancel()
        // cancel alone does not call onFinish, so it is called here to reset the label.
        countDownTimer?.onFinish()
        countDownTimer = null
    }

    private fun uploadRecording() {
        // The loading dialog stays open across both network calls and is dismissed in whichever
        // callback ends the flow.
        mLoadingDialog.show("LOADING", requireContext())
        DeviceApiUnit(requireContext()).uploadFile(
            requireViewModel().deviceId,
            filePath, "siren-sound",
            object : ApiCallback<UploadNotifyBean?> {
                override fun onFail(code: Int, message: String?) {
                    mLoadingDialog.dismiss("LOADING", 0)
                    ToastUtil.showShortToast(message)
                }

                override fun onSuccess(bean: UploadNotifyBean?) {
                    // With no URL, the dialog closes with no message and the screen stays open.
                    if (TextUtils.isEmpty(bean?.url)) {
                        mLoadingDialog.dismiss("LOADING", 0)
                    } else {
                        val customBean = SoundPlayName()
                        // The current time in milliseconds, as text, fills rects.
                        customBean.rects = System.currentTimeMillis().toString()

                        customBean.name = recordName
                        customBean.autype = "g711"
                        customBean.url = bean?.url.toString()
                        customBean.memo = ""
                        val config = requireViewModel().sirenSoundsConfig
                        // Saved before any change so restoreConfig can put back the current sound
                        // as it was.
                        val prevName = config?.curSndName
                        val prevGroup = config?.curSndGroup
                        restoreConfig = {
                            config?.customs?.remove(customBean)
                            config?.curSndName = prevName
                            config?.curSndGroup = prevGroup
                        }
                        requireViewModel().sirenSoundsConfig?.customs?.add(customBean)
                        applyCustomSound(customBean)
                        applyWhistleSettings()
                    }
                }
            })
    }

    fun applyCustomSound(customBean: SoundPlayName?) {
        // The new clip becomes the current sound only when none is set or the built-in list is
        // empty; otherwise it is only added to customs.
        if (TextUtils.isEmpty(requireViewModel().sirenSoundsConfig?.curSndName) || requireViewModel().sirenSoundsConfig?.builtins?.isEmpty() == true) {
            requireViewModel().sirenSoundsConfig?.curSndName = customBean?.name
            requireViewModel().sirenSoundsConfig?.curSndGroup = "customs"
        }
    }

    private fun applyWhistleSettings() {
        // The cached camera supplies the gateway URL that the config request is sent to.
        val camera: Camera = MainApplication.getInstance().deviceCache.get(requireViewModel().deviceId)
        DeviceApiUnit(
            requireContext()
        ).setSirenSoundsConfig(
            camera.gatewayUrl,
            requireViewModel().deviceId,
            requireViewModel().sirenSoundsConfig,
            object : ApiCallback<Any?> {
                override fun onFail(code: Int, message: String?) {
                    // Rolls back the local config so it matches what the device still holds.
                    restoreConfig?.invoke()
                    restoreConfig = null
                    mLoadingDialog.dismiss("LOADING", 0)
                    ToastUtil.showShortToast(message)
                }

                override fun onSuccess(result: Any?) {
                    mLoadingDialog.dismiss("LOADING", 0)
                    // On success the screen closes and returns to the previous destination.
                    findNavController().navigateUp()
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the player and stops any recording still running when the fragment is destroyed.
        player?.release()
        recorder?.stop()
    }

    override fun onStop() {
        super.onStop()
        // Leaving the screen stops the preview and resets its animation and countdown label.
        player?.stop()
        binding.lavPlaying.pauseAnimation()
        binding.lavPlaying.progress = 0f
        cancelCountdown()
    }

}
