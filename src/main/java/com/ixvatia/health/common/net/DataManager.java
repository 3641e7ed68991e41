/*
 * Supplies the water app's data as RxJava Observables from two sources. Server calls go through
 * HealthServerAPI, which getServerAPI builds on first use and then keeps. Local reads wrap
 * GreenDaoUtil queries in Observable.fromCallable, so the database is touched only when a
 * subscriber subscribes, on whatever scheduler that subscriber picks. Each server result is mapped
 * by ResponseDataFunc from the ResponseData wrapper to its payload type. queryTodayRecordList
 * picks its source by userId, and queryNeedSyncRecords together with saveRecordInfoList lets
 * records kept while logged out be uploaded later.
 */
package com.ixvatia.health.common.net;

import com.ixvatia.health.db.GreenDaoUtil;
import com.ixvatia.health.feature.home.CupInfoBean;
import com.ixvatia.health.feature.home.StatisticsBean;
import com.ixvatia.health.feature.home.TipsBean;
import com.ixvatia.health.feature.home.record.RecordStatisticsBean;
import com.ixvatia.health.feature.home.record.TodayRecordBean;
import com.ixvatia.health.feature.plan.RemindBean;
import com.ixvatia.library.common.base.YSHealth;
import com.ixvatia.library.common.base.net.CommonRequestClient;
import com.ixvatia.library.common.base.net.ResponseDataFunc;
import com.ixvatia.library.common.base.net.interceptor.CommonParamInterceptor;
import com.ixvatia.library.common.base.net.interceptor.LoggingInterceptor;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

/**
 * The water app's data: server calls through its own HealthServerAPI (built like BaseServerAPI),
 * local greenDAO reads for what is kept on the device.
 */
public class DataManager {

    /**
     * volatile, so a thread that sees a non-null instance in the unlocked check also sees it fully
     * built.
     */
    private static volatile DataManager mInstance;

    /**
     * Created once by getServerAPI and reused for every later call. The base URL is read only at
     * that moment, so a server URL changed afterwards is not seen.
     */
    private HealthServerAPI serverAPI;

    /**
     * Double-checked locking: the lock is taken only while the instance is still null. The second
     * check stops two threads that both passed the first from each creating an instance.
     */
    public static DataManager getInstance() {
        if (mInstance == null) {
            synchronized (DataManager.class) {
                if (mInstance == null) {
                    mInstance = new DataManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * synchronized, so calls racing on first use build a single client and a single Retrofit
     * instance.
     */
    private synchronized HealthServerAPI getServerAPI() {
        if (serverAPI == null) {
            OkHttpClient.Builder builder = CommonRequestClient.getClientBuilder();
            // Interceptors run in the order they are added, so the logging interceptor receives
            // the request as the common-parameter interceptor passes it on.
            builder.addInterceptor(new CommonParamInterceptor());
            builder.addInterceptor(new LoggingInterceptor());
            serverAPI = CommonRequestClient.getRetrofitBuilder(YSHealth.getInstance().getServerUrl(), builder.build())
                    .build()
                    .create(HealthServerAPI.class);
        }
        return serverAPI;
    }

    /**
     * 保存喝水记录，返回记录id
     */
    public Observable<Integer> saveRecordInfo(int action, long cupId, int startVolume) {
        // Each map entry becomes a field of the request body, so these keys must match the names
        // the server expects.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("action", action);
        paramsMap.put("cupId", cupId);
        paramsMap.put("startVolume", startVolume);
        return getServerAPI().saveRecordInfo(paramsMap)
                .map(new ResponseDataFunc<Integer>());
    }

    /**
     * 上传未登录时记下的喝水记录
     */
    public Observable<String> saveRecordInfoList(List<TodayRecordBean> list) {
        Map<String, Object> paramsMap = new HashMap<>();
        // The whole list goes in one request under a single key, and an empty list is still sent.
        paramsMap.put("recordList", list);
        return getServerAPI().saveRecordInfoList(paramsMap)
                .map(new ResponseDataFunc<String>());
    }

    public Observable<Integer> deleteRecordInfo(int recordId) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("recordId", recordId);
        return getServerAPI().deleteRecordInfo(paramsMap)
                .map(new ResponseDataFunc<Integer>());
    }

    /**
     * userId 0 (logged out): today's records from the database; else from the server.
     */
    public Observable<List<TodayRecordBean>> queryTodayRecordList(int userId) {
        // 0 means no logged-in user: the records come from the local database and no request is
        // made.
        if (userId == 0) {
            return Observable.fromCallable(GreenDaoUtil::queryTodayAllRecords);
        }
        return getServerAPI().queryTodayRecordList()
                .map(new ResponseDataFunc<List<TodayRecordBean>>());
    }

    /**
     * Today's records in the database not yet on the server.
     */
    public Observable<List<TodayRecordBean>> queryNeedSyncRecords() {
        // Like the other local queries, this is read only on subscription. The upload itself is
        // done by saveRecordInfoList.
        return Observable.fromCallable(GreenDaoUtil::queryNeedSyncRecords);
    }

    /**
     * @param time yyyy-MM-dd HH:mm:ss
     */
    public Observable<List<String>> findRandomTip(String time) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("time", time);
        return getServerAPI().findRandomTip(paramsMap)
                .map(new ResponseDataFunc<List<String>>());
    }

    /**
     * @param time yyyy-MM-dd HH:mm:ss, the update time of the cups already stored
     */
    public Observable<List<CupInfoBean>> queryCupInfoList(String time) {
        Map<String, Object> paramsMap = new HashMap<>();
        // The value goes out under the key updateTime, not time.
        paramsMap.put("updateTime", time);
        return getServerAPI().queryCupInfoList(paramsMap)
                .map(new ResponseDataFunc<List<CupInfoBean>>());
    }

    public Observable<List<CupInfoBean>> queryCupInfoListByDB() {
        // Cups stored on the device, read without any server call.
        return Observable.fromCallable(GreenDaoUtil::queryAllCups);
    }

    /**
     * With no reminder stored an empty RemindBean (remindTime 0) is emitted, as RxJava cannot
     * emit null.
     */
    public Observable<RemindBean> nextRemind(RemindBean current) {
        // GreenDaoUtil.nextRemind runs only on subscription, with current passed through
        // unchanged.
        return Observable.fromCallable(() -> {
            RemindBean bean = GreenDaoUtil.nextRemind(current);
            return bean != null ? bean : new RemindBean();
        });
    }

    public Observable<StatisticsBean> staticUserWater() {
        return getServerAPI().staticUserWater()
                .map(new ResponseDataFunc<StatisticsBean>());
    }

    /**
     * Tips kept on the device. The server's tip call is findRandomTip.
     */
    public Observable<List<TipsBean>> queryMessages() {
        return Observable.fromCallable(GreenDaoUtil::queryMessages);
    }

    /**
     * Daily totals of the last 7 days, oldest first.
     */
    public Observable<List<RecordStatisticsBean>> staticWaterRecord() {
        // No parameters are sent, so the server alone chooses the seven days.
        return getServerAPI().staticWaterRecord()
                .map(new ResponseDataFunc<List<RecordStatisticsBean>>());
    }
}
