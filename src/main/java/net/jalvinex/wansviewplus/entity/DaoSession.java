package net.jalvinex.wansviewplus.entity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import net.jalvinex.wansviewplus.support.core.bean.AlarmBean;
import net.jalvinex.wansviewplus.support.core.bean.AlarmBeanDao;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig signinAccountInfoDaoConfig;
    private final DaoConfig thirdAccountInfoDaoConfig;
    private final DaoConfig alarmBeanDaoConfig;

    private final SigninAccountInfoDao signinAccountInfoDao;
    private final ThirdAccountInfoDao thirdAccountInfoDao;
    private final AlarmBeanDao alarmBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        signinAccountInfoDaoConfig = daoConfigMap.get(SigninAccountInfoDao.class).clone();
        signinAccountInfoDaoConfig.initIdentityScope(type);

        thirdAccountInfoDaoConfig = daoConfigMap.get(ThirdAccountInfoDao.class).clone();
        thirdAccountInfoDaoConfig.initIdentityScope(type);

        alarmBeanDaoConfig = daoConfigMap.get(AlarmBeanDao.class).clone();
        alarmBeanDaoConfig.initIdentityScope(type);

        signinAccountInfoDao = new SigninAccountInfoDao(signinAccountInfoDaoConfig, this);
        thirdAccountInfoDao = new ThirdAccountInfoDao(thirdAccountInfoDaoConfig, this);
        alarmBeanDao = new AlarmBeanDao(alarmBeanDaoConfig, this);

        registerDao(SigninAccountInfo.class, signinAccountInfoDao);
        registerDao(ThirdAccountInfo.class, thirdAccountInfoDao);
        registerDao(AlarmBean.class, alarmBeanDao);
    }
    
    public void clear() {
        signinAccountInfoDaoConfig.clearIdentityScope();
        thirdAccountInfoDaoConfig.clearIdentityScope();
        alarmBeanDaoConfig.clearIdentityScope();
    }

    public SigninAccountInfoDao getSigninAccountInfoDao() {
        return signinAccountInfoDao;
    }

    public ThirdAccountInfoDao getThirdAccountInfoDao() {
        return thirdAccountInfoDao;
    }

    public AlarmBeanDao getAlarmBeanDao() {
        return alarmBeanDao;
    }

}
