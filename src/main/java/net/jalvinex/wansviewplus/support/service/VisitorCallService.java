/*
 * Foreground service that shows an incoming visitor call as a high-priority call notification,
 * with a full-screen intent into BatteryPlayActivity. Each onStartCommand posts the notification
 * for the "did" extra and restarts a timeout timer. When the timer finishes, stopForeground
 * removes the notification; onDestroy cancels the timer and also removes the notification.
 */
package net.jalvinex.wansviewplus.support.service;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.BatteryPlayActivity;
import net.jalvinex.wansviewplus.support.tools.Logger;

public class VisitorCallService extends Service {
    private static final String TAG = VisitorCallService.class.getSimpleName();
    private CallTimeoutTimer timer;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Logger.debug(TAG, "onBind");
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.debug(TAG, "onCreate");
    }


    @TargetApi(Build.VERSION_CODES.O)
    @Override
    public void onDestroy() {
        Logger.debug(TAG, "onDestroy()");
        if(timer != null)
            timer.cancel();
        // Passing true removes the foreground notification as well as leaving foreground state.
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.debug(TAG, "onStartCommand");
        startForegroundCall(intent);
        // 61000 ms with 1 s ticks. Each start cancels the previous timer and stores a new one in the
        // field, which is cancelled in onDestroy.
        if(timer != null)
            timer.cancel();
        timer = new CallTimeoutTimer(61000, 1000);
        timer.start();
        // NOT_STICKY: the system does not recreate the service after killing it, so a call is not
        // announced again.
        return START_NOT_STICKY;
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void startForegroundCall(Intent intent){
        String deviceId = intent.getStringExtra("did");
        intent.getStringExtra("avatar");
        MainApplication.getInstance().getDeviceCache().get(deviceId);
        Intent targetIntent = new Intent();
        targetIntent.setClass(this, BatteryPlayActivity.class);
        targetIntent.putExtra("deviceId", deviceId);
        targetIntent.putExtra("type", 0);
        targetIntent.putExtra("isCall", true);
        // Request code 0 with FLAG_CANCEL_CURRENT cancels any earlier PendingIntent for the same
        // target, so the newest call's deviceId is the one delivered. BatteryPlayActivity also
        // receives type 0 and isCall true.
        PendingIntent fullIntent = PendingIntent.getActivity(this, 0, targetIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this,"notice")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setDefaults(Notification.DEFAULT_ALL)
                .setContentTitle(getResources().getString(R.string.home_visitor_call))
                .setContentText(getResources().getString(R.string.home_visitor_call_tips))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(Notification.CATEGORY_CALL)
                .setFullScreenIntent(fullIntent,true);
        // Notification id 1 is fixed, so a second call replaces the first call's notification
        // instead of adding another.
        startForeground(1, builder.build());
    }

    //倒计时：1分钟，倒计时结束后停止前台Service
    private class CallTimeoutTimer extends CountDownTimer{

        public CallTimeoutTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // Only the foreground notification is removed here. The timer never calls stopSelf, so
            // the service itself keeps running after the timeout.
            stopForeground(true);
        }
    }

}
