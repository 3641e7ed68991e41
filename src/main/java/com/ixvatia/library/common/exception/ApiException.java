package com.ixvatia.library.common.exception;

import java.io.IOException;

/**
 * A server reply whose code is not the success code; the message is the server's.
 */
public class ApiException extends IOException {

    private final String code;

    public ApiException(String code, String msg) {
        super(msg);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
