package net.jalvinex.wansviewplus.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/** 
 * DAO for table "SIGNIN_ACCOUNT_INFO".
*/
public class SigninAccountInfoDao extends AbstractDao<SigninAccountInfo, Long> {

    public static final String TABLENAME = "SIGNIN_ACCOUNT_INFO";

    /**
     * Properties of entity SigninAccountInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property LoginType = new Property(1, int.class, "loginType", false, "LOGIN_TYPE");
        public final static Property UserName = new Property(2, String.class, "userName", false, "USER_NAME");
        public final static Property Password = new Property(3, String.class, "password", false, "PASSWORD");
        public final static Property Salt = new Property(4, String.class, "salt", false, "SALT");
        public final static Property CountryCode = new Property(5, String.class, "countryCode", false, "COUNTRY_CODE");
        public final static Property Email = new Property(6, String.class, "email", false, "EMAIL");
        public final static Property AccessToken = new Property(7, String.class, "accessToken", false, "ACCESS_TOKEN");
        public final static Property RefreshToken = new Property(8, String.class, "refreshToken", false, "REFRESH_TOKEN");
        public final static Property SignToken = new Property(9, String.class, "signToken", false, "SIGN_TOKEN");
        public final static Property AccessExpiresIn = new Property(10, long.class, "accessExpiresIn", false, "ACCESS_EXPIRES_IN");
        public final static Property RefreshExpiresIn = new Property(11, long.class, "refreshExpiresIn", false, "REFRESH_EXPIRES_IN");
        public final static Property TokenType = new Property(12, String.class, "tokenType", false, "TOKEN_TYPE");
        public final static Property Scope = new Property(13, String.class, "scope", false, "SCOPE");
        public final static Property IsRecent = new Property(14, boolean.class, "isRecent", false, "IS_RECENT");
        public final static Property Gesture = new Property(15, String.class, "gesture", false, "GESTURE");
        public final static Property Alias = new Property(16, String.class, "alias", false, "ALIAS");
        public final static Property Uid = new Property(17, String.class, "uid", false, "UID");
    }

    private DaoSession daoSession;


    public SigninAccountInfoDao(DaoConfig config) {
        super(config);
    }
    
    public SigninAccountInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SIGNIN_ACCOUNT_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"LOGIN_TYPE\" INTEGER NOT NULL ," + // 1: loginType
                "\"USER_NAME\" TEXT NOT NULL UNIQUE ," + // 2: userName
                "\"PASSWORD\" TEXT," + // 3: password
                "\"SALT\" TEXT," + // 4: salt
                "\"COUNTRY_CODE\" TEXT," + // 5: countryCode
                "\"EMAIL\" TEXT," + // 6: email
                "\"ACCESS_TOKEN\" TEXT," + // 7: accessToken
                "\"REFRESH_TOKEN\" TEXT," + // 8: refreshToken
                "\"SIGN_TOKEN\" TEXT," + // 9: signToken
                "\"ACCESS_EXPIRES_IN\" INTEGER NOT NULL ," + // 10: accessExpiresIn
                "\"REFRESH_EXPIRES_IN\" INTEGER NOT NULL ," + // 11: refreshExpiresIn
                "\"TOKEN_TYPE\" TEXT," + // 12: tokenType
                "\"SCOPE\" TEXT," + // 13: scope
                "\"IS_RECENT\" INTEGER NOT NULL ," + // 14: isRecent
                "\"GESTURE\" TEXT," + // 15: gesture
                "\"ALIAS\" TEXT," + // 16: alias
                "\"UID\" TEXT);"); // 17: uid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SIGNIN_ACCOUNT_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SigninAccountInfo entity) {
        stmt.clearBindings();
 

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getLoginType());
        stmt.bindString(3, entity.getUserName());

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(4, password);
        }

        String salt = entity.getSalt();
        if (salt != null) {
            stmt.bindString(5, salt);
        }

        String countryCode = entity.getCountryCode();
        if (countryCode != null) {
            stmt.bindString(6, countryCode);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(7, email);
        }

        String accessToken = entity.getAccessToken();
        if (accessToken != null) {
            stmt.bindString(8, accessToken);
        }

        String refreshToken = entity.getRefreshToken();
        if (refreshToken != null) {
            stmt.bindString(9, refreshToken);
        }

        String signToken = entity.getSignToken();
        if (signToken != null) {
            stmt.bindString(10, signToken);
        }
        stmt.bindLong(11, entity.getAccessExpiresIn());
        stmt.bindLong(12, entity.getRefreshExpiresIn());

        String tokenType = entity.getTokenType();
        if (tokenType != null) {
            stmt.bindString(13, tokenType);
        }

        String scope = entity.getScope();
        if (scope != null) {
            stmt.bindString(14, scope);
        }
        stmt.bindLong(15, entity.getIsRecent() ? 1L: 0L);

        String gesture = entity.getGesture();
        if (gesture != null) {
            stmt.bindString(16, gesture);
        }

        String alias = entity.getAlias();
        if (alias != null) {
            stmt.bindString(17, alias);
        }

        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(18, uid);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SigninAccountInfo entity) {
        stmt.clearBindings();
 

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getLoginType());
        stmt.bindString(3, entity.getUserName());

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(4, password);
        }

        String salt = entity.getSalt();
        if (salt != null) {
            stmt.bindString(5, salt);
        }

        String countryCode = entity.getCountryCode();
        if (countryCode != null) {
            stmt.bindString(6, countryCode);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(7, email);
        }

        String accessToken = entity.getAccessToken();
        if (accessToken != null) {
            stmt.bindString(8, accessToken);
        }

        String refreshToken = entity.getRefreshToken();
        if (refreshToken != null) {
            stmt.bindString(9, refreshToken);
        }

        String signToken = entity.getSignToken();
        if (signToken != null) {
            stmt.bindString(10, signToken);
        }
        stmt.bindLong(11, entity.getAccessExpiresIn());
        stmt.bindLong(12, entity.getRefreshExpiresIn());

        String tokenType = entity.getTokenType();
        if (tokenType != null) {
            stmt.bindString(13, tokenType);
        }

        String scope = entity.getScope();
        if (scope != null) {
            stmt.bindString(14, scope);
        }
        stmt.bindLong(15, entity.getIsRecent() ? 1L: 0L);

        String gesture = entity.getGesture();
        if (gesture != null) {
            stmt.bindString(16, gesture);
        }

        String alias = entity.getAlias();
        if (alias != null) {
            stmt.bindString(17, alias);
        }

        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(18, uid);
        }
    }

    @Override
    protected final void attachEntity(SigninAccountInfo entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SigninAccountInfo readEntity(Cursor cursor, int offset) {
        SigninAccountInfo entity = new SigninAccountInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // loginType
            cursor.getString(offset + 2), // userName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // password
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // salt
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // countryCode
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // email
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // accessToken
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // refreshToken
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // signToken
            cursor.getLong(offset + 10), // accessExpiresIn
            cursor.getLong(offset + 11), // refreshExpiresIn
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // tokenType
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // scope
            cursor.getShort(offset + 14) != 0, // isRecent
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // gesture
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // alias
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17) // uid
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SigninAccountInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLoginType(cursor.getInt(offset + 1));
        entity.setUserName(cursor.getString(offset + 2));
        entity.setPassword(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSalt(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCountryCode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEmail(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAccessToken(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRefreshToken(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSignToken(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAccessExpiresIn(cursor.getLong(offset + 10));
        entity.setRefreshExpiresIn(cursor.getLong(offset + 11));
        entity.setTokenType(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setScope(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setIsRecent(cursor.getShort(offset + 14) != 0);
        entity.setGesture(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setAlias(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setUid(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SigninAccountInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SigninAccountInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SigninAccountInfo entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
