package com.ixvatia.health.feature.home.record;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One day of the drink history: createTime is the day (yyyy-MM-dd), totalWater the ml drunk.
 * Item type 1 draws a column, 0 shows the day as having no water.
 */
public class RecordStatisticsBean implements MultiItemEntity {

    private String createTime;

    private int totalWater;

    public RecordStatisticsBean(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getTotalWater() {
        return totalWater;
    }

    @Override
    public int getItemType() {
        return totalWater > 0 ? 1 : 0;
    }
}
