package net.jalvinex.wansviewplus.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.p2p.AppProtocolClient;
import com.p2p.MSG_CONNECT_STATE;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import net.jalvinex.base.provider.GlobalContentProvider;
import net.jalvinex.network2.model.bean.LinkInfo;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.bean.CapabilityBean;
import net.jalvinex.wansviewplus.support.core.bean.NetworkInfoBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.video.CallbackService;
import net.jalvinex.wansviewplus.support.core.video.player.PrivateMedia;
import net.jalvinex.wansviewplus.support.core.video.player.VideoChangeLitener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A camera on the LAN, reached through the app's connect manager as the home screen joins it: the
 * link to the camera stand-in opens (its LAN probe fails, so the manager connects locally without
 * a direct address and the link reports P2P), the private player the live screens use starts the
 * video and its pictures reach the screen's listener, and a PTZ command gets its answer with the
 * camera's new position; removing a child reached through the camera closes the camera's link.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceConnectManagerTest {

    private static final String DEVICE_ID = "CAM0001";

    /** Runs the main looper until the condition holds, for at most 10 seconds. */
    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    @Test
    public void connectsPlaysVideoAndMovesTheCamera() throws InterruptedException {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        // What Android does before the app starts: create the manifest's providers (Robolectric
        // leaves that to the test), then the callback service that the manager binds.
        Robolectric.setupContentProvider(GlobalContentProvider.class);
        Robolectric.setupService(CallbackService.class);
        DeviceConnectManager manager = app.getCameraChannelHelper();
        manager.register();

        Camera camera = new Camera();
        camera.deviceId = DEVICE_ID;
        camera.deviceMode = "K3C";
        camera.deviceType = 1;
        camera.conStatus = 1;
        camera.onlineStatus = 2;
        camera.accessKey = "access-key";
        camera.setStunServers("udp://127.0.0.1:3478");
        camera.capability = new CapabilityBean();
        camera.capability.privateLive = 1;
        camera.networkConfig = new NetworkInfoBean();
        camera.networkConfig.localDirectProbeUrl = "127.0.0.1:1";
        app.getDeviceCache().add(camera);

        AtomicReference<LinkInfo> linked = new AtomicReference<>();
        manager.connect(DEVICE_ID, new LinkInfo.MessageCallback() {
            @Override
            public void onConnectSuccess(LinkInfo info) {
                linked.set(info);
            }

            @Override
            public void onConnectFail(String deviceId, int code) {
            }
        });
        await("the link opens", () -> linked.get() != null);
        assertTrue(manager.isConnected(DEVICE_ID));
        assertEquals(MSG_CONNECT_STATE.E_CONN_MODE_P2P, linked.get().getConnectType());
        assertEquals(2, camera.refreshStatus);

        AtomicInteger pictures = new AtomicInteger();
        PrivateMedia media = new PrivateMedia(app);
        media.init(0, DEVICE_ID, null, 0, 0);
        media.setOnVideoChangeListener(new VideoChangeLitener() {
            @Override
            public void onLoadComplet() {
                pictures.incrementAndGet();
            }

            @Override
            public void onBufferChanged(float progress) {
            }

            @Override
            public void onFirstBufferChanged(float progress) {
            }

            @Override
            public void onTimeChange(long time) {
            }

            @Override
            public void onEnd() {
            }

            @Override
            public void onError() {
            }

            @Override
            public void onVideoStop() {
            }

            @Override
            public void onSurfaceChange() {
            }
        });
        media.play(1);
        await("a picture reaches the screen", () -> pictures.get() > 0);
        assertTrue(media.isNowPlaying());
        assertTrue(media.isVideoOut());
        assertEquals(3, media.getPlayerState());

        AtomicReference<byte[]> ptzAnswer = new AtomicReference<>();
        CallbackService.IMsg screen = (uid, type, data, size, srcId, user, userData) -> {
            if (DEVICE_ID.equals(uid) && type == AppProtocolClient.E_MSG_PTZ_RESP) ptzAnswer.set(data);
        };
        CallbackService.regIMsg(screen);
        media.ptzControl(AppProtocolClient.PTZ_CTRL_RIGHT, false);
        await("the PTZ answer", () -> ptzAnswer.get() != null);
        ByteBuffer answer = ByteBuffer.wrap(ptzAnswer.get());
        assertEquals(AppProtocolClient.PTZ_CTRL_RIGHT, answer.get(1));
        assertEquals(100, answer.getInt(4));
        CallbackService.unregIMsg(screen);

        media.destroy();
        // A child reached through the camera (deviceType 3) has no link of its own: removing it closes the camera's.
        Camera child = new Camera();
        child.deviceId = DEVICE_ID + "-1";
        child.deviceType = 3;
        child.master = DEVICE_ID;
        app.getDeviceCache().add(child);
        app.getDeviceCache().remove(child.deviceId);
        assertTrue("removing the child closes its master's link", !manager.isConnected(DEVICE_ID));
        manager.disconnect(DEVICE_ID, true);
        manager.unregister();
    }
}
