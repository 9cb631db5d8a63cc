package net.jalvinex.wansviewplus.support.objectbox;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Static model of M3U8ModelEntity: entity id 3, its properties under the ids MyObjectBox declares, the id
 * getter and the cursor factory the store uses to write it.
 */
public final class M3U8ModelEntity_ implements EntityInfo<M3U8ModelEntity> {

    public static final String __DB_NAME = "M3U8ModelEntity";
    public static final int __ENTITY_ID = 3;
    public static final String __ENTITY_NAME = "M3U8ModelEntity";
    public static final Class<M3U8ModelEntity> __ENTITY_CLASS = M3U8ModelEntity.class;
    public static final CursorFactory<M3U8ModelEntity> __CURSOR_FACTORY = new M3U8ModelEntityCursor.Factory();
    static final M3U8ModelEntityIdGetter __ID_GETTER = new M3U8ModelEntityIdGetter();
    /** Initialized before the properties below, which are built with it. */
    public static final M3U8ModelEntity_ __INSTANCE = new M3U8ModelEntity_();

    public static final Property<M3U8ModelEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<M3U8ModelEntity> m3u8TaskId = new Property<>(__INSTANCE, 1, 2, String.class, "m3u8TaskId");
    public static final Property<M3U8ModelEntity> m3u8Id = new Property<>(__INSTANCE, 2, 3, String.class, "m3u8Id");
    public static final Property<M3U8ModelEntity> locationUrl = new Property<>(__INSTANCE, 3, 4, String.class, "locationUrl");
    public static final Property<M3U8ModelEntity> duration = new Property<>(__INSTANCE, 4, 5, int.class, "duration");
    public static final Property<M3U8ModelEntity> index = new Property<>(__INSTANCE, 5, 6, int.class, "index");
    public static final Property<M3U8ModelEntity> programDate = new Property<>(__INSTANCE, 6, 7, String.class, "programDate");
    public static final Property<M3U8ModelEntity> taskModelEntityId = new Property<>(__INSTANCE, 7, 8, long.class, "taskModelEntityId", true);

    @SuppressWarnings("unchecked")
    public static final Property<M3U8ModelEntity>[] __ALL_PROPERTIES = new Property[]{id, m3u8TaskId, m3u8Id, locationUrl, duration, index, programDate, taskModelEntityId};

    public static final Property<M3U8ModelEntity> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<M3U8ModelEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Property<M3U8ModelEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<M3U8ModelEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<M3U8ModelEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<M3U8ModelEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    static final class M3U8ModelEntityIdGetter implements IdGetter<M3U8ModelEntity> {
        @Override
        public long getId(M3U8ModelEntity object) {
            return object.getId();
        }
    }
}
