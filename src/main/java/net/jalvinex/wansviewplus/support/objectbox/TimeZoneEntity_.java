package net.jalvinex.wansviewplus.support.objectbox;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Static model of TimeZoneEntity: entity id 6, its properties under the ids MyObjectBox declares, the id
 * getter and the cursor factory the store uses to write it.
 */
public final class TimeZoneEntity_ implements EntityInfo<TimeZoneEntity> {

    public static final String __DB_NAME = "TimeZoneEntity";
    public static final int __ENTITY_ID = 6;
    public static final String __ENTITY_NAME = "TimeZoneEntity";
    public static final Class<TimeZoneEntity> __ENTITY_CLASS = TimeZoneEntity.class;
    public static final CursorFactory<TimeZoneEntity> __CURSOR_FACTORY = new TimeZoneEntityCursor.Factory();
    static final TimeZoneEntityIdGetter __ID_GETTER = new TimeZoneEntityIdGetter();
    /** Initialized before the properties below, which are built with it. */
    public static final TimeZoneEntity_ __INSTANCE = new TimeZoneEntity_();

    public static final Property<TimeZoneEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<TimeZoneEntity> tzName = new Property<>(__INSTANCE, 1, 2, String.class, "tzName");
    public static final Property<TimeZoneEntity> tzGmt = new Property<>(__INSTANCE, 2, 3, String.class, "tzGmt");
    public static final Property<TimeZoneEntity> version = new Property<>(__INSTANCE, 3, 4, String.class, "version");
    public static final Property<TimeZoneEntity> tzValue = new Property<>(__INSTANCE, 4, 5, String.class, "tzValue");
    public static final Property<TimeZoneEntity> tzString = new Property<>(__INSTANCE, 5, 6, String.class, "tzString");
    public static final Property<TimeZoneEntity> tzUtc = new Property<>(__INSTANCE, 6, 7, String.class, "tzUtc");

    @SuppressWarnings("unchecked")
    public static final Property<TimeZoneEntity>[] __ALL_PROPERTIES = new Property[]{id, tzName, tzGmt, version, tzValue, tzString, tzUtc};

    public static final Property<TimeZoneEntity> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<TimeZoneEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Property<TimeZoneEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<TimeZoneEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<TimeZoneEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<TimeZoneEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    static final class TimeZoneEntityIdGetter implements IdGetter<TimeZoneEntity> {
        @Override
        public long getId(TimeZoneEntity object) {
            return object.getId();
        }
    }
}
