package com.ixvatia.library.common.base.push;

import cn.jpush.android.service.JCommonService;

/**
 * Jpush后台服务
 */
public class YSJpushService extends JCommonService {
}
