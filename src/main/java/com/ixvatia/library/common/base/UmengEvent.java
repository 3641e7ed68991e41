/*
 * Event id strings, each beginning with water_, for screens and actions such as splash, drinking
 * records, reminders, settings, feedback, sharing, coins and withdrawal.
 */
package com.ixvatia.library.common.base;

/**
 * Every member is a public static final String, read without an instance. As compile-time
 * constants, these values are inlined into calling classes, so a changed value reaches a caller
 * only once that caller is recompiled.
 */
public class UmengEvent {
    //splash
    public static final String SPLASH = "water_splash";

    //点击喝水
    public static final String DRINKING_ADD="water_click_drinking";
    //添加语音
    public static final String DRINKING_VOICE_ADD="water_drinking_voice_add";
    //删除喝水
    public static final String DRINKING_DELETE="water_drinking_delete";


    //添加提醒
    public static final String REMIND_ADD="water_remind_add";
    //点击删除提醒
    public static final String REMIND_DELETE="water_remind_delete";
    //删除语音
    public static final String DRINKING_VOICE_DELETE="water_drinking_voice_delete";

    //提醒开关
    public static final String REMIND_SWITCH="water_remind_switch";
    //设置
    public static final String SETTING="water_setting";
    //反馈
    public static final String FEEDBACK="water_feedback";
    //分享应用
    public static final String SHARE="water_share";
    //评价应用
    public static final String EVALUATE="water_evaluate";
    //更新提醒
    public static final String REMIND_UPDATE="water_remind_delete";
    //清除缓存
    public static final String CACHE="water_cache";
    //关于
    public static final String ABOUT="water_about";


    //早八晚八
    public static final String PLAN_MESSAGE="water_plan_message";
    //赚金币
    public static final String EARN_GOLD="water_earn_gold";
    //喝水记录
    public static final String RECORD_LIST="water_record_list";
    //喝水今日饮杯换杯
    public static final String CHANGE_CUP="water_home_change_cup";

    //反馈提交
    public static final String FEEDBACK_SEND="water_feedback_send";

    //金币提现
    public static final String WITHDRAW="water_withdraw";

    //更多记录
    public static final String RECORD_MORE="water_home_recordmore";

    //记账页面点击金币
    public static final String GOLDCOIN="water_goldcoin";
}
