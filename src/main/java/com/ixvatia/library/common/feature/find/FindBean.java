/*
 * Data holder for one find-list entry; with no setters or constructor, its fields can only be
 * filled reflectively, as a JSON parser does.
 */
package com.ixvatia.library.common.feature.find;

/**
 * One item of the find list; cmd "webview" opens url.
 */
public class FindBean {

    private String title;
    private String description;
    /**
     * Kept as the server's text; nothing here parses it as a date.
     */
    private String createTime;
    private String img;
    private String url;
    private String cmd;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }

    public String getCmd() {
        return cmd;
    }
}
