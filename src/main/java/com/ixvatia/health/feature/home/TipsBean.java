package com.ixvatia.health.feature.home;

/**
 * A drinking tip kept in the local table TIPS_BEAN, keyed by the time it was stored.
 */
public class TipsBean {

    private String message;

    private long time;

    public TipsBean(String message, long time) {
        this.message = message;
        this.time = time;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
