package net.jalvinex.wansviewplus.main.device.kSeriesCamera;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import net.jalvinex.stubs.cloud.CloudServer;
import net.jalvinex.wansviewplus.StartHost;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The newer live screen, started for a camera of the account the way its own start helper does, shows the camera's
 * name and plays its video over the camera link.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewLiveScreenTest {
    private static CloudServer cloud;

    @BeforeClass
    public static void startCloud() throws Exception {
        cloud = StartHost.startCloudWithCamera();
        cloud.reportDeviceInfo("K3C0A1B2C3D4", "capability", "{\"privateLive\":1}"); // video over the camera link
    }

    @AfterClass
    public static void stopCloud() {
        cloud.stop();
    }

    @Test
    public void theNewerLiveScreenPlaysTheCamera() throws Exception {
        StartHost host = new StartHost(new File("target/new-live-screen-test"));
        Activity home = host.signIn("owner@example.com", "secret1", "K3C");
        host.follow(2_000, null);
        DeviceDetailNewActivity.Companion.start2(home, "K3C0A1B2C3D4", 0);

        Activity live = host.follow(20_000, a -> a instanceof DeviceDetailNewActivity
                && StartHost.texts(a.getWindow().getDecorView()).contains("K3C"));
        host.saveCurrent();
        assertTrue("the newer live screen opens with the camera's name, not " + live,
                live instanceof DeviceDetailNewActivity);

        host.follow(20_000, a -> ((DeviceDetailNewActivity) live).playView.isPlaying());
        host.saveCurrent();
        assertTrue("the video plays", ((DeviceDetailNewActivity) live).playView.isPlaying());

        live.finish(); // the screen is left, so its link callbacks end with it
        host.closeFinished();
    }
}
