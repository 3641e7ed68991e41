/*
 * Maps TipsBean to TIPS_BEAN for greenDAO: each row is a message keyed by its time. time is a
 * primitive long stored as the primary key in _id. Because the key is always bound, a plain insert
 * with a time already stored fails on the key. The TipsBean constructor takes message then time,
 * the reverse of the column order.
 */
package com.ixvatia.health.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixvatia.health.feature.home.TipsBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TIPS_BEAN".
*/
public class TipsBeanDao extends AbstractDao<TipsBean, Long> {

    /**
     * Rows are keyed by time, stored in the "_id" column; each stored tip gets its own time.
     */
    public static final String TABLENAME = "TIPS_BEAN";

    /**
     * Properties of entity TipsBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * time is both the tip's time and its row key.
         */
        public final static Property Time = new Property(0, long.class, "time", true, "_id");
        public final static Property Message = new Property(1, String.class, "message", false, "MESSAGE");
    }


    public TipsBeanDao(DaoConfig config) {
        super(config);
    }
    
    public TipsBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is a NOT NULL primary key, and MESSAGE is the only nullable column.
        db.execSQL("CREATE TABLE " + constraint + "\"TIPS_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: time
                "\"MESSAGE\" TEXT);"); // 1: message
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TIPS_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TipsBean entity) {
        // Cleared first so a null message, which is left unbound, stores NULL and not the previous
        // row's value.
        stmt.clearBindings();
        // The key is bound on every call, so SQLite never assigns it.
        stmt.bindLong(1, entity.getTime());
 
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(2, message);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TipsBean entity) {
        // Same binding for SQLiteStatement; keep it in step with the method above.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getTime());
 
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(2, message);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key column is NOT NULL, so it is read with no null check.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public TipsBean readEntity(Cursor cursor, int offset) {
        // The constructor takes message first, so column offset+1 is read before offset+0.
        TipsBean entity = new TipsBean( //
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // message
            cursor.getLong(offset + 0) // time
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TipsBean entity, int offset) {
        // Refills an existing bean, key included.
        entity.setTime(cursor.getLong(offset + 0));
        entity.setMessage(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TipsBean entity, long rowId) {
        // _id aliases the rowid, so the rowid returned equals the time that was bound.
        entity.setTime(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TipsBean entity) {
        // A null bean gives a null key rather than an exception.
        if(entity != null) {
            return entity.getTime();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TipsBean entity) {
        // Throws on every call, whatever bean is passed.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
