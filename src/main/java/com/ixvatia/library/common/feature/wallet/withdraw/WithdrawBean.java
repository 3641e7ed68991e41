package com.ixvatia.library.common.feature.wallet.withdraw;

/**
 * One withdrawal: type 0 WeChat, else Alipay; money in fen; auditStatus 1 pending, 2 paid,
 * 3 failed.
 */
public class WithdrawBean {

    private int type;
    private int money;
    private String widthdrawDate;
    private int auditStatus;

    public int getType() {
        return type;
    }

    public int getMoney() {
        return money;
    }

    public String getWidthdrawDate() {
        return widthdrawDate;
    }

    public int getAuditStatus() {
        return auditStatus;
    }
}
