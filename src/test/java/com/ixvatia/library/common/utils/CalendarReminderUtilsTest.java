package com.ixvatia.library.common.utils;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.provider.CalendarContract;

import com.ixvatia.health.AppRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The reminders in the system calendar (here the calendar stand-in) as Plan adds, moves and
 * deletes them by time and as Home deletes them all before it rebuilds the plan.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarReminderUtilsTest {

    private ContentResolver resolver;

    @Before
    public void setUp() throws Exception {
        AppRun.prepare();
        resolver = AppRun.app().getContentResolver();
    }

    @After
    public void tearDown() {
        AppRun.reset();
    }

    /** Start times of the events of a calendar, ascending. */
    private List<Long> starts(long calendarId) {
        List<Long> starts = new ArrayList<>();
        Cursor cursor = resolver.query(CalendarContract.Events.CONTENT_URI, new String[]{CalendarContract.Events.DTSTART},
                CalendarContract.Events.CALENDAR_ID + " = ?", new String[]{String.valueOf(calendarId)}, null);
        while (cursor.moveToNext()) {
            starts.add(cursor.getLong(0));
        }
        cursor.close();
        Collections.sort(starts);
        return starts;
    }

    @Test
    public void planAddMoveDeleteAndHomeDeleteAll() {
        // The user's own calendar and event, which the app must leave alone.
        ContentValues own = new ContentValues();
        own.put(CalendarContract.Calendars.ACCOUNT_NAME, "me@example.com");
        own.put(CalendarContract.Calendars.ACCOUNT_TYPE, "com.google");
        long ownId = ContentUris.parseId(resolver.insert(CalendarContract.Calendars.CONTENT_URI, own));
        ContentValues ownEvent = new ContentValues();
        ownEvent.put(CalendarContract.Events.CALENDAR_ID, ownId);
        ownEvent.put(CalendarContract.Events.DTSTART, 1000L);
        resolver.insert(CalendarContract.Events.CONTENT_URI, ownEvent);

        // MainActivity and Home both make sure of the app's calendar.
        long id = CalendarReminderUtils.checkAndAddCalendarAccount(AppRun.app());
        assertEquals(id, CalendarReminderUtils.checkAndAddCalendarAccount(AppRun.app()));

        CalendarReminderUtils.addCalendarEvent(AppRun.app(), CalendarReminderUtils.TITLE, 1000L);
        CalendarReminderUtils.addCalendarEvent(AppRun.app(), "b", 2000L);
        assertEquals(Arrays.asList(1000L, 2000L), starts(id));
        Cursor event = resolver.query(CalendarContract.Events.CONTENT_URI,
                new String[]{CalendarContract.Events._ID, CalendarContract.Events.TITLE, CalendarContract.Events.RRULE},
                CalendarContract.Events.DTSTART + " = ? AND " + CalendarContract.Events.CALENDAR_ID + " = ?",
                new String[]{"1000", String.valueOf(id)}, null);
        event.moveToFirst();
        assertEquals(CalendarReminderUtils.TITLE, event.getString(1));
        assertEquals("FREQ=DAILY", event.getString(2));
        Cursor alert = resolver.query(CalendarContract.Reminders.CONTENT_URI, new String[]{CalendarContract.Reminders.METHOD},
                CalendarContract.Reminders.EVENT_ID + " = ?", new String[]{event.getString(0)}, null);
        assertEquals(1, alert.getCount());
        alert.moveToFirst();
        assertEquals(CalendarContract.Reminders.METHOD_ALERT, alert.getInt(0));
        event.close();
        alert.close();

        // Plan's edit and delete find the event by its time.
        CalendarReminderUtils.updateCalendarEvent(AppRun.app(), 1000L, 3000L);
        assertEquals(Arrays.asList(2000L, 3000L), starts(id));
        CalendarReminderUtils.deleteCalendarEvent(AppRun.app(), 2000L);
        assertEquals(Collections.singletonList(3000L), starts(id));

        // Home's rebuild deletes all of the app's events first.
        CalendarReminderUtils.addCalendarEvent(AppRun.app(), "c", 4000L);
        CalendarReminderUtils.deleteCalendarEvent(AppRun.app());
        assertEquals(Collections.emptyList(), starts(id));
        assertEquals(Collections.singletonList(1000L), starts(ownId));
    }

    /** Without the calendar permissions (the user refused them at the splash) nothing is written. */
    @Test
    public void withoutPermissionNothingHappens() {
        shadowOf(AppRun.app()).denyPermissions(Manifest.permission.WRITE_CALENDAR);
        assertEquals(-1, CalendarReminderUtils.checkAndAddCalendarAccount(AppRun.app()));
        CalendarReminderUtils.addCalendarEvent(AppRun.app(), "a", 1000L);
        CalendarReminderUtils.deleteCalendarEvent(AppRun.app());
        Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI, null, null, null, null);
        assertEquals(0, cursor.getCount());
        cursor.close();
    }
}
