/*
 * Sets the fragment's picker field from the given root view when constructed, and sets it back to
 * null on unbind, which throws if called a second time.
 */
package com.ixvatia.health.feature.guide;

import android.view.View;
import android.widget.NumberPicker;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvatia.health.R;

/**
 * Finds the weight picker in the fragment's view.
 */
public class WeightFragment_ViewBinding implements Unbinder {
  private WeightFragment target;

  public WeightFragment_ViewBinding(WeightFragment target, View source) {
    this.target = target;

    target.numberpickerWeight = Utils.findRequiredViewAsType(source, R.id.numberpicker_weight, "field 'numberpickerWeight'", NumberPicker.class);
  }

  @Override
  public void unbind() {
    WeightFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment no longer refers to the picker view.
    target.numberpickerWeight = null;
  }
}
