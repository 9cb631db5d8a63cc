/*
 * Wires a panel of buttons to the WebRTC link of one device, whose id comes from the intent extra
 * deviceId. Buttons connect and disconnect through RtcManager. Others look up the device's
 * connection in RtcManager.connections and send numbered messages, encoded video-start, quality
 * and PTZ requests, or raw data-channel buffers. The rest drive the RtcPlayer for snapshot,
 * record, talk and fullscreen. The player exists only after WebRTCConnectListener reports a
 * successful connect, so player buttons do nothing before then. onDestroy releases the player and
 * disconnects the device.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera

import android.os.Bundle
import com.p2p.MSG_CHG_VIDEO_QUALITY_REQ
import com.p2p.MSG_PTZ_REQ
import com.p2p.MSG_VIDEO_START
import com.p2p.toWebRTCMsg
import java.io.File
import java.nio.ByteBuffer
import net.jalvinex.wansviewplus.main.application.BaseAppActivity
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import org.webrtc.DataChannel
import net.jalvinex.wansviewplus.support.tools.Logger
import unnamed.RtcConnection
import unnamed.RtcManager
import unnamed.RtcPlayer
import net.jalvinex.wansviewplus.util.TimeUtils
import unnamed.WebRtcPlayerBinding

class WebRTCPlayerActivity : BaseAppActivity() {
    companion object

    /**
     * Public so WebRTCConnectListener can reach rendererView; reading it before initView throws.
     */
    lateinit var mBinding: WebRtcPlayerBinding
    /**
     * Assigned by WebRTCConnectListener only while null, and cleared in onDestroy.
     */
    var player: RtcPlayer? = null
    private var deviceId: String? = null

    /**
     * Set true on connect and false on disconnect and destroy; volatile so writes from one thread
     * are seen by others.
     */
    @Volatile
    private var running = true

    override fun initView(savedInstanceState: Bundle?) {
        mBinding = WebRtcPlayerBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        // May be null if the extra is absent: the connect and disconnect buttons then throw on !!,
        // while map lookups simply find no connection.
        deviceId = intent.getStringExtra("deviceId")

        mBinding.btnConnect.setOnClickListener {
            running = true
            // Each tap creates a fresh listener, which reuses any existing player.
            RtcManager.connect(deviceId!!, 1, 2, WebRTCConnectListener(this))
        }
        mBinding.btnDisconnect.setOnClickListener {
            running = false

            player?.release()

            RtcManager.disconnect(deviceId!!)
        }
        mBinding.btnVideoStart.setOnClickListener {
            // Sent as message type 256; when the device has no connection in the map, the tap does
            // nothing.
            val data = MSG_VIDEO_START.getBytes(1, 1, 8)
            val conn = RtcManager.connections[deviceId] as RtcConnection?
            if (conn != null) {
                conn.sendMessage(256, data)
            }
        }
        // Types 258, 260 and 262 are sent with no payload.
        mBinding.btnSend258.setOnClickListener {
            val conn = RtcManager.connections[deviceId] as RtcConnection?
            if (conn != null) {
                conn.sendMessage(258)
            }
        }
        mBinding.btnSend260.setOnClickListener {
            val conn = RtcManager.connections[deviceId] as RtcConnection?
            if (conn != null) {
                conn.sendMessage(260)
            }
        }
        mBinding.btnSend262.setOnClickListener {
            val conn = RtcManager.connections[deviceId] as RtcConnection?
            if (conn != null) {
                conn.sendMessage(262)
            }
        }
        // Sends two type-270 requests, with second argument 0 and then 1, looking the connection
        // up again before each.
        mBinding.btnQuality1.setOnClickListener {
            var conn: RtcConnection?
            val data = MSG_CHG_VIDEO_QUALITY_REQ.getBytes(1, 0)
            conn = RtcManager.connections[deviceId] as RtcConnection?
            if (conn != null) {
                conn.sendMessage(270, data)
            }
            val data0 = MSG_CHG_VIDEO_QUALITY_REQ.getBytes(1, 1)
            conn = RtcManager.connections[deviceId] as RtcConnection?
            if (conn != null) {
                conn.sendMessage(270, data0)
            }
        }
        // Same pair of type-270 requests as above, built with first argument 8.
        mBinding.btnQuality8.setOnClickListener {
            var conn: RtcConnection?
            val data = MSG_CHG_VIDEO_QUALITY_REQ.getBytes(8, 0)
            conn = RtcManager.connections[deviceId] as RtcConnection?
            if (conn != null) {
                conn.sendMessage(270, data)
            }
            val data0 = MSG_CHG_VIDEO_QUALITY_REQ.getBytes(8, 1)
            conn = RtcManager.connections[deviceId] as RtcConnection?
            if (conn != null) {
                conn.sendMessage(270, data0)
            }
        }
        // mkdirs creates any missing parent directories and its result is ignored; the snapshot
        // path is "<snapshot dir>/vlcsnap-<formatted time>.png".
        mBinding.btnSnapshot.setOnClickListener {
            val filename = MainApplication.getSnapshotDir(AccountManager.currentAccount)
            val parentFile = File(filename)
            if (!parentFile.exists()) {
                parentFile.mkdirs()
            }
            val format = TimeUtils.formatForSnapshot(System.currentTimeMillis())
            val dest = "vlcsnap-$format.png"
            val snapPath = "${parentFile.absolutePath}/$dest"
            player?.snapshot(snapPath)
        }
        // Builds "<record dir>/vlc-record-<formatted time>.mkv" in the same way; nothing is
        // recorded while player is null.
        mBinding.btnRecord.setOnClickListener {
            val filename = MainApplication.getRecordDir(AccountManager.currentAccount)
            val parentFile = File(filename)
            if (!parentFile.exists()) {
                parentFile.mkdirs()
            }
            val format = TimeUtils.formatForRecord(System.currentTimeMillis())
            val dest = "vlc-record-$format.mkv"
            val recordPath = "${parentFile.absolutePath}/$dest"
            player?.record(recordPath)
        }
        mBinding.btnToggleTalk.setOnClickListener {
            player?.toggleTalk()
        }
        mBinding.btnFullScreen.setOnClickListener {
            player?.toggleFullScreen()
        }
        mBinding.btnPushToTalk.setOnClickListener {
            player?.pushToTalk()
        }
        // PTZ requests bypass sendMessage: the encoded request is wrapped by toWebRTCMsg with
        // 0x110 and sent as a binary buffer on the data channel, and nothing is sent if either the
        // connection or its channel is null.
        mBinding.btnPtz3.setOnClickListener {
            val data = MSG_PTZ_REQ.getBytes(3, 0)
            val data2 = toWebRTCMsg(data, 0x110)
            val cmd = DataChannel.Buffer(ByteBuffer.wrap(data2), true)
            val conn = RtcManager.connections[deviceId] as RtcConnection?
            if (conn != null) {
                conn.dataChannel?.send(cmd)
            }
        }
        // Same path as the button above, with first argument 4.
        mBinding.btnPtz4.setOnClickListener {
            val data = MSG_PTZ_REQ.getBytes(4, 0)
            val data2 = toWebRTCMsg(data, 0x110)
            val cmd = DataChannel.Buffer(ByteBuffer.wrap(data2), true)
            val conn = RtcManager.connections[deviceId] as RtcConnection?
            if (conn != null) {
                conn.dataChannel?.send(cmd)
            }
        }
        // Same path, with first argument 1.
        mBinding.btnPtz1.setOnClickListener {
            val data = MSG_PTZ_REQ.getBytes(1, 0)
            val data2 = toWebRTCMsg(data, 0x110)
            val cmd = DataChannel.Buffer(ByteBuffer.wrap(data2), true)
            val conn = RtcManager.connections[deviceId] as RtcConnection?
            if (conn != null) {
                conn.dataChannel?.send(cmd)
            }
        }
        // Same path, with first argument 2.
        mBinding.btnPtz2.setOnClickListener {
            val data = MSG_PTZ_REQ.getBytes(2, 0)
            val data2 = toWebRTCMsg(data, 0x110)
            val cmd = DataChannel.Buffer(ByteBuffer.wrap(data2), true)
            val conn = RtcManager.connections[deviceId] as RtcConnection?
            if (conn != null) {
                conn.dataChannel?.send(cmd)
            }
        }
        // Type 514 is sent with no payload.
        mBinding.btnSend514.setOnClickListener {
            val conn = RtcManager.connections[deviceId] as RtcConnection?
            if (conn != null) {
                conn.sendMessage(514)
            }
        }
        mBinding.btnDataChannelTest.setOnClickListener {
            // 测试 DataChannel 连续发送
            val data = ByteArray(1024 * 2)
            data.fill(20.toByte())
            // Sends 100 binary buffers, each wrapping the same 2048-byte array of 20s, 204800
            // bytes in all. bufferedAmount is logged before each send, so it shows what earlier
            // sends left queued.
            for (i in 0 until 100) {
                var conn = RtcManager.connections[deviceId] as RtcConnection?
                var amount = conn?.dataChannel?.bufferedAmount()
                Logger.infoTagged(
                    tag,
                    "DataChannel_sendMessage：test-2048, amount-$amount"
                )

                conn = RtcManager.connections[deviceId] as RtcConnection?
                if (conn != null) {
                    val buf = DataChannel.Buffer(ByteBuffer.wrap(data), true)
                    conn.dataChannel?.send(buf)
                }
            }

            // A final non-binary UTF-8 text buffer marks the end of the burst.
            var conn = RtcManager.connections[deviceId] as RtcConnection?
            if (conn != null) {
                val string = "test-end"
                val buf = DataChannel.Buffer(
                    ByteBuffer.wrap(
                        string.toByteArray(Charsets.UTF_8)
                    ), false
                )
                conn.dataChannel?.send(buf)
            }
            Logger.infoTagged(tag, "DataChannel_sendMessage：test-end")
        }
    }

    /**
     * The player is released before the device is disconnected; ?.let skips the disconnect when no
     * id was given.
     */
    override fun onDestroy() {
        super.onDestroy()
        running = false
        player?.release()
        player = null
        deviceId?.let { RtcManager.disconnect(it) }
    }
}
