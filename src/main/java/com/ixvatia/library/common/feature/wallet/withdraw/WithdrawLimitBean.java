/*
 * Holds the withdrawal tier amounts in display order, plus a flag. The flag is 0 for a first-time
 * withdrawer and 1 for a returning one. The data layer fills it, and WithdrawActivity later sets
 * it to 1 after a withdrawal.
 */
package com.ixvatia.library.common.feature.wallet.withdraw;

import java.util.List;

public class WithdrawLimitBean {

    private int isNew;

    private List<Integer> setDatas;

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public List<Integer> getSetDatas() {
        return setDatas;
    }

    public void setSetDatas(List<Integer> setDatas) {
        this.setDatas = setDatas;
    }
}
