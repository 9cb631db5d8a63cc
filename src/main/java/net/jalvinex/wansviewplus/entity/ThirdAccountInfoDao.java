/*
 * Maps ThirdAccountInfo objects to and from rows of the THIRD_ACCOUNT_INFO SQLite table through
 * greenDAO's AbstractDao, keyed by a Long row id. createTable defines twelve columns in a fixed
 * order. The Properties ordinals, the statement indexes in bindValues (ordinal plus one) and the
 * cursor offsets in readEntity must all follow that same order. Inserts go through bindValues and
 * then updateKeyAfterInsert, which copies the generated row id back into the entity. Loads go
 * through readKey and readEntity. The list of accounts for one masterUid comes from a
 * parameterized query that is built once, cached and shared, and then copied per thread.
 */
package net.jalvinex.wansviewplus.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.Query;

/** 
 * DAO for table "THIRD_ACCOUNT_INFO".
*/
public class ThirdAccountInfoDao extends AbstractDao<ThirdAccountInfo, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "THIRD_ACCOUNT_INFO";

    /**
     * Properties of entity ThirdAccountInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal equals the column's position in createTable, its cursor offset in
         * readEntity and its bind index minus one; Id is the primary key and maps to the "_id"
         * column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * ALLY_CODE is NOT NULL UNIQUE, so inserting a second row with an existing allyCode fails
         * on the constraint.
         */
        public final static Property AllyCode = new Property(1, String.class, "allyCode", false, "ALLY_CODE");
        public final static Property AllyName = new Property(2, String.class, "allyName", false, "ALLY_NAME");
        public final static Property IsPrivateEmail = new Property(3, String.class, "isPrivateEmail", false, "IS_PRIVATE_EMAIL");
        public final static Property IsVerifiedEmail = new Property(4, String.class, "isVerifiedEmail", false, "IS_VERIFIED_EMAIL");
        /**
         * MASTER_UID is NOT NULL and is the column the thirdAccounts relationship query filters
         * on.
         */
        public final static Property MasterUid = new Property(5, String.class, "masterUid", false, "MASTER_UID");
        public final static Property CreateTs = new Property(6, String.class, "createTs", false, "CREATE_TS");
        public final static Property Vendor = new Property(7, String.class, "vendor", false, "VENDOR");
        public final static Property Email = new Property(8, String.class, "email", false, "EMAIL");
        public final static Property Username = new Property(9, String.class, "username", false, "USERNAME");
        public final static Property MasterEmail = new Property(10, String.class, "masterEmail", false, "MASTER_EMAIL");
        public final static Property MasterPhone = new Property(11, String.class, "masterPhone", false, "MASTER_PHONE");
    };

    /**
     * Built lazily on the first relationship lookup and then reused; creation is guarded by
     * synchronized(this).
     */
    private Query<ThirdAccountInfo> signinAccountInfo_ThirdAccountsQuery;

    public ThirdAccountInfoDao(DaoConfig config) {
        super(config);
    }
    
    public ThirdAccountInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space keeps the generated SQL well formed when the clause is inserted
        // before the quoted table name.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here sets the ordinals used everywhere else in this DAO; reordering a
        // column without updating Properties, bindValues and readEntity would shift every value
        // into the wrong field.
        db.execSQL("CREATE TABLE " + constraint + "\"THIRD_ACCOUNT_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ALLY_CODE\" TEXT NOT NULL UNIQUE ," + // 1: allyCode
                "\"ALLY_NAME\" TEXT," + // 2: allyName
                "\"IS_PRIVATE_EMAIL\" TEXT," + // 3: isPrivateEmail
                "\"IS_VERIFIED_EMAIL\" TEXT," + // 4: isVerifiedEmail
                "\"MASTER_UID\" TEXT NOT NULL ," + // 5: masterUid
                "\"CREATE_TS\" TEXT," + // 6: createTs
                "\"VENDOR\" TEXT," + // 7: vendor
                "\"EMAIL\" TEXT," + // 8: email
                "\"USERNAME\" TEXT," + // 9: username
                "\"MASTER_EMAIL\" TEXT," + // 10: masterEmail
                "\"MASTER_PHONE\" TEXT);"); // 11: masterPhone
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, ifExists true yields DROP TABLE IF EXISTS "THIRD_ACCOUNT_INFO".
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"THIRD_ACCOUNT_INFO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ThirdAccountInfo entity) {
        // Statements are reused, and optional fields that are null are skipped rather than bound,
        // so clearing first resets every parameter to NULL; without it, a null field would keep
        // the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // When id is null, parameter 1 stays NULL, and the AUTOINCREMENT key lets SQLite
            // assign the next row id.
            stmt.bindLong(1, id);
        }
        // Bound without a null check, matching the NOT NULL column; unlike the optional fields, a
        // null value here is not skipped.
        stmt.bindString(2, entity.getAllyCode());
 
        String allyName = entity.getAllyName();
        if (allyName != null) {
            stmt.bindString(3, allyName);
        }
 
        String isPrivateEmail = entity.getIsPrivateEmail();
        if (isPrivateEmail != null) {
            stmt.bindString(4, isPrivateEmail);
        }
 
        String isVerifiedEmail = entity.getIsVerifiedEmail();
        if (isVerifiedEmail != null) {
            stmt.bindString(5, isVerifiedEmail);
        }
        // Also bound unconditionally, because MASTER_UID is NOT NULL.
        stmt.bindString(6, entity.getMasterUid());
 
        String createTs = entity.getCreateTs();
        if (createTs != null) {
            stmt.bindString(7, createTs);
        }
 
        String vendor = entity.getVendor();
        if (vendor != null) {
            stmt.bindString(8, vendor);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(9, email);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(10, username);
        }
 
        String masterEmail = entity.getMasterEmail();
        if (masterEmail != null) {
            stmt.bindString(11, masterEmail);
        }
 
        String masterPhone = entity.getMasterPhone();
        if (masterPhone != null) {
            stmt.bindString(12, masterPhone);
        }
    }

    /** @inheritdoc */
    @Override
    public Long getKey(ThirdAccountInfo entity) {
        // Tolerates a null entity by returning null, whereas hasKey dereferences the entity and so
        // requires it to be non-null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ThirdAccountInfo entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells greenDAO that rows of this entity may be changed by update calls.
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Checks isNull first, so a NULL key column yields null instead of a numeric default.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ThirdAccountInfo readEntity(Cursor cursor, int offset) {
        // The offset lets this entity start partway into a wider row; for example, with offset 3
        // the id comes from column 3 and masterPhone from column 14. The two NOT NULL columns are
        // read without an isNull check.
        ThirdAccountInfo entity = new ThirdAccountInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // allyCode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // allyName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // isPrivateEmail
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // isVerifiedEmail
            cursor.getString(offset + 5), // masterUid
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // createTs
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // vendor
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // email
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // username
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // masterEmail
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // masterPhone
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ThirdAccountInfo entity, int offset) {
        // Refreshes an existing instance in place, using the same offsets and null handling as the
        // constructing overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAllyCode(cursor.getString(offset + 1));
        entity.setAllyName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsPrivateEmail(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsVerifiedEmail(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMasterUid(cursor.getString(offset + 5));
        entity.setCreateTs(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setVendor(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setEmail(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUsername(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMasterEmail(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setMasterPhone(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ThirdAccountInfo entity, long rowId) {
        // Copies the SQLite row id into the entity so that hasKey and getKey report it after the
        // insert.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ThirdAccountInfo entity) {
        // Same binding as the DatabaseStatement overload, but for Android's SQLiteStatement; both
        // overloads must stay identical in indexes and null handling.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getAllyCode());
 
        String allyName = entity.getAllyName();
        if (allyName != null) {
            stmt.bindString(3, allyName);
        }
 
        String isPrivateEmail = entity.getIsPrivateEmail();
        if (isPrivateEmail != null) {
            stmt.bindString(4, isPrivateEmail);
        }
 
        String isVerifiedEmail = entity.getIsVerifiedEmail();
        if (isVerifiedEmail != null) {
            stmt.bindString(5, isVerifiedEmail);
        }
        stmt.bindString(6, entity.getMasterUid());
 
        String createTs = entity.getCreateTs();
        if (createTs != null) {
            stmt.bindString(7, createTs);
        }
 
        String vendor = entity.getVendor();
        if (vendor != null) {
            stmt.bindString(8, vendor);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(9, email);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(10, username);
        }
 
        String masterEmail = entity.getMasterEmail();
        if (masterEmail != null) {
            stmt.bindString(11, masterEmail);
        }
 
        String masterPhone = entity.getMasterPhone();
        if (masterPhone != null) {
            stmt.bindString(12, masterPhone);
        }
    }
    
    /** Internal query to resolve the "thirdAccounts" to-many relationship of SigninAccountInfo. */
    public List<ThirdAccountInfo> _querySigninAccountInfo_ThirdAccounts(String masterUid) {
        // The lock ensures that only one thread builds and stores the shared query.
        synchronized (this) {
            if (signinAccountInfo_ThirdAccountsQuery == null) {
                QueryBuilder<ThirdAccountInfo> queryBuilder = queryBuilder();
                // eq(null) only creates parameter slot 0; the real masterUid is set for each call
                // below.
                queryBuilder.where(Properties.MasterUid.eq(null));
                signinAccountInfo_ThirdAccountsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a per-thread instance, so setting the parameter on one thread
        // does not change the value seen by another thread using the shared query.
        Query<ThirdAccountInfo> query = signinAccountInfo_ThirdAccountsQuery.forCurrentThread();
        query.setParameter(0, masterUid);
        // Returns every row whose MASTER_UID equals the given value, or an empty list when none
        // match.
        return query.list();
    }

}
