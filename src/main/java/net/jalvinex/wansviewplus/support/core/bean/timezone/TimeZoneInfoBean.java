package net.jalvinex.wansviewplus.support.core.bean.timezone;

import android.text.TextUtils;

import net.jalvinex.network2.model.bean.TimezonesBean;
import net.jalvinex.wansviewplus.support.objectbox.TimeZoneEntity;
import net.jalvinex.wansviewplus.support.objectbox.TzDistrictEntity;
import net.jalvinex.wansviewplus.support.tools.account.timezone.TimeZoneFormatter;

/**
 * One row of the time zone list: the zone's name and value, its offset texts, the district's
 * English name (what the device stores) and the name shown in the app's language.
 */
public class TimeZoneInfoBean {
    private String tzName;
    private String tzValue;
    private String tzGmt;
    private String tzUtc;
    private String en;
    private String districtName;
    private boolean selected;

    /** An entry of the bundled list, where tzName holds the GMT offset and tzDistrict the name. */
    public TimeZoneInfoBean(TimezonesBean.Zone info) {
        this.tzName = info.tzName;
        this.tzValue = info.tzValue;
        this.tzGmt = info.tzName;
        this.tzUtc = info.tzName;
        this.en = info.tzDistrict;
        this.districtName = info.tzDistrict;
    }

    /** A district of the stored list; zone may be null when its time zone is not stored. */
    public TimeZoneInfoBean(TimeZoneEntity zone, TzDistrictEntity district) {
        this.tzName = district.getTzName();
        this.tzValue = zone != null ? zone.getTzValue() : null;
        this.tzGmt = zone != null ? zone.getTzGmt() : null;
        this.tzUtc = !TextUtils.isEmpty(district.getTzUtc()) || zone == null ? district.getTzUtc() : zone.getTzUtc();
        this.en = district.getEn();
        this.districtName = TimeZoneFormatter.getDistrictName(district);
    }

    public String getTzName() {
        return tzName;
    }

    public String getTzValue() {
        return tzValue;
    }

    public String getTzGmt() {
        return tzGmt == null ? "" : tzGmt;
    }

    public String getTzUtc() {
        return tzUtc;
    }

    public String getEn() {
        return en;
    }

    public String getDistrictName() {
        return districtName == null ? "" : districtName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
