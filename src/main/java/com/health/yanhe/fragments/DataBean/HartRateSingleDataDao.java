/*
 * greenDAO DAO that maps HartRateSingleData to the HART_RATE_SINGLE_DATA table. It has static
 * methods to create and drop the table, and methods that bind an entity's fields to statement
 * slots 1–6 and read the same six columns back from a cursor. After an insert it copies the
 * generated row id into the entity. Column positions in createTable, Properties, bindValues and
 * readEntity must stay aligned: id, rate, userId, dayTimestamp, series, isUpload.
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
 * DAO for table "HART_RATE_SINGLE_DATA".
 */
public class HartRateSingleDataDao extends AbstractDao<HartRateSingleData, Long> {

    public static final String TABLENAME = "HART_RATE_SINGLE_DATA";

    /**
     * Properties of entity HartRateSingleData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column's ordinal, and readEntity uses it as the
         * cursor offset; Id is the primary key stored in the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Rate = new Property(1, int.class, "rate", false, "RATE");
        public final static Property UserId = new Property(2, long.class, "userId", false, "USER_ID");
        public final static Property DayTimestamp = new Property(3, Long.class, "dayTimestamp", false, "DAY_TIMESTAMP");
        public final static Property Series = new Property(4, int.class, "series", false, "SERIES");
        public final static Property IsUpload = new Property(5, int.class, "isUpload", false, "IS_UPLOAD");
    }


    public HartRateSingleDataDao(DaoConfig config) {
        super(config);
    }

    /**
     * Constructor used by DaoSession, so this DAO is tied to that session and its identity scope.
     */
    public HartRateSingleDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes on both the table and the index, so a repeated createTable(db,
        // true) leaves both in place without error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // DAY_TIMESTAMP is UNIQUE by itself, so a second row with a timestamp already stored is
        // rejected even when USER_ID differs; SQLite still allows several rows whose timestamp is
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"HART_RATE_SINGLE_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"RATE\" INTEGER NOT NULL ," + // 1: rate
                "\"USER_ID\" INTEGER NOT NULL ," + // 2: userId
                "\"DAY_TIMESTAMP\" INTEGER UNIQUE ," + // 3: dayTimestamp
                "\"SERIES\" INTEGER NOT NULL ," + // 4: series
                "\"IS_UPLOAD\" INTEGER NOT NULL );"); // 5: isUpload
        // Also enforces one row for each (USER_ID, DAY_TIMESTAMP) pair and orders lookups by user
        // and then timestamp.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_HART_RATE_SINGLE_DATA_USER_ID_DAY_TIMESTAMP " +
                "ON \"HART_RATE_SINGLE_DATA\" (\"USER_ID\" ASC,\"DAY_TIMESTAMP\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HART_RATE_SINGLE_DATA\"";
        db.execSQL(sql);
    }

    /**
     * clearBindings runs first so a slot left unbound for this entity does not keep the previous
     * entity's value. A null id leaves slot 1 as NULL, and SQLite's AUTOINCREMENT then assigns the
     * key; a null dayTimestamp is stored as NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, HartRateSingleData entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getRate());
        stmt.bindLong(3, entity.getUserId());

        Long dayTimestamp = entity.getDayTimestamp();
        if (dayTimestamp != null) {
            stmt.bindLong(4, dayTimestamp);
        }
        stmt.bindLong(5, entity.getSeries());
        stmt.bindLong(6, entity.getIsUpload());
    }

    /**
     * Same binding as the DatabaseStatement version, for the Android SQLiteStatement path; the two
     * must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HartRateSingleData entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getRate());
        stmt.bindLong(3, entity.getUserId());

        Long dayTimestamp = entity.getDayTimestamp();
        if (dayTimestamp != null) {
            stmt.bindLong(4, dayTimestamp);
        }
        stmt.bindLong(5, entity.getSeries());
        stmt.bindLong(6, entity.getIsUpload());
    }

    /**
     * offset is where this entity's columns begin in the cursor row; column 0 is _id, and a NULL
     * there is returned as null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public HartRateSingleData readEntity(Cursor cursor, int offset) {
        // Reads the six columns in table order; for example, with offset 0, column 2 gives userId
        // and column 3 gives dayTimestamp, which is null when that cell is NULL.
        HartRateSingleData entity = new HartRateSingleData( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // rate
                cursor.getLong(offset + 2), // userId
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // dayTimestamp
                cursor.getInt(offset + 4), // series
                cursor.getInt(offset + 5) // isUpload
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, HartRateSingleData entity, int offset) {
        // Overwrites every field of an existing instance from the cursor, so an entity already
        // held in memory is refreshed in place rather than replaced.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRate(cursor.getInt(offset + 1));
        entity.setUserId(cursor.getLong(offset + 2));
        entity.setDayTimestamp(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setSeries(cursor.getInt(offset + 4));
        entity.setIsUpload(cursor.getInt(offset + 5));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(HartRateSingleData entity, long rowId) {
        // Copies the new row id into the entity; for example, an insert that gives row id 42
        // leaves getId() returning 42, and hasKey then returns true.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(HartRateSingleData entity) {
        // Returns null both for a null entity and for one that has not been inserted yet.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(HartRateSingleData entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets the base DAO's update methods write this entity.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
