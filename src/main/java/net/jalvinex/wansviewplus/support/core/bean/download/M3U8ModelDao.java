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
 * DAO for table "M3U8_MODEL".
*/
public class M3U8ModelDao extends AbstractDao<M3U8Model, Long> {

    public static final String TABLENAME = "M3U8_MODEL";

    /**
     * Properties of entity M3U8Model.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property M3u8Id = new Property(1, String.class, "m3u8Id", false, "M3U8_ID");
        public final static Property M3u8TaskId = new Property(2, String.class, "m3u8TaskId", false, "M3U8_TASK_ID");
        public final static Property LocationUrl = new Property(3, String.class, "locationUrl", false, "LOCATION_URL");
        public final static Property Duration = new Property(4, int.class, "duration", false, "DURATION");
        public final static Property Index = new Property(5, int.class, "index", false, "INDEX");
    }

    private DaoSession daoSession;

    private Query<M3U8Model> taskModel_M3u8InfosQuery;

    public M3U8ModelDao(DaoConfig config) {
        super(config);
    }
    
    public M3U8ModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"M3U8_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"M3U8_ID\" TEXT ," + // 1: m3u8Id
                "\"M3U8_TASK_ID\" TEXT ," + // 2: m3u8TaskId
                "\"LOCATION_URL\" TEXT ," + // 3: locationUrl
                "\"DURATION\" INTEGER NOT NULL ," + // 4: duration
                "\"INDEX\" INTEGER NOT NULL);"); // 5: index
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"M3U8_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, M3U8Model entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String m3u8Id = entity.getM3u8Id();
        if (m3u8Id != null) {
            stmt.bindString(2, m3u8Id);
        }
 
        String m3u8TaskId = entity.getM3u8TaskId();
        if (m3u8TaskId != null) {
            stmt.bindString(3, m3u8TaskId);
        }
 
        String locationUrl = entity.getLocationUrl();
        if (locationUrl != null) {
            stmt.bindString(4, locationUrl);
        }
        stmt.bindLong(5, entity.getDuration());
        stmt.bindLong(6, entity.getIndex());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, M3U8Model entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String m3u8Id = entity.getM3u8Id();
        if (m3u8Id != null) {
            stmt.bindString(2, m3u8Id);
        }
 
        String m3u8TaskId = entity.getM3u8TaskId();
        if (m3u8TaskId != null) {
            stmt.bindString(3, m3u8TaskId);
        }
 
        String locationUrl = entity.getLocationUrl();
        if (locationUrl != null) {
            stmt.bindString(4, locationUrl);
        }
        stmt.bindLong(5, entity.getDuration());
        stmt.bindLong(6, entity.getIndex());
    }

    @Override
    protected final void attachEntity(M3U8Model entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public M3U8Model readEntity(Cursor cursor, int offset) {
        M3U8Model entity = new M3U8Model( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.getInt(offset + 4),
            cursor.getInt(offset + 5)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, M3U8Model entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setM3u8Id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setM3u8TaskId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLocationUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDuration(cursor.getInt(offset + 4));
        entity.setIndex(cursor.getInt(offset + 5));
     }

    @Override
    protected final Long updateKeyAfterInsert(M3U8Model entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(M3U8Model entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(M3U8Model entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve the "m3u8Infos" to-many relationship of TaskModel. */
    public List<M3U8Model> _queryTaskModel_M3u8Infos(String m3u8TaskId) {
        synchronized (this) {
            if (taskModel_M3u8InfosQuery == null) {
                QueryBuilder<M3U8Model> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.M3u8TaskId.eq(null));
                taskModel_M3u8InfosQuery = queryBuilder.build();
            }
        }
        Query<M3U8Model> query = taskModel_M3u8InfosQuery.forCurrentThread();
        query.setParameter(0, m3u8TaskId);
        return query.list();
    }

}
