/*
 * Lists the device's media codecs through MediaCodecList, logs them, and reports whether decoders
 * exist for both H.264 and H.265. isSupportHW relies on getAllDecoder and merges the MIME types of
 * all decoders. useHW only reads a stored flag and does no codec check. The object keeps no state
 * between calls.
 */
package net.jalvinex.wansviewplus.support.core.video.player

import android.media.MediaCodecInfo
import android.media.MediaCodecList
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.util.PreferenceStore
import net.jalvinex.wansviewplus.support.tools.Logger
object HWUtil {

    private val TAG = "HWUtil"
    public const val COLOR_FormatI420 = 0
    public const val COLOR_FormatNV21 = 0

    //***************** Codec Util *******************//
    fun getAllDecoder(): List<MediaCodecInfo> {
        // Any failure while listing codecs is logged and returns an empty list, so isSupportHW
        // then returns false.
        try {
            val codecInfos = MediaCodecList(MediaCodecList.ALL_CODECS).codecInfos
            val decoders = codecInfos.filter { !it.isEncoder }

            Logger.debug(TAG, "decoders:" + decoders.size)
            for (codecInfo in decoders) {
                Logger.debug(TAG, "Found Decoder: ${codecInfo.getName()}")
            }
            // Types are deduplicated only for logging, so a type shared by several decoders is
            // printed once.
            val types = decoders.flatMap { codecInfo -> codecInfo.supportedTypes.toList() }
            for (type in types.distinct()) {
                Logger.debug(TAG, "supportedTypes: ${type}")
            }
            return decoders
        } catch (e: Exception) {
            Logger.debug(TAG, e.toString())
            e.printStackTrace()
            return emptyList()
        }
    }

    /**
     * Only logs the total, encoder and decoder counts and their distinct types, and returns
     * nothing.
     */
    fun getSupportColorFormat() {
        try {
            val codecInfos = MediaCodecList(MediaCodecList.ALL_CODECS).codecInfos
            val encoders = codecInfos.filter { it.isEncoder }
            val decoders = codecInfos.filter { !it.isEncoder }

            Logger.debug(TAG, "total:" + codecInfos.size + "  encoders:" + encoders.size + "   decoders:" + decoders.size)
            val encoderTypes = encoders.flatMap { codecInfo -> codecInfo.supportedTypes.toList() }
            for (type in encoderTypes.distinct()) {
                Logger.debug(TAG, "Found Encoder: ${type}")
            }
            val decoderTypes = decoders.flatMap { codecInfo -> codecInfo.supportedTypes.toList() }
            for (type in decoderTypes.distinct()) {
                Logger.debug(TAG, "Found Decoder: ${type}")
            }
        } catch (e: Exception) {
            Logger.debug(TAG, e.toString())
            e.printStackTrace()
        }
    }

    public fun isSupportHW(): Boolean {
        val decoders = getAllDecoder()
        // Types are merged across decoders, so video/avc and video/hevc may come from two
        // different decoders.
        val types = decoders.flatMap { codecInfo -> codecInfo.supportedTypes.toList() }.distinct()
        val h264 = types.firstOrNull { type ->
            type == "video/avc"
        }
        val h265 = types.firstOrNull { type ->
            type == "video/hevc"
        }
        Logger.infoTagged(TAG, "h264:" + (h264 != null) + ", h265:" + (h265 != null))
        // Both types are needed: a device listing only video/avc gets false.
        return h264 != null && h265 != null;
    }

    public fun useHW(): Boolean {
        // Returns false when "HW_ENABLE" is absent from the "APP" store.
        return PreferenceStore.getInstance(MainApplication.getInstance(), "APP").get("HW_ENABLE", false) as Boolean
    }
}
