/*
 * Holds the shared log tag and the command name strings. Each Command's name() returns one of
 * these names, so a string here is the key that command answers to.
 */
package net.jalvinex.wansviewplus.command

/**
 * Tag used by every command when it logs its parameters.
 */
const val TAG = "Command_log"
const val CMD_SCAN_QR = "scanCode"
const val CMD_DEVICE_INFO = "getDeviceInfo"
const val CMD_WX_Exist = "wxExist"
const val CMD_OPEN_STORE_URL = "openStoreUrl"
const val CMD_FINISH = "finish"
const val CMD_SUBSCRIBE = "subscribe"
const val CMD_START_URL = "startUrl"
const val CMD_START_EMAIL = "startEmail"
const val CMD_SET_APP = "setApp"
const val CMD_ADD_DEVICE = "addDevice"
const val CMD_GET_ACTIVITY_INFO = "getActivityInfo"
const val CMD_JUMP_TO_AI_SETTING = "toSmartSetting"
const val CMD_GET_PLAN_INFO = "getPlanInfo"
const val CMD_TO_CONTACT_US = "toContactUs"
const val CMD_GET_USER_INFO = "getUserInfo"
