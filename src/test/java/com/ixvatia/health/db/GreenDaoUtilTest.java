package com.ixvatia.health.db;

import android.database.sqlite.SQLiteDatabase;

import com.ixvatia.health.AppRun;
import com.ixvatia.health.common.net.DataManager;
import com.ixvatia.health.feature.home.CupInfoBean;
import com.ixvatia.health.feature.home.TipsBean;
import com.ixvatia.health.feature.home.record.TodayRecordBean;
import com.ixvatia.health.feature.plan.RemindBean;
import com.ixvatia.library.common.utils.DateUtils;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The local rules Home and Plan rest on, against the app's own health.db (real SQLite): today's and
 * not-yet-synced records, cup order and default cup, the next reminder, the first tip, and a schema
 * upgrade that keeps today's records.
 */
@RunWith(RobolectricTestRunner.class)
public class GreenDaoUtilTest {

    /** The same clock time, days later (or earlier). */
    private static long shift(long time, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.add(Calendar.DATE, days);
        return calendar.getTimeInMillis();
    }

    @Before
    public void setUp() throws Exception {
        AppRun.prepare();
    }

    @After
    public void tearDown() {
        AppRun.reset();
    }

    private static TodayRecordBean record(long time, int serverId, int volume) {
        return new TodayRecordBean(time, serverId, 3, "温水", null, null, volume, 0, 0);
    }

    private static List<Long> times(List<TodayRecordBean> list) {
        List<Long> times = new ArrayList<>();
        for (TodayRecordBean bean : list) {
            times.add(bean.getRecordTime());
        }
        return times;
    }

    /** Records kept logged out and their sync: today's rows newest first; the unsynced ones are those with id 0. */
    @Test
    public void todayRecordsAndRecordsToSync() {
        long midnight = DateUtils.getTimeByHourMin(0, 0);
        GreenDaoUtil.insertOrReplace(record(midnight - 1, 0, 100));
        GreenDaoUtil.insertOrReplace(record(midnight, 0, 150));
        GreenDaoUtil.insertOrReplace(record(midnight + 2000, 0, 200));
        GreenDaoUtil.insertOrReplace(record(midnight + 1000, 7, 250));
        // The same record time again replaces the row (the record time is the key).
        GreenDaoUtil.insertOrReplace(record(midnight + 2000, 0, 300));

        List<TodayRecordBean> today = DataManager.getInstance().queryTodayRecordList(0).blockingFirst();
        assertEquals(Arrays.asList(midnight + 2000, midnight + 1000, midnight), times(today));
        assertEquals(300, today.get(0).getVolume());
        assertEquals(Arrays.asList(midnight + 2000, midnight),
                times(DataManager.getInstance().queryNeedSyncRecords().blockingFirst()));

        // A deleted record goes by its record time.
        GreenDaoUtil.deleteRecord(midnight);
        assertEquals(Arrays.asList(midnight + 2000, midnight + 1000), times(GreenDaoUtil.queryTodayAllRecords()));
        GreenDaoUtil.deleteAllRecord();
        assertTrue(GreenDaoUtil.queryTodayAllRecords().isEmpty());
    }

    /** Cups by creation time; the default is the third of three or more, else the first. */
    @Test
    public void cupOrderAndDefaultCup() {
        assertNull(GreenDaoUtil.queryFirstCup());
        assertNull(GreenDaoUtil.queryDefaultCup(1));
        GreenDaoUtil.insertOrReplaceAllCups(Arrays.asList(
                new CupInfoBean(11, 300, 0, "a", "c", 300),
                new CupInfoBean(12, 100, 0, "a", "a", 100),
                new CupInfoBean(13, 200, 0, "a", "b", 200)));
        assertEquals(11, GreenDaoUtil.queryFirstCup().getId());
        List<CupInfoBean> all = DataManager.getInstance().queryCupInfoListByDB().blockingFirst();
        assertEquals(Arrays.asList("a", "b", "c"), Arrays.asList(all.get(0).getName(), all.get(1).getName(), all.get(2).getName()));
        // A cup id not stored falls back to the earliest cup.
        assertEquals(12, GreenDaoUtil.queryDefaultCup(99).getId());
        assertEquals(13, GreenDaoUtil.queryDefaultCup(13).getId());

        // The server's list replaces the stored one (HomeFragmentPresenter.getCupList).
        GreenDaoUtil.deleteAllCup();
        GreenDaoUtil.insertOrReplaceAllCups(Arrays.asList(
                new CupInfoBean(21, 20, 0, "a", "y", 500),
                new CupInfoBean(22, 10, 0, "a", "x", 400)));
        assertEquals(22, GreenDaoUtil.queryFirstCup().getId());
        assertEquals(2, GreenDaoUtil.queryAllCups().size());
    }

    /**
     * Reminders sort by time of day whatever day they were made on; the next is the
     * first at or after now, else the first of the day; none gives Home the empty placeholder.
     */
    @Test
    public void nextRemindAndPlanEdits() {
        long now = System.currentTimeMillis();
        Assume.assumeTrue(now < DateUtils.getTimeByHourMin(23, 57));
        assertNull(GreenDaoUtil.nextRemind(null));
        assertEquals(0, DataManager.getInstance().nextRemind(null).blockingFirst().getRemindTime());

        RemindBean late = new RemindBean(shift(DateUtils.getTimeByHourMin(23, 59), -3), "late");
        RemindBean early = new RemindBean(shift(DateUtils.getTimeByHourMin(0, 0), 1), "early");
        RemindBean evening = new RemindBean(shift(DateUtils.getTimeByHourMin(23, 58), -1), "evening");
        for (RemindBean bean : Arrays.asList(late, early, evening)) {
            GreenDaoUtil.insertOrReplacePlan(bean);
            assertNotNull(bean.getTid());
        }
        List<String> titles = new ArrayList<>();
        for (RemindBean bean : GreenDaoUtil.queryReMinds()) {
            titles.add(bean.getTitle());
        }
        assertEquals(Arrays.asList("early", "evening", "late"), titles);
        assertEquals("evening", GreenDaoUtil.nextRemind(null).getTitle());

        // Plan's edit (updateOK): the stored row moves to its new time of day.
        evening.setRemindTime(DateUtils.getTimeByHourMin(0, 0) + 30_000);
        GreenDaoUtil.insertOrReplacePlan(evening);
        assertEquals(3, GreenDaoUtil.queryReMinds().size());
        assertEquals("late", DataManager.getInstance().nextRemind(null).blockingFirst().getTitle());

        // Plan's delete goes by tid; with only past times left the next one wraps to the first.
        GreenDaoUtil.deleteRemind(late.getTid());
        assertEquals("early", GreenDaoUtil.nextRemind(null).getTitle());
        GreenDaoUtil.deleteAllReMind();
        assertNull(GreenDaoUtil.nextRemind(null));
    }

    /** The earliest stored tip dates the next request; tips are shown in stored order. */
    @Test
    public void firstMessageAndMessages() {
        assertTrue(GreenDaoUtil.queryFirstMessage().isEmpty());
        GreenDaoUtil.insertAllMessage(Arrays.asList(new TipsBean("b", 1001), new TipsBean("c", 1002)));
        GreenDaoUtil.insertAllMessage(Arrays.asList(new TipsBean("a", 1000)));
        List<TipsBean> first = GreenDaoUtil.queryFirstMessage();
        assertEquals(1, first.size());
        assertEquals("a", first.get(0).getMessage());
        List<TipsBean> all = DataManager.getInstance().queryMessages().blockingFirst();
        assertEquals(Arrays.asList("a", "b", "c"),
                Arrays.asList(all.get(0).getMessage(), all.get(1).getMessage(), all.get(2).getMessage()));
    }

    /**
     * An upgrade run as SQLiteOpenHelper runs it (in a transaction) keeps today's records,
     * also from an older table that lacked a column, and leaves every table usable.
     */
    @Test
    public void upgradeKeepsTodayRecords() {
        long midnight = DateUtils.getTimeByHourMin(0, 0);
        DBOpenHelper helper = new DBOpenHelper(AppRun.app(), "health.db");
        SQLiteDatabase db = helper.getWritableDatabase();
        // The older layout: no TOTAL_WATER column.
        db.execSQL("DROP TABLE TODAY_RECORD_BEAN");
        db.execSQL("CREATE TABLE TODAY_RECORD_BEAN (_id INTEGER PRIMARY KEY NOT NULL, ID INTEGER NOT NULL,"
                + " CUP_ID INTEGER NOT NULL, CUP_NAME TEXT, CUP_IMG TEXT, FORMAT_TIME TEXT,"
                + " VOLUME INTEGER NOT NULL, USER_ID INTEGER NOT NULL)");
        db.execSQL("INSERT INTO TODAY_RECORD_BEAN VALUES (?, 5, 3, '温水', NULL, NULL, 150, 0),"
                + " (?, 0, 3, '温水', NULL, '08:00', 200, 0)", new Object[]{midnight + 1000, midnight + 2000});
        db.beginTransaction();
        try {
            helper.onUpgrade(db, 1, 2);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        helper.close();

        List<TodayRecordBean> today = GreenDaoUtil.queryTodayAllRecords();
        assertEquals(Arrays.asList(midnight + 2000, midnight + 1000), times(today));
        assertEquals(200, today.get(0).getVolume());
        assertEquals("08:00", today.get(0).getFormatTime());
        assertEquals(0, today.get(0).getTotalWater());
        assertEquals(5, today.get(1).getId());
        assertEquals(1, GreenDaoUtil.queryNeedSyncRecords().size());
        GreenDaoUtil.insertOrReplacePlan(new RemindBean(midnight, "t"));
        assertEquals(1, GreenDaoUtil.queryReMinds().size());
    }
}
