/*
 * Translates between ChargeDateList objects and rows of CHARGE_DATE_LIST for greenDAO. createTable
 * and dropTable shape the table, the bindValues pair writes an object's fields into statement
 * slots 1 to 5, and the readEntity methods turn a cursor row back into an object from a given
 * column offset. After an insert, the new row id is copied into the object, which is how getKey
 * and hasKey later tell stored records from new ones.
 */
package com.tellevia.app.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO mapping for ChargeDateList, keyed by the Long id stored in the "_id" column.
 */
public class ChargeDateListDao extends AbstractDao<ChargeDateList, Long> {

    public static final String TABLENAME = "CHARGE_DATE_LIST";

    public static class Properties {
        /**
         * Column order here (ordinals 0 to 4) is the order that bindValues and readEntity use;
         * changing one without the other shifts every value.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Start_charge_time = new Property(1, long.class, "start_charge_time", false, "START_CHARGE_TIME");
        public final static Property End_charge_time = new Property(2, long.class, "end_charge_time", false, "END_CHARGE_TIME");
        public final static Property Initial_capacity = new Property(3, String.class, "initial_capacity", false, "INITIAL_CAPACITY");
        public final static Property State_charge = new Property(4, String.class, "state_charge", false, "STATE_CHARGE");
    }

    public ChargeDateListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists does nothing instead of
        // failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The two time columns are NOT NULL because their fields are primitive longs; the text
        // columns accept null.
        db.execSQL("CREATE TABLE " + constraint + "\"CHARGE_DATE_LIST\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"START_CHARGE_TIME\" INTEGER NOT NULL ," + // 1: start_charge_time
                "\"END_CHARGE_TIME\" INTEGER NOT NULL ," + // 2: end_charge_time
                "\"INITIAL_CAPACITY\" TEXT," + // 3: initial_capacity
                "\"STATE_CHARGE\" TEXT);"); // 4: state_charge
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHARGE_DATE_LIST\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChargeDateList entity) {
        // Clearing first means a slot skipped for a null value binds as NULL rather than keeping
        // an earlier value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves slot 1 unbound, so SQLite assigns the next AUTOINCREMENT key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getStart_charge_time());
        stmt.bindLong(3, entity.getEnd_charge_time());
        String initial_capacity = entity.getInitial_capacity();
        if (initial_capacity != null) {
            stmt.bindString(4, initial_capacity);
        }
        String state_charge = entity.getState_charge();
        if (state_charge != null) {
            stmt.bindString(5, state_charge);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChargeDateList entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getStart_charge_time());
        stmt.bindLong(3, entity.getEnd_charge_time());
        String initial_capacity = entity.getInitial_capacity();
        if (initial_capacity != null) {
            stmt.bindString(4, initial_capacity);
        }
        String state_charge = entity.getState_charge();
        if (state_charge != null) {
            stmt.bindString(5, state_charge);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset+0 is _id. The offset lets the same mapping read rows whose entity columns
        // do not start at 0, as in joins.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ChargeDateList readEntity(Cursor cursor, int offset) {
        // Example: the row (7, 1000, 5000, NULL, "2") read at offset 0 gives id 7, times 1000 and
        // 5000, a null capacity and the state "2".
        return new ChargeDateList(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // start_charge_time
                cursor.getLong(offset + 2), // end_charge_time
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // initial_capacity
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // state_charge
        );
    }

    @Override
    public void readEntity(Cursor cursor, ChargeDateList entity, int offset) {
        // Refreshes an existing object in place, overwriting all five fields, the id included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStart_charge_time(cursor.getLong(offset + 1));
        entity.setEnd_charge_time(cursor.getLong(offset + 2));
        entity.setInitial_capacity(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setState_charge(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(ChargeDateList entity, long rowId) {
        // Writes the SQLite row id back into the object so that later updates and deletes find the
        // row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ChargeDateList entity) {
        // A null entity yields a null key rather than an exception.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ChargeDateList entity) {
        // Unlike getKey, this throws NullPointerException for a null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
