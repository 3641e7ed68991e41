/*
 * Checks the app's web page, share screens, notification taps and update flow end to end. A local
 * HTTP server is started before each test and stopped after it. Pages are reached from the Mine
 * tab through MineTest's helpers. WeChat shares are checked by rebuilding the SDK request from the
 * intent started for the WeChat package; until installWeChat registers that package, share taps
 * only show a toast. Notification tests send the push broadcast the app receives and follow the
 * activities it starts.
 */
package com.ixvatia.health;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

import com.ixvatia.health.feature.main.MainActivity;
import com.ixvatia.library.common.base.CommonShareManager;
import com.ixvatia.library.common.feature.main.SplashActivity;
import com.ixvatia.library.common.feature.share.ShareActivity;
import com.ixvatia.library.common.feature.webview.YSWebviewActivity;
import com.ixvatia.library.common.login.WeChatManager;
import com.ixvatia.library.common.utils.SharedPreferencesUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.util.Collections;
import java.util.Random;

import server.Server;

import static com.ixvatia.health.MineTest.mainOnMine;
import static com.ixvatia.health.MineTest.mineRow;
import static com.ixvatia.health.MineTest.tap;
import static com.ixvatia.library.common.R.id;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The web view and its share popup, sharing the app, a tapped push notification, the
 * update dialog and download (from Settings), against the stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareWebPushTest {

    /**
     * Root of the local test server. The page and share URLs below are built from it.
     */
    private static final String BASE = "http://127.0.0.1:" + Server.DEFAULT_PORT + "/";
    /**
     * Toast text shown when a share is tried without WeChat installed.
     */
    private static final String NO_WECHAT = "您还没有安装微信，请先安装微信客户端";

    @Before
    public void setUp() throws Exception {
        AppRun.prepare();
        // The server answers the page loads, the update check and the download, so it runs for
        // every test.
        Server.start();
    }

    @After
    public void tearDown() {
        Server.stop();
        AppRun.reset();
    }

    /** The WeChat app as the SDK sees it: an installed package com.tencent.mm. */
    private static void installWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Registering the package with the shadow package manager is enough for share taps to stop
        // showing NO_WECHAT, as the tests show.
        shadowOf(AppRun.app().getPackageManager()).installPackage(weChat);
    }

    /** The message the SDK handed to the WeChat app: its scene and web page address. */
    private static void assertSentToWeChat(int scene, String url) {
        // Takes the next queued started activity, so successive calls check shares in the order
        // they were made. The intent must target the WeChat package.
        Intent sent = shadowOf(AppRun.app()).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        // Rebuilds the SDK request from the intent's extras to read its scene and web page object.
        SendMessageToWX.Req req = new SendMessageToWX.Req(sent.getExtras());
        assertEquals(scene, req.scene);
        assertEquals(url, ((com.tencent.mm.opensdk.modelmsg.WXWebpageObject) req.message.mediaObject).webpageUrl);
    }

    /**
     * Opens the agreement from About. The web view loads it, keeps http links inside itself, hands
     * other schemes to the system, goes back through history and shares the current page.
     */
    @Test
    public void webViewLoadsAgreementFollowsLinksGoesBackAndSharesToWeChat() {
        FragmentActivity main = mainOnMine();
        Activity about = mineRow(main, 2);
        tap(about.findViewById(id.layout_protocol));
        Activity page = AppRun.next();
        assertEquals(YSWebviewActivity.class, page.getClass());
        WebView web = page.findViewById(id.webview);
        ShadowWebView shadow = shadowOf(web);
        String agreement = BASE + "page/userProtocol.html";
        assertEquals(agreement, shadow.getLastLoadedUrl());
        assertTrue(web.getSettings().getUserAgentString().endsWith("ysandroid_water_/1.0.0"));

        // A received page title appears as text in the activity.
        shadow.getWebChromeClient().onReceivedTitle(web, "用户协议");
        assertTrue(AppRun.texts(page).contains("用户协议"));
        String link = BASE + "page/find1.html";
        // An http link returns true and is loaded in the same web view.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, link));
        assertEquals(link, shadow.getLastLoadedUrl());
        // A tel: link is also consumed, but it is handed to the system as an ACTION_VIEW intent.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "tel:4001234567"));
        assertEquals(Intent.ACTION_VIEW, shadowOf(AppRun.app()).getNextStartedActivity().getAction());
        // Two history entries make the first back go back in the web view instead of closing the
        // page.
        shadow.pushEntryToHistory(agreement);
        shadow.pushEntryToHistory(link);
        page.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        assertEquals(1, shadow.getGoBackInvocations());
        assertTrue(!page.isFinishing());

        tap(page, "分享");
        PopupWindow popup = shadowOf(AppRun.app()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        tap(popup.getContentView().findViewById(id.layout_friend));
        // Before installWeChat, the chat share only shows the toast.
        assertEquals(NO_WECHAT, ShadowToast.getTextOfLatestToast());
        installWeChat();
        tap(popup.getContentView().findViewById(id.layout_show));
        // The popup shares the page now loaded, which is the followed link, not the agreement
        // first opened.
        assertSentToWeChat(SendMessageToWX.Req.WXSceneTimeline, link);
        tap(popup.getContentView().findViewById(id.tv_cancel));
        // Cancel closes the popup. The next back then finishes the page.
        assertTrue(!popup.isShowing());
        page.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        assertTrue(page.isFinishing());
    }

    /**
     * The app share screen sends one fixed share page, to a chat or to Moments depending on the
     * row tapped.
     */
    @Test
    public void shareActivitySendsShareLinkToWeChatChatOrMoments() {
        FragmentActivity main = mainOnMine();
        Activity share = mineRow(main, 0);
        assertEquals(ShareActivity.class, share.getClass());
        tap(share.findViewById(id.layout_friend));
        assertEquals(NO_WECHAT, ShadowToast.getTextOfLatestToast());
        // No intent is queued while WeChat is missing.
        assertNull(shadowOf(AppRun.app()).getNextStartedActivity());

        installWeChat();
        tap(share.findViewById(id.layout_friend));
        assertSentToWeChat(SendMessageToWX.Req.WXSceneSession, BASE + "page/share.html");
        tap(share.findViewById(id.layout_show));
        assertSentToWeChat(SendMessageToWX.Req.WXSceneTimeline, BASE + "page/share.html");
    }

    /** Image shares of a photo-sized bitmap carry a thumbnail within the SDK's 64 KB. */
    @Test
    public void imageSharesOfAPhotoReachWeChatWithASmallThumbnail() {
        installWeChat();
        CommonShareManager common = new CommonShareManager(AppRun.app());
        // CommonShareManager's api field is set by hand to the WeChat manager's handle before
        // sharing.
        common.api = WeChatManager.getInstance(AppRun.app()).getIWxApi();
        common.shareFriendsImage(photo(), false);
        assertImageSent(SendMessageToWX.Req.WXSceneSession);
        // true sends to Moments and false to a chat, as the scenes checked here show.
        WeChatManager.getInstance(AppRun.app()).shareFriendsImage(photo(), true);
        assertImageSent(SendMessageToWX.Req.WXSceneTimeline);
    }

    /** 1080x1440 with a photo's detail (seeded noise), as BitmapFactory gives it: immutable. */
    private static Bitmap photo() {
        // Random colours give every pixel detail, so compression alone cannot shrink the thumbnail
        // much. Seed 1 makes every run draw the same picture.
        int[] pixels = new int[1080 * 1440];
        Random random = new Random(1);
        for (int i = 0; i < pixels.length; i++) {
            // Alpha is forced to 0xff: opaque pixels with a random 24-bit colour.
            pixels[i] = 0xff000000 | random.nextInt(0x1000000);
        }
        return Bitmap.createBitmap(pixels, 1080, 1440, Bitmap.Config.ARGB_8888);
    }

    private static void assertImageSent(int scene) {
        Intent sent = shadowOf(AppRun.app()).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        SendMessageToWX.Req req = new SendMessageToWX.Req(sent.getExtras());
        assertEquals(scene, req.scene);
        assertTrue(req.message.thumbData.length <= 64 * 1024);
    }

    /**
     * A tapped notification starts the splash screen with the push extras as dataString, and the
     * splash passes the same string on to the main screen.
     */
    @Test
    public void tappedNotificationStartsTheAppWithItsData() {
        SharedPreferencesUtils.putBoolean(AppRun.app(), "isFirstUse", true);
        String pushed = "{\"cmd\":\"webview\",\"url\":\"" + BASE + "page/find2.html\"}";
        // The broadcast carries the "opened" event and the pushed JSON in notificationExtras,
        // addressed to this app's package.
        Intent notification = new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE")
                .setPackage(AppRun.app().getPackageName())
                .putExtra("event", "opened")
                .putExtra("notificationExtras", pushed);
        AppRun.app().sendBroadcast(notification);
        AppRun.settle();

        Activity splash = AppRun.next();
        assertEquals(SplashActivity.class, splash.getClass());
        assertEquals(pushed, splash.getIntent().getStringExtra("dataString"));
        // Waits for the splash to finish, so the next started activity is the main screen.
        assertTrue(AppRun.waitUntil(splash::isFinishing));
        Activity main = AppRun.next();
        assertEquals(MainActivity.class, main.getClass());
        assertEquals(pushed, main.getIntent().getStringExtra("dataString"));
    }

    /** The app has a task (here in the background): a tap brings it forward with the data. */
    @Test
    public void tappedNotificationWhileTheAppHasATaskBringsItForward() {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = task.baseActivity = new ComponentName(AppRun.app(), MainActivity.class);
        // The shadow ActivityManager reports one task with MainActivity at its top and base, so
        // the app looks already running.
        shadowOf((ActivityManager) AppRun.app().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        String pushed = "{\"cmd\":\"webview\",\"url\":\"" + BASE + "page/find2.html\"}";
        AppRun.app().sendBroadcast(new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE")
                .setPackage(AppRun.app().getPackageName())
                .putExtra("event", "opened")
                .putExtra("notificationExtras", pushed));
        AppRun.settle();

        // Only the queued intent is checked: it still targets the splash screen and carries the
        // pushed data.
        Intent forward = shadowOf(AppRun.app()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), forward.getComponent().getClassName());
        assertEquals(pushed, forward.getStringExtra("dataString"));
    }

    @Test
    public void settingsUpdateShowsNewVersionDownloadsWithProgressAndInstalls() {
        // The server reports version 1.1.0 as the latest before the app starts.
        Server.state().setLatestVersion("1.1.0", 0);
        FragmentActivity main = mainOnMine();
        // Opening Mine already shows an update dialog. It is dismissed so the dialog from Settings
        // can be told apart.
        assertTrue(AppRun.waitUntil(() -> ShadowDialog.getLatestDialog() != null));
        ShadowDialog.getLatestDialog().dismiss();
        Activity setting = mineRow(main, 5);
        tap(setting.findViewById(id.layout_update));
        assertTrue(AppRun.waitUntil(() -> ShadowDialog.getLatestDialog().isShowing()));
        Dialog update = ShadowDialog.getLatestDialog();
        View root = update.findViewById(id.dialogRoot);
        assertEquals("1.1.0", ((android.widget.TextView) root.findViewById(id.tv_content)).getText().toString());

        tap(update.findViewById(id.tv_confirm));
        // Confirming shows the progress bar while the download runs.
        assertEquals(View.VISIBLE, update.findViewById(id.layout_progressbar).getVisibility());
        // The dialog closes itself when the download ends, leaving the progress label at 100%.
        assertTrue(AppRun.waitUntil(() -> !update.isShowing()));
        assertEquals("100%", ((android.widget.TextView) update.findViewById(id.tv_progress_value)).getText().toString());
        assertTrue(Server.requests().contains("GET download/water1.1.0.apk"));

        // The install intent views the downloaded APK through the app's FileProvider authority.
        Intent install = shadowOf(AppRun.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.ixvatia.health.fileprovider", install.getData().getAuthority());
        // The file lands in the app's external Downloads directory under the requested name and is
        // 4096 bytes long.
        File apk = new File(main.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), "water1.1.0.apk");
        assertEquals(4096, apk.length());
    }
}
