package net.jalvinex.wansviewplus.main.device.replay;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import net.jalvinex.stubs.cloud.CloudServer;
import net.jalvinex.wansviewplus.StartHost;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.device.Camera;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

/**
 * Once Home has listed the account's camera and loaded its settings, the recordings screen opens for it the way the
 * live function panel opens it, and shows the camera by its name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReplayScreenTest {
    private static final String CAMERA = "K3C0A1B2C3D4";
    private static CloudServer cloud;

    @BeforeClass
    public static void startCloud() throws Exception {
        cloud = StartHost.startCloudWithCamera();
    }

    @AfterClass
    public static void stopCloud() {
        cloud.stop();
    }

    @Test
    public void theRecordingsScreenOpensForTheListedCamera() throws Exception {
        StartHost host = new StartHost(new File("target/replay-screen-test"));
        Activity home = host.signIn("owner@example.com", "secret1", "K3C");
        host.follow(20_000, a -> {
            Camera camera = MainApplication.getInstance().getDeviceCache().get(CAMERA);
            return camera != null && camera.timeConfig != null;
        });

        AIReplayActivity.Companion.launch(home, CAMERA, null, null, false);
        Activity replay = host.follow(20_000, a -> a instanceof AIReplayActivity);
        host.follow(3_000, null);
        host.saveCurrent();
        assertTrue("the recordings screen opens, not " + replay, replay instanceof AIReplayActivity);
        List<String> texts = StartHost.texts(replay.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("K3C"));
    }
}
