package net.jalvinex.wansviewplus.main.home;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import net.jalvinex.stubs.cloud.CloudServer;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.StartHost;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** A signed-in user opens a share link: Home asks, the user accepts, and the shared camera joins the list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AcceptShareTest {
    private static CloudServer cloud;

    @BeforeClass
    public static void startCloud() throws Exception {
        cloud = StartHost.startCloudWithCamera();
        cloud.addAccount("friend@example.com", "secret2");
    }

    @AfterClass
    public static void stopCloud() {
        cloud.stop();
    }

    @Test
    public void acceptsASharedCameraFromALink() throws Exception {
        String token = cloud.addShareToken("K3C0A1B2C3D4");
        StartHost host = new StartHost(new File("target/accept-share"));
        Activity home = host.signIn("friend@example.com", "secret2", "Me nav");
        assertTrue(!StartHost.texts(home.getWindow().getDecorView()).contains("K3C"));

        host.openLink("homecamera://share?key=" + token + "&name=owner@example.com");
        host.follow(5_000, a -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue("the share prompt shows", prompt != null && prompt.isShowing());
        Activity shown = host.tap(prompt.findViewById(R.id.btn_confirm), 20_000,
                a -> a.getClass().getSimpleName().equals("HomeActivity")
                        && StartHost.texts(a.getWindow().getDecorView()).contains("K3C"));
        assertTrue(StartHost.texts(shown.getWindow().getDecorView()).toString(),
                StartHost.texts(shown.getWindow().getDecorView()).contains("K3C"));
    }
}
