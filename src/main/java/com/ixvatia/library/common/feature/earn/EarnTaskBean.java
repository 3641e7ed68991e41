package com.ixvatia.library.common.feature.earn;

/**
 * One task of advert/queryTasks: times is how often it may be done, curTimes how often it was
 * done, endTime (epoch ms) the end of its cool-down, cmd what doing it starts ("look_video").
 */
public class EarnTaskBean {

    private int id;
    private String name;
    private String taskDesc;
    private int goldVale;
    private String btnText;
    private String icon;
    private int times;
    private int curTimes;
    private long endTime;
    private String cmd;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTaskDesc() {
        return taskDesc;
    }

    public int getGoldVale() {
        return goldVale;
    }

    public String getBtnText() {
        return btnText;
    }

    public String getIcon() {
        return icon;
    }

    public int getTimes() {
        return times;
    }

    public int getCurTimes() {
        return curTimes;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getCmd() {
        return cmd;
    }
}
