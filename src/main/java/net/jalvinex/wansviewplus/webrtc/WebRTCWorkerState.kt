/*
 * Defines the five named states a WebRTC worker can take.
 */
package net.jalvinex.wansviewplus.webrtc

enum class WebRTCWorkerState {
    INIT,           // 初始化状态
    JOINED,
    JOIN_CONN,
    JOIN_UNBIND,
    LEAVE
}
