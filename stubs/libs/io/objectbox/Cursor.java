// Stand-in for ObjectBox's cursor (ObjectBox's store is native code): the generated cursors hand it
// each put field by field; the in-memory box keeps the object itself, so the collect calls only
// finish the put, where the box assigns the id.
package io.objectbox;

import java.util.List;

public abstract class Cursor<T> {
    protected static final int PUT_FLAG_FIRST = 1;
    protected static final int PUT_FLAG_COMPLETE = 1 << 1;

    protected final Transaction tx;
    protected final long cursor;
    protected final EntityInfo<T> entityInfo;
    protected final BoxStore boxStoreForEntities;
    private final Box<T> box;

    protected Cursor(Transaction tx, long cursor, EntityInfo<T> entityInfo, BoxStore boxStore) {
        this.tx = tx;
        this.cursor = cursor;
        this.entityInfo = entityInfo;
        this.boxStoreForEntities = boxStore;
        this.box = boxStore.boxFor(entityInfo.getEntityClass());
    }

    public abstract long getId(T entity);

    public abstract long put(T entity);

    private long collect(long keyOrId, int flags) {
        return (flags & PUT_FLAG_COMPLETE) != 0 ? box.assignId(keyOrId) : keyOrId;
    }

    protected long collect400000(long cursor, long keyOrId, int flags, int idStr1, String valueStr1,
                                 int idStr2, String valueStr2, int idStr3, String valueStr3, int idStr4,
                                 String valueStr4) {
        return collect(keyOrId, flags);
    }

    protected long collect313311(long cursor, long keyOrId, int flags, int idStr1, String valueStr1,
                                 int idStr2, String valueStr2, int idStr3, String valueStr3, int idBA1,
                                 byte[] valueBA1, int idLong1, long valueLong1, int idLong2, long valueLong2,
                                 int idLong3, long valueLong3, int idInt1, int valueInt1, int idInt2, int valueInt2,
                                 int idInt3, int valueInt3, int idFloat1, float valueFloat1, int idDouble1,
                                 double valueDouble1) {
        return collect(keyOrId, flags);
    }

    protected long collect004000(long cursor, long keyOrId, int flags, int idLong1, long valueLong1, int idLong2,
                                 long valueLong2, int idLong3, long valueLong3, int idLong4, long valueLong4) {
        return collect(keyOrId, flags);
    }

    protected <TARGET> void checkApplyToManyToDb(List<TARGET> toMany, Class<TARGET> targetClass) {
        if (toMany == null) {
            return;
        }
        Box<TARGET> targetBox = boxStoreForEntities.boxFor(targetClass);
        for (TARGET target : toMany) {
            targetBox.put(target);
        }
    }
}
