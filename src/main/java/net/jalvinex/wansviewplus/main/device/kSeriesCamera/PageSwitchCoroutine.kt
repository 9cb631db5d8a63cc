/*
 * Forwards the three stream URLs unchanged to playUrl; nothing here suspends.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera

suspend fun pageSwitch(activity: DeviceDetailNewActivity, rtspUrl: String?, udpsUrl: String?, tcpsUrl: String?) {
    activity.playUrl(rtspUrl, udpsUrl, tcpsUrl)
}
