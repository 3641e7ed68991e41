/*
 * Robolectric tests of the first-run guide. Each test launches the app from its launcher, waits
 * for the splash to finish and takes the guide activity it opened, then taps through the pages by
 * view id. assertMainAskedFor checks that the guide finished, asked for MainActivity with the
 * extra "guide", and set isFirstUse. Each test then reads the stored profile back through
 * StringUtil.getUserParams and compares it with the chosen or default values. Statics are cleared
 * after each test so the next Robolectric application starts fresh.
 */
package com.ixvatia.health;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.Toolbar;

import com.ixvatia.health.feature.guide.GuideActivity;
import com.ixvatia.library.common.login.UserParamBean;
import com.ixvatia.library.common.utils.DateUtils;
import com.ixvatia.library.common.utils.SharedPreferencesUtils;
import com.ixvatia.library.common.utils.StringUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The guide's five pages, next/back and skip; the profile is stored and the main screen asked for.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    /**
     * The guide under test; the recreate test replaces it with one it built itself.
     */
    private Activity guide;

    @Before
    public void setUp() throws Exception {
        AppRun.prepare();
        Activity splash = AppRun.launch();
        // waitUntil runs the main looper, so the splash's posted work can finish it and start the
        // guide.
        AppRun.waitUntil(splash::isFinishing);
        guide = AppRun.next();
        assertEquals(GuideActivity.class, guide.getClass());
    }

    @After
    public void tearDown() {
        // Clears static singletons such as the database, user and bus so the next test's new
        // application does not see this one's.
        AppRun.reset();
    }

    private void tap(int id) {
        guide.findViewById(id).performClick();
        // Idling runs the posted work, so the page change and any click guard are done before the
        // next tap.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertMainAskedFor() {
        assertTrue(guide.isFinishing());
        // getNextStartedActivity removes the intent it returns, so this check can succeed only
        // once per started activity.
        Intent main = shadowOf(AppRun.app()).getNextStartedActivity();
        assertEquals("com.ixvatia.health.feature.main.MainActivity", main.getComponent().getClassName());
        assertEquals("guide", main.getStringExtra("dataString"));
        assertTrue(SharedPreferencesUtils.getBoolean(AppRun.app(), "isFirstUse"));
    }

    @Test
    public void pagesChosenThenFinishedStoreTheProfile() {
        TextView title = guide.findViewById(R.id.toolbar_title);
        // Picking the girl selects tv_girl, and the stored profile later shows sex 0.
        tap(R.id.iv_girl);
        assertTrue(guide.findViewById(R.id.tv_girl).isSelected());

        tap(R.id.tv_next);
        assertEquals("作息时间选择", title.getText().toString());
        assertEquals(View.VISIBLE, guide.findViewById(R.id.tv_back).getVisibility());
        TimePicker getUp = guide.findViewById(R.id.timepicker_getupTime);
        getUp.setHour(6);
        getUp.setMinute(30);
        // On the first page the back button is GONE, and on later pages it is VISIBLE.
        tap(R.id.tv_back);
        assertEquals("性别选择", title.getText().toString());
        assertEquals(View.GONE, guide.findViewById(R.id.tv_back).getVisibility());
        // From page one, four taps reach page five, where the next button reads as the finish
        // label.
        tap(R.id.tv_next);
        tap(R.id.tv_next);
        tap(R.id.tv_next);
        tap(R.id.tv_next);
        assertEquals("完成", ((TextView) guide.findViewById(R.id.tv_next)).getText().toString());
        ((SeekBar) guide.findViewById(R.id.seekbar_target)).setProgress(40);
        // The test expects seekbar progress 40 to be stored as a target volume of 2000.
        tap(R.id.tv_next);

        assertMainAskedFor();
        UserParamBean profile = StringUtil.getUserParams(AppRun.app());
        assertEquals(0, profile.getSex());
        // Weight, sleep time and noon rest time are never touched, so these are the guide's
        // defaults: 60, 23:00 and 12:00.
        assertEquals(60, profile.getWeight());
        assertEquals(DateUtils.getTimeByHourMin(6, 30), profile.getGetupTime());
        assertEquals(DateUtils.getTimeByHourMin(23, 0), profile.getSleepTime());
        assertEquals(DateUtils.getTimeByHourMin(12, 0), profile.getNoonrestTime());
        assertEquals(2000, profile.getTargetVolume());
    }

    @Test
    public void skipStoresTheDefaults() {
        Toolbar toolbar = guide.findViewById(R.id.toolbar);
        // Menu item id 1 is the toolbar's skip action, run directly through the menu with no
        // flags.
        toolbar.getMenu().performIdentifierAction(1, 0);

        assertMainAskedFor();
        UserParamBean profile = StringUtil.getUserParams(AppRun.app());
        // Skipping stores defaults that differ from the walked path: sex 1, get-up time 7:00 and a
        // target of 1800.
        assertEquals(1, profile.getSex());
        assertEquals(DateUtils.getTimeByHourMin(7, 0), profile.getGetupTime());
        assertEquals(1800, profile.getTargetVolume());
    }

    /** Rotated on the third page: the guide stays there and keeps the choices made before. */
    @Test
    public void recreatedGuideKeepsItsPageAndChoices() {
        // A second guide is built from the same intent through a controller, because only a
        // controller can recreate the activity.
        ActivityController<GuideActivity> controller = Robolectric.buildActivity(GuideActivity.class, guide.getIntent()).setup();
        guide = controller.get();
        tap(R.id.iv_girl);
        tap(R.id.tv_next);
        ((TimePicker) guide.findViewById(R.id.timepicker_getupTime)).setHour(6);
        tap(R.id.tv_next);
        // recreate destroys the activity and creates it again from its saved state; the guide must
        // come back on the third page with back shown.
        guide = controller.recreate().get();
        assertEquals("体重选择", ((TextView) guide.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(View.VISIBLE, guide.findViewById(R.id.tv_back).getVisibility());
        // From the third page, two taps reach page five and the third tap finishes.
        tap(R.id.tv_next);
        tap(R.id.tv_next);
        tap(R.id.tv_next);

        assertMainAskedFor();
        UserParamBean profile = StringUtil.getUserParams(AppRun.app());
        assertEquals(0, profile.getSex());
        // Hour 6 chosen before the recreate is kept, and the untouched minute is 0.
        assertEquals(DateUtils.getTimeByHourMin(6, 0), profile.getGetupTime());
    }
}
