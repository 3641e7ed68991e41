/*
 * Builds one DAO per table for a single session over the database. Each DaoConfig from the master
 * is cloned and given its own identity scope; a DAO is then made on that copy and registered under
 * its entity class. Beans loaded through two different sessions are therefore cached separately.
 */
package com.ixvatia.health.db.dao;

import com.ixvatia.health.feature.home.CupInfoBean;
import com.ixvatia.health.feature.home.TipsBean;
import com.ixvatia.health.feature.home.record.TodayRecordBean;
import com.ixvatia.health.feature.plan.RemindBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * One session over the app's database, holding one DAO per entity.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master's configs, each holding this session's identity scope.
     */
    private final DaoConfig todayRecordBeanDaoConfig;
    private final DaoConfig cupInfoBeanDaoConfig;
    private final DaoConfig remindBeanDaoConfig;
    private final DaoConfig tipsBeanDaoConfig;

    private final TodayRecordBeanDao todayRecordBeanDao;
    private final CupInfoBeanDao cupInfoBeanDao;
    private final RemindBeanDao remindBeanDao;
    private final TipsBeanDao tipsBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned before initIdentityScope so the scope belongs to this session and the master's
        // config stays untouched for later sessions. A DAO class missing from daoConfigMap would
        // throw a NullPointerException here.
        todayRecordBeanDaoConfig = daoConfigMap.get(TodayRecordBeanDao.class).clone();
        todayRecordBeanDaoConfig.initIdentityScope(type);

        cupInfoBeanDaoConfig = daoConfigMap.get(CupInfoBeanDao.class).clone();
        cupInfoBeanDaoConfig.initIdentityScope(type);

        remindBeanDaoConfig = daoConfigMap.get(RemindBeanDao.class).clone();
        remindBeanDaoConfig.initIdentityScope(type);

        tipsBeanDaoConfig = daoConfigMap.get(TipsBeanDao.class).clone();
        tipsBeanDaoConfig.initIdentityScope(type);

        // Passing this session lets each DAO reach the session it belongs to.
        todayRecordBeanDao = new TodayRecordBeanDao(todayRecordBeanDaoConfig, this);
        cupInfoBeanDao = new CupInfoBeanDao(cupInfoBeanDaoConfig, this);
        remindBeanDao = new RemindBeanDao(remindBeanDaoConfig, this);
        tipsBeanDao = new TipsBeanDao(tipsBeanDaoConfig, this);

        // Registering by entity class lets the session's generic methods, such as insert or load,
        // find the DAO for a given bean.
        registerDao(TodayRecordBean.class, todayRecordBeanDao);
        registerDao(CupInfoBean.class, cupInfoBeanDao);
        registerDao(RemindBean.class, remindBeanDao);
        registerDao(TipsBean.class, tipsBeanDao);
    }

    public TodayRecordBeanDao getTodayRecordBeanDao() {
        return todayRecordBeanDao;
    }

    public CupInfoBeanDao getCupInfoBeanDao() {
        return cupInfoBeanDao;
    }

    public RemindBeanDao getRemindBeanDao() {
        return remindBeanDao;
    }

    public TipsBeanDao getTipsBeanDao() {
        return tipsBeanDao;
    }

}
