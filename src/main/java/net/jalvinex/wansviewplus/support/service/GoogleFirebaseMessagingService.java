/*
 * Receives Firebase Cloud Messaging callbacks and passes them on either to the running MainService
 * or to local storage. Messages with a notification payload go to
 * MainService.dispatchNotificationIntent. A refreshed token is stored in the ACCOUNT preferences,
 * and every cached camera has its isPushSetting flag cleared.
 */
package net.jalvinex.wansviewplus.support.service;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import net.jalvinex.wansviewplus.util.PrefKeys;
import net.jalvinex.wansviewplus.util.PreferenceStore;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.api.ApiConfig;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.tools.Logger;

public class GoogleFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * The token is saved only when ApiConfig reports Firebase in use, but the camera loop runs
     * either way. Any exception from the device cache is printed and swallowed, so a failure in
     * the loop does not escape onNewToken.
     */
    private void saveTokenAndDisablePush(String token) {
        if (ApiConfig.isUseFirebase()) {
            PreferenceStore.getInstance(this, "ACCOUNT").put(PrefKeys.pushToken, token);
        }
        try {
            for (Camera camera : MainApplication.getInstance().getDeviceCache().getAllDevices()) {
                camera.isPushSetting = false;
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Data-only messages carry no notification part and are dropped here. The notification
        // body, not its title, is what travels on as title, and nothing is forwarded when
        // MainService is not running.
        if(remoteMessage.getNotification() != null){
            String title = remoteMessage.getNotification().getBody();
            Map<String, String> data = remoteMessage.getData();

            Logger.debug("FirebaseMessagingService","Message Notification Body: " + title);
            Logger.debug("FirebaseMessagingService","Message Notification Data: " + remoteMessage.getData());

            if(MainService.getInstance() != null) {
                MainService.getInstance().dispatchNotificationIntent(title, data);
            }
        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Logger.debug("FirebaseMessagingService", "Refreshed token");
        saveTokenAndDisablePush(token);
    }

}
