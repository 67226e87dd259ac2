/*
 * greenDAO DAO that maps HartRatesBean to the HART_RATES_BEAN table. It has the same fields as the
 * single-data table, but in the column order id, rate, dayTimestamp, series, userId, isUpload.
 * createTable, Properties, bindValues and both readEntity methods all follow that order, and the
 * slot numbers in one must match the others. Inserts copy the generated row id back into the
 * entity.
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
 * DAO for table "HART_RATES_BEAN".
 */
public class HartRatesBeanDao extends AbstractDao<HartRatesBean, Long> {

    public static final String TABLENAME = "HART_RATES_BEAN";

    /**
     * Properties of entity HartRatesBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinals here differ from HartRateSingleDataDao: DayTimestamp is column 2 and UserId
         * is column 4, and readEntity relies on exactly these positions.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Rate = new Property(1, int.class, "rate", false, "RATE");
        public final static Property DayTimestamp = new Property(2, Long.class, "dayTimestamp", false, "DAY_TIMESTAMP");
        public final static Property Series = new Property(3, int.class, "series", false, "SERIES");
        public final static Property UserId = new Property(4, long.class, "userId", false, "USER_ID");
        public final static Property IsUpload = new Property(5, int.class, "isUpload", false, "IS_UPLOAD");
    }


    public HartRatesBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * Constructor used by DaoSession; the DAO then shares that session's database and its cloned
     * config.
     */
    public HartRatesBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // Applied to both the CREATE TABLE and the CREATE UNIQUE INDEX statements, so creating
        // twice with ifNotExists true does nothing the second time.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The UNIQUE constraint on DAY_TIMESTAMP alone allows only one row for each timestamp
        // across all users; NULL timestamps are not limited by it.
        db.execSQL("CREATE TABLE " + constraint + "\"HART_RATES_BEAN\" (" + //
            "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
            "\"RATE\" INTEGER NOT NULL ," + // 1: rate
            "\"DAY_TIMESTAMP\" INTEGER UNIQUE ," + // 2: dayTimestamp
            "\"SERIES\" INTEGER NOT NULL ," + // 3: series
            "\"USER_ID\" INTEGER NOT NULL ," + // 4: userId
            "\"IS_UPLOAD\" INTEGER NOT NULL );"); // 5: isUpload
        // Unique index over (USER_ID, DAY_TIMESTAMP), which also serves queries that filter by
        // user and then by time.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_HART_RATES_BEAN_USER_ID_DAY_TIMESTAMP " +
            "ON \"HART_RATES_BEAN\" (\"USER_ID\" ASC,\"DAY_TIMESTAMP\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HART_RATES_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Slots follow the table's column order: 2 rate, 3 dayTimestamp, 4 series, 5 userId, 6
     * isUpload. Clearing first keeps an unbound id or timestamp slot as NULL rather than a value
     * left from an earlier bind, so a new row gets its id from AUTOINCREMENT.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, HartRatesBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getRate());

        Long dayTimestamp = entity.getDayTimestamp();
        if (dayTimestamp != null) {
            stmt.bindLong(3, dayTimestamp);
        }
        stmt.bindLong(4, entity.getSeries());
        stmt.bindLong(5, entity.getUserId());
        stmt.bindLong(6, entity.getIsUpload());
    }

    /**
     * Android SQLiteStatement variant; it must bind the same slots as the method above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HartRatesBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getRate());

        Long dayTimestamp = entity.getDayTimestamp();
        if (dayTimestamp != null) {
            stmt.bindLong(3, dayTimestamp);
        }
        stmt.bindLong(4, entity.getSeries());
        stmt.bindLong(5, entity.getUserId());
        stmt.bindLong(6, entity.getIsUpload());
    }

    /**
     * Reads the key from the first column of this entity's block in the cursor; a NULL there
     * becomes null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public HartRatesBean readEntity(Cursor cursor, int offset) {
        // Builds the entity from six columns starting at offset; here the timestamp is at offset +
        // 2 and the user id at offset + 4, matching the constructor's parameter order.
        HartRatesBean entity = new HartRatesBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // rate
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // dayTimestamp
            cursor.getInt(offset + 3), // series
            cursor.getLong(offset + 4), // userId
            cursor.getInt(offset + 5) // isUpload
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HartRatesBean entity, int offset) {
        // Refills an existing instance from the same six column positions that the constructor
        // path uses.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRate(cursor.getInt(offset + 1));
        entity.setDayTimestamp(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setSeries(cursor.getInt(offset + 3));
        entity.setUserId(cursor.getLong(offset + 4));
        entity.setIsUpload(cursor.getInt(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(HartRatesBean entity, long rowId) {
        // Stores the row id SQLite assigned on insert, so the caller's object now carries its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(HartRatesBean entity) {
        // Gives null for a null entity as well as for an entity without an id.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(HartRatesBean entity) {
        return entity.getId() != null;
    }

    /**
     * true allows this entity type to be updated through the base DAO.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
