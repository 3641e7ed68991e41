/*
 * Builds a day's schedule of drinking reminders from the user's getup, noon rest, noon work and
 * sleep times. It first asks CalendarReminderUtils to delete calendar events, then adds one
 * calendar event for each reminder. The morning reminders split the span from ten minutes after
 * getting up until noon rest into thirds, and the afternoon ones split noon work until bedtime
 * into quarters. When no user is logged in, each reminder is also posted on RxBus as a
 * TimeWheelBean. The list is returned in the order it was built.
 */
package com.ixvatia.health.db;

import android.app.Activity;

import com.ixvatia.health.feature.plan.RemindBean;
import com.ixvatia.library.common.base.RxBus;
import com.ixvatia.library.common.common.UserManager;
import com.ixvatia.library.common.login.UserInfo;
import com.ixvatia.library.common.model.TimeWheelBean;
import com.ixvatia.library.common.utils.CalendarReminderUtils;
import com.ixvatia.library.common.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 喝水计划管理类
 */
public class PlanManager {

    static long minUnit = 1000 * 60;//1分钟的毫秒数

    public static List<RemindBean> createOrUpdatePlan(UserInfo info, Activity activity) {
        CalendarReminderUtils.deleteCalendarEvent(activity);
        List<RemindBean> list = new ArrayList<>();
        list.clear();
        // These stay 0 when info is null. The morning steps are then computed from zero and the
        // getup reminder is left out, giving eight reminders instead of nine.
        long getUpTime = 0l;
        long sleep = DateUtils.getTimeByHourMin(21, 0);
        long noonRest = 0l, noonWork = 0l;
        if (info != null) {
            long getup = DateUtils.getTimeByHourMin(info.getGetupTime());
            long sleepTime = DateUtils.getTimeByHourMin(info.getSleepTime());
            noonRest = DateUtils.getTimeByHourMin(info.getNoonrestTime());
            noonWork = DateUtils.getTimeByHourMin(info.getNoonworkTime());
            getUpTime = getup + 10 * minUnit;
            // 睡前提醒不晚于21:00
            if (sleepTime < sleep) {
                sleep = sleepTime;
            }
            list.add(new RemindBean(
                    getUpTime, "喝水健康计划提醒您：" + "起床一杯水排毒又养颜"));
        }

        // Example: a 07:00 getup gives 07:10. With noon rest at 12:00, the 290 minutes split into
        // steps of 96 min 40 s, so reminders fall at 08:46:40 and 10:23:20.
        long restTimeInterval = (noonRest - getUpTime) / 3;
        long time = getUpTime + restTimeInterval;
        list.add(new RemindBean(
                time, "喝水健康计划提醒您：" + "开始工作一杯，精神一上午"));
        time += restTimeInterval;
        list.add(new RemindBean(
                time, "喝水健康计划提醒您：" + "工作了一上午，喝杯水放松一下，解解乏吧"));
        list.add(new RemindBean(
                noonRest, "喝水健康计划提醒您：" + "饭前来一小杯"));
        list.add(new RemindBean(
                noonWork, "喝水健康计划提醒您：" + "午休过后，来一杯温水，清醒一下哦"));

        // Example: noon work at 14:00 and sleep at 21:00 give 105-minute steps, so reminders fall
        // at 15:45, 17:30 and 19:15, before the bedtime one.
        long afternoonInterval = (sleep - noonWork) / 4;
        time = noonWork + afternoonInterval;
        list.add(new RemindBean(
                time, "喝水健康计划提醒您：" + "午休过后，来一杯温水，清醒一下哦"));
        time += afternoonInterval;
        list.add(new RemindBean(
                time, "喝水健康计划提醒您：" + "喝杯水提提神吧"));
        time += afternoonInterval;
        list.add(new RemindBean(
                time, "喝水健康计划提醒您：" + "你该喝水了"));

        list.add(new RemindBean(
                sleep, "喝水健康计划提醒您：" + "临睡前之前可以喝一杯牛奶有助于睡眠"));
        if (list.size() > 0) {
            for (RemindBean bean : list) {
                // Login is checked for each reminder. Only logged-out users get the TimeWheelBean
                // event, while the calendar event is added either way.
                if (!UserManager.getInstance().isLogin()) {
                    RxBus.getInstance().post(new TimeWheelBean(bean.getRemindTime(), 0, 2, bean.getTitle()));
                }
                CalendarReminderUtils.addCalendarEvent(activity, bean.getTitle(), bean.getRemindTime());
            }
        }
        return list;
    }

}
