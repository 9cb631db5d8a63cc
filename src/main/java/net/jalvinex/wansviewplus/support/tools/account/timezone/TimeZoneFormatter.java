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
}
