/*
 * Retrofit service interface for the app's server and the WeChat endpoints. Every method returns
 * an RxJava Observable produced by the RxJava2 call adapter that `CommonRequestClient` installs.
 * Paths in `@POST` are relative and resolve against the base URL given to the Retrofit builder.
 * Those server responses are typed as `ResponseData` envelopes, which `BaseDataManager` usually
 * unwraps. `@Body` arguments, either maps or beans, are serialized by the client's converter
 * factory. The three `@GET` methods instead take a full URL through `@Url` and send their map as
 * query parameters; their responses are typed without the envelope.
 */
package com.ixvatia.library.common.base.net;

import com.ixvatia.library.common.feature.earn.EarnGoldCoinBean;
import com.ixvatia.library.common.feature.earn.EarnTaskBean;
import com.ixvatia.library.common.feature.find.FindBean;
import com.ixvatia.library.common.feature.redpacket.RedPacketResponse;
import com.ixvatia.library.common.feature.wallet.IncomeDayBean;
import com.ixvatia.library.common.feature.wallet.withdraw.WithdrawBean;
import com.ixvatia.library.common.feature.wallet.withdraw.WithdrawLimitBean;
import com.ixvatia.library.common.login.LoginRequest;
import com.ixvatia.library.common.login.UserInfo;
import com.ixvatia.library.common.login.WeChatBean;
import com.ixvatia.library.common.login.WeChatUserInfo;
import com.ixvatia.library.common.login.YSAccountInfo;
import com.ixvatia.library.common.model.CommonDataBean;
import com.ixvatia.library.common.model.VersionInfoBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Observables from the RxJava2 adapter are cold: no request is made until subscription, and each
 * new subscriber triggers a new HTTP call.
 */
public interface BaseServerAPI {
    /**
     * 检查更新
     */
    @POST("versionInfo/checkUpdate")
    Observable<ResponseData<VersionInfoBean>> checkUpdate(@Body Map<String,Object> paramsMap);

    /**
     * 登录
     */
    @POST("appLogin/saveLoginInfo")
    Observable<ResponseData<YSAccountInfo>> login(@Body LoginRequest loginRequest);

    /**
     * 退出登录
     */
    @POST("appLogin/logoOut")
    Observable<ResponseData<String>> loginOut();

    //发现
    @POST("waterRecord/discoveInfos")
    Observable<ResponseData<List<FindBean>>> getDiscoveInfos();

    //二级页面
    @POST("waterRecord/secondDiscoveInfos")
    Observable<ResponseData<List<FindBean>>> secondDiscoveInfos(@Body Map<String, Object> paramsMap);

    //公共数据
    @POST("waterRecord/commonData")
    Observable<ResponseData<CommonDataBean>> commonData();

    //提交反馈
    @POST("waterRecord/saveFeedInfo")
    Observable<ResponseData<String>> submitFeedback(@Body Map<String, Object> paramsMap);

    //获取用户协议内容
    @POST("waterRecord/findDiscoveByType")
    Observable<ResponseData<FindBean>> getUserAgreement(@Body Map<String, Object> paramsMap);

    //微信认证
    @GET
    Observable<WeChatBean> weChatLogin(@Url String url, @QueryMap Map<String, Object> paramsMap);

    //微信Token刷新
    @GET
    Observable<WeChatBean> weChatRefreshToken(@Url String url, @QueryMap Map<String, Object> paramsMap);

    //获取微信用户信息
    @GET
    Observable<WeChatUserInfo> weChatUserinfo(@Url String url, @QueryMap Map<String, Object> paramsMap);

    //修改用户信息
    @POST("appLogin/modifyUser")
    Observable<ResponseData<String>> modifyUser(@Body UserInfo userInfo);

    //修改用户信息
    @POST("appLogin/modifyUser")
    Observable<ResponseData<String>> modifyUser(@Body Map<String,Object> map);

    /**
     * 任务列表
     */
    @POST("advert/queryTasks")
    Observable<ResponseData<List<EarnTaskBean>>> queryTasks();

    /**
     * 做任务
     */
    @POST("advert/doTask")
    Observable<ResponseData<EarnGoldCoinBean>> doTask(@Body Map<String, Object> paramsMap);

    /**
     * 收益明细查询
     */
    @POST("advert/queryGlodRecords")
    Observable<ResponseData<List<IncomeDayBean>>> queryGlodRecords(@Body Map<String, Object> paramsMap);

    /**
     * 提现明细查询
     */
    @POST("advert/queryWithdrawRecords")
    Observable<ResponseData<List<WithdrawBean>>> querywithdrawRecords(@Body Map<String, Object> paramsMap);

    /**
     * Like the other no-argument POSTs here, this sends no body; anything else on the request
     * comes from the interceptors added to the OkHttp client.
     */
    @POST("advert/queryRedBgs")
    Observable<ResponseData<RedPacketResponse>> queryRedBgs();
    //领取金币
    @POST("advert/advertGold")
    Observable<ResponseData<EarnGoldCoinBean>> earnGoldCoin(@Body Map<String, Object> paramsMap);

    //提现
    @POST("appLogin/withdrawApply")
    Observable<ResponseData> withdrawApply(@Body Map<String, Object> paramsMap);

    //每日签到
    @POST("appLogin/queryUserSign")
    Observable<ResponseData<EarnGoldCoinBean>> queryUserSign();

    //查询用户个人信息
    @POST("userInfo/queryUserInfo")
    Observable<ResponseData<UserInfo>> queryUserInfo();

    //查询提现阈值
    @POST("withdrawSet/queryWithdraws")
    Observable<ResponseData<WithdrawLimitBean>> queryWithdrawLimit();
}
