/*
 * Builds the DAO set of one session from the config map that DaoMaster registered. Each session
 * gets its own copy of the SearchHistoryModel config and identity scope.
 */
package com.velnodex.employer.db.dao;

import com.velnodex.employer.db.model.SearchHistoryModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/** The DAOs of one session (written by hand the way greenDAO generates it). */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig searchHistoryModelDaoConfig;
    private final SearchHistoryModelDao searchHistoryModelDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Cloned so that the identity scope set up next belongs to this session only; sessions
        // never share cached entities.
        searchHistoryModelDaoConfig = daoConfigMap.get(SearchHistoryModelDao.class).clone();
        searchHistoryModelDaoConfig.initIdentityScope(type);
        searchHistoryModelDao = new SearchHistoryModelDao(searchHistoryModelDaoConfig, this);
        registerDao(SearchHistoryModel.class, searchHistoryModelDao);
    }

    /**
     * Empties only the in-memory identity scope; the rows in the table stay.
     */
    public void clear() {
        searchHistoryModelDaoConfig.clearIdentityScope();
    }

    public SearchHistoryModelDao getSearchHistoryModelDao() {
        return searchHistoryModelDao;
    }
}
