/*
 * Holds the profile fields the app reads. Sex, weight, the four daily times and the target volume
 * have setters. id, cupId and both gold values have only getters. toString lists every field for
 * logging.
 */
package com.ixvatia.library.common.login;

/**
 * The user's profile as the server keeps it: plan settings (times are epoch millis whose HH:mm
 * count) and gold coin balances (as strings).
 */
public class UserInfo {

    private int id;
    private int sex;
    private int weight;
    private long getupTime;
    private long sleepTime;
    private long noonrestTime;
    private long noonworkTime;
    private int targetVolume;
    private long cupId;
    //可提现金币
    private String withdrawGoldValue;
    //累计金币
    private String totalGoldValue;

    public int getId() {
        return id;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public long getGetupTime() {
        return getupTime;
    }

    public void setGetupTime(long getupTime) {
        this.getupTime = getupTime;
    }

    public long getSleepTime() {
        return sleepTime;
    }

    public void setSleepTime(long sleepTime) {
        this.sleepTime = sleepTime;
    }

    public long getNoonrestTime() {
        return noonrestTime;
    }

    public void setNoonrestTime(long noonrestTime) {
        this.noonrestTime = noonrestTime;
    }

    public long getNoonworkTime() {
        return noonworkTime;
    }

    public void setNoonworkTime(long noonworkTime) {
        this.noonworkTime = noonworkTime;
    }

    public int getTargetVolume() {
        return targetVolume;
    }

    public void setTargetVolume(int targetVolume) {
        this.targetVolume = targetVolume;
    }

    public long getCupId() {
        return cupId;
    }

    public String getWithdrawGoldValue() {
        return withdrawGoldValue;
    }

    public String getTotalGoldValue() {
        return totalGoldValue;
    }

    @Override
    public String toString() {
        // Strings are printed in quotes and numbers bare, so a null gold value shows as 'null'
        // inside quotes.
        return "UserInfo{" +
                "id=" + id +
                ", sex=" + sex +
                ", weight=" + weight +
                ", getupTime=" + getupTime +
                ", sleepTime=" + sleepTime +
                ", noonrestTime=" + noonrestTime +
                ", noonworkTime=" + noonworkTime +
                ", targetVolume=" + targetVolume +
                ", cupId=" + cupId +
                ", withdrawGoldValue='" + withdrawGoldValue + '\'' +
                ", totalGoldValue='" + totalGoldValue + '\'' +
                '}';
    }
}
