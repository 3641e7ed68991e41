package com.ixvatia.health.db;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Schema upgrade that keeps rows: the tables of the given DAOs are copied aside, the listener
 * drops and re-creates all tables, and the copied rows go back into the columns that still exist.
 */
public class MigrationHelper {

    private static final String TEMP_SUFFIX = "_MIGRATION_TEMP";

    public interface ReCreateAllTableListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    @SafeVarargs
    public static void migrate(Database db, ReCreateAllTableListener listener,
                               Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<String> saved = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            String table = new DaoConfig(db, daoClass).tablename;
            // A table the old schema did not have has no rows to keep.
            if (columnsOf(db, table).isEmpty()) {
                continue;
            }
            db.execSQL("DROP TABLE IF EXISTS \"" + table + TEMP_SUFFIX + "\"");
            db.execSQL("CREATE TEMPORARY TABLE \"" + table + TEMP_SUFFIX + "\" AS SELECT * FROM \"" + table + "\"");
            saved.add(table);
        }

        listener.onDropAllTables(db, true);
        listener.onCreateAllTables(db, false);

        for (String table : saved) {
            String temp = table + TEMP_SUFFIX;
            List<String> oldColumns = columnsOf(db, temp);
            StringBuilder into = new StringBuilder();
            StringBuilder from = new StringBuilder();
            Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null);
            try {
                while (cursor.moveToNext()) {
                    String name = cursor.getString(1);
                    String value;
                    if (oldColumns.contains(name)) {
                        value = "\"" + name + "\"";
                    } else if (cursor.getInt(3) == 1 && cursor.getInt(5) == 0) {
                        // A new NOT NULL column gets the value an unset field would have.
                        value = "TEXT".equalsIgnoreCase(cursor.getString(2)) ? "''" : "0";
                    } else {
                        continue;
                    }
                    into.append(into.length() > 0 ? "," : "").append('"').append(name).append('"');
                    from.append(from.length() > 0 ? "," : "").append(value);
                }
            } finally {
                cursor.close();
            }
            if (into.length() > 0) {
                db.execSQL("INSERT INTO \"" + table + "\" (" + into + ") SELECT " + from + " FROM \"" + temp + "\"");
            }
            db.execSQL("DROP TABLE \"" + temp + "\"");
        }
    }

    /** Column names of a table; empty when the table does not exist. */
    private static List<String> columnsOf(Database db, String table) {
        List<String> columns = new ArrayList<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null);
        try {
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(1));
            }
        } finally {
            cursor.close();
        }
        return columns;
    }
}
