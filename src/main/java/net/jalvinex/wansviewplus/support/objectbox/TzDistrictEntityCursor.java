package net.jalvinex.wansviewplus.support.objectbox;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Writes TzDistrictEntity objects into the store field by field: strings four to a call, numbers four to a
 * call, and the last call completes the put and yields the id.
 */
public final class TzDistrictEntityCursor extends Cursor<TzDistrictEntity> {
    private static final TzDistrictEntity_.TzDistrictEntityIdGetter ID_GETTER = TzDistrictEntity_.__ID_GETTER;

    private static final int __ID_tzName = TzDistrictEntity_.tzName.id;
    private static final int __ID_tzUtc = TzDistrictEntity_.tzUtc.id;
    private static final int __ID_en = TzDistrictEntity_.en.id;
    private static final int __ID_zh = TzDistrictEntity_.zh.id;
    private static final int __ID_jp = TzDistrictEntity_.jp.id;
    private static final int __ID_de = TzDistrictEntity_.de.id;
    private static final int __ID_fr = TzDistrictEntity_.fr.id;
    private static final int __ID_it = TzDistrictEntity_.it.id;
    private static final int __ID_es = TzDistrictEntity_.es.id;
    private static final int __ID_pt = TzDistrictEntity_.pt.id;
    private static final int __ID_ko = TzDistrictEntity_.ko.id;
    private static final int __ID_timeZoneEntityId = TzDistrictEntity_.timeZoneEntityId.id;

    public TzDistrictEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, TzDistrictEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(TzDistrictEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(TzDistrictEntity entity) {
        String s0 = entity.getTzName();
        String s1 = entity.getTzUtc();
        String s2 = entity.getEn();
        String s3 = entity.getZh();
        collect400000(cursor, 0, PUT_FLAG_FIRST, s0 != null ? __ID_tzName : 0, s0, s1 != null ? __ID_tzUtc : 0, s1, s2 != null ? __ID_en : 0, s2, s3 != null ? __ID_zh : 0, s3);
        String s4 = entity.getJp();
        String s5 = entity.getDe();
        String s6 = entity.getFr();
        String s7 = entity.getIt();
        collect400000(cursor, 0, 0, s4 != null ? __ID_jp : 0, s4, s5 != null ? __ID_de : 0, s5, s6 != null ? __ID_fr : 0, s6, s7 != null ? __ID_it : 0, s7);
        String s8 = entity.getEs();
        String s9 = entity.getPt();
        String s10 = entity.getKo();
        collect400000(cursor, 0, 0, s8 != null ? __ID_es : 0, s8, s9 != null ? __ID_pt : 0, s9, s10 != null ? __ID_ko : 0, s10, 0, null);
        TimeZoneEntity timeZoneEntity = entity.getTimeZoneEntity().getTarget();
        long id = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE, __ID_timeZoneEntityId, timeZoneEntity != null ? timeZoneEntity.getId() : 0, 0, 0, 0, 0, 0, 0);
        entity.setId(id);
        return id;
    }

    public static final class Factory implements CursorFactory<TzDistrictEntity> {
        @Override
        public Cursor<TzDistrictEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new TzDistrictEntityCursor(tx, cursor, boxStore);
        }
    }
}
