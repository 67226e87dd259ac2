/*
 * Maps SleepDayData objects to rows of the SLEEP_DAY_DATA table for greenDAO's AbstractDao, which
 * calls these hooks when it inserts, updates, loads and deletes. Writes go through bindValues and
 * reads through readKey and readEntity, and both sides must follow the column order fixed by the
 * Properties ordinals and the CREATE TABLE statement. After an insert the generated row id is
 * copied back into the entity, and that id is what later updates use. The table holds at most one
 * row per user, type and day stamp.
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
 * DAO for table "SLEEP_DAY_DATA".
*/
public class SleepDayDataDao extends AbstractDao<SleepDayData, Long> {

    public static final String TABLENAME = "SLEEP_DAY_DATA";

    /**
     * Properties of entity SleepDayData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is a column position: readEntity reads ordinal n from cursor column offset
         * + n, and bindValues binds it as statement parameter n + 1, so reordering these breaks
         * both.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DayTimestamp = new Property(1, long.class, "dayTimestamp", false, "DAY_TIMESTAMP");
        public final static Property StartTime = new Property(2, long.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(3, long.class, "endTime", false, "END_TIME");
        public final static Property DeepSleep = new Property(4, int.class, "deepSleep", false, "DEEP_SLEEP");
        public final static Property LightSleep = new Property(5, int.class, "lightSleep", false, "LIGHT_SLEEP");
        public final static Property Wake = new Property(6, int.class, "wake", false, "WAKE");
        public final static Property Total = new Property(7, int.class, "total", false, "TOTAL");
        public final static Property Quality = new Property(8, int.class, "quality", false, "QUALITY");
        public final static Property Type = new Property(9, int.class, "type", false, "TYPE");
        public final static Property UserId = new Property(10, long.class, "userId", false, "USER_ID");
    }


    public SleepDayDataDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Used when a DaoSession owns this DAO; super keeps the session along with the config.
     */
    public SleepDayDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, both the table and its index get IF NOT EXISTS, so running this
        // on a database that already has them does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column but _id is NOT NULL, so an unbound parameter makes the insert fail. The
        // unique index created next rejects a second row with the same user, type and day stamp,
        // so a plain insert of an already stored night fails with a constraint error.
        db.execSQL("CREATE TABLE " + constraint + "\"SLEEP_DAY_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DAY_TIMESTAMP\" INTEGER NOT NULL ," + // 1: dayTimestamp
                "\"START_TIME\" INTEGER NOT NULL ," + // 2: startTime
                "\"END_TIME\" INTEGER NOT NULL ," + // 3: endTime
                "\"DEEP_SLEEP\" INTEGER NOT NULL ," + // 4: deepSleep
                "\"LIGHT_SLEEP\" INTEGER NOT NULL ," + // 5: lightSleep
                "\"WAKE\" INTEGER NOT NULL ," + // 6: wake
                "\"TOTAL\" INTEGER NOT NULL ," + // 7: total
                "\"QUALITY\" INTEGER NOT NULL ," + // 8: quality
                "\"TYPE\" INTEGER NOT NULL ," + // 9: type
                "\"USER_ID\" INTEGER NOT NULL );"); // 10: userId
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_SLEEP_DAY_DATA_USER_ID_TYPE_DAY_TIMESTAMP ON \"SLEEP_DAY_DATA\"" +
                " (\"USER_ID\" ASC,\"TYPE\" ASC,\"DAY_TIMESTAMP\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SLEEP_DAY_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SleepDayData entity) {
        // The statement can be reused for several entities, so bindings are cleared first;
        // otherwise a null id would leave the previous entity's id bound at parameter 1.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so SQLite generates the key; a set id is written
        // as that exact key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDayTimestamp());
        stmt.bindLong(3, entity.getStartTime());
        stmt.bindLong(4, entity.getEndTime());
        stmt.bindLong(5, entity.getDeepSleep());
        stmt.bindLong(6, entity.getLightSleep());
        stmt.bindLong(7, entity.getWake());
        stmt.bindLong(8, entity.getTotal());
        stmt.bindLong(9, entity.getQuality());
        stmt.bindLong(10, entity.getType());
        stmt.bindLong(11, entity.getUserId());
    }

    /**
     * Same binding for the platform SQLiteStatement type; keep both overloads in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SleepDayData entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDayTimestamp());
        stmt.bindLong(3, entity.getStartTime());
        stmt.bindLong(4, entity.getEndTime());
        stmt.bindLong(5, entity.getDeepSleep());
        stmt.bindLong(6, entity.getLightSleep());
        stmt.bindLong(7, entity.getWake());
        stmt.bindLong(8, entity.getTotal());
        stmt.bindLong(9, entity.getQuality());
        stmt.bindLong(10, entity.getType());
        stmt.bindLong(11, entity.getUserId());
    }

    /**
     * The key is the first of the entity's columns; a NULL there gives null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SleepDayData readEntity(Cursor cursor, int offset) {
        // Example: with offset 3, _id comes from cursor column 3 and USER_ID from column 13, so
        // the entity's columns can start partway through a wider cursor. The full constructor is
        // used, so no preference lookup happens while loading.
        SleepDayData entity = new SleepDayData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // dayTimestamp
            cursor.getLong(offset + 2), // startTime
            cursor.getLong(offset + 3), // endTime
            cursor.getInt(offset + 4), // deepSleep
            cursor.getInt(offset + 5), // lightSleep
            cursor.getInt(offset + 6), // wake
            cursor.getInt(offset + 7), // total
            cursor.getInt(offset + 8), // quality
            cursor.getInt(offset + 9), // type
            cursor.getLong(offset + 10) // userId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SleepDayData entity, int offset) {
        // Refills an existing object in place, with the same column mapping as the readEntity
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDayTimestamp(cursor.getLong(offset + 1));
        entity.setStartTime(cursor.getLong(offset + 2));
        entity.setEndTime(cursor.getLong(offset + 3));
        entity.setDeepSleep(cursor.getInt(offset + 4));
        entity.setLightSleep(cursor.getInt(offset + 5));
        entity.setWake(cursor.getInt(offset + 6));
        entity.setTotal(cursor.getInt(offset + 7));
        entity.setQuality(cursor.getInt(offset + 8));
        entity.setType(cursor.getInt(offset + 9));
        entity.setUserId(cursor.getLong(offset + 10));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SleepDayData entity, long rowId) {
        // Stores the new row id in the entity so later updates and deletes of this object reach
        // the inserted row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SleepDayData entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SleepDayData entity) {
        // Unlike getKey, this needs a non-null entity; greenDAO's save() uses it to choose update
        // over insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
