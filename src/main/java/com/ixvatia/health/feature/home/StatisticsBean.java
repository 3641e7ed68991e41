/*
 * Holds monthVloum, reachStandDays and weekTimes, each kept as a String with a plain getter and
 * setter. No parsing or checking happens here.
 */
package com.ixvatia.health.feature.home;

public class StatisticsBean {
    private String monthVloum;

    private String reachStandDays;

    private String weekTimes;

    public String getMonthVloum() {
        return monthVloum;
    }

    public void setMonthVloum(String monthVloum) {
        this.monthVloum = monthVloum;
    }

    public String getReachStandDays() {
        return reachStandDays;
    }

    public void setReachStandDays(String reachStandDays) {
        this.reachStandDays = reachStandDays;
    }

    public String getWeekTimes() {
        return weekTimes;
    }

    public void setWeekTimes(String weekTimes) {
        this.weekTimes = weekTimes;
    }
}
