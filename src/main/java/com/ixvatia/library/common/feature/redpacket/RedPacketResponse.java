package com.ixvatia.library.common.feature.redpacket;

/**
 * The red packets of advert/queryRedBgs: count in the round, effective still unopened, endTime
 * (epoch ms) when the next round starts.
 */
public class RedPacketResponse {

    private int count;
    private int effective;
    private long endTime;

    public RedPacketResponse(int count, int effective) {
        this.count = count;
        this.effective = effective;
    }

    public int getCount() {
        return count;
    }

    public int getEffective() {
        return effective;
    }

    public long getEndTime() {
        return endTime;
    }
}
