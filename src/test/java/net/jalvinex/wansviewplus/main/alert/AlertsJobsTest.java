package net.jalvinex.wansviewplus.main.alert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import net.jalvinex.stubs.cloud.CloudServer;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.StartHost;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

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
 * an alarm opens the camera's alarms of the day, each with its picture.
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
        Bitmap seen = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
        picture.draw(new Canvas(seen));
        return seen.getPixel(picture.getWidth() / 2, picture.getHeight() / 2) == PICTURE;
    }
}
