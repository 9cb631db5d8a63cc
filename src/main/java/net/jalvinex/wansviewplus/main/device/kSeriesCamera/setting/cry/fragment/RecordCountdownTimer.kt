/*
 * Counts down the playback of the recorded clip, writing the seconds left into the fragment's time
 * label once a second and writing the full length back when it finishes.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.cry.fragment

import android.os.CountDownTimer

import net.jalvinex.wansviewplus.support.tools.Logger
class RecordCountdownTimer(val totalTime: Long, val fragment: SoothingSoundRecordFragment) :
    CountDownTimer(totalTime, 1000) {


    override fun onTick(millisUntilFinished: Long) {
        Logger.infoTagged("", "==倒计时中")
           // Seconds are truncated, not rounded: 4600 ms left shows "00:04".
           fragment.binding.tvTime.text = String.format("00:%02d", millisUntilFinished / 1000)
    }

    override fun onFinish() {
        Logger.infoTagged("", "==倒计时结束")
        fragment.binding.tvTime.text = String.format("00:%02d", totalTime / 1000)
    }
}
