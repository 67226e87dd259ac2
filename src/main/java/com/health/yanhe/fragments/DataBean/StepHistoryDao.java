/*
 * Maps StepHistory records to STEP_HISTORY rows for greenDAO. bindValues writes an entity's fields
 * into statement parameters, and readKey and readEntity read them back from a cursor at the same
 * positions the Properties ordinals give. After an insert the generated row id is stored in the
 * entity. The table keeps one row per user and time stamp, together with the IS_UPLOAD flag
 * column.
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
 * DAO for table "STEP_HISTORY".
*/
public class StepHistoryDao extends AbstractDao<StepHistory, Long> {

    public static final String TABLENAME = "STEP_HISTORY";

    /**
     * Properties of entity StepHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CurrentStep = new Property(1, int.class, "currentStep", false, "CURRENT_STEP");
        public final static Property TargetStep = new Property(2, int.class, "targetStep", false, "TARGET_STEP");
        public final static Property DayTimestamp = new Property(3, Long.class, "dayTimestamp", false, "DAY_TIMESTAMP");
        /**
         * Ordinal 4 sits between the stamp and the user id, so it is read at offset + 4 and bound
         * as parameter 5.
         */
        public final static Property Latest = new Property(4, int.class, "latest", false, "LATEST");
        public final static Property UserId = new Property(5, long.class, "userId", false, "USER_ID");
        /**
         * Last column: read at offset + 6 and bound as parameter 7.
         */
        public final static Property IsUpload = new Property(6, int.class, "isUpload", false, "IS_UPLOAD");
    }


    public StepHistoryDao(DaoConfig config) {
        super(config);
    }
    
    public StepHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is applied to both the table and the index statement.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The unique index covers only USER_ID and DAY_TIMESTAMP, so for one user a second record
        // with the same stamp fails to insert no matter what the other columns hold. A NULL stamp
        // is counted as distinct by SQLite and never conflicts.
        db.execSQL("CREATE TABLE " + constraint + "\"STEP_HISTORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CURRENT_STEP\" INTEGER NOT NULL ," + // 1: currentStep
                "\"TARGET_STEP\" INTEGER NOT NULL ," + // 2: targetStep
                "\"DAY_TIMESTAMP\" INTEGER," + // 3: dayTimestamp
                "\"LATEST\" INTEGER NOT NULL ," + // 4: latest
                "\"USER_ID\" INTEGER NOT NULL ," + // 5: userId
                "\"IS_UPLOAD\" INTEGER NOT NULL );"); // 6: isUpload
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_STEP_HISTORY_USER_ID_DAY_TIMESTAMP ON \"STEP_HISTORY\"" +
                " (\"USER_ID\" ASC,\"DAY_TIMESTAMP\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STEP_HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StepHistory entity) {
        // Clearing first keeps a value bound for an earlier entity from being reused when the id
        // or stamp is null.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCurrentStep());
        stmt.bindLong(3, entity.getTargetStep());
 
        // A null stamp leaves parameter 4 as NULL; the entity's default of 0 is bound as 0.
        Long dayTimestamp = entity.getDayTimestamp();
        if (dayTimestamp != null) {
            stmt.bindLong(4, dayTimestamp);
        }
        // Parameters 5 to 7 are ordinals 4 to 6 plus one.
        stmt.bindLong(5, entity.getLatest());
        stmt.bindLong(6, entity.getUserId());
        stmt.bindLong(7, entity.getIsUpload());
    }

    /**
     * Same mapping for the platform statement type; change both overloads together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, StepHistory entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCurrentStep());
        stmt.bindLong(3, entity.getTargetStep());
 
        Long dayTimestamp = entity.getDayTimestamp();
        if (dayTimestamp != null) {
            stmt.bindLong(4, dayTimestamp);
        }
        stmt.bindLong(5, entity.getLatest());
        stmt.bindLong(6, entity.getUserId());
        stmt.bindLong(7, entity.getIsUpload());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the _id column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public StepHistory readEntity(Cursor cursor, int offset) {
        // Example: with offset 2, _id is read from column 2 and IS_UPLOAD from column 8. The full
        // constructor does not read the stored user id preference, so loading works whatever that
        // preference holds.
        StepHistory entity = new StepHistory( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // currentStep
            cursor.getInt(offset + 2), // targetStep
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // dayTimestamp
            cursor.getInt(offset + 4), // latest
            cursor.getLong(offset + 5), // userId
            cursor.getInt(offset + 6) // isUpload
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, StepHistory entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCurrentStep(cursor.getInt(offset + 1));
        entity.setTargetStep(cursor.getInt(offset + 2));
        // The isNull check keeps a NULL stamp as null.
        entity.setDayTimestamp(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setLatest(cursor.getInt(offset + 4));
        entity.setUserId(cursor.getLong(offset + 5));
        entity.setIsUpload(cursor.getInt(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(StepHistory entity, long rowId) {
        // Writes the generated id into the entity, so a later save of the same object updates this
        // row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(StepHistory entity) {
        if(entity != null) {
            // A null entity yields a null key instead of an exception.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(StepHistory entity) {
        // Requires a non-null entity; true once an id is set or assigned on insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows updates of existing rows.
        return true;
    }
    
}
