/*
 * Maps SingleStep beans to the SINGLE_STEP SQLite table through greenDAO. createTable and
 * dropTable manage the schema, bindValues writes a bean into an insert or update statement, and
 * readEntity and readKey rebuild beans from a cursor. The Properties ordinals, the CREATE TABLE
 * column list, the 1-based bind indexes (ordinal plus one) and the cursor offsets must stay in
 * step, or values land in the wrong column.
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
 * DAO for table "SINGLE_STEP".
*/
public class SingleStepDao extends AbstractDao<SingleStep, Long> {

    public static final String TABLENAME = "SINGLE_STEP";

    /**
     * Properties of entity SingleStep.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with pk set to true makes id the key column _id; the other ordinals follow the
         * table's column order.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CurrentStep = new Property(1, int.class, "currentStep", false, "CURRENT_STEP");
        public final static Property TargetStep = new Property(2, int.class, "targetStep", false, "TARGET_STEP");
        /**
         * Apart from id, dayTimestamp is the only boxed column, so it is the only other one that
         * can be written as NULL.
         */
        public final static Property DayTimestamp = new Property(3, Long.class, "dayTimestamp", false, "DAY_TIMESTAMP");
        public final static Property Latest = new Property(4, int.class, "latest", false, "LATEST");
        public final static Property UserId = new Property(5, long.class, "userId", false, "USER_ID");
        public final static Property Type = new Property(6, int.class, "type", false, "TYPE");
        public final static Property IsUpload = new Property(7, int.class, "isUpload", false, "IS_UPLOAD");
    }


    public SingleStepDao(DaoConfig config) {
        super(config);
    }
    
    public SingleStepDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because _id uses AUTOINCREMENT, a bean inserted with a null id gets a fresh rowid that
        // SQLite does not reuse from deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"SINGLE_STEP\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CURRENT_STEP\" INTEGER NOT NULL ," + // 1: currentStep
                "\"TARGET_STEP\" INTEGER NOT NULL ," + // 2: targetStep
                "\"DAY_TIMESTAMP\" INTEGER UNIQUE ," + // 3: dayTimestamp
                "\"LATEST\" INTEGER NOT NULL ," + // 4: latest
                "\"USER_ID\" INTEGER NOT NULL ," + // 5: userId
                "\"TYPE\" INTEGER NOT NULL ," + // 6: type
                "\"IS_UPLOAD\" INTEGER NOT NULL );"); // 7: isUpload
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_SINGLE_STEP_USER_ID_TYPE_DAY_TIMESTAMP ON \"SINGLE_STEP\"" +
                " (\"USER_ID\" ASC,\"TYPE\" ASC,\"DAY_TIMESTAMP\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SINGLE_STEP\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SingleStep entity) {
        // The statement is reused, so earlier bindings are cleared first; a parameter skipped
        // below is then NULL rather than the previous bean's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound, so SQLite assigns the key and updateKeyAfterInsert copies it
        // back.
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
        stmt.bindLong(7, entity.getType());
        stmt.bindLong(8, entity.getIsUpload());
    }

    /**
     * Same bindings as the overload above, but for a raw Android SQLiteStatement; change both
     * together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SingleStep entity) {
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
        stmt.bindLong(7, entity.getType());
        stmt.bindLong(8, entity.getIsUpload());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, and _id is the first of
        // them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SingleStep readEntity(Cursor cursor, int offset) {
        // With offset 3, as in a joined query, targetStep comes from column 5 and isUpload from
        // column 10.
        SingleStep entity = new SingleStep( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // currentStep
            cursor.getInt(offset + 2), // targetStep
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // dayTimestamp
            cursor.getInt(offset + 4), // latest
            cursor.getLong(offset + 5), // userId
            cursor.getInt(offset + 6), // type
            cursor.getInt(offset + 7) // isUpload
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SingleStep entity, int offset) {
        // Fills an existing bean instead of allocating one; only the two boxed columns need a null
        // check.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCurrentStep(cursor.getInt(offset + 1));
        entity.setTargetStep(cursor.getInt(offset + 2));
        entity.setDayTimestamp(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setLatest(cursor.getInt(offset + 4));
        entity.setUserId(cursor.getLong(offset + 5));
        entity.setType(cursor.getInt(offset + 6));
        entity.setIsUpload(cursor.getInt(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SingleStep entity, long rowId) {
        // Stores the rowid SQLite returned as the bean's id, so later updates and deletes find the
        // row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SingleStep entity) {
        // Returns null both for a null entity and for an unsaved one.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SingleStep entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Always true, so the framework accepts these beans for updates.
        return true;
    }
    
}
