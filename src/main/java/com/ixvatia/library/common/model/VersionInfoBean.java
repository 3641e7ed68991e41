package com.ixvatia.library.common.model;

/**
 * The latest version from versionInfo/checkUpdate: code is the version name, status 0 may be
 * skipped and 1 may not, url is the APK. appName (file name) and name (download title) are set by
 * the app before downloading.
 */
public class VersionInfoBean {

    private String code;
    private int status;
    private String url;
    private String appName;
    private String name;

    public String getCode() {
        return code;
    }

    public int getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
