package com.p2p;

import com.utility.ByteUtil;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the camera link SDK's native class (the SDK ships as native code only; no device is
 * rebuilt here). Each link opened with APP_connect is answered in-process by a plain camera: it
 * reports the connection states of message 153 (1 connecting, then 10 connected, mode P2P for a
 * local connect and relay for a remote one), answers the app's messages with their response ids and
 * the com.p2p structures, and while video runs sends a plain grey test picture (H.264, I_PCM
 * macroblocks) framed with AV_HEAD, with G.711A silence while audio runs. Like the SDK, it reports
 * to the context handed to APP_setCallbackContext (the callback service), through its
 * onRecvMsgCallback and onRecvAVCallback; before that context is set, reports are dropped.
 */
public class AppAPI {

    static final int WIDTH = 176;
    static final int HEIGHT = 144;
    static final int FPS = 5;

    private static volatile Object callbackContext;
    private static final Map<String, Camera> cameras = new ConcurrentHashMap<>();
    private static final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "camera-stand-in");
        thread.setDaemon(true);
        return thread;
    });

    public static int APP_getAPIVersion() {
        return 1;
    }

    public static int APP_init(APP_ENV env) {
        return 0;
    }

    public static int APP_setCallbackContext(Object context, int sdkInt) {
        callbackContext = context;
        return 0;
    }

    public static int APP_setServInfo(String linkKey, String servInfo) {
        return 0;
    }

    /**
     * mode 7 is a local connect (reported as P2P), any other mode a remote one (reported as relay).
     */
    public static int APP_connect(String linkKey, CONN_AUTH auth, int mode, String lanIp) {
        if (linkKey == null || auth == null) return -1;
        Camera camera = new Camera(linkKey, mode == 7 ? MSG_CONNECT_STATE.E_CONN_MODE_P2P : MSG_CONNECT_STATE.E_CONN_MODE_RLY);
        Camera old = cameras.put(linkKey, camera);
        if (old != null) old.stopStreams();
        executor.execute(() -> camera.reportState(1));
        executor.schedule(() -> {
            if (cameras.get(linkKey) != camera) return;
            camera.connected = true;
            camera.reportState(10);
            reportMsg(linkKey, AppProtocolClient.E_MSG_HTTPD_READY, null, linkKey);
        }, 100, TimeUnit.MILLISECONDS);
        return 0;
    }

    public static int APP_disconnect(String linkKey) {
        Camera camera = linkKey == null ? null : cameras.remove(linkKey);
        if (camera != null) camera.stopStreams();
        return 0;
    }

    /**
     * Returns 0 when the camera took the message, -1 when the link is not connected.
     */
    public static int APP_send(String devId, String subDevId, int msgType, byte[] buf, int len, int camIndex) {
        Camera camera = devId == null ? null : cameras.get(devId);
        if (camera == null || !camera.connected) return -1;
        byte[] payload = buf == null ? new byte[0] : Arrays.copyOf(buf, Math.max(0, Math.min(len, buf.length)));
        executor.execute(() -> camera.onMessage(subDevId, msgType, payload));
        return 0;
    }

    public static int sendMsg(String devId, String subDevId, int msgType, byte[] buf, int len, int camIndex) {
        return APP_send(devId, subDevId, msgType, buf, len, camIndex);
    }

    static void reportMsg(String devId, int msgType, byte[] data, String srcId) {
        Object context = callbackContext;
        if (context == null) return;
        invoke(context, "onRecvMsgCallback",
                new Class<?>[]{String.class, int.class, byte[].class, int.class, String.class, int.class, int.class},
                devId, msgType, data, data == null ? 0 : data.length, srcId, AV_HEAD.SUBDEV_INDEX_UNKN, 0);
    }

    static void reportAV(String devId, byte[] frame, int serial) {
        Object context = callbackContext;
        if (context == null) return;
        invoke(context, "onRecvAVCallback",
                new Class<?>[]{String.class, byte[].class, int.class, int.class, int.class},
                devId, frame, frame.length, serial, AV_HEAD.SUBDEV_INDEX_UNKN);
    }

    private static void invoke(Object target, String name, Class<?>[] types, Object... args) {
        try {
            Method method = target.getClass().getDeclaredMethod(name, types);
            method.setAccessible(true);
            method.invoke(target, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** One simulated camera behind a link. */
    static class Camera {
        final String linkKey;
        final int connMode;
        volatile boolean connected = false;
        ScheduledFuture<?> videoTask;
        ScheduledFuture<?> audioTask;
        int quality = AV_HEAD.E_VQUALITY_HD;
        int hPos = 0;
        int vPos = 0;
        int focus = 0;
        int serial = 0;
        int pictures = 0;
        long talkBytes = 0;

        Camera(String linkKey, int connMode) {
            this.linkKey = linkKey;
            this.connMode = connMode;
        }

        void reportState(int status) {
            byte[] state = new byte[MSG_CONNECT_STATE.MY_LEN];
            System.arraycopy(ByteUtil.intToBytes(status), 0, state, 0, 4);
            state[4] = (byte) connMode;
            reportMsg(linkKey, AppProtocolClient.E_MSG_CONNECT_STATE, state, linkKey);
        }

        void onMessage(String subDevId, int msgType, byte[] payload) {
            if (cameras.get(linkKey) != this) return;
            String srcId = subDevId == null ? linkKey : subDevId;
            switch (msgType) {
                case AppProtocolClient.E_MSG_VIDEO_START:
                    if (payload.length > 0 && payload[0] != 0) quality = payload[0];
                    reportMsg(linkKey, AppProtocolClient.E_MSG_DEV_PARAM_SET, devParamSet(), srcId);
                    byte[] resp = new byte[MSG_VIDEO_START_RESP.MY_LEN];
                    System.arraycopy(ByteUtil.shortToBytes((short) AV_HEAD.E_CODECID_VIDEO_H264), 0, resp, 2, 2);
                    System.arraycopy(ByteUtil.intToBytes(WIDTH << 16 | HEIGHT), 0, resp, 4, 4);
                    reportMsg(linkKey, AppProtocolClient.E_MSG_VIDEO_START_RESP, resp, srcId);
                    if (videoTask == null) {
                        videoTask = executor.scheduleAtFixedRate(() -> sendVideo(subDevId), 0, 1000 / FPS, TimeUnit.MILLISECONDS);
                    }
                    break;
                case AppProtocolClient.E_MSG_VIDEO_STOP:
                    if (videoTask != null) videoTask.cancel(false);
                    videoTask = null;
                    break;
                case AppProtocolClient.E_MSG_AUDIO_START:
                    reportMsg(linkKey, AppProtocolClient.E_MSG_AUDIO_START_RESP, new byte[4], srcId);
                    if (audioTask == null) {
                        audioTask = executor.scheduleAtFixedRate(() -> sendAudio(subDevId), 0, 200, TimeUnit.MILLISECONDS);
                    }
                    break;
                case AppProtocolClient.E_MSG_AUDIO_STOP:
                    if (audioTask != null) audioTask.cancel(false);
                    audioTask = null;
                    break;
                case AppProtocolClient.E_MSG_TALK_START:
                    byte[] talk = new byte[MSG_TALK_START_RESP.MY_LEN];
                    talk[1] = 16;
                    talk[2] = 1;
                    System.arraycopy(ByteUtil.shortToBytes((short) AV_HEAD.E_CODECID_AUDIO_G711A), 0, talk, 4, 2);
                    System.arraycopy(ByteUtil.shortToBytes((short) 8000), 0, talk, 6, 2);
                    // Granted after a network round trip, as a camera answers: the app sets its talking flag once the
                    // request is sent.
                    executor.schedule(() -> reportMsg(linkKey, AppProtocolClient.E_MSG_TALK_START_RESP, talk, srcId),
                            50, TimeUnit.MILLISECONDS);
                    break;
                case AppProtocolClient.E_MSG_TALK_DATA:
                    talkBytes += payload.length;
                    break;
                case AppProtocolClient.E_MSG_CHG_VIDEO_QUALITY_REQ:
                    if (payload.length > 0) quality = payload[0];
                    reportMsg(linkKey, AppProtocolClient.E_MSG_CHG_VIDEO_QUALITY_RESP, new byte[]{0, (byte) quality, 0, 0}, srcId);
                    break;
                case AppProtocolClient.E_MSG_PTZ_REQ:
                    int ctrl = payload.length > 0 ? payload[0] & 0xff : 0;
                    int step = payload.length > 1 ? Math.max(1, payload[1] & 0xff) : 1;
                    if (ctrl == AppProtocolClient.PTZ_CTRL_UP) vPos = Math.min(9000, vPos + 100 * step);
                    if (ctrl == AppProtocolClient.PTZ_CTRL_DOWN) vPos = Math.max(-9000, vPos - 100 * step);
                    if (ctrl == AppProtocolClient.PTZ_CTRL_LEFT) hPos = Math.max(-18000, hPos - 100 * step);
                    if (ctrl == AppProtocolClient.PTZ_CTRL_RIGHT) hPos = Math.min(18000, hPos + 100 * step);
                    ByteBuffer ptz = ByteBuffer.allocate(12).put((byte) 0).put((byte) ctrl).put((byte) step).put((byte) 0);
                    reportMsg(linkKey, AppProtocolClient.E_MSG_PTZ_RESP, ptz.putInt(hPos).putInt(vPos).array(), srcId);
                    break;
                case 276:
                    if (payload.length >= 4) focus = ByteUtil.bytesToInt(payload, 0);
                    reportMsg(linkKey, 277, new byte[4], srcId);
                    break;
                case 278:
                    reportMsg(linkKey, 279, ByteUtil.intToBytes(focus), srcId);
                    break;
                case AppProtocolClient.E_MSG_SUBDEV_WAKEUP:
                case AppProtocolClient.E_MSG_SUBDEV_SLEEP:
                case AppProtocolClient.E_MSG_UPGRADE_FIRMWARE_REQ:
                case AppProtocolClient.E_MSG_FACTORY_RESET_REQ:
                case AppProtocolClient.E_MSG_SNAPSHOT_REQ:
                    reportMsg(linkKey, msgType + 1, new byte[4], srcId);
                    break;
                case 561:
                    String settings = "{\"deviceId\":\"" + srcId + "\",\"videoQuality\":" + quality
                            + ",\"ptzPosition\":{\"h\":" + hPos + ",\"v\":" + vPos + "},\"focus\":" + focus + "}";
                    reportMsg(linkKey, 561, settings.getBytes(StandardCharsets.UTF_8), srcId);
                    break;
                default:
                    break;
            }
        }

        byte[] devParamSet() {
            ByteBuffer set = ByteBuffer.allocate(MSG_DEV_PARAM_SET.MY_LEN);
            for (int i = 0; i < 3; i++) set.putShort((short) WIDTH);
            for (int i = 0; i < 3; i++) set.putShort((short) HEIGHT);
            return set.putShort((short) 8000).put((byte) 16).put((byte) 1).array();
        }

        void sendVideo(String subDevId) {
            if (cameras.get(linkKey) != this) return;
            byte[] picture = TestPicture.frame(pictures++ & 1);
            reportAV(linkKey, avFrame(subDevId, AV_HEAD.E_CODECID_VIDEO_H264, HEIGHT << 16 | WIDTH, AV_HEAD.E_VIDEO_FRAME_FLAG_I, picture), serial++);
        }

        void sendAudio(String subDevId) {
            if (cameras.get(linkKey) != this) return;
            byte[] silence = new byte[1600];
            Arrays.fill(silence, (byte) 0xD5);
            reportAV(linkKey, avFrame(subDevId, AV_HEAD.E_CODECID_AUDIO_G711A, 1 << 24 | 16 << 16 | 8000, 0, silence), serial++);
        }

        /** AV_HEAD (48 bytes, big-endian) followed by the payload. */
        static byte[] avFrame(String subDevId, int codec, int param, int flag, byte[] payload) {
            ByteBuffer frame = ByteBuffer.allocate(AV_HEAD.MY_LEN + payload.length);
            frame.putInt(0x32304848).put((byte) AV_HEAD.SUBDEV_INDEX_UNKN).put((byte) 0).putShort((short) codec)
                    .putInt(param).putInt(payload.length).putLong(System.currentTimeMillis())
                    .put((byte) flag).put((byte) FPS);
            if (subDevId != null) {
                byte[] id = subDevId.getBytes(StandardCharsets.UTF_8);
                frame.put(id, 0, Math.min(id.length, AV_HEAD.MY_LEN - 27));
            }
            frame.position(AV_HEAD.MY_LEN);
            return frame.put(payload).array();
        }

        void stopStreams() {
            connected = false;
            if (videoTask != null) videoTask.cancel(false);
            if (audioTask != null) audioTask.cancel(false);
            videoTask = null;
            audioTask = null;
        }
    }

    /**
     * A plain mid-grey picture as one H.264 access unit (Baseline: SPS, PPS and an IDR slice of
     * I_PCM macroblocks), with start codes.
     */
    static class TestPicture {
        private static final byte[][] frames = new byte[2][];

        static synchronized byte[] frame(int idrPicId) {
            if (frames[idrPicId] == null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                Bits sps = new Bits();
                sps.u(8, 66).u(8, 0xC0).u(8, 30).ue(0).ue(0).ue(2).ue(1).u(1, 0)
                        .ue(WIDTH / 16 - 1).ue(HEIGHT / 16 - 1).u(1, 1).u(1, 1).u(1, 0).u(1, 0).trailing();
                nal(out, 7, sps);
                Bits pps = new Bits();
                pps.ue(0).ue(0).u(1, 0).u(1, 0).ue(0).ue(0).ue(0).u(1, 0).u(2, 0)
                        .ue(0).ue(0).ue(0).u(1, 0).u(1, 0).u(1, 0).trailing();
                nal(out, 8, pps);
                Bits slice = new Bits();
                slice.ue(0).ue(7).ue(0).u(4, 0).ue(idrPicId).u(1, 0).u(1, 0).ue(0);
                for (int mb = 0; mb < (WIDTH / 16) * (HEIGHT / 16); mb++) {
                    slice.ue(25).align();
                    for (int i = 0; i < 384; i++) slice.u(8, 0x80);
                }
                nal(out, 5, slice.trailing());
                frames[idrPicId] = out.toByteArray();
            }
            return frames[idrPicId];
        }

        /** Start code, NAL header (nal_ref_idc 3) and the payload with emulation prevention. */
        private static void nal(ByteArrayOutputStream out, int type, Bits rbsp) {
            out.write(0);
            out.write(0);
            out.write(0);
            out.write(1);
            out.write(0x60 | type);
            int zeros = 0;
            for (byte b : rbsp.toBytes()) {
                if (zeros == 2 && (b & 0xff) <= 3) {
                    out.write(3);
                    zeros = 0;
                }
                out.write(b);
                zeros = b == 0 ? zeros + 1 : 0;
            }
        }
    }

    /** MSB-first bit writer for the picture above. */
    static class Bits {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();
        private int current = 0;
        private int count = 0;

        Bits u(int bits, int value) {
            for (int i = bits - 1; i >= 0; i--) {
                current = (current << 1) | ((value >> i) & 1);
                if (++count == 8) {
                    out.write(current);
                    current = 0;
                    count = 0;
                }
            }
            return this;
        }

        Bits ue(int value) {
            int length = 32 - Integer.numberOfLeadingZeros(value + 1);
            u(length - 1, 0);
            return u(length, value + 1);
        }

        Bits align() {
            while (count != 0) u(1, 0);
            return this;
        }

        Bits trailing() {
            u(1, 1);
            return align();
        }

        byte[] toBytes() {
            return out.toByteArray();
        }
    }

    /** Read-back: where the camera behind the link has turned, {pan, tilt} in hundredths of a degree (null: no link). */
    public static int[] ptzPosition(String linkKey) {
        Camera camera = cameras.get(linkKey);
        return camera == null ? null : new int[]{camera.hPos, camera.vPos};
    }

    /** Read-back: how many bytes of talk audio the camera behind the link has received. */
    public static long talkBytes(String linkKey) {
        Camera camera = cameras.get(linkKey);
        return camera == null ? 0 : camera.talkBytes;
    }
}
