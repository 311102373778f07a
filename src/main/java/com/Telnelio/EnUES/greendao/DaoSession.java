package com.Telnelio.EnUES.greendao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.Telnelio.EnUES.model.bean.ServiceContentBean;
import com.Telnelio.EnUES.model.bean.SjBean;
import com.Telnelio.EnUES.model.bean.SpaConfigurationBean;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig serviceContentBeanDaoConfig;
    private final DaoConfig sjBeanDaoConfig;
    private final DaoConfig spaConfigurationBeanDaoConfig;

    private final ServiceContentBeanDao serviceContentBeanDao;
    private final SjBeanDao sjBeanDao;
    private final SpaConfigurationBeanDao spaConfigurationBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        serviceContentBeanDaoConfig = daoConfigMap.get(ServiceContentBeanDao.class).clone();
        serviceContentBeanDaoConfig.initIdentityScope(type);

        sjBeanDaoConfig = daoConfigMap.get(SjBeanDao.class).clone();
        sjBeanDaoConfig.initIdentityScope(type);

        spaConfigurationBeanDaoConfig = daoConfigMap.get(SpaConfigurationBeanDao.class).clone();
        spaConfigurationBeanDaoConfig.initIdentityScope(type);

        serviceContentBeanDao = new ServiceContentBeanDao(serviceContentBeanDaoConfig, this);
        sjBeanDao = new SjBeanDao(sjBeanDaoConfig, this);
        spaConfigurationBeanDao = new SpaConfigurationBeanDao(spaConfigurationBeanDaoConfig, this);

        registerDao(ServiceContentBean.class, serviceContentBeanDao);
        registerDao(SjBean.class, sjBeanDao);
        registerDao(SpaConfigurationBean.class, spaConfigurationBeanDao);
    }

    public void clear() {
        serviceContentBeanDaoConfig.clearIdentityScope();
        sjBeanDaoConfig.clearIdentityScope();
        spaConfigurationBeanDaoConfig.clearIdentityScope();
    }

    public ServiceContentBeanDao getServiceContentBeanDao() {
        return serviceContentBeanDao;
    }

    public SjBeanDao getSjBeanDao() {
        return sjBeanDao;
    }

    public SpaConfigurationBeanDao getSpaConfigurationBeanDao() {
        return spaConfigurationBeanDao;
    }

}
