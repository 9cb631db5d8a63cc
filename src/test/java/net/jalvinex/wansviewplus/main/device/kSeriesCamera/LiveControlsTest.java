package net.jalvinex.wansviewplus.main.device.kSeriesCamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.p2p.AppAPI;

import net.jalvinex.stubs.cloud.CloudServer;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.ShadowYuvImage;
import net.jalvinex.wansviewplus.StartHost;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.customview.video.VideoView4to3;
import net.jalvinex.wansviewplus.support.tools.account.UserSession;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.Arrays;

/**
 * What a user does on a playing live screen, reached from Home's list: the PTZ pad turns the camera, holding the talk
 * button sends the phone's voice to the camera, the snapshot and record buttons leave a picture and a video in the
 * account's album.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowYuvImage.class) // snapshots are JPEG-encoded pictures
public class LiveControlsTest {
    private static final String CAMERA = "K3C0A1B2C3D4";
    private static CloudServer cloud;

    @BeforeClass
    public static void startCloud() throws Exception {
        cloud = StartHost.startCloudWithCamera();
        // Video over the camera link, a PTZ head, a speaker for talk and a microphone.
        cloud.reportDeviceInfo(CAMERA, "capability", "{\"privateLive\":1,\"ptz\":1,\"speaker\":1,\"mic\":1}");
    }

    @AfterClass
    public static void stopCloud() {
        cloud.stop();
    }

    @Test
    public void thePtzPadTurnsTheCameraLeftThenDown() throws Exception {
        StartHost host = new StartHost(new File("target/live-controls-test"));
        Activity live = openPlayingLive(host);
        View pad = live.findViewById(R.id.ptz_direction_control);
        int[] start = AppAPI.ptzPosition(CAMERA).clone();
        host.touch(pad, MotionEvent.ACTION_DOWN, pad.getWidth() * 0.1f, pad.getHeight() / 2f); // the pad's left edge
        pause(host, 1_000); // held: the release then stops the turn
        host.touch(pad, MotionEvent.ACTION_UP, pad.getWidth() * 0.1f, pad.getHeight() / 2f);
        host.follow(10_000, a -> AppAPI.ptzPosition(CAMERA)[0] < start[0]); // the picture turns left
        pause(host, 1_000); // a user's pause before the next press, in which the camera takes the release too
        int[] turned = AppAPI.ptzPosition(CAMERA).clone();
        assertTrue("the camera turned left: " + Arrays.toString(turned), turned[0] < start[0] && turned[1] == start[1]);

        host.touch(pad, MotionEvent.ACTION_DOWN, pad.getWidth() / 2f, pad.getHeight() * 0.9f); // the pad's bottom edge
        pause(host, 1_000);
        host.touch(pad, MotionEvent.ACTION_UP, pad.getWidth() / 2f, pad.getHeight() * 0.9f);
        host.follow(10_000, a -> AppAPI.ptzPosition(CAMERA)[1] < turned[1]); // the picture turns down
        int[] tilted = AppAPI.ptzPosition(CAMERA);
        assertTrue("the camera turned down: " + Arrays.toString(tilted), tilted[1] < turned[1] && tilted[0] == turned[0]);
    }

    @Test
    public void holdingTheTalkButtonSendsTheVoiceToTheCamera() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        StartHost host = new StartHost(new File("target/live-controls-test"));
        Activity live = openPlayingLive(host);
        long before = AppAPI.talkBytes(CAMERA);
        View talk = live.findViewById(R.id.iv_middle_speak);
        host.touch(talk, MotionEvent.ACTION_DOWN, 1, 1);
        long end = System.currentTimeMillis() + 3_000; // the talk runs on the phone's own (wall) clock
        host.follow(60_000, a -> AppAPI.talkBytes(CAMERA) > before || System.currentTimeMillis() >= end);
        StartHost.seen(live.findViewById(R.id.rl_top_hint_speak)); // the talk hint shows while talking
        host.touch(talk, MotionEvent.ACTION_UP, 1, 1);
        long sent = AppAPI.talkBytes(CAMERA) - before;
        host.follow(10_000, a -> !live.findViewById(R.id.rl_top_hint_speak).isShown()); // the talk stops
        assertTrue("the camera received talk audio", sent > 0);
    }

    @Test
    public void snapshotAndRecordingLandInTheAlbum() throws Exception {
        StartHost host = new StartHost(new File("target/live-controls-test"));
        Activity live = openPlayingLive(host);
        String userId = UserSession.getInstance().getUserId();
        File pictures = new File(MainApplication.assetLoader.getImageDir(userId));
        File videos = new File(MainApplication.assetLoader.getVideoDir(userId));
        int picturesBefore = count(pictures, ".png");
        int videosBefore = count(videos, ".mp4");

        host.tap(R.id.iv_middle_snapshot, 0, null);
        pause(host, 1_000); // the user waits for the snapshot before the next tap
        host.tap(R.id.iv_middle_video, 0, null); // record
        pause(host, 1_500);
        StartHost.seen(live.findViewById(R.id.tv_record_time)); // the running time shows while recording
        host.tap(R.id.iv_middle_video, 0, null); // stop
        host.follow(10_000, a -> count(pictures, ".png") == picturesBefore + 1 && count(videos, ".mp4") == videosBefore + 1);

        assertEquals("one snapshot in " + pictures, picturesBefore + 1, count(pictures, ".png"));
        File[] recorded = videos.listFiles((dir, name) -> name.endsWith(".mp4"));
        assertEquals("one recording in " + videos, videosBefore + 1, recorded.length);
        File recording = recorded[0];
        long length = recording.length();
        host.follow(1_000, null); // a second in which a recording still open would grow
        assertTrue("the recording holds video", length > 0);
        assertEquals("the recording stopped growing once stopped", length, recording.length());
    }

    /** Signs in, taps the camera on Home and waits until its live screen plays. */
    private static Activity openPlayingLive(StartHost host) throws Exception {
        Activity home = host.signIn("owner@example.com", "secret1", "K3C");
        host.follow(10_000, StartHost::statesIn);
        Activity live = host.tap(((RecyclerView) home.findViewById(R.id.rv_device_list)).getChildAt(0), 20_000,
                a -> a instanceof DeviceDetailActivity);
        assertTrue("the live screen opens, not " + live, live instanceof DeviceDetailActivity);
        host.follow(20_000, a -> !a.findViewById(R.id.ll_progress).isShown());
        View video = live.findViewById(R.id.layout_video);
        // The first frames reach the player and replace its cover, and the camera's grey picture is drawn: the cover
        // goes by the app's time, the camera's frames come by the wall clock.
        host.follow(10_000, a -> ((VideoView4to3) video).isVideoOut() && !live.findViewById(R.id.iv_cover).isShown()
                && StartHost.centreDrawn(video) == 0xFF808080);
        assertFalse("the video plays", live.findViewById(R.id.ll_progress).isShown());
        assertEquals("the camera's picture is drawn", 0xFF808080, StartHost.centreDrawn(video));
        return live;
    }

    /** A user's pause: the screen throttles taps by the wall clock, which runs slower than the app's time here. */
    private static void pause(StartHost host, long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        host.follow(60_000, a -> System.currentTimeMillis() >= end);
    }

    private static int count(File dir, String suffix) {
        File[] files = dir.listFiles((d, name) -> name.endsWith(suffix));
        return files == null ? 0 : files.length;
    }

}
