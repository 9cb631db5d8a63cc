package net.jalvinex.wansviewplus.support.tools.account.timezone;

import android.text.TextUtils;

import io.objectbox.query.Query;

import net.jalvinex.wansviewplus.support.objectbox.ObjectBox;
import net.jalvinex.wansviewplus.support.objectbox.TzDistrictEntity;
import net.jalvinex.wansviewplus.support.objectbox.TzDistrictEntity_;

/**
 * Looks up the time zone districts kept in the local store.
 */
public class TimeZoneFormatter {

    /**
     * The first district stored under the zone name (e.g. "Europe/Paris"), or null when none is.
     */
    public static TzDistrictEntity getDistrictByName(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        Query<TzDistrictEntity> query = ObjectBox.INSTANCE.getTzDistrictsBox()
                .query(TzDistrictEntity_.tzName.equal(name)).build();
        try {
            return query.findFirst();
        } finally {
            query.close();
        }
    }

    /** Every stored district, in the order they were stored. */
    public static java.util.List<TzDistrictEntity> getDistrictModels() {
        return ObjectBox.INSTANCE.getTzDistrictsBox().getAll();
    }

    /** The stored time zone of that name, or null. */
    public static net.jalvinex.wansviewplus.support.objectbox.TimeZoneEntity getTimezoneInfo(String tzName) {
        if (TextUtils.isEmpty(tzName)) {
            return null;
        }
        Query<net.jalvinex.wansviewplus.support.objectbox.TimeZoneEntity> query = ObjectBox.INSTANCE.getTimeZoneBox()
                .query(net.jalvinex.wansviewplus.support.objectbox.TimeZoneEntity_.tzName.equal(tzName)).build();
        try {
            return query.findFirst();
        } finally {
            query.close();
        }
    }

    /** The district's name in the app's language; the English name when that one is empty. */
    public static String getDistrictName(TzDistrictEntity district) {
        String language = net.jalvinex.wansviewplus.util.LocaleHelper.getAppLanguage();
        String name;
        if (language == null) {
            name = null;
        } else if (language.startsWith("zh")) {
            name = district.getZh();
        } else if (language.startsWith("ja")) {
            name = district.getJp();
        } else if (language.startsWith("de")) {
            name = district.getDe();
        } else if (language.startsWith("fr")) {
            name = district.getFr();
        } else if (language.startsWith("it")) {
            name = district.getIt();
        } else if (language.startsWith("es")) {
            name = district.getEs();
        } else if (language.startsWith("pt")) {
            name = district.getPt();
        } else if (language.startsWith("ko")) {
            name = district.getKo();
        } else {
            name = null;
        }
        return TextUtils.isEmpty(name) ? district.getEn() : name;
    }

    /**
     * The name to show for a device's zone, given its district's English name or its zone name:
     * the district's name in the app's language, or the given text when no district matches.
     */
    public static String format(String districtOrZone) {
        if (TextUtils.isEmpty(districtOrZone)) {
            return districtOrZone;
        }
        Query<TzDistrictEntity> query = ObjectBox.INSTANCE.getTzDistrictsBox()
                .query(TzDistrictEntity_.en.equal(districtOrZone)).build();
        TzDistrictEntity district;
        try {
            district = query.findFirst();
        } finally {
            query.close();
        }
        if (district == null) {
            district = getDistrictByName(districtOrZone);
        }
        return district != null ? getDistrictName(district) : districtOrZone;
    }
}
