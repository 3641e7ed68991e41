/*
 * Launches the app twice through AppRun with the local Server running. The first launch must land
 * on GuideActivity with "isFirst" set. The second, after "isFirstUse" is stored as true, must land
 * on MainActivity with "noGuide".
 */
package com.ixvatia.health;

import android.app.Activity;

import com.ixvatia.health.feature.guide.GuideActivity;
import com.ixvatia.health.feature.main.MainActivity;
import com.ixvatia.library.common.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The launcher's splash, after its permission and ad steps, opens the guide on first use and
 * the main screen later.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Before
    public void setUp() throws Exception {
        AppRun.prepare();
        server.Server.start();
    }

    @After
    public void tearDown() {
        // Teardown runs in the reverse order of setUp: the Server stops before AppRun.reset clears
        // the app run.
        server.Server.stop();
        AppRun.reset();
    }

    @Test
    public void firstLaunchOpensGuideLaterLaunchOpensMain() {
        Activity splash = AppRun.launch();
        // Waiting for the splash to finish means its permission and ad steps are done, so
        // AppRun.next reads the activity the splash started rather than nothing.
        AppRun.waitUntil(splash::isFinishing);
        Activity guide = AppRun.next();
        assertEquals(GuideActivity.class, guide.getClass());
        assertTrue(guide.getIntent().getBooleanExtra("isFirst", false));

        // The test expects that, with true stored under "isFirstUse", the next launch skips the
        // guide and opens MainActivity.
        SharedPreferencesUtils.putBoolean(AppRun.app(), "isFirstUse", true);
        Activity second = AppRun.launch();
        AppRun.waitUntil(second::isFinishing);
        Activity main = AppRun.next();
        assertEquals(MainActivity.class, main.getClass());
        assertEquals("noGuide", main.getIntent().getStringExtra("dataString"));
    }
}
