/*
 * The WeChat SDK calls back into this activity. Each intent, whether first or new, goes to the
 * SDK's handleIntent, which dispatches to onReq or onResp. The activity finishes after either
 * callback, or at once when the SDK does not handle the intent. Only a successful SendAuth
 * response leads to an RxBus event.
 */
package com.ixvatia.health.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.ixvatia.library.common.base.RxBus;
import com.ixvatia.library.common.login.WeChatLoginBean;
import com.ixvatia.library.common.login.WeChatManager;

/**
 * WeChat's answers come back here. An accepted auth request hands its code on to the login
 * (LoginPresenter waits for WeChatLoginBean type 2 on RxBus).
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the newest intent for anything that reads it
        // later.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        if (!WeChatManager.getInstance(this).getIWxApi().handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // The type check keeps responses of other kinds from being read as login codes. A
        // cancelled or failed auth posts nothing and simply closes.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            RxBus.getInstance().post(new WeChatLoginBean(2, ((SendAuth.Resp) resp).code));
        }
        finish();
    }
}
