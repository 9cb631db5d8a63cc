package net.jalvinex.wansviewplus.support.objectbox;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Static model of ThirdAccountEntity: entity id 5, its properties under the ids MyObjectBox declares, the id
 * getter and the cursor factory the store uses to write it.
 */
public final class ThirdAccountEntity_ implements EntityInfo<ThirdAccountEntity> {

    public static final String __DB_NAME = "ThirdAccountEntity";
    public static final int __ENTITY_ID = 5;
    public static final String __ENTITY_NAME = "ThirdAccountEntity";
    public static final Class<ThirdAccountEntity> __ENTITY_CLASS = ThirdAccountEntity.class;
    public static final CursorFactory<ThirdAccountEntity> __CURSOR_FACTORY = new ThirdAccountEntityCursor.Factory();
    static final ThirdAccountEntityIdGetter __ID_GETTER = new ThirdAccountEntityIdGetter();
    /** Initialized before the properties below, which are built with it. */
    public static final ThirdAccountEntity_ __INSTANCE = new ThirdAccountEntity_();

    public static final Property<ThirdAccountEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<ThirdAccountEntity> allyCode = new Property<>(__INSTANCE, 1, 2, String.class, "allyCode");
    public static final Property<ThirdAccountEntity> allyName = new Property<>(__INSTANCE, 2, 3, String.class, "allyName");
    public static final Property<ThirdAccountEntity> isPrivateEmail = new Property<>(__INSTANCE, 3, 4, String.class, "isPrivateEmail");
    public static final Property<ThirdAccountEntity> isVerifiedEmail = new Property<>(__INSTANCE, 4, 5, String.class, "isVerifiedEmail");
    public static final Property<ThirdAccountEntity> masterUid = new Property<>(__INSTANCE, 5, 6, String.class, "masterUid");
    public static final Property<ThirdAccountEntity> createTs = new Property<>(__INSTANCE, 6, 7, String.class, "createTs");
    public static final Property<ThirdAccountEntity> vendor = new Property<>(__INSTANCE, 7, 8, String.class, "vendor");
    public static final Property<ThirdAccountEntity> email = new Property<>(__INSTANCE, 8, 9, String.class, "email");
    public static final Property<ThirdAccountEntity> username = new Property<>(__INSTANCE, 9, 10, String.class, "username");
    public static final Property<ThirdAccountEntity> masterEmail = new Property<>(__INSTANCE, 10, 11, String.class, "masterEmail");
    public static final Property<ThirdAccountEntity> masterPhone = new Property<>(__INSTANCE, 11, 12, String.class, "masterPhone");
    public static final Property<ThirdAccountEntity> region = new Property<>(__INSTANCE, 12, 13, String.class, "region");
    public static final Property<ThirdAccountEntity> continent = new Property<>(__INSTANCE, 13, 14, String.class, "continent");
    public static final Property<ThirdAccountEntity> nodeName = new Property<>(__INSTANCE, 14, 15, String.class, "nodeName");
    public static final Property<ThirdAccountEntity> uacNodeUrl = new Property<>(__INSTANCE, 15, 16, String.class, "uacNodeUrl");

    @SuppressWarnings("unchecked")
    public static final Property<ThirdAccountEntity>[] __ALL_PROPERTIES = new Property[]{id, allyCode, allyName, isPrivateEmail, isVerifiedEmail, masterUid, createTs, vendor, email, username, masterEmail, masterPhone, region, continent, nodeName, uacNodeUrl};

    public static final Property<ThirdAccountEntity> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<ThirdAccountEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Property<ThirdAccountEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ThirdAccountEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<ThirdAccountEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ThirdAccountEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    static final class ThirdAccountEntityIdGetter implements IdGetter<ThirdAccountEntity> {
        @Override
        public long getId(ThirdAccountEntity object) {
            return object.getId();
        }
    }
}
