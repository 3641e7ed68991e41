// Stand-in for the JPush push service: the base of the app's push receiver. There is no push
// server; a run delivers a notification as a broadcast to the app's package with action
// cn.jpush.android.intent.RECEIVE_MESSAGE, extra "event" ("arrived", or "opened" = tapped) and
// extra "notificationExtras" (JSON string), and onReceive hands it to the matching callback.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    public static final String EXTRA_EVENT = "event";
    public static final String EXTRA_NOTIFICATION_EXTRAS = "notificationExtras";
    public static final String EVENT_ARRIVED = "arrived";
    public static final String EVENT_OPENED = "opened";

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationMessage message = new NotificationMessage();
        message.notificationExtras = intent.getStringExtra(EXTRA_NOTIFICATION_EXTRAS);
        String event = intent.getStringExtra(EXTRA_EVENT);
        if (EVENT_ARRIVED.equals(event)) {
            onNotifyMessageArrived(context, message);
        } else if (EVENT_OPENED.equals(event)) {
            onNotifyMessageOpened(context, message);
        } else {
            Log.w("JPushMessageReceiver", "unknown event " + event);
        }
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }
}
