/*
 * Robolectric tests of the main screen reached as the app starts it: the splash is launched, it
 * finishes, and the activity it started is taken as MainActivity. They drive the privacy popup,
 * the notification prompt, back-twice exit, bottom-nav tabs and their reuse, permission answers
 * passed to tabs, the update check at start and from Settings, and coin rewards after a login, all
 * against the local Server. Helpers find dialogs, tabs and views by text or tag, and each click is
 * followed by AppRun.settle so posted work and RxBus deliveries finish before asserting.
 */
package com.ixvatia.health.feature.main;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvatia.health.AppRun;
import com.ixvatia.health.R;
import com.ixvatia.health.feature.home.HomeFragment;
import com.ixvatia.health.feature.plan.PlanFragment;
import com.ixvatia.library.common.base.RxBus;
import com.ixvatia.library.common.common.UserManager;
import com.ixvatia.library.common.feature.earn.EarnFragment;
import com.ixvatia.library.common.feature.earn.RewardResultActivity;
import com.ixvatia.library.common.feature.find.FindFragment;
import com.ixvatia.library.common.feature.mine.MineFragment;
import com.ixvatia.library.common.feature.setting.SettingActivity;
import com.ixvatia.library.common.feature.webview.WebViewBean;
import com.ixvatia.library.common.feature.webview.YSWebviewActivity;
import com.ixvatia.library.common.login.LoginActivity;
import com.ixvatia.library.common.login.WeChatLoginBean;
import com.ixvatia.library.common.ui.AppUpdateDialog;
import com.ixvatia.library.common.ui.YSDialog;
import com.ixvatia.library.common.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import android.widget.TimePicker;
import com.ixvatia.health.db.GreenDaoUtil;
import com.ixvatia.library.common.ui.TimePickerFragmentDialog;
import com.ixvatia.library.common.utils.DateUtils;
import com.ixvatia.library.common.utils.StringUtil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tabs, privacy popup, notification prompt and back twice, the update check (at start and
 * from Settings) and the coin flow through MainPresenter, on the main screen as the launcher's
 * splash opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        // The app is prepared and the Server started before the preference is written, so each
        // launch reads it.
        AppRun.prepare();
        server.Server.start();
        SharedPreferencesUtils.putBoolean(AppRun.app(), "isFirstUse", true);
    }

    @After
    public void tearDown() {
        server.Server.stop();
        AppRun.reset();
    }

    private static MainActivity launchMain() {
        // The splash decides what to open; once it is finishing, the next started activity is the
        // main screen.
        Activity splash = AppRun.launch();
        AppRun.waitUntil(splash::isFinishing);
        return (MainActivity) AppRun.next();
    }

    private static boolean popupShown(MainActivity main) {
        // Only a popup that exists and is currently showing counts.
        return main.mPopupWindow != null && main.mPopupWindow.isShowing();
    }

    /** Taps the visible view showing the text (its nearest clickable ancestor). */
    private static void tap(View root, String text) {
        // Fails with the text as the message when nothing shows it; otherwise climbs parents until
        // it reaches a clickable view.
        View view = AppRun.find(root, text);
        assertNotNull(text, view);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppRun.settle();
    }


    private static YSDialog shownYsDialog(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // Only a YSDialog whose dialog is showing counts; null when none is.
            if (fragment instanceof YSDialog && ((YSDialog) fragment).getDialog().isShowing()) {
                return (YSDialog) fragment;
            }
        }
        return null;
    }

    private static AppUpdateDialog updateDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the latest dialog is checked, and only while it shows an update.
        return dialog instanceof AppUpdateDialog && dialog.isShowing() ? (AppUpdateDialog) dialog : null;
    }

    private static String openedUrl() {
        // Takes the next started intent off the queue, so each call checks a different start.
        Intent intent = shadowOf(AppRun.app()).getNextStartedActivity();
        assertEquals(YSWebviewActivity.class.getName(), intent.getComponent().getClassName());
        return ((WebViewBean) intent.getParcelableExtra("bean")).getLoadUrl();
    }

    private static void pressBack(Activity activity) {
        // A full down and up pair, as a real back key sends.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AppRun.settle();
    }

    @Test
    public void firstRunHomeThenPrivacyPopupThenNotificationPromptAndBackTwiceExits() {
        // Notifications are off for the first start, so refusing the popup is followed by the
        // prompt to enable them.
        NotificationManager notifications = (NotificationManager) AppRun.app().getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(notifications).setNotificationsEnabled(false);
        MainActivity main = launchMain();
        assertTrue(AppRun.waitUntil(() -> popupShown(main)));

        // commonData cached, home tab shown, the update check silent (server latest = 1.0.0)
        String cached = SharedPreferencesUtils.getString(AppRun.app(), "commondata");
        // Checks the cached common data holds the agreement page and has earning on.
        assertTrue(cached, cached.contains("page/userProtocol.html") && cached.contains("\"openEarn\":true"));
        assertTrue(server.Server.requests().contains("POST versionInfo/checkUpdate"));
        assertTrue(AppRun.texts(main).contains("喝水"));
        assertEquals(R.id.nav_home, main.navigation.getSelectedItemId());
        // The Server's latest version matches the app, so the check finishes without a dialog or
        // toast.
        assertNull(updateDialog());
        assertNull(ShadowToast.getTextOfLatestToast());

        // the two links open the web view on the documents commonData names
        View popup = main.mPopupWindow.getContentView();
        TextView content = popup.findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        assertTrue(text.toString().contains("《用户协议》和《隐私政策》"));
        // The two spans are taken in text order: the agreement link, then the privacy link.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        links[0].onClick(content);
        assertTrue(openedUrl().endsWith("page/userProtocol.html"));
        links[1].onClick(content);
        assertTrue(openedUrl().endsWith("page/privacyPolicy.html"));

        // "不同意" closes without consent (asked again next start); then the notification prompt
        tap(popup, "不同意");
        assertFalse(popupShown(main));
        assertFalse(SharedPreferencesUtils.getBoolean(AppRun.app(), "showPolicy"));
        YSDialog prompt = shownYsDialog(main);
        assertNotNull(prompt);
        // The prompt's button opens the app's own notification settings page, naming the package.
        tap(prompt.getDialog().getWindow().getDecorView(), "去设置");
        Intent settings = shadowOf(AppRun.app()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(AppRun.app().getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));

        // back once: toast, stays; back again within 3 s: finishes
        pressBack(main);
        // The first back only toasts and keeps the screen; the second within the window finishes
        // it.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        pressBack(main);
        assertTrue(main.isFinishing());

        // next start: the popup again; "同意" stores the consent, no popup after that
        shadowOf(notifications).setNotificationsEnabled(true);
        MainActivity second = launchMain();
        assertTrue(AppRun.waitUntil(() -> popupShown(second)));
        tap(second.mPopupWindow.getContentView(), "同意");
        assertTrue(SharedPreferencesUtils.getBoolean(AppRun.app(), "showPolicy"));
        assertNull(shownYsDialog(second));
        MainActivity third = launchMain();
        // On the third start the Home tab is awaited so the popup, if it would appear, has had its
        // chance.
        AppRun.waitUntil(() -> third.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.nav_home)) != null);
        AppRun.settle();
        assertFalse(popupShown(third));
    }
    /** A get-up time changed on the Plan tab makes Home offer a new plan, built from it. */
    @Test
    public void aTimeChangeOnThePlanTabRegeneratesTheRemindersFromIt() {
        // Fills the stored profile, the base the new plan is built on.
        StringUtil.getInitUserParams(AppRun.app()); // the stored profile: 7:00-23:00, noon 12:00-13:30
        MainActivity main = launchMain();
        AppRun.waitUntil(() -> popupShown(main));
        tap(main.mPopupWindow.getContentView(), "同意");
        select(main, R.id.nav_plan);
        main.findViewById(R.id.layout_work).performClick();
        AppRun.settle();
        View picker = null;
        // Picks out the time picker dialog among the fragments; the last match is used.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TimePickerFragmentDialog) {
                picker = fragment.getView();
            }
        }
        ((TimePicker) picker.findViewById(R.id.timepicker_start)).setHour(6);
        picker.findViewById(R.id.tv_ok).performClick();
        AppRun.settle();

        // Confirming regeneration stores nine reminders; the first is 15 minutes after the 6:00
        // get-up, and the fourth is the 12:00 noon start.
        tap(shownYsDialog(main).getDialog().getWindow().getDecorView(), "重新生成");
        assertTrue(AppRun.waitUntil(() -> GreenDaoUtil.queryReMinds().size() == 9));
        // Both sides are passed through getTimeByHourMin so only hour and minute are compared.
        assertEquals(DateUtils.getTimeByHourMin(6, 15), DateUtils.getTimeByHourMin(GreenDaoUtil.queryReMinds().get(0).getRemindTime()));
        assertEquals(DateUtils.getTimeByHourMin(12, 0), DateUtils.getTimeByHourMin(GreenDaoUtil.queryReMinds().get(3).getRemindTime()));
        // the Plan tab lists the new plan as soon as it is stored
        RecyclerView list = shownTab(main, R.id.nav_plan).getView().findViewById(R.id.recycler_view);
        assertTrue(AppRun.waitUntil(() -> list.getAdapter().getItemCount() == 9 && list.getChildCount() > 0
                && "06:15".equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_time)).getText().toString())));
    }

    /** Taps the bottom-nav item; the fragment tagged with it must be the one shown. */
    private static Fragment select(MainActivity main, int itemId) {
        // After the tap, the selected item must be this one and the fragment tagged with it the
        // only one shown.
        main.navigation.findViewById(itemId).performClick();
        AppRun.settle();
        assertEquals(itemId, main.navigation.getSelectedItemId());
        return shownTab(main, itemId);
    }

    /** The tab fragments (tagged with their nav item ids; Glide adds a headless one). */
    private static List<Fragment> tabs(MainActivity main) {
        List<Fragment> tabs = new ArrayList<>();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // Tab fragments are tagged with their nav item id, so an all-digit tag marks a tab and
            // other fragments are skipped.
            if (fragment.getTag() != null && fragment.getTag().matches("\\d+")) {
                tabs.add(fragment);
            }
        }
        return tabs;
    }

    private static Fragment shownTab(MainActivity main, int itemId) {
        Fragment shown = null;
        for (Fragment fragment : tabs(main)) {
            if (!fragment.isHidden()) {
                // More than one visible tab fails at once.
                assertNull("one tab shown", shown);
                shown = fragment;
            }
        }
        assertEquals(String.valueOf(itemId), shown.getTag());
        return shown;
    }

    @Test
    public void eachTabIsCreatedOnceThenShownOrHidden() {
        // a tap before commonData has answered leaves the nav on the tab that will show
        Activity splash = AppRun.launch();
        AppRun.waitUntil(splash::isFinishing);
        Intent intent = shadowOf(AppRun.app()).getNextStartedActivity();
        // The activity is only created, not started, so the nav tap lands before the common data
        // has answered.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).create();
        MainActivity main = controller.get();
        main.navigation.findViewById(R.id.nav_plan).performClick();
        controller.start().postCreate(null).resume().visible();
        // Only one tab exists once started, it is Home, and the nav selection matches it despite
        // the early tap.
        assertTrue(AppRun.waitUntil(() -> tabs(main).size() == 1));
        assertTrue(shownTab(main, main.navigation.getSelectedItemId()) instanceof HomeFragment);

        Fragment home = select(main, R.id.nav_home);
        Fragment plan = select(main, R.id.nav_plan);
        Fragment earn = select(main, R.id.nav_find);
        Fragment mine = select(main, R.id.nav_mine);
        assertTrue(plan instanceof PlanFragment);
        assertTrue(earn instanceof EarnFragment);
        assertTrue(mine instanceof MineFragment);
        // Each later selection returns the same instance, so tabs are created once, then shown or
        // hidden; four in all.
        assertSame(home, select(main, R.id.nav_home));
        assertSame(earn, select(main, R.id.nav_find));
        assertSame(plan, select(main, R.id.nav_plan));
        assertEquals(4, tabs(main).size());

        // earning off: the third tab is the find list
        server.Server.state().setOpenEarn(false);
        MainActivity second = launchMain();
        AppRun.waitUntil(() -> tabs(second).size() == 1);
        assertTrue(select(second, R.id.nav_find) instanceof FindFragment);
    }

    /** A tab's own permission request gets its answer: a refused call permission offers the settings page. */
    @Test
    public void aTabsPermissionAnswerReachesTheTab() {
        MainActivity main = launchMain();
        assertTrue(AppRun.waitUntil(() -> tabs(main).size() == 1));
        // The request code is read back from the shadow, since the code the activity receives can
        // differ from the tab's own 10111.
        tabs(main).get(0).requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 10111);
        // A denied call permission, answered through the activity, must reach the tab, which then
        // shows the settings hint dialog.
        main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_DENIED});
        Dialog refused = ShadowDialog.getLatestDialog();
        assertTrue(refused.isShowing());
        assertNotNull(AppRun.find(refused.getWindow().getDecorView(), "需要拨打电话权限”，请到 “应用信息 -> 权限” 中设置运行！"));
    }

    @Test
    public void updateAtStartSkippable() {
        // The second argument 0 makes this update skippable: the cancel icon and the later button
        // are both offered.
        server.Server.state().setLatestVersion("1.1.0", 0);
        MainActivity main = launchMain();
        assertTrue(AppRun.waitUntil(() -> updateDialog() != null));
        View dialog = updateDialog().getWindow().getDecorView();
        assertNotNull(AppRun.find(dialog, "1.1.0"));
        assertNotNull(AppRun.find(dialog, "立即更新"));
        assertTrue(dialog.findViewById(R.id.iv_cancel).isShown());
        // skip: the dialog closes and the start goes on (privacy popup)
        tap(dialog, "以后再说");
        assertNull(updateDialog());
        assertTrue(AppRun.waitUntil(() -> popupShown(main)));
    }

    @Test
    public void forcedUpdateHasNoSkipAndDownloadsWithProgressAfterStorageGrant() {
        // With 1 the update is forced: no later button and the cancel icon is hidden.
        server.Server.state().setLatestVersion("1.2.0", 1);
        MainActivity main = launchMain();
        // Storage permission is denied after launch, so the update button must ask for it with
        // request code 10000 instead of downloading.
        shadowOf(AppRun.app()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertTrue(AppRun.waitUntil(() -> updateDialog() != null));
        AppUpdateDialog update = updateDialog();
        View dialog = update.getWindow().getDecorView();
        assertNull(AppRun.find(dialog, "以后再说"));
        assertFalse(dialog.findViewById(R.id.iv_cancel).isShown());

        // no storage permission: asked for (10000); the grant starts the download
        tap(dialog, "立即更新");
        assertEquals(10000, shadowOf(main).getLastRequestedPermission().requestCode);
        assertFalse(server.Server.requests().contains("GET download/water1.2.0.apk"));
        shadowOf(AppRun.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.onRequestPermissionsResult(10000, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // Once granted, the buttons give way to the progress view, and the dialog closes when the
        // download reaches 100%.
        assertNull(AppRun.find(dialog, "立即更新")); // buttons give way to the progress
        assertTrue(AppRun.waitUntil(() -> !update.isShowing()));
        assertEquals("100%", ((TextView) dialog.findViewById(R.id.tv_progress_value)).getText().toString());
        assertTrue(server.Server.requests().contains("GET download/water1.2.0.apk"));
        // The download ends in an install intent for the fetched package file.
        Intent install = shadowOf(AppRun.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().toString().endsWith("water1.2.0.apk"));
    }

    @Test
    @Config(qualifiers = "h1600dp") // the whole Mine list on screen
    public void updateCheckFromSettings() {
        MainActivity main = launchMain();
        AppRun.waitUntil(() -> popupShown(main));
        tap(main.mPopupWindow.getContentView(), "同意");
        select(main, R.id.nav_mine);
        tap(main.getWindow().getDecorView(), "设置");
        Activity settings = AppRun.next();
        assertEquals(SettingActivity.class, settings.getClass());

        // At the latest version the Settings check shows the up-to-date toast and no dialog.
        settings.findViewById(R.id.layout_update).performClick();
        assertTrue(AppRun.waitUntil(() -> "当前版本为最新版本，不需要更新".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(updateDialog());

        // a forced update shown on Settings downloads while Main is paused behind it
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        server.Server.state().setLatestVersion("1.1.0", 1);
        settings.findViewById(R.id.layout_update).performClick();
        assertTrue(AppRun.waitUntil(() -> updateDialog() != null));
        AppUpdateDialog update = updateDialog();
        View dialog = update.getWindow().getDecorView();
        assertNotNull(AppRun.find(dialog, "1.1.0"));
        // The earlier up-to-date toast is the only one, so the update check here showed none.
        assertEquals(1, ShadowToast.shownToastCount());
        tap(dialog, "立即更新");
        assertTrue(AppRun.waitUntil(() -> !update.isShowing()));
        assertEquals("100%", ((TextView) dialog.findViewById(R.id.tv_progress_value)).getText().toString());
        assertEquals(Intent.ACTION_VIEW, shadowOf(AppRun.app()).getNextStartedActivity().getAction());
    }
    /** The next activity the app starts, once it asks for one. */
    private static Activity nextStarted() {
        // Waits until a start is queued, then takes it.
        assertTrue(AppRun.waitUntil(() -> shadowOf(AppRun.app()).peekNextStartedActivity() != null));
        return AppRun.next();
    }

    /** Accepts the privacy popup and logs in from the Mine tab as WeChat would answer. */
    private static void logIn(MainActivity main) {
        AppRun.waitUntil(() -> popupShown(main));
        tap(main.mPopupWindow.getContentView(), "同意");
        select(main, R.id.nav_mine);
        tap(main.getWindow().getDecorView(), "登录");
        assertEquals(LoginActivity.class, AppRun.next().getClass());
        // what WXEntryActivity posts when WeChat answers the auth request
        RxBus.getInstance().post(new WeChatLoginBean(2, server.Server.state().issueWeChatCode()));
        assertTrue(AppRun.waitUntil(() -> UserManager.getInstance().isLogin()));
        select(main, R.id.nav_home);
    }

    @Test
    public void coinsPostedByHomeAndEarnAreEarnedThroughMain() {
        MainActivity main = launchMain();
        logIn(main);

        // Home: a drink pays the drink reward, shown on the reward screen (earning on)
        tap(main.getWindow().getDecorView(), "喝水");
        Activity reward = nextStarted();
        assertEquals(RewardResultActivity.class, reward.getClass());
        assertTrue(AppRun.texts(reward).contains("打卡成功，恭喜您获得20枚金币"));
        assertEquals(20, server.Server.state().getWithdrawGold());

        // Earn: today's sign cell pays the sign-in; the next cell is refused (signed today)
        RecyclerView sign = select(main, R.id.nav_find).getView().findViewById(R.id.recycler_view_sign);
        sign.findViewHolderForAdapterPosition(0).itemView.performClick();
        reward = nextStarted();
        assertEquals(RewardResultActivity.class, reward.getClass());
        assertEquals(1, server.Server.state().getSignDays());
        assertEquals(30, server.Server.state().getWithdrawGold());
        AppRun.settle();
        // The next cell is refused with the already-signed toast and no screen is started.
        sign.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(AppRun.waitUntil(() -> "今天您已经签过到了，明天在来继续吧".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(AppRun.app()).peekNextStartedActivity());
    }

    @Test
    public void withEarningOffCoinsComeWithAToast() {
        // With earning off, the same 20 gold arrives with a toast instead of the reward screen.
        server.Server.state().setOpenEarn(false);
        MainActivity main = launchMain();
        logIn(main);
        tap(main.getWindow().getDecorView(), "喝水");
        assertTrue(AppRun.waitUntil(() -> "成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(20, server.Server.state().getWithdrawGold());
        assertNull(shadowOf(AppRun.app()).peekNextStartedActivity());
    }
}
