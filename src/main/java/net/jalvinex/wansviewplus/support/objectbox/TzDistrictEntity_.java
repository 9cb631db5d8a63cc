package net.jalvinex.wansviewplus.support.objectbox;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Static model of TzDistrictEntity: entity id 8, its properties under the ids MyObjectBox declares, the id
 * getter and the cursor factory the store uses to write it.
 */
public final class TzDistrictEntity_ implements EntityInfo<TzDistrictEntity> {

    public static final String __DB_NAME = "TzDistrictEntity";
    public static final int __ENTITY_ID = 8;
    public static final String __ENTITY_NAME = "TzDistrictEntity";
    public static final Class<TzDistrictEntity> __ENTITY_CLASS = TzDistrictEntity.class;
    public static final CursorFactory<TzDistrictEntity> __CURSOR_FACTORY = new TzDistrictEntityCursor.Factory();
    static final TzDistrictEntityIdGetter __ID_GETTER = new TzDistrictEntityIdGetter();
    /** Initialized before the properties below, which are built with it. */
    public static final TzDistrictEntity_ __INSTANCE = new TzDistrictEntity_();

    public static final Property<TzDistrictEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<TzDistrictEntity> tzName = new Property<>(__INSTANCE, 1, 2, String.class, "tzName");
    public static final Property<TzDistrictEntity> tzUtc = new Property<>(__INSTANCE, 2, 3, String.class, "tzUtc");
    public static final Property<TzDistrictEntity> en = new Property<>(__INSTANCE, 3, 4, String.class, "en");
    public static final Property<TzDistrictEntity> zh = new Property<>(__INSTANCE, 4, 5, String.class, "zh");
    public static final Property<TzDistrictEntity> jp = new Property<>(__INSTANCE, 5, 6, String.class, "jp");
    public static final Property<TzDistrictEntity> de = new Property<>(__INSTANCE, 6, 7, String.class, "de");
    public static final Property<TzDistrictEntity> fr = new Property<>(__INSTANCE, 7, 8, String.class, "fr");
    public static final Property<TzDistrictEntity> it = new Property<>(__INSTANCE, 8, 9, String.class, "it");
    public static final Property<TzDistrictEntity> es = new Property<>(__INSTANCE, 9, 10, String.class, "es");
    public static final Property<TzDistrictEntity> pt = new Property<>(__INSTANCE, 10, 11, String.class, "pt");
    public static final Property<TzDistrictEntity> ko = new Property<>(__INSTANCE, 11, 12, String.class, "ko");
    public static final Property<TzDistrictEntity> timeZoneEntityId = new Property<>(__INSTANCE, 12, 13, long.class, "timeZoneEntityId", true);

    @SuppressWarnings("unchecked")
    public static final Property<TzDistrictEntity>[] __ALL_PROPERTIES = new Property[]{id, tzName, tzUtc, en, zh, jp, de, fr, it, es, pt, ko, timeZoneEntityId};

    public static final Property<TzDistrictEntity> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<TzDistrictEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Property<TzDistrictEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<TzDistrictEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<TzDistrictEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<TzDistrictEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    static final class TzDistrictEntityIdGetter implements IdGetter<TzDistrictEntity> {
        @Override
        public long getId(TzDistrictEntity object) {
            return object.getId();
        }
    }
}
