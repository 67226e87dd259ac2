/*
 * Maps HrvDataEntity objects to rows of the HRV_DATA_ENTITY table through greenDAO's AbstractDao,
 * keyed by the Long _id column. Properties, createTable, both bindValues methods and both
 * readEntity methods share one column order (ordinals 0 to 8), so a column added or moved must
 * change in all of them together. Writes go from entity to statement through bindValues, and
 * greenDAO hands the new row id back through updateKeyAfterInsert. Reads go from cursor to entity
 * through readEntity. A unique index allows at most one row per user and dayTimestamp.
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
 * DAO for table "HRV_DATA_ENTITY".
*/
public class HrvDataEntityDao extends AbstractDao<HrvDataEntity, Long> {

    public static final String TABLENAME = "HRV_DATA_ENTITY";

    /**
     * Properties of entity HrvDataEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, field name, whether it is the primary key, and
         * column name. The ordinal is the cursor offset read in readEntity and one less than the
         * bind index in bindValues; for example, Grade is ordinal 3, read at offset+3 and bound at
         * index 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property StartTime = new Property(1, Long.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(2, Long.class, "endTime", false, "END_TIME");
        public final static Property Grade = new Property(3, int.class, "grade", false, "GRADE");
        public final static Property Hrvs = new Property(4, String.class, "hrvs", false, "HRVS");
        public final static Property Times = new Property(5, String.class, "times", false, "TIMES");
        public final static Property DayTimestamp = new Property(6, Long.class, "dayTimestamp", false, "DAY_TIMESTAMP");
        /**
         * userId and isUpload are primitive, so their columns are NOT NULL and are read without an
         * isNull check, unlike the Long and String columns.
         */
        public final static Property UserId = new Property(7, long.class, "userId", false, "USER_ID");
        public final static Property IsUpload = new Property(8, int.class, "isUpload", false, "IS_UPLOAD");
    }


    public HrvDataEntityDao(DaoConfig config) {
        super(config);
    }
    
    public HrvDataEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix also guards the index, so with ifNotExists true a repeated call leaves
        // both the table and the index in place instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The unique index on USER_ID and DAY_TIMESTAMP makes a plain insert fail when the same
        // user already has a row with that start stamp. Since new entities default dayTimestamp to
        // 0, two unset ones for one user collide, while rows whose DAY_TIMESTAMP is NULL never
        // collide because SQLite treats NULLs as distinct.
        db.execSQL("CREATE TABLE " + constraint + "\"HRV_DATA_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"START_TIME\" INTEGER," + // 1: startTime
                "\"END_TIME\" INTEGER," + // 2: endTime
                "\"GRADE\" INTEGER NOT NULL ," + // 3: grade
                "\"HRVS\" TEXT," + // 4: hrvs
                "\"TIMES\" TEXT," + // 5: times
                "\"DAY_TIMESTAMP\" INTEGER," + // 6: dayTimestamp
                "\"USER_ID\" INTEGER NOT NULL ," + // 7: userId
                "\"IS_UPLOAD\" INTEGER NOT NULL );"); // 8: isUpload
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_HRV_DATA_ENTITY_USER_ID_DAY_TIMESTAMP ON \"HRV_DATA_ENTITY\"" +
                " (\"USER_ID\" ASC,\"DAY_TIMESTAMP\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HRV_DATA_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HrvDataEntity entity) {
        // Clearing first matters because the statement is reused: any nullable field skipped below
        // stays NULL rather than keeping the previous entity's value. A null id thus inserts NULL
        // into _id, and SQLite assigns the next row id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindLong(2, startTime);
        }
 
        Long endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(3, endTime);
        }
        stmt.bindLong(4, entity.getGrade());
 
        String hrvs = entity.getHrvs();
        if (hrvs != null) {
            stmt.bindString(5, hrvs);
        }
 
        String times = entity.getTimes();
        if (times != null) {
            stmt.bindString(6, times);
        }
 
        Long dayTimestamp = entity.getDayTimestamp();
        if (dayTimestamp != null) {
            stmt.bindLong(7, dayTimestamp);
        }
        stmt.bindLong(8, entity.getUserId());
        stmt.bindLong(9, entity.getIsUpload());
    }

    /**
     * Same binding as the DatabaseStatement overload, for a raw Android SQLiteStatement; the two
     * must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HrvDataEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindLong(2, startTime);
        }
 
        Long endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(3, endTime);
        }
        stmt.bindLong(4, entity.getGrade());
 
        String hrvs = entity.getHrvs();
        if (hrvs != null) {
            stmt.bindString(5, hrvs);
        }
 
        String times = entity.getTimes();
        if (times != null) {
            stmt.bindString(6, times);
        }
 
        Long dayTimestamp = entity.getDayTimestamp();
        if (dayTimestamp != null) {
            stmt.bindLong(7, dayTimestamp);
        }
        stmt.bindLong(8, entity.getUserId());
        stmt.bindLong(9, entity.getIsUpload());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public HrvDataEntity readEntity(Cursor cursor, int offset) {
        // Builds through the all-arguments constructor, so loading rows never reads the userId
        // preference that the no-argument constructor parses.
        HrvDataEntity entity = new HrvDataEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // startTime
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // endTime
            cursor.getInt(offset + 3), // grade
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // hrvs
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // times
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // dayTimestamp
            cursor.getLong(offset + 7), // userId
            cursor.getInt(offset + 8) // isUpload
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HrvDataEntity entity, int offset) {
        // Refreshes an existing entity in place from the row at offset, with the same null
        // handling as the creating overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStartTime(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setEndTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setGrade(cursor.getInt(offset + 3));
        entity.setHrvs(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTimes(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDayTimestamp(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setUserId(cursor.getLong(offset + 7));
        entity.setIsUpload(cursor.getInt(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(HrvDataEntity entity, long rowId) {
        // Writing the new row id back makes later updates and deletes of this same object target
        // the row just inserted.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(HrvDataEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HrvDataEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update stored rows in place through this DAO.
        return true;
    }
    
}
