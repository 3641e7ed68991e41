/*
 * Connects LoginActivity's annotated fields and its click handler to views in the layout, and
 * detaches them again. The constructor looks up each id in the source view and assigns the field.
 * For the cancel text and the WeChat layout it also installs a listener that forwards clicks to
 * onViewClicked. unbind reverses all of this and may run only once.
 */
package com.ixvatia.library.common.login;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvatia.library.common.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View tvCancelView;

  private View layoutWeChatView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // When only the activity is given, lookups start from its window's decor view, which covers
    // the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    // The view is kept in its own field so that unbind can still remove the listener after the
    // target's field is cleared.
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_weChat, "field 'layoutWeChat' and method 'onViewClicked'");
    target.layoutWeChat = Utils.castView(view, R.id.layout_weChat, "field 'layoutWeChat'", LinearLayout.class);
    layoutWeChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvTitle = null;
    target.layoutWeChat = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    layoutWeChatView.setOnClickListener(null);
    layoutWeChatView = null;
  }
}
