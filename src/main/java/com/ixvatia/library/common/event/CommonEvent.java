package com.ixvatia.library.common.event;

/**
 * A plain event on RxBus; type 1 asks for an update check.
 */
public class CommonEvent {

    private int type;

    public CommonEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
