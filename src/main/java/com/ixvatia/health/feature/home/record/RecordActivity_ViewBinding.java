/*
 * Fills RecordActivity's three view fields from its layout and clears them on unbind. Each lookup
 * is required and typed, so a missing id or a wrong view class fails at bind time. unbind nulls
 * the fields and throws if called a second time.
 */
package com.ixvatia.health.feature.home.record;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvatia.health.R;

public class RecordActivity_ViewBinding implements Unbinder {
  private RecordActivity target;

  public RecordActivity_ViewBinding(RecordActivity target) {
    // Without an explicit root, views are looked up from the window's decor view, so
    // setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public RecordActivity_ViewBinding(RecordActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.advBannerContainer = Utils.findRequiredViewAsType(source, R.id.adv_container, "field 'advBannerContainer'", FrameLayout.class);
    target.tvMaxValue = Utils.findRequiredViewAsType(source, R.id.tv_maxValue, "field 'tvMaxValue'", TextView.class);
  }

  @Override
  public void unbind() {
    RecordActivity target = this.target;
    // A cleared target marks a finished binding, so a repeated unbind fails loudly instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.advBannerContainer = null;
    target.tvMaxValue = null;
  }
}
