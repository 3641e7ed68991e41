// Stand-in for the JPush push service: a notification handed to the app's receiver.
package cn.jpush.android.api;

public class NotificationMessage {
    /** The notification's extra fields as a JSON string. */
    public String notificationExtras;
}
