/*
 * Hosts the wallet screen. It reads the withdrawable and total gold amounts from the launching
 * intent and sets up a titled toolbar with back navigation. On first creation it adds a
 * WalletFragment built from those amounts into fl_container. Its one toolbar menu entry opens the
 * withdrawal record list, and its presenter is WalletPresenter.
 */
package com.ixvatia.library.common.feature.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.ixvatia.library.common.R;
import com.ixvatia.library.common.base.ToolbarHelper;
import com.ixvatia.library.common.base.view.BaseActivity;
import com.ixvatia.library.common.feature.wallet.withdraw.WithdrawListActivity;

 public class WalletActivity extends BaseActivity<WalletContract.Presenter> implements WalletContract.View {
     WalletFragment fragment;
     String withdrawGoldCoin;
     String totalGoldCoin;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        ButterKnife.bind(this);
        // These keys must match the ones newIntent writes. An absent extra gives null here, which
        // the fragment's getString default then turns into "0".
        withdrawGoldCoin = getIntent().getStringExtra("withdrawGoldCoin");
        totalGoldCoin = getIntent().getStringExtra("totalGoldCoin");
        // The listener is attached to the toolbar the helper returns, so the entry added in
        // onCreateOptionsMenu routes through onMenuItemClick.
        new ToolbarHelper(this).title("我的钱包").canBack(true).build()
        .toolbar.setOnMenuItemClickListener(onMenuItemClick);
        // A recreated activity gets its WalletFragment back from the saved state.
        if (savedInstanceState == null) {
            FragmentTransaction transaction =    getSupportFragmentManager().beginTransaction();
            // Only this branch assigns the field, so it stays null when the activity is recreated.
            fragment = WalletFragment.newInstance(withdrawGoldCoin, totalGoldCoin);
            transaction.add(R.id.fl_container,fragment);
            transaction.commit();
        }

    }

     @Override
     public WalletContract.Presenter createPresenter() {
        return new WalletPresenter();
    }
     public static Intent newIntent(Context context, String withdrawGoldCoin, String totalGoldCoin) {
         Intent intent = new Intent(context, WalletActivity.class);
         intent.putExtra("withdrawGoldCoin", withdrawGoldCoin);
         intent.putExtra("totalGoldCoin", totalGoldCoin);
         return intent;
     }


     /**
      * The clicked item is not checked; this screen adds only one entry, so any click opens the
      * withdrawal list.
      */
     private Toolbar.OnMenuItemClickListener onMenuItemClick = new Toolbar.OnMenuItemClickListener() {
         @Override
         public boolean onMenuItemClick(MenuItem item) {
             startActivity( WithdrawListActivity.newIntent(provideContext()));
             return true;
         }
     };
     @Override
     public boolean onCreateOptionsMenu(Menu menu) {
         // Group 1, id Menu.FIRST, order 1. The entry sits in the toolbar when there is room,
         // otherwise in the overflow menu.
         menu.add(1, Menu.FIRST, 1, "提现记录");
         // Index 0 is the entry just added, because this method adds no other item.
         menu.getItem(0).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
         return true;
     }
}
