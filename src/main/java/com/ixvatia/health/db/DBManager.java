/*
 * Holds one lazily created greenDAO session over the writable "health.db" database, which
 * GreenDaoUtil reaches through getInstance and then getDaoSession.
 */
package com.ixvatia.health.db;

import android.database.sqlite.SQLiteDatabase;

import com.ixvatia.health.common.AppContext;
import com.ixvatia.health.db.dao.DaoMaster;
import com.ixvatia.health.db.dao.DaoSession;

public class DBManager {

    /**
     * volatile so that the double-checked lock in getInstance hands other threads only a fully
     * built instance.
     */
    private static volatile DBManager singleton = null;
    DaoSession daoSession;
    SQLiteDatabase db;

    /**
     * Swaps the shared instance first, then closes the database held by the instance this is
     * called on, not the one passed in.
     */
    public void setSingleton(DBManager singleton) {
        DBManager.singleton = singleton;
        if (db != null) {
            db.close();
        }
    }

    private DBManager() {
        DBOpenHelper helper = new DBOpenHelper(AppContext.getContext(), "health.db");
        db = helper.getWritableDatabase();
        daoSession = new DaoMaster(db).newSession();
    }

    public static DBManager getInstance() {
        if (singleton == null) {
            synchronized (DBManager.class) {
                if (singleton == null) {
                    singleton = new DBManager();
                }
            }
        }
        return singleton;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
