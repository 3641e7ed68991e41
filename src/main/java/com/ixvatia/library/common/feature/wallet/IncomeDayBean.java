/*
 * Holds one day of gold records as returned by the record query: the record list, string totals
 * and an end flag. WalletFragmentPresenter reads only glodInRecordList from the first day, and its
 * getLists inserts the header into that same list object.
 */
package com.ixvatia.library.common.feature.wallet;

import java.util.List;

 public class IncomeDayBean {
    private String todyGlodValue;

    public String getTodyGlodValue() {
        return todyGlodValue;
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

    public boolean isEnd() {
        return end;
    }

    public void setEnd(boolean end) {
        this.end = end;
    }

    private String totalGlodValue;
    private boolean end;



    private List<IncomeBean> glodInRecordList;

    public List<IncomeBean> getGlodInRecordList() {
        return glodInRecordList;
    }

    public void setGlodInRecordList(List<IncomeBean> glodInRecordList) {
        this.glodInRecordList = glodInRecordList;
    }
}
