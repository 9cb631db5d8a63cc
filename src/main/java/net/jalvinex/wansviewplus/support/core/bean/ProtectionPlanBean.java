/*
 * Holds one protection plan as a serializable bean whose fields are mostly kept as raw strings. A
 * few methods turn those strings into booleans: two look for plan type keywords in cognitiveTypes,
 * two return the full-day storage flags, and isValid compares the plan's end time with the current
 * clock.
 */
package net.jalvinex.wansviewplus.support.core.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class ProtectionPlanBean implements Serializable {
    public String alarmRek;//告警的识别能力
    public String alarmVideo;//告警的视频存储能力
    public String keepDays;//存储时长
    public String genAlarmThumb;//生成缩略图能力
    public String devShareCount;//设备分享能力
    public String validTsEnd;//计划有效期结束时间
    public String validTsStart;//计划有效期开始时间
    public String orderId;//订单ID
    public String lastStoreTs;//最后一次产生存储的时间
    public String sku;
    public String level;//当前订单的等级
    public String limitDevices;
    public boolean cloudStorFullDay;
    public boolean localStorFullDay;

    public String buyerId;
    //支持的能力
    public String lv0CloudStorFullDay;//云端全天录像
    public String lv0LocalStorFullDay;//本地全天录像
    public String lv0GenAlarmThumb;//告警缩略图
    public String lv0DevShareCount;//可分享的人数

    public String expireViewAt;
    /**
     * Defaults to empty so a plan with no recognition types answers false in both checks below.
     */
    public String cognitiveTypes = "";//bird, petact

    public boolean isBirdPlan() {
        // This is a substring match, so a value such as "bird,petact" makes both this method and
        // isPetActPlan return true.
        return !TextUtils.isEmpty(cognitiveTypes)
                && cognitiveTypes.contains("bird");
    }

    public boolean isPetActPlan() {
        return !TextUtils.isEmpty(cognitiveTypes)
                && cognitiveTypes.contains("petact");
    }

    public boolean isSupportCloudStorFullDayy() {
        return cloudStorFullDay;
    }

    public boolean isSupportLocalStorFullDay() {
        return localStorFullDay;
    }

    public boolean isValid() {
        // Null or unparseable validTsEnd leaves this at 0; for example "abc" gives 0, which is
        // never later than the current time, so the plan counts as invalid.
        long endTime = 0;
        try {
            endTime = Long.parseLong(validTsEnd);
        } catch (Exception e) {
        }
        // The end time is read as epoch milliseconds, since it is compared with
        // System.currentTimeMillis().
        return endTime > System.currentTimeMillis() ? true : false;
    }
}
