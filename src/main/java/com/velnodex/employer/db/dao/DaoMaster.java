/*
 * Defines the version-1 schema, which holds one table, and opens sessions on it. The constructor
 * registers SearchHistoryModelDao so its config is in daoConfigMap, and each newSession passes
 * that map to a DaoSession. newSession() uses a session-wide identity scope, while
 * newSession(type) lets the caller choose one.
 */
package com.velnodex.employer.db.dao;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/** Schema and sessions of the app database (written by hand the way greenDAO generates it). */
public class DaoMaster extends AbstractDaoMaster {

    /**
     * Raising this makes the next open call onUpgrade, which drops SEARCH_HISTORY_MODEL and so
     * deletes every stored search.
     */
    public static final int SCHEMA_VERSION = 1;

    public static void createAllTables(Database db, boolean ifNotExists) {
        SearchHistoryModelDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        SearchHistoryModelDao.dropTable(db, ifExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Must run before newSession: DaoSession looks up this class in daoConfigMap and would get
        // null without it.
        registerDaoClass(SearchHistoryModelDao.class);
    }

    @Override
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Creates the tables on first open; an upgrade drops and recreates them (history only). */
    public static class OpenHelper extends DatabaseOpenHelper {

        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
