/*
 * Attaches TimePickerFragmentDialog's fields to views found in a given root view, and detaches
 * them on unbind. Only the cancel and ok texts get click listeners. Both forward to the same
 * onViewClicked, which must tell them apart by view id. The two pickers and their container are
 * only assigned.
 */
package com.ixvatia.library.common.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvatia.library.common.R;

/**
 * Binds TimePickerFragmentDialog's views: cancel and ok buttons, a title, and two time pickers inside a
 * container layout.
 */
public class TimePickerFragmentDialog_ViewBinding implements Unbinder {
  private TimePickerFragmentDialog target;

  private View tvCancelView;

  private View tvOkView;

  /**
   * There is no constructor that takes only the target, so the caller must pass the inflated root
   * as source. Each lookup throws if its id is missing from that root.
   */
  public TimePickerFragmentDialog_ViewBinding(final TimePickerFragmentDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // The debouncing listener drops a click that arrives right after another, so a double tap on
    // cancel or ok runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.timepickerStart = Utils.findRequiredViewAsType(source, R.id.timepicker_start, "field 'timepickerStart'", TimePicker.class);
    target.timepickerEnd = Utils.findRequiredViewAsType(source, R.id.timepicker_end, "field 'timepickerEnd'", TimePicker.class);
    target.layoutTimepicker = Utils.findRequiredViewAsType(source, R.id.layout_timepicker, "field 'layoutTimepicker'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TimePickerFragmentDialog target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvTitle = null;
    target.tvOk = null;
    target.timepickerStart = null;
    target.timepickerEnd = null;
    target.layoutTimepicker = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
