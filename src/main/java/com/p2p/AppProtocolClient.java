/*
 * Defines the integer identifiers for the requests, responses and notices exchanged in a session:
 * system, video, audio, talk, quality, PTZ, sub-device and app messages, plus a separate set of
 * PTZ control codes. Every message identifier here differs from every other, and each _RESP
 * constant equals its request plus one.
 */
package com.p2p;

public class AppProtocolClient {

    /**
     * Zero marks an unknown message; no other message identifier uses it.
     */
    public static final int E_MSG_UNKN      = 0;
    /*系统指令与结果标识符*/
    public static final int E_MSG_WSS_READY = 513;

    /**
     * System messages run 513 to 521 with no gaps; 513, 520 and 521 are notices with no response
     * constant.
     */
    public static final int E_MSG_UPGRADE_FIRMWARE_REQ	    = 514;		//应用端通知设备端进行系统固件升级
    public static final int E_MSG_UPGRADE_FIRMWARE_RESP	    = 515;		//设备端收到进行系统升级时的返回处理结果
    public static final int E_MSG_FACTORY_RESET_REQ         = 516;      //发送恢复出厂时
    public static final int E_MSG_FACTORY_RESET_RESP        = 517;      //收到恢复出厂后的返回处理结果
    public static final int E_MSG_SNAPSHOT_REQ              = 518;      //应用端通知设备将当前画面抓图然后保存
    public static final int E_MSG_SNAPSHOT_RESP             = 519;      //设备端收到进行抓图时的返回处理结果
    public static final int E_MSG_HTTPD_READY               = 520;      //已成功初始化好 HTTPD
    public static final int E_MSG_RING_CALL	                = 521;		//收到设备端发来的呼叫指令


    /*视频指令与结果标识符*/
    /*注意：以下的的数字一定不要与上面的重复*/
    public static final int E_MSG_VIDEO_START           = 256;      //发送开始视频指令时
    /**
     * Video and audio use start, start + 1 for the response and start + 2 for stop, in blocks from
     * 256 and 260; talk puts its data at 266 and so stops at 268.
     */
    public static final int E_MSG_VIDEO_START_RESP      = 257;      //收到视频开始请求的返回处理结果
    public static final int E_MSG_VIDEO_STOP            = 258;      //发送关闭视频
    /*音频指令与结果标识符*/
    /*注意：以下的的数字一定不要与上面的重复*/
    public static final int E_MSG_AUDIO_START           = 260;      //开始音频
    public static final int E_MSG_AUDIO_START_RESP      = 261;      //收到音频开始请求的返回处理结果
    public static final int E_MSG_AUDIO_STOP            = 262;      //发送关闭音频
    /*对讲指令与结果标识符*/
    /*注意：以下的的数字一定不要与上面的重复*/
    public static final int E_MSG_TALK_START            = 264;      //开始对讲
    public static final int E_MSG_TALK_START_RESP       = 265;      //收到对讲开始请求的返回处理结果
    public static final int E_MSG_TALK_DATA             = 266;      //对讲的音频数据
    public static final int E_MSG_TALK_STOP             = 268;      //发送关闭对讲

    /*视频质量改变指令与结果标识符*/
    public static final int E_MSG_CHG_VIDEO_QUALITY_REQ = 270;
    public static final int E_MSG_CHG_VIDEO_QUALITY_RESP= 271;

    /*PTZ控制指令与结果标识符*/
    public static final int E_MSG_PTZ_REQ               = 272;
    public static final int E_MSG_PTZ_RESP              = 273;
    /**
     * These control codes are not message identifiers: PTZ_CTRL_STOP shares the value 0 with
     * E_MSG_UNKN.
     */
    public static final int PTZ_CTRL_STOP               = 0;
    public static final int PTZ_CTRL_UP                 = 1;
    public static final int PTZ_CTRL_DOWN               = 2;
    public static final int PTZ_CTRL_LEFT               = 3;
    public static final int PTZ_CTRL_RIGHT              = 4;
    public static final int PTZ_CTRL_ZOOMIN             = 96;//0x60
    public static final int PTZ_CTRL_ZOOMOUT            = 97;//0x61
    public static final int PTZ_CTRL_FOCUSIN            = 98;//0x62
    public static final int PTZ_CTRL_FOCUSOUT           = 99;//0x63
    public static final int PTZ_CTRL_ZOOM_FOCUS_STOP    = 100;//0x64
    /**
     * Cruise codes 48 and 49 sit below the preset pair 64 and 65 and the zoom and focus block 96
     * to 100.
     */
    public static final int PTZ_CTRL_CRUISE_H           = 48;
    public static final int PTZ_CTRL_CRUISE_V           = 49;
    public static final int PTZ_CTRL_PRESET_BIT_SET     = 0x40;
    public static final int PTZ_CTRL_PRESET_BIT_GOTO    = 0x41;

    /*ITC应用的指令*/
    /*注意：以下的的数字一定不要与上面的重复*/
    public static final int E_MSG_SUBDEV_WAKEUP         = 144;      //要求唤醒
    /**
     * Sub-device messages stay below 256, apart from the other blocks; 148 and 150 to 152 are
     * unassigned here.
     */
    public static final int E_MSG_SUBDEV_WAKEUP_RESP    = 145;      //当前摄像机唤醒结果
    public static final int E_MSG_SUBDEV_SLEEP          = 146;      //要求休眠
    public static final int E_MSG_SUBDEV_SLEEP_RESP     = 147;      //当前摄像机休眠结果
    public static final int E_MSG_DEV_PARAM_SET         = 149;      //视频和语音的相关参数
    public static final int E_MSG_CONNECT_STATE         = 153;      //当前摄像机连接状态，参考 MSG_CONNECT_STATE 结构


    /*APP相关的指令*/
    /*注意：以下的的数字一定不要与上面的重复*/
    public static final int E_MSG_APPT                  = 294;
    /**
     * App messages take 294 and 295, above the PTZ pair at 272 and 273.
     */
    public static final int E_MSG_APPT_RESP             = 295;
}
