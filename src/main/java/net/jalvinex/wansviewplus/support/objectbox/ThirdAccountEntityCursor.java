package net.jalvinex.wansviewplus.support.objectbox;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Writes ThirdAccountEntity objects into the store field by field: strings four to a call, numbers four to a
 * call, and the last call completes the put and yields the id.
 */
public final class ThirdAccountEntityCursor extends Cursor<ThirdAccountEntity> {
    private static final ThirdAccountEntity_.ThirdAccountEntityIdGetter ID_GETTER = ThirdAccountEntity_.__ID_GETTER;

    private static final int __ID_allyCode = ThirdAccountEntity_.allyCode.id;
    private static final int __ID_allyName = ThirdAccountEntity_.allyName.id;
    private static final int __ID_isPrivateEmail = ThirdAccountEntity_.isPrivateEmail.id;
    private static final int __ID_isVerifiedEmail = ThirdAccountEntity_.isVerifiedEmail.id;
    private static final int __ID_masterUid = ThirdAccountEntity_.masterUid.id;
    private static final int __ID_createTs = ThirdAccountEntity_.createTs.id;
    private static final int __ID_vendor = ThirdAccountEntity_.vendor.id;
    private static final int __ID_email = ThirdAccountEntity_.email.id;
    private static final int __ID_username = ThirdAccountEntity_.username.id;
    private static final int __ID_masterEmail = ThirdAccountEntity_.masterEmail.id;
    private static final int __ID_masterPhone = ThirdAccountEntity_.masterPhone.id;
    private static final int __ID_region = ThirdAccountEntity_.region.id;
    private static final int __ID_continent = ThirdAccountEntity_.continent.id;
    private static final int __ID_nodeName = ThirdAccountEntity_.nodeName.id;
    private static final int __ID_uacNodeUrl = ThirdAccountEntity_.uacNodeUrl.id;

    public ThirdAccountEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ThirdAccountEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(ThirdAccountEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(ThirdAccountEntity entity) {
        String s0 = entity.getAllyCode();
        String s1 = entity.getAllyName();
        String s2 = entity.isPrivateEmail();
        String s3 = entity.isVerifiedEmail();
        collect400000(cursor, 0, PUT_FLAG_FIRST, s0 != null ? __ID_allyCode : 0, s0, s1 != null ? __ID_allyName : 0, s1, s2 != null ? __ID_isPrivateEmail : 0, s2, s3 != null ? __ID_isVerifiedEmail : 0, s3);
        String s4 = entity.getMasterUid();
        String s5 = entity.getCreateTs();
        String s6 = entity.getVendor();
        String s7 = entity.getEmail();
        collect400000(cursor, 0, 0, s4 != null ? __ID_masterUid : 0, s4, s5 != null ? __ID_createTs : 0, s5, s6 != null ? __ID_vendor : 0, s6, s7 != null ? __ID_email : 0, s7);
        String s8 = entity.getUsername();
        String s9 = entity.getMasterEmail();
        String s10 = entity.getMasterPhone();
        String s11 = entity.getRegion();
        collect400000(cursor, 0, 0, s8 != null ? __ID_username : 0, s8, s9 != null ? __ID_masterEmail : 0, s9, s10 != null ? __ID_masterPhone : 0, s10, s11 != null ? __ID_region : 0, s11);
        String s12 = entity.getContinent();
        String s13 = entity.getNodeName();
        String s14 = entity.getUacNodeUrl();
        collect400000(cursor, 0, 0, s12 != null ? __ID_continent : 0, s12, s13 != null ? __ID_nodeName : 0, s13, s14 != null ? __ID_uacNodeUrl : 0, s14, 0, null);
        long id = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE, 0, 0, 0, 0, 0, 0, 0, 0);
        entity.setId(id);
        return id;
    }

    public static final class Factory implements CursorFactory<ThirdAccountEntity> {
        @Override
        public Cursor<ThirdAccountEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ThirdAccountEntityCursor(tx, cursor, boxStore);
        }
    }
}
