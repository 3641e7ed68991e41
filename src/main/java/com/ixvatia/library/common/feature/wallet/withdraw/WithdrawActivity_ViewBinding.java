/*
 * Connects WithdrawActivity's views and its withdraw button handler by id, and clears them on
 * unbind. The single-argument constructor uses the activity's decor view as the search root, so
 * any view in the content layout can be found. The withdraw button gets a debounced listener that
 * calls onViewClicked(). unbind nulls the fields, removes that listener and throws if it is called
 * a second time.
 */
package com.ixvatia.library.common.feature.wallet.withdraw;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvatia.library.common.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
  private WithdrawActivity target;

  private View tvWithdrawView;

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.tvWithdrawGoldcoin = Utils.findRequiredViewAsType(source, R.id.tv_withdrawGoldcoin, "field 'tvWithdrawGoldcoin'", TextView.class);
    target.tvGoldcoin = Utils.findRequiredViewAsType(source, R.id.tv_goldcoin, "field 'tvGoldcoin'", TextView.class);
    // tv_withdraw has no field in the activity; the view is kept here only so unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "method 'onViewClicked'");
    tvWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvHint = null;
    target.tvWithdrawGoldcoin = null;
    target.tvGoldcoin = null;

    tvWithdrawView.setOnClickListener(null);
    tvWithdrawView = null;
  }
}
