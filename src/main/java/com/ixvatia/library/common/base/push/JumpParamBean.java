/*
 * Holds two private strings, cmd and url, with no declared accessors.
 */
package com.ixvatia.library.common.base.push;

public class JumpParamBean {

    private String cmd;
    private String url;

}
