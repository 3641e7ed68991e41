package com.ixvatia.library.common.base;

/**
 * App基础配置
 */
public class BaseConfig extends CommonConfig {
}
