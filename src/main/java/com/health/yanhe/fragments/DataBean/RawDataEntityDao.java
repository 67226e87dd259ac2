/*
 * Persists RawDataEntity objects in the RAW_DATA_ENTITY table via greenDAO, keyed by the
 * autoincrement _id column. Properties, createTable, bindValues and readEntity share the column
 * order of ordinals 0 to 6. The bind index is the ordinal plus one, and the cursor position is the
 * ordinal plus the row offset. Entities go out through bindValues, get their new id back from
 * updateKeyAfterInsert, and come back through readEntity. A unique index keeps one row per user
 * and dayTimestamp.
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
 * DAO for table "RAW_DATA_ENTITY".
*/
public class RawDataEntityDao extends AbstractDao<RawDataEntity, Long> {

    public static final String TABLENAME = "RAW_DATA_ENTITY";

    /**
     * Properties of entity RawDataEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property StartTime = new Property(1, Long.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(2, Long.class, "endTime", false, "END_TIME");
        /**
         * The hex log text sits in a nullable TEXT column, so a null data field stores NULL and
         * reads back as null.
         */
        public final static Property Data = new Property(3, String.class, "data", false, "DATA");
        public final static Property DayTimestamp = new Property(4, Long.class, "dayTimestamp", false, "DAY_TIMESTAMP");
        public final static Property UserId = new Property(5, long.class, "userId", false, "USER_ID");
        public final static Property IsUpload = new Property(6, int.class, "isUpload", false, "IS_UPLOAD");
    }


    public RawDataEntityDao(DaoConfig config) {
        super(config);
    }
    
    public RawDataEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, both statements get the IF NOT EXISTS prefix, e.g. CREATE TABLE
        // IF NOT EXISTS "RAW_DATA_ENTITY" (...), so calling it on an existing schema does nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only one row may exist per USER_ID and DAY_TIMESTAMP. Storing a second block for user 5
        // at start 3600 with a plain insert fails on the constraint, while insertOrReplace
        // replaces the earlier row.
        db.execSQL("CREATE TABLE " + constraint + "\"RAW_DATA_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"START_TIME\" INTEGER," + // 1: startTime
                "\"END_TIME\" INTEGER," + // 2: endTime
                "\"DATA\" TEXT," + // 3: data
                "\"DAY_TIMESTAMP\" INTEGER," + // 4: dayTimestamp
                "\"USER_ID\" INTEGER NOT NULL ," + // 5: userId
                "\"IS_UPLOAD\" INTEGER NOT NULL );"); // 6: isUpload
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_RAW_DATA_ENTITY_USER_ID_DAY_TIMESTAMP ON \"RAW_DATA_ENTITY\"" +
                " (\"USER_ID\" ASC,\"DAY_TIMESTAMP\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite drops the table's unique index together with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RAW_DATA_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RawDataEntity entity) {
        // Positions left unbound stay NULL after clearBindings, which is how a null startTime,
        // endTime, data or dayTimestamp reaches the nullable columns.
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
 
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(4, data);
        }
 
        Long dayTimestamp = entity.getDayTimestamp();
        if (dayTimestamp != null) {
            stmt.bindLong(5, dayTimestamp);
        }
        // userId and isUpload are bound unconditionally, matching their NOT NULL columns.
        stmt.bindLong(6, entity.getUserId());
        stmt.bindLong(7, entity.getIsUpload());
    }

    /**
     * Mirror of the overload above for Android's SQLiteStatement; change both together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RawDataEntity entity) {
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
 
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(4, data);
        }
 
        Long dayTimestamp = entity.getDayTimestamp();
        if (dayTimestamp != null) {
            stmt.bindLong(5, dayTimestamp);
        }
        stmt.bindLong(6, entity.getUserId());
        stmt.bindLong(7, entity.getIsUpload());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public RawDataEntity readEntity(Cursor cursor, int offset) {
        // The all-arguments constructor is used, so no preference lookup happens while rows load.
        RawDataEntity entity = new RawDataEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // startTime
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // endTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // data
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // dayTimestamp
            cursor.getLong(offset + 5), // userId
            cursor.getInt(offset + 6) // isUpload
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, RawDataEntity entity, int offset) {
        // Overwrites every field of the given entity, id included, from the row at offset.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStartTime(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setEndTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setData(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDayTimestamp(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setUserId(cursor.getLong(offset + 5));
        entity.setIsUpload(cursor.getInt(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(RawDataEntity entity, long rowId) {
        // The SQLite row id becomes the entity's id, so hasKey turns true after the insert.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(RawDataEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RawDataEntity entity) {
        // An entity with a null id is treated as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true permits updating stored rows through this DAO.
        return true;
    }
    
}
