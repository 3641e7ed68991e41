/*
 * Bus event posted after an earn action: the presenter branches on type and, for sign-in, reads
 * signDays. The one-argument constructor leaves signDays and time at 0, and a type-3 event built
 * that way produces the already-signed toast.
 */
package com.ixvatia.library.common.feature.earn;

public class EarnGoldCoinSuccessEvent {

    private int type;
    private int signDays;
    private long time;

    public EarnGoldCoinSuccessEvent(int type, int signDays, long time) {
        this.type = type;
        this.signDays = signDays;
        this.time = time;
    }

    public int getSignDays() {
        return signDays;
    }

    public void setSignDays(int signDays) {
        this.signDays = signDays;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public EarnGoldCoinSuccessEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
