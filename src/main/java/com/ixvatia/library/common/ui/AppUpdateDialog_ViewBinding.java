/*
 * Connects AppUpdateDialog's annotated view fields to views in its inflated layout and clears them
 * again. The one-argument constructor searches the dialog window's decor view, so setContentView
 * must have run first. The two-argument form looks up each id under the given view and assigns it
 * to the matching field. unbind nulls every field and can succeed only once.
 */
package com.ixvatia.library.common.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvatia.library.common.R;

public class AppUpdateDialog_ViewBinding implements Unbinder {
  private AppUpdateDialog target;

  public AppUpdateDialog_ViewBinding(AppUpdateDialog target) {
    // The decor view of the dialog window contains the content view that was set earlier.
    this(target, target.getWindow().getDecorView());
  }

  public AppUpdateDialog_ViewBinding(AppUpdateDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when an id is missing or its
    // view has another type, so a layout mismatch fails here instead of as a later null
    // dereference.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvProgressValue = Utils.findRequiredViewAsType(source, R.id.tv_progress_value, "field 'tvProgressValue'", TextView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.layoutProgressbar = Utils.findRequiredViewAsType(source, R.id.layout_progressbar, "field 'layoutProgressbar'", LinearLayout.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.layoutUpdate = Utils.findRequiredViewAsType(source, R.id.layout_update, "field 'layoutUpdate'", RelativeLayout.class);
    target.dialogRoot = Utils.findRequiredViewAsType(source, R.id.dialogRoot, "field 'dialogRoot'", RelativeLayout.class);
    target.layoutBtn = Utils.findRequiredViewAsType(source, R.id.layout_btn, "field 'layoutBtn'", LinearLayout.class);
    target.ivCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
  }

  @Override
  public void unbind() {
    AppUpdateDialog target = this.target;
    // A second call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that this binder no longer refers to the dialog.
    this.target = null;

    // After this, any dialog method that touches a view throws NullPointerException.
    target.ivImage = null;
    target.tvContent = null;
    target.tvProgressValue = null;
    target.progressbar = null;
    target.layoutProgressbar = null;
    target.tvConfirm = null;
    target.tvCancel = null;
    target.layoutUpdate = null;
    target.dialogRoot = null;
    target.layoutBtn = null;
    target.ivCancel = null;
  }
}
