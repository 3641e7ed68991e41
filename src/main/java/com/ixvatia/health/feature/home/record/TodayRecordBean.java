/*
 * Holds one drink record: the cup, when it was logged, the volume drunk, a total, the user and a
 * list position. It implements Parcelable so it can be passed in Bundles or Intents. The Parcel
 * constructor and writeToParcel must read and write the fields in the same order. toString leaves
 * out position and totalWater.
 */
package com.ixvatia.health.feature.home.record;

import android.os.Parcel;
import android.os.Parcelable;

public class TodayRecordBean implements Parcelable {
    private int id;//记录ID
    /**
     * Set only by the two constructors that take it, by setTotalWater or from a Parcel.
     */
    private int totalWater;
    private long cupId;
    /**
     * TodayRecordAdapter passes this to DateUtils.formarDataByLong with the pattern HH:mm to build
     * the time label.
     */
    private long recordTime;
    private String cupName;
    private String cupImg;
    /**
     * Stored apart from recordTime; the adapter ignores it and formats recordTime itself.
     */
    private String formatTime;
    private int volume;//饮用量
    private int userId;
    /**
     * No constructor sets this except the Parcel one, so otherwise it stays 0 until setPosition is
     * called.
     */
    private int position;

    /**
     * Only cupId and totalWater are filled; the other ints and longs stay 0 and the strings stay
     * null.
     */
    public TodayRecordBean(long cupId, int totalWater) {
        this.cupId = cupId;
        this.totalWater = totalWater;
    }

    public TodayRecordBean() {
    }


    public TodayRecordBean(long recordTime, int id, long cupId, String cupName, String cupImg
            , String formatTime, int volume, int totalWater, int userId) {
        this.recordTime = recordTime;
        this.id = id;
        this.cupId = cupId;
        this.cupName = cupName;
        this.cupImg = cupImg;
        this.formatTime = formatTime;
        this.volume = volume;
        this.totalWater = totalWater;
        this.userId = userId;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. If either side is reordered or
     * gains a field alone, every later value is read from the wrong bytes.
     */
    protected TodayRecordBean(Parcel in) {
        recordTime = in.readLong();
        id       = in.readInt();
        cupId    = in.readLong();
        cupName  = in.readString();
        cupImg   = in.readString();
        formatTime = in.readString();
        volume     = in.readInt();
        userId     = in.readInt();
        position   = in.readInt();
        totalWater = in.readInt();
    }

    /**
     * Android needs this public static field to rebuild instances when it unmarshals a Parcel.
     */
    public static final Creator<TodayRecordBean> CREATOR = new Creator<TodayRecordBean>() {
        @Override
        public TodayRecordBean createFromParcel(Parcel in) {
            return new TodayRecordBean(in);
        }

        @Override
        public TodayRecordBean[] newArray(int size) {
            return new TodayRecordBean[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public long getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(long recordTime) {
        this.recordTime = recordTime;
    }

    public String getCupName() {
        return cupName;
    }

    public void setCupName(String cupName) {
        this.cupName = cupName;
    }

    public String getCupImg() {
        return cupImg;
    }

    public void setCupImg(String cupImg) {
        this.cupImg = cupImg;
    }

    public String getFormatTime() {
        return formatTime;
    }

    public void setFormatTime(String formatTime) {
        this.formatTime = formatTime;
    }

    public long getCupId() {
        return cupId;
    }

    public void setCupId(long cupId) {
        this.cupId = cupId;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Omits position and totalWater, so two beans that print the same can still differ in those
     * fields.
     */
    @Override
    public String toString() {
        return "TodayRecordBean{" +
                "recordTime=" + recordTime +
                ", id=" + id +
                ", cupId=" + cupId +
                ", cupName='" + cupName + '\'' +
                ", cupImg='" + cupImg + '\'' +
                ", formatTime='" + formatTime + '\'' +
                ", volume=" + volume +
                ", userId=" + userId +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(recordTime);
        dest.writeInt(id);
        dest.writeLong(cupId);
        dest.writeString(cupName);
        dest.writeString(cupImg);
        dest.writeString(formatTime);
        dest.writeInt(volume);
        dest.writeInt(userId);
        dest.writeInt(position);
        // Written last, matching the last read in the Parcel constructor.
        dest.writeInt(totalWater);
    }

    public int getTotalWater() {
        return totalWater;
    }

    public void setTotalWater(int totalWater) {
        this.totalWater = totalWater;
    }

}
