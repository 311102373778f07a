/*
 * Holds the greenDAO session for the StrategyBean table: it copies that DAO's config from the map,
 * sets its identity scope, and registers one StrategyBeanDao for StrategyBean entities.
 */
package com.Telnelio.TunnelSdk.database;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig strategyBeanDaoConfig;

    private final StrategyBeanDao strategyBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives this session its own identity scope apart from the config held in the map;
        // a missing entry throws NullPointerException.
        strategyBeanDaoConfig = daoConfigMap.get(StrategyBeanDao.class).clone();
        strategyBeanDaoConfig.initIdentityScope(type);

        strategyBeanDao = new StrategyBeanDao(strategyBeanDaoConfig, this);

        registerDao(StrategyBean.class, strategyBeanDao);
    }

    public void clear() {
        // Drops cached entities from the identity scope; database rows are untouched.
        strategyBeanDaoConfig.clearIdentityScope();
    }

    public StrategyBeanDao getStrategyBeanDao() {
        return strategyBeanDao;
    }

}
