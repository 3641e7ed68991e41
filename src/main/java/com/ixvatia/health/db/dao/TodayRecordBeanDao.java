/*
 * Maps TodayRecordBean objects to rows of one SQLite table through greenDAO's AbstractDao, keyed
 * by the record time stored in the _id column. Writes go through the two bindValues overloads,
 * which fill statement slots 1 to 9 in the column order that createTable declares. Reads go
 * through readEntity and readKey, which take the same columns from a cursor starting at a given
 * offset. Property ordinals, bind slots minus one and cursor offsets must stay aligned, so adding
 * or moving a column means changing all of them together.
 */
package com.ixvatia.health.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixvatia.health.feature.home.record.TodayRecordBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TODAY_RECORD_BEAN".
*/
public class TodayRecordBeanDao extends AbstractDao<TodayRecordBean, Long> {

    public static final String TABLENAME = "TODAY_RECORD_BEAN";

    /**
     * Properties of entity TodayRecordBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key: recordTime is stored in the _id column, not in ID, which
         * holds the separate id field as a plain integer.
         */
        public final static Property RecordTime = new Property(0, long.class, "recordTime", true, "_id");
        public final static Property Id = new Property(1, int.class, "id", false, "ID");
        public final static Property CupId = new Property(2, long.class, "cupId", false, "CUP_ID");
        public final static Property CupName = new Property(3, String.class, "cupName", false, "CUP_NAME");
        public final static Property CupImg = new Property(4, String.class, "cupImg", false, "CUP_IMG");
        public final static Property FormatTime = new Property(5, String.class, "formatTime", false, "FORMAT_TIME");
        public final static Property Volume = new Property(6, int.class, "volume", false, "VOLUME");
        public final static Property TotalWater = new Property(7, int.class, "totalWater", false, "TOTAL_WATER");
        public final static Property UserId = new Property(8, int.class, "userId", false, "USER_ID");
    }


    public TodayRecordBeanDao(DaoConfig config) {
        super(config);
    }
    
    public TodayRecordBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is declared INTEGER PRIMARY KEY, so SQLite uses it as the row id. The three text
        // columns are the only ones that accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"TODAY_RECORD_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: recordTime
                "\"ID\" INTEGER NOT NULL ," + // 1: id
                "\"CUP_ID\" INTEGER NOT NULL ," + // 2: cupId
                "\"CUP_NAME\" TEXT," + // 3: cupName
                "\"CUP_IMG\" TEXT," + // 4: cupImg
                "\"FORMAT_TIME\" TEXT," + // 5: formatTime
                "\"VOLUME\" INTEGER NOT NULL ," + // 6: volume
                "\"TOTAL_WATER\" INTEGER NOT NULL ," + // 7: totalWater
                "\"USER_ID\" INTEGER NOT NULL );"); // 8: userId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TODAY_RECORD_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TodayRecordBean entity) {
        // The statement may be reused between entities, and string slots are bound only when
        // non-null. Clearing first makes a skipped slot bind NULL instead of keeping the previous
        // entity's string.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getRecordTime());
        stmt.bindLong(2, entity.getId());
        stmt.bindLong(3, entity.getCupId());
 
        // A null cupName leaves slot 4 unbound, which the cleared statement writes as NULL;
        // readEntity turns that back into null.
        String cupName = entity.getCupName();
        if (cupName != null) {
            stmt.bindString(4, cupName);
        }
 
        String cupImg = entity.getCupImg();
        if (cupImg != null) {
            stmt.bindString(5, cupImg);
        }
 
        String formatTime = entity.getFormatTime();
        if (formatTime != null) {
            stmt.bindString(6, formatTime);
        }
        stmt.bindLong(7, entity.getVolume());
        stmt.bindLong(8, entity.getTotalWater());
        stmt.bindLong(9, entity.getUserId());
    }

    /**
     * Uses the same slot order as the DatabaseStatement overload; both must change together or the
     * two write paths store different columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TodayRecordBean entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getRecordTime());
        stmt.bindLong(2, entity.getId());
        stmt.bindLong(3, entity.getCupId());
 
        String cupName = entity.getCupName();
        if (cupName != null) {
            stmt.bindString(4, cupName);
        }
 
        String cupImg = entity.getCupImg();
        if (cupImg != null) {
            stmt.bindString(5, cupImg);
        }
 
        String formatTime = entity.getFormatTime();
        if (formatTime != null) {
            stmt.bindString(6, formatTime);
        }
        stmt.bindLong(7, entity.getVolume());
        stmt.bindLong(8, entity.getTotalWater());
        stmt.bindLong(9, entity.getUserId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is always the first of this entity's columns, read at offset + 0.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TodayRecordBean readEntity(Cursor cursor, int offset) {
        // Offset is where this table's columns begin in the cursor; for offset 3, for example,
        // cupName is read from column 6. Only the three text columns are checked with isNull,
        // since the others are NOT NULL in the table.
        TodayRecordBean entity = new TodayRecordBean( //
            cursor.getLong(offset + 0), // recordTime
            cursor.getInt(offset + 1), // id
            cursor.getLong(offset + 2), // cupId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cupName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // cupImg
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // formatTime
            cursor.getInt(offset + 6), // volume
            cursor.getInt(offset + 7), // totalWater
            cursor.getInt(offset + 8) // userId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TodayRecordBean entity, int offset) {
        // Fills an existing entity in place with the same column mapping as the constructor form
        // above, overwriting every field.
        entity.setRecordTime(cursor.getLong(offset + 0));
        entity.setId(cursor.getInt(offset + 1));
        entity.setCupId(cursor.getLong(offset + 2));
        entity.setCupName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCupImg(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFormatTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setVolume(cursor.getInt(offset + 6));
        entity.setTotalWater(cursor.getInt(offset + 7));
        entity.setUserId(cursor.getInt(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TodayRecordBean entity, long rowId) {
        // Because _id is SQLite's row id, rowId equals the recordTime bound at insert, so this
        // write keeps the entity's key in step with the stored row; an insert with recordTime 42
        // yields rowId 42.
        entity.setRecordTime(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TodayRecordBean entity) {
        // Returns the boxed recordTime, or null when given no entity.
        if(entity != null) {
            return entity.getRecordTime();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(TodayRecordBean entity) {
        // Throws UnsupportedOperationException for every entity; the key is the primitive
        // recordTime, which always holds a value.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Allows updates of existing rows, matched on the _id key.
        return true;
    }
    
}
