/*
 * Builds one session's two DAOs from the master's config map. Each DAO gets a cloned config with
 * its own identity scope. Each is registered under its entity class, so generic session calls
 * reach the right DAO.
 */
package com.lorderel.mbapp.database;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/** One greenDAO session over the app's database, holding its DAOs. */
public class DaoSession extends AbstractDaoSession {
    private final SysMessageDao sysMessageDao;
    private final SearchHistoryDao searchHistoryDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Cloning keeps this session's identity scope off the master's shared config. A DAO class
        // not registered in DaoMaster leaves get returning null, and this constructor then throws.
        DaoConfig sysMessageConfig = daoConfigMap.get(SysMessageDao.class).clone();
        sysMessageConfig.initIdentityScope(type);
        DaoConfig searchHistoryConfig = daoConfigMap.get(SearchHistoryDao.class).clone();
        searchHistoryConfig.initIdentityScope(type);
        sysMessageDao = new SysMessageDao(sysMessageConfig, this);
        searchHistoryDao = new SearchHistoryDao(searchHistoryConfig, this);
        // Without this mapping, entity-class calls on the session find no DAO.
        registerDao(SysMessage.class, sysMessageDao);
        registerDao(SearchHistory.class, searchHistoryDao);
    }

    public SysMessageDao getSysMessageDao() {
        return sysMessageDao;
    }

    public SearchHistoryDao getSearchHistoryDao() {
        return searchHistoryDao;
    }
}
