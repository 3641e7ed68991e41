/*
 * Binds WorkRestFragment's two time pickers to its fields and clears them again in unbind(). The
 * fragment's onViewCreated sets up both pickers at once, so both fields must be bound by then.
 */
package com.ixvatia.health.feature.guide;

import android.view.View;
import android.widget.TimePicker;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvatia.health.R;

/**
 * Finds the get-up and sleep pickers in the fragment's view.
 */
public class WorkRestFragment_ViewBinding implements Unbinder {
  private WorkRestFragment target;

  public WorkRestFragment_ViewBinding(WorkRestFragment target, View source) {
    this.target = target;

    target.timepickerGetupTime = Utils.findRequiredViewAsType(source, R.id.timepicker_getupTime, "field 'timepickerGetupTime'", TimePicker.class);
    target.timepickerSleepTime = Utils.findRequiredViewAsType(source, R.id.timepicker_sleepTime, "field 'timepickerSleepTime'", TimePicker.class);
  }

  @Override
  public void unbind() {
    WorkRestFragment target = this.target;
    // unbind() may run only once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else is what lets a second unbind() see null and throw.
    this.target = null;

    target.timepickerGetupTime = null;
    target.timepickerSleepTime = null;
  }
}
