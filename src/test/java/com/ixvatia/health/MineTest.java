/*
 * Robolectric tests of the Mine tab and the screens that its header and rows open, run against
 * server.Server on its default local port. Each test grants permissions and starts the server, and
 * afterwards stops it and clears statics. Static helpers, which other test classes also call,
 * start MainActivity without the guide and switch tabs by bottom-navigation item id. They also tap
 * a view and then run the main looper, read texts inside the Mine fragment, log in through the
 * WeChat flow, and open a Mine row by adapter position. Assertions check the shown texts, started
 * intents, toasts and the server's recorded state.
 */
package com.ixvatia.health;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixvatia.health.feature.home.record.RecordActivity;
import com.ixvatia.health.feature.main.MainActivity;
import com.ixvatia.library.common.base.RxBus;
import com.ixvatia.library.common.base.view.BaseActivity;
import com.ixvatia.library.common.common.UserManager;
import com.ixvatia.library.common.feature.feedback.FeedbackActivity;
import com.ixvatia.library.common.feature.mine.MineFragment;
import com.ixvatia.library.common.feature.setting.AboutActivity;
import com.ixvatia.library.common.feature.setting.SettingActivity;
import com.ixvatia.library.common.feature.share.ShareActivity;
import com.ixvatia.library.common.feature.webview.WebViewBean;
import com.ixvatia.library.common.feature.webview.YSWebviewActivity;
import com.ixvatia.library.common.login.LoginActivity;
import com.ixvatia.library.common.login.UserParamBean;
import com.ixvatia.library.common.utils.StringUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.Server;

import static com.ixvatia.library.common.R.id;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Mine tab, settings, about and feedback, each started as the user reaches it
 * from Mine, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /**
     * Prefix the tests expect at the start of the page links the app builds, that is, the same
     * host and port the server listens on.
     */
    private static final String BASE = "http://127.0.0.1:" + Server.DEFAULT_PORT + "/";

    @Before
    public void setUp() throws Exception {
        AppRun.prepare();
        // prepare comes first so the calendar provider and permissions are in place before any
        // screen starts.
        Server.start();
    }

    @After
    public void tearDown() {
        // The server is stopped before the statics are cleared, so no late reply reaches a
        // singleton that is being reset.
        Server.stop();
        AppRun.reset();
    }

    // ---- shared by the Mine tests (MineTest, WalletTest, ShareWebPushTest) ----

    /** The main screen once its common data came, with the Mine tab tapped. */
    static FragmentActivity mainOnMine() {
        // "noGuide" is the extra for a start that skips the guide, unlike the "guide" extra sent
        // by the guide itself.
        FragmentActivity main = (FragmentActivity) AppRun.start(MainActivity.newIntent(AppRun.app(), "noGuide"));
        // The home fragment exists only once the main screen has set up its tabs, so its presence
        // is the sign the screen is ready.
        assertTrue(AppRun.waitUntil(() -> tab(main, R.id.nav_home) != null));
        showTab(main, R.id.nav_mine);
        return main;
    }

    static Fragment tab(FragmentActivity main, int navId) {
        // Tab fragments are tagged with the menu item id as a decimal string, so a tab that was
        // never shown gives null.
        return main.getSupportFragmentManager().findFragmentByTag(String.valueOf(navId));
    }

    static void showTab(FragmentActivity main, int navId) {
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(navId);
        // settle lets the fragment transaction and any server reply the tab asks for take effect.
        AppRun.settle();
    }

    /** A tap; ButterKnife takes the next tap only after the main looper ran. */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the shown view with this text (toolbar menu items included). */
    static void tap(Activity activity, String text) {
        ArrayList<View> views = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the given text, ignoring case,
        // and the first match is the one tapped.
        activity.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        // The failure message is the text that was searched for.
        assertFalse(text, views.isEmpty());
        tap(views.get(0));
    }

    /** A button of the dialog fragment the activity shows last. */
    static void tapDialog(FragmentActivity activity, int buttonId) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // The last fragment in the manager is taken to be the dialog; anything else there fails
        // the cast.
        DialogFragment dialog = (DialogFragment) fragments.get(fragments.size() - 1);
        tap(dialog.getView().findViewById(buttonId));
    }

    static String text(Activity activity, int viewId) {
        return ((TextView) activity.findViewById(viewId)).getText().toString();
    }

    static String mineText(FragmentActivity main, int viewId) {
        // Looks up the view inside the Mine fragment's own view, not in the whole activity.
        return ((TextView) tab(main, R.id.nav_mine).getView().findViewById(viewId)).getText().toString();
    }

    /** Login from the Mine header: the login screen, its WeChat button, WeChat's answer. */
    static void logIn(FragmentActivity main) {
        // The bare id here is the library's R.id from the static import, while R.id.nav_* ids come
        // from the app's R.
        tap(tab(main, R.id.nav_mine).getView().findViewById(id.layout_login));
        Activity login = AppRun.next();
        assertEquals(LoginActivity.class, login.getClass());
        tap(login.findViewById(id.layout_weChat));
        AppRun.deliverWeChatAuth(Server.state().issueWeChatCode());
        // "喝水达人" appearing among main's visible texts is taken as the sign that the header now
        // shows the logged-in user.
        assertTrue(AppRun.waitUntil(() -> AppRun.texts(main).contains("喝水达人")));
        // Drops queued intents, such as the WeChat request, so later next() calls return only what
        // the test itself triggered.
        shadowOf(AppRun.app()).clearNextStartedActivities();
    }

    /** The Mine tab shown again (its onShow asks the server for the balances). */
    static void reshowMine(FragmentActivity main, String withdrawCoins) {
        // Switching away and back makes the Mine tab run onShow again, which fetches the new
        // balances.
        showTab(main, R.id.nav_home);
        showTab(main, R.id.nav_mine);
        // Waits for the reply, which arrives on another thread.
        assertTrue(AppRun.waitUntil(() -> withdrawCoins.equals(mineText(main, id.tv_withdrawGoldcoin))));
    }

    static Activity mineRow(FragmentActivity main, int position) {
        RecyclerView rows = tab(main, R.id.nav_mine).getView().findViewById(id.recycler_view);
        // findViewHolderForAdapterPosition only finds rows that are laid out, so the row at this
        // position must be on screen.
        tap(rows.findViewHolderForAdapterPosition(position).itemView);
        // null when tapping the row started no activity.
        return AppRun.next();
    }

    // ---- tests ----

    @Test
    public void loggedOutHeaderLogsInThenShowsWeChatNameAndBalances() {
        FragmentActivity main = mainOnMine();
        // Logged out, the header shows the login label and the slogan.
        assertEquals("登录", mineText(main, id.tv_login));
        assertEquals("每天八杯水，健康又美丽", mineText(main, id.tv_desc));
        // Logged out, the gold area opens the login screen as well.
        tap(tab(main, R.id.nav_mine).getView().findViewById(id.layout_gold));
        assertEquals(LoginActivity.class, AppRun.next().getClass());

        logIn(main);
        // The coins are granted on the server side; the app sees them only after reshowMine
        // fetches them.
        Server.state().grantGold(30500);
        reshowMine(main, "30500");
        // The figures imply 10000 coins per yuan: 30500 / 10000 = 3.05.
        assertEquals("3.05", mineText(main, id.tv_money));
        assertEquals("30500", mineText(main, id.tv_totalGoldcoin));
        tap(tab(main, R.id.nav_mine).getView().findViewById(id.layout_login));
        // Once logged in, tapping the header starts nothing.
        assertNull(AppRun.next());
    }

    /** 9960 coins are 0.996 yuan: shown rounded as "1.00". */
    @Test
    public void balanceJustUnderOneYuanShowsRounded() {
        FragmentActivity main = mainOnMine();
        ((MineFragment) tab(main, R.id.nav_mine)).setGoldCoin(9960, 0, 9960);
        // Two decimals with rounding: 0.996 becomes "1.00".
        assertEquals("1.00", mineText(main, id.tv_money));
    }

    @Test
    public void rowsOpenShareRecordAboutMarketFeedbackAndSettings() {
        FragmentActivity main = mainOnMine();
        Activity share = mineRow(main, 0);
        assertEquals(ShareActivity.class, share.getClass());
        // The share screen receives the share page URL in its "title" extra.
        assertEquals(BASE + "page/share.html", share.getIntent().getStringExtra("title"));
        assertTrue(AppRun.texts(share).contains("每天八杯水，健康每一天。和我一起用健康喝水计划养成喝水好习惯吧！"));
        assertEquals(RecordActivity.class, mineRow(main, 1).getClass());

        Activity about = mineRow(main, 2);
        assertEquals(AboutActivity.class, about.getClass());
        // The about screen shows the app's version label.
        assertEquals("版本号 v:1.0.0", text(about, id.tv_version));
        tap(about.findViewById(id.layout_privacy));
        Intent page = shadowOf(AppRun.app()).getNextStartedActivity();
        assertEquals(YSWebviewActivity.class.getName(), page.getComponent().getClassName());
        // The privacy row opens the web view screen with the page URL carried in the bean extra.
        assertEquals(BASE + "page/privacyPolicy.html", ((WebViewBean) page.getParcelableExtra("bean")).getLoadUrl());

        // The market row finds no app store under Robolectric, so it starts nothing and shows a
        // toast.
        assertNull(mineRow(main, 3));
        assertEquals("您的系统中没有安装应用市场", ShadowToast.getTextOfLatestToast());
        assertEquals(FeedbackActivity.class, mineRow(main, 4).getClass());
        assertEquals(SettingActivity.class, mineRow(main, 5).getClass());
    }

    @Test
    public void settingsSaveAndPostSwitchesOpenPagesAndClearCache() {
        FragmentActivity main = mainOnMine();
        List<Integer> posted = new ArrayList<>();
        // Collects the type field of every UserParamBean posted on RxBus while the settings are
        // changed.
        RxBus.getInstance().toObservable(UserParamBean.class).subscribe(bean -> posted.add(bean.getType()));
        FragmentActivity setting = (FragmentActivity) mineRow(main, 5);
        // The account section stays hidden while logged out.
        assertEquals(View.GONE, setting.findViewById(id.layout_account).getVisibility());

        tap(setting.findViewById(id.st_addwater));
        tap(setting.findViewById(id.st_deletewater));
        assertFalse(StringUtil.getSetParamInfo(setting).isDrinking());
        // One tap each turns both stored flags to false, so both started out true.
        assertFalse(StringUtil.getSetParamInfo(setting).isDelete());
        tap(setting.findViewById(id.st_openRemind));
        // Turning reminders off asks for confirmation first; cancelling keeps the switch on and
        // posts nothing.
        tapDialog(setting, id.tv_cancel);
        assertTrue(((android.widget.Switch) setting.findViewById(id.st_openRemind)).isChecked());
        assertTrue(posted.isEmpty());
        tap(setting.findViewById(id.st_openRemind));
        tapDialog(setting, id.tv_confirm);
        tap(setting.findViewById(id.st_openRemind));
        // The confirmed switch-off and the switch back on, which needs no dialog, are expected to
        // post types 7 and then 6.
        assertEquals(List.of(7, 6), posted);
        assertTrue(StringUtil.getSetParamInfo(setting).isOpenRemind());

        tap(setting.findViewById(id.layout_update));
        // The update check goes to the server, and its reply shows the up-to-date toast.
        assertTrue(AppRun.waitUntil(() -> "当前版本为最新版本，不需要更新".equals(ShadowToast.getTextOfLatestToast())));
        tap(setting.findViewById(id.layout_protocol));
        Intent page = shadowOf(AppRun.app()).getNextStartedActivity();
        assertEquals(BASE + "page/userProtocol.html", ((WebViewBean) page.getParcelableExtra("bean")).getLoadUrl());

        tap(setting.findViewById(id.layout_cache));
        // Clearing the cache needs the positive button of its AlertDialog, after which the size
        // reads "0.00k".
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        assertEquals("0.00k", text(setting, id.tv_cache));
    }

    @Test
    public void logoutClearsMineAndLoginAgainShowsServerTotalsDeleteAccountRemovesIt() {
        FragmentActivity main = mainOnMine();
        logIn(main);
        Server.state().grantGold(20000);
        // The 20000 coins live on the server and survive the logout below.
        reshowMine(main, "20000");

        FragmentActivity setting = (FragmentActivity) mineRow(main, 5);
        tap(setting, "退出登录");
        tapDialog(setting, id.tv_confirm);
        assertTrue(setting.isFinishing());
        assertFalse(UserManager.getInstance().isLogin());
        AppRun.settle();
        assertEquals("登录", mineText(main, id.tv_login));
        // Logout resets the local total to "0" without asking the server.
        assertEquals("0", mineText(main, id.tv_totalGoldcoin));

        logIn(main);
        // After logging in again the total comes back from the server as 20000.
        reshowMine(main, "20000");
        assertEquals("20000", mineText(main, id.tv_totalGoldcoin));

        setting = (FragmentActivity) mineRow(main, 5);
        tap(setting, "注销账户");
        tapDialog(setting, id.tv_confirm);
        // The screen finishes only after the server confirms the deletion, hence the wait.
        assertTrue(AppRun.waitUntil(setting::isFinishing));
        // The server itself no longer holds the account.
        assertFalse(Server.state().hasAccount());
        assertFalse(UserManager.getInstance().isLogin());
        AppRun.settle();
        assertEquals("登录", mineText(main, id.tv_login));
    }

    @Test
    public void feedbackRefusesEmptyContentThenSends() {
        FragmentActivity main = mainOnMine();
        Activity feedback = mineRow(main, 4);
        tap(feedback, "发送");
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        // Empty content is refused before any request is sent, so the server never records the
        // feedback call.
        assertFalse(Server.requests().contains("POST waterRecord/saveFeedInfo"));

        ((EditText) feedback.findViewById(id.et_content)).setText("希望能加一个夜间模式");
        // The counter shows characters typed out of 500; the sample text is 10 characters.
        assertEquals("10/500", text(feedback, id.tv_num));
        ((EditText) feedback.findViewById(id.tv_contactway)).setText("13800000000");
        tap(feedback, "发送");
        // The screen closes only after the server has accepted the feedback.
        assertTrue(AppRun.waitUntil(feedback::isFinishing));
        assertEquals(1, Server.state().getFeedbacks().size());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withTheServerUnreachableShareDoesNothingAndFeedbackDropsItsLoadingDialog() {
        // Stopped before anything starts, so every request in this test fails.
        Server.stop();
        FragmentActivity main = mainOnMine();
        // Without a server reply, the share row starts nothing.
        assertNull(mineRow(main, 0));

        Activity feedback = mineRow(main, 4);
        ((EditText) feedback.findViewById(id.et_content)).setText("希望能加一个夜间模式");
        // The count before sending lets the wait detect the new failure toast.
        int toasts = ShadowToast.shownToastCount();
        tap(feedback, "发送");
        assertTrue(AppRun.waitUntil(() -> ShadowToast.shownToastCount() > toasts));
        // On failure the loading dialog is dismissed and the feedback screen stays open.
        assertFalse(((BaseActivity<?>) feedback).dialog.isShowing());
        assertFalse(feedback.isFinishing());
    }
}
