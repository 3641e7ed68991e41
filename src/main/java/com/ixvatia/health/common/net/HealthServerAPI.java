package com.ixvatia.health.common.net;

import com.ixvatia.health.feature.home.CupInfoBean;
import com.ixvatia.health.feature.home.StatisticsBean;
import com.ixvatia.health.feature.home.record.RecordStatisticsBean;
import com.ixvatia.health.feature.home.record.TodayRecordBean;
import com.ixvatia.library.common.base.net.ResponseData;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The water app's own server calls (drink records, cups, tips, statistics).
 */
public interface HealthServerAPI {

    //保存喝水记录
    @POST("waterRecord/saveRecordInfo")
    Observable<ResponseData<Integer>> saveRecordInfo(@Body Map<String, Object> paramsMap);

    //同步本地喝水记录
    @POST("waterRecord/saveRecordInfoList")
    Observable<ResponseData<String>> saveRecordInfoList(@Body Map<String, Object> paramsMap);

    //删除喝水记录
    @POST("waterRecord/deleteRecordInfo")
    Observable<ResponseData<Integer>> deleteRecordInfo(@Body Map<String, Object> paramsMap);

    //今日喝水记录
    @POST("waterRecord/queryTodayRecordList")
    Observable<ResponseData<List<TodayRecordBean>>> queryTodayRecordList();

    //喝水小贴士
    @POST("waterRecord/findRandomTip")
    Observable<ResponseData<List<String>>> findRandomTip(@Body Map<String, Object> paramsMap);

    //杯子列表
    @POST("waterRecord/queryCupInfoList")
    Observable<ResponseData<List<CupInfoBean>>> queryCupInfoList(@Body Map<String, Object> paramsMap);

    //喝水统计
    @POST("waterRecord/staticUserWater")
    Observable<ResponseData<StatisticsBean>> staticUserWater();

    //近7天喝水量
    @POST("waterRecord/staticWaterRecord")
    Observable<ResponseData<List<RecordStatisticsBean>>> staticWaterRecord();
}
