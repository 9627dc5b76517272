/*
 * Maps TextTranslateDateList objects to rows of the TEXT_TRANSLATE_DATE_LIST table for greenDAO.
 * The Properties ordinals 0 to 6 fix the column order that createTable declares, that bindValues
 * fills as statement parameters 1 to 7, and that both readEntity forms read from cursor offsets
 * offset+0 to offset+6, so a change to one must be made in all. After an insert the library calls
 * updateKeyAfterInsert so the entity carries its assigned row id, and getKey and hasKey expose
 * that id to the library.
 */
package com.tellevia.app.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class TextTranslateDateListDao extends AbstractDao<TextTranslateDateList, Long> {

    /**
     * Must match the table name written literally in createTable and dropTable.
     */
    public static final String TABLENAME = "TEXT_TRANSLATE_DATE_LIST";

    /**
     * Properties of entity TextTranslateDateList.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only property flagged as primary key; its column name matches the _id column created
         * below.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Declared int, so its column is NOT NULL and bindValues always binds it instead of
         * skipping it like the string fields.
         */
        public final static Property Type = new Property(1, int.class, "type", false, "TYPE");
        public final static Property From = new Property(2, String.class, "from", false, "FROM");
        public final static Property To = new Property(3, String.class, "to", false, "TO");
        public final static Property Src = new Property(4, String.class, "src", false, "SRC");
        public final static Property Dst = new Property(5, String.class, "dst", false, "DST");

        public final static Property TranslateType = new Property(6, int.class, "translateType", false, "TRANSLATE_TYPE");
    }


    public TextTranslateDateListDao(DaoConfig config) {
        super(config);
    }

    public TextTranslateDateListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column names are quoted because FROM and TO are SQL keywords; AUTOINCREMENT means a row
        // inserted with a null id gets an id larger than any used before in the table.
        db.execSQL("CREATE TABLE " + constraint + "\"TEXT_TRANSLATE_DATE_LIST\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TYPE\" INTEGER NOT NULL ," + // 1: type
                "\"FROM\" TEXT," + // 2: from
                "\"TO\" TEXT," + // 3: to
                "\"SRC\" TEXT," + // 4: src
                "\"DST\" TEXT," + // 5: dst
                "\"TRANSLATE_TYPE\" INTEGER NOT NULL );"); // 6: translateType

        // Adds a unique ascending index on _id; the same IF NOT EXISTS prefix applies, so a
        // repeated call with ifNotExists true does not fail.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_TEXT_TRANSLATE_DATE_LIST__id" +
                " ON \"TEXT_TRANSLATE_DATE_LIST\"" +
                " (\"_id\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEXT_TRANSLATE_DATE_LIST\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TextTranslateDateList entity) {
        // Clearing first matters because null strings are skipped below; a value left from the
        // previous entity would otherwise be reused, while a cleared parameter binds as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Left unbound when null, so NULL is sent and SQLite assigns the key.
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getType());

        String from = entity.getFrom();
        if (from != null) {
            stmt.bindString(3, from);
        }

        String to = entity.getTo();
        if (to != null) {
            stmt.bindString(4, to);
        }

        String src = entity.getSrc();
        if (src != null) {
            stmt.bindString(5, src);
        }

        String dst = entity.getDst();
        if (dst != null) {
            stmt.bindString(6, dst);
        }
        // Parameter 7 pairs with ordinal 6, since statement positions are 1-based while Property
        // ordinals start at 0.
        stmt.bindLong(7, entity.getTranslateType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TextTranslateDateList entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getType());

        String from = entity.getFrom();
        if (from != null) {
            stmt.bindString(3, from);
        }

        String to = entity.getTo();
        if (to != null) {
            stmt.bindString(4, to);
        }

        String src = entity.getSrc();
        if (src != null) {
            stmt.bindString(5, src);
        }

        String dst = entity.getDst();
        if (dst != null) {
            stmt.bindString(6, dst);
        }
        stmt.bindLong(7, entity.getTranslateType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset+0, returning null for a NULL value.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public TextTranslateDateList readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the all-arguments constructor; null-checked reads keep NULL
        // text as null, while type and translateType use getInt directly because their columns are
        // NOT NULL.
        TextTranslateDateList entity = new TextTranslateDateList( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // type
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // from
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // to
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // src
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // dst
                cursor.getInt(offset + 6) // translateType
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, TextTranslateDateList entity, int offset) {
        // Refills an existing entity in place, using the same column mapping as the
        // constructor-based form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.getInt(offset + 1));
        entity.setFrom(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSrc(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDst(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTranslateType(cursor.getInt(offset + 6));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(TextTranslateDateList entity, long rowId) {
        // Copies the row id SQLite assigned onto the entity so callers see the stored key.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(TextTranslateDateList entity) {
        // Returns null for a null entity instead of failing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(TextTranslateDateList entity) {
        // Unlike getKey, a null entity throws NullPointerException here.
        return entity.getId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // Lets the library write changes to a loaded entity back with an update.
        return true;
    }

}
