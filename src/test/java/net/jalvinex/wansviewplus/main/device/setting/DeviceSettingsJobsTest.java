package net.jalvinex.wansviewplus.main.device.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.jalvinex.stubs.cloud.CloudServer;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.StartHost;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.BatteryCameraTest;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.BatteryPlayActivity;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.setting.BatteryCameraSettingActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.DeviceDetailActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.DeviceSettingActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.DeviceSettingInfoActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.DeviceSettingNameActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.DeviceSettingShareActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.InviteListActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.MaintenanceActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.cloudStorage.CloudAiIdentificationActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.homeAlert.AttachmentAlertActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.homeAlert.DetectionTimeActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.homeAlert.DeviceSettingAlertActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.homeAlert.TimePeriodActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.share.ShareDeviceActivity;
import net.jalvinex.wansviewplus.main.home.HomeActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

/**
 * The camera's settings hub, reached as a user reaches it: Home's list, the live screen, its settings button. Renaming
 * the camera refuses a blank name and leaves the new one with the cloud; the firmware row of the information screen
 * starts the update the cloud offers; removing the camera takes it off the account and brings Home back; the motion
 * alert switch, a detection period (kept by the camera as HHmmss) and the video clip chosen as the alert's attachment
 * reach the camera's motion rule, and a camera with a cloud plan has it identify humans (AI identification). A battery
 * camera's invite links, each taken by an account of its own, list both accounts, and removing one unshares it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceSettingsJobsTest {
    private static final String CAMERA = "K3C0A1B2C3D4";
    private static CloudServer cloud;
    private StartHost host;

    @BeforeClass
    public static void startCloud() throws Exception {
        cloud = StartHost.startCloudWithCamera();
    }

    @AfterClass
    public static void stopCloud() {
        cloud.stop();
    }

    /** Each test starts with the camera on the account (a removal is bound back; a rename stays). */
    @Before
    public void newInstall() throws Exception {
        cloud.addCamera("owner@example.com", CAMERA, 1, "K3C");
        cloud.reportDeviceInfo(CAMERA, "moveMonitorConfig", "{\"enable\":0,\"susceptiveness\":\"2\",\"respondMediaType\":1,"
                + "\"genAlarmThumb\":\"0\",\"policies\":[{\"no\":\"1\",\"enable\":0,\"startTime\":\"000000\",\"endTime\":\"235959\"},"
                + "{\"no\":\"2\",\"enable\":1,\"startTime\":\"080000\",\"endTime\":\"183000\",\"weekDays\":[1,2,3,4,5]}]}");
        host = new StartHost(new File("target/device-settings-test"));
    }

    @Test
    public void renamingTheCameraRefusesABlankNameAndReachesTheCloud() throws Exception {
        openSettings();
        Activity name = host.tap(row(R.string.set_device_name), 5_000, a -> a instanceof DeviceSettingNameActivity);
        assertTrue("the name screen opens, not " + name, name instanceof DeviceSettingNameActivity);
        EditText field = name.findViewById(R.id.et_name);
        host.type(field, "  ");
        host.tap(R.id.rl_right, 2_000, null); // the toolbar's "Save"
        assertTrue("a blank name is refused", !name.isFinishing());
        assertEquals("K3C", cloud.deviceName(CAMERA));
        host.type(field, "Porch");
        host.tap(R.id.rl_right, 10_000, a -> name.isFinishing());
        assertTrue("the name screen closes once saved", name.isFinishing());
        assertEquals("Porch", cloud.deviceName(CAMERA));
    }

    @Test
    public void theFirmwareUpdateTheCloudOffersIsStarted() throws Exception {
        cloud.reportDeviceInfo(CAMERA, "base", "{\"newFwVersion\":\"1.2.0\"}");
        cloud.reportDeviceInfo(CAMERA, "newFwversion", "{\"version\":\"1.2.0\",\"releaseNoteUrl\":\"\"}");
        openSettings();
        Activity info = host.tap(row(R.string.set_device_information), 5_000, a -> a instanceof DeviceSettingInfoActivity);
        assertTrue("the information screen opens, not " + info, info instanceof DeviceSettingInfoActivity);
        host.saveCurrent();
        assertTrue(StartHost.texts(info.getWindow().getDecorView()).toString(),
                StartHost.texts(info.getWindow().getDecorView()).contains("1.0.0"));
        host.tap(R.id.item_firmware, 1_000, null);
        List<String> offer = StartHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue("the update dialog tells the version it offers: " + offer, offer.contains("1.2.0"));
        host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok), 5_000,
                a -> a instanceof HomeActivity && cloud.deviceInfo(CAMERA, "upgradeConfirm") != null);
        String asked = cloud.deviceInfo(CAMERA, "upgradeConfirm");
        assertTrue("the camera is told to update to 1.2.0: " + asked, asked != null && asked.contains("1.2.0"));
    }

    @Test
    public void removingTheCameraTakesItOffTheAccount() throws Exception {
        openSettings();
        Activity maintenance = host.tap(row(R.string.set_maintenance), 5_000, a -> a instanceof MaintenanceActivity);
        assertTrue("the maintenance screen opens, not " + maintenance, maintenance instanceof MaintenanceActivity);
        host.tap(R.id.item_delete, 1_000, null);
        Activity home = host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm), 10_000,
                a -> a instanceof HomeActivity && a != maintenance);
        assertTrue("Home comes back, not " + home, home instanceof HomeActivity);
        assertNull("the cloud still holds the camera on the account", cloud.deviceName(CAMERA));
    }

    @Test
    public void motionDetectionAndItsPeriodReachTheCameraAsSet() throws Exception {
        cloud.addPaidPlan("owner@example.com", CAMERA, 30); // AI identification comes with a cloud plan
        cloud.reportDeviceInfo(CAMERA, "alarmRekConfig", "{\"rekHumanoid\":\"0\",\"rekVehicle\":\"0\",\"rekPet\":\"0\","
                + "\"rekPackage\":\"0\",\"rekFall\":\"0\",\"rekBird\":\"0\",\"rekPetact\":\"0\",\"pnmHumanoid\":\"0\","
                + "\"pnmVehicle\":\"0\",\"pnmPet\":\"0\",\"pnmPackage\":\"0\",\"pnmFall\":\"0\",\"pnmBird\":\"0\","
                + "\"pnmPetact\":\"0\",\"pnmO1\":\"0\"}");
        openSettings();
        Activity alert = host.tap(row(R.string.set_home_alert), 5_000, a -> a instanceof DeviceSettingAlertActivity);
        assertTrue("the alert settings open, not " + alert, alert instanceof DeviceSettingAlertActivity);
        host.tap(R.id.itemDetection_switch, 5_000,
                a -> cloud.deviceSetting(CAMERA, "moveMonitorConfig").contains("\"enable\":1"));
        assertTrue(cloud.deviceSetting(CAMERA, "moveMonitorConfig"),
                cloud.deviceSetting(CAMERA, "moveMonitorConfig").contains("\"enable\":1"));

        host.follow(600, null); // the screen takes one tap each half second
        Activity times = host.tap(R.id.itemTime, 5_000, a -> a instanceof DetectionTimeActivity);
        assertTrue("the detection time opens, not " + times, times instanceof DetectionTimeActivity);
        ViewGroup periods = times.findViewById(R.id.ll_body);
        Activity period = host.tap(periods.getChildAt(0), 5_000, a -> a instanceof TimePeriodActivity);
        host.saveCurrent();
        assertEquals("08:00", ((TextView) period.findViewById(R.id.item_start_time)).getText().toString());
        assertEquals("18:30", ((TextView) period.findViewById(R.id.item_end_time)).getText().toString());
        host.tap(R.id.rl_left, 1_000, a -> a == times);
        host.tap(R.id.rl_left, 1_000, a -> a == alert);
        host.follow(10_000, a -> !net.jalvinex.wansviewplus.support.customview.dialog.DialogManager.getInstance().isShowing("LOADING")); // the save is answered: its spinner goes
        String rule = cloud.deviceSetting(CAMERA, "moveMonitorConfig");
        assertTrue("the period stays 08:00-18:30: " + rule,
                rule.contains("\"startTime\":\"080000\"") && rule.contains("\"endTime\":\"183000\""));

        Activity attachment = host.tap(R.id.tvi_attachment_alert, 5_000, a -> a instanceof AttachmentAlertActivity);
        host.saveCurrent();
        Activity plans = net.jalvinex.wansviewplus.main.cloud.CloudPlanJobsTest.tapLink(host, attachment.findViewById(R.id.tv_notes),
                5_000, a -> a instanceof net.jalvinex.store.StoreWebActivity); // the status's link: the cloud plans
        assertTrue("the link opens the cloud plans, not " + plans, plans instanceof net.jalvinex.store.StoreWebActivity);
        host.tap(R.id.rl_left, 2_000, a -> a == attachment);
        View video = attachment.findViewById(R.id.arb_video);
        host.touch(video, MotionEvent.ACTION_DOWN, video.getWidth() / 2f, video.getHeight() / 2f);
        host.touch(video, MotionEvent.ACTION_UP, video.getWidth() / 2f, video.getHeight() / 2f);
        host.tap(R.id.rl_left, 5_000, a -> cloud.deviceSetting(CAMERA, "moveMonitorConfig").contains("\"respondMediaType\":2"));
        assertTrue("alerts bring a video clip: " + cloud.deviceSetting(CAMERA, "moveMonitorConfig"),
                cloud.deviceSetting(CAMERA, "moveMonitorConfig").contains("\"respondMediaType\":2"));
        host.follow(600, null);
        Activity ai = host.tap(R.id.ll_ai_group, 5_000, a -> a instanceof CloudAiIdentificationActivity);
        host.saveCurrent();
        host.tap(((ViewGroup) ((ViewGroup) ai.findViewById(R.id.itemHuman)).getChildAt(0)).getChildAt(1), 500, null);
        host.tap(R.id.rl_left, 5_000, a -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok) != null);
        host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok), 5_000, a -> a == alert);
        assertTrue("the AI identification screen closes once saved", ai.isFinishing());
        String rek = cloud.deviceSetting(CAMERA, "alarmRekConfig");
        assertTrue("the camera identifies humans only: " + rek, rek != null && rek.contains("\"rekHumanoid\":\"1\"")
                && rek.contains("\"rekVehicle\":\"0\""));
    }

    @Test
    public void sharingWithTwoAccountsListsBothAndRemovingOneUnsharesIt() throws Exception {
        cloud.addAccount("friend@example.com", "secret2");
        cloud.addAccount("neighbour@example.com", "secret3");
        openSettings();
        Activity share = host.tap(row(R.string.set_share_device), 5_000, a -> a instanceof ShareDeviceActivity);
        assertTrue("the share screen opens, not " + share, share instanceof ShareDeviceActivity);
        host.follow(10_000, a -> !((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) a.findViewById(R.id.sfl_set_invite_refresh)).isRefreshing()); // the share list comes in
        host.saveCurrent(); // no share yet
        for (String account : new String[] {"friend@example.com", "neighbour@example.com"}) {
            host.tap(R.id.ll_invite_share, 1_000, null);
            host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_device), 1_000, null);
            host.type(share.findViewById(R.id.editTextUserName), account);
            host.tap(R.id.btnConfirm, 5_000, a -> cloud.shareReceivers(CAMERA).contains(account)
                    && ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
            android.app.Dialog sent = ShadowDialog.getLatestDialog();
            host.tap(((androidx.appcompat.app.AlertDialog) sent).getButton(android.content.DialogInterface.BUTTON_POSITIVE),
                    3_000, null);
        }
        host.follow(10_000, a -> !((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) a.findViewById(R.id.sfl_set_invite_refresh)).isRefreshing()); // the share list comes in again
        RecyclerView list = share.findViewById(R.id.rv_set_invite_recycle);
        assertEquals("both receivers are listed: " + StartHost.texts(list), 2, list.getChildCount());
        View friend = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = StartHost.seen(list.getChildAt(i));
            if ("friend@example.com".contentEquals(((TextView) row.findViewById(R.id.tv_invite_user_name)).getText())) friend = row;
        }
        assertTrue("the friend's row is listed: " + StartHost.texts(list), friend != null);
        host.tap(friend.findViewById(R.id.iv_invite_del), 1_000, null);
        host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm), 5_000,
                a -> !cloud.shareReceivers(CAMERA).contains("friend@example.com"));
        assertEquals(java.util.List.of("neighbour@example.com"), cloud.shareReceivers(CAMERA));
        host.follow(1_000, null); // the removed row fades out of the list
        assertEquals("one receiver is left listed", 1, list.getChildCount());
    }

    @Test
    public void aBatteryCameraSharedByLinkWithTwoAccountsListsBothAndRemovingOneUnsharesIt() throws Exception {
        String camera = "B3C0A1B2C3E5";
        cloud.addAccount("keeper@example.com", "secret1");
        cloud.addCamera("keeper@example.com", camera, 4, "B3C");
        openBatterySettings(host, "keeper@example.com");
        Activity invites = host.tap(R.id.item_invite, 5_000, a -> a instanceof InviteListActivity);
        assertTrue("the invite list opens, not " + invites, invites instanceof InviteListActivity);
        host.saveCurrent();
        for (String viewer : new String[] {"sister@example.com", "brother@example.com"}) { // a link each, taken on their phones
            cloud.addAccount(viewer, "secret5");
            String link = shareLink(host);
            assertTrue(viewer + " takes the camera the link " + link + " hands out", cloud.acceptShareLink(viewer, link));
        }
        host.tap(R.id.rl_left, 5_000, a -> invites.isFinishing());
        Activity list = host.tap(R.id.item_invite, 10_000, a -> a instanceof InviteListActivity && a != invites
                && ((RecyclerView) a.findViewById(R.id.rv_set_invite_recycle)).getChildCount() == 2);
        RecyclerView rows = list.findViewById(R.id.rv_set_invite_recycle);
        host.follow(1_000, null); // the rows fade in
        host.saveCurrent();
        assertEquals("both accounts are listed: " + StartHost.texts(rows),
                List.of("sister@example.com", "brother@example.com"), List.of(name(rows, 0), name(rows, 1)));
        host.tap(rows.getChildAt(0).findViewById(R.id.iv_invite_del), 1_000, null);
        host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm), 5_000, a -> rows.getChildCount() == 1);
        assertEquals(List.of("brother@example.com"), cloud.shareReceivers(camera));
        assertEquals("one account is left listed", List.of("brother@example.com"), List.of(name(rows, 0)));
    }

    /** The name row {@code i} of the invite list shows. */
    private static String name(RecyclerView rows, int i) {
        return ((TextView) StartHost.seen(rows.getChildAt(i).findViewById(R.id.tv_invite_user_name))).getText().toString();
    }

    /** Taps the invite list's share button; returns the link the app hands the phone's share sheet. */
    private static String shareLink(StartHost host) throws Exception {
        host.tap(R.id.iv_share, 0, null);
        Intent sheet = null;
        for (int i = 0; i < 200 && sheet == null; i++) { // the app's time passes until the cloud answers
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
            sheet = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertTrue("the share sheet opens: " + sheet, sheet != null && Intent.ACTION_CHOOSER.equals(sheet.getAction()));
        return sheet.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
    }

    /** Signs {@code account} in, taps its battery camera on Home, and once its video plays, the live screen's settings. */
    public static Activity openBatterySettings(StartHost host, String account) throws Exception {
        Activity home = host.signIn(account, "secret1", "B3C");
        host.follow(10_000, StartHost::statesIn);
        View card = ((RecyclerView) home.findViewById(R.id.rv_device_list)).getChildAt(0);
        Activity live = host.tap(card.findViewById(R.id.cd_root_view), 20_000, a -> a instanceof BatteryPlayActivity);
        host.follow(10_000, a -> BatteryCameraTest.player(live) != null && BatteryCameraTest.player(live).playController != null
                && BatteryCameraTest.player(live).playController.getVideoView().isPlaying());
        Activity settings = host.tap(live.findViewById(R.id.fl_setting), 5_000, a -> a instanceof BatteryCameraSettingActivity);
        assertTrue("the battery camera's settings open, not " + settings, settings instanceof BatteryCameraSettingActivity);
        return settings;
    }

    @Test
    public void aSharedCamerasSettingsOfferItsReceiverTheNameInformationAndLeaving() throws Exception {
        cloud.addAccount("viewer@example.com", "secret4");
        cloud.addShare(CAMERA, "viewer@example.com");
        Activity home = host.signIn("viewer@example.com", "secret4", cloud.deviceName(CAMERA));
        host.follow(10_000, StartHost::statesIn);
        Activity live = host.tap(((RecyclerView) home.findViewById(R.id.rv_device_list)).getChildAt(0), 20_000,
                a -> a instanceof DeviceDetailActivity);
        Activity settings = host.tap(live.findViewById(R.id.fl_setting), 5_000, a -> a instanceof DeviceSettingShareActivity);
        assertTrue("the shared camera's settings open, not " + settings, settings instanceof DeviceSettingShareActivity);
        StartHost.seen(settings.findViewById(R.id.item_name));
        StartHost.seen(settings.findViewById(R.id.item_info));
        assertTrue("no owner's row is offered: " + StartHost.texts(settings.getWindow().getDecorView()),
                !StartHost.texts(settings.getWindow().getDecorView()).contains(settings.getString(R.string.set_share_device)));
        host.tap(R.id.tv_set_delete_camera, 1_000, null);
        host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm), 10_000,
                a -> a instanceof HomeActivity && a != home);
        assertTrue("the share is left: " + cloud.shareReceivers(CAMERA), !cloud.shareReceivers(CAMERA).contains("viewer@example.com"));
        assertTrue("the owner keeps the camera", cloud.deviceName(CAMERA) != null);
    }

    /** Signs in, taps the camera on Home, waits for its live screen and opens its settings hub. */
    private Activity openSettings() throws Exception {
        Activity home = host.signIn("owner@example.com", "secret1", cloud.deviceName(CAMERA));
        host.follow(10_000, StartHost::statesIn);
        Activity live = host.tap(((RecyclerView) home.findViewById(R.id.rv_device_list)).getChildAt(0), 20_000,
                a -> a instanceof DeviceDetailActivity);
        assertTrue("the live screen opens, not " + live, live instanceof DeviceDetailActivity);
        return openHub(host, live);
    }

    /** Opens the settings hub from the live screen {@code live} through its settings button. */
    public static Activity openHub(StartHost host, Activity live) throws Exception {
        Activity hub = host.tap(live.findViewById(R.id.fl_setting), 10_000, a -> a instanceof DeviceSettingActivity
                && ((ViewGroup) a.findViewById(R.id.ll_items)).getChildCount() > 0);
        assertTrue("the settings hub opens, not " + hub, hub instanceof DeviceSettingActivity);
        host.follow(500, null);
        return hub;
    }

    /** The row of the hub in front titled {@code title}. */
    private View row(int title) {
        return hubRow(host.current(), title);
    }

    /** The hub's row with that title. */
    public static View hubRow(Activity hub, int title) {
        ViewGroup items = hub.findViewById(R.id.ll_items);
        String text = hub.getString(title);
        for (int i = 0; i < items.getChildCount(); i++) {
            View row = items.getChildAt(i);
            if (text.contentEquals(((TextView) row.findViewById(R.id.tv_title)).getText())) return row;
        }
        throw new AssertionError("the hub shows no row " + text + ": " + StartHost.texts(items));
    }
}
