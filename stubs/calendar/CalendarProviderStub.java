/*
 * Stand-in for Android's calendar provider (android.provider.CalendarContract, authority
 * "com.android.calendar"), which a device has and Robolectric does not. Rows of the Calendars,
 * Events and Reminders tables are kept in memory. Not in the manifest (Android owns the
 * authority): a run registers it with
 *   Robolectric.setupContentProvider(calendar.CalendarProviderStub.class, CalendarContract.AUTHORITY);
 * Selections are the form CalendarReminderUtils uses: "column = ?" terms joined by AND.
 */
package calendar;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CalendarProviderStub extends ContentProvider {

    private static final List<String> TABLES = Arrays.asList("calendars", "events", "reminders");
    private static final Pattern TERM = Pattern.compile("^\\(?\\s*(\\w+)\\s*=\\s*\\?\\s*\\)?$");

    private final Map<String, List<Map<String, Object>>> tables = new HashMap<>();
    private final Map<String, Long> nextIds = new HashMap<>();

    @Override
    public boolean onCreate() {
        for (String table : TABLES) {
            tables.put(table, new ArrayList<Map<String, Object>>());
            nextIds.put(table, 1L);
        }
        return true;
    }

    @Override
    public String getType(Uri uri) {
        // Gives null for every uri in this stub, unlike the system calendar provider, which gives
        // a MIME type for its tables.
        return null;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        String table = table(uri);
        long id = nextIds.get(table);
        nextIds.put(table, id + 1);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("_id", id);
        if (values != null) {
            for (String key : values.keySet()) {
                row.put(key, values.get(key));
            }
        }
        tables.get(table).add(row);
        return ContentUris.withAppendedId(Uri.parse("content://" + CalendarContract.AUTHORITY + "/" + table), id);
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                                     String sortOrder) {
        // The sortOrder argument is ignored here, so rows come back in insertion order, while the
        // system provider sorts by it.
        List<Map<String, Object>> rows = select(uri, selection, selectionArgs);
        String[] columns = projection;
        // With no projection this stub returns only the columns that some stored row holds, unlike
        // the system provider, which returns every column of the table.
        if (columns == null) {
            Set<String> all = new LinkedHashSet<>();
            for (Map<String, Object> row : tables.get(table(uri))) {
                all.addAll(row.keySet());
            }
            columns = all.toArray(new String[0]);
        }
        MatrixCursor cursor = new MatrixCursor(columns);
        for (Map<String, Object> row : rows) {
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                values[i] = row.get(columns[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        List<Map<String, Object>> rows = select(uri, selection, selectionArgs);
        for (Map<String, Object> row : rows) {
            for (String key : values.keySet()) {
                row.put(key, values.get(key));
            }
        }
        return rows.size();
    }

    /**
     * Deleting events also deletes their reminders, as the system provider does.
     */
    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        String table = table(uri);
        List<Map<String, Object>> rows = select(uri, selection, selectionArgs);
        tables.get(table).removeAll(rows);
        if ("events".equals(table)) {
            Set<String> eventIds = new LinkedHashSet<>();
            for (Map<String, Object> row : rows) {
                eventIds.add(String.valueOf(row.get("_id")));
            }
            Iterator<Map<String, Object>> reminders = tables.get("reminders").iterator();
            while (reminders.hasNext()) {
                if (eventIds.contains(String.valueOf(reminders.next().get(CalendarContract.Reminders.EVENT_ID)))) {
                    reminders.remove();
                }
            }
        }
        return rows.size();
    }

    private static String table(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (segments.isEmpty() || !TABLES.contains(segments.get(0))) {
            throw new IllegalArgumentException("Unknown calendar uri " + uri);
        }
        return segments.get(0);
    }

    /**
     * The rows of the uri's table (one row when the uri ends in an id) that match the selection.
     */
    private List<Map<String, Object>> select(Uri uri, String selection, String[] args) {
        List<String> columns = new ArrayList<>();
        List<String> wanted = new ArrayList<>();
        List<String> segments = uri.getPathSegments();
        if (segments.size() > 1) {
            columns.add("_id");
            wanted.add(segments.get(1));
        }
        if (selection != null && !selection.trim().isEmpty()) {
            // Only "column = ?" terms joined by AND are accepted; any other SQL throws here, where
            // the system provider takes full SQL selections.
            for (String term : selection.trim().split("(?i)\\s+AND\\s+")) {
                Matcher matcher = TERM.matcher(term.trim());
                if (!matcher.matches()) {
                    throw new IllegalArgumentException("Unsupported selection " + selection);
                }
                columns.add(matcher.group(1));
            }
            if (args == null || args.length != columns.size() - wanted.size()) {
                throw new IllegalArgumentException("Selection " + selection + " needs one argument per ?");
            }
            wanted.addAll(Arrays.asList(args));
        }
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> row : tables.get(table(uri))) {
            boolean match = true;
            for (int i = 0; i < columns.size() && match; i++) {
                Object value = row.get(columns.get(i));
                match = value != null && String.valueOf(value).equals(wanted.get(i));
            }
            if (match) {
                result.add(row);
            }
        }
        return result;
    }
}
