/*
 * Maps BloodPressure records to rows of BLOOD_PRESSURE for greenDAO. The static methods create and
 * drop the table and its unique index, while bindValues writes the eight fields into statement
 * parameters 1 to 8. readKey and the two readEntity methods rebuild keys and entities from cursor
 * columns starting at an offset. Property ordinals, column order, bind indices and cursor offsets
 * are kept in step by hand, so a new field must be added to each of them. Inserts hand the
 * generated row id back to the entity through updateKeyAfterInsert.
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
 * DAO for table "BLOOD_PRESSURE".
*/
public class BloodPressureDao extends AbstractDao<BloodPressure, Long> {

    public static final String TABLENAME = "BLOOD_PRESSURE";

    /**
     * Properties of entity BloodPressure.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n is read at cursor offset + n and bound as parameter n + 1; for example, Pulse
         * is ordinal 3, read at offset + 3 and bound as parameter 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property HighPressure = new Property(1, int.class, "highPressure", false, "HIGH_PRESSURE");
        public final static Property LowPressure = new Property(2, int.class, "lowPressure", false, "LOW_PRESSURE");
        public final static Property Pulse = new Property(3, int.class, "pulse", false, "PULSE");
        public final static Property DayTimestamp = new Property(4, Long.class, "dayTimestamp", false, "DAY_TIMESTAMP");
        public final static Property Type = new Property(5, int.class, "type", false, "TYPE");
        public final static Property UserId = new Property(6, long.class, "userId", false, "USER_ID");
        public final static Property IsUpload = new Property(7, int.class, "isUpload", false, "IS_UPLOAD");
    }


    public BloodPressureDao(DaoConfig config) {
        super(config);
    }
    
    public BloodPressureDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // true adds IF NOT EXISTS to both the table and the index statements; the onCreate path in
        // DaoMaster passes false.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id and DAY_TIMESTAMP are nullable. The unique index that follows limits each user
        // to one row per type and timestamp, so inserting a second reading with the same USER_ID,
        // TYPE and DAY_TIMESTAMP fails.
        db.execSQL("CREATE TABLE " + constraint + "\"BLOOD_PRESSURE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"HIGH_PRESSURE\" INTEGER NOT NULL ," + // 1: highPressure
                "\"LOW_PRESSURE\" INTEGER NOT NULL ," + // 2: lowPressure
                "\"PULSE\" INTEGER NOT NULL ," + // 3: pulse
                "\"DAY_TIMESTAMP\" INTEGER," + // 4: dayTimestamp
                "\"TYPE\" INTEGER NOT NULL ," + // 5: type
                "\"USER_ID\" INTEGER NOT NULL ," + // 6: userId
                "\"IS_UPLOAD\" INTEGER NOT NULL );"); // 7: isUpload
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_BLOOD_PRESSURE_USER_ID_TYPE_DAY_TIMESTAMP ON \"BLOOD_PRESSURE\"" +
                " (\"USER_ID\" ASC,\"TYPE\" ASC,\"DAY_TIMESTAMP\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true keeps the drop from failing when the table was never created.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BLOOD_PRESSURE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BloodPressure entity) {
        // Clearing is needed because a null id or dayTimestamp is simply not bound; on a reused
        // statement, the slot would otherwise keep the value from the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Leaving parameter 1 NULL for a new entity lets SQLite pick the next AUTOINCREMENT id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getHighPressure());
        stmt.bindLong(3, entity.getLowPressure());
        stmt.bindLong(4, entity.getPulse());
 
        // A null timestamp is stored as NULL; the field's own default is 0, so null only arrives
        // through setDayTimestamp or the full constructor.
        Long dayTimestamp = entity.getDayTimestamp();
        if (dayTimestamp != null) {
            stmt.bindLong(5, dayTimestamp);
        }
        stmt.bindLong(6, entity.getType());
        stmt.bindLong(7, entity.getUserId());
        stmt.bindLong(8, entity.getIsUpload());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BloodPressure entity) {
        // Mirrors the DatabaseStatement overload for the platform SQLiteStatement; any change must
        // be made in both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getHighPressure());
        stmt.bindLong(3, entity.getLowPressure());
        stmt.bindLong(4, entity.getPulse());
 
        Long dayTimestamp = entity.getDayTimestamp();
        if (dayTimestamp != null) {
            stmt.bindLong(5, dayTimestamp);
        }
        stmt.bindLong(6, entity.getType());
        stmt.bindLong(7, entity.getUserId());
        stmt.bindLong(8, entity.getIsUpload());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id column yields a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public BloodPressure readEntity(Cursor cursor, int offset) {
        // The all-arguments constructor avoids the no-argument one, which would read and parse the
        // stored userId preference; here USER_ID is taken from the row.
        BloodPressure entity = new BloodPressure( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // highPressure
            cursor.getInt(offset + 2), // lowPressure
            cursor.getInt(offset + 3), // pulse
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // dayTimestamp
            cursor.getInt(offset + 5), // type
            cursor.getLong(offset + 6), // userId
            cursor.getInt(offset + 7) // isUpload
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BloodPressure entity, int offset) {
        // Overwrites every field of the given entity from the row, using the same offsets as the
        // constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHighPressure(cursor.getInt(offset + 1));
        entity.setLowPressure(cursor.getInt(offset + 2));
        entity.setPulse(cursor.getInt(offset + 3));
        entity.setDayTimestamp(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setType(cursor.getInt(offset + 5));
        entity.setUserId(cursor.getLong(offset + 6));
        entity.setIsUpload(cursor.getInt(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(BloodPressure entity, long rowId) {
        // Gives the entity the id SQLite assigned, so later updates and deletes can find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(BloodPressure entity) {
        // Returns null for a null entity; hasKey, by contrast, needs a non-null argument.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BloodPressure entity) {
        // An entity with no id is treated as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Permits updates of existing BLOOD_PRESSURE rows by primary key.
        return true;
    }
    
}
