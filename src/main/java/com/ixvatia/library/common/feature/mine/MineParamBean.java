package com.ixvatia.library.common.feature.mine;

/**
 * One row of the mine page list, read from assets/setparam.json. image and subImage are drawable
 * names; cmd picks the row's action.
 */
public class MineParamBean {

    private String name;
    private String image;
    private String cmd;
    private String subImage;
    private String content;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getCmd() {
        return cmd;
    }

    public String getSubImage() {
        return subImage;
    }

    public String getContent() {
        return content;
    }
}
