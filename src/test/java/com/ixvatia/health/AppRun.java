package com.ixvatia.health;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.ixvatia.health.db.DBManager;
import com.ixvatia.library.common.base.RxBus;
import com.ixvatia.library.common.common.UserManager;
import com.ixvatia.library.common.login.LoginActivity;
import com.ixvatia.library.common.login.WeChatManager;
import com.ixvatia.library.common.utils.StringUtil;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import calendar.CalendarProviderStub;

import static org.robolectric.Shadows.shadowOf;

/**
 * What a run of the app under Robolectric needs: the calendar stand-in, the permissions granted,
 * the main looper run while the server answers, the activities the app starts followed.
 */
public final class AppRun {

    private AppRun() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Registers the calendar stand-in and grants every permission the manifest asks for. */
    public static void prepare() throws PackageManager.NameNotFoundException {
        Robolectric.setupContentProvider(CalendarProviderStub.class, CalendarContract.AUTHORITY);
        PackageInfo info = app().getPackageManager().getPackageInfo(app().getPackageName(), PackageManager.GET_PERMISSIONS);
        shadowOf(app()).grantPermissions(info.requestedPermissions);
        // the app's sounds (MediaPlayer.create) play as a clip of the default length
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
    }

    /** Drops what outlives one Robolectric application in static fields. */
    public static void reset() {
        DBManager.getInstance().setSingleton(null);
        try { // FileProvider keeps each authority's roots: folders of an earlier test's application
            java.lang.reflect.Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        clearStatic(UserManager.class, "instance");
        clearStatic(RxBus.class, "instance");
        clearStatic(WeChatManager.class, "mManager");
    }

    private static void clearStatic(Class<?> type, String field) {
        try {
            java.lang.reflect.Field f = type.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Login as the user does it: the login screen, its WeChat button, WeChat's answer delivered
     * (needs server.Server started). Returns the login screen; fails unless the user is stored.
     */
    public static Activity login() {
        Activity login = start(LoginActivity.newIntent(app()));
        login.findViewById(R.id.layout_weChat).performClick();
        // the request to the WeChat app, which is not here
        shadowOf(app()).getNextStartedActivity();
        deliverWeChatAuth(server.Server.state().issueWeChatCode());
        if (!waitUntil(() -> UserManager.getInstance().isLogin())) {
            throw new IllegalStateException("WeChat login did not go through");
        }
        return login;
    }

    /**
     * The WeChat app's answer to the auth request: it starts the app's WXEntryActivity with a
     * SendAuth.Resp and the checksummed message fields the WeChat SDK checks.
     */
    public static Activity deliverWeChatAuth(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        resp.state = "water";
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=" + StringUtil.getWeChatAppid(app());
        int sdkVersion = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        extras.putString("wx_token_key", "com.tencent.mm.openapi.token");
        extras.putInt("_wxapi_command_type", resp.getType());
        extras.putString("_mmessage_appPackage", "com.tencent.mm");
        extras.putString("_mmessage_content", content);
        extras.putInt("_mmessage_sdkVersion", sdkVersion);
        extras.putByteArray("_mmessage_checksum",
                com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, "com.tencent.mm"));
        return start(new Intent().setClassName(app(), app().getPackageName() + ".wxapi.WXEntryActivity").putExtras(extras));
    }

    /** Runs the main looper until the condition holds (server replies come from other threads). */
    public static boolean waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    /** Lets pending replies and posted work finish. */
    public static void settle() {
        long end = System.currentTimeMillis() + 300;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    /** The launcher activity, started as Android starts it. */
    public static Activity launch() {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return start(intent);
    }

    /** Creates, starts and resumes the activity the intent names. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The next activity the app asked to start, started; null when there is none. */
    public static Activity next() {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        return intent == null ? null : start(intent);
    }

    /** The shown text view with exactly this text, under the view; null when there is none. */
    public static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of the visible text views, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        shadowOf(Looper.getMainLooper()).idle(); // the layout pass after the latest changes
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
