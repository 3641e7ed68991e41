/*
 * Drives the Plan tab in a Robolectric host activity. Each test first saves a profile and common
 * data, then checks what every edit shows, saves and posts on the app's RxBus. setUp subscribes
 * two collectors before any page opens, so UserParamBean and RemindBean events land in posted and
 * planChanges in post order. tearDown disposes those collectors. openPlan writes the preferences
 * before adding the fragment, because the page reads them as it starts. The other helpers confirm
 * pickers, idle the main looper, and read reminders back from the list, the database and the
 * calendar provider for comparison.
 */
package com.ixvatia.health;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ixvatia.health.db.GreenDaoUtil;
import com.ixvatia.health.feature.plan.PlanFragment;
import com.ixvatia.health.feature.plan.RemindBean;
import com.ixvatia.library.common.base.RxBus;
import com.ixvatia.library.common.common.UserManager;
import com.ixvatia.library.common.feature.webview.WebViewBean;
import com.ixvatia.library.common.feature.webview.YSWebviewActivity;
import com.ixvatia.library.common.login.UserParamBean;
import com.ixvatia.library.common.login.YSAccountInfo;
import com.ixvatia.library.common.model.CommonDataBean;
import com.ixvatia.library.common.ui.TimePickerFragmentDialog;
import com.ixvatia.library.common.ui.YSDialog;
import com.ixvatia.library.common.utils.CalendarReminderUtils;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Plan tab, added to a plain FragmentActivity the way MainPresenter.selectTab adds it,
 * over the profile the guide saved; logged out unless a test logs in.
 */
@RunWith(RobolectricTestRunner.class)
public class PlanFragmentTest {

    /**
     * Created only by openPlan. It stays null in a test that never opens the page, which is why
     * tearDown checks it before destroying.
     */
    private ActivityController<FragmentActivity> host;
    private FragmentActivity activity;
    private View page;
    /**
     * Every UserParamBean posted on the bus, in order. Tests index into it by edit, so
     * posted.get(2) is the third edit that changed something.
     */
    private final List<UserParamBean> posted = new ArrayList<>();
    /**
     * Every RemindBean posted on the bus. Tests compare only its size, which grows by one for the
     * page load and for each reminder change.
     */
    private final List<RemindBean> planChanges = new ArrayList<>();
    private Disposable bus;
    private Disposable planBus;

    @Before
    public void setUp() throws Exception {
        AppRun.prepare();
        // Starts logged out, so the page shows the profile openPlan saves rather than an account
        // left over from another test.
        UserManager.getInstance().logout();
        // Subscribing before openPlan catches events the page posts while loading, such as the
        // first RemindBean that j15 counts.
        bus = RxBus.getInstance().toObservable(UserParamBean.class).subscribe(posted::add);
        planBus = RxBus.getInstance().toObservable(RemindBean.class).subscribe(planChanges::add);
    }

    @After
    public void tearDown() {
        // Ends both subscriptions so posts made after this test cannot reach its lists.
        bus.dispose();
        planBus.dispose();
        UserManager.getInstance().logout();
        // j16 destroys its first host itself and then replaces it, so only the latest host is torn
        // down here.
        if (host != null) {
            host.pause().stop().destroy();
        }
        AppRun.reset();
    }

    /** The guide's profile (its times saved on an earlier day), then the Plan tab shown. */
    private void openPlan(int sex, int weight, int target, String planGuide) {
        // One day in milliseconds: 24 * 3,600,000 = 86,400,000.
        long day = 24 * 3600_000L;
        UserParamBean params = new UserParamBean(0);
        params.setSex(sex);
        params.setWeight(weight);
        // Each time is moved back a day, so the page must show it by clock time alone: yesterday's
        // 07:00 still shows as 07:00.
        params.setGetupTime(DateUtils.getTimeByHourMin(7, 0) - day);
        params.setNoonrestTime(DateUtils.getTimeByHourMin(12, 0) - day);
        params.setNoonworkTime(DateUtils.getTimeByHourMin(13, 30) - day);
        params.setSleepTime(DateUtils.getTimeByHourMin(23, 0) - day);
        params.setTargetVolume(target);
        StringUtil.initUserParams(AppRun.app(), params);
        CommonDataBean common = new CommonDataBean();
        common.setPlanGuide(planGuide);
        // The planGuide saved here is what j16 expects the explain icon to open; an empty one
        // hides the icon.
        SharedPreferencesUtils.putString(AppRun.app(), "commondata", new Gson().toJson(common));

        // setup() runs the activity through create, start, resume and visible before the fragment
        // is added.
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = host.get();
        // Tagged with the nav_plan id as text, the same tag used to find the fragment below and in
        // the hide/show test.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, PlanFragment.newInstance("noGuide", ""), String.valueOf(R.id.nav_plan))
                .commit();
        // The commit only queues the transaction. Idling runs it, so the fragment has a view to
        // read on the next line.
        idle();
        page = activity.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.nav_plan)).getView();
    }

    private static void idle() {
        // Runs every task queued on the main looper, so clicks, commits and posts have finished
        // before a test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tap(int id) {
        tap(page.findViewById(id));
    }

    private static void tap(View view) {
        // performClick runs the listener at once. Idling then runs whatever the listener queued,
        // such as showing or dismissing a dialog.
        view.performClick();
        idle();
    }

    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static UserParamBean saved() {
        return StringUtil.getUserParams(AppRun.app());
    }

    private static String hm(long time) {
        return DateUtils.formarDataByLong("HH:mm", time);
    }

    /** Picks the wheel row of the latest picker dialog and taps 确定. */
    private static void pick(int index) {
        // The picker must be the most recently shown plain Dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        // Sets the first NumberPicker found depth-first in the dialog's view tree. A dialog
        // without one makes first return null, and this line throws.
        first(root, android.widget.NumberPicker.class).setValue(index);
        tap(AppRun.find(root, "确定"));
        // Fails if the confirm tap leaves the picker open.
        assertTrue(!dialog.isShowing());
    }

    /** Sets the open time dialog's pickers (end only when given) and taps OK. */
    @SuppressWarnings("deprecation")
    private void pickTime(int hour, int minute, int... end) {
        // The time dialog is a fragment, not a plain Dialog, so it is found through the fragment
        // manager instead of ShadowDialog.
        View root = dialog(TimePickerFragmentDialog.class).getView();
        TimePicker start = root.findViewById(R.id.timepicker_start);
        start.setCurrentHour(hour);
        start.setCurrentMinute(minute);
        // With no end values only the start picker is set, as when adding or editing a reminder.
        // Otherwise end[0] is the end hour and end[1] the end minute.
        if (end.length > 0) {
            TimePicker last = root.findViewById(R.id.timepicker_end);
            last.setCurrentHour(end[0]);
            last.setCurrentMinute(end[1]);
        }
        tap(root.findViewById(R.id.tv_ok));
    }

    private <T extends Fragment> T dialog(Class<T> type) {
        // Returns the first fragment of that type in getFragments order.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        // Thrown when no fragment of that type is attached.
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    private static <T extends View> T first(View view, Class<T> type) {
        // Depth-first search: the view itself is checked before its children, and children in
        // index order.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null only when neither this view nor any descendant matches.
        return null;
    }


    /** The reminder rows as the list shows them, "HH:mm title". */
    private List<String> rows() {
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // Rows exist as child views only after the list is measured and laid out. The 5000-pixel
        // height lets every row in these tests be bound at once.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.tv_time)).getText() + " "
                    + ((TextView) row.findViewById(R.id.tv_title)).getText());
        }
        return rows;
    }

    private static List<String> stored() {
        List<String> rows = new ArrayList<>();
        // Rows come in the order queryReMinds returns them. j15 shows this is time order after an
        // edit, unlike the on-screen list.
        for (RemindBean bean : GreenDaoUtil.queryReMinds()) {
            rows.add(hm(bean.getRemindTime()) + " " + bean.getTitle());
        }
        return rows;
    }

    /** Start times ("HH:mm") of the calendar stand-in's events, each with its alert count. */
    private static List<String> calendar() {
        List<String> events = new ArrayList<>();
        // Lists every event in the calendar provider with the count of reminder rows whose
        // EVENT_ID is that event's _ID (column 0). For example, "16:30 title x1" means one event
        // at 16:30 with one alert.
        try (Cursor cursor = AppRun.app().getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                new String[]{CalendarContract.Events._ID, CalendarContract.Events.DTSTART, CalendarContract.Events.TITLE},
                null, null, null)) {
            while (cursor.moveToNext()) {
                try (Cursor alerts = AppRun.app().getContentResolver().query(CalendarContract.Reminders.CONTENT_URI,
                        null, CalendarContract.Reminders.EVENT_ID + " = ?", new String[]{cursor.getString(0)}, null)) {
                    events.add(hm(cursor.getLong(1)) + " " + cursor.getString(2) + " x" + alerts.getCount());
                }
            }
        }
        return events;
    }

    /**
     * Each confirmed edit saves only the changed field and posts a UserParamBean whose type names
     * it: 1 sex, 2 weight, 3 waking or noon times, 4 target.
     */
    @Test
    public void j14EditProfileShowsSavesAndPostsEachValue() {
        openPlan(0, 55, 2000, null);
        // Sex 0 shows as this label and weight 55 as "55KG". Each time row joins its start and end
        // times with a dash.
        assertEquals("女", text(R.id.tv_sex));
        assertEquals("55KG", text(R.id.tv_weight));
        assertEquals("07:00-23:00", text(R.id.tv_worktime));
        assertEquals("12:00-13:30", text(R.id.tv_resttime));
        assertEquals("2000", text(R.id.tv_target));

        tap(R.id.layout_sex);
        pick(1);
        assertEquals("男", text(R.id.tv_sex));
        assertEquals(1, saved().getSex());
        // The first post is type 1 for the sex change and carries the new sex.
        assertEquals(1, posted.get(0).getType());
        assertEquals(1, posted.get(0).getSex());

        tap(R.id.layout_weight);
        pick(69);  // 1..200: row 69 is 70 kg
        assertEquals("70KG", text(R.id.tv_weight));
        assertEquals(70, saved().getWeight());
        assertEquals(2, posted.get(1).getType());
        assertEquals(70, posted.get(1).getWeight());

        // get-up/sleep: Home hears type 3 with both times and asks to regenerate the plan
        tap(R.id.layout_work);
        // One dialog sets get-up to 06:30 and sleep to 22:00. A single type 3 post carries both
        // times.
        pickTime(6, 30, 22, 0);
        assertEquals("06:30-22:00", text(R.id.tv_worktime));
        assertEquals("06:30", hm(saved().getGetupTime()));
        assertEquals("22:00", hm(saved().getSleepTime()));
        assertEquals(3, posted.get(2).getType());
        // Posted times equal getTimeByHourMin for the picked clock times, not the day-earlier
        // values openPlan saved.
        assertEquals(DateUtils.getTimeByHourMin(6, 30), posted.get(2).getGetupTime());
        assertEquals(DateUtils.getTimeByHourMin(22, 0), posted.get(2).getSleepTime());

        tap(R.id.layout_reset);
        // Noon rest 12:30-14:00 lies inside the new 06:30-22:00 waking hours, so it is accepted
        // and posted as index 3.
        pickTime(12, 30, 14, 0);
        assertEquals("12:30-14:00", text(R.id.tv_resttime));
        assertEquals("12:30", hm(saved().getNoonrestTime()));
        assertEquals("14:00", hm(saved().getNoonworkTime()));
        assertEquals(3, posted.get(3).getType());
        assertEquals(DateUtils.getTimeByHourMin(14, 0), posted.get(3).getNoonworkTime());

        // target slider: Home hears type 4 and moves its ruler
        SeekBar seekbar = page.findViewById(R.id.seekbar);
        // The listener is driven by hand because setProgress alone does not call the start- and
        // stop-tracking callbacks.
        SeekBar.OnSeekBarChangeListener drag = shadowOf(seekbar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(seekbar);
        // Progress 50 showing 2500 means 50 per step. The label updates during the drag, before
        // release.
        seekbar.setProgress(50);
        assertEquals("2500", text(R.id.tv_target));
        // Only releasing the bar saves the target and posts type 4.
        drag.onStopTrackingTouch(seekbar);
        assertEquals(2500, saved().getTargetVolume());
        assertEquals(4, posted.get(4).getType());
        assertEquals(2500, posted.get(4).getTargetVolume());
        // Five edits, five posts, one for each.
        assertEquals(5, posted.size());
        // every edit kept the others
        assertEquals(1, saved().getSex());
        assertEquals(70, saved().getWeight());
        assertEquals("06:30", hm(saved().getGetupTime()));

        // the same values again: nothing is posted
        tap(R.id.layout_sex);
        pick(1);
        tap(R.id.layout_work);
        pickTime(6, 30, 22, 0);
        assertEquals(5, posted.size());
    }

    /**
     * The noon rest must start strictly after get-up and end strictly before sleep. A refused pick
     * shows a toast and leaves the page, preferences and bus untouched.
     */
    @Test
    public void noonRestMustLieWithinWakingHours() {
        openPlan(1, 60, 1800, null);
        // starts at get-up time: refused, nothing changes
        tap(R.id.layout_reset);
        // 07:00 equals the saved get-up time, so starting exactly at get-up already counts as too
        // early.
        pickTime(7, 0, 13, 0);
        assertEquals("午休开始时间不能早于你的起床时间哦", ShadowToast.getTextOfLatestToast());
        // ends at bedtime: refused
        tap(R.id.layout_reset);
        // Ending at 23:00 equals the sleep time and is refused the same way.
        pickTime(12, 0, 23, 0);
        assertEquals("午休时间不能晚于晚上睡觉时间哦", ShadowToast.getTextOfLatestToast());
        assertEquals("12:00-13:30", text(R.id.tv_resttime));
        assertEquals("12:00", hm(saved().getNoonrestTime()));
        assertEquals(0, posted.size());

        // the limits follow a changed get-up time
        tap(R.id.layout_work);
        // Moving get-up to 09:00 posts one type 3 event and raises the lower limit.
        pickTime(9, 0, 23, 0);
        tap(R.id.layout_reset);
        // 08:30 was valid under a 07:00 get-up but now lies before 09:00.
        pickTime(8, 30, 10, 0);
        assertEquals("午休开始时间不能早于你的起床时间哦", ShadowToast.getTextOfLatestToast());
        tap(R.id.layout_reset);
        // One minute inside each limit is accepted: 09:01 is after 09:00, and 22:59 is before
        // 23:00.
        pickTime(9, 1, 22, 59);
        assertEquals("09:01-22:59", text(R.id.tv_resttime));
        assertEquals("22:59", hm(saved().getNoonworkTime()));
        // Two posts: the waking-hours change and this noon rest. The three refusals posted
        // nothing.
        assertEquals(2, posted.size());
    }

    /**
     * The bar counts whole steps of R.integer.seekbar_step, while the label and the saved target
     * use the target's own units.
     */
    @Test
    public void seekbarCountsStepsOfTheTarget() {
        int step = AppRun.app().getResources().getInteger(R.integer.seekbar_step);
        openPlan(1, 60, 2025, null);
        SeekBar seekbar = page.findViewById(R.id.seekbar);
        // Integer division drops the remainder: with the step of 50 that j14 implies, 2025 / 50 =
        // 40 steps. The label still shows the exact 2025 until the bar moves.
        assertEquals(2025 / step, seekbar.getProgress());
        assertEquals("2025", text(R.id.tv_target));
        // dragging shows steps but saves and posts nothing until release
        seekbar.setProgress(30);
        // While dragging, the label shows steps times the step size: 30 steps show 30 * step.
        assertEquals(String.valueOf(30 * step), text(R.id.tv_target));
        assertEquals(2025, saved().getTargetVolume());
        assertEquals(0, posted.size());
        // Releasing the bar commits the shown value, replacing 2025 with a whole number of steps.
        shadowOf(seekbar).getOnSeekBarChangeListener().onStopTrackingTouch(seekbar);
        assertEquals(30 * step, saved().getTargetVolume());
        // the bar's ends: 1 step and 80 steps
        seekbar.setProgress(0);
        // Progress 0 shows one step, so the lowest target shown is one step, not zero.
        assertEquals(String.valueOf(step), text(R.id.tv_target));
        // 1000 is beyond the bar's range, so the bar clamps it and the label shows 80 steps.
        seekbar.setProgress(1000);
        assertEquals(String.valueOf(80 * step), text(R.id.tv_target));
    }

    /**
     * A logged-in account's stored profile replaces the guide's profile for display and edits.
     * Accounts posted on the bus then refresh the page.
     */
    @Test
    public void loggedInShowsTheAccountProfileAndFollowsAccountEvents() {
        // Built from today's timestamps, so every field differs from the guide profile openPlan
        // saves.
        String profile = "{\"id\":7,\"sex\":1,\"weight\":65,\"targetVolume\":2200,\"getupTime\":"
                + DateUtils.getTimeByHourMin(6, 0) + ",\"sleepTime\":" + DateUtils.getTimeByHourMin(22, 30)
                + ",\"noonrestTime\":" + DateUtils.getTimeByHourMin(11, 30) + ",\"noonworkTime\":"
                + DateUtils.getTimeByHourMin(13, 0) + "}";
        YSAccountInfo account = new Gson().fromJson("{\"platform\":5,\"userInfo\":" + profile + "}", YSAccountInfo.class);
        // The account is saved both as the logged-in user and as the stored detail info before the
        // page opens.
        UserManager.getInstance().saveUser(account);
        StringUtil.saveUserDetailInfo(AppRun.app(), account);
        // The guide values passed here (sex 0, 55 kg) are hidden by the account's values (sex 1,
        // 65 kg).
        openPlan(0, 55, 2000, null);
        assertEquals("男", text(R.id.tv_sex));
        assertEquals("65KG", text(R.id.tv_weight));
        assertEquals("06:00-22:30", text(R.id.tv_worktime));
        assertEquals("11:30-13:00", text(R.id.tv_resttime));
        assertEquals("2200", text(R.id.tv_target));
        tap(R.id.layout_sex);
        pick(0);
        assertEquals("女", text(R.id.tv_sex));
        assertEquals(0, saved().getSex());
        assertEquals(1, posted.get(0).getType());

        // Home posts the account it fetched; deactivation (-1) resets the profile to the defaults
        account.getUserInfo().setWeight(80);
        // Posting the same account object with its weight changed to 80 refreshes the page from
        // it.
        RxBus.getInstance().post(account);
        idle();
        assertEquals("80KG", text(R.id.tv_weight));
        // The reset defaults are sex 0, 50 kg, 07:00-23:00 and 1800. They are shown and also
        // saved.
        RxBus.getInstance().post(new YSAccountInfo(-1));
        idle();
        assertEquals("女", text(R.id.tv_sex));
        assertEquals("50KG", text(R.id.tv_weight));
        assertEquals("07:00-23:00", text(R.id.tv_worktime));
        assertEquals("1800", text(R.id.tv_target));
        assertEquals(50, saved().getWeight());
    }

    /** An account stored as deactivated (-1): the reset profile is edited and saved. */
    @Test
    public void deactivatedAccountEditsTheResetProfile() {
        // Logged in as account id 7, but the detail info is stored as a -1 account. The page
        // therefore starts from the defaults, not the guide's sex 1 and 60 kg.
        UserManager.getInstance().saveUser(new Gson().fromJson("{\"platform\":5,\"userInfo\":{\"id\":7}}", YSAccountInfo.class));
        StringUtil.saveUserDetailInfo(AppRun.app(), new YSAccountInfo(-1));
        openPlan(1, 60, 2000, null);
        assertEquals("50KG", text(R.id.tv_weight));
        tap(R.id.layout_weight);
        pick(69);
        assertEquals("70KG", text(R.id.tv_weight));
        assertEquals(70, saved().getWeight());
        // Only the weight changed: sex stays at the default 0, not the guide's 1.
        assertEquals(0, saved().getSex());
    }

    /**
     * Reminders are added and edited through the time dialog and deleted through a confirm dialog.
     * Each change must reach the list, the database and the calendar provider together.
     */
    @Test
    public void j15AddEditDeleteReminders() {
        openPlan(1, 60, 1800, null);
        String title = CalendarReminderUtils.TITLE;
        assertEquals(new ArrayList<String>(), rows());
        // each change tells Home (next-reminder label) with an empty RemindBean
        assertEquals(1, planChanges.size());

        tap(R.id.tv_add_plan);
        // Only a start time is given, so the end picker is left alone.
        pickTime(10, 0);
        assertEquals("增加计划成功", ShadowToast.getTextOfLatestToast());
        tap(R.id.tv_add_plan);
        pickTime(15, 45);
        List<String> two = List.of("10:00 " + title, "15:45 " + title);
        assertEquals(two, rows());
        assertEquals(two, stored());
        // Each reminder also becomes one calendar event with exactly one alert.
        assertEquals(List.of("10:00 " + title + " x1", "15:45 " + title + " x1"), calendar());
        // One post from the page load plus one per addition: 1 + 2 = 3.
        assertEquals(3, planChanges.size());

        // edit the first row to 16:30
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // Taps the edit button of the first child row, the 10:00 reminder. rows() has already laid
        // out the list, so its children exist.
        tap(list.getChildAt(0).findViewById(R.id.iv_edit));
        pickTime(16, 30);
        assertEquals("修改计划成功", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("16:30 " + title, "15:45 " + title), rows());
        // The database now returns 15:45 before 16:30, while the list keeps the edited row in its
        // place.
        assertEquals(List.of("15:45 " + title, "16:30 " + title), stored());
        // Still two events with one alert each, so the edit moved an event's time instead of
        // adding another.
        assertEquals(List.of("16:30 " + title + " x1", "15:45 " + title + " x1"), calendar());
        assertEquals(4, planChanges.size());

        // delete the second row (15:45): cancel keeps it, confirm removes it everywhere
        tap(list.getChildAt(1).findViewById(R.id.iv_delete));
        // Cancelling the delete dialog changes nothing and posts nothing.
        tap(dialog(YSDialog.class).getView().findViewById(R.id.tv_cancel));
        assertEquals(2, stored().size());
        assertEquals(2, calendar().size());
        assertEquals(4, planChanges.size());
        tap(list.getChildAt(1).findViewById(R.id.iv_delete));
        // Confirming removes the reminder from the list, the database and the calendar, and posts
        // the fifth RemindBean.
        tap(dialog(YSDialog.class).getView().findViewById(R.id.tv_confirm));
        assertEquals("删除计划成功", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("16:30 " + title), rows());
        assertEquals(List.of("16:30 " + title), stored());
        assertEquals(List.of("16:30 " + title + " x1"), calendar());
        assertEquals(5, planChanges.size());
    }

    /**
     * Both the list and the next-reminder lookup order reminders by time of day, ignoring the date
     * each was stored with.
     */
    @Test
    public void remindersListInClockOrderAndTheNextOneFollowsTheClock() {
        openPlan(1, 60, 1800, null);
        String title = CalendarReminderUtils.TITLE;
        tap(R.id.tv_add_plan);
        pickTime(23, 59);
        tap(R.id.tv_add_plan);
        pickTime(0, 0);
        // a reminder kept from an earlier day sorts by its time of day
        GreenDaoUtil.insertOrReplacePlan(new RemindBean(DateUtils.getTimeByHourMin(12, 0) - 3 * 24 * 3600_000L, title));

        // shown again (tab switch): the list is reloaded from the database in clock order
        Fragment plan = activity.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.nav_plan));
        // Hiding and then showing the fragment makes it reload from the database, which is how the
        // row inserted directly into the database appears.
        activity.getSupportFragmentManager().beginTransaction().hide(plan).commit();
        idle();
        activity.getSupportFragmentManager().beginTransaction().show(plan).commit();
        idle();
        // Sorted by clock time: 00:00, then the 12:00 stored three days back, then 23:59.
        assertEquals(List.of("00:00 " + title, "12:00 " + title, "23:59 " + title), rows());

        // the next reminder is the first still ahead today, else tomorrow's first
        long now = System.currentTimeMillis();
        // Example: at 13:00 the first time still ahead is 23:59. After 23:59 nothing is left
        // today, so tomorrow's 00:00 is next. Today's 00:00 is never ahead of now.
        String next = now <= DateUtils.getTimeByHourMin(12, 0) ? "12:00"
                : now <= DateUtils.getTimeByHourMin(23, 59) ? "23:59" : "00:00";
        assertEquals(next, hm(GreenDaoUtil.nextRemind(null).getRemindTime()));
    }

    /**
     * The explain icon opens the common data's plan guide in the web view activity; an empty guide
     * hides the icon.
     */
    @Test
    public void j16ExplainIconOpensPlanGuideWhenCommonDataHasOne() {
        openPlan(1, 60, 1800, "http://127.0.0.1:18739/page/planGuide.html");
        tap(R.id.iv_explain);
        // Reads the activity the tap started, then the URL from its WebViewBean extra "bean".
        Intent intent = shadowOf(AppRun.app()).getNextStartedActivity();
        assertEquals(YSWebviewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18739/page/planGuide.html",
                intent.<WebViewBean>getParcelableExtra("bean").getLoadUrl());
        // Destroys the first host so openPlan can build a new activity with the empty guide.
        host.pause().stop().destroy();

        openPlan(1, 60, 1800, "");
        assertEquals(View.GONE, page.findViewById(R.id.iv_explain).getVisibility());
        assertNull(shadowOf(AppRun.app()).getNextStartedActivity());
    }
}
