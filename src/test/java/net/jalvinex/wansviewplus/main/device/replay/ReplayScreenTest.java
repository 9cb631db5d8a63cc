package net.jalvinex.wansviewplus.main.device.replay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import net.jalvinex.stubs.cloud.CloudServer;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.StartHost;
import net.jalvinex.wansviewplus.download.TaskDbManager;
import net.jalvinex.wansviewplus.support.core.bean.download.TaskModel;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.CalendarActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.DeviceDetailActivity;
import net.jalvinex.wansviewplus.support.customview.ReplayTimeAxisView;
import net.jalvinex.wansviewplus.support.customview.dialog.DialogManager;
import net.jalvinex.wansviewplus.support.customview.video.VideoView4to3;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A camera with a cloud plan and two recordings of today: on its live screen, the replay tab loads the day and its
 * play button plays the recording; the date bar's calendar shows the day, and picking it loads it into the date bar;
 * deleting the day removes the recordings from the cloud. In download mode a range picked on the zoomed timeline
 * downloads into the album's Downloads.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReplayScreenTest {
    private static final String CAMERA = "K3C0A1B2C3D4";
    private static CloudServer cloud;

    @BeforeClass
    public static void startCloud() throws Exception {
        cloud = StartHost.startCloudWithCamera();
        cloud.reportDeviceInfo(CAMERA, "capability", "{\"privateLive\":1,\"ptz\":1,\"speaker\":1,\"mic\":1}");
        cloud.addPaidPlan("owner@example.com", CAMERA, 30);
        cloud.addAlarm(CAMERA, 5010, "Motion", "Someone passed by");
        cloud.addAlarm(CAMERA, 5010, "Motion", "Someone came back");
    }

    @AfterClass
    public static void stopCloud() {
        cloud.stop();
    }

    @Test
    public void aDaysCloudRecordingsPlayFromTheReplayTabAndTheCalendarAndTheDayIsDeleted() throws Exception {
        StartHost host = new StartHost(new File("target/replay-screen-test"));
        Activity home = host.signIn("owner@example.com", "secret1", "K3C");
        host.follow(10_000, StartHost::statesIn);
        Activity live = host.tap(((RecyclerView) home.findViewById(R.id.rv_device_list)).getChildAt(0), 20_000,
                a -> a instanceof DeviceDetailActivity);
        assertTrue("the live screen opens, not " + live, live instanceof DeviceDetailActivity);
        host.follow(20_000, a -> ((VideoView4to3) live.findViewById(R.id.layout_video)).isVideoOut()
                && !live.findViewById(R.id.iv_cover).isShown()); // the live video plays

        host.tap(tabShowing(live.findViewById(R.id.bottom_bar), live.getString(R.string.play_tab_Replay)), 5_000, null);
        host.saveCurrent();
        VideoView4to3 player = live.findViewById(R.id.layout_video);
        host.tap(R.id.iv_middle_play, 10_000, a -> player.isVideoOut());
        host.saveCurrent();
        assertTrue("the day's recording plays", player.isVideoOut());

        host.follow(1_000, null); // the screen drops a second tap within half a second
        Activity calendar = host.tap(R.id.ll_middle_date, 2_000, a -> a instanceof CalendarActivity);
        assertTrue("the calendar opens, not " + calendar, calendar instanceof CalendarActivity);
        host.saveCurrent();
        String today = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        RecyclerView days = calendar.findViewById(R.id.rv_calendar);
        View day = null;
        for (int i = 0; i < days.getChildCount(); i++) {
            if (StartHost.texts(days.getChildAt(i)).contains(today)) day = days.getChildAt(i).findViewById(R.id.calendar);
        }
        assertTrue("the calendar shows today, " + today + ": " + StartHost.texts(days), day != null);
        assertTrue("the calendar comes back", host.tap(day, 5_000, a -> a == live) == live);
        host.follow(10_000, a -> !DialogManager.getInstance().isShowing("LOADING")); // the picked day's recordings load
        TextView date = live.findViewById(R.id.tv_middle_date);
        assertTrue("the date bar shows the picked day: " + date.getText(), date.getText().toString().contains(today));

        host.tap(R.id.fl_delete, 1_000, null);
        host.tap(R.id.btn_delete_day, 5_000, a -> cloud.cloudRecordings(CAMERA) == 0);
        host.saveCurrent();
        assertEquals("the day's recordings are deleted", 0, cloud.cloudRecordings(CAMERA));
    }

    @Test
    public void aRangeOfARecordingIsDownloadedAndShowsInTheAlbumsDownloads() throws Exception {
        StartHost host = new StartHost(new File("target/replay-download-test"));
        // recordings of its own: the other test deletes its day
        cloud.addAlarm(CAMERA, 5010, "Motion", "A van stopped");
        cloud.addAlarm(CAMERA, 5010, "Motion", "The van left");
        Activity home = host.signIn("owner@example.com", "secret1", "K3C");
        host.follow(10_000, StartHost::statesIn);
        Activity live = host.tap(((RecyclerView) home.findViewById(R.id.rv_device_list)).getChildAt(0), 20_000,
                a -> a instanceof DeviceDetailActivity);
        host.follow(20_000, a -> ((VideoView4to3) live.findViewById(R.id.layout_video)).isVideoOut()
                && !live.findViewById(R.id.iv_cover).isShown()); // the live video plays
        host.tap(tabShowing(live.findViewById(R.id.bottom_bar), live.getString(R.string.play_tab_Replay)), 5_000, null);
        VideoView4to3 player = live.findViewById(R.id.layout_video);
        host.tap(R.id.iv_middle_play, 10_000, a -> player.isVideoOut());
        host.follow(1_000, null); // the screen drops a second tap within half a second

        host.tap(R.id.fl_download, 1_000, null);
        ReplayTimeAxisView axis = live.findViewById(R.id.replay_time);
        for (int i = 0; i < 5; i++) spread(host, axis);
        host.saveCurrent();
        assertTrue("the timeline zooms in to a minute a tick, not " + axis.getCurrentUnitSeconds(),
                axis.getCurrentUnitSeconds() <= 60);
        host.tap(R.id.btn_download, 2_000, null);
        Dialog noWifi = ShadowDialog.getLatestDialog();
        if (noWifi != null && noWifi.isShowing() && noWifi.findViewById(R.id.btn_detail) != null) {
            host.tap(noWifi.findViewById(R.id.btn_detail), 2_000, null);
        }
        host.follow(20_000, a -> !TaskDbManager.getInstance().getFinishedTasks().isEmpty()); // a task the Downloads tab lists
        TaskDbManager store = TaskDbManager.getInstance();
        Map<String, TaskModel> tasks = new LinkedHashMap<>(); // the store's lists overlap: count each task id once
        List<TaskModel> all = new ArrayList<>(store.getWaitingTasks());
        all.addAll(store.getDownloadingTasks());
        all.addAll(store.getPausedTasks());
        all.addAll(store.getFailedTasks());
        all.addAll(store.getFinishedTasks());
        for (TaskModel task : all) tasks.put(task.getTaskId(), task);
        assertEquals("one download task: " + tasks.keySet(), 1, tasks.size());
        assertEquals(CAMERA, tasks.values().iterator().next().getDeviceId());

        host.tap(R.id.fl_back, 2_000, a -> a == home);
        View me = host.tab((androidx.fragment.app.FragmentActivity) home, 3);
        Activity album = host.tap(me.findViewById(R.id.ll_video), 5_000,
                a -> a.getClass().getSimpleName().equals("LocalHistoryActivity"));
        TabLayout tabs = album.findViewById(R.id.tabLayout);
        host.tap(tabs.getTabAt(2).view, 2_000, null);
        RecyclerView downloads = album.findViewById(R.id.video_download_listview);
        host.saveCurrent();
        assertEquals("the Downloads tab lists the task: " + StartHost.texts(album.getWindow().getDecorView()),
                1, downloads.getChildCount());
        StartHost.seen(downloads.getChildAt(0).findViewById(R.id.tv_name));
        StartHost.seen(downloads.getChildAt(0).findViewById(R.id.tv_size)); // its progress
    }

    /** Two fingers on {@code axis} spread apart, as a user zooms in; the axis must be seen. */
    private static void spread(StartHost host, View axis) throws Exception {
        StartHost.seen(axis);
        float mid = axis.getWidth() / 2f;
        float y = axis.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        fingers(axis, down, MotionEvent.ACTION_DOWN, y, mid - 88);
        fingers(axis, down, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), y,
                mid - 88, mid + 88);
        for (float d = 88; d <= 158; d += 10) fingers(axis, down, MotionEvent.ACTION_MOVE, y, mid - d, mid + d);
        fingers(axis, down, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), y,
                mid - 158, mid + 158);
        fingers(axis, down, MotionEvent.ACTION_UP, y, mid - 158);
        host.follow(500, null);
    }

    private static void fingers(View view, long down, int action, float y, float... xs) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            coords[i].y = y;
        }
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, xs.length, properties, coords,
                0, 0, 1, 1, 0, 0, android.view.InputDevice.SOURCE_TOUCHSCREEN, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The clickable view of {@code bar} that holds the word {@code label} (a tab of the bottom bar). */
    private static View tabShowing(View bar, String label) {
        if (bar.isClickable() && StartHost.texts(bar).contains(label)) {
            if (bar instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) bar).getChildCount(); i++) {
                    View inner = tabShowing(((ViewGroup) bar).getChildAt(i), label);
                    if (inner != null) return inner;
                }
            }
            return bar;
        }
        if (bar instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) bar).getChildCount(); i++) {
                View found = tabShowing(((ViewGroup) bar).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }
}
