/*
 * Maps AlarmBean objects to rows of the ALARM_BEAN SQLite table for greenDAO. createTable and
 * dropTable manage the schema. The two bindValues overloads write an entity into a prepared
 * statement's 1-based parameters, and the two readEntity overloads rebuild one from a cursor's
 * 0-based columns starting at an offset. Both directions depend on the column order declared in
 * Properties, so adding or moving a column means changing the table SQL, both binders and both
 * readers together. Three list fields are stored as TEXT through converter instances held by the
 * DAO, and the database-assigned row id is copied back into the entity as its key after insert.
 */
package net.jalvinex.wansviewplus.support.core.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import net.jalvinex.wansviewplus.entity.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ALARM_BEAN".
 */
public class AlarmBeanDao extends AbstractDao<AlarmBean, Long> {

    /**
     * Must match the quoted table name written into the CREATE and DROP statements below.
     */
    public static final String TABLENAME = "ALARM_BEAN";

    /**
     * Properties of entity AlarmBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the cursor column read at offset + ordinal in readEntity and is one less
         * than the parameter index used in bindValues. For example, Ctime has ordinal 14, is read
         * at offset + 14 and is bound at parameter 15. Id is the primary key and maps to the
         * column "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Did = new Property(1, String.class, "did", false, "DID");
        public final static Property Dname = new Property(2, String.class, "dname", false, "DNAME");
        public final static Property DtzValue = new Property(3, String.class, "dtzValue", false, "DTZ_VALUE");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property Body = new Property(5, String.class, "body", false, "BODY");
        public final static Property Level = new Property(6, String.class, "level", false, "LEVEL");
        public final static Property Pts = new Property(7, String.class, "pts", false, "PTS");
        public final static Property Ats = new Property(8, String.class, "ats", false, "ATS");
        public final static Property Uid = new Property(9, String.class, "uid", false, "UID");
        public final static Property Aclid = new Property(10, String.class, "aclid", false, "ACLID");
        public final static Property Category = new Property(11, String.class, "category", false, "CATEGORY");
        public final static Property Type = new Property(12, String.class, "type", false, "TYPE");
        public final static Property Cdate = new Property(13, String.class, "cdate", false, "CDATE");
        public final static Property Ctime = new Property(14, String.class, "ctime", false, "CTIME");
        public final static Property Cts = new Property(15, String.class, "cts", false, "CTS");
        public final static Property ExpireViewAt = new Property(16, String.class, "expireViewAt", false, "EXPIRE_VIEW_AT");
        public final static Property ExpireDelAt = new Property(17, String.class, "expireDelAt", false, "EXPIRE_DEL_AT");
        public final static Property _v = new Property(18, String.class, "_v", false, "_V");
        /**
         * TsStart through Face use primitive types, so their columns are NOT NULL and are bound
         * and read without null checks.
         */
        public final static Property TsStart = new Property(19, long.class, "tsStart", false, "TS_START");
        public final static Property TsEnd = new Property(20, long.class, "tsEnd", false, "TS_END");
        public final static Property Duration = new Property(21, long.class, "duration", false, "DURATION");
        public final static Property Human = new Property(22, int.class, "human", false, "HUMAN");
        public final static Property Face = new Property(23, int.class, "face", false, "FACE");
        /**
         * These three are declared as String because the column holds the converter's text form,
         * not the list type the entity exposes.
         */
        public final static Property Avs = new Property(24, String.class, "avs", false, "AVS");
        public final static Property Images = new Property(25, String.class, "images", false, "IMAGES");
        public final static Property Cognitives = new Property(26, String.class, "cognitives", false, "COGNITIVES");
    }

    /**
     * The same converter instances are used for both writing and reading, so the text produced by
     * convertToDatabaseValue must be something convertToEntityProperty can turn back into a list.
     * Avs and images each use their own instance of the same converter class.
     */
    private final AlarmBean.ItemInfoConverter avsConverter = new AlarmBean.ItemInfoConverter();
    private final AlarmBean.ItemInfoConverter imagesConverter = new AlarmBean.ItemInfoConverter();
    private final AlarmBean.CognitivesConverter cognitivesConverter = new AlarmBean.CognitivesConverter();

    public AlarmBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * Same as the single-argument constructor, but it also hands the session to the base DAO.
     */
    public AlarmBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "ALARM_BEAN"
        // (...), so it can run on a database that already has the table without failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // CTIME is UNIQUE. A plain insert of a second row with the same non-null ctime fails with
        // a constraint error, while SQLite allows any number of NULL ctime values. AUTOINCREMENT
        // means row ids of deleted rows are not handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"ALARM_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DID\" TEXT," + // 1: did
                "\"DNAME\" TEXT," + // 2: dname
                "\"DTZ_VALUE\" TEXT," + // 3: dtzValue
                "\"TITLE\" TEXT," + // 4: title
                "\"BODY\" TEXT," + // 5: body
                "\"LEVEL\" TEXT," + // 6: level
                "\"PTS\" TEXT," + // 7: pts
                "\"ATS\" TEXT," + // 8: ats
                "\"UID\" TEXT," + // 9: uid
                "\"ACLID\" TEXT," + // 10: aclid
                "\"CATEGORY\" TEXT," + // 11: category
                "\"TYPE\" TEXT," + // 12: type
                "\"CDATE\" TEXT," + // 13: cdate
                "\"CTIME\" TEXT UNIQUE ," + // 14: ctime
                "\"CTS\" TEXT," + // 15: cts
                "\"EXPIRE_VIEW_AT\" TEXT," + // 16: expireViewAt
                "\"EXPIRE_DEL_AT\" TEXT," + // 17: expireDelAt
                "\"_V\" TEXT," + // 18: _v
                "\"TS_START\" INTEGER NOT NULL ," + // 19: tsStart
                "\"TS_END\" INTEGER NOT NULL ," + // 20: tsEnd
                "\"DURATION\" INTEGER NOT NULL ," + // 21: duration
                "\"HUMAN\" INTEGER NOT NULL ," + // 22: human
                "\"FACE\" INTEGER NOT NULL ," + // 23: face
                "\"AVS\" TEXT," + // 24: avs
                "\"IMAGES\" TEXT," + // 25: images
                "\"COGNITIVES\" TEXT);"); // 26: cognitives
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ALARM_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AlarmBean entity) {
        // Null fields are skipped rather than bound, so clearing first is what turns those slots
        // into NULL. Without it, a reused statement would keep the previous entity's value in any
        // slot this entity leaves empty.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, which lets SQLite choose the next row id on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String did = entity.getDid();
        if (did != null) {
            stmt.bindString(2, did);
        }

        String dname = entity.getDname();
        if (dname != null) {
            stmt.bindString(3, dname);
        }

        String dtzValue = entity.getDtzValue();
        if (dtzValue != null) {
            stmt.bindString(4, dtzValue);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }

        String body = entity.getBody();
        if (body != null) {
            stmt.bindString(6, body);
        }

        String level = entity.getLevel();
        if (level != null) {
            stmt.bindString(7, level);
        }

        String pts = entity.getPts();
        if (pts != null) {
            stmt.bindString(8, pts);
        }

        String ats = entity.getAts();
        if (ats != null) {
            stmt.bindString(9, ats);
        }

        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(10, uid);
        }

        String aclid = entity.getAclid();
        if (aclid != null) {
            stmt.bindString(11, aclid);
        }

        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(12, category);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(13, type);
        }

        String cdate = entity.getCdate();
        if (cdate != null) {
            stmt.bindString(14, cdate);
        }

        // A null ctime is stored as NULL, which the UNIQUE constraint does not compare, so many
        // rows may lack ctime.
        String ctime = entity.getCtime();
        if (ctime != null) {
            stmt.bindString(15, ctime);
        }

        String cts = entity.getCts();
        if (cts != null) {
            stmt.bindString(16, cts);
        }

        String expireViewAt = entity.getExpireViewAt();
        if (expireViewAt != null) {
            stmt.bindString(17, expireViewAt);
        }

        String expireDelAt = entity.getExpireDelAt();
        if (expireDelAt != null) {
            stmt.bindString(18, expireDelAt);
        }

        String _v = entity.get_v();
        if (_v != null) {
            stmt.bindString(19, _v);
        }
        // Primitive fields are always bound. The int fields human and face are widened to long for
        // bindLong.
        stmt.bindLong(20, entity.getTsStart());
        stmt.bindLong(21, entity.getTsEnd());
        stmt.bindLong(22, entity.getDuration());
        stmt.bindLong(23, entity.getHuman());
        stmt.bindLong(24, entity.getFace());

        // A null list leaves the column NULL and reads back as null. A non-null list, even an
        // empty one, is stored as converter text and reads back as whatever the converter produces
        // from that text.
        java.util.ArrayList<AlarmBean.ItemInfoBean> avs = entity.getAvs();
        if (avs != null) {
            stmt.bindString(25, avsConverter.convertToDatabaseValue(avs));
        }

        java.util.ArrayList<AlarmBean.ItemInfoBean> images = entity.getImages();
        if (images != null) {
            stmt.bindString(26, imagesConverter.convertToDatabaseValue(images));
        }

        java.util.ArrayList<AlarmBean.Cognitives> cognitives = entity.getCognitives();
        if (cognitives != null) {
            stmt.bindString(27, cognitivesConverter.convertToDatabaseValue(cognitives));
        }
    }

    /**
     * Mirrors the SQLiteStatement overload through greenDAO's Database wrapper. Either overload
     * may be used, so both must keep identical indexes and null handling.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, AlarmBean entity) {
        // Clears stale values from the reused statement for the same reason as the other overload.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String did = entity.getDid();
        if (did != null) {
            stmt.bindString(2, did);
        }

        String dname = entity.getDname();
        if (dname != null) {
            stmt.bindString(3, dname);
        }

        String dtzValue = entity.getDtzValue();
        if (dtzValue != null) {
            stmt.bindString(4, dtzValue);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }

        String body = entity.getBody();
        if (body != null) {
            stmt.bindString(6, body);
        }

        String level = entity.getLevel();
        if (level != null) {
            stmt.bindString(7, level);
        }

        String pts = entity.getPts();
        if (pts != null) {
            stmt.bindString(8, pts);
        }

        String ats = entity.getAts();
        if (ats != null) {
            stmt.bindString(9, ats);
        }

        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(10, uid);
        }

        String aclid = entity.getAclid();
        if (aclid != null) {
            stmt.bindString(11, aclid);
        }

        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(12, category);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(13, type);
        }

        String cdate = entity.getCdate();
        if (cdate != null) {
            stmt.bindString(14, cdate);
        }

        String ctime = entity.getCtime();
        if (ctime != null) {
            stmt.bindString(15, ctime);
        }

        String cts = entity.getCts();
        if (cts != null) {
            stmt.bindString(16, cts);
        }

        String expireViewAt = entity.getExpireViewAt();
        if (expireViewAt != null) {
            stmt.bindString(17, expireViewAt);
        }

        String expireDelAt = entity.getExpireDelAt();
        if (expireDelAt != null) {
            stmt.bindString(18, expireDelAt);
        }

        String _v = entity.get_v();
        if (_v != null) {
            stmt.bindString(19, _v);
        }
        stmt.bindLong(20, entity.getTsStart());
        stmt.bindLong(21, entity.getTsEnd());
        stmt.bindLong(22, entity.getDuration());
        stmt.bindLong(23, entity.getHuman());
        stmt.bindLong(24, entity.getFace());

        java.util.ArrayList<AlarmBean.ItemInfoBean> avs = entity.getAvs();
        if (avs != null) {
            stmt.bindString(25, avsConverter.convertToDatabaseValue(avs));
        }

        java.util.ArrayList<AlarmBean.ItemInfoBean> images = entity.getImages();
        if (images != null) {
            stmt.bindString(26, imagesConverter.convertToDatabaseValue(images));
        }

        java.util.ArrayList<AlarmBean.Cognitives> cognitives = entity.getCognitives();
        if (cognitives != null) {
            stmt.bindString(27, cognitivesConverter.convertToDatabaseValue(cognitives));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the primary-key column at offset and returns null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AlarmBean readEntity(Cursor cursor, int offset) {
        // The offset lets an entity start partway through a cursor row. With offset 0, ctime is
        // column 14; with offset 5 it is column 19. The NOT NULL primitive columns are read
        // directly without an isNull check. The list columns go through the same converters used
        // for binding.
        AlarmBean entity = new AlarmBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // did
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // dname
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // dtzValue
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // title
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // body
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // level
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // pts
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // ats
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // uid
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // aclid
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // category
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // type
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // cdate
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // ctime
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // cts
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // expireViewAt
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // expireDelAt
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // _v
                cursor.getLong(offset + 19), // tsStart
                cursor.getLong(offset + 20), // tsEnd
                cursor.getLong(offset + 21), // duration
                cursor.getInt(offset + 22), // human
                cursor.getInt(offset + 23), // face
                cursor.isNull(offset + 24) ? null : avsConverter.convertToEntityProperty(cursor.getString(offset + 24)), // avs
                cursor.isNull(offset + 25) ? null : imagesConverter.convertToEntityProperty(cursor.getString(offset + 25)), // images
                cursor.isNull(offset + 26) ? null : cognitivesConverter.convertToEntityProperty(cursor.getString(offset + 26)) // cognitives
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AlarmBean entity, int offset) {
        // Refills an existing entity in place with the same column mapping. Every field is
        // overwritten, and a NULL column sets the field to null rather than keeping the old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDtzValue(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBody(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLevel(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPts(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAts(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUid(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAclid(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCategory(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setType(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCdate(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCtime(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCts(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setExpireViewAt(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setExpireDelAt(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.set_v(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        // No null checks are made here because these columns are declared NOT NULL.
        entity.setTsStart(cursor.getLong(offset + 19));
        entity.setTsEnd(cursor.getLong(offset + 20));
        entity.setDuration(cursor.getLong(offset + 21));
        entity.setHuman(cursor.getInt(offset + 22));
        entity.setFace(cursor.getInt(offset + 23));
        // A NULL column gives a null list. Otherwise the stored text is turned back into a list by
        // the matching converter instance.
        entity.setAvs(cursor.isNull(offset + 24) ? null : avsConverter.convertToEntityProperty(cursor.getString(offset + 24)));
        entity.setImages(cursor.isNull(offset + 25) ? null : imagesConverter.convertToEntityProperty(cursor.getString(offset + 25)));
        entity.setCognitives(cursor.isNull(offset + 26) ? null : cognitivesConverter.convertToEntityProperty(cursor.getString(offset + 26)));
    }

    @Override
    protected final Long updateKeyAfterInsert(AlarmBean entity, long rowId) {
        // Storing the new row id in the entity means later updates or deletes by key reach the row
        // that was just inserted. The same value is returned as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AlarmBean entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AlarmBean entity) {
        // Becomes true once an id is set, whether by the caller or by updateKeyAfterInsert after
        // an insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
