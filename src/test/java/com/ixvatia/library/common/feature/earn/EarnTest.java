/*
 * Drives the main screen's earn tab and the reward screens under Robolectric against the server
 * started in setUp, whose State holds coins and sign days. openEarnTab sets main and earn, and the
 * view helpers read rows and labels from that fragment. Server-driven tests wait with
 * AppRun.waitUntil until the shown balance matches the server's total. Grid and task-button tests
 * instead feed beans straight into setSignList and setTaskContent. Ad no-fill switches are static
 * and are reset after each test.
 */
package com.ixvatia.library.common.feature.earn;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvatia.health.AppRun;
import com.ixvatia.health.feature.main.MainActivity;
import com.ixvatia.library.common.R;
import com.ixvatia.library.common.base.RxBus;
import com.ixvatia.library.common.login.LoginActivity;
import com.ixvatia.library.common.login.WeChatLoginBean;
import com.ixvatia.library.common.login.YSAccountInfo;
import com.ixvatia.library.common.utils.StringUtil;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

import server.Server;
import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The earn tab of the main screen (balance, sign grid, tasks), sign-in, tasks and the
 * reward result with its doubling, against the server stand-in. Coins go the app's one way: a
 * bean on RxBus, MainPresenter's advertGold, MainActivity's success events and result screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1400dp")
public class EarnTest {

    /**
     * Set only by openEarnTab; every view helper below needs it to have run first.
     */
    private FragmentActivity main;
    private EarnFragment earn;

    @Before
    public void setUp() throws Exception {
        AppRun.prepare();
        Server.start();
    }

    @After
    public void tearDown() {
        Server.stop();
        AppRun.reset();
        // These switches are static, so a test that sets them would otherwise leave every later
        // test without ads.
        RewardVideoAD.noFill = false;
        TTAdNative.rewardVideoNoFill = false;
    }

    private static State state() {
        return Server.state();
    }

    /** The WeChat app's answer to the login screen's request, as WXEntryActivity hands it on. */
    private static void deliverWeChatLogin(Activity login) {
        assertEquals(LoginActivity.class, login.getClass());
        // The code comes from the server's state, so the login the app then performs with it is
        // accepted; waiting for the login screen to finish means the login went through.
        RxBus.getInstance().post(new WeChatLoginBean(2, state().issueWeChatCode()));
        assertTrue(AppRun.waitUntil(login::isFinishing));
    }

    /** The main screen with its third tab selected, once the sign grid and task list have come. */
    private void openEarnTab() {
        main = (FragmentActivity) AppRun.start(MainActivity.newIntent(AppRun.app(), "noGuide"));
        // At least one fragment must be attached before the tab can be switched.
        assertTrue(AppRun.waitUntil(() -> main.getSupportFragmentManager().getFragments().size() > 0));
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.nav_find);
        // Both the first sign cell's label and a task name must be shown, meaning both lists have
        // arrived; settle then lets layout finish so their view holders exist.
        assertTrue(AppRun.waitUntil(() -> AppRun.texts(main).containsAll(java.util.Arrays.asList("7天", "阅读喝水知识"))));
        AppRun.settle();
        // The fragment's tag is the menu item's id written as a string.
        earn = (EarnFragment) main.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.nav_find));
    }

    private String balance() {
        return earn.tvGoldValue.getText().toString();
    }

    private String serverBalance() {
        return String.valueOf(state().getWithdrawGold());
    }

    private View signCell(int day) {
        // The holder is null for a cell that is not laid out; the h1400dp screen height set on the
        // class gives the lists room to lay out every row used here.
        return earn.recyclerViewSign.findViewHolderForAdapterPosition(day).itemView;
    }

    private String signCellText(int day) {
        return ((TextView) signCell(day).findViewById(R.id.tv_days)).getText().toString();
    }

    /** The row of task i (the list's header comes first). */
    private View taskRow(int i) {
        // Position 0 is the header, so task i sits at i + 1.
        RecyclerView.ViewHolder holder = earn.recyclerView.findViewHolderForAdapterPosition(i + 1);
        return holder.itemView;
    }

    private TextView taskButton(int i) {
        return taskRow(i).findViewById(R.id.tv_todo);
    }

    private String doneCount(int i) {
        return ((TextView) taskRow(i).findViewById(R.id.tv_doneNums)).getText().toString();
    }

    /** Waits until the shown balance is the stand-in's total and differs from before. */
    private void awaitBalance(String before) {
        // Both conditions are needed: equality alone would already hold before the grant, when UI
        // and server still agree on the old value.
        assertTrue(AppRun.waitUntil(() -> !before.equals(serverBalance()) && serverBalance().equals(balance())));
    }

    /** Taps today's sign cell and waits for the grant; the result screen it opens is dropped. */
    private void signIn() {
        String before = balance();
        signCell(0).performClick();
        awaitBalance(before);
        AppRun.settle();
        // Drops the result screen's intent, so later getNextStartedActivity and AppRun.next calls
        // see what the test itself starts.
        shadowOf(AppRun.app()).getNextStartedActivity();
    }

    private EarnGoldCoinBean startedBean(Activity activity) {
        return activity.getIntent().getParcelableExtra("earnBean");
    }

    /** A tap; the main looper then runs, as ButterKnife's debounced clicks need it to. */
    private static void tap(View view) {
        view.performClick();
        // Handlers posted by the click only run once the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void passSeconds(int seconds) {
        // Moves the looper's clock ahead, so countdowns posted on it fire as if the seconds had
        // passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void earnPageShowsBalanceSignGridAndTasks() {
        AppRun.login();
        // 12345 coins are shown as 约1.2345元, that is 12345 / 10000.
        state().grantGold(12345);
        openEarnTab();

        assertTrue(AppRun.waitUntil(() -> "12345".equals(balance())));
        List<String> texts = AppRun.texts(main);
        assertTrue(texts.contains("约1.2345元"));
        for (int day = 0; day < 7; day++) {
            // With no sign days, cell n is labelled with n + 1 days.
            assertEquals((day + 1) + "天", signCellText(day));
        }
        assertEquals("今日", earn.tvSignTime.getText().toString());
        assertEquals("0", earn.tvSignDays.getText().toString());
        assertTrue(texts.containsAll(java.util.Arrays.asList("看视频领金币", "+200", "去观看", "分享给好友", "/3)",
                "阅读喝水知识", "去阅读")));
        assertEquals("0", doneCount(1));
        assertTrue(taskButton(1).isEnabled());
    }

    @Test
    public void signInOpensLoginWhenLoggedOutThenGrantsOnceADay() {
        openEarnTab();
        assertEquals("0", balance());
        // Logged out, the first tap only leads to login; once the sign state is fetched again, no
        // coins have been granted.
        signCell(0).performClick();
        deliverWeChatLogin(AppRun.next());
        assertTrue(AppRun.waitUntil(() -> Server.requests().stream().filter("POST appLogin/queryUserSign"::equals).count() > 0));
        AppRun.settle();
        assertEquals(0, state().getTotalGold());

        // The second tap, now logged in, grants 10 coins and opens the result screen with a type-3
        // bean.
        signCell(0).performClick();
        awaitBalance("0");
        assertEquals("10", balance());
        assertEquals(1, state().getSignDays());
        assertEquals("已领", signCellText(0));
        assertEquals("2天", signCellText(1));
        assertEquals("1", earn.tvSignDays.getText().toString());
        assertEquals("明日", earn.tvSignTime.getText().toString());
        Activity result = AppRun.next();
        assertEquals(RewardResultActivity.class, result.getClass());
        assertEquals(3, startedBean(result).getType());
        assertTrue(AppRun.texts(result).contains("签到成功，恭喜您获得10枚金币"));

        // the next cell may be tapped the same day: the server's reply (no sign days) is refused
        int requests = Server.requests().size();
        // The tap reaches the server, but the reply leads only to a toast: no screen opens and
        // neither the balance nor the cell changes.
        signCell(1).performClick();
        assertTrue(AppRun.waitUntil(() -> Server.requests().size() > requests));
        AppRun.settle();
        assertEquals("今天您已经签过到了，明天在来继续吧", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(AppRun.app()).getNextStartedActivity());
        assertEquals("10", balance());
        assertEquals("2天", signCellText(1));
    }

    @Test
    public void tasksGrantCoinsAndLookVideoRunsTheRewardVideoFirst() {
        state().setRedPacketsPerRound(0);
        AppRun.login();
        openEarnTab();
        signIn();

        String before = balance();
        // Task 0 runs the reward video first, with subType 7 in its bean; the video screen closes
        // itself once the coins arrive, 10 + 200 = 210.
        taskButton(0).performClick();
        Activity video = AppRun.next();
        assertEquals(RewardVideoActivity.class, video.getClass());
        assertEquals(7, startedBean(video).getSubType());
        awaitBalance(before);
        assertTrue(video.isFinishing());
        assertEquals("210", balance());
        assertTrue(AppRun.waitUntil(() -> "1".equals(doneCount(0))));
        assertFalse(taskButton(0).isEnabled());
        // After its run the button is disabled and shows a countdown in hh:mm:ss form.
        assertTrue(taskButton(0).getText().toString().matches("00:\\d\\d:\\d\\d"));
        Activity result = AppRun.next();
        assertEquals(4, startedBean(result).getType());
        assertTrue(AppRun.texts(result).contains("完成"));

        // Task 1 grants without a video: 210 + 100 = 310, and its button stays enabled after one
        // run.
        taskButton(1).performClick();
        awaitBalance("210");
        assertEquals("310", balance());
        assertTrue(AppRun.waitUntil(() -> "1".equals(doneCount(1))));
        assertTrue(taskButton(1).isEnabled());
        assertTrue(AppRun.texts(AppRun.next()).contains("完成任务，恭喜您获得100枚金币"));
    }

    @Test
    public void resultCountsDownThenDoublesThroughVideoOnlyOnce() {
        state().setRedPacketsPerRound(0);
        AppRun.login();
        openEarnTab();
        signIn();
        taskButton(2).performClick();
        awaitBalance("10");
        // the result screen as just created: counting down from 4, nothing to tap yet
        ActivityController<RewardResultActivity> controller = Robolectric.buildActivity(RewardResultActivity.class,
                shadowOf(AppRun.app()).getNextStartedActivity()).create();
        Activity result = controller.get();
        TextView toDouble = result.findViewById(R.id.tv_toDouble);
        assertEquals("4", ((TextView) result.findViewById(R.id.tv_downTime)).getText().toString());
        assertFalse(toDouble.isEnabled());
        assertFalse(result.findViewById(R.id.iv_close).getVisibility() == View.VISIBLE);
        controller.start().resume().visible();
        // After four seconds the double button is enabled and the close icon shows.
        passSeconds(4);
        assertTrue(toDouble.isEnabled());
        assertTrue(result.findViewById(R.id.iv_close).isShown());
        assertEquals("获取翻倍金币", toDouble.getText().toString());

        String before = balance();
        // Tapping double closes this result and runs a video whose bean has the double flag; after
        // the grant a new result opens with the flag set.
        tap(toDouble);
        assertTrue(result.isFinishing());
        Activity video = AppRun.next();
        assertEquals(RewardVideoActivity.class, video.getClass());
        assertTrue(startedBean(video).isDouble());
        awaitBalance(before);
        Activity doubled = AppRun.next();
        assertTrue(startedBean(doubled).isDouble());
        TextView done = doubled.findViewById(R.id.tv_toDouble);
        assertEquals("完成", done.getText().toString());
        passSeconds(4);
        // On a result that already doubled, the button reads 完成 and only closes the screen, with
        // no second video, so doubling happens once.
        tap(done);
        assertTrue(doubled.isFinishing());
        assertNull(shadowOf(AppRun.app()).getNextStartedActivity());
    }

    @Test
    public void imageRewardGrantsAgainAndLoggedOutResultOffersLogin() {
        state().setRedPacketsPerRound(0);
        AppRun.login();
        openEarnTab();
        signIn();
        taskButton(2).performClick();
        awaitBalance("10");
        Activity result = AppRun.next();
        passSeconds(4);
        tap(result.findViewById(R.id.tv_toImage));
        Activity image = AppRun.next();
        assertEquals(ImageActivity.class, image.getClass());
        // The image screen's close label is disabled until its five-second countdown ends.
        TextView close = image.findViewById(R.id.tv_downTime);
        assertFalse(close.isEnabled());
        passSeconds(5);
        assertEquals("关闭", close.getText().toString());
        String before = balance();
        tap(close);
        awaitBalance(before);
        // Closing the image screen grants coins again and opens a result whose bean has type 5 and
        // the double flag.
        EarnGoldCoinBean bean = startedBean(AppRun.next());
        assertEquals(5, bean.getType());
        assertTrue(bean.isDouble());

        // a drink while logged out shows a type-0 result: its button logs in instead of doubling
        Activity loggedOut = AppRun.start(RewardResultActivity.newIntent(AppRun.app(), new EarnGoldCoinBean(0)));
        TextView toLogin = loggedOut.findViewById(R.id.tv_toDouble);
        assertEquals("去登录", toLogin.getText().toString());
        passSeconds(4);
        // After the four-second wait, the button opens the login screen.
        tap(toLogin);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(AppRun.app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signGridFollowsSignDaysAndOnlyTheNextCellSigns() {
        openEarnTab();
        // Nine sign days fill the grid modulo the week: 9 % 7 = 2, so cells 0 and 1 read 已领 and
        // cell 2 reads 3天; isSign 1 makes the label read 明日.
        EarnGoldCoinBean nine = new EarnGoldCoinBean();
        nine.setSignDays(9);
        nine.setIsSign(1);
        earn.setSignList(nine);
        AppRun.settle();
        assertEquals("9", earn.tvSignDays.getText().toString());
        assertEquals("明日", earn.tvSignTime.getText().toString());
        assertEquals("已领", signCellText(0));
        assertEquals("已领", signCellText(1));
        assertEquals("3天", signCellText(2));
        assertEquals("60", earn.tvTomorrowGold.getText().toString());

        // a claimed cell and a later one do nothing; the next one asks for a login
        signCell(1).performClick();
        signCell(5).performClick();
        assertNull(shadowOf(AppRun.app()).getNextStartedActivity());
        signCell(2).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(AppRun.app()).getNextStartedActivity().getComponent().getClassName());

        // a full week starts the grid again
        EarnGoldCoinBean week = new EarnGoldCoinBean();
        // 7 % 7 = 0, so a full week restarts the grid at 1天, and, with isSign unset, the label
        // reads 今日 with 20 coins for tomorrow.
        week.setSignDays(7);
        earn.setSignList(week);
        AppRun.settle();
        assertEquals("1天", signCellText(0));
        assertEquals("今日", earn.tvSignTime.getText().toString());
        assertEquals("20", earn.tvTomorrowGold.getText().toString());
    }

    @Test
    public void taskButtonsFollowRunsAndCoolDown() {
        openEarnTab();
        // 90 seconds ahead, so the countdown reads 00:01:30 or a little less, as the regex allows.
        long later = System.currentTimeMillis() + 90_000;
        List<EarnTaskBean> tasks = new Gson().fromJson("[{id:1,name:'a',cmd:'share',btnText:'去做',times:3,curTimes:3},"
                + "{id:2,name:'b',cmd:'share',btnText:'去做',times:3,curTimes:1,endTime:" + later + "},"
                + "{id:3,name:'c',cmd:'share',btnText:'去做',times:2,curTimes:1}]",
                new TypeToken<List<EarnTaskBean>>() { }.getType());
        earn.setTaskContent(tasks);
        AppRun.settle();
        // A task whose curTimes equals times is shown as all done and disabled; task 1's future
        // endTime disables it behind a countdown; task 2, under its limit and with no endTime,
        // shows its btnText.
        assertEquals("全部完成", taskButton(0).getText().toString());
        assertFalse(taskButton(0).isEnabled());
        assertFalse(taskButton(1).isEnabled());
        assertTrue(taskButton(1).getText().toString().matches("00:01:[23]\\d"));
        assertTrue(taskButton(2).isEnabled());
        assertEquals("去做", taskButton(2).getText().toString());
        // The total label shows the task's times followed by a closing bracket.
        assertEquals("/2)", ((TextView) taskRow(2).findViewById(R.id.tv_allnums)).getText().toString());

        // a cooling task is not started even if its button is reached; an open one asks for a login
        taskButton(1).performClick();
        assertNull(shadowOf(AppRun.app()).getNextStartedActivity());
        taskButton(2).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(AppRun.app()).getNextStartedActivity().getComponent().getClassName());

        // the rows bound again to tasks all done: the earlier countdown writes into none of them
        earn.setTaskContent(new Gson().fromJson("[{id:1,name:'a',times:1,curTimes:1},{id:2,name:'b',times:1,curTimes:1},"
                + "{id:3,name:'c',times:1,curTimes:1}]", new TypeToken<List<EarnTaskBean>>() { }.getType()));
        AppRun.settle();
        // 91 seconds carries the clock past task 1's old end time, so any countdown still bound to
        // a row would have written into it by now.
        passSeconds(91);
        for (int i = 0; i < 3; i++) {
            assertEquals("全部完成", taskButton(i).getText().toString());
            assertFalse(taskButton(i).isEnabled());
        }
    }

    @Test
    public void rewardVideoWithNoAdClosesOnEitherNetwork() {
        // Both ad networks report no fill; each reward video screen must then finish on its own.
        RewardVideoAD.noFill = true;
        TTAdNative.rewardVideoNoFill = true;
        EarnGoldCoinBean bean = new EarnGoldCoinBean(4);
        Activity tx = AppRun.start(RewardVideoActivity.newIntent(AppRun.app(), bean));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tx.isFinishing());
        Activity tt = AppRun.start(RewardVideoActivity.newIntent(AppRun.app(), bean));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tt.isFinishing());
        // After both attempts, the stored video channel reads tx.
        assertEquals("tx", StringUtil.getAdvVideoChannel(tt));
    }

    @Test
    public void accountUpdateWithNoCoinsLeftShowsZero() {
        AppRun.login();
        state().grantGold(12345);
        openEarnTab();
        assertTrue(AppRun.waitUntil(() -> "12345".equals(balance())));
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.nav_mine);
        AppRun.settle();
        View mine = main.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.nav_mine)).getView();
        TextView mineCoins = mine.findViewById(R.id.tv_withdrawGoldcoin);
        assertTrue(AppRun.waitUntil(() -> "12345".equals(mineCoins.getText().toString())));
        AppRun.settle();

        // A platform-5 account update with zero coin values must set both tabs to 0 rather than
        // leave the old 12345 shown.
        RxBus.getInstance().post(new Gson().fromJson("{platform:5,userInfo:{withdrawGoldValue:'0',totalGoldValue:'0'}}",
                YSAccountInfo.class));
        AppRun.settle();
        assertEquals("0", balance());
        assertEquals("0", mineCoins.getText().toString());
        assertEquals("0", ((TextView) mine.findViewById(R.id.tv_totalGoldcoin)).getText().toString());
    }

    @Test
    public void imageScreenDestroysItsBannerWhenClosed() {
        // setup runs the screen through create, start and resume; the controller then takes it
        // through pause, stop and destroy.
        ActivityController<ImageActivity> controller = Robolectric.buildActivity(ImageActivity.class,
                ImageActivity.newIntent(AppRun.app(), new EarnGoldCoinBean(5))).setup();
        UnifiedBannerView banner = controller.get().txBannerv;
        controller.pause().stop().destroy();
        // The banner's destroyed field is read by reflection; it must be true once the screen is
        // destroyed.
        assertTrue(ReflectionHelpers.getField(banner, "destroyed"));
    }
}
