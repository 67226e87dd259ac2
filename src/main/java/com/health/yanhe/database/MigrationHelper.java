package com.health.yanhe.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.health.yanhe.fragments.DataBean.BloodOxygenBeanDao;
import com.health.yanhe.fragments.DataBean.BloodPressureDao;
import com.health.yanhe.fragments.DataBean.DaoMaster;
import com.health.yanhe.fragments.DataBean.HartRateSingleDataDao;
import com.health.yanhe.fragments.DataBean.HartRatesBeanDao;
import com.health.yanhe.fragments.DataBean.HeatMonthDataDao;
import com.health.yanhe.fragments.DataBean.HistoryHeatDataDao;
import com.health.yanhe.fragments.DataBean.HrvDataEntityDao;
import com.health.yanhe.fragments.DataBean.RawDataEntityDao;
import com.health.yanhe.fragments.DataBean.SingleHeatDataDao;
import com.health.yanhe.fragments.DataBean.SingleStepDao;
import com.health.yanhe.fragments.DataBean.SleepDataBeanDao;
import com.health.yanhe.fragments.DataBean.SleepDayDataDao;
import com.health.yanhe.fragments.DataBean.StepDayDataDao;
import com.health.yanhe.fragments.DataBean.StepHistoryDao;
import com.health.yanhe.fragments.DataBean.TodaySportDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the stored rows when the schema version goes up: each table is copied to a temporary
 * table, all tables are dropped and created anew from their DAOs, and the columns that the old
 * and the new table share are copied back. A new NOT NULL column gets 0 (or "" for text) in the
 * old rows; columns that no longer exist are dropped with their values.
 */
public final class MigrationHelper {
    private static final String TAG = "MigrationHelper";
    private static final String TEMP_SUFFIX = "_TEMP";

    private MigrationHelper() {
    }

    /**
     * The app's database helper: creates all tables on a new database and migrates the data on
     * an upgrade instead of dropping it.
     */
    public static class MySQLiteOpenHelper extends DaoMaster.OpenHelper {

        public MySQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        /**
         * The same full rebuild runs for any version step; only the tables of the DAOs listed here
         * are rebuilt, and any other table is left as it is.
         */
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i(TAG, "Upgrading schema from version " + oldVersion + " to " + newVersion);
            migrate(db, BloodOxygenBeanDao.class, BloodPressureDao.class, HartRateSingleDataDao.class,
                    HartRatesBeanDao.class, HeatMonthDataDao.class, HistoryHeatDataDao.class,
                    HrvDataEntityDao.class, RawDataEntityDao.class, SingleHeatDataDao.class,
                    SingleStepDao.class, SleepDataBeanDao.class, SleepDayDataDao.class,
                    StepDayDataDao.class, StepHistoryDao.class, TodaySportDao.class);
        }
    }

    /**
     * Migrates the tables of the given DAOs to their current definition, keeping their rows.
     * It runs inside the upgrade transaction of the open helper.
     */
    @SafeVarargs
    public static void migrate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        // Only tables that existed before are restored; a table new in this version is just
        // created empty.
        List<String> savedTables = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            String table = new DaoConfig(db, daoClass).tablename;
            if (tableExists(db, table)) {
                String temp = table + TEMP_SUFFIX;
                // CREATE ... AS fails if the name is taken, so any table already holding the
                // temporary name is dropped first.
                db.execSQL("DROP TABLE IF EXISTS \"" + temp + "\"");
                // The copy keeps the rows and column names but not the constraints, and as a
                // temporary table it disappears when the connection closes.
                db.execSQL("CREATE TEMPORARY TABLE \"" + temp + "\" AS SELECT * FROM \"" + table + "\"");
                savedTables.add(table);
            }
        }
        // All drops come before all creates: dropTable(db, true) drops only if the table is
        // present, while createTable(db, false) does not skip an existing table, so a create
        // before its drop would fail.
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            callStatic(daoClass, "dropTable", db, true);
        }
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            callStatic(daoClass, "createTable", db, false);
        }
        for (String table : savedTables) {
            restore(db, table, table + TEMP_SUFFIX);
        }
    }

    private static void restore(Database db, String table, String temp) {
        List<String> oldColumns = new ArrayList<>();
        for (ColumnInfo column : columns(db, temp)) {
            oldColumns.add(column.name);
        }
        List<String> into = new ArrayList<>();
        List<String> values = new ArrayList<>();
        // For example, old columns A, B, D and new columns A, B, C, with C INTEGER NOT NULL and no
        // default, give INSERT (A, B, C) SELECT A, B, 0, and D's values are lost.
        for (ColumnInfo column : columns(db, table)) {
            if (oldColumns.contains(column.name)) {
                into.add("\"" + column.name + "\"");
                values.add("\"" + column.name + "\"");
            } else if (column.notNull && !column.primaryKey && column.defaultValue == null) {
                into.add("\"" + column.name + "\"");
                // Only a declared type containing TEXT gets the empty string; REAL, BLOB or a
                // column with no type gets 0.
                values.add(column.type.toUpperCase().contains("TEXT") ? "''" : "0");
            }
        }
        // With no shared and no required new columns nothing is copied, and the old rows go with
        // the dropped copy.
        if (!into.isEmpty()) {
            // OR REPLACE means that when old rows clash on a key of the new table, the later row
            // replaces the earlier one instead of aborting.
            db.execSQL("INSERT OR REPLACE INTO \"" + table + "\" (" + TextUtils.join(",", into) + ") SELECT "
                    + TextUtils.join(",", values) + " FROM \"" + temp + "\"");
        }
        db.execSQL("DROP TABLE \"" + temp + "\"");
    }

    private static boolean tableExists(Database db, String table) {
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{table});
        try {
            // COUNT(*) always yields one row; a count above 0 means the table exists.
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private static List<ColumnInfo> columns(Database db, String table) {
        List<ColumnInfo> list = new ArrayList<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null);
        try {
            int name = cursor.getColumnIndex("name");
            int type = cursor.getColumnIndex("type");
            int notNull = cursor.getColumnIndex("notnull");
            int defaultValue = cursor.getColumnIndex("dflt_value");
            int pk = cursor.getColumnIndex("pk");
            while (cursor.moveToNext()) {
                ColumnInfo column = new ColumnInfo();
                column.name = cursor.getString(name);
                // A column declared without a type has a null type here; it becomes "" so restore
                // can call toUpperCase.
                column.type = cursor.isNull(type) ? "" : cursor.getString(type);
                column.notNull = cursor.getInt(notNull) == 1;
                column.defaultValue = cursor.isNull(defaultValue) ? null : cursor.getString(defaultValue);
                // pk gives the column's place in the primary key, and is 0 when the column is not
                // part of it.
                column.primaryKey = cursor.getInt(pk) > 0;
                list.add(column);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /** Calls the DAO's static createTable or dropTable(Database, boolean). */
    private static void callStatic(Class<?> daoClass, String method, Database db, boolean flag) {
        try {
            daoClass.getMethod(method, Database.class, boolean.class).invoke(null, db, flag);
        } catch (Exception e) {
            // Any reflection failure, such as a DAO without the method, becomes an unchecked
            // exception that stops the upgrade.
            throw new IllegalStateException(method + " failed for " + daoClass.getSimpleName(), e);
        }
    }

    private static class ColumnInfo {
        String name;
        String type;
        boolean notNull;
        String defaultValue;
        boolean primaryKey;
    }
}
