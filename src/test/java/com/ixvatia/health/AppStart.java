package com.ixvatia.health;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start (README: mvn -B test -Dtest=AppStart): the server stand-in, then the app as
 * Android starts it from its manifest, the launcher first; it follows the screens the app opens,
 * walks the guide and the main screen's tabs, and prints each screen it reaches with its visible
 * texts. It asserts nothing; the default test run skips it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        server.Server.start();
        try {
            AppRun.prepare();
            Activity splash = AppRun.launch();
            show(splash, "");
            AppRun.waitUntil(splash::isFinishing);

            Activity guide = AppRun.next();
            for (int page = 0; page < 5; page++) {
                AppRun.settle();
                show(guide, ((TextView) guide.findViewById(R.id.toolbar_title)).getText().toString());
                guide.findViewById(R.id.tv_next).performClick();
            }

            FragmentActivity main = (FragmentActivity) AppRun.next();
            AppRun.waitUntil(() -> !main.getSupportFragmentManager().getFragments().isEmpty());
            BottomNavigationView navigation = main.findViewById(R.id.navigation);
            Menu tabs = navigation.getMenu();
            for (int i = 0; i < tabs.size(); i++) {
                navigation.setSelectedItemId(tabs.getItem(i).getItemId());
                AppRun.settle();
                show(main, "tab " + tabs.getItem(i).getTitle());
            }
            // the Mine tab's login, answered as the WeChat app would answer it
            main.findViewById(R.id.layout_login).performClick();
            Activity login = AppRun.next();
            show(login, "");
            login.findViewById(R.id.layout_weChat).performClick();
            Intent weChat = shadowOf(AppRun.app()).getNextStartedActivity();
            System.out.println("   -> asks " + weChat.getComponent().getPackageName() + ", which is not here; its answer goes to "
                    + AppRun.deliverWeChatAuth(server.Server.state().issueWeChatCode()).getClass().getSimpleName());
            AppRun.waitUntil(login::isFinishing);
            AppRun.settle();
            show(main, "tab " + tabs.getItem(tabs.size() - 1).getTitle() + ", logged in");
            for (Activity opened = AppRun.next(); opened != null; opened = AppRun.next()) {
                AppRun.settle();
                show(opened, "");
            }
        } finally {
            server.Server.stop();
        }
    }

    private static void show(Activity activity, String where) {
        System.out.println("== " + activity.getClass().getSimpleName() + (where.isEmpty() ? "" : " (" + where + ")"));
        System.out.println("   " + String.join(" | ", AppRun.texts(activity)));
    }
}
