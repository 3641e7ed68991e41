/*
 * Fills NoonRestFragment's two time pickers and two layouts from views found by id under the given
 * root, and unbind clears them again. No listeners are attached here.
 */
package com.ixvatia.health.feature.guide;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvatia.health.R;

public class NoonRestFragment_ViewBinding implements Unbinder {
  private NoonRestFragment target;

  public NoonRestFragment_ViewBinding(NoonRestFragment target, View source) {
    this.target = target;

    // Each lookup is required and typed: a missing id or a view of another class throws
    // IllegalStateException naming the field.
    target.timepickerNoonrestTime = Utils.findRequiredViewAsType(source, R.id.timepicker_noonrestTime, "field 'timepickerNoonrestTime'", TimePicker.class);
    target.timepickerNoonworkTime = Utils.findRequiredViewAsType(source, R.id.timepicker_noonworkTime, "field 'timepickerNoonworkTime'", TimePicker.class);
    target.layoutTimepickerNoon = Utils.findRequiredViewAsType(source, R.id.layout_timepicker_noon, "field 'layoutTimepickerNoon'", LinearLayout.class);
    target.layoutTipsNoon = Utils.findRequiredViewAsType(source, R.id.layout_tips_noon, "field 'layoutTipsNoon'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NoonRestFragment target = this.target;
    // Unbinding twice throws, since the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timepickerNoonrestTime = null;
    target.timepickerNoonworkTime = null;
    target.layoutTimepickerNoon = null;
    target.layoutTipsNoon = null;
  }
}
