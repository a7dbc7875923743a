package com.velnodex.employer.db;

import android.content.Context;

import com.velnodex.employer.db.dao.DaoMaster;
import com.velnodex.employer.db.dao.DaoSession;

/**
 * Opens the app database once (init is safe to call again) and hands out its session.
 */
public class DaoManager {

    private static final String DB_NAME = "employer.db";
    private static DaoManager instance;

    private DaoSession daoSession;

    private DaoManager() {
    }

    public static synchronized DaoManager getInstance() {
        if (instance == null) {
            instance = new DaoManager();
        }
        return instance;
    }

    public synchronized void init(Context context) {
        if (daoSession != null) {
            return;
        }
        DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(context.getApplicationContext(), DB_NAME);
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    /** Null until init has run. */
    public DaoSession getDaoSession() {
        return daoSession;
    }
}
