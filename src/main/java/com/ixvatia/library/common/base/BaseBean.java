package com.ixvatia.library.common.base;

/**
 * 基础JavaBean
 */
public class BaseBean {
}
