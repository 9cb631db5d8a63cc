package net.jalvinex.wansviewplus.webrtc

/** How a WebRTC link to a camera comes up; told on the main thread. */
interface ConnectionListener {
    fun onConnectSuccess(connectionData: ConnectionData)
    fun onConnectFail(code: Int?, msg: String?)
}

/** The camera's replies and data on a WebRTC link's data channel, on the channel's thread. */
interface ConnectionCallback {
    fun onData(devId: String, type: Int, data: ByteArray)
    fun onMessage(devId: String, type: Int, msg: ByteArray)
}
