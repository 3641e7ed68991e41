/*
 * Holds one cup's data (id, create and update times, image string, name and integer volume) and
 * lets it cross Android component boundaries as a Parcelable. writeToParcel and the protected
 * Parcel constructor form a matched pair, and CREATOR is the entry point that Parcel uses to
 * rebuild instances from that pair. The home presenter receives these beans from network and
 * database cup lists and from cups posted on the RxBus.
 */
package com.ixvatia.health.feature.home;

import android.os.Parcel;
import android.os.Parcelable;

public class CupInfoBean implements Parcelable {

    private long id;

    private long createTime;

    private long updateTime;

    private String cupImg;

    private String name;

    private int volume;

    public CupInfoBean(long id, long createTime, long updateTime, String cupImg, String name, int volume) {
        this.id = id;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.cupImg = cupImg;
        this.name = name;
        this.volume = volume;
    }

    /**
     * Leaves the longs and volume at zero and the strings null until the setters fill them.
     */
    public CupInfoBean() {
    }

    public String getCupImg() {
        return cupImg;
    }

    public void setCupImg(String cupImg) {
        this.cupImg = cupImg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    @Override
    public int describeContents() {
        // Returning 0 reports that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (three longs, two strings, one int) is the parcel layout; the Parcel
        // constructor reads in exactly this order, so reordering either side shifts values into
        // the wrong fields.
        dest.writeLong(id);
        dest.writeLong(createTime);
        dest.writeLong(updateTime);
        dest.writeString(cupImg);
        dest.writeString(name);
        dest.writeInt(volume);
    }

    /**
     * Reads fields back in the same order writeToParcel wrote them; a null cupImg or name written
     * as a null string comes back as null.
     */
    protected CupInfoBean(Parcel in) {
        id = in.readLong();
        createTime = in.readLong();
        updateTime = in.readLong();
        cupImg = in.readString();
        name = in.readString();
        volume = in.readInt();
    }

    /**
     * Parcel uses createFromParcel to rebuild a bean through the protected constructor, and
     * newArray to size arrays of beans.
     */
    public static final Creator<CupInfoBean> CREATOR = new Creator<CupInfoBean>() {
        @Override
        public CupInfoBean createFromParcel(Parcel in) {
            return new CupInfoBean(in);
        }

        @Override
        public CupInfoBean[] newArray(int size) {
            return new CupInfoBean[size];
        }
    };

    @Override
    public String toString() {
        return "CupInfoBean{" +
                "id=" + id +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                ", cupImg='" + cupImg + '\'' +
                ", name='" + name + '\'' +
                ", volume=" + volume +
                '}';
    }
}
