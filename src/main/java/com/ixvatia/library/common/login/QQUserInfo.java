package com.ixvatia.library.common.login;

/**
 * Has no fields; only its place in LoginRequest is used.
 */
public class QQUserInfo {
}
