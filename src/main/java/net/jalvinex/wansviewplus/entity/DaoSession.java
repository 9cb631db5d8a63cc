package net.jalvinex.wansviewplus.entity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import net.jalvinex.wansviewplus.support.core.bean.AlarmBean;
import net.jalvinex.wansviewplus.support.core.bean.AlarmBeanDao;
import net.jalvinex.wansviewplus.support.core.bean.download.TaskModel;
import net.jalvinex.wansviewplus.support.core.bean.download.TaskModelDao;
import net.jalvinex.wansviewplus.support.core.bean.download.M3U8Model;
import net.jalvinex.wansviewplus.support.core.bean.download.M3U8ModelDao;
import net.jalvinex.wansviewplus.support.core.bean.download.TsModel;
import net.jalvinex.wansviewplus.support.core.bean.download.TsModelDao;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig signinAccountInfoDaoConfig;
    private final DaoConfig thirdAccountInfoDaoConfig;
    private final DaoConfig alarmBeanDaoConfig;
    private final DaoConfig taskModelDaoConfig;
    private final DaoConfig m3U8ModelDaoConfig;
    private final DaoConfig tsModelDaoConfig;

    private final SigninAccountInfoDao signinAccountInfoDao;
    private final ThirdAccountInfoDao thirdAccountInfoDao;
    private final AlarmBeanDao alarmBeanDao;
    private final TaskModelDao taskModelDao;
    private final M3U8ModelDao m3U8ModelDao;
    private final TsModelDao tsModelDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        signinAccountInfoDaoConfig = daoConfigMap.get(SigninAccountInfoDao.class).clone();
        signinAccountInfoDaoConfig.initIdentityScope(type);

        thirdAccountInfoDaoConfig = daoConfigMap.get(ThirdAccountInfoDao.class).clone();
        thirdAccountInfoDaoConfig.initIdentityScope(type);

        alarmBeanDaoConfig = daoConfigMap.get(AlarmBeanDao.class).clone();
        alarmBeanDaoConfig.initIdentityScope(type);

        taskModelDaoConfig = daoConfigMap.get(TaskModelDao.class).clone();
        taskModelDaoConfig.initIdentityScope(type);

        m3U8ModelDaoConfig = daoConfigMap.get(M3U8ModelDao.class).clone();
        m3U8ModelDaoConfig.initIdentityScope(type);

        tsModelDaoConfig = daoConfigMap.get(TsModelDao.class).clone();
        tsModelDaoConfig.initIdentityScope(type);

        signinAccountInfoDao = new SigninAccountInfoDao(signinAccountInfoDaoConfig, this);
        thirdAccountInfoDao = new ThirdAccountInfoDao(thirdAccountInfoDaoConfig, this);
        alarmBeanDao = new AlarmBeanDao(alarmBeanDaoConfig, this);
        taskModelDao = new TaskModelDao(taskModelDaoConfig, this);
        m3U8ModelDao = new M3U8ModelDao(m3U8ModelDaoConfig, this);
        tsModelDao = new TsModelDao(tsModelDaoConfig, this);

        registerDao(SigninAccountInfo.class, signinAccountInfoDao);
        registerDao(ThirdAccountInfo.class, thirdAccountInfoDao);
        registerDao(AlarmBean.class, alarmBeanDao);
        registerDao(TaskModel.class, taskModelDao);
        registerDao(M3U8Model.class, m3U8ModelDao);
        registerDao(TsModel.class, tsModelDao);
    }
    
    public void clear() {
        signinAccountInfoDaoConfig.clearIdentityScope();
        thirdAccountInfoDaoConfig.clearIdentityScope();
        alarmBeanDaoConfig.clearIdentityScope();
        taskModelDaoConfig.clearIdentityScope();
        m3U8ModelDaoConfig.clearIdentityScope();
        tsModelDaoConfig.clearIdentityScope();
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

    public TaskModelDao getTaskModelDao() {
        return taskModelDao;
    }

    public M3U8ModelDao getM3U8ModelDao() {
        return m3U8ModelDao;
    }

    public TsModelDao getTsModelDao() {
        return tsModelDao;
    }

}
