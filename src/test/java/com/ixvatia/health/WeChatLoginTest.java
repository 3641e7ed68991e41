/*
 * Runs WeChat login from LoginActivity's button through the real SDK request, then feeds an
 * authorization code back through AppRun. Server answers the WeChat OAuth calls and the app's own
 * login, and records each request for order checks. The failure test feeds a code Server never
 * issued and expects the user to stay logged out. The last test shows DataManager reads today's
 * records from the local database when logged out and from Server once logged in.
 */
package com.ixvatia.health;

import android.app.Activity;
import android.content.Intent;

import com.ixvatia.health.common.net.DataManager;
import com.ixvatia.health.db.GreenDaoUtil;
import com.ixvatia.health.feature.home.record.TodayRecordBean;
import com.ixvatia.library.common.base.RxBus;
import com.ixvatia.library.common.base.net.BaseDataManager;
import com.ixvatia.library.common.common.UserManager;
import com.ixvatia.library.common.exception.ApiException;
import com.ixvatia.library.common.login.LoginActivity;
import com.ixvatia.library.common.login.YSAccountInfo;
import com.ixvatia.library.common.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.Server;
import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Login through the WeChat SDK and the stand-ins (WeChat's OAuth host and the app's server),
 * and DataManager's split between the local database and the server.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatLoginTest {

    /**
     * Server records WeChat calls under their full URL, so this prefix plus the endpoint name
     * matches a recorded request.
     */
    private static final String SNS = "GET https://api.weixin.qq.com/sns/";

    @Before
    public void setUp() throws Exception {
        AppRun.prepare();
        Server.start();
    }

    @After
    public void tearDown() {
        Server.stop();
        AppRun.reset();
    }

    @Test
    public void weChatAnswerLogsInStoresUserAndLaterCallsCarryIt() {
        List<YSAccountInfo> posted = new ArrayList<>();
        // Subscribing before the login starts captures every YSAccountInfo posted on RxBus, so the
        // size check can count them.
        RxBus.getInstance().toObservable(YSAccountInfo.class).subscribe(posted::add);
        assertFalse(UserManager.getInstance().isLogin());

        Activity login = AppRun.start(LoginActivity.newIntent(AppRun.app()));
        login.findViewById(R.id.layout_weChat).performClick();
        // the WeChat button asked the WeChat app (through the real SDK) for the user's consent
        Intent ask = shadowOf(AppRun.app()).getNextStartedActivity();
        assertEquals("com.tencent.mm", ask.getComponent().getPackageName());
        assertEquals("water", ask.getStringExtra("_wxapi_sendauth_req_state"));
        // Delivers a code Server issued, as the WeChat app's answer would arrive.
        AppRun.deliverWeChatAuth(Server.state().issueWeChatCode());
        assertTrue(AppRun.waitUntil(login::isFinishing));
        List<String> requests = Server.requests();
        int token = requests.indexOf(SNS + "oauth2/access_token");
        int userinfo = requests.indexOf(SNS + "userinfo");
        int appLogin = requests.indexOf("POST appLogin/saveLoginInfo");
        // indexOf gives -1 for a missing request, so this fails unless all three were made in the
        // order token, userinfo, app login.
        assertTrue(requests.toString(), token >= 0 && token < userinfo && userinfo < appLogin);
        assertTrue(Server.state().hasAccount());

        assertEquals(State.USER_ID, UserManager.getInstance().getUserId());
        assertEquals("oWx_stand_in_water_user_01", UserManager.getOpenId());
        assertEquals(1, posted.size());
        assertEquals(YSAccountInfo.WECHAT, posted.get(0).getPlatform());
        assertEquals("喝水达人", posted.get(0).getWxInfo().getNickname());
        String stored = SharedPreferencesUtils.getString(AppRun.app(), "loginAccount");
        // The stored "loginAccount" JSON must carry the account id from Server.
        assertTrue(stored, stored.contains("\"id\":" + State.USER_ID));

        // a later call is the logged-in user's: the server answers it with that account
        assertEquals(State.USER_ID, BaseDataManager.getInstance().queryUserInfo().blockingFirst().getId());
    }

    @Test
    public void unknownWeChatCodeOrLoggedOutCallLeavesUserOut() {
        Activity login = AppRun.start(LoginActivity.newIntent(AppRun.app()));
        login.findViewById(R.id.layout_weChat).performClick();
        AppRun.deliverWeChatAuth("code_never_issued");
        // The rejection ends in a toast; settle then lets the remaining queued work finish before
        // the checks.
        AppRun.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        AppRun.settle();

        // The unknown code still reached the token endpoint and was refused there.
        assertTrue(Server.requests().contains(SNS + "oauth2/access_token"));
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(UserManager.getInstance().isLogin());
        assertFalse(Server.state().hasAccount());

        // the envelope's code other than "200" reaches the caller as ApiException
        Throwable error = BaseDataManager.getInstance().queryUserInfo().test().awaitDone(10, java.util.concurrent.TimeUnit.SECONDS)
                .errors().get(0);
        // The call is made while logged out, and test() with awaitDone collects the error instead
        // of throwing it.
        assertTrue(error.toString(), error instanceof ApiException);
        assertEquals("401", ((ApiException) error).getCode());
        assertEquals("请先登录", error.getMessage());
    }

    @Test
    public void dataManagerReadsDatabaseLoggedOutAndServerLoggedIn() {
        // The record is inserted while logged out, so it exists only in the local database.
        long now = System.currentTimeMillis();
        GreenDaoUtil.insertOrReplace(new TodayRecordBean(now, 0, 1, "小杯", "", "", 100, 100, 0));
        DataManager data = DataManager.getInstance();

        List<TodayRecordBean> local = data.queryTodayRecordList(UserManager.getInstance().getUserId()).blockingFirst();
        assertEquals(1, local.size());
        assertEquals(now, local.get(0).getRecordTime());
        // The logged-out read was served without querying Server.
        assertFalse(Server.requests().contains("POST waterRecord/queryTodayRecordList"));

        AppRun.login();
        int userId = UserManager.getInstance().getUserId();
        // Two saves follow login; their records, not the local one, are what Server now holds.
        int recordId = data.saveRecordInfo(userId, 3, 1800).blockingFirst();
        data.saveRecordInfo(userId, 3, 1800).blockingFirst();
        List<TodayRecordBean> remote = data.queryTodayRecordList(userId).blockingFirst();

        assertTrue(Server.requests().contains("POST waterRecord/queryTodayRecordList"));
        assertEquals(2, Server.state().getRecords().size());
        assertEquals(2, remote.size());
        // The first row's id is one above the first save's, so the list starts with the second
        // save.
        assertEquals(recordId + 1, remote.get(0).getId());
        assertEquals(200, remote.get(0).getVolume());
        assertEquals(userId, remote.get(0).getUserId());
        // The month total "400" is the two saved records of 200 each.
        assertEquals("400", data.staticUserWater().blockingFirst().getMonthVloum());
    }
}
