/*
 * Envelope filled by Gson around every reply; isOk compares the code string with the configured
 * success code.
 */
package com.ixvatia.library.common.base.net;

import com.ixvatia.library.common.base.CommonConfig;

/**
 * The server's envelope: {"code":"200","msg":"...","data":...}. "200" is success.
 */
public class ResponseData<T> {

    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isOk() {
        // The constant is the receiver, so a reply with no code gives false instead of a
        // NullPointerException.
        return CommonConfig.RESPONSECODE_SUCCEED.equals(code);
    }

    @Override
    public String toString() {
        return "ResponseData{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }
}
