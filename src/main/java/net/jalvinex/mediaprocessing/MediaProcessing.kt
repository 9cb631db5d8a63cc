package net.jalvinex.mediaprocessing

import android.util.Log
import com.utility.SE_MP4

object MediaProcessing {
    private const val TAG = "MediaProcessing"

    /**
     * Codec IDs passed as nVideoType and nAudioType to SEMP4_Open and TS2MP4.
     */
    const val MP4_AV_CODECID_VIDEO_MJPEG = 1
    const val MP4_AV_CODECID_VIDEO_H264 = 2
    const val MP4_AV_CODECID_VIDEO_H265 = 3
    /**
     * Audio IDs start at 0x100 (256), so they never collide with the video IDs 1 to 3. 0 marks an
     * unknown codec.
     */
    const val MP4_AV_CODECID_AUDIO_ADPCM = 0x100
    const val MP4_AV_CODECID_AUDIO_G726 = 0x101
    const val MP4_AV_CODECID_AUDIO_G711A = 0x102
    const val MP4_AV_CODECID_AUDIO_AAC = 0x103
    const val MP4_AV_CODECID_UNKNOWN = 0

    /**
     * Turns native audio-write return codes into short labels for the warning log. Any code not
     * listed becomes "other".
     */
    private fun descNativeAudioRet(ret: Int): String = when (ret) {
        1 -> "g711_buffering"
        -2 -> "oc_null"
        -3 -> "audio_ts_before_video_start"
        -4 -> "video_header_not_written"
        -5 -> "audio_stream_null"
        -6 -> "not_opened"
        -100 -> "g711_to_aac_failed"
        else -> "other"
    }

    /**
     * 获取SDK的版本号
     *
     * @param chDesc 要写入的数组
     * @param nDescMaxSize 数组的size
     * @return 返回写入数组的大小
     */
    fun SEMP4_GetSdkVer(
        chDesc: ByteArray,
        nDescMaxSize: Int,
    ): Int = SE_MP4.SEMP4_GetSdkVer(chDesc, nDescMaxSize)

    /**
     * 获取MP4 SDK初始化
     *
     * @param strAndroidPackageName 应用包名
     * @param nAndroidBuildVersion  应用buildversion值
     * @return 返回0代表初始化成功
     */
    fun SEMP4_Init(
        strAndroidPackageName: String,
        nAndroidBuildVersion: Int,
    ): Int = SE_MP4.SEMP4_Init(strAndroidPackageName, nAndroidBuildVersion)


    /**
     * 打开MP4文件
     *
     * @param ppHandle              返回句柄，用于encoder使用
     * @param filename              需要生成MP4文件名
     * @param nWidth                视频宽
     * @param nHeigh                视频高
     * @param nVideoType            MP4 视频的协议
     * @param nAudioSampleRate      音频采样率
     * @param nAudioChannel         音频声道
     * @param nAudioType            MP4 音频的协议
     * @param rotate                视频旋转
     * @return 返回0代表打开成功
     */
    fun SEMP4_Open(
        ppHandle: IntArray?,
        filename: String,
        nWidth: Int,
        nHeigh: Int,
        nVideoType: Int,
        nAudioSampleRate: Int,
        nAudioChannel: Int,
        nAudioType: Int,
        rotate: Int,
    ): Int {
        val ret = SE_MP4.SEMP4_Open(
            ppHandle,
            filename,
            nWidth,
            nHeigh,
            nVideoType,
            nAudioSampleRate,
            nAudioChannel,
            nAudioType,
            rotate,
        )
        // ppHandle may be null or empty, and getOrNull(0) then logs "null" instead of throwing.
        Log.d(
            TAG,
            "SEMP4_Open ret=$ret handle=${ppHandle?.getOrNull(0)} file=$filename videoType=$nVideoType audioType=$nAudioType sampleRate=$nAudioSampleRate",
        )
        return ret
    }

    /**
     * 写入MP4文件，音频协议只支持g711a和AAC
     *
     * @param pHandle       句柄，open返回的句柄
     * @param pData         要写入的音频帧
     * @param iSrcPos       要写入的位置
     * @param nDataLen      要写入的长度
     * @param nTimestamp    当前时间戳
     * @return 返回0代表写入成功
     */
    fun SEMP4_AddAudioFrame(
        pHandle: Int,
        pData: ByteArray,
        iSrcPos: Int,
        nDataLen: Int,
        nTimestamp: Long,
    ): Int {
        val ret = SE_MP4.SEMP4_AddAudioFrame(pHandle, pData, iSrcPos, nDataLen, nTimestamp)
        // 0 is success and 1 means G711 data is still buffering, so neither is logged. Every other
        // code is logged with its label and still returned unchanged.
        if (ret != 0 && ret != 1) {
            Log.w(
                TAG,
                "SEMP4_AddAudioFrame ret=$ret handle=$pHandle ts=$nTimestamp len=$nDataLen ${descNativeAudioRet(ret)}",
            )
        }
        return ret
    }

    /**
     * 写入MP4文件
     *
     * @param pHandle       句柄，open返回的句柄
     * @param pData         要写入的视频帧
     * @param iSrcPos       要写入的位置
     * @param nDataLen      要写入的长度
     * @param nTimestamp    当前时间戳
     * @param keyframe      是否为关键帧
     * @return 返回0代表写入成功
     */
    fun SEMP4_AddVideoFrame(
        pHandle: Int, pData: ByteArray, iSrcPos: Int, nDataLen: Int,
        nTimestamp: Long, keyframe: Int,
    ): Int =
        SE_MP4.SEMP4_AddVideoFrame(pHandle, pData, iSrcPos, nDataLen, nTimestamp, keyframe).also {
            // Only nonzero results are logged, and the native result is returned as is. Unlike
            // audio, 1 is treated as a failure here.
            if (it != 0) {
                Log.w(
                    TAG,
                    "SEMP4_AddVideoFrame ret=$it handle=$pHandle ts=$nTimestamp key=$keyframe len=$nDataLen",
                )
            }
        }

    /**
     * 写入一帧AAC音频编码数据
     *
     * @param pHandle            MP4操作句柄
     * @param bytAACDataRecording AACDataRecording 音频帧结构体
     * @param nAudioSampleRate   AAC 音频采样率
     * @param bytAudioData       AAC 音频原始帧数据
     * @param iSrcPos            AAC 音频帧数据偏移
     * @param nAudioDataSize     AAC 音频帧数据大小
     * @return 0 成功，其他失败
     */
    fun SEMP4_AppendAACHead(
        pHandle: Int,
        bytAACDataRecording: ByteArray,
        nAudioSampleRate: Int,
        bytAudioData: ByteArray,
        iSrcPos: Int,
        nAudioDataSize: Int,
    ): Int {
        // Passed straight through with no logging, so callers must check the result themselves.
        return SE_MP4.SEMP4_AppendAACHead(
            pHandle,
            bytAACDataRecording,
            nAudioSampleRate,
            bytAudioData,
            iSrcPos,
            nAudioDataSize,
        )
    }

    /**
     * 关闭MP4文件
     *
     * @param ppHandle 句柄，open返回的句柄
     * @return 返回0代表关闭成功
     */
    fun SEMP4_Close(ppHandle: IntArray): Int {
        val ret = SE_MP4.SEMP4_Close(ppHandle)
        // getOrNull(0) keeps an empty array from throwing inside the log call. The native result
        // is returned whatever it is.
        Log.d(TAG, "SEMP4_Close ret=$ret handle=${ppHandle.getOrNull(0)}")
        return ret
    }

    /**
     * 将TS文件转为MP4文件
     *
     * @param tsFileListByTime 需要转换的ts文件的文件列表（format需要是：d:/xx/tttt-0.ts*d:/xx/iii-1.ts）
     * @param nVideoType       MP4 视频的协议
     * @param nAudioType       MP4 音频的协议
     * @param nAudioSampleRate MP4 音频采样率
     * @param nAudioChannel    MP4 音频的声道
     * @param outFilename      生成的MP4文件
     * @return 返回0代表打开成功
     */
    fun TS2MP4(
        tsFileListByTime: String,
        nVideoType: Int,
        nAudioType: Int,
        nAudioSampleRate: Int,
        nAudioChannel: Int,
        outFilename: String?,
    ): Int {
        // The conversion result is returned unlogged. Per the doc, tsFileListByTime joins paths
        // with '*'.
        val ret = SE_MP4.TS2MP4(
            tsFileListByTime,
            nVideoType,
            nAudioType,
            nAudioSampleRate,
            nAudioChannel,
            outFilename,
        )
        return ret
    }
}
