/*
 * Carries the inputs of the about and settings screens across an intent as a Parcelable: a logo
 * resource id, a version string, the protocol and privacy strings, and a page name. writeToParcel
 * and the Parcel constructor handle the five fields in the same fixed order. CREATOR lets Android
 * rebuild the bean when a screen calls getParcelableExtra.
 */
package com.ixvatia.library.common.feature.setting;

import android.os.Parcel;
import android.os.Parcelable;

public class SetParamBean implements Parcelable {

    /**
     * Resource id that both activities pass to GlideUtil.loadImage for the logo.
     */
    private int logoId;
    private String version;
    private String protocol;
    private String privacy;
    private String pagename;

    public SetParamBean(int logoId, String version, String protocol, String privacy, String pagename) {
        this.logoId = logoId;
        this.version = version;
        this.protocol = protocol;
        this.privacy = privacy;
        this.pagename = pagename;
    }

    public int getLogoId() {
        return logoId;
    }

    public void setLogoId(int logoId) {
        this.logoId = logoId;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getPrivacy() {
        return privacy;
    }

    public void setPrivacy(String privacy) {
        this.privacy = privacy;
    }

    public String getPagename() {
        return pagename;
    }

    public void setPagename(String pagename) {
        this.pagename = pagename;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor; a new field
        // has to go into both at the same position, or every later field is read wrongly.
        dest.writeInt(this.logoId);
        dest.writeString(this.version);
        dest.writeString(this.protocol);
        dest.writeString(this.privacy);
        dest.writeString(this.pagename);
    }

    public SetParamBean() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote; a string written as null is read back as
     * null.
     */
    protected SetParamBean(Parcel in) {
        this.logoId = in.readInt();
        this.version = in.readString();
        this.protocol = in.readString();
        this.privacy = in.readString();
        this.pagename = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild beans from a parcel, so it must stay public, static and
     * named CREATOR.
     */
    public static final Creator<SetParamBean> CREATOR = new Creator<SetParamBean>() {
        @Override
        public SetParamBean createFromParcel(Parcel source) {
            return new SetParamBean(source);
        }

        @Override
        public SetParamBean[] newArray(int size) {
            return new SetParamBean[size];
        }
    };
}
