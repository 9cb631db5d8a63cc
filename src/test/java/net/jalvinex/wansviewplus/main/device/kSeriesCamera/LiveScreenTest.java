package net.jalvinex.wansviewplus.main.device.kSeriesCamera;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import net.jalvinex.stubs.cloud.CloudServer;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.StartHost;
import net.jalvinex.wansviewplus.support.customview.video.VideoView4to3;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

/**
 * Tapping the camera Home lists opens its live screen, which shows the camera's name, builds the tabs under the
 * player (the camera's alerts and, for a camera the account owns, its replay) and gives the camera's picture its room,
 * where the camera's video shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveScreenTest {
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
    public void tappingTheListedCameraOpensItsLiveScreen() throws Exception {
        StartHost host = new StartHost(new File("target/live-screen-test"));
        Activity home = host.signIn("owner@example.com", "secret1", "K3C");
        host.follow(10_000, StartHost::statesIn); // Home asks the camera's cloud host for its state
        RecyclerView list = home.findViewById(R.id.rv_device_list);
        Activity live = host.tap(list.getChildAt(0), 20_000, a -> a instanceof DeviceDetailActivity
                && StartHost.texts(a.getWindow().getDecorView()).contains("K3C"));
        host.saveCurrent();
        assertTrue("the live screen opens, not " + live, live instanceof DeviceDetailActivity);
        List<String> texts = StartHost.texts(live.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("K3C") && texts.contains(live.getString(R.string.alert_nav))
                && texts.contains(live.getString(R.string.play_tab_Replay)));

        // The camera link opens and the video plays: the loader ("establishing channel", "preparing") goes away.
        host.follow(20_000, a -> !a.findViewById(R.id.ll_progress).isShown());
        View video = live.findViewById(R.id.layout_video);
        host.follow(10_000, a -> ((VideoView4to3) video).isVideoOut() && !live.findViewById(R.id.iv_cover).isShown()
                && grey(centre(live, video))); // the first frames reach the player and replace its cover
        host.saveCurrent();
        assertFalse("the video plays: " + StartHost.texts(live.getWindow().getDecorView()),
                live.findViewById(R.id.ll_progress).isShown());
        // The player has room under the title: the picture's area is the width of the screen at 4:3.
        assertTrue("the player is shown with a size: " + video.getWidth() + "x" + video.getHeight(),
                video.isShown() && video.getWidth() > 0 && video.getHeight() == video.getWidth() * 3 / 4);
        // The picture shows the camera's mid-grey frame.
        int pixel = centre(live, video);
        assertTrue("the player shows the camera's grey picture, not #" + Integer.toHexString(pixel), grey(pixel));
    }

    @Test
    public void leavingFullScreenShowsTheTabsAgain() throws Exception {
        StartHost host = new StartHost(new File("target/live-screen-test"));
        Activity home = host.signIn("owner@example.com", "secret1", "K3C");
        host.follow(10_000, StartHost::statesIn);
        RecyclerView list = home.findViewById(R.id.rv_device_list);
        Activity live = host.tap(list.getChildAt(0), 20_000, a -> a instanceof DeviceDetailActivity);
        host.follow(20_000, a -> !a.findViewById(R.id.ll_progress).isShown() && a.findViewById(R.id.iv_fullscreen).isShown());
        host.tap(R.id.iv_fullscreen, 1_000, null); // full screen: the tabs make way for the picture
        assertFalse("full screen hides the tabs", live.findViewById(R.id.layout_bottom).isShown());
        host.tap(R.id.iv_fullscreen, 1_000, null); // back to the upright screen
        host.saveCurrent();
        assertTrue("the tabs come back after full screen", live.findViewById(R.id.layout_bottom).isShown()
                && live.findViewById(R.id.bottom_bar).isShown()
                && StartHost.texts(live.getWindow().getDecorView()).contains(live.getString(R.string.play_tab_Replay)));
    }

    /** The screen drawn as the PNG is, read at the player's centre. */
    private static int centre(Activity live, View video) {
        View root = live.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        int[] at = new int[2];
        video.getLocationInWindow(at);
        return screen.getPixel(at[0] + video.getWidth() / 2, at[1] + video.getHeight() / 2);
    }

    private static boolean grey(int pixel) {
        return Math.abs(Color.red(pixel) - 128) <= 4 && Math.abs(Color.green(pixel) - 128) <= 4
                && Math.abs(Color.blue(pixel) - 128) <= 4;
    }
}
