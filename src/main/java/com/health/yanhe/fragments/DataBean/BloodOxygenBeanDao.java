/*
 * Maps BloodOxygenBean objects to rows of BLOOD_OXYGEN_BEAN for greenDAO. createTable and
 * dropTable manage the schema, the two bindValues overloads write an entity into statement
 * parameters 1 to 6, and readKey and readEntity read the fields back from a cursor starting at a
 * column offset. The Properties ordinals, the CREATE column order, the bind indices and the cursor
 * offsets must all agree, so adding a field means changing all four. After an insert,
 * updateKeyAfterInsert stores the new row id in the entity.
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
 * DAO for table "BLOOD_OXYGEN_BEAN".
*/
public class BloodOxygenBeanDao extends AbstractDao<BloodOxygenBean, Long> {

    public static final String TABLENAME = "BLOOD_OXYGEN_BEAN";

    /**
     * Properties of entity BloodOxygenBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal equals the entity's cursor offset and is one less than its bind index; for
         * example, Type is ordinal 3, read at offset + 3 and bound as parameter 4. Only Id is the
         * primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property OxNum = new Property(1, int.class, "oxNum", false, "OX_NUM");
        public final static Property DayTimestamp = new Property(2, Long.class, "dayTimestamp", false, "DAY_TIMESTAMP");
        public final static Property Type = new Property(3, int.class, "type", false, "TYPE");
        public final static Property UserId = new Property(4, long.class, "userId", false, "USER_ID");
        public final static Property IsUpload = new Property(5, int.class, "isUpload", false, "IS_UPLOAD");
    }


    public BloodOxygenBeanDao(DaoConfig config) {
        super(config);
    }
    
    public BloodOxygenBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, both the table and the index statements get IF NOT EXISTS, so the
        // call does nothing harmful on an existing schema; DaoMaster's OpenHelper passes false.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id and DAY_TIMESTAMP may be NULL. The unique index created next allows one row per
        // user, type and timestamp, so a second insert with the same triple fails. SQLite does not
        // treat NULL timestamps as equal in that index.
        db.execSQL("CREATE TABLE " + constraint + "\"BLOOD_OXYGEN_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"OX_NUM\" INTEGER NOT NULL ," + // 1: oxNum
                "\"DAY_TIMESTAMP\" INTEGER," + // 2: dayTimestamp
                "\"TYPE\" INTEGER NOT NULL ," + // 3: type
                "\"USER_ID\" INTEGER NOT NULL ," + // 4: userId
                "\"IS_UPLOAD\" INTEGER NOT NULL );"); // 5: isUpload
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_BLOOD_OXYGEN_BEAN_USER_ID_TYPE_DAY_TIMESTAMP ON \"BLOOD_OXYGEN_BEAN\"" +
                " (\"USER_ID\" ASC,\"TYPE\" ASC,\"DAY_TIMESTAMP\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BLOOD_OXYGEN_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BloodOxygenBean entity) {
        // Statements are reused, and a null id or dayTimestamp is skipped rather than bound;
        // without clearing first, that slot would keep the previous entity's value instead of
        // NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so the AUTOINCREMENT column assigns a new id on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getOxNum());
 
        Long dayTimestamp = entity.getDayTimestamp();
        if (dayTimestamp != null) {
            stmt.bindLong(3, dayTimestamp);
        }
        stmt.bindLong(4, entity.getType());
        stmt.bindLong(5, entity.getUserId());
        stmt.bindLong(6, entity.getIsUpload());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BloodOxygenBean entity) {
        // Same bindings as the DatabaseStatement overload, for the platform statement type; the
        // two must stay identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getOxNum());
 
        Long dayTimestamp = entity.getDayTimestamp();
        if (dayTimestamp != null) {
            stmt.bindLong(3, dayTimestamp);
        }
        stmt.bindLong(4, entity.getType());
        stmt.bindLong(5, entity.getUserId());
        stmt.bindLong(6, entity.getIsUpload());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row; a NULL _id gives a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public BloodOxygenBean readEntity(Cursor cursor, int offset) {
        // Uses the all-arguments constructor, not the no-argument one, so reading a row does not
        // parse the stored userId preference; USER_ID comes from the row.
        BloodOxygenBean entity = new BloodOxygenBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // oxNum
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // dayTimestamp
            cursor.getInt(offset + 3), // type
            cursor.getLong(offset + 4), // userId
            cursor.getInt(offset + 5) // isUpload
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BloodOxygenBean entity, int offset) {
        // Refills an existing entity in place, in the same column order as the constructor call
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOxNum(cursor.getInt(offset + 1));
        entity.setDayTimestamp(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setType(cursor.getInt(offset + 3));
        entity.setUserId(cursor.getLong(offset + 4));
        entity.setIsUpload(cursor.getInt(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(BloodOxygenBean entity, long rowId) {
        // Writes the generated row id back so the entity carries a key for later update or delete
        // calls.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(BloodOxygenBean entity) {
        // A null entity gives a null key; hasKey below instead requires a non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BloodOxygenBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets greenDAO update existing rows of this entity by key.
        return true;
    }
    
}
