/*
 * One entry in the income list, either a day header or a single gold record. getItemType returns
 * the stored type, which IncomeAdapter maps to a layout. Day headers carry the day's total as a
 * string in todyGlodValue, while records carry an int goldValue and a typeDesc.
 */
package com.ixvatia.library.common.feature.wallet;

import com.chad.library.adapter.base.entity.MultiItemEntity;

 public class IncomeBean implements MultiItemEntity {
     private int goldValue;
    private String createTime;
    private int type;
    private String typeDesc;
    private String todyGlodValue;

    public String getTodyGlodValue() {
        return todyGlodValue;
    }

    /**
     * Builds a day header: the presenter passes the first record's createTime, the summed gold as
     * a string, and ITEM_DAY.
     */
    public IncomeBean(String createTime, String todyGlodValue, int type) {
        this.createTime = createTime;
        this.todyGlodValue = todyGlodValue;
        this.type = type;
    }

    public void setTodyGlodValue(String todyGlodValue) {
        this.todyGlodValue = todyGlodValue;
    }

    public String getTotalGlodValue() {
        return totalGlodValue;
    }

    public void setTotalGlodValue(String totalGlodValue) {
        this.totalGlodValue = totalGlodValue;
    }

    private String totalGlodValue;

     /**
      * Sets only the time and type; goldValue stays 0 and typeDesc stays null until they are set.
      */
     public IncomeBean(String createTime, int type) {
        this.createTime = createTime;
        this.type=type;
    }
    public int getType() {
        return type;
    }
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        // type doubles as the multi-item view type, so calling setType changes which layout the
        // adapter uses for this entry.
        return type;
    }

    /**
     * These are the keys IncomeAdapter registers layouts under. An entry of any other type reaches
     * the default branch of convert and binds nothing.
     */
    static final int ITEM_DAY = 1;
    static final int ITEM_INCOME = 0;



    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getGoldValue() {
        return goldValue;
    }

    public void setGoldValue(int goldValue) {
        this.goldValue = goldValue;
    }

    public String getTypeDesc() {
        return typeDesc;
    }

    public void setTypeDesc(String typeDesc) {
        this.typeDesc = typeDesc;
    }
}
