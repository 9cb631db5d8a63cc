package com.p2p

import java.nio.ByteBuffer

/**
 * Frames a message for the WebRTC data channel: the message id and the payload length as
 * big-endian ints, then the payload.
 */
fun toWebRTCMsg(data: ByteArray?, msgType: Int): ByteArray {
    val size = data?.size ?: 0
    val buffer = ByteBuffer.allocate(8 + size).putInt(msgType).putInt(size)
    if (data != null) buffer.put(data)
    return buffer.array()
}
