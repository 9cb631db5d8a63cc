/*
 * Runs the main screen: a bottom bar whose tabs swap the device, alert, optional cloud and account
 * fragments in one container, plus event-bus handlers for alarms, shares, token refresh, visitor
 * calls, language changes and device binding. On start it marks the account logged in, registers
 * on the bus and starts a chain of cloud-storage queries: loadCloudOrders, then
 * loadCloudStoragePlan when there are no orders, then checkTrialStatus, then checkEmailBinding.
 * Along the way the chain subscribes the push client to the storage topic that fits the user's
 * order state and unsubscribes the others, and it decides whether to prompt for an email. Red-dot
 * tab badges obey a seven-day cooldown stored per user under the ACCOUNT preferences.
 */
package net.jalvinex.wansviewplus.main.home;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.ashokvarma.bottomnavigation.ShapeBadgeItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.download.TaskDownloadManager;
import net.jalvinex.wansviewplus.common.event.AccountStatusEvent;
import net.jalvinex.wansviewplus.common.event.AlarmListEvent;
import net.jalvinex.wansviewplus.common.event.AlarmUnreadEvent;
import net.jalvinex.wansviewplus.common.event.CloudTabEvent;
import net.jalvinex.wansviewplus.common.event.VisitorCallEvent;
import net.jalvinex.wansviewplus.common.event.HomePositionEvent;
import net.jalvinex.wansviewplus.common.event.CurrentDeviceEvent;
import net.jalvinex.wansviewplus.common.event.DeviceBindSuccessEvent;
import net.jalvinex.wansviewplus.common.event.DeviceRefreshEvent;
import net.jalvinex.wansviewplus.common.event.TokenRefreshEvent;
import net.jalvinex.wansviewplus.common.event.LanguageChangeEvent;
import net.jalvinex.wansviewplus.common.event.ShareEvent;
import net.jalvinex.wansviewplus.util.AnalyticsTracker;
import net.jalvinex.wansviewplus.util.LocaleHelper;
import net.jalvinex.wansviewplus.util.ToastUtil;
import net.jalvinex.wansviewplus.util.PreferenceStore;
import net.jalvinex.wansviewplus.entity.ThirdAccountInfo;
import net.jalvinex.wansviewplus.main.account.ActiveSuccessActivity;
import net.jalvinex.wansviewplus.main.alert.AlertFragment;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.application.PermissionBaseActivity;
import net.jalvinex.wansviewplus.main.cloud.CloudBaseFragment;
import net.jalvinex.wansviewplus.main.cloud.CloudPlanBuyActivity;
import net.jalvinex.wansviewplus.main.device.DeviceFragment;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.BatteryPlayActivity;
import net.jalvinex.wansviewplus.main.mine.MineFragment;
import net.jalvinex.wansviewplus.main.mine.bind.BoundEmailActivity;
import net.jalvinex.wansviewplus.main.store.StoreFragment;
import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.wansviewplus.support.core.api.ApiConfig;
import net.jalvinex.wansviewplus.support.core.api.CloudApi;
import net.jalvinex.wansviewplus.support.core.api.CloudStorageApi;
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit;
import net.jalvinex.wansviewplus.support.core.bean.AlarmBean;
import net.jalvinex.wansviewplus.support.core.bean.CheckEmailBean;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStorageOrderBean;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStoragePlanBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary;
import net.jalvinex.wansviewplus.support.customview.dialog.CloudFreeDialog;
import net.jalvinex.wansviewplus.support.customview.dialog.MergeAccountDialog;
import net.jalvinex.wansviewplus.support.customview.dialog.ShareDialog;
import net.jalvinex.wansviewplus.support.service.VisitorCallService;
import net.jalvinex.wansviewplus.support.tools.Logger;
import net.jalvinex.wansviewplus.support.tools.account.UserSession;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends BaseTittleActivity implements BottomNavigationBar.OnTabSelectedListener {
    private BottomNavigationBar navigationBar;
    private FragmentManager fragmentManager;
    private DeviceFragment deviceFragment;
    private AlertFragment alertFragment;
    private CloudBaseFragment cloudFragment;
    private StoreFragment storeFragment;
    private MineFragment mineFragment;
    /**
     * Holds the tabs in bar order: device, alert, cloud (left out on cloud-hidden builds), mine.
     * Bar positions index straight into this list, so it must match the items added in initView.
     */
    private ArrayList<Fragment> fragments;
    private UserApiUnit userApiUnit;
    /**
     * Each badge is built in initView and starts hidden; updateCloudBadge, updateMineBadge and
     * onAlarmUnread show or hide them.
     */
    private ShapeBadgeItem cloudBadge, alertBadge, mineBadge;
    /**
     * Last share received with a non-empty id; onDestroy reposts it as sticky when loginInvalid is
     * set.
     */
    private ShareEvent shareEvent;
    /**
     * Time of the back press that showed the exit hint; a second press within 1800 ms of it sends
     * the task to the background.
     */
    private long lastBackPressTime;
    /**
     * Non-null while a VisitorCallService started here is running; it stops a second start and is
     * cleared when the call ends.
     */
    Intent visitorCallIntent;
    /**
     * The merge-account dialog last created by showBindEmailDialog or showEmailVerifyDialog; a
     * device bind success dismisses it if it is showing.
     */
    private MergeAccountDialog dialog;
    /**
     * Tab requested by the last onNewIntent, or -1 when the intent carried none.
     */
    private int position = -1;

    /**
     * Set only when auto sign-in fails with code 1008 or 1011 while a share is pending.
     */
    private boolean loginInvalid = false;

    /**
     * Index into fragments of the tab in front; -1 until showDeviceFragment has run.
     */
    private int currentPosition = -1;
    /**
     * True when the plan query reports no used trials; it is one of three conditions
     * checkEmailBinding needs before choosing its dialog path.
     */
    private boolean newUserTrial = false;
    /**
     * Set by checkTrialStatus: true when the order query with argument 3 returned no orders.
     */
    private boolean noCloudOrder = false;

    /**
     * Lets checkAlarms run on the first AlarmListEvent only; later events for this instance are
     * ignored.
     */
    private boolean needCheckAlarm = true;

    /**
     * Puts the tab in the "position" extra, which onNewIntent reads; -1 or an out-of-range value
     * selects nothing.
     */
    public static void start(Context context, int position) {
        Intent starter = new Intent(context, HomeActivity.class);
        starter.putExtra("position", position);
        context.startActivity(starter);
    }

    /**
     * Opens home on the tab a HomeTab type names ("device", "alert", "cloud", "mine"); another
     * name, or the cloud tab on a cloud-hidden build, keeps the tab shown.
     */
    public static void start(Context context, String tab) {
        // A -1 from tabPosition is passed on as the extra, and both onNewIntent and selectTab skip
        // it.
        start(context, tabPosition(tab));
    }

    public static void startWithTab(Context context, String tab) {
        start(context, tab);
    }

    /** The position of a tab in the bar, which on cloud-hidden builds has no cloud tab. */
    private static int tabPosition(String tab) {
        // fromType gives null for a name it doesn't know, which maps to -1 here.
        HomeTab homeTab = HomeTab.Companion.fromType(tab);
        if (homeTab == null) {
            return -1;
        }
        // Positions follow the bar built in initView. Example: on a cloud-hidden build the bar is
        // device, alert, mine, so "mine" maps to 2 and "cloud" to -1; on other builds "mine" maps
        // to 3.
        switch (homeTab) {
            case DEVICE:
                return 0;
            case ALERT:
                return 1;
            case CLOUD:
                return ApiConfig.isCloudHiddenBuild() ? -1 : 2;
            case MINE:
                return ApiConfig.isCloudHiddenBuild() ? 2 : 3;
            default:
                return -1;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }


    @Override
    protected boolean hasTittle() {
        return false;
    }

    @Override
    protected void initData() {
        // Stores the logged-in flag before any event or network work starts.
        PreferenceStore.getInstance(this, "ACCOUNT").put("ISLOGIN", true);

        // Registering delivers any pending sticky ShareEvent or TokenRefreshEvent to their
        // handlers right away.
        EventBus.getDefault().register(this);
        // Clears all push tags and keeps only the notices topic; the storage topics are set later
        // by the order and plan queries.
        ApiConfig.unsubscribeAllTags();
        ApiConfig.subscribeTopics(new String[]{ApiConfig.topicNotices});

        // Starts the async storage chain; each step calls the next from its own callback.
        loadCloudOrders();

        // Denying the permission finishes this activity, so home stays open only with it granted.
        requestStoragePermission();
    }

    @Override
    protected void initListener() {
        navigationBar.setTabSelectedListener(this);
    }

    @Override
    protected void initView() {
        // New fragment instances are made every time initView runs, including after recreate.
        deviceFragment = new DeviceFragment();
        alertFragment = new AlertFragment();
        cloudFragment = new CloudBaseFragment();
        storeFragment = new StoreFragment();
        mineFragment = new MineFragment();
        // buildFragmentList stores the references made just above, so it must run after them.
        fragments = buildFragmentList();
        fragmentManager = getSupportFragmentManager();

        navigationBar = findViewById(R.id.bottom_navigation_bar);
        navigationBar.setMode(1);
        navigationBar.setBackgroundStyle(1);

        // The selected position is read before clearAll so a tab picked earlier can be selected
        // again once the items are rebuilt.
        int index = navigationBar.getCurrentSelectedPosition();
        navigationBar.clearAll();

        // The three badges share one style: a 6 by 6 dp red_dot shape with a 5 dp edge margin that
        // stays visible when its tab is selected.
        ShapeBadgeItem badgeItem = new ShapeBadgeItem();
        badgeItem.setShape(0);
        badgeItem.setShapeColorResource(R.color.red_dot);
        badgeItem.setSizeInDp(this, 6, 6);
        badgeItem.setEdgeMarginInDp(this, 5);
        badgeItem.setHideOnSelect(false);
        cloudBadge = badgeItem;
        cloudBadge.hide();

        ShapeBadgeItem alertBadgeItem = new ShapeBadgeItem();
        alertBadgeItem.setShape(0);
        alertBadgeItem.setShapeColorResource(R.color.red_dot);
        alertBadgeItem.setSizeInDp(this, 6, 6);
        alertBadgeItem.setEdgeMarginInDp(this, 5);
        alertBadgeItem.setHideOnSelect(false);
        alertBadge = alertBadgeItem;
        alertBadge.hide();

        ShapeBadgeItem mineBadgeItem = new ShapeBadgeItem();
        mineBadgeItem.setShape(0);
        mineBadgeItem.setShapeColorResource(R.color.red_dot);
        mineBadgeItem.setSizeInDp(this, 6, 6);
        mineBadgeItem.setEdgeMarginInDp(this, 5);
        mineBadgeItem.setHideOnSelect(false);
        mineBadge = mineBadgeItem;
        mineBadge.hide();

        // A regular account with no email on the main build gets the account red dot, still
        // subject to the seven-day cooldown in updateMineBadge.
        if (UserSession.getInstance().isRegularUser() && !UserSession.getInstance().hasEmail() && ApiConfig.isMainBuild()) {
            updateMineBadge(true);
        }

        // Items are added in the same order as buildFragmentList so that a bar position and a
        // fragments index always name the same tab.
        navigationBar.addItem(new BottomNavigationItem(R.mipmap.ic_device_color, getString(R.string.home_devices))
                .setInactiveIconResource(R.mipmap.ic_device_mid))
                .addItem(new BottomNavigationItem(R.mipmap.ic_inbox_color, getString(R.string.alert_nav))
                        .setInactiveIconResource(R.mipmap.ic_inbox_mid)
                        .setBadgeItem(alertBadge));
        // The cloud item is left out under the same condition that buildFragmentList uses, which
        // keeps the two lists aligned.
        if (!ApiConfig.isCloudHiddenBuild()) {
            navigationBar.addItem(new BottomNavigationItem(R.mipmap.ic_cloud_color, getString(R.string.cloud_nav))
                    .setInactiveIconResource(R.mipmap.ic_cloud_mid)
                    .setBadgeItem(cloudBadge));
        }
        navigationBar.addItem(new BottomNavigationItem(R.mipmap.ic_me_color, getString(R.string.me_nav))
                .setInactiveIconResource(R.mipmap.ic_me_mid)
                .setBadgeItem(mineBadge))
                .setActiveColor(R.color.colorPrimary).setFirstSelectedPosition(0).initialise();
        // Restores a tab chosen before the rebuild; position 0 is already the first selected tab.
        if (index > 0) {
            navigationBar.selectTab(index, false);
        }
        // Puts the device fragment in the container and sets currentPosition to 0, so the next tab
        // switch hides it.
        showDeviceFragment();

        // Pauses every download task when home is built.
        TaskDownloadManager.getInstance().pauseAll();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAlarmList(AlarmListEvent event) {
        // checkAlarms asks the server once per activity instance; needCheckAlarm is cleared after
        // the first call.
        if (needCheckAlarm) {
            checkAlarms();

            needCheckAlarm = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAlarmUnread(AlarmUnreadEvent event) {
        // When the event reports no unread alarm, the badge is worked out again from the
        // per-device cache. Devices are filtered as in checkAlarms: an unsupported device mode,
        // deviceType 8, and a shared device that isn't valid are skipped.
        if (!event.hasUnread) {
            List<String> allSelectDeviceIds = new ArrayList<>();
            Collection<Camera> cameraCollection = MainApplication.getInstance().getDeviceCache().getAllDevices();
            for (Camera camera : cameraCollection) {
                if (!DeviceInfoDictionary.isSupport(camera.deviceMode) || camera.deviceType == 8) {
                    continue;
                }
                if (camera.isShare() && !camera.isVaild()) {
                    continue;
                }
                allSelectDeviceIds.add(camera.deviceId);
            }
            boolean hasUnread = false;
            // Stops at the first device with unread alarms, so hasUnread is true if any device has
            // one.
            for (String deviceid : allSelectDeviceIds) {
                hasUnread = MainApplication.getInstance().getAlarmCountCache().hasUnread(deviceid);
                if (hasUnread) {
                    break;
                }
            }
            if (hasUnread) {
                alertBadge.show();
            } else {
                alertBadge.hide();
            }
        } else {
            // An event that reports unread alarms shows the badge without checking the cache.
            alertBadge.show();
        }
    }

    @Override
    public void onBackPressed() {
        long nowTime = System.currentTimeMillis();
        // Example: a press at t=0 shows the hint; a press at t=1500 ms moves the task back; a
        // press at t=2000 ms shows the hint again and resets the window.
        if (nowTime - lastBackPressTime > 1800) {
            lastBackPressTime = nowTime;
            ToastUtil.showSnackbar(getContentView(), R.string.app_exit_twice);
        } else {
            // Moves the task back instead of finishing, so home and its state stay alive.
            moveTaskToBack(true);
        }
    }


    @Override
    protected void onDestroy() {
        // Unregisters before the repost so the sticky ShareEvent does not come back to this
        // instance but waits in the sticky cache for a later subscriber.
        EventBus.getDefault().unregister(this);
        if (loginInvalid) {
            EventBus.getDefault().postSticky(shareEvent);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceBindSuccess(DeviceBindSuccessEvent event) {
        // The dialog is dismissed before the null check, so any bind success event closes it.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        if (event == null) {
            return;
        }
        Camera camera = MainApplication.getInstance().getDeviceCache().get(((DeviceBindSuccessEvent) event).deviceId);
        if (camera == null) {
            return;
        }
        int deviceType = camera.deviceType;
        // Device types 8, 3 and 4 never get the free cloud plan dialog.
        if (deviceType == 8 || deviceType == 3 || deviceType == 4) {
            return;
        }

        // Reads the per-user flag that loadCloudStoragePlan sets; for user id 42 the key is
        // "IS_CLOUD_NEW_USER_42", and it defaults to false.
        boolean isNewUser = (boolean) PreferenceStore.getInstance(this, "ACCOUNT")
                .get(String.format("IS_CLOUD_NEW_USER_%1$s", UserSession.getInstance().getUserId()), false);
        if (isNewUser && !ApiConfig.isCloudHiddenBuild()) {
            showCloudPlanDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomePositionEvent(HomePositionEvent event) {
        if (event == null) {
            return;
        }
        // Out-of-range positions are ignored by selectTab, but the CloudTabEvent is posted either
        // way.
        selectTab(event.position);

        CloudTabEvent cloudTabEvent = new CloudTabEvent(event.subPosition);
        // Posted sticky so that a subscriber registering later, for example a cloud fragment not
        // yet added, still receives the sub-position.
        EventBus.getDefault().postSticky(cloudTabEvent);
    }

    /**
     * No threadMode is given, so the handler runs on the thread that posted the event.
     */
    @Subscribe
    public void onIsShowPoint(AccountStatusEvent event) {
        if (event == null) {
            return;
        }
        // Type 0 drives the cloud badge and type 1 the account badge; other types do nothing.
        if (event.getType() == 0) {
            updateCloudBadge(event.isShow);
        } else if (event.getType() == 1) {
            updateMineBadge(event.isShow);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLanguageChange(LanguageChangeEvent event) {
        // Recreating runs initView again, so the fragments and bar labels are rebuilt in the new
        // language.
        recreate();
    }

    @Override
    protected void onMyCreate(@Nullable Bundle savedInstanceState) {
        // Binds the main service and registers the camera channel helper before the base class
        // creation runs.
        application.bindMainService();
        application.getCameraChannelHelper().register();

        super.onMyCreate(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Kept in the position field; -1 when the intent has no extra.
        position = intent.getIntExtra("position", -1);
        boolean reStart = intent.getBooleanExtra("Restart", false);
        // The Restart flag wins over any position: the app restarts and this activity finishes
        // without selecting a tab.
        if (reStart) {
            restartApp();
            finish();
        } else if (position != -1) {
            selectTab(position);
        }

    }

    @Override
    protected void onRestart() {
        // Syncs the language before the base restart so that returning screens use the current
        // locale.
        LocaleHelper.syncLanguage(this);
        super.onRestart();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onShare(ShareEvent event) {
        // Only a share with a non-empty id opens the prompt and is kept for onDestroy.
        if (!TextUtils.isEmpty(event.shareId)) {
            shareEvent = event;
            showSharePrompt(event.shareId, event.shareUser);
        }
        // Removing the sticky copy stops the same share prompt from opening again on the next
        // registration, such as after a language recreate.
        ShareEvent shareEvent = EventBus.getDefault().getStickyEvent(ShareEvent.class);
        if (shareEvent != null) {
            // remove the event from the sticky cache
            EventBus.getDefault().removeStickyEvent(shareEvent);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onTokenRefresh(TokenRefreshEvent event) {
        // An empty token triggers an auto sign-in; a non-empty one is passed to the application to
        // refresh the session.
        if (TextUtils.isEmpty(event.token)) {
            if (userApiUnit == null) {
                userApiUnit = new UserApiUnit(this);
            }
            userApiUnit.autoSign(new ApiCallback() {
                @Override
                public void onSuccess(Object result) {

                }

                @Override
                public void onFail(int i, String errMsg) {
                    // The codes are parsed from strings and compared as ints; for 1008 or 1011, a
                    // pending share marks the login invalid so onDestroy can repost it.
                    if (i == Integer.valueOf("1008") ||
                            i == Integer.valueOf("1011")) {
                        if (null != shareEvent) {
                            loginInvalid = true;
                        }
                    }
                }
            });
        } else {
            MainApplication.getInstance().refreshToken(true, event.token);
        }

        // Removed so the token refresh event is handled once and not replayed on the next register.
        TokenRefreshEvent tokenRefreshEvent = EventBus.getDefault().getStickyEvent(TokenRefreshEvent.class);
        if (tokenRefreshEvent != null) {
            EventBus.getDefault().removeStickyEvent(tokenRefreshEvent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVisitorCallEndEvent(CurrentDeviceEvent event) {
        Logger.debugArgs("onVisitorCallEndEvent()", new Object[0]);
        String did = event.deviceId;
        // Only a service started by onVisitorCallEvent is stopped; with none running the event
        // does nothing.
        if (visitorCallIntent != null) {
            stopService(visitorCallIntent);
            visitorCallIntent = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVisitorCallEvent(VisitorCallEvent event) {
        Logger.debugArgs("onEvVisitorCall()", new Object[0]);
        String uid = event.deviceId;
        // Calls for a device not in the cache are dropped.
        Camera camera = MainApplication.getInstance().getDeviceCache().get(uid);
        if (camera == null) {
            return;
        }

        // The check compares simple class names across every tracked activity, so a
        // BatteryPlayActivity anywhere in the list stops the call here.
        List<Activity> activityList = MainApplication.getInstance().getActivities();
        for (Activity activity : activityList) {
            if (TextUtils.equals(activity.getClass().getSimpleName(), BatteryPlayActivity.class.getSimpleName())) { // BatteryPlayActivity front
                return;
            }
        }

        // The refresh is posted before the offline return, so an offline camera still gets a
        // refresh request but no call screen.
        if (!camera.isOnline()) {
            DeviceRefreshEvent deviceRefreshEvent = new DeviceRefreshEvent(uid);
            EventBus.getDefault().post(deviceRefreshEvent);
        }

        if (camera.isOffline()) {
            return;
        }

        if (TextUtils.isEmpty(uid)) {
            return;
        }

        // From Android 10 an app in the background starts a foreground service instead of an
        // activity; the null check keeps it to one service until the call ends.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !MainApplication.getInstance().isAppForeground()) {
            if (visitorCallIntent == null) {
                visitorCallIntent = new Intent(this, VisitorCallService.class);
                visitorCallIntent.putExtra("did", uid);
                startForegroundService(visitorCallIntent);
            }
        } else {
            // In the foreground, or below Android 10, the play screen opens directly in call mode.
            BatteryPlayActivity.startWithCall(this, uid, 0, true);
        }
    }

    private void reportBottomTab(int index) {
        // Positions 0 and 1 are fixed, while later tabs are matched by fragment identity because
        // the account tab moves with cloud-hidden builds. Example: on a cloud-hidden build index 2
        // is mineFragment and counts as a mine click.
        if (index == 0) {
            AnalyticsTracker.getInstance(this).logClickCount(AnalyticsTracker.deviceClickNum, 1);
        } else if (index == 1) {
            AnalyticsTracker.getInstance(this).logClickCount(AnalyticsTracker.alertClickNum, 1);
        } else if (fragments.get(index) == cloudFragment) {
            AnalyticsTracker.getInstance(this).logClickCount(AnalyticsTracker.cloudClickNum, 1);
        } else if (fragments.get(index) == mineFragment) {
            AnalyticsTracker.getInstance(this).logClickCount(AnalyticsTracker.mineClickNum, 1);
        }
    }

    private void loadCloudOrders() {
        // Asks for orders in statuses 1, 2 and 3 with 1 as the third argument; checkTrialStatus
        // makes the same request with 3 and feeds the battery topic set.
        List<Integer> orderStatusList = new ArrayList<>();
        orderStatusList.add(1);
        orderStatusList.add(2);
        orderStatusList.add(3);
        new CloudStorageApi(this).getCloudStorageOrders(null, orderStatusList, 1, new ApiCallback<CloudStorageOrderBean>() {
            @Override
            public void onSuccess(CloudStorageOrderBean cloudStorageOrderBean) {
                // With no orders, the plan query decides about trials and calls checkTrialStatus
                // itself, so this path returns early.
                if (cloudStorageOrderBean == null || cloudStorageOrderBean.orders == null || cloudStorageOrderBean.orders.size() == 0) {
                    loadCloudStoragePlan();
                    return;
                }
                newUserTrial = false;
                // Sets the non-battery storage topics from the orders; checkTrialStatus then
                // handles the battery set.
                applyOrderStatus(cloudStorageOrderBean, false);
                checkTrialStatus();
            }

            @Override
            public void onFail(int i, String s) {
                // On failure all six non-battery storage topics are dropped, but the chain still
                // goes on to checkTrialStatus.
                ApiConfig.unsubscribeTopics(
                        ApiConfig.topicStorNoSale,
                        ApiConfig.topicStorExpiredPay,
                        ApiConfig.topicStorExpiredTrial,
                        ApiConfig.topicStorInUsePay,
                        ApiConfig.topicStorInUseTrial,
                        ApiConfig.topicStorCancel);
                checkTrialStatus();
            }
        });
    }

    private void requestStoragePermission() {
        checkPermissions(new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        }, new PermissionBaseActivity.PermissionCallback() {
            @Override
            public void onDenied(boolean forever) {
                // A permanent denial opens the app settings page first; either way the activity
                // then finishes.
                if (forever) {
                    toAppDetailSetting();
                }
                finish();
            }

            @Override
            public void onGranted() {

            }
        });
    }

    private void checkAlarms() {
        // A set removes duplicate URLs, so devices that share an alarm URL are queried once.
        Set<String> emcs = new HashSet<>();

        Collection<Camera> cameraCollection = MainApplication.getInstance().getDeviceCache().getAllDevices();
        for (Camera camera : cameraCollection) {
            if (!DeviceInfoDictionary.isSupport(camera.deviceMode) || camera.deviceType == 8) {
                continue;
            }
            if (camera.isShare() && !camera.isVaild()) {
                continue;
            }

            // Devices without an alarm URL are skipped; if none has one, the request goes out with
            // an empty set.
            String dns = camera.getDevEmcUrl();
            if (TextUtils.isEmpty(dns)) {
                continue;
            }
            emcs.add(dns);
        }

        CloudApi cloudApi = new CloudApi(this);
        cloudApi.getAlarms(emcs, new ApiCallback<List<AlarmBean>>() {
            @Override
            public void onSuccess(List<AlarmBean> list) {
                // Any alarm returned posts an AlarmUnreadEvent built with its no-argument
                // constructor; an empty list or a failure leaves the badge alone.
                if (list != null && list.size() > 0) {
                    // find unread alarms from cloud
                    EventBus.getDefault().post(new AlarmUnreadEvent());
                }
            }

            @Override
            public void onFail(int i, String s) {

            }
        });
    }

    private void loadCloudStoragePlan() {
        new CloudStorageApi(this).getCloudStoragePlanByDevType(1, new ApiCallback<CloudStoragePlanBean>() {
            @Override
            public void onSuccess(CloudStoragePlanBean bean) {
                // Zero used trials marks a new user: it stores the per-user flag read by
                // onDeviceBindSuccess, moves to the no-sale topic and drops the in-use and expired
                // ones, then shows the cloud dot.
                if (bean.usedTrials == 0 ) {
                    newUserTrial = true;
                    PreferenceStore.getInstance(HomeActivity.this, "ACCOUNT")
                            .put(String.format("IS_CLOUD_NEW_USER_%1$s", UserSession.getInstance().getUserId()), true);

                    ApiConfig.subscribeTopics(new String[]{ApiConfig.topicStorNoSale});
                    ApiConfig.unsubscribeTopics(
                            ApiConfig.topicStorExpiredPay,
                            ApiConfig.topicStorExpiredTrial,
                            ApiConfig.topicStorInUsePay,
                            ApiConfig.topicStorInUseTrial);
                    updateCloudBadge(true);
                } else {
                    // Hiding also starts a new seven-day cooldown once the previous one has run
                    // out.
                    newUserTrial = false;
                    updateCloudBadge(false);
                }

                // Success and failure both go on to checkTrialStatus.
                checkTrialStatus();
            }

            @Override
            public void onFail(int code, String msg) {
                checkTrialStatus();
            }
        });
    }

    public void selectTab(int position) {
        // The bound is fixed at 5 whatever the number of tabs; onTabSelected drops any position
        // past the fragment list. Passing true makes the bar call onTabSelected.
        if (position >= 0 && position < 5) {
            navigationBar.selectTab(position, true);
        }
    }

    private void updateCloudBadge(boolean isShow) {
        // The stored time defaults to 0, so the first call always finds the cooldown over.
        long onClickTime = (long) PreferenceStore.getInstance(this, "ACCOUNT")
                .get(String.format("ON_CLICK_BUY_CLOUD_TIME_%1$s", UserSession.getInstance().getUserId()), 0L);
        long nowTime = System.currentTimeMillis();

        if (isShow) {
            // 604800000 ms is 7 days (7 × 24 × 3600 × 1000). Example: stamped at day 0, a show on
            // day 5 keeps the dot hidden and a show on day 8 displays it.
            if (nowTime - onClickTime > 604800000L) {
                cloudBadge.show(); // UNREAD
            }
        } else {
            // A hide stamps the time only once the window is over, so the cooldown runs from the
            // first hide after it ends, not from each hide.
            if (nowTime - onClickTime > 604800000L) {
                PreferenceStore.getInstance(this, "ACCOUNT")
                        .put(String.format("ON_CLICK_BUY_CLOUD_TIME_%1$s", UserSession.getInstance().getUserId()), System.currentTimeMillis());
            }
            cloudBadge.hide(); // HIDDEN
        }
    }

    private ArrayList<Fragment> buildFragmentList() {
        // Order must match the bar items in initView, including the condition that leaves the
        // cloud tab out.
        final ArrayList<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(deviceFragment);
        fragmentList.add(alertFragment);
        if (!ApiConfig.isCloudHiddenBuild()) {
            fragmentList.add(cloudFragment);
        }
        fragmentList.add(mineFragment);
        return fragmentList;
    }

    private void showDeviceFragment() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Uses replace with tag "devices" and sets the position, so the device fragment is already
        // added when its tab is selected later.
        transaction.replace(R.id.content, deviceFragment, "devices");
        transaction.commitAllowingStateLoss();
        currentPosition = 0;
    }

    private void showCloudPlanDialog() {
        final CloudFreeDialog cloudFreeDialog = new CloudFreeDialog(this);
        // Confirming the free-plan dialog opens the plan purchase screen.
        cloudFreeDialog.setListener(() -> {
            Intent intent = new Intent(this, CloudPlanBuyActivity.class);
            startActivity(intent);
        });
        cloudFreeDialog.show();
    }

    @Override
    public void onTabSelected(int position) {
        // Drops a selection before the list exists, or one past the last tab.
        if (fragments == null || position >= fragments.size()) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment newFragment = fragments.get(position);
        // An already added fragment is only shown, which keeps its views and state; otherwise it
        // is added with a fixed tag, the class simple name serving as fallback.
        if (newFragment.isAdded()) {
            transaction.show(newFragment);
        } else {
            String tag = newFragment.getClass().getSimpleName();
            if (newFragment == alertFragment) {
                tag = "alert";
            } else if (newFragment == cloudFragment) {
                tag = "cloud";
            } else if (newFragment == mineFragment) {
                tag = "me";
            } else if (newFragment == storeFragment) {
                tag = "store";
            }
            transaction.add(R.id.content, newFragment, tag);
        }

        // currentPosition is -1 until showDeviceFragment puts the device tab in front, so a
        // selection before that has nothing to hide. Reselecting the current tab must not hide
        // the fragment just shown.
        if (currentPosition != -1 && currentPosition != position) {
            Fragment currentFragment = fragments.get(currentPosition);
            transaction.hide(currentFragment);
        }

        currentPosition = position;
        // Allows commit after state has been saved, since selection can come from events
        // (onNewIntent, HomePositionEvent) at any point of the lifecycle.
        transaction.commitAllowingStateLoss();
        // Every selection that gets this far is counted in analytics, whether it comes from a tap
        // or from selectTab.
        reportBottomTab(position);
    }

    @Override
    public void onTabUnselected(int position) {
    }

    @Override
    public void onTabReselected(int position) {
    }

    /**
     * Sets one group of storage topics from the orders: false for the non-battery set, which tells
     * paid from trial, and true for the battery set. Priority is in-use, then cancelled, then
     * expired. Example: one expired paid order and one cancelled order subscribe the cancel topic.
     */
    private void applyOrderStatus(CloudStorageOrderBean cloudStorageOrderBean, boolean executeTopic) {
        if (!executeTopic) {
            boolean hasInUsePay = false;
            boolean hasCancel = false;
            boolean allInUsePay = false;
            boolean allInUseTrial = false;
            boolean hasExpire = false;
            boolean hasExpireTrial = false;
            boolean allExpire = false;

            int status;
            for (CloudStorageOrderBean.CloudStorageOrder order : cloudStorageOrderBean.orders) {
                // Maps the server status strings to 0, 1 and 2; any other string becomes -1 and
                // does not count.
                switch (order.status) {
                    case "1": // 正常
                        status = 0;
                        break;
                    case "2": // 已取消
                        status = 1;
                        break;
                    case "3": // 已过期
                        status = 2;
                        break;
                    default:
                        status = -1;
                        break;
                }
                switch (status) {
                    case 0: // 正常
                        hasInUsePay = true;
                        // 正常非试用
                        if (order.trialPeriod.equals("0")) {
                            allInUsePay = true;
                        }
                        // 有试用的订单
                        if (order.trialPeriod.equals("1")) {
                            allInUseTrial = true;
                        }
                        break;

                    case 1: // 已取消
                        hasCancel = true;
                        break;

                    case 2: // 已过期
                        hasExpire = true;
                        // 付费服务过期
                        if (order.trialPeriod.equals("0")) {
                            allExpire = true;
                        }
                        // 试用过期
                        if (order.trialPeriod.equals("1")) {
                            hasExpireTrial = true;
                        }
                        break;

                    default:
                        break;
                }
            }

            // Subscribe to the topic of the first matching order state and unsubscribe the others
            if (hasInUsePay) {
                // Among in-use orders a paid one beats a trial one. If no in-use order has
                // trialPeriod "0" or "1", no topic changes.
                if (allInUsePay) {
                    ApiConfig.subscribeTopics(new String[]{ApiConfig.topicStorInUsePay});
                    ApiConfig.unsubscribeTopics(
                            ApiConfig.topicStorExpiredPay,
                            ApiConfig.topicStorExpiredTrial,
                            ApiConfig.topicStorNoSale,
                            ApiConfig.topicStorInUseTrial,
                            ApiConfig.topicStorCancel);
                } else if (allInUseTrial) {
                    ApiConfig.subscribeTopics(new String[]{ApiConfig.topicStorInUseTrial});
                    ApiConfig.unsubscribeTopics(
                            ApiConfig.topicStorExpiredPay,
                            ApiConfig.topicStorExpiredTrial,
                            ApiConfig.topicStorNoSale,
                            ApiConfig.topicStorInUsePay,
                            ApiConfig.topicStorCancel);
                }
            } else if (hasCancel) {
                ApiConfig.subscribeTopics(new String[]{ApiConfig.topicStorCancel});
                ApiConfig.unsubscribeTopics(
                        ApiConfig.topicStorExpiredPay,
                        ApiConfig.topicStorExpiredTrial,
                        ApiConfig.topicStorNoSale,
                        ApiConfig.topicStorInUsePay,
                        ApiConfig.topicStorInUseTrial);
            } else if (hasExpire) {
                // Among expired orders, an expired paid order beats an expired trial. The no-sale
                // topic is only ever unsubscribed in this method.
                if (allExpire) {
                    ApiConfig.subscribeTopics(new String[]{ApiConfig.topicStorExpiredPay});
                    ApiConfig.unsubscribeTopics(
                            ApiConfig.topicStorInUsePay,
                            ApiConfig.topicStorExpiredTrial,
                            ApiConfig.topicStorNoSale,
                            ApiConfig.topicStorInUseTrial,
                            ApiConfig.topicStorCancel);
                } else if (hasExpireTrial) {
                    ApiConfig.subscribeTopics(new String[]{ApiConfig.topicStorExpiredTrial});
                    ApiConfig.unsubscribeTopics(
                            ApiConfig.topicStorInUsePay,
                            ApiConfig.topicStorExpiredPay,
                            ApiConfig.topicStorNoSale,
                            ApiConfig.topicStorInUseTrial,
                            ApiConfig.topicStorCancel);
                }
            }
        } else {
            // The battery branch keeps only the three status flags, with no paid or trial split.
            boolean hasInUse = false;
            boolean hasCancel = false;
            boolean hasExpire = false;

            int status;
            for (CloudStorageOrderBean.CloudStorageOrder order : cloudStorageOrderBean.orders) {
                switch (order.status) {
                    case "1": // 正常
                        status = 0;
                        break;
                    case "2": // 已取消
                        status = 1;
                        break;
                    case "3": // 已过期
                        status = 2;
                        break;
                    default:
                        status = -1;
                        break;
                }
                switch (status) {
                    case 0:
                        hasInUse = true;
                        break;

                    case 1:
                        hasCancel = true;
                        break;

                    case 2:
                        hasExpire = true;
                        break;
                    default:
                        break;
                }
            }

            // Same priority as the other branch: in-use, then cancelled, then expired, each
            // subscribing one battery topic and dropping the other three.
            if (hasInUse) {
                ApiConfig.subscribeTopics(new String[]{ApiConfig.topicStorInUseBattery});
                ApiConfig.unsubscribeTopics(
                        ApiConfig.topicStorNoSaleBattery,
                        ApiConfig.topicStorExpiredBattery,
                        ApiConfig.topicStorCancelBattery);
            } else if (hasCancel) {
                ApiConfig.subscribeTopics(new String[]{ApiConfig.topicStorCancelBattery});
                ApiConfig.unsubscribeTopics(
                        ApiConfig.topicStorNoSaleBattery,
                        ApiConfig.topicStorExpiredBattery,
                        ApiConfig.topicStorInUseBattery);
            } else if (hasExpire) {
                ApiConfig.subscribeTopics(new String[]{ApiConfig.topicStorExpiredBattery});
                ApiConfig.unsubscribeTopics(
                        ApiConfig.topicStorNoSaleBattery,
                        ApiConfig.topicStorInUseBattery,
                        ApiConfig.topicStorCancelBattery);
            }
        }
    }

    private void checkTrialStatus() {
        List<Integer> orderStatusList = new ArrayList<>();
        orderStatusList.add(1);
        orderStatusList.add(2);
        orderStatusList.add(3);
        // Same statuses as loadCloudOrders but 3 as the third argument; its result drives the
        // battery topics and noCloudOrder.
        new CloudStorageApi(this).getCloudStorageOrders(null, orderStatusList, 3, new ApiCallback<CloudStorageOrderBean>() {
            @Override
            public void onSuccess(CloudStorageOrderBean cloudStorageOrderBean) {
                if (cloudStorageOrderBean == null ||
                        cloudStorageOrderBean.orders == null ||
                        cloudStorageOrderBean.orders.size() == 0) {
                    // No orders sets noCloudOrder, which checkEmailBinding needs before it picks
                    // its dialog path.
                    noCloudOrder = true;
                    ApiConfig.subscribeTopics(new String[]{ApiConfig.topicStorNoSaleBattery});
                    ApiConfig.unsubscribeTopics(
                            ApiConfig.topicStorInUseBattery,
                            ApiConfig.topicStorExpiredBattery);
                } else {
                    noCloudOrder = false;
                    applyOrderStatus(cloudStorageOrderBean, true);
                }

                // The email check runs only on builds that show the cloud tab, and only after a
                // successful query.
                if (!ApiConfig.isCloudHiddenBuild()) {
                    checkEmailBinding();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // On failure all four battery topics are dropped and the chain stops there, so no
                // email check runs.
                ApiConfig.unsubscribeTopics(
                        ApiConfig.topicStorNoSaleBattery,
                        ApiConfig.topicStorInUseBattery,
                        ApiConfig.topicStorCancelBattery,
                        ApiConfig.topicStorExpiredBattery);
            }
        });
    }

    private void checkEmailBinding() {
        boolean showDialog = false;

        // Works only when the account has no email and it isn't verified; otherwise the account
        // dot goes through its hide path.
        if (!UserSession.getInstance().hasEmail() && !UserSession.getInstance().isEmailVerified()) {
            // showDialog needs all three: zero devices, a new trial user and no cloud order.
            // Example: a user with two cameras leaves it false and goes to the bind prompt in the
            // else branch.
            if (MainApplication.getInstance().getDeviceCount() == 0 && newUserTrial && noCloudOrder) { // cameras == 0
                showDialog = true;
            }

            if (showDialog) {
                if (UserSession.getInstance().isRegularUser()) {
                    showBindEmailDialog();
                } else if (UserSession.getInstance().isThirdLogin()) {
                    // Uses the email of the first linked third-party account from the most recent
                    // account.
                    String account = ((ThirdAccountInfo) UserSession.getInstance().getRecentAccount().getThirdAccounts().get(0)).getEmail();
                    new UserApiUnit(this).checkEmail(account, new ApiCallback<CheckEmailBean>() {
                        @Override
                        public void onSuccess(CheckEmailBean checkEmailBean) {
                            // 1 means the email already has an account and opens the verify
                            // dialog; 0 opens the bind prompt and shows the account dot; other
                            // values do nothing.
                            int isAccount = checkEmailBean.emailAccount.isAccount;
                            if (isAccount == 1) { //Existing account
                                showEmailVerifyDialog();
                            } else if (isAccount == 0) {
                                showBindEmailDialog();
                                updateMineBadge(true);
                            }
                        }

                        @Override
                        public void onFail(int code, String msg) {
                        }
                    });
                }
            } else {
                // Both the bind prompt and the dot still pass their own seven-day checks.
                showBindEmailDialog();
                updateMineBadge(true);
            }
        } else {
            updateMineBadge(false);
        }
    }

    private boolean isEmailPromptDue() {
        // Uses its own per-user key, separate from the badge keys; a default of 0 makes the first
        // prompt due.
        long onClickTime = (long) PreferenceStore.getInstance(this, "ACCOUNT")
                .get(String.format("ON_CLICK_COMPLETE_EMAIL_TIME_%1$s", UserSession.getInstance().getUserId()), 0L);
        long nowTime = System.currentTimeMillis();
        // Due when more than 7 days (604800000 ms) have passed since the last prompt was shown.
        if (nowTime - onClickTime > 604800000L) {
            return true;
        }
        return false;
    }

    private void activateEmail() {
        // The "wait" progress dialog is dismissed in both callbacks before anything else happens.
        progressDialogManager.show("wait", this);
        String email = UserSession.getInstance().getEmail();
        // Binds the session email with an empty second argument; on success the result screen gets
        // the email and the "from_bind" source.
        new UserApiUnit(this).bindEmail(email, "", new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object object) {
                progressDialogManager.dismiss("wait", -1);

                Intent intent = new Intent(HomeActivity.this, ActiveSuccessActivity.class);
                intent.putExtra("email", email);
                intent.putExtra("from", "from_bind");
                HomeActivity.this.startActivity(intent);
            }

            @Override
            public void onFail(int code, String errMsg) {
                progressDialogManager.dismiss("wait", -1);
                ToastUtil.showShortToast(errMsg);
            }
        });
    }

    private void showBindEmailDialog() {
        // The time is recorded only when the dialog is actually shown, so a skipped call does not
        // restart the cooldown.
        if (!isEmailPromptDue()) {
            return;
        }

        // 有邮箱，不提示
        if (!UserSession.getInstance().hasEmail()) {
            // Uses the top activity so the dialog shows over whatever screen is in front, falling
            // back to home when there is none.
            dialog = new MergeAccountDialog(
                    MainApplication.getInstance().getTopActivity() == null ? HomeActivity.this : MainApplication.getInstance().getTopActivity(), "");
            dialog.setListener(new MergeAccountDialog.MergeAccountListener() {
                @Override
                public void onComplete() {
                    // Confirming opens the email binding screen with false as its flag.
                    BoundEmailActivity.Companion.launch(HomeActivity.this, false);
                }

                @Override
                public void onCancel() {

                }
            });
            dialog.show();

            recordEmailPromptTime();
        }
    }

    private void showSharePrompt(String id, String shareUser) {
        // Confirming shows the "LOADING" progress and accepts the share with a result callback
        // bound to this activity.
        final ShareDialog dialog = new ShareDialog(this, shareUser);
        dialog.setListener(() -> {
            progressDialogManager.show("LOADING", this);
            new UserApiUnit(this).acceptShare(id, new ShareResultCallback(HomeActivity.this));
        });
        dialog.show();
    }

    /**
     * Unlike showBindEmailDialog this has no cooldown; it passes the session email to the dialog,
     * and confirming runs activateEmail.
     */
    private void showEmailVerifyDialog() {
        if (!UserSession.getInstance().hasEmail()) {
            dialog = new MergeAccountDialog(
                    MainApplication.getInstance().getTopActivity() == null ? HomeActivity.this : MainApplication.getInstance().getTopActivity(), UserSession.getInstance().getEmail());
            dialog.setListener(new MergeAccountDialog.MergeAccountListener() {
                @Override
                public void onComplete() {
                    activateEmail();
                }

                @Override
                public void onCancel() {
                }
            });
            dialog.show();
        }
    }

    private void recordEmailPromptTime() {
        // Starts a new seven-day window for isEmailPromptDue.
        PreferenceStore.getInstance(this, "ACCOUNT")
                .put(String.format("ON_CLICK_COMPLETE_EMAIL_TIME_%1$s", UserSession.getInstance().getUserId()),
                        System.currentTimeMillis());
    }

    @Override
    public boolean enableSwipeBack() {
        // Swipe-back is turned off so home can't be dismissed by a swipe.
        return false;
    }

    private void updateMineBadge(boolean isShow) {
        // A verified email always hides the account dot, whatever isShow says and whatever time is
        // stored.
        if (UserSession.getInstance().isEmailVerified()) {
            mineBadge.hide();
            return;
        }
        long onClickTime = (long) PreferenceStore.getInstance(this, "ACCOUNT")
                .get(String.format("ON_CLICK_BIND_EMAIL_TIME_%1$s", UserSession.getInstance().getUserId()), 0L);
        long nowTime = System.currentTimeMillis();

        // Unlike the cloud badge, a show request inside the cooldown actively hides the dot.
        // Example: a hide stamped on day 0 keeps it hidden for a show on day 3, and a show on day
        // 8 displays it.
        if (isShow) {
            if (nowTime - onClickTime > 604800000L) {
                mineBadge.show(); // UNREAD
            } else {
                mineBadge.hide(); // HIDDEN
            }
        } else {
            // Like the cloud badge, a hide stamps the time only after the previous window ends,
            // under its own ON_CLICK_BIND_EMAIL_TIME key.
            if (nowTime - onClickTime > 604800000L) {
                PreferenceStore.getInstance(this, "ACCOUNT")
                        .put(String.format("ON_CLICK_BIND_EMAIL_TIME_%1$s", UserSession.getInstance().getUserId()), System.currentTimeMillis());
            }
            mineBadge.hide(); // HIDDEN
        }
    }
}
