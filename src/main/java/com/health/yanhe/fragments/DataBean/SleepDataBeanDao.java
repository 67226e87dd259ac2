/*
 * Maps SleepDataBean to SLEEP_DATA_BEAN through greenDAO, covering schema creation and removal,
 * statement binding for writes, and cursor reads back into beans. The key _id is the eighth column
 * (ordinal 7), not the first, so key access uses offset 7 and bind index 8. The Properties
 * ordinals, the CREATE TABLE order, the bind indexes (ordinal plus one) and the cursor offsets
 * must all change together.
 */
package com.health.yanhe.fragments.DataBean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SLEEP_DATA_BEAN".
*/
public class SleepDataBeanDao extends AbstractDao<SleepDataBean, Long> {

    public static final String TABLENAME = "SLEEP_DATA_BEAN";

    /**
     * Properties of entity SleepDataBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property StartTime = new Property(0, Long.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(1, Long.class, "endTime", false, "END_TIME");
        public final static Property SleepType = new Property(2, int.class, "sleepType", false, "SLEEP_TYPE");
        public final static Property Duration = new Property(3, Long.class, "duration", false, "DURATION");
        public final static Property DayTimestamp = new Property(4, Long.class, "dayTimestamp", false, "DAY_TIMESTAMP");
        public final static Property Quality = new Property(5, int.class, "quality", false, "QUALITY");
        public final static Property UserId = new Property(6, long.class, "userId", false, "USER_ID");
        /**
         * The primary key sits at ordinal 7 because the columns follow the bean's constructor
         * order, where id comes after userId.
         */
        public final static Property Id = new Property(7, Long.class, "id", true, "_id");
        public final static Property IsUpload = new Property(8, int.class, "isUpload", false, "IS_UPLOAD");
    }


    public SleepDataBeanDao(DaoConfig config) {
        super(config);
    }
    
    public SleepDataBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // START_TIME, END_TIME and DURATION are nullable to match their boxed Long fields;
        // SLEEP_TYPE, QUALITY, USER_ID and IS_UPLOAD are NOT NULL and always bound.
        db.execSQL("CREATE TABLE " + constraint + "\"SLEEP_DATA_BEAN\" (" + //
                "\"START_TIME\" INTEGER," + // 0: startTime
                "\"END_TIME\" INTEGER," + // 1: endTime
                "\"SLEEP_TYPE\" INTEGER NOT NULL ," + // 2: sleepType
                "\"DURATION\" INTEGER," + // 3: duration
                "\"DAY_TIMESTAMP\" INTEGER UNIQUE ," + // 4: dayTimestamp
                "\"QUALITY\" INTEGER NOT NULL ," + // 5: quality
                "\"USER_ID\" INTEGER NOT NULL ," + // 6: userId
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 7: id
                "\"IS_UPLOAD\" INTEGER NOT NULL );"); // 8: isUpload
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_SLEEP_DATA_BEAN_USER_ID_DAY_TIMESTAMP ON \"SLEEP_DATA_BEAN\"" +
                " (\"USER_ID\" ASC,\"DAY_TIMESTAMP\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SLEEP_DATA_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SleepDataBean entity) {
        // The statement is reused, so bindings are cleared first; each nullable field skipped
        // below is then bound as NULL.
        stmt.clearBindings();
 
        Long startTime = entity.getStartTime();
        if (startTime != null) {
            // Each bind index is the ordinal plus one: startTime at ordinal 0 goes to parameter 1,
            // and id at ordinal 7 goes to parameter 8.
            stmt.bindLong(1, startTime);
        }
 
        Long endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(2, endTime);
        }
        stmt.bindLong(3, entity.getSleepType());
 
        Long duration = entity.getDuration();
        if (duration != null) {
            stmt.bindLong(4, duration);
        }
 
        Long dayTimestamp = entity.getDayTimestamp();
        if (dayTimestamp != null) {
            stmt.bindLong(5, dayTimestamp);
        }
        stmt.bindLong(6, entity.getQuality());
        stmt.bindLong(7, entity.getUserId());
 
        Long id = entity.getId();
        // An unsaved bean leaves parameter 8 unbound, so _id gets a new AUTOINCREMENT value, which
        // updateKeyAfterInsert then stores back.
        if (id != null) {
            stmt.bindLong(8, id);
        }
        stmt.bindLong(9, entity.getIsUpload());
    }

    /**
     * Identical bindings for a raw SQLiteStatement; keep both overloads in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SleepDataBean entity) {
        stmt.clearBindings();
 
        Long startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindLong(1, startTime);
        }
 
        Long endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(2, endTime);
        }
        stmt.bindLong(3, entity.getSleepType());
 
        Long duration = entity.getDuration();
        if (duration != null) {
            stmt.bindLong(4, duration);
        }
 
        Long dayTimestamp = entity.getDayTimestamp();
        if (dayTimestamp != null) {
            stmt.bindLong(5, dayTimestamp);
        }
        stmt.bindLong(6, entity.getQuality());
        stmt.bindLong(7, entity.getUserId());
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(8, id);
        }
        stmt.bindLong(9, entity.getIsUpload());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read from column offset + 7; with offset 0 that is the eighth column, _id.
        return cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7);
    }    

    @Override
    public SleepDataBean readEntity(Cursor cursor, int offset) {
        // Cursor columns offset+0 through offset+8 feed the constructor positionally, so its
        // parameter order must stay equal to the column order.
        SleepDataBean entity = new SleepDataBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // startTime
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // endTime
            cursor.getInt(offset + 2), // sleepType
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // duration
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // dayTimestamp
            cursor.getInt(offset + 5), // quality
            cursor.getLong(offset + 6), // userId
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // id
            cursor.getInt(offset + 8) // isUpload
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SleepDataBean entity, int offset) {
        // Refreshes an existing bean in place; boxed columns get a null check, while primitive
        // ones are read directly.
        entity.setStartTime(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEndTime(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setSleepType(cursor.getInt(offset + 2));
        entity.setDuration(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setDayTimestamp(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setQuality(cursor.getInt(offset + 5));
        entity.setUserId(cursor.getLong(offset + 6));
        entity.setId(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setIsUpload(cursor.getInt(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SleepDataBean entity, long rowId) {
        // Copies the rowid SQLite returned into id, so hasKey then reports the bean as saved.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SleepDataBean entity) {
        // Returns null both for a null entity and for an unsaved one.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SleepDataBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Always true, so the framework accepts these beans for updates.
        return true;
    }
    
}
