package net.jalvinex.wansviewplus.support.objectbox;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Writes M3U8ModelEntity objects into the store field by field: strings four to a call, numbers four to a
 * call, and the last call completes the put and yields the id.
 */
public final class M3U8ModelEntityCursor extends Cursor<M3U8ModelEntity> {
    private static final M3U8ModelEntity_.M3U8ModelEntityIdGetter ID_GETTER = M3U8ModelEntity_.__ID_GETTER;

    private static final int __ID_m3u8TaskId = M3U8ModelEntity_.m3u8TaskId.id;
    private static final int __ID_m3u8Id = M3U8ModelEntity_.m3u8Id.id;
    private static final int __ID_locationUrl = M3U8ModelEntity_.locationUrl.id;
    private static final int __ID_duration = M3U8ModelEntity_.duration.id;
    private static final int __ID_index = M3U8ModelEntity_.index.id;
    private static final int __ID_programDate = M3U8ModelEntity_.programDate.id;
    private static final int __ID_taskModelEntityId = M3U8ModelEntity_.taskModelEntityId.id;

    public M3U8ModelEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, M3U8ModelEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(M3U8ModelEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(M3U8ModelEntity entity) {
        String s0 = entity.getM3u8TaskId();
        String s1 = entity.getM3u8Id();
        String s2 = entity.getLocationUrl();
        String s3 = entity.getProgramDate();
        collect400000(cursor, 0, PUT_FLAG_FIRST, s0 != null ? __ID_m3u8TaskId : 0, s0, s1 != null ? __ID_m3u8Id : 0, s1, s2 != null ? __ID_locationUrl : 0, s2, s3 != null ? __ID_programDate : 0, s3);
        TaskModelEntity taskModelEntity = entity.getTaskModelEntity().getTarget();
        long id = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE, __ID_duration, entity.getDuration(), __ID_index, entity.getIndex(), __ID_taskModelEntityId, taskModelEntity != null ? taskModelEntity.getId() : 0, 0, 0);
        entity.setId(id);
        checkApplyToManyToDb(entity.getTsInfos(), TsModelEntity.class);
        return id;
    }

    public static final class Factory implements CursorFactory<M3U8ModelEntity> {
        @Override
        public Cursor<M3U8ModelEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new M3U8ModelEntityCursor(tx, cursor, boxStore);
        }
    }
}
