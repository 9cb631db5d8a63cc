package net.jalvinex.wansviewplus.support.objectbox;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Static model of TsModelEntity: entity id 7, its properties under the ids MyObjectBox declares, the id
 * getter and the cursor factory the store uses to write it.
 */
public final class TsModelEntity_ implements EntityInfo<TsModelEntity> {

    public static final String __DB_NAME = "TsModelEntity";
    public static final int __ENTITY_ID = 7;
    public static final String __ENTITY_NAME = "TsModelEntity";
    public static final Class<TsModelEntity> __ENTITY_CLASS = TsModelEntity.class;
    public static final CursorFactory<TsModelEntity> __CURSOR_FACTORY = new TsModelEntityCursor.Factory();
    static final TsModelEntityIdGetter __ID_GETTER = new TsModelEntityIdGetter();
    /** Initialized before the properties below, which are built with it. */
    public static final TsModelEntity_ __INSTANCE = new TsModelEntity_();

    public static final Property<TsModelEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<TsModelEntity> tsId = new Property<>(__INSTANCE, 1, 2, String.class, "tsId");
    public static final Property<TsModelEntity> locationUrl = new Property<>(__INSTANCE, 2, 3, String.class, "locationUrl");
    public static final Property<TsModelEntity> duration = new Property<>(__INSTANCE, 3, 4, int.class, "duration");
    public static final Property<TsModelEntity> progress = new Property<>(__INSTANCE, 4, 5, float.class, "progress");
    public static final Property<TsModelEntity> index = new Property<>(__INSTANCE, 5, 6, int.class, "index");
    public static final Property<TsModelEntity> fileName = new Property<>(__INSTANCE, 6, 7, String.class, "fileName");
    public static final Property<TsModelEntity> downloadCount = new Property<>(__INSTANCE, 7, 10, int.class, "downloadCount");
    public static final Property<TsModelEntity> m3U8ModelEntityId = new Property<>(__INSTANCE, 8, 8, long.class, "m3U8ModelEntityId", true);

    @SuppressWarnings("unchecked")
    public static final Property<TsModelEntity>[] __ALL_PROPERTIES = new Property[]{id, tsId, locationUrl, duration, progress, index, fileName, downloadCount, m3U8ModelEntityId};

    public static final Property<TsModelEntity> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<TsModelEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Property<TsModelEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<TsModelEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<TsModelEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<TsModelEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    static final class TsModelEntityIdGetter implements IdGetter<TsModelEntity> {
        @Override
        public long getId(TsModelEntity object) {
            return object.getId();
        }
    }
}
