package net.jalvinex.wansviewplus.support.objectbox;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Writes AccountEntity objects into the store field by field: strings four to a call, numbers four to a
 * call, and the last call completes the put and yields the id.
 */
public final class AccountEntityCursor extends Cursor<AccountEntity> {
    private static final AccountEntity_.AccountEntityIdGetter ID_GETTER = AccountEntity_.__ID_GETTER;

    private static final int __ID_userName = AccountEntity_.userName.id;
    private static final int __ID_countryCode = AccountEntity_.countryCode.id;
    private static final int __ID_loginType = AccountEntity_.loginType.id;
    private static final int __ID_accessToken = AccountEntity_.accessToken.id;
    private static final int __ID_refreshToken = AccountEntity_.refreshToken.id;
    private static final int __ID_signToken = AccountEntity_.signToken.id;
    private static final int __ID_scope = AccountEntity_.scope.id;
    private static final int __ID_tokenType = AccountEntity_.tokenType.id;
    private static final int __ID_accessExpiresIn = AccountEntity_.accessExpiresIn.id;
    private static final int __ID_refreshExpiresIn = AccountEntity_.refreshExpiresIn.id;
    private static final int __ID_isRecent = AccountEntity_.isRecent.id;
    private static final int __ID_password = AccountEntity_.password.id;
    private static final int __ID_uid = AccountEntity_.uid.id;
    private static final int __ID_gesture = AccountEntity_.gesture.id;
    private static final int __ID_salt = AccountEntity_.salt.id;
    private static final int __ID_alias = AccountEntity_.alias.id;
    private static final int __ID_regTime = AccountEntity_.regTime.id;
    private static final int __ID_pushEnable = AccountEntity_.pushEnable.id;
    private static final int __ID_email = AccountEntity_.email.id;
    private static final int __ID_phone = AccountEntity_.phone.id;
    private static final int __ID_region = AccountEntity_.region.id;
    private static final int __ID_continent = AccountEntity_.continent.id;
    private static final int __ID_nodeName = AccountEntity_.nodeName.id;
    private static final int __ID_uacNodeUrl = AccountEntity_.uacNodeUrl.id;
    private static final int __ID_privacyVersion = AccountEntity_.privacyVersion.id;
    private static final int __ID_agreementVersion = AccountEntity_.agreementVersion.id;
    private static final int __ID_cloudStorAgreementVersion = AccountEntity_.cloudStorAgreementVersion.id;
    private static final int __ID_firstName = AccountEntity_.firstName.id;
    private static final int __ID_lastName = AccountEntity_.lastName.id;

    public AccountEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, AccountEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(AccountEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(AccountEntity entity) {
        String s0 = entity.getUserName();
        String s1 = entity.getCountryCode();
        String s2 = entity.getAccessToken();
        String s3 = entity.getRefreshToken();
        collect400000(cursor, 0, PUT_FLAG_FIRST, s0 != null ? __ID_userName : 0, s0, s1 != null ? __ID_countryCode : 0, s1, s2 != null ? __ID_accessToken : 0, s2, s3 != null ? __ID_refreshToken : 0, s3);
        String s4 = entity.getSignToken();
        String s5 = entity.getScope();
        String s6 = entity.getTokenType();
        String s7 = entity.getPassword();
        collect400000(cursor, 0, 0, s4 != null ? __ID_signToken : 0, s4, s5 != null ? __ID_scope : 0, s5, s6 != null ? __ID_tokenType : 0, s6, s7 != null ? __ID_password : 0, s7);
        String s8 = entity.getUid();
        String s9 = entity.getGesture();
        String s10 = entity.getSalt();
        String s11 = entity.getAlias();
        collect400000(cursor, 0, 0, s8 != null ? __ID_uid : 0, s8, s9 != null ? __ID_gesture : 0, s9, s10 != null ? __ID_salt : 0, s10, s11 != null ? __ID_alias : 0, s11);
        String s12 = entity.getRegTime();
        String s13 = entity.getPushEnable();
        String s14 = entity.getEmail();
        String s15 = entity.getPhone();
        collect400000(cursor, 0, 0, s12 != null ? __ID_regTime : 0, s12, s13 != null ? __ID_pushEnable : 0, s13, s14 != null ? __ID_email : 0, s14, s15 != null ? __ID_phone : 0, s15);
        String s16 = entity.getRegion();
        String s17 = entity.getContinent();
        String s18 = entity.getNodeName();
        String s19 = entity.getUacNodeUrl();
        collect400000(cursor, 0, 0, s16 != null ? __ID_region : 0, s16, s17 != null ? __ID_continent : 0, s17, s18 != null ? __ID_nodeName : 0, s18, s19 != null ? __ID_uacNodeUrl : 0, s19);
        String s20 = entity.getPrivacyVersion();
        String s21 = entity.getAgreementVersion();
        String s22 = entity.getCloudStorAgreementVersion();
        String s23 = entity.getFirstName();
        collect400000(cursor, 0, 0, s20 != null ? __ID_privacyVersion : 0, s20, s21 != null ? __ID_agreementVersion : 0, s21, s22 != null ? __ID_cloudStorAgreementVersion : 0, s22, s23 != null ? __ID_firstName : 0, s23);
        String s24 = entity.getLastName();
        collect400000(cursor, 0, 0, s24 != null ? __ID_lastName : 0, s24, 0, null, 0, null, 0, null);
        long id = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE, __ID_loginType, entity.getLoginType(), __ID_accessExpiresIn, entity.getAccessExpiresIn(), __ID_refreshExpiresIn, entity.getRefreshExpiresIn(), __ID_isRecent, entity.isRecent() ? 1 : 0);
        entity.setId(id);
        checkApplyToManyToDb(entity.getThirdAccounts(), ThirdAccountEntity.class);
        return id;
    }

    public static final class Factory implements CursorFactory<AccountEntity> {
        @Override
        public Cursor<AccountEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new AccountEntityCursor(tx, cursor, boxStore);
        }
    }
}
