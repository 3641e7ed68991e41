/*
 * Carries one gold-coin reward or sign-in result between the data layer, the presenter and the
 * view, and it can travel in a Parcel. The type field records which action produced it: the
 * presenter stamps it from the caller's type, or 4 for tasks. isSign is an int flag, and the
 * presenter sets it to 1 for a confirmed sign-in. The constructors fill different subsets of the
 * fields, and every field they skip stays at 0, false or null.
 */
package com.ixvatia.library.common.feature.earn;

import android.os.Parcel;
import android.os.Parcelable;

public class EarnGoldCoinBean implements Parcelable {

    private int allGoldValue;
    private int curTimes;
    private int goldValue;
    private int signDays;
    private int type;
    private int subType;
    private int taskId;
    private boolean isDouble;
    private String hintWifi;
    private String hintMobile;
    private String todo;
    private String taskName;
    /**
     * Stored as an int rather than a boolean, and it is parceled with writeInt like the other
     * counters.
     */
    private int isSign;

    public int getIsSign() {
        return isSign;
    }

    public void setIsSign(int isSign) {
        this.isSign = isSign;
    }

    public EarnGoldCoinBean(int type) {
        this.type = type;
    }

    public EarnGoldCoinBean(int type, boolean isDouble, String hintWifi, String hintMobile) {
        this.type = type;
        this.hintWifi = hintWifi;
        this.hintMobile = hintMobile;
        this.isDouble = isDouble;
    }

    public EarnGoldCoinBean(int type, boolean isDouble, String hintWifi, String hintMobile, String todo) {
        this.type = type;
        this.isDouble = isDouble;
        this.hintWifi = hintWifi;
        this.hintMobile = hintMobile;
        this.todo = todo;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getHintWifi() {
        return hintWifi;
    }

    public void setHintWifi(String hintWifi) {
        this.hintWifi = hintWifi;
    }

    public String getHintMobile() {
        return hintMobile;
    }

    public void setHintMobile(String hintMobile) {
        this.hintMobile = hintMobile;
    }

    public String getTodo() {
        return todo;
    }

    public void setTodo(String todo) {
        this.todo = todo;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public boolean isDouble() {
        return isDouble;
    }

    public void setDouble(boolean aDouble) {
        isDouble = aDouble;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Leaves every numeric field at 0, isDouble false and every string null, and the presenter
     * then fills it through setters.
     */
    public EarnGoldCoinBean() {

    }


    public int getAllGoldValue() {
        return allGoldValue;
    }

    public void setAllGoldValue(int allGoldValue) {
        this.allGoldValue = allGoldValue;
    }

    public int getCurTimes() {
        return curTimes;
    }

    public void setCurTimes(int curTimes) {
        this.curTimes = curTimes;
    }

    public int getGoldValue() {
        return goldValue;
    }

    public void setGoldValue(int goldValue) {
        this.goldValue = goldValue;
    }

    public int getSignDays() {
        return signDays;
    }

    public void setSignDays(int signDays) {
        this.signDays = signDays;
    }

    @Override
    public String toString() {
        // Prints only the numeric and boolean fields; the strings and isSign are left out.
        return "EarnGoldCoinBean{" +
                "allGoldValue=" + allGoldValue +
                ", curTimes=" + curTimes +
                ", goldValue=" + goldValue +
                ", signDays=" + signDays +
                ", type=" + type +
                ", subType=" + subType +
                ", taskId=" + taskId +
                ", isDouble=" + isDouble +
                '}';
    }

    public EarnGoldCoinBean(int type, boolean isDouble, int taskId) {
        this.type = type;
        this.isDouble = isDouble;
        this.taskId = taskId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The fields are written in a fixed order that the Parcel constructor reads back in the
        // same order. Changing the order on one side alone would put values into the wrong fields.
        dest.writeInt(this.allGoldValue);
        dest.writeInt(this.curTimes);
        dest.writeInt(this.goldValue);
        dest.writeInt(this.signDays);
        dest.writeInt(this.type);
        dest.writeInt(this.subType);
        dest.writeInt(this.taskId);
        dest.writeInt(this.isSign);
        // The boolean is written as one byte, 1 or 0, and read back as true for any nonzero byte.
        dest.writeByte(this.isDouble ? (byte) 1 : (byte) 0);
        dest.writeString(this.hintWifi);
        dest.writeString(this.hintMobile);
        dest.writeString(this.todo);
    }

    protected EarnGoldCoinBean(Parcel in) {
        this.allGoldValue = in.readInt();
        this.curTimes = in.readInt();
        this.goldValue = in.readInt();
        this.signDays = in.readInt();
        this.type = in.readInt();
        this.subType = in.readInt();
        this.taskId = in.readInt();
        this.isSign = in.readInt();
        this.isDouble = in.readByte() != 0;
        this.hintWifi = in.readString();
        this.hintMobile = in.readString();
        this.todo = in.readString();
    }

    /**
     * Parcelable requires this static CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<EarnGoldCoinBean> CREATOR = new Creator<EarnGoldCoinBean>() {
        @Override
        public EarnGoldCoinBean createFromParcel(Parcel source) {
            return new EarnGoldCoinBean(source);
        }

        @Override
        public EarnGoldCoinBean[] newArray(int size) {
            return new EarnGoldCoinBean[size];
        }
    };
}
