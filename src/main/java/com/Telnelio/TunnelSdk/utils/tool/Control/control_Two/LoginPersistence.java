package com.Telnelio.TunnelSdk.utils.tool.Control.control_Two;

import android.content.Context;

import com.Telnelio.TunnelSdk.database.DaoMasterManager;
import com.Telnelio.TunnelSdk.database.DaoSession;
import com.Telnelio.TunnelSdk.database.StrategyBean;
import com.Telnelio.TunnelSdk.database.StrategyBeanDao;

/**
 * Local cache of the policies fetched at login (TERMINAL_RULES_POLICY, NETWORK_CONTROL_POLICY),
 * one StrategyBean row per policy type, so the tunnel can be reopened from them.
 */
public class LoginPersistence {

    private static final String DB_NAME = "strategy.db";
    private static LoginPersistence instance = new LoginPersistence();
    private DaoSession daoSession;
    private Context sessionContext;

    private LoginPersistence() {
    }

    public static LoginPersistence getInstance() {
        return instance;
    }

    private synchronized StrategyBeanDao getDao(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // One session per application context; a new one (e.g. a restarted app) opens its own.
        if (daoSession == null || sessionContext != appContext) {
            daoSession = DaoMasterManager.newRealSession(appContext, DB_NAME);
            sessionContext = appContext;
        }
        return daoSession.getStrategyBeanDao();
    }

    /** Stores the policy of strategyType, replacing the row of the same type. */
    public synchronized void insertOrUpdate(Context context, String strategyVersion, String strategyId,
                                            String strategyType, String strategyDetail) {
        StrategyBean bean = new StrategyBean(strategyType, strategyId, strategyVersion, strategyDetail);
        getDao(context).insertOrReplace(bean);
    }

    /** The cached policy of strategyType, or null if none is stored. */
    public synchronized StrategyBean getStrategyFromDatabase(Context context, String strategyType) {
        StrategyBeanDao dao = getDao(context);
        dao.detachAll();
        return dao.queryBuilder()
                .where(StrategyBeanDao.Properties.StrategyType.eq(strategyType))
                .unique();
    }
}
