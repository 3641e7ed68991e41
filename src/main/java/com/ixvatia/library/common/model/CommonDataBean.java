/*
 * Carries app-wide configuration strings (plan guide, privacy policy, share link, slogan and user
 * protocol) and a flag for the earning feature, and lets them pass between Android components as a
 * Parcelable. A Parcel stores values by position, not by name, so writeToParcel and the Parcel
 * constructor must handle the fields in exactly the same order.
 */
package com.ixvatia.library.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixvatia.library.common.base.BaseBean;

public class CommonDataBean extends BaseBean implements Parcelable {

    private String planGuide;
    private String privacyPolicy;
    private String shareUrl;
    private String slogan;
    private String userProtocol;

    //是否开启赚钱功能
    private boolean openEarn;

    public boolean isOpenEarn() {
        return openEarn;
    }

    public void setOpenEarn(boolean openEarn) {
        this.openEarn = openEarn;
    }

    public String getPlanGuide() {
        return planGuide;
    }

    public void setPlanGuide(String planGuide) {
        this.planGuide = planGuide;
    }

    public String getPrivacyPolicy() {
        return privacyPolicy;
    }

    public void setPrivacyPolicy(String privacyPolicy) {
        this.privacyPolicy = privacyPolicy;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public String getUserProtocol() {
        return userProtocol;
    }

    public void setUserProtocol(String userProtocol) {
        this.userProtocol = userProtocol;
    }

    /**
     * Leaves every string null and openEarn false until the setters run.
     */
    public CommonDataBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.planGuide);
        dest.writeString(this.privacyPolicy);
        dest.writeString(this.shareUrl);
        dest.writeString(this.slogan);
        dest.writeString(this.userProtocol);
        // The flag is stored as a single byte, 1 for true and 0 for false.
        dest.writeByte(this.openEarn ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads mirror the write order field for field; swapping two readString calls would silently
     * put, say, the slogan into shareUrl.
     */
    protected CommonDataBean(Parcel in) {
        this.planGuide = in.readString();
        this.privacyPolicy = in.readString();
        this.shareUrl = in.readString();
        this.slogan = in.readString();
        this.userProtocol = in.readString();
        // Any non-zero byte reads back as true, so the 1 written for true restores true.
        this.openEarn = in.readByte() != 0;
    }

    /**
     * Android finds this static field by name to rebuild instances; createFromParcel hands the
     * parcel to the protected constructor.
     */
    public static final Creator<CommonDataBean> CREATOR = new Creator<CommonDataBean>() {
        @Override
        public CommonDataBean createFromParcel(Parcel source) {
            return new CommonDataBean(source);
        }

        @Override
        public CommonDataBean[] newArray(int size) {
            return new CommonDataBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 declares that the parceled content holds no file descriptors.
        return 0;
    }
}
