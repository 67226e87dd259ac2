/*
 * Stores SingleHeatData objects in SINGLE_HEAT_DATA through greenDAO, keyed by the autoincrement
 * _id. Properties, createTable, bindValues and readEntity follow one column order, ordinals 0 to
 * 9, with the bind index equal to the ordinal plus one; a field moved in one place must move in
 * all. Among the data fields only dayTimestamp is nullable, so the heat columns are NOT NULL and
 * always bound. The unique index covers user, type and dayTimestamp, so each type keeps its own
 * row per stamp.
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
 * DAO for table "SINGLE_HEAT_DATA".
*/
public class SingleHeatDataDao extends AbstractDao<SingleHeatData, Long> {

    public static final String TABLENAME = "SINGLE_HEAT_DATA";

    /**
     * Properties of entity SingleHeatData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DayTimestamp = new Property(1, Long.class, "dayTimestamp", false, "DAY_TIMESTAMP");
        public final static Property Walk = new Property(2, int.class, "walk", false, "WALK");
        public final static Property Sport = new Property(3, int.class, "sport", false, "SPORT");
        public final static Property Base = new Property(4, int.class, "base", false, "BASE");
        public final static Property TotalHeat = new Property(5, int.class, "totalHeat", false, "TOTAL_HEAT");
        public final static Property Latest = new Property(6, int.class, "latest", false, "LATEST");
        /**
         * type is part of the unique key, so it keeps rows of different types apart even when they
         * share a stamp.
         */
        public final static Property Type = new Property(7, int.class, "type", false, "TYPE");
        public final static Property UserId = new Property(8, long.class, "userId", false, "USER_ID");
        public final static Property IsUpload = new Property(9, int.class, "isUpload", false, "IS_UPLOAD");
    }


    public SingleHeatDataDao(DaoConfig config) {
        super(config);
    }
    
    public SingleHeatDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The prefix is reused for the index statement, so with ifNotExists true a repeated call
        // leaves the existing table and index untouched.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // User 7 can hold one type 1 row and one type 0 row, both at stamp 86400. A second type 1
        // row at 86400 breaks the unique index on a plain insert, while NULL stamps never
        // conflict.
        db.execSQL("CREATE TABLE " + constraint + "\"SINGLE_HEAT_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DAY_TIMESTAMP\" INTEGER," + // 1: dayTimestamp
                "\"WALK\" INTEGER NOT NULL ," + // 2: walk
                "\"SPORT\" INTEGER NOT NULL ," + // 3: sport
                "\"BASE\" INTEGER NOT NULL ," + // 4: base
                "\"TOTAL_HEAT\" INTEGER NOT NULL ," + // 5: totalHeat
                "\"LATEST\" INTEGER NOT NULL ," + // 6: latest
                "\"TYPE\" INTEGER NOT NULL ," + // 7: type
                "\"USER_ID\" INTEGER NOT NULL ," + // 8: userId
                "\"IS_UPLOAD\" INTEGER NOT NULL );"); // 9: isUpload
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_SINGLE_HEAT_DATA_USER_ID_TYPE_DAY_TIMESTAMP ON \"SINGLE_HEAT_DATA\"" +
                " (\"USER_ID\" ASC,\"TYPE\" ASC,\"DAY_TIMESTAMP\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite removes the unique index along with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SINGLE_HEAT_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SingleHeatData entity) {
        // Clearing resets every parameter to NULL. A null id thus leaves _id unbound so SQLite
        // assigns it, and a null dayTimestamp stores NULL instead of the previous entity's stamp.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long dayTimestamp = entity.getDayTimestamp();
        if (dayTimestamp != null) {
            stmt.bindLong(2, dayTimestamp);
        }
        // The int fields bind as longs without a null check; walk, sport, base, totalHeat and
        // latest fill positions 3 to 7 in ordinal order.
        stmt.bindLong(3, entity.getWalk());
        stmt.bindLong(4, entity.getSport());
        stmt.bindLong(5, entity.getBase());
        stmt.bindLong(6, entity.getTotalHeat());
        stmt.bindLong(7, entity.getLatest());
        stmt.bindLong(8, entity.getType());
        stmt.bindLong(9, entity.getUserId());
        stmt.bindLong(10, entity.getIsUpload());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SingleHeatData entity) {
        // Same binding for Android's SQLiteStatement; keep it in step with the overload above.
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
        stmt.bindLong(8, entity.getType());
        stmt.bindLong(9, entity.getUserId());
        stmt.bindLong(10, entity.getIsUpload());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SingleHeatData readEntity(Cursor cursor, int offset) {
        // Uses the all-arguments constructor, so reading rows skips the preference parse done by
        // the no-argument constructor.
        SingleHeatData entity = new SingleHeatData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // dayTimestamp
            cursor.getInt(offset + 2), // walk
            cursor.getInt(offset + 3), // sport
            cursor.getInt(offset + 4), // base
            cursor.getInt(offset + 5), // totalHeat
            cursor.getInt(offset + 6), // latest
            cursor.getInt(offset + 7), // type
            cursor.getLong(offset + 8), // userId
            cursor.getInt(offset + 9) // isUpload
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SingleHeatData entity, int offset) {
        // Refreshes the given entity in place, id included, from the row at offset.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDayTimestamp(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setWalk(cursor.getInt(offset + 2));
        entity.setSport(cursor.getInt(offset + 3));
        entity.setBase(cursor.getInt(offset + 4));
        entity.setTotalHeat(cursor.getInt(offset + 5));
        entity.setLatest(cursor.getInt(offset + 6));
        entity.setType(cursor.getInt(offset + 7));
        entity.setUserId(cursor.getLong(offset + 8));
        entity.setIsUpload(cursor.getInt(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SingleHeatData entity, long rowId) {
        // Stores the new row id on the entity so later updates and deletes of it hit the inserted
        // row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SingleHeatData entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SingleHeatData entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows stored rows to be updated through this DAO.
        return true;
    }
    
}
