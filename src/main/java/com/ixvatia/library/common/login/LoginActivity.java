/*
 * Login screen that offers a WeChat login button and a cancel action, and closes itself once an
 * account arrives. onCreate binds the views and starts the presenter, which listens for the WeChat
 * result and later calls back setAccountInfo.
 */
package com.ixvatia.library.common.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvatia.library.common.R;
import com.ixvatia.library.common.R2;
import com.ixvatia.library.common.base.RxBus;
import com.ixvatia.library.common.base.view.BaseActivity;
import com.ixvatia.library.common.common.UserManager;

public class LoginActivity extends BaseActivity<LoginContract.Presenter>
        implements LoginContract.View {

    public static Intent newIntent(Context context){
        return new Intent(context,LoginActivity.class);
    }

    @BindView(R2.id.tv_cancel)
    TextView tvCancel;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.layout_weChat)
    LinearLayout layoutWeChat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        // Starting the presenter subscribes it to the WeChat login results posted on the bus.
        // Without this call, a finished WeChat authorization would never reach setAccountInfo.
        getPresenter().start();
    }

    @Override
    public LoginContract.Presenter createPresenter() {
        return new LoginPresenter();
    }

    @OnClick({R2.id.tv_cancel, R2.id.layout_weChat})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_cancel) {
            finish();
        } else if (id == R.id.layout_weChat) {
            WeChatManager.getInstance(provideContext()).login();
        }
    }

    @Override
    public void setAccountInfo(YSAccountInfo info) {
        // The user is stored before the two bus events are posted and before finish(), so it is
        // already saved when the events go out.
        UserManager.getInstance().saveUser(info);
        RxBus.getInstance().post(info);
        RxBus.getInstance().post(new LoadUserInfoEvent());
        finish();
    }
}
