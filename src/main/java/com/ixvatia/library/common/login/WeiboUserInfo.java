/*
 * Declares no fields or methods, so it carries no Weibo profile data.
 */
package com.ixvatia.library.common.login;

public class WeiboUserInfo {
}
