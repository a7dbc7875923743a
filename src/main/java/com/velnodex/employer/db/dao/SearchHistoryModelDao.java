/*
 * Maps SearchHistoryModel objects to the SEARCH_HISTORY_MODEL table. createTable and dropTable
 * manage the schema, the bindValues pair writes an entity into a statement, and readKey and
 * readEntity read a cursor row back. Column positions must agree everywhere: property ordinals 0,
 * 1, 2 are bind indexes 1, 2, 3 and cursor positions offset, offset + 1, offset + 2.
 */
package com.velnodex.employer.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.velnodex.employer.db.model.SearchHistoryModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO of SearchHistoryModel (written by hand the way greenDAO generates it). One row per user and
 * search text: the unique index on (CONTENT, UID) makes insertOrReplace of a repeated search
 * replace the old row instead of adding another.
 */
public class SearchHistoryModelDao extends AbstractDao<SearchHistoryModel, Long> {

    public static final String TABLENAME = "SEARCH_HISTORY_MODEL";

    /** Columns of the table; greenDAO reads these by reflection. */
    public static class Properties {
        /**
         * Ordinals must match the column order in createTable; Id is the primary key and maps to
         * _id.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Content = new Property(1, String.class, "content", false, "CONTENT");
        public static final Property Uid = new Property(2, String.class, "uid", false, "UID");
    }

    public SearchHistoryModelDao(DaoConfig config) {
        super(config);
    }

    public SearchHistoryModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is AUTOINCREMENT, so an entity inserted with a null id gets the next rowid, never
        // one reused from a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_HISTORY_MODEL\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"CONTENT\" TEXT," +
                "\"UID\" TEXT);");
        // SQLite treats NULLs as distinct in a unique index, so two rows with the same CONTENT and
        // a null UID do not collide. Replacing on conflict deletes the old row and inserts a new
        // one: saving "shoes" for uid 7 twice leaves one row, with a new _id.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_SEARCH_HISTORY_MODEL_CONTENT_UID ON \"SEARCH_HISTORY_MODEL\"" +
                " (\"CONTENT\" ASC,\"UID\" ASC);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        // Dropping the table also drops its unique index.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_HISTORY_MODEL\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchHistoryModel entity) {
        // Clears earlier values first because the statement is reused; a null field is then simply
        // not bound and so is written as NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(3, uid);
        }
    }

    /**
     * Must stay identical to the DatabaseStatement version above, since greenDAO may use either
     * statement type.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchHistoryModel entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(3, uid);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public SearchHistoryModel readEntity(Cursor cursor, int offset) {
        return new SearchHistoryModel(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    public void readEntity(Cursor cursor, SearchHistoryModel entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(SearchHistoryModel entity, long rowId) {
        // Copies the new rowid into the entity, so after an insert the caller's object carries its
        // _id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SearchHistoryModel entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(SearchHistoryModel entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
