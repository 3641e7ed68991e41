package com.ixvatia.library.common.feature.webview;

import android.os.Parcel;
import android.os.Parcelable;

public class WebViewBean implements Parcelable{

    private String description;
    private String loadUrl;
    private String imageUrl;
    private boolean isShow;

    public WebViewBean() {
    }

    public WebViewBean(String loadUrl) {
        this.loadUrl = loadUrl;
    }

    public WebViewBean(String description, String loadUrl) {
        this.description = description;
        this.loadUrl = loadUrl;
    }

    public WebViewBean(String description, String loadUrl, String imageUrl) {
        this.description = description;
        this.loadUrl = loadUrl;
        this.imageUrl = imageUrl;
    }

    public WebViewBean(String description, String loadUrl, String imageUrl, boolean isShow) {
        this.description = description;
        this.loadUrl = loadUrl;
        this.imageUrl = imageUrl;
        this.isShow = isShow;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLoadUrl() {
        return loadUrl;
    }

    public void setLoadUrl(String loadUrl) {
        this.loadUrl = loadUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.description);
        dest.writeString(this.loadUrl);
        dest.writeString(this.imageUrl);
        dest.writeByte(this.isShow ? (byte) 1 : (byte) 0);
    }

    /**
     * Describe the kinds of special objects contained in this Parcelable
     * instance's marshaled representation. For example, if the object will
     * include a file descriptor in the output of {@link #writeToParcel(Parcel, int)},
     * the return value of this method must include the
     * {@link #CONTENTS_FILE_DESCRIPTOR} bit.
     *
     * @return a bitmask indicating the set of special object types marshaled
     * by this Parcelable object instance.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    protected WebViewBean(Parcel in) {
        this.description = in.readString();
        this.loadUrl = in.readString();
        this.imageUrl = in.readString();
        this.isShow = in.readByte() != 0;
    }

    public static final Creator<WebViewBean> CREATOR = new Creator<WebViewBean>() {
        @Override
        public WebViewBean createFromParcel(Parcel source) {
            return new WebViewBean(source);
        }

        @Override
        public WebViewBean[] newArray(int size) {
            return new WebViewBean[size];
        }
    };
}
