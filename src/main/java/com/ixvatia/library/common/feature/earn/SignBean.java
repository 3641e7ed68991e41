package com.ixvatia.library.common.feature.earn;

/**
 * One cell of the 7-day sign grid: whether that day is already claimed and its gold value.
 */
public class SignBean {

    private boolean open;
    private int goldValue;

    public SignBean(boolean open, int goldValue) {
        this.open = open;
        this.goldValue = goldValue;
    }

    public boolean isOpen() {
        return open;
    }

    public int getGoldValue() {
        return goldValue;
    }
}
