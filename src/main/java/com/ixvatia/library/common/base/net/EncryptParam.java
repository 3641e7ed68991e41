package com.ixvatia.library.common.base.net;

/**
 * Request body sent in place of the real one: {"data":"<RSA-encrypted JSON, Base64>"}.
 */
public class EncryptParam {

    private String data;

    public EncryptParam(String data) {
        this.data = data;
    }
}
