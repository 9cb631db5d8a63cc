/*
 * Records a custom feed tone while the user holds the record button, previews it, and uploads it
 * to the device's tone list. A touch-down checks permissions and starts the recorder, and a
 * touch-up, a cancel, or the end of the one-shot recording animation stops it. A take shorter than
 * half a second is thrown away. The recorder writes to a single cache path from the view model,
 * and the preview player reads that same path. After upload, the returned URL is added to the
 * shared feed-tone config, which is then saved. If the save fails, the in-memory change is undone
 * through a stored closure.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.feedTone.fragment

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
import net.jalvinex.network2.model.bean.FeedToneConfig
import net.jalvinex.network2.model.bean.UploadNotifyBean
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import net.jalvinex.wansviewplus.util.AudioRecorder
import net.jalvinex.network2.model.bean.SoundPlayName
import net.jalvinex.wansviewplus.databinding.FragmentFeedToneRecordBinding
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.feedTone.FeedToneViewModel
import net.jalvinex.wansviewplus.support.customview.dialog.DialogManager
import net.jalvinex.wansviewplus.support.tools.Logger
import net.jalvinex.wansviewplus.util.MathRound
import net.jalvinex.wansviewplus.util.PermissionUtils
import net.jalvinex.wansviewplus.util.SoundPlayer
import net.jalvinex.wansviewplus.util.ToastUtil
import net.jalvinex.wansviewplus.util.visible

class FeedToneRecordFragment : Fragment() {
    private lateinit var binding: FragmentFeedToneRecordBinding
    private var recorder: AudioRecorder? = null
    private var player: SoundPlayer? = null
    /**
     * Guards finishRecording so that only the first of touch-up, cancel or animation end finishes
     * a take. stopRecording and discardRecording both clear it, so later calls return early.
     */
    private var recording = false

    //试听倒计时
    private var countdownTimer: CountDownTimer? = null

    /**
     * Wall-clock milliseconds; their difference divided by 1000 gives the take length in seconds.
     */
    private var recordStartTime: Long = 0
    private var recordStopTime: Long = 0

    private val viewModel by activityViewModels<FeedToneViewModel>()

    private val loadingDialog = DialogManager.getInstance()

    private var toneName = ""
    private var filePath: String? = ""
    /**
     * Set when an upload succeeds, so that a failed config save can remove the added entry and
     * restore the previous selection. It is cleared after use.
     */
    private var restoreConfig: (() -> Unit)? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFeedToneRecordBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        player?.release()
        recorder?.stop()
    }

    /**
     * Leaving the screen stops the preview, rewinds its animation and resets the time label
     * through stopCountdown.
     */
    override fun onStop() {
        super.onStop()
        player?.stop()
        binding.lavPlaying.pauseAnimation()
        binding.lavPlaying.progress = 0f
        stopCountdown()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //自定义音频命名
        toneName = getString(R.string.feed_tone_custom_name)
        // The recorder's output and the player's source both use this path, so a new take replaces
        // what the preview plays.
        filePath = viewModel.getCacheFilePath(toneName)

        initAudioHelpers()

        setupAnimationListeners()

        setupListeners()

        // Pre-recording state: no recorded item is shown and upload is disabled until
        // stopRecording finds a file.
        binding.cvRecordItem.visibility = View.INVISIBLE
        binding.tvRecordTips.text = getString(R.string.feed_tone_record_hint)
        binding.btnUpload.isEnabled = false
        binding.tvTitle.text = toneName
    }

    /**
     * Both helpers are created once per view and bound to filePath. The player loops, so a preview
     * runs until it is stopped.
     */
    private fun initAudioHelpers() {
        recorder = AudioRecorder().apply {
            setDebug(true)
            init(requireContext())
            filePath?.let { setOutputPath(it) }
        }
        player = SoundPlayer().apply {
            setLooping(true)
            prepare()
            filePath?.let { setDataSource(it) }
        }
    }

    /**
     * Shows the remaining seconds as "00:ss" once per second, with the minutes part fixed. For a
     * total of 5000 ms, onFinish puts the label back to "00:05" so it shows the full length again.
     */
    inner class RecordCountdownTimer(
        private val totalTime: Long,
        private val fragment: FeedToneRecordFragment
    ) : CountDownTimer(totalTime, 1000L){
        override fun onTick(millisUntilFinished: Long) {
            Logger.log("", "==倒计时中")
            fragment.binding.tvTime.text =
                String.format(
                    "00:%02d", millisUntilFinished / 1000L
                )
        }

        override fun onFinish() {
            Logger.log("", "==倒计时结束")
            fragment.binding.tvTime.text =
                String.format(
                    "00:%02d", totalTime / 1000L
                )
        }
    }

    private fun setupListeners() {
        binding.lavPlaying.setOnClickListener { view ->
            playPreview()

        }

        binding.btnUpload.setOnClickListener {
            uploadRecording()
        }
        // Returning true consumes ACTION_DOWN, which is what makes this listener receive the
        // matching UP or CANCEL. Recording therefore lasts only as long as the press.
        binding.ivRecord.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    requestPermissionsAndRecord()
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    v.performClick()  // 调用 performClick()
                    finishRecording()
                }
            }
            true
        }

        binding.tvReRecord.setOnClickListener { view ->
            resetRecording()
        }
        // Stop and error are moved onto the UI thread before they touch views, while onStart
        // drives the animation directly.
        player?.setListener(object : SoundPlayer.PlayerListener{
            override fun onStart() {
                binding.lavPlaying.playAnimation()
            }

            override fun onStop() {
                requireActivity().runOnUiThread{
                    finishPlayback()
                }
            }

            override fun onError(message: String?) {
                requireActivity().runOnUiThread{
                    finishPlaybackOnError()
                }
            }

        })
    }

    private fun setupAnimationListeners() {
        // The preview animation loops, but the recording animation plays once. When it ends,
        // finishRecording runs, so its length caps how long a held press can record.
        binding.lavPlaying.setRepeatCount(ValueAnimator.INFINITE)
        //关闭动画重复
        binding.lavRecording.setRepeatCount(0)
        binding.lavRecording.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
                Logger.debug( "whistle", "onAnimationEnd")
                finishRecordOnAnimationEnd()
                //恢复进度
                binding.lavRecording.progress = 0f
            }

            // Cancel finishes the take as well. If the take has already ended, the recording flag
            // makes this a no-op.
            override fun onAnimationCancel(animator: Animator) {
                Logger.debug("whistle", "onAnimationCancel")
                finishRecordOnAnimationEnd()
            }

            override fun onAnimationRepeat(animator: Animator) {
            }

        })
    }

    /**
     * Deletes the cached take and restores the record button that stopRecording disabled, so a new
     * take can be made.
     */
    private fun resetRecording() {
        player?.stop()
        viewModel.deleteFile(viewModel.getCacheFilePath(toneName)!!)
        binding.cvRecordItem.visibility = View.INVISIBLE
        binding.tvRecordTips.text = getString(R.string.feed_tone_rerecord_hint)
        binding.btnUpload.isEnabled = false
        binding.ivRecord.setImageResource(R.drawable.ic_feed_tone_record)
        binding.ivRecord.isEnabled = true
        binding.tvTime.text = ""
    }

    /**
     * RECORD_AUDIO is always needed, and below Android 13 storage write access is needed too. If
     * either is missing, only the request is made and its result is ignored. The press does not
     * record, and the user has to press again once access is granted.
     */
    private fun requestPermissionsAndRecord() {
        //请求音频权限
        val permissionList = mutableListOf<String>()
        permissionList.add(Manifest.permission.RECORD_AUDIO)
        var hasPermissions =
            PermissionUtils.hasPermission(requireContext(), Manifest.permission.RECORD_AUDIO)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            //安卓13以下，需要增加存储权限
            hasPermissions =
                hasPermissions && PermissionUtils.hasPermission(
                    requireContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )

            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)

        }
        if (!hasPermissions) {
            PermissionUtils.request(this)
                .permissions(
                    permissionList
                )
                .request { allGranted: Boolean, perGranted: List<String>, perDenied: List<String> -> }
        } else {
            startRecording()
        }
    }

    private fun startRecording() {
        recordStartTime = System.currentTimeMillis()
        // The recorder is re-initialised for every take before start.
        recorder?.init(requireContext())
        //开始录制
        recorder?.start()
        recording = true
        binding.lavRecording.playAnimation()
        animateScaleUp()
    }

    /**
     * Example: start 1000 ms, stop 1400 ms gives 0.4 s, which is discarded. A stop at 3300 ms
     * gives 2.3 s, which is formatted into the time label and kept.
     */
    private fun finishRecording() {
        if (!recording) {
            return
        }
        recordStopTime = System.currentTimeMillis()
        val seconds = (recordStopTime - recordStartTime) / 1000.0f
        if (seconds < 0.5) {
            discardRecording()
        } else {
            binding.tvTime.text = MathRound.format(seconds) + " " + getString(R.string.unit_second)
            stopRecording()
        }
    }

    /**
     * After a kept take the record button stays disabled until re-record. The item and upload
     * button appear only if the recorder actually produced the file.
     */
    private fun stopRecording() {
        recorder?.stop()
        recording = false
        binding.ivRecord.isEnabled = false
        binding.ivRecord.setImageResource(R.drawable.ic_feed_tone_record_disabled)
        animateScaleDown()
        if (binding.lavRecording.isAnimating) {
            binding.lavRecording.pauseAnimation()
            binding.lavRecording.progress = 0f
        }
        if (File(filePath!!).exists()) {
            binding.cvRecordItem.visible()
            binding.btnUpload.isEnabled = true
            binding.tvRecordTips.text = getString(R.string.feed_tone_recorded_hint)
        }
    }

    /**
     * A too-short take deletes its file but leaves the record button enabled, so the user can
     * simply press again.
     */
    private fun discardRecording() {
        recorder?.stop()
        recording = false
        if (binding.lavRecording.isAnimating) {
            binding.lavRecording.pauseAnimation()
            binding.lavRecording.progress = 0f
        }
        File(filePath!!).delete()
        animateScaleDown()
    }

    /**
     * The player's duration is multiplied by 1000 to get the countdown length in milliseconds, so
     * it is taken to be in seconds. Without a player the countdown runs for 0 ms.
     */
    private fun playPreview() {
        val duration = if ( player != null){
            player!!.getDuration(filePath!!) * 1000L
        }else
            0L;
        Logger.debug("", "time:$duration");
        startCountdown(duration)
        player?.play()
    }

    /**
     * The "LOADING" dialog shown here is closed on upload failure, on an empty returned URL, or
     * later by one of saveConfig's callbacks.
     */
    private fun uploadRecording() {
        loadingDialog.show("LOADING", requireContext())
        DeviceApiUnit(requireContext()).uploadFile(
            viewModel.getDeviceId(),
            filePath,
            "feed-tone",
            object : ApiCallback<UploadNotifyBean?>{
                override fun onFail(code: Int, message: String) {
                    loadingDialog.dismiss("LOADING", 0)
                    ToastUtil.showShortToast(message)

                }

                override fun onSuccess(bean: UploadNotifyBean?) {
                    if (TextUtils.isEmpty(bean?.url)) {
                        loadingDialog.dismiss("LOADING", 0)
                        return
                    }
                    // Describes the uploaded tone: the current time in milliseconds as rects, the
                    // custom tone name, a fixed audio type and the URL returned by the upload.
                    SoundPlayName().apply {
                        rects = System.currentTimeMillis().toString() + ""
                        name = toneName
                        autype = "g711"
                        url = bean?.url.toString()
                        memo = ""
                    }.let {
                        // The previous tone name and group are captured before any change, so the
                        // rollback can restore them exactly.
                        var config = viewModel.getFeedToneConfig()
                        val prevName = config?.curToneName
                        val prevGroup = config?.curToneGroup
                        restoreConfig = {
                            config?.customs?.remove(it)
                            config?.curToneName = prevName
                            config?.curToneGroup = prevGroup
                        }
                        config?.customs?.add(it)
                        selectCustomToneIfNone(it)
                        saveConfig()
                    }

                }

            }
        )
    }

    /**
     * Selects the new tone only when no current tone name is set, and files it under the "customs"
     * group. An existing selection is kept.
     */
    private fun selectCustomToneIfNone(customBean: SoundPlayName) {
        var config = viewModel.getFeedToneConfig()
        if (TextUtils.isEmpty(config?.curToneName)) {
            viewModel.getFeedToneConfig()?.curToneName = customBean.name
            viewModel.getFeedToneConfig()?.curToneGroup = "customs"
        }
    }

    /**
     * The gateway URL comes from the device cache entry for this device id. The whole config,
     * including the new custom entry, is sent.
     */
    private fun saveConfig() {
        val camera = MainApplication.getInstance().deviceCache[viewModel.getDeviceId()]
        DeviceApiUnit(requireContext()).saveFeedToneConfig(
            camera.gatewayUrl,
            viewModel.getDeviceId(),
            viewModel.getFeedToneConfig(),
            object: ApiCallback<Any?>{
                override fun onFail(code: Int, message: String) {
                    // Undoes the in-memory additions so the config again matches what the device
                    // last accepted.
                    restoreConfig?.invoke()
                    restoreConfig = null
                    loadingDialog.dismiss("LOADING", 0)
                    ToastUtil.showShortToast(message)

                }

                override fun onSuccess(data: Any?) {
                loadingDialog.dismiss("LOADING", 0)
                // Only a saved config leaves the screen; a failure keeps the user here with the
                // take still available.
                findNavController().navigateUp()

                }

            }
        )
    }

    /**
     * Any earlier timer is cancelled first, so only one countdown writes to the time label.
     */
    private fun startCountdown(totalTime: Long) {
        countdownTimer?.cancel()
        countdownTimer =
            RecordCountdownTimer(
                totalTime,
                this@FeedToneRecordFragment
            )
        countdownTimer!!.start()
    }

    /**
     * cancel() does not fire onFinish, so it is called by hand to put the full length back in the
     * label before the timer is dropped.
     */
    private fun stopCountdown() {
        if (countdownTimer != null) {
            countdownTimer!!.cancel()
            countdownTimer!!.onFinish()
            countdownTimer = null
        }
    }

    /**
     * Runs when the player reports a stop; it rewinds the preview animation and ends the
     * countdown.
     */
    private fun finishPlayback() {
        binding.lavPlaying.pauseAnimation()
        binding.lavPlaying.progress = 0f
        stopCountdown()
    }

    /**
     * Error path with the same cleanup as a normal stop.
     */
    private fun finishPlaybackOnError() {
        binding.lavPlaying.pauseAnimation()
        binding.lavPlaying.progress = 0f
        stopCountdown()
    }

    private fun finishRecordOnAnimationEnd() {
        finishRecording()
    }

    /**
     * Grows the record button to 110% around its centre over 300 ms, and fillAfter holds the
     * enlarged size while recording.
     */
    private fun animateScaleUp() {
        val scaleAnimation = ScaleAnimation(
            1.0f, 1.1f, 1.0f, 1.1f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        scaleAnimation.duration = 300
        scaleAnimation.fillAfter = true
        binding.ivRecord.startAnimation(scaleAnimation)
    }

    /**
     * Reverse of animateScaleUp, returning the button from 110% to its normal size once the take
     * ends.
     */
    private fun animateScaleDown() {
        val scaleAnimation = ScaleAnimation(
            1.1f, 1.0f, 1.1f, 1.0f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        scaleAnimation.duration = 300
        scaleAnimation.fillAfter = true
        binding.ivRecord.startAnimation(scaleAnimation)
    }
}
