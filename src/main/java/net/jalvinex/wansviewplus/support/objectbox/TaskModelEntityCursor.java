/*
 * Writes TaskModelEntity objects into the database through a native cursor handle. put reads the
 * object's fields and sends them in three collect calls that together form one record. The first
 * call marks the start; the last marks completion, supplies the object's id and returns the stored
 * id. After that the object gets the store reference and its m3u8Infos to-many list is applied,
 * which needs the id to exist. Factory builds a cursor for a given transaction and native handle.
 */
package net.jalvinex.wansviewplus.support.objectbox;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class TaskModelEntityCursor
        extends Cursor<TaskModelEntity> {
    /**
     * Property ids are read once from TaskModelEntity_ when the class loads, so put passes plain
     * ints to the native calls.
     */
    private static final TaskModelEntity_.TaskModelEntityIdGetter ID_GETTER = TaskModelEntity_.__ID_GETTER;
    private static final int __ID_taskId = TaskModelEntity_.taskId.id;
    private static final int __ID_status = TaskModelEntity_.status.id;
    private static final int __ID_progress = TaskModelEntity_.progress.id;
    private static final int __ID_speed = TaskModelEntity_.speed.id;
    private static final int __ID_tsCount = TaskModelEntity_.tsCount.id;
    private static final int __ID_account = TaskModelEntity_.account.id;
    private static final int __ID_deviceId = TaskModelEntity_.deviceId.id;
    private static final int __ID_pictureUrl = TaskModelEntity_.pictureUrl.id;
    private static final int __ID_time = TaskModelEntity_.time.id;
    private static final int __ID_duration = TaskModelEntity_.duration.id;
    private static final int __ID_fps = TaskModelEntity_.fps.id;
    private static final int __ID_retryTimes = TaskModelEntity_.retryTimes.id;
    private static final int __ID_port = TaskModelEntity_.port.id;
    private static final int __ID_type = TaskModelEntity_.type.id;
    private static final int __ID_isValid = TaskModelEntity_.isValid.id;

    public TaskModelEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, TaskModelEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(TaskModelEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(TaskModelEntity entity) {
        String taskId = entity.getTaskId();
        // A null string is sent with property id 0, which makes the collect call skip that slot,
        // so null fields are not written.
        int id1 = taskId != null ? __ID_taskId : 0;
        String account = entity.getAccount();
        int id2 = account != null ? __ID_account : 0;
        String deviceId = entity.getDeviceId();
        int id3 = deviceId != null ? __ID_deviceId : 0;
        String pictureUrl = entity.getPictureUrl();
        int id4 = pictureUrl != null ? __ID_pictureUrl : 0;
        // PUT_FLAG_FIRST opens the record; the key is 0 here because the real id is sent only in
        // the final call.
        collect400000(this.cursor, 0L, PUT_FLAG_FIRST, id1, taskId, id2, account, id3, deviceId, id4, pictureUrl);
        // Slots this entity does not need are passed with id 0 and null, 0 or 0.0; progress fills
        // the float slot.
        collect313311(this.cursor, 0L, 0,
                0, null, 0, null, 0, null, 0, null,
                __ID_speed, entity.getSpeed(), __ID_time, entity.getTime(), 
                __ID_status, entity.getStatus(), __ID_tsCount, entity.getTsCount(), 
                __ID_duration, entity.getDuration(), __ID_fps, entity.getFps(), 
                __ID_progress, entity.getProgress(), 0,0.0);

        // PUT_FLAG_COMPLETE ends the record with entity.getId() as its key; when that is 0 the
        // store assigns a new id, which is returned.
        long insertedId = collect004000(this.cursor, entity.getId(), PUT_FLAG_COMPLETE, __ID_retryTimes, 
                entity.getRetryTimes(), __ID_port, entity.getPort(), __ID_type, 
                entity.getType(), __ID_isValid, entity.isValid());
        // Writing the id back before the relation step lets m3u8Infos entries link to this
        // object's id, and later puts of the same object update this record.
        entity.setId(insertedId);
        attachEntity(entity);
        // Applies pending changes in m3u8Infos to M3U8ModelEntity records within this cursor's
        // transaction.
        checkApplyToManyToDb(entity.getM3u8Infos(), M3U8ModelEntity.class);
        return insertedId;
    }

    private void attachEntity(TaskModelEntity entity) {
        // Gives the entity the store reference so its relation fields can reach it.
        entity.__boxStore = this.boxStoreForEntities;
    }

    public final static class Factory implements CursorFactory<TaskModelEntity> {
        @Override
        public Cursor<TaskModelEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new TaskModelEntityCursor(tx, cursor, boxStore);
        }
    }

}
