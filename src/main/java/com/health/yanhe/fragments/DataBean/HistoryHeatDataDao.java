/*
 * Maps HistoryHeatData objects to rows of the HISTORY_HEAT_DATA table for greenDAO. The Properties
 * ordinals, the column order in createTable, the bind indexes in bindValues and the cursor offsets
 * in readEntity all follow one order, so a column change must be applied to all of them together.
 * Two columns can hold NULL: id and DAY_TIMESTAMP. Both are skipped when binding if null, and both
 * come back as null when read. After an insert, the new row id is written back into the entity as
 * its key.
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
 * DAO for table "HISTORY_HEAT_DATA".
*/
public class HistoryHeatDataDao extends AbstractDao<HistoryHeatData, Long> {

    public static final String TABLENAME = "HISTORY_HEAT_DATA";

    /**
     * Properties of entity HistoryHeatData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the cursor offset, and the bind index is the ordinal plus one; IsUpload
         * is the ninth column, at ordinal 8.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DayTimestamp = new Property(1, Long.class, "dayTimestamp", false, "DAY_TIMESTAMP");
        public final static Property Walk = new Property(2, int.class, "walk", false, "WALK");
        public final static Property Sport = new Property(3, int.class, "sport", false, "SPORT");
        public final static Property Base = new Property(4, int.class, "base", false, "BASE");
        public final static Property TotalHeat = new Property(5, int.class, "totalHeat", false, "TOTAL_HEAT");
        public final static Property Latest = new Property(6, int.class, "latest", false, "LATEST");
        public final static Property UserId = new Property(7, long.class, "userId", false, "USER_ID");
        public final static Property IsUpload = new Property(8, int.class, "isUpload", false, "IS_UPLOAD");
    }


    public HistoryHeatDataDao(DaoConfig config) {
        super(config);
    }
    
    public HistoryHeatDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this again on an existing schema leaves the table and
        // index unchanged and does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // DAY_TIMESTAMP may be NULL here but is still UNIQUE on its own. SQLite treats NULLs as
        // distinct for UNIQUE, so several rows can have a NULL timestamp, while a non-null
        // timestamp can appear only once. The index below also makes each (USER_ID, DAY_TIMESTAMP)
        // pair unique.
        db.execSQL("CREATE TABLE " + constraint + "\"HISTORY_HEAT_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DAY_TIMESTAMP\" INTEGER UNIQUE ," + // 1: dayTimestamp
                "\"WALK\" INTEGER NOT NULL ," + // 2: walk
                "\"SPORT\" INTEGER NOT NULL ," + // 3: sport
                "\"BASE\" INTEGER NOT NULL ," + // 4: base
                "\"TOTAL_HEAT\" INTEGER NOT NULL ," + // 5: totalHeat
                "\"LATEST\" INTEGER NOT NULL ," + // 6: latest
                "\"USER_ID\" INTEGER NOT NULL ," + // 7: userId
                "\"IS_UPLOAD\" INTEGER NOT NULL );"); // 8: isUpload
        // Add UNIQUE constraints
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_HISTORY_HEAT_DATA_USER_ID_DAY_TIMESTAMP ON \"HISTORY_HEAT_DATA\"" +
                " (\"USER_ID\" ASC,\"DAY_TIMESTAMP\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HISTORY_HEAT_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HistoryHeatData entity) {
        // Earlier bindings are cleared first, so a null id or dayTimestamp leaves its parameter
        // unbound and SQLite stores NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // For example, an entity with dayTimestamp null gets NULL in column 2, and readEntity
        // later returns null for it rather than 0.
        Long dayTimestamp = entity.getDayTimestamp();
        if (dayTimestamp != null) {
            stmt.bindLong(2, dayTimestamp);
        }
        stmt.bindLong(3, entity.getWalk());
        stmt.bindLong(4, entity.getSport());
        stmt.bindLong(5, entity.getBase());
        stmt.bindLong(6, entity.getTotalHeat());
        stmt.bindLong(7, entity.getLatest());
        stmt.bindLong(8, entity.getUserId());
        // isUpload is bound last, at index 9, to match column 8 of the table.
        stmt.bindLong(9, entity.getIsUpload());
    }

    /**
     * This overload does the same binding for Android's own SQLiteStatement; both must stay
     * identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HistoryHeatData entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long dayTimestamp = entity.getDayTimestamp();
        if (dayTimestamp != null) {
            stmt.bindLong(2, dayTimestamp);
        }
        stmt.bindLong(3, entity.getWalk());
        stmt.bindLong(4, entity.getSport());
        stmt.bindLong(5, entity.getBase());
        stmt.bindLong(6, entity.getTotalHeat());
        stmt.bindLong(7, entity.getLatest());
        stmt.bindLong(8, entity.getUserId());
        stmt.bindLong(9, entity.getIsUpload());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when _id is NULL, which is the same null handling readEntity uses for id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public HistoryHeatData readEntity(Cursor cursor, int offset) {
        // Reads columns starting at offset. dayTimestamp is the only non-key column checked for
        // NULL, since it is the only nullable one.
        HistoryHeatData entity = new HistoryHeatData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // dayTimestamp
            cursor.getInt(offset + 2), // walk
            cursor.getInt(offset + 3), // sport
            cursor.getInt(offset + 4), // base
            cursor.getInt(offset + 5), // totalHeat
            cursor.getInt(offset + 6), // latest
            cursor.getLong(offset + 7), // userId
            cursor.getInt(offset + 8) // isUpload
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HistoryHeatData entity, int offset) {
        // Fills an existing instance in place with the same column mapping used by the constructor
        // path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDayTimestamp(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setWalk(cursor.getInt(offset + 2));
        entity.setSport(cursor.getInt(offset + 3));
        entity.setBase(cursor.getInt(offset + 4));
        entity.setTotalHeat(cursor.getInt(offset + 5));
        entity.setLatest(cursor.getInt(offset + 6));
        entity.setUserId(cursor.getLong(offset + 7));
        entity.setIsUpload(cursor.getInt(offset + 8));
    }
     
    @Override
    protected final Long updateKeyAfterInsert(HistoryHeatData entity, long rowId) {
        // Stores the row id that SQLite assigned as the entity's id, so hasKey becomes true and
        // later updates find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(HistoryHeatData entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HistoryHeatData entity) {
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
