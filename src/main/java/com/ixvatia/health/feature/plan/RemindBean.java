package com.ixvatia.health.feature.plan;

import java.util.Calendar;

/**
 * A drinking reminder kept in the local table REMIND_BEAN. tid is the row key, given by the
 * database on insert. orderTime is the time of day of remindTime (ms after 0:00), so that
 * reminders made on different days sort by clock time.
 */
public class RemindBean {

    private Long tid;

    private long remindTime;

    private String title;

    private long orderTime;

    public RemindBean() {
    }

    public RemindBean(long remindTime, String title) {
        this.title = title;
        setRemindTime(remindTime);
    }

    public RemindBean(Long tid, long remindTime, String title, long orderTime) {
        this.tid = tid;
        this.remindTime = remindTime;
        this.title = title;
        this.orderTime = orderTime;
    }

    public Long getTid() {
        return tid;
    }

    public void setTid(Long tid) {
        this.tid = tid;
    }

    public long getRemindTime() {
        return remindTime;
    }

    /**
     * Also moves orderTime to the new time of day.
     */
    public void setRemindTime(long remindTime) {
        this.remindTime = remindTime;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(remindTime);
        this.orderTime = ((calendar.get(Calendar.HOUR_OF_DAY) * 60L + calendar.get(Calendar.MINUTE)) * 60
                + calendar.get(Calendar.SECOND)) * 1000 + calendar.get(Calendar.MILLISECOND);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(long orderTime) {
        this.orderTime = orderTime;
    }

    @Override
    public String toString() {
        return "RemindBean{" +
                "tid=" + tid +
                ", remindTime=" + remindTime +
                ", title='" + title + '\'' +
                ", orderTime=" + orderTime +
                '}';
    }
}
