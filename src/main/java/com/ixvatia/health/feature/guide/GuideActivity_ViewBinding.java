/*
 * Connects GuideActivity's annotated fields to views found by id under a source view and routes
 * clicks on the next and back buttons to onViewClicked; unbind reverses both.
 */
package com.ixvatia.health.feature.guide;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvatia.health.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  private View tvNextView;

  private View tvBackView;

  public GuideActivity_ViewBinding(GuideActivity target) {
    // An activity binds against its window's decor view, the root of its whole layout.
    this(target, target.getWindow().getDecorView());
  }

  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
    View view;
    // The view is required: Butter Knife throws if the id is absent, naming the field and method
    // in the message.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    // The debouncing listener ignores clicks that arrive in quick succession until it re-enables
    // itself on the next frame. Both buttons share onViewClicked, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    // A second unbind throws. The target is cleared first, so the binding can be undone only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tvNext = null;
    target.tvBack = null;

    tvNextView.setOnClickListener(null);
    tvNextView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
