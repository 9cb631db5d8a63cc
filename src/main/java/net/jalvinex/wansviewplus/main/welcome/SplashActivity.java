/*
 * Decides where the app goes at launch, behind a splash screen. If a live home screen is already
 * open, onCreate sends a push or share intent straight to its target and skips the splash
 * entirely. Otherwise it plays the splash animation and runs the startup fetch from a background
 * HandlerThread. The fetch result leads through an optional update dialog, an optional privacy
 * dialog and a storage-permission request to handleAdvertisement, which posts one navigation code
 * to navHandler. navHandler holds that code, re-posting every 100 ms, until readyToNavigate turns
 * true when the animation ends or when configuration skips it.
 */
package net.jalvinex.wansviewplus.main.welcome;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.PropertyValuesHolder;

import java.io.File;
import java.util.List;
import java.util.Map;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.common.event.ShareEvent;
import net.jalvinex.wansviewplus.util.AppInfoUtil;
import net.jalvinex.wansviewplus.util.ImageLoader;
import net.jalvinex.wansviewplus.util.LocaleHelper;
import net.jalvinex.wansviewplus.util.ToastUtil;
import net.jalvinex.wansviewplus.util.PreferenceStore;
import net.jalvinex.wansviewplus.main.account.SigninActivity;
import net.jalvinex.wansviewplus.main.account.SigninGestureActivity;
import net.jalvinex.wansviewplus.main.account.SigninTwiceActivity;
import net.jalvinex.wansviewplus.main.alert.AlertDetailActivity;
import net.jalvinex.wansviewplus.main.application.AliPermissionBaseActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.cloud.AboutCloudActivity;
import net.jalvinex.wansviewplus.main.cloud.CloudPlanBuyActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.DeviceSettingInfoActivity;
import net.jalvinex.wansviewplus.main.home.HomeActivity;
import net.jalvinex.wansviewplus.main.mine.SystemMsgActivity;
import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.wansviewplus.support.core.api.ApiConfig;
import net.jalvinex.wansviewplus.support.core.api.CloudApi;
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit;
import net.jalvinex.wansviewplus.support.core.bean.SystemMsgBean;
import net.jalvinex.network2.model.bean.advertise.AdvertiseUrl;
import net.jalvinex.network2.model.bean.advertise.AdvertisementBean;
import net.jalvinex.network2.model.bean.start.AppConfigBean;
import net.jalvinex.network2.model.bean.start.AppStartUpBean;
import net.jalvinex.network2.model.bean.start.AppVersionBean;
import net.jalvinex.wansviewplus.support.customview.dialog.DownloadDialog;
import net.jalvinex.wansviewplus.support.customview.dialog.PrivacyDialog;
import net.jalvinex.wansviewplus.support.tools.Logger;
import net.jalvinex.wansviewplus.support.tools.account.UserSession;

import org.greenrobot.eventbus.EventBus;

public class SplashActivity extends AliPermissionBaseActivity {

    /**
     * Gate for navHandler. It becomes true when the splash animation ends, or at once in onCreate
     * when ApiConfig skips the animation.
     */
    private boolean readyToNavigate = false;
    private ImageView bgView;

    /**
     * Runs on the main looper. Code 10 opens the advertisement screen, 11 opens the guide, and 12
     * runs the sign-in routing.
     */
    private Handler navHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (readyToNavigate) {
                switch (msg.what) {
                    case 10:
                        AdvertisementBean advertisement = (AdvertisementBean) msg.obj;
                        AdvActivity.launch(SplashActivity.this, advertisement);
                        finish();
                        break;
                    case 11:
                        startActivity(new Intent(SplashActivity.this, GuideActivity.class));
                        finish();
                        break;
                    case 12:
                        routeAfterSplash();
                        break;
                }
            } else {
                // Not ready yet: re-post the same message until the splash animation has ended
                Message advMsg = new Message();
                // A copy is needed because the Looper recycles the delivered Message after
                // handleMessage returns, and sending a message that is still in use throws.
                // Example: a code 12 posted 300 ms after start waits for the animation to end at
                // about 3000 ms (500 ms delay plus 2500 ms), so it is re-posted about 27 times.
                advMsg.what = msg.what;
                advMsg.obj = msg.obj;
                // Clears anything else pending, so only the latest navigation code stays queued.
                removeCallbacksAndMessages(null);
                sendMessageDelayed(advMsg, 100);
            }
        }
    };
    private UserApiUnit userApi;
    /**
     * Background looper that runs checkUpdate; onDestroy quits it.
     */
    private HandlerThread updateThread;
    private Handler updateHandler;
    /**
     * Advertisement list from the startup response, read by the storage-permission callbacks.
     */
    private List<AdvertisementBean> advertisements;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MainApplication.getInstance().initServices();
        super.onCreate(savedInstanceState);
        userApi = new UserApiUnit(this);
        // The activity list comes from the application. HomeActivity is matched by simple class
        // name, so any class with that simple name counts.
        List<Activity> activityStack = MainApplication.getInstance().getActivities();
        for (Activity activity : activityStack) {
            if (TextUtils.equals(activity.getClass().getSimpleName(), HomeActivity.class.getSimpleName())) {
                // A finishing or destroyed home screen ends the search, and the normal splash
                // runs.
                if (activity.isDestroyed() || activity.isFinishing()) {
                    break;
                } else {
                    if (getIntent() == null) {
                        startActivity(new Intent(SplashActivity.this, HomeActivity.class));
                        finish();
                    } else {
                        Logger.debug("SplashActivity", "dealGCM");
                        handlePushIntent(getIntent());
                    }
                    // Skips the layout, animation and startup fetch, because the existing home
                    // screen takes over.
                    return;
                }
            }
        }
        setContentView(R.layout.activity_splash);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        bgView = findViewById(R.id.iv_bg);
        if (getIntent() != null) {
            // A launch URI with "key" and "name" query parameters becomes a sticky ShareEvent.
            // Sticky delivery lets a subscriber that registers later still receive it.
            Uri uri = getIntent().getData();
            if (uri != null) {
                try {
                    String shareId = uri.getQueryParameter("key");
                    String shareName = uri.getQueryParameter("name");
                    EventBus.getDefault().postSticky(new ShareEvent(shareId, shareName));
                } catch (Exception e) {
                    // A failure to read the parameters is only logged, and the splash goes on.
                    e.printStackTrace();
                }
            }
        }
        if (ApiConfig.skipsSplashAnimation()) {
            // With no animation, the first navigation message is handled as soon as it arrives.
            readyToNavigate = true;
        } else {
            playSplashAnimation();
        }
        initUpdateThread();
        // Any code would do here, because the update thread's handleMessage ignores msg.what and
        // always calls checkUpdate.
        updateHandler.sendEmptyMessage(13);
    }

    @Override
    protected void onDestroy() {
        // Dropping pending messages stops the 100 ms re-post loop, so no screen is launched after
        // the splash is gone.
        navHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        if (updateThread != null) {
            // Quitting the looper discards any update messages that have not run yet.
            updateThread.quit();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the user cannot leave the splash before navigation.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSysNoticeOpened(String title, String summary, Map<String, String> map) {
        super.onSysNoticeOpened(title, summary, map);
    }

    private void showPrivacyDialog() {
        // Agree continues to the storage-permission step. Refuse finishes the splash and goes no
        // further.
        PrivacyDialog privacyDialog = new PrivacyDialog(this);
        privacyDialog.setListener(new PrivacyDialog.PrivacyDialogListener() {
            @Override
            public void onAgree() {
                requestStoragePermission();
            }

            @Override
            public void onRefuse() {
                finish();
            }
        });
        privacyDialog.show();
    }

    /**
     * Logged-in users go to gesture sign-in if it is enabled for their account (key "USE_GESTURE"
     * plus the account, default false), otherwise to home. A remembered account that was not
     * signed out gets SigninTwiceActivity. Everyone else gets full sign-in. The splash
     * always finishes afterwards.
     */
    private void routeAfterSplash() {
        if (UserSession.getInstance().isSessionValid()) {
            // The per-user key is "USE_GESTURE" followed by the username, e.g. "USE_GESTURE" +
            // "amy". The default false means a user who never set it goes to home.
            boolean openGesture = (Boolean) PreferenceStore.getInstance(MainApplication.getInstance(), "ACCOUNT").get(
                    "USE_GESTURE" + UserSession.getInstance().getUsername(), false);
            if (openGesture) {
                SigninGestureActivity.start(this, UserSession.getInstance().getUsername());
            } else {
                startActivity(new Intent(SplashActivity.this, HomeActivity.class));
            }
        } else if (!TextUtils.isEmpty(UserSession.getInstance().getUsername()) && !UserSession.getInstance().isSignedOut()) {
            SigninTwiceActivity.start(this, UserSession.getInstance().getUsername());
        } else {
            //shows sign in activity
            SigninActivity.Companion.launch(this, null, true);
        }
        finish();
    }

    private void checkUpdate() {
        // Requests startup data: app config, version info and the advertisement list. The request
        // is only queued here; startRequest at the end sends it.
        userApi.fetchStartUp(new ApiCallback<AppStartUpBean>() {
            @Override
            public void onSuccess(AppStartUpBean data) {
                AppConfigBean appConfig = data.appConfig;
                AppVersionBean appVersion = data.appVersion;
                List<AdvertisementBean> activities = data.appActivity;
                int type = AppInfoUtil.checkUpdateType(appVersion);
                // Only update types 4 and 9 show a dialog, and type 9 makes it forced. Every other
                // value falls through to the privacy and permission steps.
                if (type == 4 || type == 9) {
                    boolean forceUpdate = type == 9;
                    for (AppVersionBean.Version version : appVersion.apps) {
                        // Only the entry whose os is "android" is used.
                        if (TextUtils.equals("android", version.os)) {
                            // Each version is marked as shown before the dialog opens, so an
                            // optional update for one versionValue appears once. A forced update
                            // appears on every launch.
                            if (!((Boolean) PreferenceStore.getInstance(SplashActivity.this, "APP")
                                    .get("APP_VERSION_" + version.versionValue, false)) || forceUpdate) {
                                PreferenceStore.getInstance(SplashActivity.this, "APP")
                                        .put("APP_VERSION_" + version.versionValue, true);
                                DownloadDialog dialog = new DownloadDialog(SplashActivity.this, version.url, version.urlType, forceUpdate);
                                dialog.setCallback(new DownloadDialog.DownloadListener() {
                                    @Override
                                    public void onDownloadError(boolean force) {
                                        ToastUtil.showShortToastReused(R.string.common_error);
                                        // A failed forced update closes the splash. A failed
                                        // optional one only dismisses the dialog.
                                        if (force) {
                                            finish();
                                        } else {
                                            dialog.dismiss();
                                        }
                                    }

                                    @Override
                                    public void onCancel() {
                                        // Cancelling goes straight to advertisement handling,
                                        // skipping the privacy dialog and the permission request.
                                        handleAdvertisement(activities);
                                    }

                                    @Override
                                    public void onStoreUpdate(boolean force) {
                                        // The version URL is opened in the Play Store.
                                        openAppStore(version.url);
                                    }

                                    @Override
                                    public void onFinish() {
                                        finish();
                                    }
                                });
                                dialog.show();
                                // Ends the success path here, so the privacy, permission and
                                // advertisements steps below do not run while the dialog is up.
                                return;
                            }
                        }
                    }
                }
                // The privacy dialog shows only when configuration asks for consent, the app
                // language is "zh", and "IS_AGREE_PRIVACY_TERMS" is still false. Otherwise the
                // flow goes straight to the permission request.
                if (ApiConfig.needsPrivacyConsent() && LocaleHelper.getAppLanguage().equals("zh") &&
                        !(boolean) PreferenceStore.getInstance(SplashActivity.this, "APP")
                                .get("IS_AGREE_PRIVACY_TERMS", false)) {
                    showPrivacyDialog();
                } else {
                    requestStoragePermission();
                }
                advertisements = activities;
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                // A failed startup fetch skips the guide and the advertisement and goes to sign-in
                // routing. It still waits for readyToNavigate.
                Message msg = new Message();
                msg.what = 12;
                navHandler.removeCallbacksAndMessages(null);
                navHandler.sendMessage(msg);
            }
        });
        userApi.startRequest();
    }

    private void playSplashAnimation() {
        // The image shrinks from 110% to full size while fading in from transparent.
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1.1f, 1.0f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1.1f, 1.0f);
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 0f, 1f);
        WindowManager wm = getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // The pivot is the right edge at mid-height, so the zoom settles toward the right side.
        bgView.setPivotX(outMetrics.widthPixels);
        bgView.setPivotY(outMetrics.heightPixels / 2);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(bgView, scaleX, scaleY, alpha);
        // Navigation can happen about 3000 ms after start at the earliest: 500 ms delay plus 2500
        // ms duration.
        animator.setDuration(2500).setStartDelay(500);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                readyToNavigate = true;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Visibility changes after the same 500 ms as the start delay.
                bgView.postDelayed(() -> bgView.setVisibility(View.VISIBLE), animator.getStartDelay());
            }
        });
        animator.start();
    }

    private void initUpdateThread() {
        updateThread = new HandlerThread("check_update");
        updateThread.start();
        // Bound to the background looper, so checkUpdate starts off the main thread.
        updateHandler = new Handler(updateThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                checkUpdate();
            }
        };
    }

    private void openAppStore(String url) {
        // Only tried when the Play Store package is installed; otherwise update_error_tips is
        // shown and the splash stays.
        if (AppInfoUtil.isPackageInstalled(this, "com.android.vending")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                // Restricting the intent to the Play Store package keeps the URL from opening in
                // another app.
                intent.setPackage("com.android.vending");
                startActivity(intent);
                // The splash finishes only once the store activity has started. If starting it
                // throws, a toast is shown instead.
                finish();
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showShortToastReused(R.string.common_error);
            }
        } else {
            ToastUtil.showShortToastReused(R.string.update_error_tips);
        }
    }

    private void handleAdvertisement(List<AdvertisementBean> advertisementBeans) {
        int versionCode = AppInfoUtil.getVersionCode();
        int oldVersionCode = (int) PreferenceStore.getInstance(this, "APP")
                .get("APP_VERSION", 0);
        // The guide wins over advertisements once per upgrade. Example: stored 0 on a first
        // install and current code 120 gives 120 > 0, so the guide shows and 120 is saved, so the
        // next launch skips it.
        if (ApiConfig.showsGuideOnUpgrade() && versionCode > oldVersionCode) {
            PreferenceStore.getInstance(this, "APP")
                    .put("APP_VERSION", versionCode);
            Message msg = new Message();
            msg.what = 11;
            navHandler.removeCallbacksAndMessages(null);
            navHandler.sendMessage(msg);
        } else {
            boolean bg_changed = false;
            if (advertisementBeans != null && advertisementBeans.size() > 0 &&
                    advertisementBeans.get(0).androidAdvUrls != null) {
                // Only the first advertisement is considered.
                AdvertisementBean advertisement = advertisementBeans.get(0);
                AdvertiseUrl advertiseUrl = advertisement.androidAdvUrls;
                // Looks up a path in Glide's cache directory named by the large image URL.
                File bgFile = Glide.getPhotoCacheDir(this, advertiseUrl.large);
                if (bgFile == null || !bgFile.exists() || bgFile.length() <= 0) {
                    // With no non-empty file cached, the image is only preloaded, and this launch
                    // goes to sign-in routing because bg_changed stays false.
                    ImageLoader.getInstance().preloadUrl(MainApplication.getInstance(), advertiseUrl.large);
                } else {
                    long currentTime = System.currentTimeMillis();
                    // Both bounds are inclusive and compared against epoch milliseconds. Example:
                    // start 1000, end 5000, now 5000 shows it; now 5001 does not.
                    if (currentTime >= advertisement.startTimestamp &&
                            currentTime <= advertisement.endTimestamp) {
                        bg_changed = true;
                        Message msg = new Message();
                        msg.what = 10;
                        msg.obj = advertisement;
                        // Each send first clears pending messages, so at most one navigation code
                        // is queued.
                        navHandler.removeCallbacksAndMessages(null);
                        navHandler.sendMessage(msg);
                    }
                }
            }
            // Covers every case that did not queue an advertisement: an empty list, no Android
            // URLs, an uncached image, or a time outside the window.
            if (!bg_changed) {
                Message msg = new Message();
                msg.what = 12;
                navHandler.removeCallbacksAndMessages(null);
                navHandler.sendMessage(msg);
            }
        }
    }

    private void requestStoragePermission() {
        checkPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // Granted and denied both continue the same way, so the storage permission
                        // never blocks navigation.
                        handleAdvertisement(advertisements);
                    }

                    @Override
                    public void onDenied(boolean shouldRationale) {
                        handleAdvertisement(advertisements);
                    }
                });
    }

    private void handlePushIntent(Intent intent) {
        // The push extras "did" and "type" choose the target. A missing extra reads as null, which
        // TextUtils.isEmpty treats as empty.
        String did = intent.getStringExtra("did");
        String type = intent.getStringExtra("type");
        if (TextUtils.isEmpty(did) && TextUtils.isEmpty(type)) {
            // With neither extra present, the data URI is read as a share link. A null URI throws
            // NullPointerException, which is caught, and the home screen still opens from finally.
            Uri uri = getIntent().getData();
            try {
                String shareId = uri.getQueryParameter("key");
                String shareName = uri.getQueryParameter("name");
                EventBus.getDefault().postSticky(new ShareEvent(shareId, shareName));
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                startActivity(new Intent(SplashActivity.this, HomeActivity.class));
            }
        } else if (!TextUtils.isEmpty(did)) {
            // With a device id, only types "5010" (alert detail) and "1010" (device settings) open
            // a screen. Other types just finish the splash.
            if (TextUtils.equals(type, "5010")) {
                MainApplication.getInstance().getDeviceCache().get(did);
                Intent targetIntent = new Intent(SplashActivity.this, AlertDetailActivity.class);
                targetIntent.putExtra("deviceId", did);
                // If the target is already in the task, CLEAR_TOP removes the activities above it.
                targetIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(targetIntent);
            } else if (TextUtils.equals(type, "1010")) {
                Intent targetIntent = new Intent(SplashActivity.this, DeviceSettingInfoActivity.class);
                targetIntent.putExtra("deviceId", did);
                targetIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(targetIntent);
            }
        } else if (TextUtils.equals(type, "9010")) {
            String id = intent.getStringExtra("msgid");
            CloudApi cloudApi = new CloudApi(MainApplication.getInstance());
            cloudApi.getSystemMessage(id, new ApiCallback<SystemMsgBean>() {
                @Override
                public void onSuccess(SystemMsgBean data) {
                    // Only the first action is read. Its tags choose an in-app screen ("app") or a
                    // web page ("web"). Any other tag opens nothing.
                    String tags = data.acts.get(0).tags;
                    if (tags.equals("app")) {
                        Intent targetIntent;
                        switch (data.acts.get(0).url) {
                            case "app://purchaseCloudStorage":
                                targetIntent = new Intent(SplashActivity.this, CloudPlanBuyActivity.class);
                                break;
                            case "app://aboutCloudStorage":
                                boolean isFree = (Boolean) PreferenceStore.getInstance(SplashActivity.this, "ACCOUNT")
                                        .get(String.format("IS_CLOUD_NEW_USER_%1$s", UserSession.getInstance().getUsername()), false);
                                targetIntent = new Intent(SplashActivity.this, AboutCloudActivity.class);
                                targetIntent.putExtra("isFree", isFree);
                                break;
                            case "app://systemMessage":
                                targetIntent = new Intent(SplashActivity.this, SystemMsgActivity.class);
                                break;
                            default:
                                targetIntent = new Intent(SplashActivity.this, SystemMsgActivity.class);
                                break;
                        }
                        targetIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(targetIntent);
                    } else if (tags.equals("web")) {
                        Intent targetIntent = new Intent(SplashActivity.this, AdvWebActivity.class);
                        targetIntent.putExtra("url", data.acts.get(0).url);
                        // The title goes under the key "tittle", spelled as the receiving screen's
                        // key.
                        targetIntent.putExtra("tittle", data.title);
                        targetIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(targetIntent);
                    }
                }

                @Override
                public void onFail(int errorCode, String errorMsg) {
                    // If the message cannot be fetched, the system message list opens instead.
                    Intent targetIntent = new Intent(SplashActivity.this, SystemMsgActivity.class);
                    targetIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(targetIntent);
                }
            });
        }
        // Runs right away for every branch, so for "9010" the target opens from the callback after
        // the splash has already been asked to finish.
        finish();
    }
}
