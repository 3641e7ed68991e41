/*
 * Holds the database schema for greenDAO: the version number, one registered DAO class per table,
 * and static helpers that create or drop all four tables together. Sessions are built from the
 * configs it registers. OpenHelper creates every table when the database file is new and leaves
 * upgrades to a subclass.
 */
package com.ixvatia.health.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs of the app's database.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helper. Raising it makes Android call the subclass's onUpgrade for a
     * database stored at a lower version.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists true, tables already present are kept and only the missing ones are
        // created.
        TodayRecordBeanDao.createTable(db, ifNotExists);
        CupInfoBeanDao.createTable(db, ifNotExists);
        RemindBeanDao.createTable(db, ifNotExists);
        TipsBeanDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        TodayRecordBeanDao.dropTable(db, ifExists);
        CupInfoBeanDao.dropTable(db, ifExists);
        RemindBeanDao.dropTable(db, ifExists);
        TipsBeanDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration stores a DaoConfig in daoConfigMap, and sessions clone these. A DAO
        // class not registered here gets no DAO in any session.
        registerDaoClass(TodayRecordBeanDao.class);
        registerDaoClass(CupInfoBeanDao.class);
        registerDaoClass(RemindBeanDao.class);
        registerDaoClass(TipsBeanDao.class);
    }

    public DaoSession newSession() {
        // Session scope: loading the same key twice in one session returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates all tables on first open; a subclass decides what an upgrade does.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Uses false because a new database has none of the tables yet, so a plain CREATE
            // TABLE is enough.
            createAllTables(db, false);
        }
    }

}
