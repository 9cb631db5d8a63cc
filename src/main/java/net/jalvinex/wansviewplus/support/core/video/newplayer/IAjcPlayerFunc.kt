package net.jalvinex.wansviewplus.support.core.video.newplayer

import net.jalvinex.wansviewplus.main.device.kSeriesCamera.customs.VoiceType

/**
 * What a player view asks of the new player.
 */
interface IAjcPlayerFunc {
    fun init()
    fun deInit()
    fun startPlay(quality: Int, mute: Boolean)
    fun stopPlay()
    fun mute(mute: Boolean): Int
    fun changeQuality(quality: Int)
    fun ptzCtrl(command: Int, step: Int)
    fun startTalk()
    fun stopTalk()
    fun changeSound(voiceType: VoiceType)
    fun startRecord(path: String?): Boolean
    fun stopRecord(): Boolean
    fun takeSnapShot(path: String?, width: Int, height: Int): Boolean
}
