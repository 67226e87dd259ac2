/*
 * Creates and holds one greenDAO DAO for each of fifteen entity tables, all sharing the Database
 * passed to the constructor. The constructor runs three passes in order. First it clones each
 * table's DaoConfig from the supplied map and sets its identity scope. Next it builds each DAO
 * from its config and this session. Last it registers each DAO under its entity class. After that,
 * clear() empties the entity caches of all fifteen configs, and the getters hand out the DAO
 * instances fixed at construction.
 */
package com.health.yanhe.fragments.DataBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * One config per table, cloned from the map passed to the constructor, so the identity scope
     * set up on it belongs to this session and not to the shared template entry.
     */
    private final DaoConfig bloodOxygenBeanDaoConfig;
    private final DaoConfig bloodPressureDaoConfig;

    private final DaoConfig hartRateSingleDataDaoConfig;

    private final DaoConfig hartRatesBeanDaoConfig;

    private final DaoConfig heatMonthDataDaoConfig;

    private final DaoConfig historyHeatDataDaoConfig;

    private final DaoConfig hrvDataEntityDaoConfig;

    private final DaoConfig rawDataEntityDaoConfig;

    private final DaoConfig singleHeatDataDaoConfig;

    private final DaoConfig singleStepDaoConfig;

    private final DaoConfig sleepDataBeanDaoConfig;

    private final DaoConfig sleepDayDataDaoConfig;

    private final DaoConfig stepDayDataDaoConfig;
    private final DaoConfig stepHistoryDaoConfig;
    private final DaoConfig todaySportDaoConfig;

    /**
     * Each DAO is built once in the constructor with its matching config and this session; the
     * getters below return these same instances.
     */
    private final BloodOxygenBeanDao bloodOxygenBeanDao;
    private final BloodPressureDao bloodPressureDao;

    private final HartRateSingleDataDao hartRateSingleDataDao;

    private final HartRatesBeanDao hartRatesBeanDao;

    private final HeatMonthDataDao heatMonthDataDao;

    private final HistoryHeatDataDao historyHeatDataDao;

    private final HrvDataEntityDao hrvDataEntityDao;

    private final RawDataEntityDao rawDataEntityDao;

    private final SingleHeatDataDao singleHeatDataDao;

    private final SingleStepDao singleStepDao;

    private final SleepDataBeanDao sleepDataBeanDao;

    private final SleepDayDataDao sleepDayDataDao;

    private final StepDayDataDao stepDayDataDao;
    private final StepHistoryDao stepHistoryDao;
    private final TodaySportDao todaySportDao;

    /**
     * daoConfigMap must have an entry for every one of the fifteen DAO classes below; if one is
     * missing, get returns null and the clone() call on it throws NullPointerException before any
     * DAO exists.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig>daoConfigMap) {
        // Hands the database to the base session; every DAO created below runs its SQL against
        // this same database.
        super(db);

        // Clone first, then initialise the identity scope with the caller's scope type; this must
        // happen before the DAO is constructed from the config further down, because the DAO takes
        // its scope from the config.
        bloodOxygenBeanDaoConfig = daoConfigMap.get(BloodOxygenBeanDao.class).clone();
        bloodOxygenBeanDaoConfig.initIdentityScope(type);

        bloodPressureDaoConfig = daoConfigMap.get(BloodPressureDao.class).clone();
        bloodPressureDaoConfig.initIdentityScope(type);

        hartRateSingleDataDaoConfig = daoConfigMap.get(HartRateSingleDataDao.class).clone();
        hartRateSingleDataDaoConfig.initIdentityScope(type);

        hartRatesBeanDaoConfig = daoConfigMap.get(HartRatesBeanDao.class).clone();
        hartRatesBeanDaoConfig.initIdentityScope(type);

        heatMonthDataDaoConfig = daoConfigMap.get(HeatMonthDataDao.class).clone();
        heatMonthDataDaoConfig.initIdentityScope(type);

        historyHeatDataDaoConfig = daoConfigMap.get(HistoryHeatDataDao.class).clone();
        historyHeatDataDaoConfig.initIdentityScope(type);

        hrvDataEntityDaoConfig = daoConfigMap.get(HrvDataEntityDao.class).clone();
        hrvDataEntityDaoConfig.initIdentityScope(type);

        rawDataEntityDaoConfig = daoConfigMap.get(RawDataEntityDao.class).clone();
        rawDataEntityDaoConfig.initIdentityScope(type);

        singleHeatDataDaoConfig = daoConfigMap.get(SingleHeatDataDao.class).clone();
        singleHeatDataDaoConfig.initIdentityScope(type);

        singleStepDaoConfig = daoConfigMap.get(SingleStepDao.class).clone();
        singleStepDaoConfig.initIdentityScope(type);

        sleepDataBeanDaoConfig = daoConfigMap.get(SleepDataBeanDao.class).clone();
        sleepDataBeanDaoConfig.initIdentityScope(type);

        sleepDayDataDaoConfig = daoConfigMap.get(SleepDayDataDao.class).clone();
        sleepDayDataDaoConfig.initIdentityScope(type);

        stepDayDataDaoConfig = daoConfigMap.get(StepDayDataDao.class).clone();
        stepDayDataDaoConfig.initIdentityScope(type);

        stepHistoryDaoConfig = daoConfigMap.get(StepHistoryDao.class).clone();
        stepHistoryDaoConfig.initIdentityScope(type);

        todaySportDaoConfig = daoConfigMap.get(TodaySportDao.class).clone();
        todaySportDaoConfig.initIdentityScope(type);

        // Passing this session lets each DAO reach back to the session it belongs to.
        bloodOxygenBeanDao = new BloodOxygenBeanDao(bloodOxygenBeanDaoConfig, this);
        bloodPressureDao = new BloodPressureDao(bloodPressureDaoConfig, this);

        hartRateSingleDataDao = new HartRateSingleDataDao(hartRateSingleDataDaoConfig, this);

        hartRatesBeanDao = new HartRatesBeanDao(hartRatesBeanDaoConfig, this);

        heatMonthDataDao = new HeatMonthDataDao(heatMonthDataDaoConfig, this);

        historyHeatDataDao = new HistoryHeatDataDao(historyHeatDataDaoConfig, this);

        hrvDataEntityDao = new HrvDataEntityDao(hrvDataEntityDaoConfig, this);

        rawDataEntityDao = new RawDataEntityDao(rawDataEntityDaoConfig, this);

        singleHeatDataDao = new SingleHeatDataDao(singleHeatDataDaoConfig, this);

        singleStepDao = new SingleStepDao(singleStepDaoConfig, this);

        sleepDataBeanDao = new SleepDataBeanDao(sleepDataBeanDaoConfig, this);

        sleepDayDataDao = new SleepDayDataDao(sleepDayDataDaoConfig, this);

        stepDayDataDao = new StepDayDataDao(stepDayDataDaoConfig, this);
        stepHistoryDao = new StepHistoryDao(stepHistoryDaoConfig, this);
        todaySportDao = new TodaySportDao(todaySportDaoConfig, this);

        // Maps each entity class to its DAO so the base session's generic operations, which take
        // only an entity or its class, can find the right DAO. The class and DAO must match, or
        // those calls would go to the wrong table.
        registerDao(BloodOxygenBean.class, bloodOxygenBeanDao);
        registerDao(BloodPressure.class, bloodPressureDao);

        registerDao(HartRateSingleData.class, hartRateSingleDataDao);

        registerDao(HartRatesBean.class, hartRatesBeanDao);

        registerDao(HeatMonthData.class, heatMonthDataDao);

        registerDao(HistoryHeatData.class, historyHeatDataDao);

        registerDao(HrvDataEntity.class, hrvDataEntityDao);

        registerDao(RawDataEntity.class, rawDataEntityDao);

        registerDao(SingleHeatData.class, singleHeatDataDao);

        registerDao(SingleStep.class, singleStepDao);

        registerDao(SleepDataBean.class, sleepDataBeanDao);

        registerDao(SleepDayData.class, sleepDayDataDao);

        registerDao(StepDayData.class, stepDayDataDao);
        registerDao(StepHistory.class, stepHistoryDao);
        registerDao(TodaySport.class, todaySportDao);
    }

    /**
     * Empties the cached entities in every table's identity scope. Rows in the database are
     * untouched, so later loads read them again and build new objects instead of returning the
     * cached ones.
     */
    public void clear() {
        bloodOxygenBeanDaoConfig.clearIdentityScope();
        bloodPressureDaoConfig.clearIdentityScope();

        hartRateSingleDataDaoConfig.clearIdentityScope();

        hartRatesBeanDaoConfig.clearIdentityScope();

        heatMonthDataDaoConfig.clearIdentityScope();

        historyHeatDataDaoConfig.clearIdentityScope();

        hrvDataEntityDaoConfig.clearIdentityScope();

        rawDataEntityDaoConfig.clearIdentityScope();

        singleHeatDataDaoConfig.clearIdentityScope();

        singleStepDaoConfig.clearIdentityScope();

        sleepDataBeanDaoConfig.clearIdentityScope();

        sleepDayDataDaoConfig.clearIdentityScope();

        stepDayDataDaoConfig.clearIdentityScope();
        stepHistoryDaoConfig.clearIdentityScope();
        todaySportDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the instance created in the constructor, so repeated calls share the same DAO and
     * its identity scope.
     */
    public BloodOxygenBeanDao getBloodOxygenBeanDao() {
        return bloodOxygenBeanDao;
    }

    public BloodPressureDao getBloodPressureDao() {
        return bloodPressureDao;
    }

    public HartRateSingleDataDao getHartRateSingleDataDao() {
        return hartRateSingleDataDao;
    }

    public HartRatesBeanDao getHartRatesBeanDao() {
        return hartRatesBeanDao;
    }

    public HeatMonthDataDao getHeatMonthDataDao() {
        return heatMonthDataDao;
    }

    public HistoryHeatDataDao getHistoryHeatDataDao() {
        return historyHeatDataDao;
    }

    public HrvDataEntityDao getHrvDataEntityDao() {
        return hrvDataEntityDao;
    }

    public RawDataEntityDao getRawDataEntityDao() {
        return rawDataEntityDao;
    }

    public SingleHeatDataDao getSingleHeatDataDao() {
        return singleHeatDataDao;
    }

    public SingleStepDao getSingleStepDao() {
        return singleStepDao;
    }

    public SleepDataBeanDao getSleepDataBeanDao() {
        return sleepDataBeanDao;
    }

    public SleepDayDataDao getSleepDayDataDao() {
        return sleepDayDataDao;
    }

    public StepDayDataDao getStepDayDataDao() {
        return stepDayDataDao;
    }

    public StepHistoryDao getStepHistoryDao() {
        return stepHistoryDao;
    }

    public TodaySportDao getTodaySportDao() {
        return todaySportDao;
    }

}
