/*
 * Shared constants for the library: the success response code, compared as a string, the page
 * size, request codes for image, camera and call permission results, web addresses, preference
 * keys, popup animation tags and a click interval. The three request codes (10000, 10001, 10111)
 * differ, so one result handler can tell them apart. POP_UPTODOWN and POP_DOWNTOUP are not final,
 * so any caller can reassign them.
 */
package com.ixvatia.library.common.base;

/**
 * Library配置
 */
public class CommonConfig {
    //统一响应码：成功
    public static final String RESPONSECODE_SUCCEED = "200";

    //分页一页数量
    public static final int PAGESIZE = 20;

    //选择图片权限
    public static final int REQUEST_IMAGE_CODE = 10000;
    //拍照权限
    public static final int REQUEST_CAMERA_CODE = 10001;
    //呼叫电话权限
    public static final int REQUEST_CALL_CODE = 10111;

    //微信地址
    public static final String WECHATHOST = "https://api.weixin.qq.com/sns/";
    //SP名称
    public static final String SP_NAME = "sp_name";

    //协议内容
    public static final String PROTOCOL_PRIVACY = "http://files.app.example/greement/privacyStatement.html";
    public static final String PROTOCOL_REGISTER = "http://files.app.example/greement/doctorRegister.html";
    public static final String PROTOCOL_STUDIO = "http://files.app.example/greement/sagreement.html";


    //过度动画 up_to_down
    public static String POP_UPTODOWN = "uptodown";
    //过度动画 down_to_up
    public static String POP_DOWNTOUP = "downtoup";


    //引导页
    public static final String ISFIRSTUSE="isFirstUse";
    public static final String COMMONDATA="commondata";

    //点击间隔
    public static final int MIN_CLICK_DELAY_TIME = 3000;

    //天气数据
    public static final String WEATHERURL = "https://apip.weatherdt.com/h5.html?id=YOUR_WEATHER_ID";
}
