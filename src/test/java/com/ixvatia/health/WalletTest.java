/*
 * Drives the wallet, withdraw and withdraw-record screens from the Mine tab with MineTest's static
 * helpers and AppRun, while Server holds the account's gold and records every request as a "METHOD
 * path" string. loggedInWith logs in and seeds a balance, fromMine opens a screen from a Mine
 * view, and dragToEnd triggers a load-more. cost and requests read what the screens show and what
 * was asked of the server. setUp and tearDown give each test a fresh app run and server state.
 */
package com.ixvatia.health;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvatia.library.common.feature.earn.RewardResultActivity;
import com.google.gson.Gson;
import com.ixvatia.library.common.feature.wallet.WalletActivity;
import com.ixvatia.library.common.feature.wallet.WalletFragment;
import com.ixvatia.library.common.feature.wallet.withdraw.WithdrawActivity;
import com.ixvatia.library.common.feature.wallet.withdraw.WithdrawLimitBean;
import com.ixvatia.library.common.feature.wallet.withdraw.WithdrawListActivity;
import com.ixvatia.library.common.utils.StringUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import server.Server;

import static com.ixvatia.health.MineTest.logIn;
import static com.ixvatia.health.MineTest.mainOnMine;
import static com.ixvatia.health.MineTest.reshowMine;
import static com.ixvatia.health.MineTest.tab;
import static com.ixvatia.health.MineTest.tap;
import static com.ixvatia.health.MineTest.tapDialog;
import static com.ixvatia.health.MineTest.text;
import static com.ixvatia.library.common.R.id;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Wallet, withdraw and withdraw records, reached from Mine as the user does, against the
 * server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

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

    /**
     * Returns MainActivity on the Mine tab once Mine shows the given coin total.
     */
    private static FragmentActivity loggedInWith(int coins) {
        FragmentActivity main = mainOnMine();
        logIn(main);
        // Grants the gold in two parts, so the wallet's income list has a separate 500 row. For
        // 30500 that is 30000 then 500, and the first test checks for "+500".
        Server.state().grantGold(coins - 500);
        Server.state().grantGold(500);
        // reshowMine is given the expected total as text, so callers continue only once Mine
        // reflects both grants.
        reshowMine(main, String.valueOf(coins));
        return main;
    }

    private static Activity fromMine(FragmentActivity main, int viewId) {
        // Looks the view up inside the Mine tab fragment's own view, and returns the activity that
        // the tap started.
        tap(tab(main, R.id.nav_mine).getView().findViewById(viewId));
        return AppRun.next();
    }

    /** The user drags the list to its last row and lets go. */
    private static void dragToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppRun.settle();
        // setScrollState is not public, so it is called by reflection. Moving from DRAGGING to
        // IDLE at the last row is the state change a scroll listener sees when a user lets go,
        // which scrollToPosition alone does not report as a drag.
        ReflectionHelpers.callInstanceMethod(list, "setScrollState", ReflectionHelpers.ClassParameter.from(int.class, RecyclerView.SCROLL_STATE_DRAGGING));
        ReflectionHelpers.callInstanceMethod(list, "setScrollState", ReflectionHelpers.ClassParameter.from(int.class, RecyclerView.SCROLL_STATE_IDLE));
        AppRun.settle();
    }

    /** The coins the chosen amount costs (the label after "需消耗金币："). */
    private static String cost(Activity withdraw) {
        List<String> texts = AppRun.texts(withdraw);
        // Relies on the cost being the text that directly follows its label in AppRun.texts order.
        return texts.get(texts.indexOf("需消耗金币：") + 1);
    }

    private static long requests(String path) {
        // Counts exact matches, so the first page and each load-more of the same path each add
        // one.
        return Server.requests().stream().filter(path::equals).count();
    }

    @Test
    public void walletShowsBalancesAndTodaysIncomeThenEndsAfterLoadMore() {
        FragmentActivity main = loggedInWith(30500);
        Activity wallet = fromMine(main, id.layout_gold);
        assertEquals(WalletActivity.class, wallet.getClass());
        // The wallet fills in asynchronously from Server, so the test waits for today's income
        // text before reading any balance.
        assertTrue(AppRun.waitUntil(() -> AppRun.texts(wallet).contains("今天收入 30500金币")));
        assertEquals("30500", text(wallet, id.tv_withdrawGoldcoin));
        assertEquals("30500", text(wallet, id.tv_totalGoldcoin));
        assertEquals("30500", text(wallet, id.tv_todaygoldcoin));
        List<String> texts = AppRun.texts(wallet);
        String today = new SimpleDateFormat("yyyy年M月d日").format(new Date());
        // The day header, today's income summary and the "系统奖励" row must be three consecutive
        // texts.
        assertEquals(List.of(today, "今天收入 30500金币", "系统奖励"), texts.subList(texts.indexOf(today), texts.indexOf(today) + 3));
        assertTrue(texts.contains("+500"));

        RecyclerView list = wallet.findViewById(id.recycler_view);
        int rows = list.getAdapter().getItemCount();
        dragToEnd(list);
        // Two queries means the initial load plus the one dragToEnd triggered. The unchanged row
        // count shows the second page added nothing.
        assertEquals(2, requests("POST advert/queryGlodRecords"));
        assertEquals(rows, list.getAdapter().getItemCount());
        list.scrollToPosition(rows - 1);
        AppRun.settle();
        // The end-of-list notice only becomes readable once the last row is scrolled into view.
        assertTrue(AppRun.texts(wallet).contains("只显示最近7天的收入明细"));

        tap(wallet.findViewById(id.tv_withdraw));
        Activity withdraw = AppRun.next();
        // The wallet hands its withdrawable balance to the withdraw screen as the "goldCoin"
        // extra.
        assertEquals("30500", withdraw.getIntent().getStringExtra("goldCoin"));
        tap(wallet, "提现记录");
        assertEquals(WithdrawListActivity.class, AppRun.next().getClass());
    }

    @Test
    public void withdrawChecksCoinsAndFormAppliesThenListsTheRecord() {
        // 1500 coins covers the first amount, which costs 1000, but not the second, which costs
        // 10000.
        FragmentActivity main = loggedInWith(1500);
        FragmentActivity withdraw = (FragmentActivity) fromMine(main, id.layout_withdraw);
        assertEquals(WithdrawActivity.class, withdraw.getClass());
        // Waits for the amount list from Server; the first amount, "0.10元", is preselected.
        assertTrue(AppRun.waitUntil(() -> AppRun.texts(withdraw).contains("0.10元")));
        RecyclerView amounts = withdraw.findViewById(id.recycler_view);
        // Only the first amount shows its tip.
        assertEquals(View.VISIBLE, amounts.getChildAt(0).findViewById(id.tv_tip).getVisibility());
        assertEquals(View.GONE, amounts.getChildAt(1).findViewById(id.tv_tip).getVisibility());
        assertEquals("1000", cost(withdraw));
        assertTrue(text(withdraw, id.tv_hint).startsWith("1. 单笔提现金额10分至2000分"));

        // Choosing the second amount raises the cost to 10000, more than the 1500 held. Withdraw
        // then only shows a toast, and no form fragment is added.
        tap(amounts.getChildAt(1));
        assertEquals("10000", cost(withdraw));
        tap(withdraw.findViewById(id.tv_withdraw));
        assertEquals("您金币不足，赶紧去做任务领金币去哦", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.emptyList(), withdraw.getSupportFragmentManager().getFragments());

        tap(amounts.getChildAt(0));
        tap(withdraw.findViewById(id.tv_withdraw));
        // With the first amount chosen, withdraw opens a form dialog. Confirming it empty is
        // refused on the account field first.
        tapDialog(withdraw, id.tv_confirm);
        assertEquals("您的账户不能为空", ShadowToast.getTextOfLatestToast());
        // The form is the only fragment at this point, so index 0 is its view.
        View form = withdraw.getSupportFragmentManager().getFragments().get(0).getView();
        ((EditText) form.findViewById(id.et_account)).setText("13800000000");
        tapDialog(withdraw, id.tv_confirm);
        assertEquals("您的账户名称不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(id.et_name)).setText("张三");
        // Both fields are now filled, so confirming submits the withdrawal to Server.
        tapDialog(withdraw, id.tv_confirm);

        // The application is answered asynchronously, so the test waits until an activity start is
        // queued before calling AppRun.next.
        assertTrue(AppRun.waitUntil(() -> shadowOf(AppRun.app()).peekNextStartedActivity() != null));
        Activity result = AppRun.next();
        assertEquals(RewardResultActivity.class, result.getClass());
        assertTrue(AppRun.texts(result).contains("恭喜你提现成功"));
        assertEquals(1, Server.state().getWithdrawals().size());
        // 1500 minus the 1000 coins spent leaves 500 withdrawable, matching the single recorded
        // withdrawal.
        assertEquals(500, Server.state().getWithdrawGold());
        assertEquals("500", text(withdraw, id.tv_withdrawGoldcoin));
        assertEquals("500", MineTest.mineText(main, id.tv_withdrawGoldcoin));
        // After the first withdrawal the selection has moved to the 10000 amount.
        assertEquals("10000", cost(withdraw));
        tap(amounts.getChildAt(0));
        // Choosing the first amount again is refused with a toast, and the cost stays 10000.
        assertEquals("您已经提现过，不是新人了哦，请选择其他金额进行提现", ShadowToast.getTextOfLatestToast());
        assertEquals("10000", cost(withdraw));

        Activity records = AppRun.start(WithdrawListActivity.newIntent(AppRun.app()));
        assertTrue(AppRun.waitUntil(() -> AppRun.texts(records).contains("提现到微信")));
        List<String> texts = AppRun.texts(records);
        assertTrue(texts.toString(), texts.containsAll(List.of("+0.10", "待审核", "没有更多了")));
        dragToEnd(records.findViewById(id.recycler_view));
        // The second query is the load-more. The single "提现到微信" row shows the empty second page
        // added no duplicate.
        assertEquals(2, requests("POST advert/queryWithdrawRecords"));
        assertEquals(1, Collections.frequency(AppRun.texts(records), "提现到微信"));
        assertTrue(AppRun.texts(records).contains("没有更多了"));
    }

    /** Amount fields limited by StringUtil.textWatcher cut pasted text to fit: past the int range, decimals where none are allowed. */
    @Test
    public void limitedAmountFieldsCutPastedText() {
        EditText amount = new EditText(AppRun.app());
        StringUtil.textWatcher(amount, 100, 2);
        // The 11-digit value exceeds the int maximum of 2147483647, and the test expects the field
        // to keep only "12".
        amount.setText("12345678901");
        assertEquals("12", amount.getText().toString());
        EditText whole = new EditText(AppRun.app());
        StringUtil.textWatcher(whole, 100, 0);
        // With 0 as the last argument, the field keeps only the whole part "1" of "1.5".
        whole.setText("1.5");
        assertEquals("1", whole.getText().toString());
    }

    @Test
    public void aZeroAmountLeavesTheChosenAmountAndItsCost() {
        WithdrawActivity withdraw = (WithdrawActivity) AppRun.start(WithdrawActivity.newIntent(AppRun.app(), "20000"));
        AppRun.settle();
        // Gson accepts the unquoted keys, giving amounts 10, 100 and 0 with isNew 0.
        withdraw.setWithdrawLimit(new Gson().fromJson("{isNew:0,setDatas:[10,100,0]}", WithdrawLimitBean.class));
        RecyclerView amounts = withdraw.findViewById(id.recycler_view);
        AppRun.settle();
        // With the first test's rate of 10 to 1000 coins, choosing 100 costs 10000.
        tap(amounts.getChildAt(1));
        tap(amounts.getChildAt(2));
        assertEquals("10000", cost(withdraw));
        // Tapping the 0 amount left both the cost and the private money field, read by reflection,
        // at 100.
        assertEquals(100, (int) ReflectionHelpers.getField(withdraw, "money"));
    }

    @Test
    public void walletRecreatedKeepsOneList() {
        // setup() runs the activity through create, start and resume. recreate() then destroys it
        // and builds it again with its saved state.
        ActivityController<WalletActivity> wallet = Robolectric.buildActivity(WalletActivity.class,
                WalletActivity.newIntent(AppRun.app(), "0", "0")).setup();
        wallet.recreate();
        // Exactly one WalletFragment after recreation means the restored fragment was not joined
        // by a second one.
        assertEquals(1, wallet.get().getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof WalletFragment).count());
    }
}
