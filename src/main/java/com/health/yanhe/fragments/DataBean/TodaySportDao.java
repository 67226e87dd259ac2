/*
 * Maps TodaySport objects to rows of the TODAY_SPORT table for greenDAO. AbstractDao calls
 * bindValues to fill insert and update statements, readEntity to build or refresh objects from
 * query cursors, and updateKeyAfterInsert to give a new object its row id. All three use one
 * column order: a Property's ordinal is its cursor offset and, plus one, its bind index. A unique
 * index on user, type and day allows one row per user, type and day, though SQLite treats NULL
 * values as distinct, so rows with no day timestamp never collide.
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
 * DAO for table "TODAY_SPORT".
*/
public class TodaySportDao extends AbstractDao<TodaySport, Long> {

    /**
     * Must match the quoted table name written into the createTable and dropTable SQL below.
     */
    public static final String TABLENAME = "TODAY_SPORT";

    /**
     * Properties of entity TodaySport.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position; the order here, the CREATE TABLE order, the
         * bind indexes and the cursor offsets must all agree, so a new column has to be added in
         * the same place in each.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SportType = new Property(1, int.class, "sportType", false, "SPORT_TYPE");
        public final static Property StepNum = new Property(2, int.class, "stepNum", false, "STEP_NUM");
        public final static Property RunningDistance = new Property(3, int.class, "runningDistance", false, "RUNNING_DISTANCE");
        public final static Property Heat = new Property(4, int.class, "heat", false, "HEAT");
        public final static Property Duration = new Property(5, int.class, "duration", false, "DURATION");
        public final static Property Speed = new Property(6, int.class, "speed", false, "SPEED");
        public final static Property Average_heart_rate = new Property(7, int.class, "average_heart_rate", false, "AVERAGE_HEART_RATE");
        public final static Property Maxnum_heart_rate = new Property(8, int.class, "maxnum_heart_rate", false, "MAXNUM_HEART_RATE");
        /**
         * The only data column that is boxed and has no NOT NULL, so it and the id are the only
         * values null-checked on bind and on read.
         */
        public final static Property DayTimestamp = new Property(9, Long.class, "dayTimestamp", false, "DAY_TIMESTAMP");
        public final static Property Type = new Property(10, int.class, "type", false, "TYPE");
        /**
         * Declared as a primitive long and read with getLong, unlike the other numeric columns,
         * which are read with getInt.
         */
        public final static Property UserId = new Property(11, long.class, "userId", false, "USER_ID");
        public final static Property IsUpload = new Property(12, int.class, "isUpload", false, "IS_UPLOAD");
    }


    public TodaySportDao(DaoConfig config) {
        super(config);
    }
    
    public TodaySportDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The same constraint prefix goes on both the table and the index, so ifNotExists makes
        // both statements safe to repeat; the unique index means a second insert for the same
        // user, type and day fails with a constraint error.
        db.execSQL("CREATE TABLE " + constraint + "\"TODAY_SPORT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SPORT_TYPE\" INTEGER NOT NULL ," + // 1: sportType
                "\"STEP_NUM\" INTEGER NOT NULL ," + // 2: stepNum
                "\"RUNNING_DISTANCE\" INTEGER NOT NULL ," + // 3: runningDistance
                "\"HEAT\" INTEGER NOT NULL ," + // 4: heat
                "\"DURATION\" INTEGER NOT NULL ," + // 5: duration
                "\"SPEED\" INTEGER NOT NULL ," + // 6: speed
                "\"AVERAGE_HEART_RATE\" INTEGER NOT NULL ," + // 7: average_heart_rate
                "\"MAXNUM_HEART_RATE\" INTEGER NOT NULL ," + // 8: maxnum_heart_rate
                "\"DAY_TIMESTAMP\" INTEGER," + // 9: dayTimestamp
                "\"TYPE\" INTEGER NOT NULL ," + // 10: type
                "\"USER_ID\" INTEGER NOT NULL ," + // 11: userId
                "\"IS_UPLOAD\" INTEGER NOT NULL );"); // 12: isUpload
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_TODAY_SPORT_USER_ID_TYPE_DAY_TIMESTAMP ON \"TODAY_SPORT\"" +
                " (\"USER_ID\" ASC,\"TYPE\" ASC,\"DAY_TIMESTAMP\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table throws from execSQL.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TODAY_SPORT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TodaySport entity) {
        // A compiled statement is reused across entities, so old bindings are cleared first; a
        // null id or timestamp is then left unbound and stored as NULL rather than as the previous
        // entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes start at 1, so the column at ordinal 0 goes to index 1, and so on up to
            // isUpload at 13.
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSportType());
        stmt.bindLong(3, entity.getStepNum());
        stmt.bindLong(4, entity.getRunningDistance());
        stmt.bindLong(5, entity.getHeat());
        stmt.bindLong(6, entity.getDuration());
        stmt.bindLong(7, entity.getSpeed());
        stmt.bindLong(8, entity.getAverage_heart_rate());
        stmt.bindLong(9, entity.getMaxnum_heart_rate());
 
        Long dayTimestamp = entity.getDayTimestamp();
        if (dayTimestamp != null) {
            stmt.bindLong(10, dayTimestamp);
        }
        stmt.bindLong(11, entity.getType());
        stmt.bindLong(12, entity.getUserId());
        stmt.bindLong(13, entity.getIsUpload());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TodaySport entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSportType());
        stmt.bindLong(3, entity.getStepNum());
        stmt.bindLong(4, entity.getRunningDistance());
        stmt.bindLong(5, entity.getHeat());
        stmt.bindLong(6, entity.getDuration());
        stmt.bindLong(7, entity.getSpeed());
        stmt.bindLong(8, entity.getAverage_heart_rate());
        stmt.bindLong(9, entity.getMaxnum_heart_rate());
 
        Long dayTimestamp = entity.getDayTimestamp();
        if (dayTimestamp != null) {
            stmt.bindLong(10, dayTimestamp);
        }
        stmt.bindLong(11, entity.getType());
        stmt.bindLong(12, entity.getUserId());
        stmt.bindLong(13, entity.getIsUpload());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor; it is 0 for a plain query and
        // higher when other columns come first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TodaySport readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order, with id first and isUpload last.
        TodaySport entity = new TodaySport( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // sportType
            cursor.getInt(offset + 2), // stepNum
            cursor.getInt(offset + 3), // runningDistance
            cursor.getInt(offset + 4), // heat
            cursor.getInt(offset + 5), // duration
            cursor.getInt(offset + 6), // speed
            cursor.getInt(offset + 7), // average_heart_rate
            cursor.getInt(offset + 8), // maxnum_heart_rate
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // dayTimestamp
            cursor.getInt(offset + 10), // type
            cursor.getLong(offset + 11), // userId
            cursor.getInt(offset + 12) // isUpload
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TodaySport entity, int offset) {
        // Refreshes an existing instance in place, with the same offsets and null checks as the
        // constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSportType(cursor.getInt(offset + 1));
        entity.setStepNum(cursor.getInt(offset + 2));
        entity.setRunningDistance(cursor.getInt(offset + 3));
        entity.setHeat(cursor.getInt(offset + 4));
        entity.setDuration(cursor.getInt(offset + 5));
        entity.setSpeed(cursor.getInt(offset + 6));
        entity.setAverage_heart_rate(cursor.getInt(offset + 7));
        entity.setMaxnum_heart_rate(cursor.getInt(offset + 8));
        entity.setDayTimestamp(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setType(cursor.getInt(offset + 10));
        entity.setUserId(cursor.getLong(offset + 11));
        entity.setIsUpload(cursor.getInt(offset + 12));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TodaySport entity, long rowId) {
        // _id is INTEGER PRIMARY KEY, so SQLite's row id is the id, and the inserted object gets
        // it here.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TodaySport entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TodaySport entity) {
        // False for an object whose id was never set, that is, one not yet inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells greenDAO that objects of this type may be updated and refreshed in place.
        return true;
    }
    
}
