/*
 * Connects MineFragment's bound view fields and its click method to the inflated view. The
 * constructor looks up each id under source and fails if a view is missing or has the wrong type.
 * Clicks on the login, gold and withdraw layouts are routed to onViewClicked through a debouncing
 * listener. The three clicked views are kept so that unbind can detach their listeners after it
 * sets the fragment's fields to null.
 */
package com.ixvatia.library.common.feature.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvatia.library.common.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * These three views are held only so that unbind can remove their click listeners.
   */
  private View viewLayoutGold;

  private View viewLayoutLogin;

  private View viewLayoutWithdraw;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.advBannerContainer = Utils.findRequiredViewAsType(source, R.id.adv_container, "field 'advBannerContainer'", FrameLayout.class);
    target.tvWithdrawGoldcoin = Utils.findRequiredViewAsType(source, R.id.tv_withdrawGoldcoin, "field 'tvWithdrawGoldcoin'", TextView.class);
    target.tvTotalGoldcoin = Utils.findRequiredViewAsType(source, R.id.tv_totalGoldcoin, "field 'tvTotalGoldcoin'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // layout_gold is both a bound field and a click target, so it is looked up once, cast for the
    // field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.layout_gold, "field 'layoutGold' and method 'onViewClicked'");
    target.layoutGold = Utils.castView(view, R.id.layout_gold, "field 'layoutGold'", RelativeLayout.class);
    viewLayoutGold = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutMoney = Utils.findRequiredViewAsType(source, R.id.layout_money, "field 'layoutMoney'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layout_login, "method 'onViewClicked'");
    viewLayoutLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_withdraw, "method 'onViewClicked'");
    viewLayoutWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the fragment's view fields are null, which is why its ad callbacks check
    // advBannerContainer before using it.
    target.ivHeader = null;
    target.tvLogin = null;
    target.tvDesc = null;
    target.advBannerContainer = null;
    target.tvWithdrawGoldcoin = null;
    target.tvTotalGoldcoin = null;
    target.tvMoney = null;
    target.layoutGold = null;
    target.layoutMoney = null;
    target.recyclerView = null;

    viewLayoutGold.setOnClickListener(null);
    viewLayoutGold = null;
    viewLayoutLogin.setOnClickListener(null);
    viewLayoutLogin = null;
    viewLayoutWithdraw.setOnClickListener(null);
    viewLayoutWithdraw = null;
  }
}
