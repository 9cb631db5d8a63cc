package net.jalvinex.wansviewplus.main.device.kSeriesCamera.customs

/**
 * 音色类型
 */
enum class VoiceType{

    /**
     * 原音
     */
    VOICE_ORIGIN,
    /**
     * 大叔音
     */
    VOICE_UNCLE,

    /**
     * 萌妹音
     */
    VOICE_FUNNY,
}
