package com.ixvatia.library.common.utils;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;

import androidx.core.content.ContextCompat;

import java.util.TimeZone;

/**
 * Drinking reminders in the system calendar: the app keeps its own local calendar account, and
 * each reminder is an event repeating daily at its time, with an alert at the start.
 * Without the calendar permissions every call does nothing.
 */
public class CalendarReminderUtils {

    public static final String TITLE = "健康喝水计划：该喝水啦";

    private static final String CALENDARS_NAME = "health";
    private static final String CALENDARS_ACCOUNT_NAME = "health@ixvatia.com";
    private static final String CALENDARS_ACCOUNT_TYPE = CalendarContract.ACCOUNT_TYPE_LOCAL;
    private static final String CALENDARS_DISPLAY_NAME = "健康喝水计划";

    /**
     * The id of the app's calendar, added first when it is missing; -1 without permission or
     * when the calendar cannot be added.
     */
    public static long checkAndAddCalendarAccount(Context context) {
        long id = checkCalendarAccount(context);
        if (id >= 0) {
            return id;
        }
        return addCalendarAccount(context);
    }

    /**
     * Adds the app's calendar (a local account) and returns its id, -1 when it cannot be added.
     */
    public static long addCalendarAccount(Context context) {
        if (!hasPermission(context)) {
            return -1;
        }
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Calendars.NAME, CALENDARS_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE);
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDARS_DISPLAY_NAME);
        values.put(CalendarContract.Calendars.VISIBLE, 1);
        values.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
        values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        values.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        values.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        values.put(CalendarContract.Calendars.OWNER_ACCOUNT, CALENDARS_ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);
        // Only a sync adapter may add a calendar.
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE)
                .build();
        Uri result = context.getContentResolver().insert(uri, values);
        return result == null ? -1 : ContentUris.parseId(result);
    }

    /**
     * Adds a reminder: an event titled title that starts at remindTime, repeats every day and
     * alerts at its start.
     */
    public static void addCalendarEvent(Context context, String title, long remindTime) {
        long calendarId = checkAndAddCalendarAccount(context);
        if (calendarId < 0) {
            return;
        }
        ContentResolver resolver = context.getContentResolver();
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DESCRIPTION, title);
        event.put(CalendarContract.Events.DTSTART, remindTime);
        // A repeating event has a duration instead of an end time.
        event.put(CalendarContract.Events.DURATION, "PT1M");
        event.put(CalendarContract.Events.RRULE, "FREQ=DAILY");
        event.put(CalendarContract.Events.HAS_ALARM, 1);
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        Uri eventUri = resolver.insert(CalendarContract.Events.CONTENT_URI, event);
        if (eventUri == null) {
            return;
        }
        ContentValues reminder = new ContentValues();
        reminder.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(eventUri));
        reminder.put(CalendarContract.Reminders.MINUTES, 0);
        reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder);
    }

    /**
     * Moves the app's events that start at oldTime to newTime.
     */
    public static void updateCalendarEvent(Context context, long oldTime, long newTime) {
        long calendarId = checkCalendarAccount(context);
        if (calendarId < 0) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Events.DTSTART, newTime);
        context.getContentResolver().update(CalendarContract.Events.CONTENT_URI, values,
                CalendarContract.Events.CALENDAR_ID + " = ? AND " + CalendarContract.Events.DTSTART + " = ?",
                new String[]{String.valueOf(calendarId), String.valueOf(oldTime)});
    }

    /**
     * Deletes the app's events that start at remindTime (their alerts go with them).
     */
    public static void deleteCalendarEvent(Context context, long remindTime) {
        long calendarId = checkCalendarAccount(context);
        if (calendarId < 0) {
            return;
        }
        context.getContentResolver().delete(CalendarContract.Events.CONTENT_URI,
                CalendarContract.Events.CALENDAR_ID + " = ? AND " + CalendarContract.Events.DTSTART + " = ?",
                new String[]{String.valueOf(calendarId), String.valueOf(remindTime)});
    }

    /**
     * Deletes all events of the app's calendar.
     */
    public static void deleteCalendarEvent(Context context) {
        long calendarId = checkCalendarAccount(context);
        if (calendarId < 0) {
            return;
        }
        context.getContentResolver().delete(CalendarContract.Events.CONTENT_URI,
                CalendarContract.Events.CALENDAR_ID + " = ?",
                new String[]{String.valueOf(calendarId)});
    }

    /**
     * The id of the app's calendar, -1 when there is none or without permission.
     */
    private static long checkCalendarAccount(Context context) {
        if (!hasPermission(context)) {
            return -1;
        }
        Cursor cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID},
                CalendarContract.Calendars.ACCOUNT_NAME + " = ? AND " + CalendarContract.Calendars.ACCOUNT_TYPE + " = ?",
                new String[]{CALENDARS_ACCOUNT_NAME, CALENDARS_ACCOUNT_TYPE}, null);
        if (cursor == null) {
            return -1;
        }
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : -1;
        } finally {
            cursor.close();
        }
    }

    private static boolean hasPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED;
    }
}
