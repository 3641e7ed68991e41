package com.ixvatia.library.common.login;

//  用来刷新用户登录信息
public class LoadUserInfoEvent {
}
