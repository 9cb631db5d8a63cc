package net.jalvinex.wansviewplus.main.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.jalvinex.stubs.cloud.CloudServer;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.StartHost;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.DeviceDetailActivity;
import net.jalvinex.wansviewplus.support.customview.video.LandscapeVideoView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

/**
 * Home's quad view: the user puts two cameras in two slots, both play, and a slot's name opens that camera's live screen;
 * a battery camera's slot stops with its tip once its watching time runs out, and its button plays it again; a camera
 * put in one slot is not offered for another, a gateway hub listed ahead of it or not.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuadViewTest {
    private static CloudServer cloud;

    @BeforeClass
    public static void startCloud() throws Exception {
        cloud = StartHost.startCloudWithCamera();
        cloud.addCamera("owner@example.com", "Q3S0A1B2C3D5", 1, "Q3S");
        cloud.addCamera("owner@example.com", "B3C0A1B2C3D6", 4, "B3C");
        // Video over the camera link.
        cloud.reportDeviceInfo("K3C0A1B2C3D4", "capability", "{\"privateLive\":1}");
        cloud.reportDeviceInfo("Q3S0A1B2C3D5", "capability", "{\"privateLive\":1}");
        cloud.reportDeviceInfo("B3C0A1B2C3D6", "capability", "{\"privateLive\":1}");
    }

    @AfterClass
    public static void stopCloud() {
        cloud.stop();
    }

    @Test
    public void theQuadViewPlaysTwoCamerasAndOpensOnesLiveScreen() throws Exception {
        StartHost host = new StartHost(new File("target/quad-view"));
        host.signIn("owner@example.com", "secret1", "Q3S");
        host.follow(10_000, StartHost::statesIn);
        Activity quad = host.tap(R.id.iv_quad_screen, 5_000, StartHost.is("DeviceQuadActivity"));
        assertTrue("the quad view opens, not " + quad, quad instanceof DeviceQuadActivity);
        ViewGroup one = quad.findViewById(R.id.fl_one);
        ViewGroup two = quad.findViewById(R.id.fl_two);
        pick(host, one, "K3C");
        pick(host, two, "Q3S");
        host.follow(20_000, a -> plays(one) && plays(two));
        host.saveCurrent();
        assertTrue("slot one plays K3C", plays(one));
        assertTrue("slot two plays Q3S", plays(two));

        // The slot's bar hides after a while; a touch on the slot brings it back with the camera's name.
        View slot = one.getChildAt(0);
        if (!slot.findViewById(R.id.ll_action).isShown()) {
            host.touch(slot, MotionEvent.ACTION_DOWN, 10, 10);
            host.touch(slot, MotionEvent.ACTION_UP, 10, 10);
        }
        assertTrue(StartHost.texts(slot).contains("K3C"));
        Activity live = host.tap(slot.findViewById(R.id.ll_detail), 10_000, a -> a instanceof DeviceDetailActivity);
        assertTrue("the camera's live screen opens, not " + live, live instanceof DeviceDetailActivity);
        assertTrue(StartHost.texts(live.getWindow().getDecorView()).contains("K3C"));
    }

    @Test
    public void aBatteryCamerasSlotStopsWithItsTipWhenItsWatchingTimeRunsOut() throws Exception {
        StartHost host = new StartHost(new File("target/quad-view/battery"));
        host.signIn("owner@example.com", "secret1", "K3C");
        host.follow(10_000, StartHost::statesIn);
        Activity quad = host.tap(R.id.iv_quad_screen, 5_000, StartHost.is("DeviceQuadActivity"));
        ViewGroup one = quad.findViewById(R.id.fl_one);
        pick(host, one, "B3C");
        LandscapeVideoView video = one.findViewById(R.id.layout_video);
        host.follow(20_000, a -> plays(one) && video.isPlaying());
        assertTrue("slot one plays B3C", plays(one) && video.isPlaying());

        // A battery camera is watched for a minute, then its slot stops and tells so, with a button to watch on.
        View tip = one.findViewById(R.id.ll_time_out_layout);
        host.follow(70_000, a -> tip.isShown());
        host.follow(500, null);
        host.saveCurrent();
        assertFalse("the video stops", video.isPlaying());
        assertEquals(quad.getString(R.string.play_battery_time_out_tips),
                StartHost.seen((TextView) one.findViewById(R.id.tv_show_time_out_tips)).getText().toString());
        host.tap(one.findViewById(R.id.ll_start_play), 20_000, a -> video.isPlaying());
        assertTrue("the start button plays the camera again", video.isPlaying());
        assertFalse("the tip goes", tip.isShown());
    }

    @Test
    public void aBatteryCamerasSlotStopsAtOnceWhenItsTipsStopIsTapped() throws Exception {
        StartHost host = new StartHost(new File("target/quad-view/battery-stop"));
        host.signIn("owner@example.com", "secret1", "K3C");
        host.follow(10_000, StartHost::statesIn);
        Activity quad = host.tap(R.id.iv_quad_screen, 5_000, StartHost.is("DeviceQuadActivity"));
        ViewGroup one = quad.findViewById(R.id.fl_one);
        pick(host, one, "B3C");
        LandscapeVideoView video = one.findViewById(R.id.layout_video);
        host.follow(20_000, a -> plays(one) && video.isPlaying());

        // In its last 15 s the slot counts down in a tip; its stop text stops the camera there and then.
        View stop = one.findViewById(R.id.tv_battery_time_stop);
        host.follow(60_000, a -> stop.isShown());
        host.tap(stop, 1_000, null);
        host.saveCurrent();
        assertFalse("the video stops", video.isPlaying());
        assertTrue("the slot tells so", one.findViewById(R.id.ll_time_out_layout).isShown());
    }

    @Test
    public void aCameraInOneSlotIsNotOfferedForAnother() throws Exception {
        cloud.addAccount("hub@example.com", "secret4");
        cloud.addCamera("hub@example.com", "G3C0A1B2C3D7", 8, "G3C"); // a gateway hub, listed ahead of the camera
        cloud.addCamera("hub@example.com", "K3C0A1B2C3D7", 1, "K3C");
        StartHost host = new StartHost(new File("target/quad-view/hub"));
        host.signIn("hub@example.com", "secret4", "K3C");
        host.follow(10_000, StartHost::statesIn);
        Activity quad = host.tap(R.id.iv_quad_screen, 5_000, StartHost.is("DeviceQuadActivity"));
        pick(host, quad.findViewById(R.id.fl_one), "K3C");
        host.tap(quad.findViewById(R.id.fl_two).findViewById(R.id.add_camera), 1_000, null);
        List<String> offered = StartHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertFalse("the camera in slot one is offered again: " + offered, offered.contains("K3C"));
    }

    /** Taps the slot's add area and picks the camera named {@code name} in the list that opens. */
    private static void pick(StartHost host, ViewGroup slot, String name) throws Exception {
        host.tap(slot.findViewById(R.id.add_camera), 1_000, null);
        RecyclerView cameras = ShadowDialog.getLatestDialog().findViewById(R.id.rv_devices);
        for (int i = 0; i < cameras.getChildCount(); i++) {
            View row = cameras.getChildAt(i);
            if (StartHost.texts(row).contains(name)) {
                host.tap(row, 1_000, null);
                return;
            }
        }
        throw new AssertionError("the list offers no " + name + ": " + StartHost.texts(cameras));
    }

    /** The slot shows the camera's picture: the video area is up and no longer waits for it. */
    private static boolean plays(ViewGroup slot) {
        return slot.findViewById(R.id.fl_content).isShown() && !slot.findViewById(R.id.ll_progress).isShown();
    }
}
