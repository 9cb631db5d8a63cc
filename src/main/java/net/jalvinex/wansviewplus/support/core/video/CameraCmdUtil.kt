/*
 * Sends camera commands through AppAPI.sendMsg, with one function per action, such as talk, live
 * video, focus, PTZ, lullaby playback and pet play. Each function picks a fixed command code and
 * builds an optional payload, either with a com.p2p message type's getBytes or by hand into a
 * fixed-size buffer. It then returns sendMsg's Int result unchanged. Every call passes 127 last
 * and forwards subDevID as given. The object holds no state, so it does not enforce any call
 * order, such as start before stop.
 */
package net.jalvinex.wansviewplus.support.core.video

import com.p2p.AppAPI
import com.p2p.MSG_CHG_VIDEO_QUALITY_REQ
import com.p2p.MSG_DBL_SENSOR1_LSFOCUS
import com.p2p.MSG_PET_PLAY_SET
import com.p2p.MSG_PTZ_REQ
import com.p2p.MSG_VIDEO_START
import java.util.Arrays
import com.utility.ByteUtil
import net.jalvinex.wansviewplus.support.tools.Logger
object CameraCmdUtil {

    /**
     * 开始语音拾取
     */
    fun audioStart(deviceId: String, subDevID: String? = null): Int {
        // A command without a payload sends a null buffer with length 0; audioStop, getFocus and
        // the other payload-free commands follow the same pattern.
        return AppAPI.sendMsg(
            deviceId, subDevID,
            260, null, 0, 127
        )
    }

    /**
     * 结束语音拾取
     */
    fun audioStop(deviceId: String, subDevID: String? = null): Int {
        return AppAPI.sendMsg(
            deviceId, subDevID,
            262, null, 0, 127
        )
    }

    /**
     * 调节设备镜头焦距
     */
    fun changeFocus(deviceId: String, subDevID: String? = null, focus: Int): Int {
        // MSG_DBL_SENSOR1_LSFOCUS.getBytes sets the payload layout, and the payload's own size is
        // sent as the length, so the two always agree.
        val focusContent = MSG_DBL_SENSOR1_LSFOCUS.getBytes(focus)
        return AppAPI.sendMsg(
            deviceId, subDevID, 276,
            focusContent, focusContent.size, 127
        )
    }

    /**
     * 调节设备的视频质量
     */
    fun changeQuality(deviceId: String, subDevID: String? = null, quality: Int): Int {
        // This follows the same pattern as changeFocus: the encoded quality bytes and their size
        // go out with command 270.
        val qualityContent = MSG_CHG_VIDEO_QUALITY_REQ.getBytes(quality)
        return AppAPI.sendMsg(
            deviceId, subDevID, 270,
            qualityContent, qualityContent.size, 127
        )
    }

    /**
     * 获取设备镜头焦距
     */
    fun getFocus(deviceId: String, subDevID: String? = null): Int {
        return AppAPI.sendMsg(
            deviceId, subDevID, 278,
            null, 0, 127
        )
    }

    fun getLullabyPlayInfo(deviceId: String, subDevID: String? = null): Int {
        Logger.debug("", "---------------> send play")

        return AppAPI.sendMsg(
            deviceId, subDevID, 546,
            null, 0, 127
        )
    }

    /**摇篮曲*/
    fun getLullabyPlaying(deviceId: String, subDevID: String? = null): Int {
        Logger.debug("", "---------------> send play")
        return AppAPI.sendMsg(
            deviceId, subDevID, 539,
            null, 0, 127
        )
    }

    /** 获取宠物玩耍参数 */
    fun getPetPlayParam(deviceId: String, subDevID: String? = null): Int {
        return AppAPI.sendMsg(
            deviceId, subDevID, 2561,
            null, 0, 127
        )
    }

    /**
     * 设备转动控制
     */
    fun ptzControl(
            deviceId: String,
            subDevID: String? = null,
            action: Int,
            step: Int,
            cameraIndex: Int = 0
    ): Int {
        // MSG_PTZ_REQ.getBytes encodes action and step in that order, and the payload's own size
        // is sent as the length.
        val ptzContent = MSG_PTZ_REQ.getBytes(action, step)
        return AppAPI.sendMsg(
            deviceId, subDevID, 272, ptzContent,
            ptzContent.size, 127
        )
    }

    /** 摇篮曲　播放下一首 */
    fun setLullabyNext(deviceId: String, subDevID: String? = null): Int {
        return AppAPI.sendMsg(
            deviceId, subDevID,
            532, null, 0, 127
        )
    }

    /** 摇篮曲　暂停播放 */
    fun setLullabyPause(deviceId: String, subDevID: String? = null): Int {
        return AppAPI.sendMsg(
            deviceId, subDevID,
            535, null, 0, 127
        )
    }

    /** 摇篮曲　播放上一首 */
    fun setLullabyPre(deviceId: String, subDevID: String? = null): Int {
        return AppAPI.sendMsg(
            deviceId, subDevID, 531,
            null, 0, 127
        )
    }


    /** 摇篮曲　恢复播放 */
    fun setLullabyResume(deviceId: String, subDevID: String? = null): Int {
        return AppAPI.sendMsg(
            deviceId, subDevID, 537,
            null, 0, 127
        )
    }

    /** 摇篮曲 设置音量 */
    fun setLullabyVoice(deviceId: String, subDevID: String? = null, voiceValue: Int): Int {
        Logger.debug("", "---------------> send volume")
        // The payload is a fixed 20 bytes: the volume takes bytes 0 to 3 as produced by
        // ByteUtil.intToBytes, and bytes 4 to 19 stay zero. The length 20 passed below must match
        // this array.
        val voiceContent = ByteArray(20)
        Arrays.fill(voiceContent, 0.toByte())
        // Exactly 4 bytes are copied, so intToBytes must return at least 4 bytes or arraycopy
        // throws.
        System.arraycopy(ByteUtil.intToBytes(voiceValue), 0, voiceContent, 0, 4)
        return AppAPI.sendMsg(
            deviceId, subDevID, 541,
            voiceContent, 20, 127
        )
    }

    /** 设置宠物玩耍参数 */
    fun setPetPlayParam(deviceId: String, leftSpeed: Int, rightSpeed: Int, subDevID: String? = null): Int {
        // Here the speeds come before subDevID, unlike in the other functions, so positional
        // callers must pass left speed, then right speed, then subDevID.
        val playContent = MSG_PET_PLAY_SET.getBytes(leftSpeed, rightSpeed)
        return AppAPI.sendMsg(
                deviceId, subDevID, 2563,
                playContent, playContent.size, 127
        )
    }

    /** 摇篮曲　播放音频 */
    fun startLullabyPlay(deviceId: String, subDevID: String? = null, name: String): Int {
        // The name field is a fixed 80 bytes; Kotlin zero-fills the array, so shorter names are
        // padded with zeros.
        val content = ByteArray(80)
        val bytes = name.toByteArray(Charsets.UTF_8)

        // 名称超出缓冲区时截断
        for (idx in 0 until minOf(bytes.size, content.size)) {
            content[idx] = bytes[idx]
        }
        return AppAPI.sendMsg(
            deviceId, subDevID, 529,
            content, 80, 127
        )
    }

    /** 开启宠物自动玩耍 */
    fun startPetPlayAuto(deviceId: String, subDevID: String? = null): Int {
        return AppAPI.sendMsg(
                deviceId, subDevID, 2565,
                null, 0, 127
        )
    }

    /**
     * 发送语音对讲数据
     */
    fun talkData(
        deviceId: String,
        subDevID: String? = null,
        data: ByteArray,
        size: Int
    ): Int {
        // data and size go out exactly as given; size is not checked against data.size here, so
        // callers must keep it within the buffer.
        return AppAPI.sendMsg(
            deviceId, subDevID, 266,
            data, size, 127
        )
    }

    /**
     * 开始语音对讲
     */
    fun talkStart(
        deviceId: String,
        subDevID: String? = null
    ): Int {
        return AppAPI.sendMsg(
            deviceId, subDevID, 264,
            null, 0, 127
        )
    }

    /**
     * 结束语音对讲
     */
    fun talkStop(
        deviceId: String,
        subDevID: String? = null
    ): Int {
        return AppAPI.sendMsg(
            deviceId, subDevID, 268,
            null, 0, 127
        )
    }

    /**
     * 获取T卡状态
     */
    fun upDateTFCardStatus(deviceId: String, subDevID: String? = null): Int {
        Logger.debug("", "---------------> 发起 upDateTFCardStatus")
        return AppAPI.sendMsg(
            deviceId, subDevID, 561,
            null, 0, 127
        )
    }

    /**
     * 开启直播
     */
    fun videoStart(
            deviceId: String,
            subDevID: String? = null,
            quality: Int,
            sensor: Byte,
            sensor2: Byte
    ): Int {
        // quality is written three times, interleaved as quality, sensor, quality, sensor2,
        // quality, so swapping sensor and sensor2 changes which byte lands in which slot.
        val startContent = MSG_VIDEO_START.getBytes(quality, sensor, quality, sensor2, quality)
        return AppAPI.sendMsg(
            deviceId, subDevID, 256, startContent,
            startContent.size, 127
        )
    }

    /**
     * 停止直播
     */
    fun videoStop(deviceId: String, subDevID: String? = null): Int {
        // This is the payload-free counterpart of videoStart and sends no quality or sensor
        // values.
        return AppAPI.sendMsg(
            deviceId, subDevID, 258,
            null, 0, 127
        )
    }

}
