/*
 * Sends click and count events to one of two analytics back ends, Firebase Analytics or the
 * Alibaba MAN service. The back end is picked once, when the shared instance is built, from
 * ApiConfig.isUseFirebase(). Callers get the instance through getInstance(context) and pass one of
 * the public parameter-name strings as the key. Each log call emits an event named "click_event"
 * that carries that single key and value. Two static helpers turn a pair of millisecond timestamps
 * into seconds with one decimal, and sort such a duration into a range label that can be sent as a
 * value.
 */
package net.jalvinex.wansviewplus.util;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.sdk.android.man.MANHitBuilders;
import com.alibaba.sdk.android.man.MANService;
import com.alibaba.sdk.android.man.MANServiceProvider;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

import net.jalvinex.wansviewplus.support.core.api.ApiConfig;

public class AnalyticsTracker {
    /**
     * Marked volatile so the double-checked locking in getInstance hands other threads a fully
     * built object.
     */
    private static volatile AnalyticsTracker instance;
    /**
     * The constructor assigns only one of these two clients; the log methods test each for null to
     * route events to whichever is set.
     */
    private FirebaseAnalytics firebaseAnalytics;
    private MANService manService;

    //事件参数名
    public static String playingNetType = "playing_net_type";//播放连接类型
    public static String playingRequestType = "playing_request_type";
    public static String playingDurationTime = "playing_duration_time";//播放时长
    public static String cloudReplayDurationTime = "cloud_replay_duration_time";//回看播放上报
    public static String cloudDownNum = "cloud_down_num";//云存下载
    public static String cloudDeleteNum = "cloud_delete_num";//云存删除
    public static String cloudBuyStartNum = "cloud_buy_start_num";//购买开始
    public static String cloudBuyConfirmNum = "cloud_buy_confirm_num";//购买确认
    public static String cloudPayNum = "cloud_pay_num";
    public static String cloudClickNum = "cloud_click_num";
    public static String deviceClickNum = "device_click_num";
    public static String mineClickNum = "mine_click_num";
    public static String alertClickNum = "alert_click_num";//消息提醒
    public static String diagnoseNum = "diagnose_num";
    public static String alertClickVideoNum = "alert_click_video_num";//点击消息提醒videoview
    public static String setCameraRestartNum = "set_camera_restart_num";//camera setting重启点击
    public static String setCameraRestoreFacNum = "set_camera_restore_fac_num";//camera setting还原
    public static String setCameraDeleteNum = "set_camera_delete_num";//camera setting删除点击数


    private AnalyticsTracker(Context context) {
        if (ApiConfig.isUseFirebase()) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        } else {
            manService = MANServiceProvider.getService();
        }
    }


    /**
     * The context of the first call builds the instance; contexts passed on later calls are
     * ignored.
     */
    public static AnalyticsTracker getInstance(Context context) {
        if (instance == null) {
            synchronized (AnalyticsTracker.class) {
                if (instance == null) {
                    instance = new AnalyticsTracker(context);
                }
            }
        }
        return instance;
    }

    /**
     * Wraps the key and value as the only property of a custom "click_event" hit; it does nothing
     * when the Firebase path was chosen and manService is null.
     */
    private void sendManEvent(String pro,String value){
        if(manService != null){
            MANHitBuilders.MANCustomHitBuilder hitBuilder = new MANHitBuilders.MANCustomHitBuilder("click_event");
            hitBuilder.setProperty(pro, value);
            manService.getMANAnalytics().getDefaultTracker().send(hitBuilder.build());
        }
    }

    public void logClickEvent(String key, String value) {
        if (firebaseAnalytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString(key, value);
            firebaseAnalytics.logEvent("click_event", bundle);
        }
        sendManEvent(key,value);
    }

    /**
     * Works like logClickEvent but stores the value as an int in the Firebase bundle; the MAN hit
     * takes strings, so it gets the decimal text, e.g. 3 becomes "3".
     */
    public void logClickCount(String key, int value) {
        if (firebaseAnalytics != null) {
            Bundle bundle = new Bundle();
            bundle.putInt(key, value);
            firebaseAnalytics.logEvent("click_event", bundle);
        }
        sendManEvent(key,String.valueOf(value));
    }

    /**
     * 计算两个时间戳之间的时长（秒）
     */
    public static float calculateDurationSeconds(long startTimestamp, long endTimestamp) {
        // Returns 0 unless start is non-zero and strictly before end, so equal, reversed or unset
        // timestamps all yield 0.
        if(startTimestamp <=endTimestamp && startTimestamp != endTimestamp && startTimestamp != 0){
            // Locale.US fixes the decimal separator to a dot, which Float.valueOf needs in order
            // to parse the formatted text back.
            DecimalFormat decimalFormat=(DecimalFormat)NumberFormat.getInstance(Locale.US);
            decimalFormat.applyPattern("0.0");
            // Example: start 1000 and end 2540 give 1.54 s, which is formatted as "1.5" and
            // returned as 1.5f.
            double duration = (endTimestamp*1.0 - startTimestamp*1.0)/1000.0;
            float durationSec = (float) duration;
            try {
                return Float.valueOf(decimalFormat.format(durationSec));
            }catch (Exception e){
                return 0;
            }
        }else {
            return 0;
        }
    }

    /**
     * 根据时长返回时间区间
     */
    public static String getDurationRange(float seconds) {
        // Upper bounds are inclusive: 10.0 maps to the 0-10s bucket and 10.1 to 10-30s, and 600 is
        // still 1-10m; zero or negative input falls in the first bucket.
        if (seconds <= 10) {
            return "duration_0-10s";
        } else if (seconds <= 30) {
            return "duration_10-30s";
        } else if (seconds <= 60) {
            return "duration_30-60s";
        } else if (seconds <= 600) {
            return "duration_1-10m";
        } else {
            return "duration_>10m";
        }
    }
}
