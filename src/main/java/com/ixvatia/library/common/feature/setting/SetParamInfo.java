/*
 * Holds the settings screen's three on/off flags, each on by default; SettingActivity loads and
 * saves the object as a whole through StringUtil.
 */
package com.ixvatia.library.common.feature.setting;

public class SetParamInfo {
    /**
     * 加水语音开关
     */
    private boolean drinking = true;
    /**
     * 删水语音开关
     */
    private boolean delete = true;
    /**
     * 提醒开关
     */
    private boolean colseRemind = true;

    public boolean isDrinking() {
        return drinking;
    }

    public void setDrinking(boolean drinking) {
        this.drinking = drinking;
    }

    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    /**
     * Reads and writes the colseRemind field; true means reminders are on, which is how
     * SettingActivity shows the switch as checked.
     */
    public boolean isOpenRemind() {
        return colseRemind;
    }

    public void setOpenRemind(boolean openRemind) {
        this.colseRemind = openRemind;
    }
}
