/*
 * Connects SexFragment's layout views to its fields using Butter Knife's helpers. Construction
 * fails if a view is missing or is of another type. The two clickable views are kept so unbind can
 * detach their listeners. The fragment's view fields stay set from construction until unbind.
 */
package com.ixvatia.health.feature.guide;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvatia.health.R;

/**
 * Finds the two images and two labels in the fragment's view and routes both image clicks to
 * onViewClicked. unbind() undoes both.
 */
public class SexFragment_ViewBinding implements Unbinder {
  /**
   * Also serves as the bound flag: it is null once unbind has run.
   */
  private SexFragment target;

  /**
   * Kept only so unbind can remove the listener from this view.
   */
  private View ivBoyView;

  private View ivGirlView;

  public SexFragment_ViewBinding(final SexFragment target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error thrown when the id is not found in source.
    view = Utils.findRequiredView(source, R.id.iv_boy, "field 'ivBoy' and method 'onViewClicked'");
    target.ivBoy = Utils.castView(view, R.id.iv_boy, "field 'ivBoy'", ImageView.class);
    ivBoyView = view;
    // The debouncing listener drops rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both images call the same method, which tells them apart by the view passed in.
        target.onViewClicked(p0);
      }
    });
    target.tvBoy = Utils.findRequiredViewAsType(source, R.id.tv_boy, "field 'tvBoy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_girl, "field 'ivGirl' and method 'onViewClicked'");
    target.ivGirl = Utils.castView(view, R.id.iv_girl, "field 'ivGirl'", ImageView.class);
    ivGirlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGirl = Utils.findRequiredViewAsType(source, R.id.tv_girl, "field 'tvGirl'", TextView.class);
  }

  @Override
  public void unbind() {
    SexFragment target = this.target;
    // unbind() may run only once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a second call fails the check above.
    this.target = null;

    target.ivBoy = null;
    target.tvBoy = null;
    target.ivGirl = null;
    target.tvGirl = null;

    // The listeners capture the fragment, so removing them stops the views from holding it.
    ivBoyView.setOnClickListener(null);
    ivBoyView = null;
    ivGirlView.setOnClickListener(null);
    ivGirlView = null;
  }
}
