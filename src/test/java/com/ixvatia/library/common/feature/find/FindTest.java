/*
 * Runs the find feature under Robolectric on a 1400dp-tall screen against the test server, which
 * setUp starts after preparing AppRun and tearDown stops before resetting AppRun. The first test
 * reaches the list through MainActivity's bottom navigation and follows an item click to the web
 * page activity. The second test calls BaseDataManager directly, after swapping
 * CommonRequestClient's service for one whose OkHttp client records every request body.
 */
package com.ixvatia.library.common.feature.find;

import android.app.Activity;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixvatia.health.AppRun;
import com.ixvatia.health.feature.main.MainActivity;
import com.ixvatia.library.common.R;
import com.ixvatia.library.common.base.YSHealth;
import com.ixvatia.library.common.base.net.BaseDataManager;
import com.ixvatia.library.common.base.net.BaseServerAPI;
import com.ixvatia.library.common.base.net.CommonRequestClient;
import com.ixvatia.library.common.feature.webview.YSWebviewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okio.Buffer;
import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * With earning off, the third tab is the find list from waterRecord/discoveInfos; an item
 * opens its web page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1400dp")
public class FindTest {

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
    public void findListShowsTheServersItemsAndOpensTheirPages() {
        // Set before MainActivity starts, so the screen is built from the server's earning-off
        // state; the later check that 我的金币 is absent relies on it.
        Server.state().setOpenEarn(false);
        FragmentActivity main = (FragmentActivity) AppRun.start(MainActivity.newIntent(AppRun.app(), "noGuide"));
        // Waits until the main screen has added a fragment, so that the navigation bar is in place
        // before the find tab is selected.
        assertTrue(AppRun.waitUntil(() -> main.getSupportFragmentManager().getFragments().size() > 0));
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.nav_find);
        // The list fills from the server, so the test polls for one known item title before it
        // reads the fragment or the texts.
        assertTrue(AppRun.waitUntil(() -> AppRun.texts(main).contains("喝水的误区")));
        // The fragment is found by the tab's menu id turned into a string, which is the tag this
        // test expects MainActivity to give it.
        FindFragment find = (FindFragment) main.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.nav_find));
        List<String> texts = AppRun.texts(main);
        assertTrue(texts.containsAll(java.util.Arrays.asList("每天喝多少水才够", "成年人每天约需1500到2000毫升水",
                "喝水的最佳时间", "温水还是凉水", "运动时怎样补水")));
        assertTrue(!texts.contains("我的金币"));

        RecyclerView list = find.getView().findViewById(R.id.recycler_view);
        // Position 1 is the second item, so its page is expected to be find2.html.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity page = AppRun.next();
        assertEquals(YSWebviewActivity.class, page.getClass());
        WebView web = page.findViewById(R.id.webview);
        assertEquals("http://127.0.0.1:" + Server.DEFAULT_PORT + "/page/find2.html", shadowOf(web).getLastLoadedUrl());
    }

    /** A second-level list names its parent in the body (seen before the body is encrypted). */
    @Test
    public void secondLevelListSendsItsParentId() throws Exception {
        List<String> bodies = new ArrayList<>();
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Buffer body = new Buffer();
            chain.request().body().writeTo(body);
            bodies.add(body.readUtf8());
            return chain.proceed(chain.request());
        }).build();
        // The private static service is replaced through reflection so that BaseDataManager's
        // request goes through the recording client; the finally block sets it back to null even
        // when the call throws.
        Field api = CommonRequestClient.class.getDeclaredField("sServerAPI");
        api.setAccessible(true);
        api.set(null, CommonRequestClient.getRetrofitBuilder(YSHealth.getInstance().getServerUrl(), client)
                .build().create(BaseServerAPI.class));
        try {
            // blockingFirst waits for the first emission of the call for parent 7, which must hold
            // five items.
            assertEquals(5, BaseDataManager.getInstance().secondDiscoveInfos(7).blockingFirst().size());
        } finally {
            api.set(null, null);
        }
        assertEquals("{\"parentId\":7}", bodies.get(0));
    }
}
