package net.jalvinex.wansviewplus.support.core.bean.download;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import net.jalvinex.wansviewplus.entity.DaoSession;

/** 
 * DAO for table "TASK_MODEL".
*/
public class TaskModelDao extends AbstractDao<TaskModel, Long> {

    public static final String TABLENAME = "TASK_MODEL";

    /**
     * Properties of entity TaskModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TaskId = new Property(1, String.class, "taskId", false, "TASK_ID");
        public final static Property Account = new Property(2, String.class, "account", false, "ACCOUNT");
        public final static Property DeviceId = new Property(3, String.class, "deviceId", false, "DEVICE_ID");
        public final static Property PictureUrl = new Property(4, String.class, "pictureUrl", false, "PICTURE_URL");
        public final static Property Time = new Property(5, long.class, "time", false, "TIME");
        public final static Property Fps = new Property(6, int.class, "fps", false, "FPS");
        public final static Property Type = new Property(7, int.class, "type", false, "TYPE");
        public final static Property Port = new Property(8, int.class, "port", false, "PORT");
        public final static Property Status = new Property(9, int.class, "status", false, "STATUS");
        public final static Property Progress = new Property(10, float.class, "progress", false, "PROGRESS");
        public final static Property Speed = new Property(11, long.class, "speed", false, "SPEED");
        public final static Property Duration = new Property(12, int.class, "duration", false, "DURATION");
        public final static Property TsCount = new Property(13, int.class, "tsCount", false, "TS_COUNT");
        public final static Property RetryTimes = new Property(14, int.class, "retryTimes", false, "RETRY_TIMES");
        public final static Property IsValid = new Property(15, int.class, "isValid", false, "IS_VALID");
    }

    private DaoSession daoSession;

    public TaskModelDao(DaoConfig config) {
        super(config);
    }
    
    public TaskModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TASK_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TASK_ID\" TEXT UNIQUE ," + // 1: taskId
                "\"ACCOUNT\" TEXT ," + // 2: account
                "\"DEVICE_ID\" TEXT ," + // 3: deviceId
                "\"PICTURE_URL\" TEXT ," + // 4: pictureUrl
                "\"TIME\" INTEGER NOT NULL ," + // 5: time
                "\"FPS\" INTEGER NOT NULL ," + // 6: fps
                "\"TYPE\" INTEGER NOT NULL ," + // 7: type
                "\"PORT\" INTEGER NOT NULL ," + // 8: port
                "\"STATUS\" INTEGER NOT NULL ," + // 9: status
                "\"PROGRESS\" REAL NOT NULL ," + // 10: progress
                "\"SPEED\" INTEGER NOT NULL ," + // 11: speed
                "\"DURATION\" INTEGER NOT NULL ," + // 12: duration
                "\"TS_COUNT\" INTEGER NOT NULL ," + // 13: tsCount
                "\"RETRY_TIMES\" INTEGER NOT NULL ," + // 14: retryTimes
                "\"IS_VALID\" INTEGER NOT NULL);"); // 15: isValid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TASK_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TaskModel entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.bindString(2, taskId);
        }
 
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(3, account);
        }
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(4, deviceId);
        }
 
        String pictureUrl = entity.getPictureUrl();
        if (pictureUrl != null) {
            stmt.bindString(5, pictureUrl);
        }
        stmt.bindLong(6, entity.getTime());
        stmt.bindLong(7, entity.getFps());
        stmt.bindLong(8, entity.getType());
        stmt.bindLong(9, entity.getPort());
        stmt.bindLong(10, entity.getStatus());
        stmt.bindDouble(11, entity.getProgress());
        stmt.bindLong(12, entity.getSpeed());
        stmt.bindLong(13, entity.getDuration());
        stmt.bindLong(14, entity.getTsCount());
        stmt.bindLong(15, entity.getRetryTimes());
        stmt.bindLong(16, entity.getIsValid());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TaskModel entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.bindString(2, taskId);
        }
 
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(3, account);
        }
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(4, deviceId);
        }
 
        String pictureUrl = entity.getPictureUrl();
        if (pictureUrl != null) {
            stmt.bindString(5, pictureUrl);
        }
        stmt.bindLong(6, entity.getTime());
        stmt.bindLong(7, entity.getFps());
        stmt.bindLong(8, entity.getType());
        stmt.bindLong(9, entity.getPort());
        stmt.bindLong(10, entity.getStatus());
        stmt.bindDouble(11, entity.getProgress());
        stmt.bindLong(12, entity.getSpeed());
        stmt.bindLong(13, entity.getDuration());
        stmt.bindLong(14, entity.getTsCount());
        stmt.bindLong(15, entity.getRetryTimes());
        stmt.bindLong(16, entity.getIsValid());
    }

    @Override
    protected final void attachEntity(TaskModel entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TaskModel readEntity(Cursor cursor, int offset) {
        TaskModel entity = new TaskModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
            cursor.getLong(offset + 5),
            cursor.getInt(offset + 6),
            cursor.getInt(offset + 7),
            cursor.getInt(offset + 8),
            cursor.getInt(offset + 9),
            cursor.getFloat(offset + 10),
            cursor.getLong(offset + 11),
            cursor.getInt(offset + 12),
            cursor.getInt(offset + 13),
            cursor.getInt(offset + 14),
            cursor.getInt(offset + 15)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TaskModel entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTaskId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAccount(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDeviceId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPictureUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTime(cursor.getLong(offset + 5));
        entity.setFps(cursor.getInt(offset + 6));
        entity.setType(cursor.getInt(offset + 7));
        entity.setPort(cursor.getInt(offset + 8));
        entity.setStatus(cursor.getInt(offset + 9));
        entity.setProgress(cursor.getFloat(offset + 10));
        entity.setSpeed(cursor.getLong(offset + 11));
        entity.setDuration(cursor.getInt(offset + 12));
        entity.setTsCount(cursor.getInt(offset + 13));
        entity.setRetryTimes(cursor.getInt(offset + 14));
        entity.setIsValid(cursor.getInt(offset + 15));
     }

    @Override
    protected final Long updateKeyAfterInsert(TaskModel entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TaskModel entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TaskModel entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
