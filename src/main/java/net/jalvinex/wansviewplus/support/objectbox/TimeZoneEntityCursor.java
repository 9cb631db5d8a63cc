package net.jalvinex.wansviewplus.support.objectbox;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Writes TimeZoneEntity objects into the store field by field: strings four to a call, numbers four to a
 * call, and the last call completes the put and yields the id.
 */
public final class TimeZoneEntityCursor extends Cursor<TimeZoneEntity> {
    private static final TimeZoneEntity_.TimeZoneEntityIdGetter ID_GETTER = TimeZoneEntity_.__ID_GETTER;

    private static final int __ID_tzName = TimeZoneEntity_.tzName.id;
    private static final int __ID_tzGmt = TimeZoneEntity_.tzGmt.id;
    private static final int __ID_version = TimeZoneEntity_.version.id;
    private static final int __ID_tzValue = TimeZoneEntity_.tzValue.id;
    private static final int __ID_tzString = TimeZoneEntity_.tzString.id;
    private static final int __ID_tzUtc = TimeZoneEntity_.tzUtc.id;

    public TimeZoneEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, TimeZoneEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(TimeZoneEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(TimeZoneEntity entity) {
        String s0 = entity.getTzName();
        String s1 = entity.getTzGmt();
        String s2 = entity.getVersion();
        String s3 = entity.getTzValue();
        collect400000(cursor, 0, PUT_FLAG_FIRST, s0 != null ? __ID_tzName : 0, s0, s1 != null ? __ID_tzGmt : 0, s1, s2 != null ? __ID_version : 0, s2, s3 != null ? __ID_tzValue : 0, s3);
        String s4 = entity.getTzString();
        String s5 = entity.getTzUtc();
        collect400000(cursor, 0, 0, s4 != null ? __ID_tzString : 0, s4, s5 != null ? __ID_tzUtc : 0, s5, 0, null, 0, null);
        long id = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE, 0, 0, 0, 0, 0, 0, 0, 0);
        entity.setId(id);
        return id;
    }

    public static final class Factory implements CursorFactory<TimeZoneEntity> {
        @Override
        public Cursor<TimeZoneEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new TimeZoneEntityCursor(tx, cursor, boxStore);
        }
    }
}
