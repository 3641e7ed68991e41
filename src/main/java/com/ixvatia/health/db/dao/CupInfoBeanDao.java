/*
 * Maps CupInfoBean to the CUP_INFO_BEAN table for greenDAO. One column order (id, createTime,
 * updateTime, cupImg, name, volume) is shared by the Properties ordinals, the CREATE TABLE
 * statement, the bind indexes and the cursor offsets. A column added or moved must change all four
 * together. The key is a primitive long that is always bound, so SQLite never assigns it and each
 * row takes whatever id the bean carries, including 0.
 */
package com.ixvatia.health.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixvatia.health.feature.home.CupInfoBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CUP_INFO_BEAN".
*/
public class CupInfoBeanDao extends AbstractDao<CupInfoBean, Long> {

    /**
     * Rows are keyed by the server's cup id, stored in the "_id" column.
     */
    public static final String TABLENAME = "CUP_INFO_BEAN";

    /**
     * Properties of entity CupInfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The key property: a primitive long stored in _id, which as an INTEGER PRIMARY KEY is
         * SQLite's rowid.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property CreateTime = new Property(1, long.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(2, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property CupImg = new Property(3, String.class, "cupImg", false, "CUP_IMG");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        /**
         * Primitive properties map to NOT NULL columns; only the two strings map to nullable TEXT.
         */
        public final static Property Volume = new Property(5, int.class, "volume", false, "VOLUME");
    }


    /**
     * Constructor without a session; DaoSession uses the two-argument one.
     */
    public CupInfoBeanDao(DaoConfig config) {
        super(config);
    }
    
    public CupInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists does nothing; with false it
        // fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CUP_INFO_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 1: createTime
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 2: updateTime
                "\"CUP_IMG\" TEXT," + // 3: cupImg
                "\"NAME\" TEXT," + // 4: name
                "\"VOLUME\" INTEGER NOT NULL );"); // 5: volume
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is missing throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CUP_INFO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CupInfoBean entity) {
        // The statement is reused across rows. Clearing it first makes a null cupImg or name,
        // which is left unbound below, store NULL rather than the previous row's value.
        stmt.clearBindings();
        // Bind indexes are one-based: column ordinal 0 binds at 1, and volume at ordinal 5 binds
        // at 6.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getCreateTime());
        stmt.bindLong(3, entity.getUpdateTime());
 
        String cupImg = entity.getCupImg();
        if (cupImg != null) {
            stmt.bindString(4, cupImg);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
        stmt.bindLong(6, entity.getVolume());
    }

    /**
     * Same binding for Android's SQLiteStatement; the two versions must stay in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CupInfoBean entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getCreateTime());
        stmt.bindLong(3, entity.getUpdateTime());
 
        String cupImg = entity.getCupImg();
        if (cupImg != null) {
            stmt.bindString(4, cupImg);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
        stmt.bindLong(6, entity.getVolume());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key column is NOT NULL, so it is read with no null check.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public CupInfoBean readEntity(Cursor cursor, int offset) {
        // offset is where this table's columns start in the cursor. With offset 3, the id is read
        // from column 3 and the volume from column 8.
        CupInfoBean entity = new CupInfoBean( //
            cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // createTime
            cursor.getLong(offset + 2), // updateTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cupImg
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
            cursor.getInt(offset + 5) // volume
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CupInfoBean entity, int offset) {
        // Refills an existing bean, key included, in the same column order.
        entity.setId(cursor.getLong(offset + 0));
        entity.setCreateTime(cursor.getLong(offset + 1));
        entity.setUpdateTime(cursor.getLong(offset + 2));
        entity.setCupImg(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setVolume(cursor.getInt(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CupInfoBean entity, long rowId) {
        // _id is the rowid alias, so the rowid SQLite reports is the cup id, and it is written
        // back to the bean.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CupInfoBean entity) {
        // A null bean gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CupInfoBean entity) {
        // Throws on every call, whatever bean is passed.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Rows can be updated in place.
        return true;
    }
    
}
