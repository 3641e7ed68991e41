/*
 * Wraps the server calls in `BaseServerAPI` as RxJava Observables that callers can subscribe to.
 * Most methods put named parameters into a `HashMap` and call the shared proxy from
 * `CommonRequestClient.getServerAPI()` on every call. They then map the `ResponseData` envelope
 * through `ResponseDataFunc`, so subscribers receive only the payload. `getUserAgreement` and
 * `withdrawApply` return the envelope unmapped. The three WeChat methods return the external
 * response as it arrives. `getMineParams` reads a local asset file instead of the network. The
 * class keeps no state beyond the instance handed out by `getInstance`, so calls can be made in
 * any order.
 */
package com.ixvatia.library.common.base.net;

import android.content.Context;
import android.text.TextUtils;

import com.ixvatia.library.common.feature.earn.EarnGoldCoinBean;
import com.ixvatia.library.common.feature.earn.EarnTaskBean;
import com.ixvatia.library.common.feature.find.FindBean;
import com.ixvatia.library.common.feature.mine.MineParamBean;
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
import com.ixvatia.library.common.utils.FromAssetsReadDataUtil;
import com.ixvatia.library.common.utils.StringUtil;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseDataManager {

    /**
     * Set by `getInstance` on first use and never reset here.
     */
    public static BaseDataManager mInstance;

    /**
     * The outer null check skips locking once the instance exists. The lock is
     * `CommonRequestClient`'s class object, the same monitor `getServerAPI` locks on while
     * building its proxy.
     */
    public static BaseDataManager getInstance() {
        if (mInstance == null) {
            synchronized (CommonRequestClient.class) {
                if (mInstance == null) {
                    mInstance = new BaseDataManager();
                }
            }
        }
        return mInstance;
    }

    //检查升级
    public Observable<VersionInfoBean> checkUpdate(String appVersion) {
        // "type" is always 1 for this request and `appVersion` is passed through unchanged.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("type", 1);
        paramsMap.put("appVersion", appVersion);

        // The map step replaces each `ResponseData` with its `getData()` value, so the subscriber
        // gets a `VersionInfoBean` rather than the envelope.
        return CommonRequestClient.getServerAPI().checkUpdate(paramsMap)
                .map(new ResponseDataFunc<>());
    }

    public Observable<YSAccountInfo> login(LoginRequest loginRequest) {
        return CommonRequestClient.getServerAPI().login(loginRequest)
                .map(new ResponseDataFunc<YSAccountInfo>());
    }

    public Observable<String> loginOut() {
        return CommonRequestClient.getServerAPI().loginOut()
                .map(new ResponseDataFunc<String>());
    }

    public Observable<List<FindBean>> getDiscoveInfos() {
        return CommonRequestClient.getServerAPI().getDiscoveInfos()
                .map(new ResponseDataFunc<List<FindBean>>());
    }

    public Observable<List<FindBean>> secondDiscoveInfos(long parentId) {
        Map<String, Object> paramsMap = new HashMap<>();
        // `parentId` is autoboxed to `Long` when put into the map.
        paramsMap.put("parentId", parentId);
        return CommonRequestClient.getServerAPI().secondDiscoveInfos(paramsMap)
                .map(new ResponseDataFunc<List<FindBean>>());
    }

    public Observable<CommonDataBean> commonData(){
        return CommonRequestClient.getServerAPI().commonData().map(
                new ResponseDataFunc<CommonDataBean>());
    }

    /**
     * 提交反馈信息
     */
    public Observable<String> submitFeedback(String content, String contactWay) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("content", content);//反馈信息
        paramsMap.put("contactWay", contactWay);//联系方式
        return CommonRequestClient.getServerAPI().submitFeedback(paramsMap)
                .map(new ResponseDataFunc<String>());
    }

    //获取用户协议数据
    public Observable<ResponseData<FindBean>> getUserAgreement(String type) {
        // The value is sent under the key "param", not "type". The result is not mapped, so the
        // caller receives the full `ResponseData` and must read its data itself.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("param", type);
        return CommonRequestClient.getServerAPI().getUserAgreement(paramsMap);
    }

    //第一步 用code获取Token
    public Observable<WeChatBean> weChatLogin(Context context, String url, String code) {
        // `appid` and `secret` come from the `Context` through `StringUtil`. `url` is the full
        // address, because the endpoint uses `@Url` rather than a path relative to the base URL.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("appid", StringUtil.getWeChatAppid(context));
        paramsMap.put("code", code);
        paramsMap.put("secret", StringUtil.getWeChatAppsecret(context));
        paramsMap.put("grant_type", "authorization_code");
        // The response is not wrapped in `ResponseData`, so there is no `ResponseDataFunc` step
        // here or in the other two WeChat calls.
        return CommonRequestClient.getServerAPI().weChatLogin(url, paramsMap);
    }

    //第二步 刷新Token
    public Observable<WeChatBean> weChatRefreshToken(Context context, String url, String refreshToken) {
        // Only the `appid` is read from the `Context` for the refresh; no `secret` is put in this
        // map.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("appid", StringUtil.getWeChatAppid(context));
        paramsMap.put("refresh_token", refreshToken);
        paramsMap.put("grant_type", "refresh_token");
        return CommonRequestClient.getServerAPI().weChatRefreshToken(url, paramsMap);
    }

    //第三步 获取用户个人信息
    public Observable<WeChatUserInfo> weChatUserinfo(String url, String acessToken, String openid) {
        // Needs no `Context`; both values go out unchanged as query parameters on `url`.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("access_token", acessToken);
        paramsMap.put("openid", openid);
        return CommonRequestClient.getServerAPI().weChatUserinfo(url, paramsMap);
    }

    /**
     * 修改用户信息
     */
    public Observable<String> modifyUser(UserInfo userInfo) {
        // This overload sends whatever the converter writes for the `UserInfo` object, while the
        // map overload below sends only the keys the caller puts in; both post to the same path.
        return CommonRequestClient.getServerAPI().modifyUser(userInfo)
                .map(new ResponseDataFunc<String>());
    }

    /**
     * 修改用户信息
     */
    public Observable<String> modifyUser(Map<String,Object> map) {
        return CommonRequestClient.getServerAPI().modifyUser(map)
                .map(new ResponseDataFunc<String>());
    }

    /**
     * 获取任务列表
     */
    public Observable<List<EarnTaskBean>> getEarnTaskList() {
        return CommonRequestClient.getServerAPI().queryTasks()
                .map(new ResponseDataFunc<List<EarnTaskBean>>());

    }

    /**
     * 做任务
     */
    public Observable<EarnGoldCoinBean> doTask(int taskId) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("taskId", taskId);
        return CommonRequestClient.getServerAPI().doTask(paramsMap)
                .map(new ResponseDataFunc<EarnGoldCoinBean>());
    }

    /**
     * 收益明细
     */
    public Observable<List<IncomeDayBean>> queryGlodRecords(String searchDate) {
        // `pageSize` is fixed at 1 and no page key is sent; `searchDate` is passed as given, with
        // no format check here.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("searchDate", searchDate);
        paramsMap.put("pageSize", 1);
        return CommonRequestClient.getServerAPI().queryGlodRecords(paramsMap)
                .map(new ResponseDataFunc<List<IncomeDayBean>>());
    }

    /**
     * 提现记录
     */
    public Observable<List<WithdrawBean>> querywithdrawRecords(int page, int pageSize) {
        // `page` and `pageSize` are passed through with no range check, so paging rules are left
        // to the server.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("page", page);
        paramsMap.put("pageSize", pageSize);
        return CommonRequestClient.getServerAPI().querywithdrawRecords(paramsMap)
                .map(new ResponseDataFunc<List<WithdrawBean>>());
    }

    public Observable<RedPacketResponse> queryRedBgs() {
        return CommonRequestClient.getServerAPI().queryRedBgs().map(new ResponseDataFunc<RedPacketResponse>());
    }

    /**
     * 领取金币
     *
     * @param taskId 任务id，为0时不传
     */
    public Observable<EarnGoldCoinBean> earnGoldCoin(int type, boolean isDouble, int taskId) {
        // "type" and "isDouble" are always sent, while "taskId" is sent only when it is nonzero.
        // For example, `earnGoldCoin(2, true, 0)` sends {type=2, isDouble=true}, and
        // `earnGoldCoin(2, true, 7)` adds taskId=7.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("type", type);//金币类型
        paramsMap.put("isDouble", isDouble);//是否翻倍
        if (taskId != 0) {
            paramsMap.put("taskId", taskId);
        }
        return CommonRequestClient.getServerAPI().earnGoldCoin(paramsMap)
                .map(new ResponseDataFunc<EarnGoldCoinBean>());
    }

    /**
     * Passes `taskId` 0, so the request carries no "taskId" key.
     */
    public Observable<EarnGoldCoinBean> earnGoldCoin(int type, boolean isDouble) {
        return earnGoldCoin(type, isDouble, 0);
    }

    /**
     * For example, `earnGoldCoin(3)` sends {type=3, isDouble=false} and nothing else.
     */
    public Observable<EarnGoldCoinBean> earnGoldCoin(int type) {
        return earnGoldCoin(type, false, 0);
    }

    //用户签到
    public Observable<EarnGoldCoinBean> queryUserSign() {
        return CommonRequestClient.getServerAPI().queryUserSign()
                .map(new ResponseDataFunc<EarnGoldCoinBean>());
    }

    //查询用户个人信息
    public Observable<UserInfo> queryUserInfo() {
        return CommonRequestClient.getServerAPI().queryUserInfo()
                .map(new ResponseDataFunc<UserInfo>());
    }

    //查询提现阈值
    public Observable<WithdrawLimitBean> queryWithdrawLimit(){
        return CommonRequestClient.getServerAPI().queryWithdrawLimit()
                .map(new ResponseDataFunc<WithdrawLimitBean>());
    }

    /**
     * 申请提现
     *
     * @param money           金额数
     * @param glodValue       金币数
     * @param openId          微信用户openId
     * @param aliPayId        支付宝账户
     * @param alipayUserName  支付宝用户名
     */
    public Observable<ResponseData> withdrawApply(double money, int glodValue, String openId, String aliPayId,
            String alipayUserName) {
        // `HashMap` accepts null values, so a null `openId`, account or user name is still put
        // under its key. Whether it shows up in the body depends on the converter.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("glodValue", glodValue);//金币数
        paramsMap.put("goldValue", glodValue);//金币数
        paramsMap.put("money", money);//提现金额
        paramsMap.put("openId", openId);
        paramsMap.put("alipayAccount", aliPayId);
        paramsMap.put("userName", alipayUserName);

        // The raw `ResponseData` comes back without mapping, so the caller checks the envelope
        // itself.
        return CommonRequestClient.getServerAPI().withdrawApply(paramsMap);
    }

    public Observable<List<MineParamBean>> getMineParams(Context context, String fileName){
        // When the asset read yields null or an empty string, this method returns null instead of
        // an Observable, so callers must null-check before subscribing.
        String json = new FromAssetsReadDataUtil().getJson(context, fileName);
        if (!TextUtils.isEmpty(json)){
            // With a single argument, `fromArray` emits the parsed list as one item and then
            // completes.
            return Observable.fromArray(StringUtil.parseData(json));
        }else {
            return null;
        }

    }
}
