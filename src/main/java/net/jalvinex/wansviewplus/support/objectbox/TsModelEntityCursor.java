package net.jalvinex.wansviewplus.support.objectbox;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Writes TsModelEntity objects into the store field by field: strings four to a call, numbers four to a
 * call, and the last call completes the put and yields the id.
 */
public final class TsModelEntityCursor extends Cursor<TsModelEntity> {
    private static final TsModelEntity_.TsModelEntityIdGetter ID_GETTER = TsModelEntity_.__ID_GETTER;

    private static final int __ID_tsId = TsModelEntity_.tsId.id;
    private static final int __ID_locationUrl = TsModelEntity_.locationUrl.id;
    private static final int __ID_duration = TsModelEntity_.duration.id;
    private static final int __ID_progress = TsModelEntity_.progress.id;
    private static final int __ID_index = TsModelEntity_.index.id;
    private static final int __ID_fileName = TsModelEntity_.fileName.id;
    private static final int __ID_downloadCount = TsModelEntity_.downloadCount.id;
    private static final int __ID_m3U8ModelEntityId = TsModelEntity_.m3U8ModelEntityId.id;

    public TsModelEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, TsModelEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(TsModelEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(TsModelEntity entity) {
        String s0 = entity.getTsId();
        String s1 = entity.getLocationUrl();
        String s2 = entity.getFileName();
        collect400000(cursor, 0, PUT_FLAG_FIRST, s0 != null ? __ID_tsId : 0, s0, s1 != null ? __ID_locationUrl : 0, s1, s2 != null ? __ID_fileName : 0, s2, 0, null);
        M3U8ModelEntity m3U8ModelEntity = entity.getM3U8ModelEntity().getTarget();
        collect004000(cursor, 0, 0, __ID_duration, entity.getDuration(), __ID_index, entity.getIndex(), __ID_downloadCount, entity.getDownloadCount(), __ID_m3U8ModelEntityId, m3U8ModelEntity != null ? m3U8ModelEntity.getId() : 0);
        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, __ID_progress, entity.getProgress(), 0, 0);
        long id = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE, 0, 0, 0, 0, 0, 0, 0, 0);
        entity.setId(id);
        return id;
    }

    public static final class Factory implements CursorFactory<TsModelEntity> {
        @Override
        public Cursor<TsModelEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new TsModelEntityCursor(tx, cursor, boxStore);
        }
    }
}
