/*
 * Reacts to JPush callbacks. When a notification arrives it is only logged. When one is opened,
 * its extras string is read and the app's launcher activity is started with that string under the
 * dataString extra. isRunning chooses between the two launch branches by scanning running tasks.
 * downTime and cancelTimer manage the single countDownTimer field, which only the running branch
 * sets.
 */
package com.ixvatia.library.common.base.push;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.ixvatia.library.common.utils.YSLogUtil;

import java.util.List;

/**
 * Handles JPush notification events. A tapped notification launches the app with its extras (and
 * starts a short timer when the app has a task).
 */
public class YSJpushReceiver extends JPushMessageReceiver {
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage);
        Log.i("push", "JPush====================onNotifyMessageArrived" + notificationMessage.notificationExtras);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        super.onNotifyMessageOpened(context, message);
        // An empty or null extras string ends the handler, so notifications without extras open
        // nothing here.
        String push_onClickedPush = message.notificationExtras;
        // The application's process name serves as the package name both for the task lookup and
        // for getLaunchIntentForPackage.
        String processName = context.getApplicationInfo().processName;
        YSLogUtil.i(context.getApplicationInfo().processName + "JPush------------------onNotifyMessageArrived" + push_onClickedPush);


        if (TextUtils.isEmpty(push_onClickedPush)) {
            return;
        }
        // If the app has a task, an 8000 ms timer (2 * 4 * 1000) is started and the launcher
        // intent brings that task forward. Otherwise the launcher activity starts with the extras
        // under "dataString".
        if (isRunning(context, processName)) {                               //当前是否在前台
            //前台启动计时器
            downTime(context, push_onClickedPush, 2 * 4 * 1000);
            // FLAG_ACTIVITY_NEW_TASK is needed because the receiver's context is not an Activity.
            context.startActivity(context.getPackageManager().getLaunchIntentForPackage(processName)
                    .putExtra("dataString", push_onClickedPush).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {                                                              //这是后台
            //后台启动app
            YSLogUtil.i(context.getApplicationInfo().processName + "push_onClickedPush------------------main" + push_onClickedPush);
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getApplicationInfo().processName);
            launchIntent.putExtra("dataString", push_onClickedPush);
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launchIntent);
        }

    }


    /**
     * 获取当前app的状态
     *
     * @param mContext
     * @param packageName
     * @return true  前台     false 后台
     */
    public static boolean isRunning(Context mContext, String packageName) {

        boolean isAppRunning = false;
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first 100 tasks are checked. The app counts as running when the top or base
        // activity of any of them belongs to the given package, and the loop stops at the first
        // match.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(100);
        for (ActivityManager.RunningTaskInfo info : list) {
            if (info.topActivity.getPackageName().equals(packageName) || info.baseActivity.getPackageName().equals(packageName)) {
                isAppRunning = true;
                break;
            }
        }
        return isAppRunning;
    }

    /**
     * Holds the timer started by downTime; cancelTimer cancels it and resets it to null, so a
     * second cancel does nothing.
     */
    CountDownTimer countDownTimer;

    //倒计时
    private void downTime(final Context mContext, final String push_onClickedPush, final long totalTime) {
        // The first onTick calls cancelTimer, so the timer stops there; onFinish's cancel runs
        // only if no tick came first.
        countDownTimer = new CountDownTimer(totalTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                YSLogUtil.i("JPush============倒计时一次" + millisUntilFinished);
                cancelTimer();
            }

            @Override
            public void onFinish() {
                cancelTimer();
            }
        };
        countDownTimer.start();

    }

    public void cancelTimer() {
        if (countDownTimer != null) {
            YSLogUtil.i("JPush============倒计时关闭");
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

}
