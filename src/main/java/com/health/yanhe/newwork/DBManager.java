/*
 * Wraps one shared GreenDAO session over the SQLite database "watch.db" and offers save, query,
 * upload-marking and delete helpers for the watch's health records. initDBManager must run first,
 * because it opens the database once and loads the current user id. Every later method uses the
 * static session. Queries also filter on the static userId, read at the moment the query is built
 * or run. Saves use insert-or-replace in one transaction, so a row whose primary key already
 * exists is overwritten, and null or empty input is ignored. Synchronous queries return lists
 * directly, while the async variants queue work on a GreenDAO AsyncSession and hand results to a
 * listener on the main thread.
 */
package com.health.yanhe.newwork;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.health.yanhe.database.MigrationHelper;
import com.health.yanhe.fragments.DataBean.BloodOxygenBean;
import com.health.yanhe.fragments.DataBean.BloodPressure;
import com.health.yanhe.fragments.DataBean.DaoMaster;
import com.health.yanhe.fragments.DataBean.DaoSession;
import com.health.yanhe.fragments.DataBean.HartRateSingleData;
import com.health.yanhe.fragments.DataBean.HartRatesBean;
import com.health.yanhe.fragments.DataBean.HartRatesBeanDao;
import com.health.yanhe.fragments.DataBean.HistoryHeatData;
import com.health.yanhe.fragments.DataBean.HrvDataEntity;
import com.health.yanhe.fragments.DataBean.RawDataEntity;
import com.health.yanhe.fragments.DataBean.SingleHeatData;
import com.health.yanhe.fragments.DataBean.SingleStep;
import com.health.yanhe.fragments.DataBean.SleepDataBean;
import com.health.yanhe.fragments.DataBean.SleepDataBeanDao;
import com.health.yanhe.fragments.DataBean.SleepDayData;
import com.health.yanhe.fragments.DataBean.StepHistory;
import com.health.yanhe.fragments.DataBean.TodaySport;
import com.health.yanhe.mine.global.GlobalObj;
import com.health.yanhe.utils.RefInvoke;
import com.zhpan.idea.utils.SharedPreferencesHelper;

import java.util.List;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.async.AsyncOperationListener;
import org.greenrobot.greendao.async.AsyncSession;
import org.greenrobot.greendao.query.QueryBuilder;
import org.joda.time.DateTime;

public class DBManager {
    private static final String TAG = DBManager.class.getSimpleName();

    private static final String DB_NAME = "watch.db";
    /**
     * Set only by initDBManager and never reset here; until then it is null, and any save, query
     * or delete in this class throws a NullPointerException.
     */
    private static DaoSession daoSession = null;
    /**
     * Static, so the instance methods and the static query helpers share it; -1 means no id was
     * stored, and queries then match only rows whose user id column equals -1.
     */
    private static int userId = -1; ///用户id 用作查询条件

    /**
     * Returns null until initDBManager has run.
     */
    public static DaoSession getDaoSession() {
        return daoSession;
    }

    public static int getUserId() {
        return userId;
    }

    /* 单例 */
    private static class SingletonHolder {
        /**
         * Built on the first getInstance call; the JVM's class initialization creates it exactly
         * once.
         */
        private static final DBManager INSTANCE = new DBManager();
    }

    public static DBManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void initDBManager(Context context) {
        // The session is created only once, so repeated calls just reload the user id. The
        // database helper uses the given context, while the id is read through
        // GlobalObj.g_appContext, which must already be set.
        if (daoSession == null) {
            Log.d("guowtest", "initDBManager");
            MigrationHelper.MySQLiteOpenHelper helper = new MigrationHelper.MySQLiteOpenHelper(context,DB_NAME,null);
            // getWritableDatabase opens the database on the calling thread, so this call can
            // block.
            DaoMaster daoMaster = new DaoMaster(helper.getWritableDatabase());
            daoSession = daoMaster.newSession();
        }
        // The id is kept as a string in preferences; the empty default turns into userId -1.
        initUserId((String) SharedPreferencesHelper.get(GlobalObj.g_appContext, "userId",""));
    }


    /* 初始化userId */
    public void initUserId(String id) {
        // An empty or null id gives -1; "42" gives 42. A non-numeric string makes Integer.parseInt
        // throw NumberFormatException, and the previous userId is kept.
        if (!TextUtils.isEmpty(id)) {
            userId = Integer.parseInt(id);
        } else {
            userId = -1;
        }
    }

    public void clearAllData(){
        // Deletes every row of every DAO in the session, for all users and not just userId,
        // synchronously on the caller's thread.
        for (org.greenrobot.greendao.AbstractDao<?, ?> dao : daoSession.getAllDaos()) {
            dao.deleteAll();
        }
    }



    /*……………………………………………………………………………………………………………………… 同步存部分数据 ……………………………………………………………………………………………………………*/

    /* 存储 血压集合*/
    public void saveBloodPressureData(List<BloodPressure> f5BOList){
        // Null or empty lists are skipped, so no empty transaction is opened; insertOrReplaceInTx
        // writes the whole list in one transaction, replacing rows whose primary key already
        // exists.
        if (f5BOList!=null && !f5BOList.isEmpty()){
            daoSession.getBloodPressureDao().insertOrReplaceInTx(f5BOList);
        }
    }

    /* 存储 血氧集合*/
    public void saveBloodOxygenBeanData(List<BloodOxygenBean> s5BOList){
        if (s5BOList!=null && !s5BOList.isEmpty()){
            daoSession.getBloodOxygenBeanDao().insertOrReplaceInTx(s5BOList);
        }
    }

    /* 存储 血氧*/
    public void saveBloodOxygenBeanData(BloodOxygenBean bloodOxygenBean){
        // A single object still goes through the transactional variant, written as a one-element
        // batch.
        if (bloodOxygenBean!=null){
            daoSession.getBloodOxygenBeanDao().insertOrReplaceInTx(bloodOxygenBean);
        }
    }

    /* 存储 心率（采样点） */
    public void saveHartRateSingleData(List<HartRateSingleData> hartRateSingleDataList){
        if (hartRateSingleDataList!=null&& !hartRateSingleDataList.isEmpty()){
            daoSession.getHartRateSingleDataDao().insertOrReplaceInTx(hartRateSingleDataList);
        }
    }

    /* 存储 心率 */
    public void saveHartRatesBean(List<HartRatesBean> hartRatesBeans){
        if (hartRatesBeans!=null&& !hartRatesBeans.isEmpty()){
            daoSession.getHartRatesBeanDao().insertOrReplaceInTx(hartRatesBeans);
        }
    }

    /* 存储 步数（集合）*/
    public void saveStepHistoryData(List<StepHistory> stepHistoryList){
            if (stepHistoryList!=null&& !stepHistoryList.isEmpty()){
                daoSession.getStepHistoryDao().insertOrReplaceInTx(stepHistoryList);
            }
    }

    /* 存储 步数（采样点）*/
    public void saveSingleStepData(List<SingleStep> singleStepList){
        if (singleStepList!=null&& !singleStepList.isEmpty()){
            daoSession.getSingleStepDao().insertOrReplaceInTx(singleStepList);
        }
    }

    /*……………………………………………………………………………………………………………………… 异步存部分数据 ……………………………………………………………………………………………………………*/

    /* 异步保存(集合数据) */
    public <T> void asyncSaveDataList(Class<T> cls, List<T> list){
        // Each call starts its own AsyncSession, so the method returns at once and the write runs
        // later on GreenDAO's background thread. No listener is set, so the caller gets neither
        // the result nor an error.
        if (list!=null&& !list.isEmpty()){
            AsyncSession asyncSession = daoSession.startAsyncSession();
            asyncSession.insertOrReplaceInTx(cls,list);
        }
    }

    /* 异步保存(单条数据) */
    public <T> void asyncSaveData(Class<T> cls, T t){
        if (t!=null){
            AsyncSession asyncSession = daoSession.startAsyncSession();
            asyncSession.insertOrReplaceInTx(cls,t);
        }
    }

    /* 异步保存(集合数据 回调保存结果) */
    public <T> void asyncSaveDataList(Class<T> cls, List<T> list, AsyncOperationListener operationListener){
        if (list!=null&& !list.isEmpty()){
            AsyncSession asyncSession = daoSession.startAsyncSession();
            // The listener is attached before the insert is queued, so the completed operation,
            // whether it succeeded or failed, reaches it on the main thread.
            asyncSession.setListenerMainThread(operationListener);
            asyncSession.insertOrReplaceInTx(cls,list);
        }
    }

    /* 异步保存(单条数据 回调保存结果) */
    public <T> void asyncSaveData(Class<T> cls, T t, AsyncOperationListener operationListener){
        if (t!=null){
            AsyncSession asyncSession = daoSession.startAsyncSession();
            asyncSession.setListenerMainThread(operationListener);  //必须执行这句代码才有返回
            asyncSession.insertOrReplaceInTx(cls,t);
        }
    }

    /*……………………………………………………………………………………………………………………… 异步存部分数据完成 ……………………………………………………………………………………………………………*/


    /* 保存今天的运动数据 */
    public void saveTodaySportData(List<TodaySport> todaySportList){
        if (todaySportList!=null&& !todaySportList.isEmpty()){
            daoSession.getTodaySportDao().insertOrReplaceInTx(todaySportList);
        }
    }


    /* 保存单条热量数据 */
    public void saveSingleHeatData(List<SingleHeatData> singleHeatDataList){
        if (singleHeatDataList!=null&& !singleHeatDataList.isEmpty()){
            daoSession.getSingleHeatDataDao().insertOrReplaceInTx(singleHeatDataList);
        }
    }

    /* 保存历史热量数据 */
    public void saveHistoryHeatData(List<HistoryHeatData> historyHeatDataList){
        if (historyHeatDataList!=null&& !historyHeatDataList.isEmpty()){
            daoSession.getHistoryHeatDataDao().insertOrReplaceInTx(historyHeatDataList);
        }
    }


    /*……………………………………………………………………………………………………………………… 睡眠部分 ……………………………………………………………………………………………………………*/

    /* 保存睡眠数据 */
    public void saveSleepData(List<SleepDataBean> sleepDataBeanList){
        if (sleepDataBeanList!=null&& !sleepDataBeanList.isEmpty()){
            daoSession.getSleepDataBeanDao().insertOrReplaceInTx(sleepDataBeanList);
        }
    }

    /* 保存睡眠汇总数据 */
    public void saveSleepDayData(List<SleepDayData> sleepDayDataList){
        if (sleepDayDataList!=null&& !sleepDayDataList.isEmpty()){
            daoSession.getSleepDayDataDao().insertOrReplaceInTx(sleepDayDataList);
        }
    }



    /*……………………………………………………………………………………………………………………… hrv部分 ……………………………………………………………………………………………………………*/

    /* 保存hrv */
    public void saveHrvData(List<HrvDataEntity> hrvDataEntityList){
        if (hrvDataEntityList!=null&& !hrvDataEntityList.isEmpty()){
            daoSession.getHrvDataEntityDao().insertOrReplaceInTx(hrvDataEntityList);
        }
    }






    /* raw */
    public void saveRawData(List<RawDataEntity> rawDataEntityList){
        if (rawDataEntityList!=null&& !rawDataEntityList.isEmpty()){
            daoSession.getRawDataEntityDao().insertOrReplaceInTx(rawDataEntityList);
        }
    }

    /* 获取最新一条数据（第二个属性为0） */
    public static List selectData(Class cls, Property property, Property orderProperty, Property userIdProperty) {
        // Rows are sorted descending on property, while orderProperty is the column that must
        // equal 0, together with the current userId. limit(1) leaves at most the row with the
        // largest property value, or an empty list.
        QueryBuilder queryBuilder  = daoSession.queryBuilder(cls);
        List list = queryBuilder.orderDesc(property).where(orderProperty.eq(0), userIdProperty.eq(userId)).limit(1).list();
        return list;
    }

    /* 获取最新一条数据 */
    public static List selectData(Class cls, Property orderProperty,Property userIdProperty) {
        QueryBuilder queryBuilder  = daoSession.queryBuilder(cls);
        // Returns the single row with the largest orderProperty for the current user, or an empty
        // list; no type condition applies here.
        List list = queryBuilder.orderDesc(orderProperty).where( userIdProperty.eq(userId)).limit(1).list();
        return list;
    }


    //得到时间段内的数据(不包括汇总数据）
    public static <T>List<T> selectData(Class<T> cls, Property orderProperty, Property property, Property userIdProperty,long startDate,long endDate){
        QueryBuilder queryBuilder  = daoSession.queryBuilder(cls);
        // Both bounds are inclusive: startDate 100 and endDate 200 match values 100 through 200.
        // Rows also need property equal to 0 and the current user, and come back newest first. The
        // bounds must use the column's unit; the today helpers below pass seconds.
        List<T> list = queryBuilder.where(orderProperty.ge(startDate), orderProperty.le(endDate),property.eq(0), userIdProperty.eq(userId))
                .orderDesc(orderProperty).list();
        return list;
    }
//SQLite 中升序
    public static <T> List<T> quireDataOrderValue(Class<T> cls, Property startTimeProperty, Property orderProperty, Property typeProperty, Property userIdProperty, long startTime, long endTime){

        QueryBuilder queryBuilder  = daoSession.queryBuilder(cls);
        // The range is tested on startTimeProperty, but the ascending sort uses orderProperty, so
        // the range column and the sort column can differ; typeProperty must be 0.
        List<T> list = queryBuilder.where(startTimeProperty.ge(startTime), startTimeProperty.le(endTime),typeProperty.eq(0), userIdProperty.eq(userId))
                .orderAsc(orderProperty).list();
        return list;
    }


    //得到时间段内的数据（倒序）
    public static <T>List<T> selectData(Class<T> cls, Property property, Property userIdProperty,long startDate,long endDate){
        QueryBuilder queryBuilder  = daoSession.queryBuilder(cls);
        // Inclusive range on property, newest first, with no type condition, so rows of every type
        // in the range are returned.
        List<T> list = queryBuilder.orderDesc(property).where(property.ge(startDate), property.le(endDate), userIdProperty.eq(userId))
                .list();
        return list;
    }

    //得到时间段内的数据（升序）
    public static <T>List<T> selectAData(Class<T> cls, Property property, Property userIdProperty,long startDate,long endDate){
        QueryBuilder queryBuilder  = daoSession.queryBuilder(cls);
        // Same range and user condition as the descending variant above, but oldest first.
        List<T> list = queryBuilder.orderAsc(property).where(property.ge(startDate), property.le(endDate), userIdProperty.eq(userId))
                .list();
        return list;
    }

    //得到时间段内的数据（按property1升序）
    public static <T>List<T> selectAData(Class<T> cls, Property property, Property property1, Property userIdProperty,long startDate,long endDate){
        QueryBuilder queryBuilder  = daoSession.queryBuilder(cls);
        // The range is tested on property, while the ascending sort uses property1.
        List<T> list = queryBuilder.orderAsc(property1).where(property.ge(startDate), property.le(endDate), userIdProperty.eq(userId))
                .list();
        return list;
    }




    //得到时间段内的汇总数据
    public static <T>List<T> selectDayData(Class<T> cls, Property property, Property property1, Property userIdProperty,long startDate,long endDate){
        QueryBuilder queryBuilder  = daoSession.queryBuilder(cls);
        // Only rows whose property1 equals 1 are kept (labelled as summary rows), newest first.
        List<T> list = queryBuilder.orderDesc(property).where(property.ge(startDate), property.le(endDate),property1.eq(1), userIdProperty.eq(userId))
                .list();
        return list;
    }


    //得到时间段内最新一条汇总数据
    public static <T>List<T> selectLastDayData(Class<T> cls, Property property, Property type,Property userIdProperty,long startDate,long endDate){
        QueryBuilder queryBuilder  = daoSession.queryBuilder(cls);
        // Type 1 and limit(1): the latest summary row in the range, or an empty list.
        List<T> list = queryBuilder.orderDesc(property).where(property.ge(startDate), property.le(endDate), type.eq(1), userIdProperty.eq(userId))
                .limit(1).list();
        return list;
    }

    //得到时间段内最新一条标记为最后一条的数据
    public static <T>List<T> selectLastDayLatestData(Class<T> cls, Property property,Property type,  Property lastDataProperty, Property userIdProperty,long startDate,long endDate){
        QueryBuilder queryBuilder  = daoSession.queryBuilder(cls);
        // Needs type 0 and lastDataProperty equal to 1; of the matches, only the one with the
        // largest property value is returned.
        List<T> list = queryBuilder.orderDesc(property).where(property.ge(startDate), property.le(endDate),type.eq(0), lastDataProperty.eq(1), userIdProperty.eq(userId))
                .limit(1).list();
        return list;
    }

    //得到时间段内最新一条数据
    public static <T>List<T> selectCurrentData(Class<T> cls, Property property,Property type,  Property userIdProperty,long startDate,long endDate){
        QueryBuilder queryBuilder  = daoSession.queryBuilder(cls);
        // The newest type-0 row in the range, or an empty list.
        List<T> list = queryBuilder.orderDesc(property).where(property.ge(startDate), property.le(endDate),type.eq(0), userIdProperty.eq(userId))
                .limit(1).list();
        return list;
    }

    //得到时间段内的月汇总数据
    public static <T>List<T> selectMonthData(Class<T> cls, Property property,Property type,  Property userIdProperty,long startDate,long endDate){
        QueryBuilder queryBuilder  = daoSession.queryBuilder(cls);
        // Type 3 rows only, as labelled for monthly summaries, newest first.
        List<T> list =queryBuilder.orderDesc(property).where(property.ge(startDate), property.le(endDate),type.eq(3), userIdProperty.eq(userId))
                .list();
        return list;
    }

    //上传时查询数据库所有没有上传过的数据
    public static <T>List<T> selectRawUnUpload(Class<T> cls, Property property, Property pointType, Property userIdProperty){
        QueryBuilder queryBuilder  = daoSession.queryBuilder(cls);
        // property equal to 0 marks a row as not yet uploaded, per the label; pointType must also
        // be 0. No range or order is applied.
        List<T> list = queryBuilder.where(property.eq(0),pointType.eq(0), userIdProperty.eq(userId)).list();
        return list;
    }

    //查询数据库所有没有上传过的数据
    public static <T>List<T> selectUnUpload(Class<T> cls, Property property, Property userIdProperty){
        QueryBuilder queryBuilder  = daoSession.queryBuilder(cls);
        // Same not-uploaded condition, without the pointType filter.
        List<T> list = queryBuilder.where(property.eq(0), userIdProperty.eq(userId)).list();
        return list;
    }

    //得到今日产生的所有数据
    public static  <T>void getTodayfromDb(Class<T> cls, Property property, Property property2, AsyncOperationListener operationListener){
        // The listener is set before the query is queued so the result list arrives on the main
        // thread.
        AsyncSession asyncSession = daoSession.startAsyncSession();
        asyncSession.setListenerMainThread(operationListener);
        DateTime dataTime = new DateTime(System.currentTimeMillis());
        // The day is taken in the device's default time zone. startDate is local midnight in
        // seconds, and endDate is 23:59:59.999 divided by 1000, which truncates to 23:59:59. On a
        // 24-hour day, midnight at S seconds gives the inclusive range S to S + 86399.
        long startDate = dataTime.withTimeAtStartOfDay().getMillis()/ 1000L;
        long endDate = dataTime.millisOfDay().withMaximumValue().getMillis()/1000L;
        QueryBuilder queryBuilder = daoSession.queryBuilder(cls);
        // property is both the range column and the sort column, and property2 is compared with
        // userId. The builder is changed in place and frozen by build() below.
        queryBuilder.orderDesc(property).where(property.ge(startDate),
                property.le(endDate), property2.eq(userId));
        // queryList runs the query on the background thread; the listener receives the operation
        // whose result is the list.
        asyncSession.queryList(queryBuilder.build());
    }

    //得到今日产生的所有原始数据（type为0）
    public static  <T>void getTodayRawfromDb(Class<T> cls, Property property, Property type , Property property1, AsyncOperationListener operationListener){
        AsyncSession asyncSession = daoSession.startAsyncSession();
        asyncSession.setListenerMainThread(operationListener);
        DateTime dataTime = new DateTime(System.currentTimeMillis());
        long startDate = dataTime.withTimeAtStartOfDay().getMillis()/ 1000L;
        long endDate = dataTime.millisOfDay().withMaximumValue().getMillis()/1000L;
        QueryBuilder queryBuilder = daoSession.queryBuilder(cls);
        // Adds type equal to 0 to the same today window; property1 holds the user id column.
        queryBuilder.orderDesc(property).
                where(type.eq(0),property.ge(startDate),
                        property.le(endDate), property1.eq(userId));
        asyncSession.queryList(queryBuilder.build());
    }

    //得到今日产生的汇总数据（property1为1）
    public static  <T>void getTodayDayfromDb(Class<T> cls, Property property, Property property1, Property property2, AsyncOperationListener operationListener){
        AsyncSession asyncSession = daoSession.startAsyncSession();
        asyncSession.setListenerMainThread(operationListener);
        DateTime dataTime = new DateTime(System.currentTimeMillis());
        long startDate = dataTime.withTimeAtStartOfDay().getMillis()/ 1000L;
        long endDate = dataTime.millisOfDay().withMaximumValue().getMillis()/1000L;
        QueryBuilder queryBuilder = daoSession.queryBuilder(cls);
        // Keeps only rows whose property1 equals 1; property2 is the user id column.
        queryBuilder.orderDesc(property).
                where(property1.eq(1),property.ge(startDate),
                        property.le(endDate), property2.eq(userId));

        asyncSession.queryList(queryBuilder.build());
    }

    /**
     * Same today window, but rows need type 0 and state 1, with property2 matched against userId.
     */
    public static <T>void getTodayDayHeatfromDb(Class<T> cls, Property property,Property type, Property state, Property property2, AsyncOperationListener operationListener){
        AsyncSession asyncSession = daoSession.startAsyncSession();
        asyncSession.setListenerMainThread(operationListener);
        DateTime dataTime = new DateTime(System.currentTimeMillis());
        long startDate = dataTime.withTimeAtStartOfDay().getMillis()/ 1000L;
        long endDate = dataTime.millisOfDay().withMaximumValue().getMillis()/1000L;
        QueryBuilder queryBuilder = daoSession.queryBuilder(cls);
        queryBuilder
                .orderDesc(property)
                .where(type.eq(0),property.ge(startDate),
                        property.le(endDate), state.eq(1),property2.eq(userId));
        asyncSession.queryList(queryBuilder.build());
    }

    /**
     * Inside runInTx on the background thread, it loads rows with property at most currentAllByte,
     * upload flag 0 and the current user. It then calls setIsUpload(1) on each row by reflection
     * and queues updateInTx to write them back. The entity class must have a setIsUpload(int)
     * method. The update is queued as a further operation on the same session rather than run
     * inside this transaction.
     */
    public static <T> void updateUploadDb(Class<T> cls, Property property, Property upLoadProperty,Property userIdProperty,long currentAllByte){
        AsyncSession asyncSession = daoSession.startAsyncSession();
        asyncSession.runInTx(new Runnable() {
            @Override
            public void run() {
                // userId is read when the runnable runs, not when the method is called, so a user
                // change in between changes which rows are selected.
                List list = daoSession.queryBuilder(cls)
                        .where(property.le(currentAllByte), upLoadProperty.eq(0), userIdProperty.eq(userId))
                        .list();
                // 通过反射把每条数据标记为已上传
                for (Object cl : list){
                    RefInvoke.invokeInstanceMethod(cl,"setIsUpload",int.class,1);
                }
                asyncSession.updateInTx(cls,list);

            }
        });
    }

    /**
     * Same marking as the overload above, but only rows whose property2 equals 0 are selected.
     */
    public static <T> void updateUploadDb(Class<T> cls, Property property, Property upLoadProperty,Property property2,Property userIdProperty,long currentAllByte){
        AsyncSession asyncSession = daoSession.startAsyncSession();
        asyncSession.runInTx(new Runnable() {
            @Override
            public void run() {
                List list = daoSession.queryBuilder(cls)
                        .where(property.le(currentAllByte), upLoadProperty.eq(0),property2.eq(0), userIdProperty.eq(userId))
                        .list();
                // 通过反射把每条数据标记为已上传
                for (Object cl : list){
                    RefInvoke.invokeInstanceMethod(cl,"setIsUpload",int.class,1);
                }
                asyncSession.updateInTx(cls,list);

            }
        });
    }


    /* 获取最新一条数据（按该属性倒序） */
    public static <T> void getLatestfromDb(Class<T> cls, Property property, AsyncOperationListener operationListener){
        // No user condition is applied, so the row with the largest property value across all
        // users is returned.
        AsyncSession asyncSession = daoSession.startAsyncSession();
        asyncSession.setListenerMainThread(operationListener);
        QueryBuilder queryBuilder = daoSession.queryBuilder(cls);
        queryBuilder.orderDesc(property).limit(1);  /*limit(1) 代表只需要1个数据*/
        asyncSession.queryList(queryBuilder.build());
    }


    /* 获取时间段内的数据 */
    public static <T> void getDatafromDb(Class<T> cls, Property property, AsyncOperationListener operationListener, long startTime, long endTime){
        AsyncSession asyncSession = daoSession.startAsyncSession();
        asyncSession.setListenerMainThread(operationListener);
        QueryBuilder queryBuilder = daoSession.queryBuilder(cls);
        // Inclusive range with no user condition; the sort is added to the same builder
        // afterwards.
        queryBuilder.where(property.ge(startTime), property.le(endTime));
        queryBuilder.orderDesc(property);  /* 以该属性倒序排列 */
        asyncSession.queryList(queryBuilder.build());
    }

    public static <T> void deleteAll(Class<T> cls) {
        // Removes every row of that entity for all users, synchronously.
        daoSession.deleteAll(cls);
    }


    //得到今日心率大于0的数据
    public static  <T>void getTodayLXHRfromDb(Class<T> cls,AsyncOperationListener operationListener){
        AsyncSession asyncSession = daoSession.startAsyncSession();
        asyncSession.setListenerMainThread(operationListener);
        DateTime dataTime = new DateTime(System.currentTimeMillis());
        long startDate = dataTime.withTimeAtStartOfDay().getMillis()/ 1000L;
        long endDate = dataTime.millisOfDay().withMaximumValue().getMillis()/1000L;
        QueryBuilder queryBuilder = daoSession.queryBuilder(cls);
        // cls chooses the table, but every condition and the sort use HartRatesBeanDao columns, so
        // cls must map to a table with those columns. Rate above 0 drops zero readings.
        queryBuilder.orderDesc(HartRatesBeanDao.Properties.DayTimestamp).
                where(HartRatesBeanDao.Properties.Rate.gt(0),
                        HartRatesBeanDao.Properties.DayTimestamp.ge(startDate),
                        HartRatesBeanDao.Properties.DayTimestamp.le(endDate), HartRatesBeanDao.Properties.UserId.eq(userId));
        asyncSession.queryList(queryBuilder.build());
    }

    //得到今天零点前后12小时内的睡眠数据
    public static  <T>void getTodaySleepfromDb(Class<T> cls,AsyncOperationListener operationListener){
        AsyncSession asyncSession = daoSession.startAsyncSession();
        asyncSession.setListenerMainThread(operationListener);
        DateTime dataTime = new DateTime(System.currentTimeMillis());
        // The window runs from noon yesterday to noon today: with midnight at S seconds, it covers
        // S - 43200 to S + 43200, both ends inclusive.
        long startDate = dataTime.withTimeAtStartOfDay().minusHours(12).getMillis()/ 1000L;
        long endDate = dataTime.withTimeAtStartOfDay().plusHours(12).getMillis()/1000L;

        QueryBuilder queryBuilder = daoSession.queryBuilder(cls);
        // As in the heart-rate query, the conditions come from SleepDataBeanDao whatever cls is
        // passed.
        queryBuilder.orderDesc(SleepDataBeanDao.Properties.DayTimestamp).
                where(SleepDataBeanDao.Properties.DayTimestamp.ge(startDate),
                        SleepDataBeanDao.Properties.DayTimestamp.le(endDate),
                        SleepDataBeanDao.Properties.UserId.eq(userId));
        asyncSession.queryList(queryBuilder.build());
    }


}
