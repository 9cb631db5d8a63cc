/*
 * Background service that turns push data into notifications, screens and EventBus events, and
 * reacts to network changes. A static instance is set in onCreate and cleared in onDestroy, so
 * callers such as the Firebase service must check getInstance for null. dispatchNotificationIntent
 * builds a system notification whose tap target depends on the "type" and "did" keys, then calls
 * postEventForType to post matching events. startActivityForNotification uses similar routing but
 * opens the screen directly. When the network comes back, the service disconnects camera channels
 * and calls fetchAppStartUp and getDeviceUrls.
 */
package net.jalvinex.wansviewplus.support.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.common.data.device.DeviceIdLoader;
import net.jalvinex.wansviewplus.common.event.AlarmChangedEvent;
import net.jalvinex.wansviewplus.common.event.AlarmUnreadEvent;
import net.jalvinex.wansviewplus.common.event.VisitorCallEvent;
import net.jalvinex.wansviewplus.common.event.DeviceRefreshEvent;
import net.jalvinex.wansviewplus.common.event.TokenRefreshEvent;
import net.jalvinex.wansviewplus.common.event.MessageRefreshEvent;
import net.jalvinex.wansviewplus.common.event.NetworkChangeEvent;
import net.jalvinex.wansviewplus.util.PreferenceStore;
import net.jalvinex.wansviewplus.main.alert.AlertDetailActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.cloud.AboutCloudActivity;
import net.jalvinex.wansviewplus.main.cloud.CloudPlanBuyActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.DeviceSettingInfoActivity;
import net.jalvinex.wansviewplus.main.home.HomeActivity;
import net.jalvinex.wansviewplus.main.mine.SystemMsgActivity;
import net.jalvinex.wansviewplus.main.welcome.AdvWebActivity;
import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.wansviewplus.support.core.api.ApiConfig;
import net.jalvinex.wansviewplus.support.core.api.CloudApi;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit;
import net.jalvinex.wansviewplus.support.core.bean.DeviceUrlBean;
import net.jalvinex.network2.model.bean.DevicesInfosBean;
import net.jalvinex.wansviewplus.support.core.bean.SystemMsgBean;
import net.jalvinex.network2.model.bean.start.AppStartUpBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.tools.Logger;
import net.jalvinex.wansviewplus.support.tools.account.UserSession;

public class MainService extends Service {

    /**
     * Volatile so a value set in onCreate or cleared in onDestroy is visible to any thread that
     * calls getInstance.
     */
    private static volatile MainService instance;

    private BroadcastReceiver connectivityReceiver;

    /**
     * Reset in onCreate before the receiver is registered. The receiver sets it to false after
     * every broadcast, so only the first broadcast after each create is skipped.
     */
    private boolean firstConnectivityEvent = true;

    public static final MainService getInstance(){
        return instance;
    }


    @Override
    public IBinder onBind(Intent intent) {
        Logger.debug("MainService","obBind Service");
        return null;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        Logger.debug("MainService","onCreate service");
        instance = this;
        firstConnectivityEvent = true;
        registerConnectivityReceiver();

        // The loaded id list replaces the camera channel helper's id pool only when the helper
        // exists and the list is non-empty. A null or empty list leaves the pool as it was, and a
        // non-empty list is copied into a new ArrayList before it is handed over.
        DeviceIdLoader.DeviceIdArrayCallback deviceIdArrayCallback = new DeviceIdLoader.DeviceIdArrayCallback() {
            @Override
            public void call(List<Integer> list) {
                if (MainApplication.getInstance().getCameraChannelHelper() != null &&
                        list != null && list.size() > 0) {
                    MainApplication.getInstance().getCameraChannelHelper().setIdPool(new ArrayList<>(list));
                }
            }
        };

        DeviceIdLoader deviceIdLoader = new DeviceIdLoader();
        deviceIdLoader.load(deviceIdArrayCallback);
    }

    @Override
    public void onDestroy() {
        Logger.debug("MainService","onDestroy service");
        // Cleared first so getInstance stops returning a service that is shutting down. The
        // receiver is unregistered only if onCreate created it.
        instance = null;
        if(connectivityReceiver != null)
            unregisterReceiver(connectivityReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Logger.debug("MainService","onUnbind Service");
        return super.onUnbind(intent);
    }


    /**
     * Maps a push type code to EventBus events. 5010 posts AlarmChangedEvent(1) and
     * AlarmUnreadEvent(true); 1010 refreshes the cached device named by "did"; 9010 posts a sticky
     * MessageRefreshEvent; 9020 posts a sticky TokenRefreshEvent carrying title. Any other code
     * posts nothing.
     */
    public void postEventForType(String title, Map<String, String> stringStringMap){
        // empty firebase notification
        if(stringStringMap == null ||
                !stringStringMap.containsKey("type") ||
                    TextUtils.isEmpty(stringStringMap.get("type"))){
            return;
        }
        if(TextUtils.equals(stringStringMap.get("type"), "5010")){
            EventBus.getDefault().post(new AlarmChangedEvent(1));
            EventBus.getDefault().post(new AlarmUnreadEvent(true));
        }
        else if(TextUtils.equals(stringStringMap.get("type"),"1010")) {
            // If the cache returns no camera for the did, no refresh request is made.
            Camera camera = MainApplication.getInstance().getDeviceCache().get(stringStringMap.get("did"));
            if(camera != null)
                fetchDeviceAndNotify(camera.getGatewayUrl(), camera.deviceId);
        }else if(TextUtils.equals(stringStringMap.get("type"),"9010")){
            // A sticky post stays on the bus, so a subscriber that registers later still receives
            // the latest one.
            EventBus.getDefault().postSticky(new MessageRefreshEvent());
        }else if(TextUtils.equals(stringStringMap.get("type"),"9020")){
            EventBus.getDefault().postSticky(new TokenRefreshEvent(title));
        }
    }

    /**
     * Called from onCreate. It registers a CONNECTIVITY_ACTION receiver, which onDestroy
     * unregisters.
     */
    public void registerConnectivityReceiver() {
        connectivityReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Builds a comma-terminated key:value dump of every extra, used only for the debug
                // log, for example "noConnectivity:true,".
                String bundleStr = "";
                for (String key : intent.getExtras().keySet()) {
                    bundleStr += key + ":" + intent.getExtras().get(key);
                    bundleStr += ",";
                }
                Logger.debug("MainService",bundleStr);
                // the first broadcast arrives right after registering and is skipped
                if (ApiConfig.configLoaded && !firstConnectivityEvent) {
                    // A DISCONNECTED state is announced with NetworkChangeEvent and a connected
                    // state triggers the refresh below. Other states, or a missing network info
                    // extra, do nothing.
                    NetworkInfo networkInfo = (NetworkInfo) intent.getExtras().get(ConnectivityManager.EXTRA_NETWORK_INFO);
                    if (networkInfo != null && networkInfo.getState() == NetworkInfo.State.DISCONNECTED) {
                        EventBus.getDefault().post(new NetworkChangeEvent(NetworkInfo.State.DISCONNECTED));
                    }
                    if (networkInfo != null && networkInfo.isConnected()) {
                        // Every camera channel is disconnected before the start-up and device-URL
                        // requests go out. Both callbacks are empty, so this receiver does nothing
                        // with the responses.
                        MainApplication.getInstance().getCameraChannelHelper().disconnectAll();
                        new UserApiUnit(MainService.this).fetchAppStartUp(new ApiCallback<AppStartUpBean>() {
                            @Override
                            public void onSuccess(AppStartUpBean appStartUpBean) {

                            }

                            @Override
                            public void onFail(int error, String msg) {

                            }
                        });

                        // Cameras of deviceType 3 are requested by their master id and all others
                        // by their own deviceId. For example, a type-3 camera whose master is M1
                        // contributes M1, not its own id.
                        List<String> deviceList = new ArrayList<>();
                        for (Camera camera : MainApplication.getInstance().getDeviceCache().getAllDevices()) {
                            if (camera.deviceType == 3) {
                                deviceList.add(camera.master);
                            } else {
                                deviceList.add(camera.deviceId);
                            }
                        }
                        new DeviceApiUnit(MainService.this).getDeviceUrls(deviceList, new ApiCallback<List<DeviceUrlBean.UrlInfo>>() {
                            @Override
                            public void onSuccess(List<DeviceUrlBean.UrlInfo> result) {

                            }

                            @Override
                            public void onFail(int errorCode, String errorMessage) {

                            }
                        });

                    }
                }
                // Runs after every broadcast, whether or not it was acted on, so the flag only
                // ever moves from true to false.
                firstConnectivityEvent = false;
            }
        };

        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, intentFilter);
    }

    /**
     * Shows one notification with title as its text, except in two cases. A 5010 push whose did is
     * not in the device cache returns silently, and a 9010 push returns early and shows its
     * notification later from the network callback. A map without a usable type opens HomeActivity
     * on tap, and postEventForType then does nothing.
     */
    public void dispatchNotificationIntent(String title, Map<String, String> stringStringMap) {
        Intent intent = new Intent();
        // empty firebase notification
        if(stringStringMap == null ||
                !stringStringMap.containsKey("type") ||
                    TextUtils.isEmpty(stringStringMap.get("type"))){
            intent.setClass(this, HomeActivity.class);
        } else {

            // Both 5010 and 1010 fall back to HomeActivity when did is missing or empty. Otherwise
            // the id goes to the alert detail or device settings screen under the "deviceId"
            // extra.
            if(TextUtils.equals(stringStringMap.get("type"),"5010")) {
                if (!stringStringMap.containsKey("did")
                        || TextUtils.isEmpty(stringStringMap.get("did"))) {
                    intent.setClass(this, HomeActivity.class);
                } else {
                    Camera camera = MainApplication.getInstance().getDeviceCache().get(stringStringMap.get("did"));
                    if(camera == null)
                        return;
                    intent.setClass(this, AlertDetailActivity.class);
                    intent.putExtra("deviceId", stringStringMap.get("did"));
                }
            }
            else if(TextUtils.equals(stringStringMap.get("type"),"1010")) {
                if (!stringStringMap.containsKey("did")
                        || TextUtils.isEmpty(stringStringMap.get("did"))) {
                    intent.setClass(this, HomeActivity.class);
                } else {
                    intent.setClass(this, DeviceSettingInfoActivity.class);
                    intent.putExtra("deviceId", stringStringMap.get("did"));
                }
            }

            // This chain is separate from the one above. 6010 only posts a VisitorCallEvent, and
            // only for a cached camera of deviceType 6. Like any unrecognised type, it leaves the
            // intent without a target class when the notification is shown.
            if(TextUtils.equals(stringStringMap.get("type"),"6010")) {
                if (stringStringMap.containsKey("did") && !TextUtils.isEmpty(stringStringMap.get("did"))) {
                    String deviceId = stringStringMap.get("did");
                    String avatar = stringStringMap.get("avatar");
                    Camera camera = MainApplication.getInstance().getDeviceCache().get(deviceId);
                    if (camera != null && camera.deviceType == 6) {
                        EventBus.getDefault().post(new VisitorCallEvent(deviceId, avatar));
                    }
                }
            }else if(TextUtils.equals(stringStringMap.get("type"),"9010")) {
                // The system message is fetched asynchronously, and the already-created intent is
                // captured by the callback and completed there. Because of the early return,
                // postEventForType is never called for 9010 from this method.
                String msgId = stringStringMap.get("msgid");
                new CloudApi(MainApplication.getInstance()).getSystemMessage(msgId, new ApiCallback<SystemMsgBean>() {

                    @Override
                    public void onSuccess(SystemMsgBean res) {
                        // An empty acts list shows no notification at all, and only the first act
                        // is used. Tag "app" picks a screen by url; tag "web" opens AdvWebActivity
                        // with the url and the message title under the "tittle" key; any other tag
                        // shows the notification with no target class set.
                        if(res.acts.size() > 0) {
                            if(res.acts.get(0).tags.equals("app")) {
                                switch (res.acts.get(0).url) {
                                    case "app://systemMessage":
                                        intent.setClass(MainService.this, SystemMsgActivity.class);
                                        break;
                                    case "app://aboutCloudStorage":
                                        // The key embeds the current user id, so user 42 reads
                                        // IS_CLOUD_NEW_USER_42 from the ACCOUNT store. The value
                                        // defaults to false when the key is absent.
                                        boolean isFree = (Boolean) PreferenceStore.getInstance(MainService.this, "ACCOUNT").get(String.format("IS_CLOUD_NEW_USER_%1$s", UserSession.getInstance().getUserId()), false);
                                        intent.setClass(MainService.this, AboutCloudActivity.class);
                                        intent.putExtra("isFree", isFree);
                                        break;
                                    case "app://purchaseCloudStorage":
                                        intent.setClass(MainService.this, CloudPlanBuyActivity.class);
                                        break;
                                    default:
                                        intent.setClass(MainService.this, SystemMsgActivity.class);
                                        break;
                                }
                            }else if(res.acts.get(0).tags.equals("web")) {
                                intent.setClass(MainService.this, AdvWebActivity.class);
                                intent.putExtra("url", res.acts.get(0).url);
                                intent.putExtra("tittle", res.title);
                            }

                            showNotification(intent, title);
                        }
                    }

                    @Override
                    public void onFail(int error, String msg) {
                        // A failed fetch still notifies, with the tap falling back to the system
                        // message list.
                        intent.setClass(MainService.this, SystemMsgActivity.class);
                        showNotification(intent, title);
                    }
                });
                return;
            }
        }

        // The notification is shown first and the events posted second, on every path that reaches
        // this point.
        showNotification(intent, title);
        postEventForType(title, stringStringMap);
    }

    /**
     * Opens the target screen at once instead of posting a notification, using the same type and
     * did routing as dispatchNotificationIntent but with no HomeActivity fallback. A missing type,
     * a missing did, an uncached 5010 device or an unknown type start nothing. NEW_TASK is
     * required because the activity is started from a Service context rather than from an
     * Activity.
     */
    public void startActivityForNotification(Map<String, String> stringStringMap){
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // empty firebase notification
        if(stringStringMap == null ||
                !stringStringMap.containsKey("type") ||
                    TextUtils.isEmpty(stringStringMap.get("type"))){
            return;
        }

        if(TextUtils.equals(stringStringMap.get("type"),"5010")) {
            if (stringStringMap.containsKey("did")
                    && !TextUtils.isEmpty(stringStringMap.get("did"))) {
                Camera camera = MainApplication.getInstance().getDeviceCache().get(stringStringMap.get("did"));
                if(camera == null)
                    return;
                intent.setClass(this, AlertDetailActivity.class);
                intent.putExtra("deviceId", stringStringMap.get("did"));
                startActivity(intent);
            }
        }
        else if(TextUtils.equals(stringStringMap.get("type"),"1010")) {
            if (stringStringMap.containsKey("did")
                    && !TextUtils.isEmpty(stringStringMap.get("did"))) {
                intent.setClass(this, DeviceSettingInfoActivity.class);
                intent.putExtra("deviceId", stringStringMap.get("did"));
                startActivity(intent);
            }
        }else if(TextUtils.equals(stringStringMap.get("type"),"9010")) {
            String msgId = stringStringMap.get("msgid");
            // For 9010 the screen opens only after the system message arrives. An empty acts list,
            // a tag other than "app" or "web", or a failed request opens nothing; a failure is
            // only logged.
            new CloudApi(MainApplication.getInstance()).getSystemMessage(msgId, new ApiCallback<SystemMsgBean>() {

                @Override
                public void onSuccess(SystemMsgBean res) {
                    if(res.acts.size() > 0) {
                        if(res.acts.get(0).tags.equals("app")) {
                            switch (res.acts.get(0).url) {
                                case "app://systemMessage":
                                    intent.setClass(MainService.this, SystemMsgActivity.class);
                                    break;
                                case "app://aboutCloudStorage":
                                    boolean isFree = (Boolean) PreferenceStore.getInstance(MainService.this, "ACCOUNT").get(String.format("IS_CLOUD_NEW_USER_%1$s", UserSession.getInstance().getUserId()), false);
                                    intent.setClass(MainService.this, AboutCloudActivity.class);
                                    intent.putExtra("isFree", isFree);
                                    break;
                                case "app://purchaseCloudStorage":
                                    intent.setClass(MainService.this, CloudPlanBuyActivity.class);
                                    break;
                                default:
                                    intent.setClass(MainService.this, SystemMsgActivity.class);
                                    break;
                            }

                            startActivity(intent);
                        }else if(res.acts.get(0).tags.equals("web")) {
                            intent.setClass(MainService.this, AdvWebActivity.class);
                            intent.putExtra("url", res.acts.get(0).url);
                            intent.putExtra("tittle", res.title);
                            startActivity(intent);
                        }

                    }
                }

                @Override
                public void onFail(int error, String msg) {
                    Logger.debug("MainService", msg);
                }
            });
        }

    }

    /**
     * Requests fresh info for this one device at its gateway URL and, on success, posts
     * DeviceRefreshEvent with the id. The response body is not read here, and failures are
     * ignored.
     */
    private void fetchDeviceAndNotify(String gatewayUrl, final String deviceId){
        new DeviceApiUnit(this).getDevicesInfos(gatewayUrl, Arrays.asList(deviceId), new ApiCallback<DevicesInfosBean>() {
            @Override
            public void onSuccess(DevicesInfosBean result) {
                EventBus.getDefault().post(new DeviceRefreshEvent(deviceId));
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {

            }
        });

    }

    private void showNotification(Intent intent,String body) {
        // Casting the current time to int keeps only its low 32 bits, so the value can be
        // negative. It serves as both the PendingIntent request code and the notification id, so
        // notifications posted in different milliseconds do not replace each other.
        int requestCode = (int) System.currentTimeMillis();
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Uses the "notice" channel id. The title is always the app name and the body is the text
        // passed in.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "notice")
                .setContentTitle(getString(R.string.ajc_app_name))
                .setContentText(body)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setWhen(System.currentTimeMillis());

        if (intent != null) {
            // FLAG_IMMUTABLE stops the holder of the PendingIntent from altering the wrapped
            // intent.
            notificationBuilder.setContentIntent(PendingIntent.getActivities(this, requestCode, new Intent[]{intent}, PendingIntent.FLAG_IMMUTABLE));
        }

        try{
            // Devices whose brand is "google", in any case, get ic_notification and all others get
            // ic_launcher. Any exception while choosing falls back to ic_launcher, so the builder
            // always has a small icon.
            if (Build.BRAND.toLowerCase().equals("google")) {
                notificationBuilder.setSmallIcon(R.mipmap.ic_notification);
            }else{
                notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
            }
        }catch (Exception e){
            e.printStackTrace();
            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
        }



        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(requestCode, notificationBuilder.build());
    }

}
