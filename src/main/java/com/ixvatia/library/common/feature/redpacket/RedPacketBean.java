package com.ixvatia.library.common.feature.redpacket;

/**
 * One cell of the red packet grid, opened or not.
 */
public class RedPacketBean {

    private boolean open;

    public RedPacketBean(boolean open) {
        this.open = open;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
