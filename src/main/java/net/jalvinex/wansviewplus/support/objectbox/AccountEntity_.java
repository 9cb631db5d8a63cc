package net.jalvinex.wansviewplus.support.objectbox;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Static model of AccountEntity: entity id 1, its properties under the ids MyObjectBox declares, the id
 * getter and the cursor factory the store uses to write it.
 */
public final class AccountEntity_ implements EntityInfo<AccountEntity> {

    public static final String __DB_NAME = "AccountEntity";
    public static final int __ENTITY_ID = 1;
    public static final String __ENTITY_NAME = "AccountEntity";
    public static final Class<AccountEntity> __ENTITY_CLASS = AccountEntity.class;
    public static final CursorFactory<AccountEntity> __CURSOR_FACTORY = new AccountEntityCursor.Factory();
    static final AccountEntityIdGetter __ID_GETTER = new AccountEntityIdGetter();
    /** Initialized before the properties below, which are built with it. */
    public static final AccountEntity_ __INSTANCE = new AccountEntity_();

    public static final Property<AccountEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<AccountEntity> userName = new Property<>(__INSTANCE, 1, 2, String.class, "userName", false, "MAIL");
    public static final Property<AccountEntity> countryCode = new Property<>(__INSTANCE, 2, 3, String.class, "countryCode");
    public static final Property<AccountEntity> loginType = new Property<>(__INSTANCE, 3, 4, int.class, "loginType");
    public static final Property<AccountEntity> accessToken = new Property<>(__INSTANCE, 4, 5, String.class, "accessToken");
    public static final Property<AccountEntity> refreshToken = new Property<>(__INSTANCE, 5, 6, String.class, "refreshToken");
    public static final Property<AccountEntity> signToken = new Property<>(__INSTANCE, 6, 7, String.class, "signToken");
    public static final Property<AccountEntity> scope = new Property<>(__INSTANCE, 7, 8, String.class, "scope");
    public static final Property<AccountEntity> tokenType = new Property<>(__INSTANCE, 8, 9, String.class, "tokenType");
    public static final Property<AccountEntity> accessExpiresIn = new Property<>(__INSTANCE, 9, 10, long.class, "accessExpiresIn");
    public static final Property<AccountEntity> refreshExpiresIn = new Property<>(__INSTANCE, 10, 11, long.class, "refreshExpiresIn");
    public static final Property<AccountEntity> isRecent = new Property<>(__INSTANCE, 11, 12, boolean.class, "isRecent");
    public static final Property<AccountEntity> password = new Property<>(__INSTANCE, 12, 13, String.class, "password");
    public static final Property<AccountEntity> uid = new Property<>(__INSTANCE, 13, 14, String.class, "uid");
    public static final Property<AccountEntity> gesture = new Property<>(__INSTANCE, 14, 15, String.class, "gesture");
    public static final Property<AccountEntity> salt = new Property<>(__INSTANCE, 15, 16, String.class, "salt");
    public static final Property<AccountEntity> alias = new Property<>(__INSTANCE, 16, 17, String.class, "alias");
    public static final Property<AccountEntity> regTime = new Property<>(__INSTANCE, 17, 18, String.class, "regTime");
    public static final Property<AccountEntity> pushEnable = new Property<>(__INSTANCE, 18, 19, String.class, "pushEnable");
    public static final Property<AccountEntity> email = new Property<>(__INSTANCE, 19, 20, String.class, "email");
    public static final Property<AccountEntity> phone = new Property<>(__INSTANCE, 20, 21, String.class, "phone");
    public static final Property<AccountEntity> region = new Property<>(__INSTANCE, 21, 22, String.class, "region");
    public static final Property<AccountEntity> continent = new Property<>(__INSTANCE, 22, 23, String.class, "continent");
    public static final Property<AccountEntity> nodeName = new Property<>(__INSTANCE, 23, 24, String.class, "nodeName");
    public static final Property<AccountEntity> uacNodeUrl = new Property<>(__INSTANCE, 24, 25, String.class, "uacNodeUrl");
    public static final Property<AccountEntity> privacyVersion = new Property<>(__INSTANCE, 25, 26, String.class, "privacyVersion");
    public static final Property<AccountEntity> agreementVersion = new Property<>(__INSTANCE, 26, 27, String.class, "agreementVersion");
    public static final Property<AccountEntity> cloudStorAgreementVersion = new Property<>(__INSTANCE, 27, 28, String.class, "cloudStorAgreementVersion");
    public static final Property<AccountEntity> firstName = new Property<>(__INSTANCE, 28, 30, String.class, "firstName");
    public static final Property<AccountEntity> lastName = new Property<>(__INSTANCE, 29, 31, String.class, "lastName");

    @SuppressWarnings("unchecked")
    public static final Property<AccountEntity>[] __ALL_PROPERTIES = new Property[]{id, userName, countryCode, loginType, accessToken, refreshToken, signToken, scope, tokenType, accessExpiresIn, refreshExpiresIn, isRecent, password, uid, gesture, salt, alias, regTime, pushEnable, email, phone, region, continent, nodeName, uacNodeUrl, privacyVersion, agreementVersion, cloudStorAgreementVersion, firstName, lastName};

    public static final Property<AccountEntity> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<AccountEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Property<AccountEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<AccountEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<AccountEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<AccountEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    static final class AccountEntityIdGetter implements IdGetter<AccountEntity> {
        @Override
        public long getId(AccountEntity object) {
            return object.getId();
        }
    }
}
