/*
 * Connects ImageActivity's fields to views in the inflated layout and undoes that on unbind. The
 * constructor finds each required view by id, casts it to the field's type, and routes tvDownTime
 * clicks through a debouncing listener to onViewClicked. unbind nulls the three fields and
 * detaches that listener.
 */
package com.ixvatia.library.common.feature.earn;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvatia.library.common.R;

public class ImageActivity_ViewBinding implements Unbinder {
  private ImageActivity target;

  private View tvDownTimeView;

  @UiThread
  public ImageActivity_ViewBinding(ImageActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageActivity_ViewBinding(final ImageActivity target, View source) {
    this.target = target;

    target.advContainer = Utils.findRequiredViewAsType(source, R.id.adv_container, "field 'advContainer'", FrameLayout.class);
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'bannerContainer'", FrameLayout.class);
    View view = Utils.findRequiredView(source, R.id.tv_downTime, "field 'tvDownTime' and method 'onViewClicked'");
    target.tvDownTime = Utils.castView(view, R.id.tv_downTime, "field 'tvDownTime'", TextView.class);
    // Kept so unbind can detach the click listener.
    tvDownTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageActivity target = this.target;
    // target is nulled below, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.advContainer = null;
    target.bannerContainer = null;
    target.tvDownTime = null;

    tvDownTimeView.setOnClickListener(null);
    tvDownTimeView = null;
  }
}
