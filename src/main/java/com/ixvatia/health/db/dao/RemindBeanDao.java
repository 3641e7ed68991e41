/*
 * Maps RemindBean to REMIND_BEAN for greenDAO. It uses one column order (tid, remindTime, title,
 * orderTime) across properties, binds and cursor reads. Unlike the cup and tip tables, the key
 * here is a nullable Long. A bean can therefore be stored as a new row first and keyed afterwards,
 * and hasKey tells the two states apart.
 */
package com.ixvatia.health.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixvatia.health.feature.plan.RemindBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "REMIND_BEAN".
*/
public class RemindBeanDao extends AbstractDao<RemindBean, Long> {

    /**
     * Rows are keyed by tid, stored in the "_id" column; a bean without tid gets one on insert.
     */
    public static final String TABLENAME = "REMIND_BEAN";

    /**
     * Properties of entity RemindBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Long rather than long, so a bean can exist without a key.
         */
        public final static Property Tid = new Property(0, Long.class, "tid", true, "_id");
        /**
         * remindTime and orderTime are primitives and so NOT NULL; only title may be NULL.
         */
        public final static Property RemindTime = new Property(1, long.class, "remindTime", false, "REMIND_TIME");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property OrderTime = new Property(3, long.class, "orderTime", false, "ORDER_TIME");
    }


    public RemindBeanDao(DaoConfig config) {
        super(config);
    }
    
    public RemindBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT stops SQLite from reusing a deleted row's key. With rows 1 to 3 and row 3
        // deleted, the next insert gets 4, not 3.
        db.execSQL("CREATE TABLE " + constraint + "\"REMIND_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: tid
                "\"REMIND_TIME\" INTEGER NOT NULL ," + // 1: remindTime
                "\"TITLE\" TEXT," + // 2: title
                "\"ORDER_TIME\" INTEGER NOT NULL );"); // 3: orderTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is missing throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REMIND_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RemindBean entity) {
        // A null tid leaves _id NULL, so SQLite assigns the next key.
        stmt.clearBindings();
 
        Long tid = entity.getTid();
        if (tid != null) {
            stmt.bindLong(1, tid);
        }
        // Primitive fields are bound on every call; only tid and title can be left NULL.
        stmt.bindLong(2, entity.getRemindTime());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        stmt.bindLong(4, entity.getOrderTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RemindBean entity) {
        // Mirrors the method above for SQLiteStatement; change both together.
        stmt.clearBindings();
 
        Long tid = entity.getTid();
        if (tid != null) {
            stmt.bindLong(1, tid);
        }
        stmt.bindLong(2, entity.getRemindTime());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        stmt.bindLong(4, entity.getOrderTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column yields null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public RemindBean readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull first, so a NULL tid or title stays null in the
        // bean.
        RemindBean entity = new RemindBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // tid
            cursor.getLong(offset + 1), // remindTime
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.getLong(offset + 3) // orderTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, RemindBean entity, int offset) {
        // Refills an existing bean in the same column order, key included.
        entity.setTid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRemindTime(cursor.getLong(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOrderTime(cursor.getLong(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(RemindBean entity, long rowId) {
        // Writes the new key back: a bean inserted with tid null and given rowid 5 ends with tid
        // 5, so later saves update that row.
        entity.setTid(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(RemindBean entity) {
        // A null bean gives a null key rather than an exception.
        if(entity != null) {
            return entity.getTid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RemindBean entity) {
        // greenDAO's save() uses this to choose between update and insert: a bean with tid set is
        // updated, and one with a null tid is inserted.
        return entity.getTid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Rows can be updated in place.
        return true;
    }
    
}
