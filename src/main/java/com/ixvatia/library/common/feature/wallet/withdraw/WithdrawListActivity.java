/*
 * Hosts the withdrawal record list. It sets up the toolbar and, in one committed transaction, adds
 * a WithdrawFragment created with two empty arguments to fl_container. createPresenter returns
 * null, so the list logic lives in the fragment.
 */
package com.ixvatia.library.common.feature.wallet.withdraw;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixvatia.library.common.R;
import com.ixvatia.library.common.base.ToolbarHelper;
import com.ixvatia.library.common.base.view.BaseActivity;
import com.ixvatia.library.common.base.view.IPresenter;

public class WithdrawListActivity extends BaseActivity {

    WithdrawFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_list);

        new ToolbarHelper(this)
                .title("提现记录")
                .canBack(true)
                .build();

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        fragment = WithdrawFragment.newInstance("","");
        ft.add(R.id.fl_container,fragment);
        ft.commit();
    }

    /**
     * No extras are needed to open this screen.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, WithdrawListActivity.class);
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }
}
