/*
 * Opens the app database through greenDAO and, when the schema version changes, runs
 * MigrationHelper over the TodayRecordBean table, using DaoMaster's create-all and drop-all table
 * calls, then logs both version numbers. The listener is how MigrationHelper rebuilds the tables
 * while it moves that table across.
 */
package com.ixvatia.health.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ixvatia.health.db.dao.DaoMaster;
import com.ixvatia.health.db.dao.TodayRecordBeanDao;
import com.ixvatia.library.common.utils.YSLogUtil;

import org.greenrobot.greendao.database.Database;

public class DBOpenHelper extends DaoMaster.OpenHelper {

    public DBOpenHelper(Context context, String name) {
        super(context, name);
    }

    public DBOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // The parent upgrade runs before the migration, and TodayRecordBeanDao is the only table
        // class passed to MigrationHelper.
        super.onUpgrade(db, oldVersion, newVersion);
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                DaoMaster.dropAllTables(db, ifExists);
            }
        }, TodayRecordBeanDao.class);
        // Logged at error level so that the old and new version numbers show up in the logs.
        YSLogUtil.e("onUpgrade: ", String.valueOf(oldVersion), " newVersion = ", String.valueOf(newVersion));
    }
}
