// Stand-in for the JPush push service: no connection; calls go to the log. Notifications reach the
// app's receiver as broadcasts (see JPushMessageReceiver).
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

import java.util.Set;

public class JPushInterface {
    private static final String TAG = "JPushInterface";

    public static void setDebugMode(boolean debug) {
        Log.i(TAG, "debug mode " + debug);
    }

    public static void init(Context context) {
        Log.i(TAG, "init (stand-in, no push connection)");
    }

    /** Empty: with no push server the device never gets a registration id. */
    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
        Log.i(TAG, "tags " + sequence + " " + tags);
    }

    public static void setAlias(Context context, int sequence, String alias) {
        Log.i(TAG, "alias " + sequence + " " + alias);
    }
}
