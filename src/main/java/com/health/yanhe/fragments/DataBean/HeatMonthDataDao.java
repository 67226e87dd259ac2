/*
 * Maps HeatMonthData objects to rows of the HEAT_MONTH_DATA table for greenDAO. Properties gives
 * each field's ordinal, field name and column. createTable builds the table with that same column
 * order. bindValues writes the fields into statement parameters 1–8, and readEntity reads them
 * back from cursor columns offset+0 to offset+7. A column change has to be made in all four places
 * in step. After an insert, updateKeyAfterInsert copies the new row id into the entity, so later
 * updates and deletes can find the row.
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
 * DAO for table "HEAT_MONTH_DATA".
*/
public class HeatMonthDataDao extends AbstractDao<HeatMonthData, Long> {

    public static final String TABLENAME = "HEAT_MONTH_DATA";

    /**
     * Properties of entity HeatMonthData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's offset within a cursor row and one less than its bind
         * index; only Id is the primary key, stored in "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DayTimestamp = new Property(1, int.class, "dayTimestamp", false, "DAY_TIMESTAMP");
        public final static Property Walk = new Property(2, int.class, "walk", false, "WALK");
        public final static Property Sport = new Property(3, int.class, "sport", false, "SPORT");
        public final static Property Base = new Property(4, int.class, "base", false, "BASE");
        public final static Property TotalHeat = new Property(5, int.class, "totalHeat", false, "TOTAL_HEAT");
        public final static Property Latest = new Property(6, int.class, "latest", false, "LATEST");
        public final static Property UserId = new Property(7, long.class, "userId", false, "USER_ID");
    }


    public HeatMonthDataDao(DaoConfig config) {
        super(config);
    }
    
    public HeatMonthDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this on a database that already has the table and index
        // does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // DAY_TIMESTAMP carries its own UNIQUE constraint, so no two rows can share a
        // dayTimestamp, even for different users. The index created below also makes each
        // (USER_ID, DAY_TIMESTAMP) pair unique.
        db.execSQL("CREATE TABLE " + constraint + "\"HEAT_MONTH_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DAY_TIMESTAMP\" INTEGER NOT NULL UNIQUE ," + // 1: dayTimestamp
                "\"WALK\" INTEGER NOT NULL ," + // 2: walk
                "\"SPORT\" INTEGER NOT NULL ," + // 3: sport
                "\"BASE\" INTEGER NOT NULL ," + // 4: base
                "\"TOTAL_HEAT\" INTEGER NOT NULL ," + // 5: totalHeat
                "\"LATEST\" INTEGER NOT NULL ," + // 6: latest
                "\"USER_ID\" INTEGER NOT NULL );"); // 7: userId
        // Add UNIQUE constraints
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_HEAT_MONTH_DATA_USER_ID_DAY_TIMESTAMP ON \"HEAT_MONTH_DATA\"" +
                " (\"USER_ID\" ASC,\"DAY_TIMESTAMP\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEAT_MONTH_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HeatMonthData entity) {
        // The statement is reused across entities, so earlier values are cleared first. If id is
        // null, parameter 1 stays unbound, SQLite treats it as NULL, and AUTOINCREMENT picks the
        // key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The int fields are widened to long. Bind indexes 2–8 follow the column order of
        // createTable.
        stmt.bindLong(2, entity.getDayTimestamp());
        stmt.bindLong(3, entity.getWalk());
        stmt.bindLong(4, entity.getSport());
        stmt.bindLong(5, entity.getBase());
        stmt.bindLong(6, entity.getTotalHeat());
        stmt.bindLong(7, entity.getLatest());
        stmt.bindLong(8, entity.getUserId());
    }

    /**
     * This overload does the same binding for Android's own SQLiteStatement; keep it identical to
     * the one above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HeatMonthData entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDayTimestamp());
        stmt.bindLong(3, entity.getWalk());
        stmt.bindLong(4, entity.getSport());
        stmt.bindLong(5, entity.getBase());
        stmt.bindLong(6, entity.getTotalHeat());
        stmt.bindLong(7, entity.getLatest());
        stmt.bindLong(8, entity.getUserId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the _id column is NULL, which readEntity mirrors for id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public HeatMonthData readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row. With offset 0,
        // dayTimestamp comes from column 1 and userId from column 7. The day field is not read and
        // stays 0.
        HeatMonthData entity = new HeatMonthData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // dayTimestamp
            cursor.getInt(offset + 2), // walk
            cursor.getInt(offset + 3), // sport
            cursor.getInt(offset + 4), // base
            cursor.getInt(offset + 5), // totalHeat
            cursor.getInt(offset + 6), // latest
            cursor.getLong(offset + 7) // userId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HeatMonthData entity, int offset) {
        // Fills an existing instance in place with the same column mapping, rather than building a
        // new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDayTimestamp(cursor.getInt(offset + 1));
        entity.setWalk(cursor.getInt(offset + 2));
        entity.setSport(cursor.getInt(offset + 3));
        entity.setBase(cursor.getInt(offset + 4));
        entity.setTotalHeat(cursor.getInt(offset + 5));
        entity.setLatest(cursor.getInt(offset + 6));
        entity.setUserId(cursor.getLong(offset + 7));
    }
     
    @Override
    protected final Long updateKeyAfterInsert(HeatMonthData entity, long rowId) {
        // Writes the row id that SQLite assigned back into the entity, so hasKey and getKey now
        // see it.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(HeatMonthData entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HeatMonthData entity) {
        // Unlike getKey, a null entity throws NullPointerException here.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update and refresh rows of this table through existing
        // entities.
        return true;
    }
    
}
