package net.jalvinex.wansviewplus.main.alert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import net.jalvinex.stubs.cloud.CloudServer;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.StartHost;
import net.jalvinex.wansviewplus.support.customview.video.VideoView16to9;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.videolan.libvlc.Media;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Home's Alerts tab lists the newest alarm of each camera that raised one, with the snapshot the camera sent; a tap on
 * an alarm opens the camera's alarms of the day, each with its picture, and the player above them shows the chosen
 * alarm's snapshot and plays its clip.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlertsJobsTest {
    private static final int PICTURE = Color.RED;
    private static CloudServer cloud;

    @BeforeClass
    public static void startCloud() throws Exception {
        cloud = StartHost.startCloudWithCamera();
        cloud.addCamera("owner@example.com", "Q3S0A1B2C3D5", 1, "Q3S");
        alarm(cloud, "K3C0A1B2C3D4", "k3c-1", "Motion at the door");
        alarm(cloud, "Q3S0A1B2C3D5", "q3s-1", "Motion in the yard");
        alarm(cloud, "K3C0A1B2C3D4", "k3c-2", "Motion at the door again");
    }

    /** The camera raises an alarm with the snapshot (plain red) and the clip it uploaded; returns its time. */
    public static long alarm(CloudServer cloud, String camera, String name, String body) throws IOException {
        BufferedImage snapshot = new BufferedImage(64, 36, BufferedImage.TYPE_INT_RGB);
        Graphics2D paint = snapshot.createGraphics();
        paint.setColor(java.awt.Color.RED);
        paint.fillRect(0, 0, 64, 36);
        paint.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(snapshot, "png", png);
        String image = cloud.putMedia(name + ".png", png.toByteArray(), "image/png");
        String clip = cloud.putMedia(name + ".mp4", new byte[16], "video/mp4");
        return cloud.addAlarm(camera, 5010, "Motion", body, image, clip);
    }

    @AfterClass
    public static void stopCloud() {
        cloud.stop();
    }

    @Test
    public void theAlertsTabListsTwoCamerasAlarmsAndOneOpensWithItsPicture() throws Exception {
        StartHost host = new StartHost(new File("target/alerts-test"));
        FragmentActivity home = (FragmentActivity) host.signIn("owner@example.com", "secret1", "K3C");
        host.follow(10_000, StartHost::statesIn);
        View tab = host.tab(home, 1);
        RecyclerView list = tab.findViewById(R.id.rvMessageList);
        host.follow(10_000, a -> list.getChildCount() >= 2);
        host.saveCurrent();
        assertEquals(List.of("K3C", "Q3S"), names(list));

        View k3c = row(list, "K3C");
        Activity detail = host.tap(k3c.findViewById(R.id.iv_thumbnail), 10_000, StartHost.is("AlertDetailActivity"));
        assertEquals("AlertDetailActivity", detail.getClass().getSimpleName());
        RecyclerView alarms = detail.findViewById(R.id.rvAlarmList);
        host.follow(10_000, a -> alarms.getChildCount() == 2 && shows(alarms.getChildAt(0).findViewById(R.id.iv_thumbnail)));
        host.saveCurrent();
        assertEquals("the camera's two alarms (" + alarms.getAdapter().getItemCount() + " listed, "
                + alarms.getWidth() + "x" + alarms.getHeight() + ", empty " + detail.findViewById(R.id.ll_empty).isShown()
                + ", loading " + detail.findViewById(R.id.ll_loading).isShown() + ")", 2, alarms.getChildCount());
        assertTrue("the alarm shows its picture", shows(StartHost.seen(alarms.getChildAt(0).findViewById(R.id.iv_thumbnail))));

        // The player above the list shows the chosen alarm's snapshot; a tap on the other alarm plays its clip there.
        VideoView16to9 player = detail.findViewById(R.id.player_view);
        View cover = player.findViewById(R.id.iv_cover);
        host.follow(10_000, a -> shows(cover));
        assertTrue("the player shows the alarm's snapshot", inside(player, StartHost.seen(cover)) && shows(cover));
        String first = clip(player);
        host.tap(alarms.getChildAt(1), 10_000, a -> player.isPlaying() && !clip(player).equals(first) && shows(cover));
        host.saveCurrent();
        assertTrue("the other alarm's clip plays (" + first + ", then " + clip(player) + ")",
                player.isPlaying() && clip(player).contains("/media/k3c-") && !clip(player).equals(first));
        assertTrue("the player shows that alarm's snapshot", inside(player, cover) && shows(cover));
        assertTrue("the clip's surface is shown in the player", inside(player, player.findViewById(R.id.player_surface)));
    }

    @Test
    public void anAlarmWithAClipButNoSnapshotOpensAndPlaysIt() throws Exception {
        cloud.addAccount("nopic@example.com", "secret1");
        cloud.addCamera("nopic@example.com", "K3C0A1B2C3E6", 1, "K3C");
        cloud.addAlarm("K3C0A1B2C3E6", 5010, "Motion", "Motion, no picture", null,
                cloud.putMedia("nopic.mp4", new byte[16], "video/mp4"));
        StartHost host = new StartHost(new File("target/alerts-test"));
        FragmentActivity home = (FragmentActivity) host.signIn("nopic@example.com", "secret1", "K3C");
        host.follow(10_000, StartHost::statesIn);
        RecyclerView list = host.tab(home, 1).findViewById(R.id.rvMessageList);
        host.follow(10_000, a -> list.getChildCount() >= 1);
        assertEquals(List.of("K3C"), names(list));

        Activity detail = host.tap(row(list, "K3C").findViewById(R.id.iv_thumbnail), 10_000, StartHost.is("AlertDetailActivity"));
        RecyclerView alarms = detail.findViewById(R.id.rvAlarmList);
        VideoView16to9 player = detail.findViewById(R.id.player_view);
        host.follow(10_000, a -> alarms.getChildCount() == 1 && player.isPlaying());
        host.saveCurrent();
        assertEquals("the camera's one alarm", 1, alarms.getChildCount());
        assertTrue("its clip plays (" + clip(player) + ")", player.isPlaying() && clip(player).contains("/media/nopic"));
        assertTrue("no snapshot covers the player", !player.findViewById(R.id.iv_cover).isShown());
    }

    /** The clip the player is set to. */
    private static String clip(VideoView16to9 player) {
        Media media = player.getMediaPlayer().getMedia();
        return media == null ? "" : String.valueOf(media.getUri());
    }

    /** Whether {@code view} is shown, with a size, within the player's area on the screen. */
    private static boolean inside(View player, View view) {
        Rect area = new Rect();
        Rect shown = new Rect();
        return view.isShown() && player.getGlobalVisibleRect(area) && view.getGlobalVisibleRect(shown)
                && !shown.isEmpty() && area.contains(shown);
    }

    /** The camera names of the rows, as a user reads them. */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(StartHost.seen((android.widget.TextView) list.getChildAt(i).findViewById(R.id.tv_tittle)).getText().toString());
        }
        names.sort(null);
        return names;
    }

    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (StartHost.texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row shows " + text + ": " + StartHost.texts(list));
    }

    /** Whether the picture view shows the camera's snapshot (its colour), not the placeholder. */
    public static boolean shows(View picture) {
        if (picture.getWidth() <= 0 || picture.getHeight() <= 0) return false;
        return StartHost.centreDrawn(picture) == PICTURE;
    }
}
