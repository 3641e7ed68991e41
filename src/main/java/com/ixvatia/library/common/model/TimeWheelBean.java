package com.ixvatia.library.common.model;

/**
 * Times picked in TimePickerFragmentDialog, as epoch milliseconds. type: 0 get-up/sleep, 1 noon
 * rest, 2 add a reminder, 3 edit a reminder (endTime 0 for 2 and 3).
 */
public class TimeWheelBean {

    private long startTime;
    private long endTime;
    private int type;
    private String title;

    public TimeWheelBean(long startTime, long endTime, int type, String title) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.type = type;
        this.title = title;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        return "TimeWheelBean{startTime=" + startTime + ", endTime=" + endTime + ", type=" + type + ", title='" + title + "'}";
    }
}
