/*
 * Robolectric tests of the Home tab, hosted in a bare FragmentActivity the same way the main
 * screen adds it, first logged out (records kept only in the local database) and then logged in
 * (records, cups, red packets and stats going through the local Server). The host helpers rebuild
 * the tab into the shared fields activity and home, and every other helper reads views from that
 * latest instance, so a test that calls host() again works on the new tab. AppRun.settle after
 * each click lets posted work and RxBus deliveries finish before asserting. setUp and tearDown
 * bracket each test with a fresh app, a running Server and a coin subscription.
 */
package com.ixvatia.health.feature.home;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Parcel;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ixvatia.health.AppRun;
import com.ixvatia.health.R;
import com.ixvatia.health.common.net.DataManager;
import com.ixvatia.health.db.GreenDaoUtil;
import com.ixvatia.health.feature.home.record.RecordActivity;
import com.ixvatia.health.feature.home.record.RecordStatisticsAdapter;
import com.ixvatia.health.feature.home.record.RecordStatisticsBean;
import com.ixvatia.health.feature.home.record.TodayRecordBean;
import com.ixvatia.health.feature.plan.RemindBean;
import com.ixvatia.health.ui.CupFragmentDialog;
import com.ixvatia.library.common.base.RxBus;
import com.ixvatia.library.common.base.net.BaseDataManager;
import com.ixvatia.library.common.common.UserManager;
import com.ixvatia.library.common.feature.earn.EarnGoldCoinBean;
import com.ixvatia.library.common.feature.earn.RewardResultActivity;
import com.ixvatia.library.common.feature.redpacket.RedPacketResponse;
import com.ixvatia.library.common.feature.setting.SetParamInfo;
import com.ixvatia.library.common.feature.setting.SettingActivity;
import com.ixvatia.library.common.feature.webview.WebViewBean;
import com.ixvatia.library.common.feature.webview.YSWebviewActivity;
import com.ixvatia.library.common.login.LoginActivity;
import com.ixvatia.library.common.login.UserParamBean;
import com.ixvatia.library.common.model.CommonDataBean;
import com.ixvatia.library.common.utils.DateUtils;
import com.ixvatia.library.common.utils.SharedPreferencesUtils;
import com.ixvatia.library.common.utils.StringUtil;
import com.qq.e.ads.banner2.UnifiedBannerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Home tab, hosted as MainPresenter.selectTab adds it, logged out and logged in
 * against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Every activity controller host() builds, so tearDown can pause, stop and destroy each one;
     * several tests host the tab twice.
     */
    private final List<ActivityController<?>> hosts = new ArrayList<>();
    /**
     * EarnGoldCoinBean events seen on RxBus during the test, in arrival order; Home posts them for
     * MainPresenter, which is not hosted here, so the list is the only trace of a reward.
     */
    private final List<EarnGoldCoinBean> coins = new ArrayList<>();
    private Disposable coinBus;
    private FragmentActivity activity;
    private HomeFragment home;

    @Before
    public void setUp() throws Exception {
        // The app is prepared before the Server starts and before the RxBus subscription is made,
        // and tearDown undoes these in reverse order.
        AppRun.prepare();
        Server.start();
        coinBus = RxBus.getInstance().toObservable(EarnGoldCoinBean.class).subscribe(coins::add);
    }

    @After
    public void tearDown() {
        // Tears down every hosted activity before the Server stops, so no request from a live tab
        // is left to reach a stopped Server.
        for (ActivityController<?> host : hosts) {
            host.pause().stop().destroy();
        }
        coinBus.dispose();
        Server.stop();
        AppRun.reset();
    }

    @Test
    public void drinkLoggedOutIsStoredOnTheDeviceAndShown() {
        host();
        assertEquals(Arrays.asList("0", "0", "/1800ml"), Arrays.asList(text(R.id.tv_value), text(R.id.tv_percent), text(R.id.tv_all_value)));
        tap(R.id.tv_drinking);
        assertEquals(Arrays.asList("玻璃杯/200ml"), rows());
        assertEquals(Arrays.asList("200", "11"), Arrays.asList(text(R.id.tv_value), text(R.id.tv_percent)));
        List<TodayRecordBean> stored = GreenDaoUtil.queryTodayAllRecords();
        assertEquals(1, stored.size());
        assertEquals(200, stored.get(0).getVolume());
        // A record saved only on the device keeps id 0, and no saveRecordInfo request may reach
        // the server while logged out.
        assertEquals(0, stored.get(0).getId());
        // earning is on in the server's common data: the reward screen instead of a toast
        assertEquals(RewardResultActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(Server.requests().stream().noneMatch(r -> r.contains("saveRecordInfo")));

        // A second tap straight after the first is refused with the too-frequent toast; neither
        // the list nor the database gains a row.
        tap(R.id.tv_drinking);
        assertEquals("不要那么频繁的喝水哦", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows().size());
        assertEquals(1, GreenDaoUtil.queryTodayAllRecords().size());
    }

    /** The drink sound's player is released once the sound has played. */
    @Test
    public void drinkSoundIsReleasedWhenItEnds() {
        // The create listener collects the shadow of every MediaPlayer made, so exactly one must
        // exist after one drink.
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        host();
        tap(R.id.tv_drinking);
        assertEquals(1, players.size());
        // Two seconds of main-looper time let the sound finish, and the completion is expected to
        // release the player into END.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
    }

    /** The warnings look at the total before the cup: over the target, then over 1.5 times it. */
    @Test
    public void drinksOverTheTargetAreWarnedAndStillRecorded() throws InterruptedException {
        // A 2600 ml record already exceeds the 1800 ml target, so the first cup is warned about
        // yet still added: 2600 + 200 = 2800.
        GreenDaoUtil.insertOrReplace(record(System.currentTimeMillis() - 60_000, "运动水壶", 2600));
        host();
        tap(R.id.tv_drinking);
        assertEquals("目标已完成，过多饮水有害健康", ShadowToast.getTextOfLatestToast());
        assertEquals("2800", text(R.id.tv_value));
        // Waits past the interval in which a repeat drink is refused (see the first test); the
        // total before this cup, 2800, is now over 1.5 * 1800 = 2700, giving the stronger warning.
        Thread.sleep(3100);
        tap(R.id.tv_drinking);
        assertEquals("过多饮水可能会水中毒哦", ShadowToast.getTextOfLatestToast());
        assertEquals(3, GreenDaoUtil.queryTodayAllRecords().size());
    }

    @Test
    public void drinkAndDeleteLoggedInGoThroughTheServerWithCoinReward() {
        // Logs in and lets the login's follow-up work finish before hosting, so the tab starts in
        // the logged-in state.
        AppRun.login();
        AppRun.settle();
        host();
        tap(R.id.tv_drinking);
        // The server round trip is asynchronous, so the test waits for the row rather than
        // settling once.
        AppRun.waitUntil(() -> rows().size() == 1);
        assertEquals(1, Server.state().getRecords().size());
        assertEquals(Arrays.asList("玻璃杯/200ml"), rows());
        assertEquals("200", text(R.id.tv_value));
        // The row shown carries the id the server assigned, which is what a later delete sends
        // back.
        assertEquals(Server.state().getRecords().get(0).id, recordAt(0).getId());
        // the drink reward goes on RxBus to MainPresenter
        assertEquals(1, coins.size());
        assertEquals(2, coins.get(0).getType());
        // Logged in, Home does not open the reward screen itself; that is left to MainPresenter,
        // so nothing was started.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Deleting the only row goes to the server as well, and the total and percent fall back to
        // 0.
        deleteRow(0, true);
        AppRun.waitUntil(() -> rows().isEmpty());
        assertTrue(Server.state().getRecords().isEmpty());
        assertEquals(Arrays.asList("0", "0"), Arrays.asList(text(R.id.tv_value), text(R.id.tv_percent)));
    }

    /** Deleting a record, and the rule that a delete takes off the volume of the row deleted. */
    @Test
    public void deleteAsksFirstCancelKeepsTheRecordAndTheTotalFollows() {
        long now = System.currentTimeMillis();
        // Two records a minute apart; the list shows the newest first, so row 1 is the older 200
        // ml glass.
        GreenDaoUtil.insertOrReplace(record(now - 120_000, "玻璃杯", 200));
        GreenDaoUtil.insertOrReplace(record(now - 60_000, "马克杯", 300));
        host();
        assertEquals(Arrays.asList("马克杯/300ml", "玻璃杯/200ml"), rows());
        assertEquals("500", text(R.id.tv_value));

        // Cancelling the confirm dialog must leave the list, the 500 total and both stored rows
        // unchanged.
        deleteRow(1, false);
        assertEquals(Arrays.asList("马克杯/300ml", "玻璃杯/200ml"), rows());
        assertEquals("500", text(R.id.tv_value));
        assertEquals(2, GreenDaoUtil.queryTodayAllRecords().size());

        // Confirming removes row 1's own 200 ml, leaving 300; 300*100/1800 = 16.7, shown as "16"
        // since the percent is truncated.
        deleteRow(1, true);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("马克杯/300ml"), rows());
        assertEquals(Arrays.asList("300", "16"), Arrays.asList(text(R.id.tv_value), text(R.id.tv_percent)));
        List<TodayRecordBean> stored = GreenDaoUtil.queryTodayAllRecords();
        assertEquals(1, stored.size());
        assertEquals(300, stored.get(0).getVolume());
    }

    @Test
    public void cupDialogChangesTheCupOfLaterDrinks() {
        host();
        pickCup("马克杯");
        // back on Home from another tab, the chosen cup is still the current one
        activity.getSupportFragmentManager().beginTransaction().hide(home).commit();
        activity.getSupportFragmentManager().beginTransaction().show(home).commit();
        AppRun.settle();
        assertEquals("(300ml/杯)", text(R.id.tv_currentUnit));
        tap(R.id.layout_change);
        // The cup picker is a child fragment of Home, the only one it has, so index 0 is the
        // dialog.
        DialogFragment picker = (DialogFragment) home.getChildFragmentManager().getFragments().get(0);
        assertEquals("当前：马克杯 300ml", ((TextView) shownDialog(Arrays.asList(picker)).findViewById(R.id.tv_content)).getText().toString());
        picker.dismiss();
        AppRun.settle();
        tap(R.id.tv_drinking);
        assertEquals(Arrays.asList("马克杯/300ml"), rows());
        assertEquals(300, GreenDaoUtil.queryTodayAllRecords().get(0).getVolume());
        // While logged out the chosen cup stays on the device; no modifyUser request is made.
        assertTrue(Server.requests().stream().noneMatch(r -> r.contains("modifyUser")));

        // logged in, the choice is sent to the server as the user's cup
        AppRun.login();
        AppRun.settle();
        // The red-packet query is one of the requests the login triggers, so seeing it marks that
        // Home has reacted to the login before a cup is picked.
        AppRun.waitUntil(() -> Server.requests().contains("POST advert/queryRedBgs"));
        pickCup("运动水壶");
        assertEquals("(500ml/杯)", text(R.id.tv_currentUnit));
        assertTrue(AppRun.waitUntil(() -> Server.requests().contains("POST appLogin/modifyUser")));
    }

    /** The cup rule: the server's third cup of more than two, else the first; a chosen cup stays. */
    @Test
    public void defaultCupIsTheThirdOrTheFirstAndAChosenCupStays() {
        // With the Server stopped and no common data, Home falls back to its built-in 150 ml cup.
        Server.stop();
        host(null);
        // no cup list (server down): 温水, 150 ml
        assertEquals("(150ml/杯)", text(R.id.tv_currentUnit));
        tap(R.id.tv_drinking);
        assertEquals(Arrays.asList("温水/150ml"), rows());

        // A list of two cups makes the first one current (100 ml); a later list of three does not
        // move a cup already chosen, so it stays 100 ml instead of the third's 200.
        home.setCupList(Arrays.asList(cup(1, "小杯", 100), cup(2, "纸杯", 150)));
        assertEquals("(100ml/杯)", text(R.id.tv_currentUnit));
        home.setCupList(Arrays.asList(cup(1, "小杯", 100), cup(2, "纸杯", 150), cup(3, "玻璃杯", 200)));
        assertEquals("(100ml/杯)", text(R.id.tv_currentUnit));
    }

    @Test
    public void tipsAreFetchedStoredAndRotatedEveryFiveSeconds() {
        host();
        // Waits until a tip has reached the switcher, which also means the fetched tips have been
        // stored.
        AppRun.waitUntil(() -> !tip().isEmpty());
        // from here frames run only as the clock is moved: the drink button's endless pulse would move it further
        ShadowChoreographer.setPaused(true);
        List<String> stored = new ArrayList<>();
        for (TipsBean tip : GreenDaoUtil.queryMessages()) {
            stored.add(tip.getMessage());
        }
        assertEquals(5, stored.size());
        assertEquals("早上起床后先喝一杯温水，唤醒身体。", stored.get(0));
        // The shown tip must be one of the five stored; rotation then steps through them in stored
        // order, wrapping with % 5.
        int shown = stored.indexOf(tip());
        assertTrue(shown >= 0);
        // Each five seconds of looper time moves to the next tip, so two steps from index shown
        // give (shown + 1) % 5, then (shown + 2) % 5.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(stored.get((shown + 1) % 5), tip());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(stored.get((shown + 2) % 5), tip());
    }

    @Test
    public void nextReminderLabelFollowsTheStoredPlan() {
        host();
        // With no stored plan the next-reminder label is hidden.
        TextView label = home.getView().findViewById(R.id.tv_nextremind);
        assertEquals(View.GONE, label.getVisibility());

        GreenDaoUtil.insertOrReplacePlan(new RemindBean(DateUtils.getTimeByHourMin(0, 0), "起床"));
        GreenDaoUtil.insertOrReplacePlan(new RemindBean(DateUtils.getTimeByHourMin(23, 59), "睡前"));
        // Posting an empty RemindBean is how the tab is told to re-read the plan from the
        // database.
        RxBus.getInstance().post(new RemindBean());
        AppRun.settle();
        // The next reminder is 23:59 unless the clock already passed it, in which case it wraps to
        // tomorrow's 00:00.
        boolean late = System.currentTimeMillis() >= DateUtils.getTimeByHourMin(23, 59);
        assertEquals(View.VISIBLE, label.getVisibility());
        assertEquals(late ? "下一次提醒时间：00:00" : "下一次提醒时间：23:59", label.getText().toString());

        // With the plan deleted, the same RemindBean post hides the label again.
        GreenDaoUtil.deleteAllReMind();
        RxBus.getInstance().post(new RemindBean());
        AppRun.settle();
        assertEquals(View.GONE, label.getVisibility());

        // a second start of the app keeps the one calendar its reminders go to
        host();
        // After a second host, the calendar provider must still hold exactly one calendar, not one
        // per start.
        Cursor calendars = AppRun.app().getContentResolver().query(CalendarContract.Calendars.CONTENT_URI, null, null, null, null);
        assertEquals(1, calendars.getCount());
        calendars.close();
    }

    /** Settings from Home: with reminders off, a new plan sends the user to Settings, its pages right. */
    @Test
    public void remindersOffANewPlanOpensSettingsWithItsAgreementAndPrivacyPages() {
        // The common data is written to preferences under "commondata", where the cached copy is
        // read from, and reminders are switched off before hosting.
        CommonDataBean common = BaseDataManager.getInstance().commonData().blockingFirst();
        SharedPreferencesUtils.putString(AppRun.app(), "commondata", new Gson().toJson(common));
        SetParamInfo off = new SetParamInfo();
        off.setOpenRemind(false);
        StringUtil.setParamInfo(AppRun.app(), off);
        host(common);
        // The first dialog offers a new plan; confirming it, with reminders off, leads to a second
        // dialog asking to turn reminders on.
        RxBus.getInstance().post(new UserParamBean(3)); // the Plan tab changed a time
        AppRun.settle();
        shownDialog(activity.getSupportFragmentManager().getFragments()).findViewById(R.id.tv_confirm).performClick();
        AppRun.settle();
        View dialog = shownDialog(activity.getSupportFragmentManager().getFragments());
        assertEquals("您关闭了提醒功能，现在是否要去打开提醒功能呢？", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        dialog.findViewById(R.id.tv_confirm).performClick();
        AppRun.settle();
        Activity settings = AppRun.next();
        assertEquals(SettingActivity.class, settings.getClass());
        List<String> pages = new ArrayList<>();
        for (int row : new int[]{R.id.layout_protocol, R.id.layout_privacy}) {
            settings.findViewById(row).performClick();
            AppRun.settle(); // ButterKnife takes the next click once its post has run
            // Each row opens the web view with a WebViewBean in the "bean" extra; the two URLs
            // must be the agreement and privacy links from the common data, in that order.
            pages.add(((WebViewBean) shadowOf(AppRun.app()).getNextStartedActivity().getParcelableExtra("bean")).getLoadUrl());
        }
        assertEquals(Arrays.asList(common.getUserProtocol(), common.getPrivacyPolicy()), pages);
    }

    @Test
    public void weatherWidgetWeatherPageAndImageBanner() {
        host();
        // AppRun.texts gathers the visible texts of the activity; the weather line shows its
        // no-service text here.
        assertTrue(AppRun.texts(activity).contains("天气：未接入天气服务"));
        com.youth.banner.Banner banner = home.getView().findViewById(R.id.banner);
        // getRealCount counts the banner's images without any loop padding the banner adds.
        assertEquals(2, banner.getRealCount());
        tap(R.id.tv_weather_detail);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(YSWebviewActivity.class.getName(), page.getComponent().getClassName());
        WebViewBean bean = page.getParcelableExtra("bean");
        assertTrue(bean.getLoadUrl().startsWith("https://apip.weatherdt.com/h5.html"));
    }

    @Test
    public void redPacketsOpenForCoinsWhenLoggedIn() {
        host();
        // Logged out, all five packets show closed, and a tap sends the user to login without any
        // coin.
        assertEquals(Arrays.asList(false, false, false, false, false), packets());
        tapPacket(0);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(coins.isEmpty());

        AppRun.login();
        AppRun.settle();
        // The red packets are re-queried after login; the second settle lets the new list bind
        // before it is read.
        assertTrue(AppRun.waitUntil(() -> Server.requests().contains("POST advert/queryRedBgs")));
        AppRun.settle();
        assertEquals(5, packets().size());
        tapPacket(2);
        // Opening packet 2 selects only that one and posts a type 1 coin event; tapping it again
        // posts nothing more.
        assertEquals(Arrays.asList(false, false, true, false, false), packets());
        assertEquals(1, coins.size());
        assertEquals(1, coins.get(0).getType());
        tapPacket(2);
        assertEquals(1, coins.size());

        // The tip toggles the hidden layout: the first tap hides it once its one-second animation
        // has run, the second shows it again.
        tap(R.id.tv_redbag_tip);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, home.getView().findViewById(R.id.layout_hide).getVisibility());
        tap(R.id.tv_redbag_tip);
        assertEquals(View.VISIBLE, home.getView().findViewById(R.id.layout_hide).getVisibility());
    }

    /** The red-packet rule: count less effective shown opened; none left counts down to the next round. */
    @Test
    public void redPacketCountsAndCountdownWhenNoneLeft() {
        host();
        // With count 5 and effective 2, count minus effective = 3 packets show as opened, from the
        // first.
        home.setRedPacketList(new RedPacketResponse(5, 2));
        AppRun.settle();
        assertEquals(Arrays.asList(true, true, true, false, false), packets());

        long end = System.currentTimeMillis() + 90_000;
        // Effective 0 with an end time 90 s ahead: all five show as opened and the tip counts down
        // from 00:01:30, so a few seconds in it reads 00:01:2x or 00:01:30.
        home.setRedPacketList(new Gson().fromJson("{count:5,effective:0,endTime:" + end + "}", RedPacketResponse.class));
        AppRun.settle();
        assertEquals(Arrays.asList(true, true, true, true, true), packets());
        assertTrue(text(R.id.tv_redbag_tip).matches("00:01:[23]\\d"));
        // Idling 100 s runs the countdown past its end, and the tip returns to its normal text.
        ShadowLooper.idleMainLooper(100, TimeUnit.SECONDS);
        assertEquals("快来领红包", text(R.id.tv_redbag_tip));
    }

    @Test
    public void statsAndTodayListComeFromTheServerWhenLoggedIn() {
        host();
        // Logged out the three stats are sign days, drink count and volume, all "0".
        assertEquals(Arrays.asList("0", "0", "0"), stats());

        AppRun.login();
        AppRun.settle();
        // Two records are saved straight through DataManager, then a new tab is hosted so it
        // fetches them fresh.
        DataManager.getInstance().saveRecordInfo(UserManager.getInstance().getUserId(), 3, 1800).blockingFirst();
        DataManager.getInstance().saveRecordInfo(UserManager.getInstance().getUserId(), 3, 1800).blockingFirst();
        host();
        // The server reports 0 sign days, 2 drinks and 400 ml; 400*100/1800 = 22.2, shown as "22".
        assertTrue(AppRun.waitUntil(() -> stats().equals(Arrays.asList("0", "2", "400"))));
        assertEquals(Arrays.asList("玻璃杯/200ml", "玻璃杯/200ml"), rows());
        assertEquals(Arrays.asList("400", "22"), Arrays.asList(text(R.id.tv_value), text(R.id.tv_percent)));
        // the server's list is kept on the device
        assertEquals(2, GreenDaoUtil.queryTodayAllRecords().size());
    }

    /** The rule behind percent and ruler: total*100/target, and 35 marks lit in proportion. */
    @Test
    public void percentAndRulerFollowTotalAndTarget() {
        // 900 of 1800 is 50%, and 18 of the ruler's 35 marks are lit.
        GreenDaoUtil.insertOrReplace(record(System.currentTimeMillis() - 60_000, "玻璃杯", 900));
        host();
        assertEquals(Arrays.asList("900", "50", "/1800ml"), Arrays.asList(text(R.id.tv_value), text(R.id.tv_percent), text(R.id.tv_all_value)));
        assertEquals(18, litMarks());
        // changeWater adds to the total: 900 + 899 = 1799 gives 99% and all 35 marks; subtracting
        // 1799 leaves 0, giving 0% yet one lit mark.
        home.changeWater(899);
        assertEquals("99", text(R.id.tv_percent));
        assertEquals(35, litMarks());
        home.changeWater(-1799);
        assertEquals("0", text(R.id.tv_percent));
        assertEquals(1, litMarks());
    }

    @Test
    public void recordHistoryShowsSevenDaysLocalOrFromTheServer() {
        host();
        // Logged out, the record screen builds seven days from the device, ending with the today
        // label, and each reads 0.
        tap(R.id.layout_record);
        Activity record = AppRun.next();
        assertEquals(RecordActivity.class, record.getClass());
        List<String> texts = AppRun.texts(record);
        assertEquals("喝水记录", texts.get(0));
        assertEquals("今日", texts.get(texts.size() - 1));
        assertTrue(texts.contains(DateUtils.formarDataByLong("MM-dd", System.currentTimeMillis() - 86_400_000L)));
        assertEquals(Arrays.asList(0, 0, 0, 0, 0, 0, 0), days(record));

        AppRun.login();
        AppRun.settle();
        tap(R.id.tv_drinking);
        // The server's count is awaited so the 200 ml drink is stored there before the record
        // screen asks for it.
        AppRun.waitUntil(() -> Server.state().getRecords().size() == 1);
        tap(R.id.layout_record);
        Activity server = AppRun.next();
        // The server answer fills the chart asynchronously; the 200 ml lands on the last, newest
        // day and the chart's scale is 4000.
        assertTrue(AppRun.waitUntil(() -> days(server).size() == 7));
        assertEquals(Arrays.asList(0, 0, 0, 0, 0, 0, 200), days(server));
        assertEquals(4000, adapter(server).getMaxValue());
        RecyclerView chart = server.findViewById(R.id.recycler_view);
        assertTrue(chart.getChildAt(6).findViewById(R.id.tv_columnerView) != null);
    }

    /** The record screen's banner: the stored channel's alone ("tx" first), released with the screen. */
    @Test
    public void recordHistoryShowsOneChannelsBannerAndReleasesIt() {
        // The record screen is built alone, not from Home, so only its own banner logic runs.
        ActivityController<RecordActivity> record = Robolectric.buildActivity(RecordActivity.class).setup();
        AppRun.settle();
        ViewGroup banner = record.get().findViewById(R.id.adv_container);
        assertEquals(1, banner.getChildCount());
        View tx = banner.getChildAt(0);
        assertTrue(tx instanceof UnifiedBannerView);
        record.pause().stop().destroy();
        // The banner view's private destroyed flag shows the screen released it on destroy.
        assertTrue(ReflectionHelpers.<Boolean>getField(tx, "destroyed"));
    }

    /** A record passed in a Parcel keeps its running total. */
    @Test
    public void recordKeepsItsTotalThroughAParcel() {
        Parcel parcel = Parcel.obtain();
        // setDataPosition(0) rewinds the parcel so the read starts at what was written.
        new TodayRecordBean(3, 500).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertEquals(500, TodayRecordBean.CREATOR.createFromParcel(parcel).getTotalWater());
        parcel.recycle();
    }

    // ---------- running the tab ----------

    /** Home as MainPresenter.selectTab adds it, with the server's common data. */
    private HomeFragment host() {
        // Blocks for the server's common data, so callers need the Server running.
        return host(BaseDataManager.getInstance().commonData().blockingFirst());
    }

    /** common null: as MainActivity hosts it when the common data could not be had. */
    private HomeFragment host(CommonDataBean common) {
        // A fresh activity each time; the controller is kept for tearDown, and activity and home
        // are replaced, so helpers always act on the latest tab.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        hosts.add(controller);
        activity = controller.get();
        home = HomeFragment.newInstance("noGuide", common);
        // The tag is the nav item id as text, as the main screen tags its tabs.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, home, String.valueOf(R.id.nav_home)).commit();
        // With common data, hosting is done only once the server's default 200 ml cup is showing;
        // without it, once the view exists.
        AppRun.waitUntil(() -> home.getView() != null && (common == null || text(R.id.tv_currentUnit).equals("(200ml/杯)")));
        AppRun.settle();
        return home;
    }


    private String text(int id) {
        // Assumes the id is a TextView inside the current tab's view.
        return ((TextView) home.getView().findViewById(id)).getText().toString();
    }

    private void tap(int id) {
        home.getView().findViewById(id).performClick();
        // Each tap is settled so the click's posted work and any dialog or toast are in place
        // before asserting.
        AppRun.settle();
    }

    /** The visible record rows, top first. */
    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        RecyclerView list = home.getView().findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only children with a name view count as rows, so other item types in the list are
            // skipped.
            TextView name = list.getChildAt(i).findViewById(R.id.tv_name);
            if (name != null) {
                rows.add(name.getText().toString());
            }
        }
        return rows;
    }

    private TodayRecordBean recordAt(int position) {
        return home.recordAdapter.getItem(position);
    }

    private static TodayRecordBean record(long time, String cup, int volume) {
        // A record with the same 3 and 1800 arguments the tests' other records use; the time
        // decides its place in the list.
        TodayRecordBean bean = new TodayRecordBean(3, 1800);
        bean.setRecordTime(time);
        bean.setCupName(cup);
        bean.setVolume(volume);
        return bean;
    }

    /** Taps the row's delete icon and answers the confirm dialog. */
    private void deleteRow(int position, boolean confirm) {
        RecyclerView list = home.getView().findViewById(R.id.recycler_view);
        // Works on the laid-out child at that position, so the row must be on screen.
        list.getChildAt(position).findViewById(R.id.iv_delete).performClick();
        AppRun.settle();
        View dialog = shownDialog(activity.getSupportFragmentManager().getFragments());
        // Every confirm here is the delete dialog; a different title fails the test before any
        // answer is given.
        assertEquals("删除记录", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        dialog.findViewById(confirm ? R.id.tv_confirm : R.id.tv_cancel).performClick();
        AppRun.settle();
    }

    /**
     * Returns the decor view of the first DialogFragment whose dialog is showing; fails if none
     * is.
     */
    private static View shownDialog(List<Fragment> fragments) {
        for (Fragment fragment : fragments) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                    && ((DialogFragment) fragment).getDialog().isShowing()) {
                return ((DialogFragment) fragment).getDialog().getWindow().getDecorView();
            }
        }
        throw new AssertionError("no dialog shown");
    }

    /** Opens the cup dialog and taps the cup of that name. */
    private void pickCup(String name) {
        tap(R.id.layout_change);
        CupFragmentDialog picker = (CupFragmentDialog) home.getChildFragmentManager().getFragments().get(0);
        RecyclerView cups = shownDialog(Arrays.asList(picker)).findViewById(R.id.recycler_view);
        for (int i = 0; i < cups.getChildCount(); i++) {
            if (name.equals(((TextView) cups.getChildAt(i).findViewById(R.id.tv_name)).getText().toString())) {
                cups.getChildAt(i).performClick();
                AppRun.settle();
                // A tap on a cup must also close the picker.
                assertFalse(picker.isAdded());
                return;
            }
        }
        throw new AssertionError("no cup " + name);
    }

    private static CupInfoBean cup(long id, String name, int volume) {
        // The test cups carry only an id, a name and a volume; the other fields are left at 0 or
        // empty.
        return new CupInfoBean(id, 0, 0, "", name, volume);
    }

    /**
     * The tip the switcher was last given (under Robolectric's ViewAnimator shadow the switcher
     * always writes the same child, so the text is looked for in either child).
     */
    private String tip() {
        ViewGroup switcher = home.getView().findViewById(R.id.tv_message);
        // home.tipsBean is the tip the tab last set; empty when none has been set yet.
        String tip = home.tipsBean == null ? "" : home.tipsBean.getMessage();
        for (int i = 0; i < switcher.getChildCount(); i++) {
            if (tip.equals(((TextView) switcher.getChildAt(i)).getText().toString())) {
                return tip;
            }
        }
        return "";
    }

    /** The red packets of the grid, opened or not. */
    private List<Boolean> packets() {
        List<Boolean> packets = new ArrayList<>();
        RecyclerView grid = home.getView().findViewById(R.id.recycler_view_redpacket);
        for (int i = 0; i < grid.getChildCount(); i++) {
            // A packet counts as opened when its image view is selected.
            packets.add(grid.getChildAt(i).findViewById(R.id.iv_redpacket).isSelected());
        }
        return packets;
    }

    private void tapPacket(int position) {
        ((RecyclerView) home.getView().findViewById(R.id.recycler_view_redpacket)).getChildAt(position).performClick();
        AppRun.settle();
    }

    private List<String> stats() {
        return Arrays.asList(text(R.id.tv_signDays), text(R.id.tv_drinkingfrequency), text(R.id.tv_drinkingVolume));
    }

    private int litMarks() {
        // Settles first so the ruler has rebound after a change in the total.
        AppRun.settle();
        RecyclerView ruler = home.getView().findViewById(R.id.recycler_water);
        int lit = 0;
        for (int i = 0; i < ruler.getChildCount(); i++) {
            lit += ruler.getChildAt(i).findViewById(R.id.iv_length).isSelected() ? 1 : 0;
        }
        return lit;
    }

    private static RecordStatisticsAdapter adapter(Activity record) {
        try {
            // The record screen's adapter is a private field, reached by reflection to read the
            // chart's data and scale.
            java.lang.reflect.Field field = RecordActivity.class.getDeclaredField("adapter");
            field.setAccessible(true);
            return (RecordStatisticsAdapter) field.get(record);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The ml of each day of the chart, oldest first. */
    private static List<Integer> days(Activity record) {
        List<Integer> days = new ArrayList<>();
        // One entry per chart day, oldest first, in adapter order.
        for (RecordStatisticsBean day : adapter(record).getData()) {
            days.add(day.getTotalWater());
        }
        return days;
    }
}
