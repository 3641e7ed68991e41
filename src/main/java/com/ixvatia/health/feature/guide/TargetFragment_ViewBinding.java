/*
 * Sets the fragment's seekbar and label fields from the given root view when constructed, and sets
 * them back to null on unbind. The constructor needs the inflated fragment view, and unbind can
 * run only once.
 */
package com.ixvatia.health.feature.guide;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvatia.health.R;

/**
 * Finds the target seekbar and its value label in the fragment's view.
 */
public class TargetFragment_ViewBinding implements Unbinder {
  private TargetFragment target;

  public TargetFragment_ViewBinding(TargetFragment target, View source) {
    this.target = target;

    target.seekbarTarget = Utils.findRequiredViewAsType(source, R.id.seekbar_target, "field 'seekbarTarget'", AppCompatSeekBar.class);
    target.tvTarget = Utils.findRequiredViewAsType(source, R.id.tv_target, "field 'tvTarget'", TextView.class);
  }

  @Override
  public void unbind() {
    TargetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    this.target = null;

    target.seekbarTarget = null;
    target.tvTarget = null;
  }
}
