package net.jalvinex.wansviewplus.support.core.bean.download;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import net.jalvinex.wansviewplus.entity.DaoSession;

/** 
 * DAO for table "TS_MODEL".
*/
public class TsModelDao extends AbstractDao<TsModel, Long> {

    public static final String TABLENAME = "TS_MODEL";

    /**
     * Properties of entity TsModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TsId = new Property(1, String.class, "tsId", false, "TS_ID");
        public final static Property LocationUrl = new Property(2, String.class, "locationUrl", false, "LOCATION_URL");
        public final static Property Duration = new Property(3, int.class, "duration", false, "DURATION");
        public final static Property FileName = new Property(4, String.class, "fileName", false, "FILE_NAME");
    }

    private Query<TsModel> m3U8Model_TsInfosQuery;

    public TsModelDao(DaoConfig config) {
        super(config);
    }
    
    public TsModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TS_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TS_ID\" TEXT ," + // 1: tsId
                "\"LOCATION_URL\" TEXT ," + // 2: locationUrl
                "\"DURATION\" INTEGER NOT NULL ," + // 3: duration
                "\"FILE_NAME\" TEXT);"); // 4: fileName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TS_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TsModel entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String tsId = entity.getTsId();
        if (tsId != null) {
            stmt.bindString(2, tsId);
        }
 
        String locationUrl = entity.getLocationUrl();
        if (locationUrl != null) {
            stmt.bindString(3, locationUrl);
        }
        stmt.bindLong(4, entity.getDuration());
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(5, fileName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TsModel entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String tsId = entity.getTsId();
        if (tsId != null) {
            stmt.bindString(2, tsId);
        }
 
        String locationUrl = entity.getLocationUrl();
        if (locationUrl != null) {
            stmt.bindString(3, locationUrl);
        }
        stmt.bindLong(4, entity.getDuration());
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(5, fileName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TsModel readEntity(Cursor cursor, int offset) {
        TsModel entity = new TsModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.getInt(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TsModel entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTsId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLocationUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDuration(cursor.getInt(offset + 3));
        entity.setFileName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }

    @Override
    protected final Long updateKeyAfterInsert(TsModel entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TsModel entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TsModel entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve the "tsInfos" to-many relationship of M3U8Model. */
    public List<TsModel> _queryM3U8Model_TsInfos(String tsId) {
        synchronized (this) {
            if (m3U8Model_TsInfosQuery == null) {
                QueryBuilder<TsModel> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.TsId.eq(null));
                m3U8Model_TsInfosQuery = queryBuilder.build();
            }
        }
        Query<TsModel> query = m3U8Model_TsInfosQuery.forCurrentThread();
        query.setParameter(0, tsId);
        return query.list();
    }

}
