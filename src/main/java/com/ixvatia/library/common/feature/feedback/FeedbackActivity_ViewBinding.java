/*
 * Binds the feedback screen's two input fields to views found by id, using the window's decor view
 * as the search root by default. unbind clears both fields and the stored target, and a second
 * call throws because the target is already null.
 */
package com.ixvatia.library.common.feature.feedback;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvatia.library.common.R;
import com.ixvatia.library.common.ui.EdittextRight;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", EdittextRight.class);
    target.tvContactway = Utils.findRequiredViewAsType(source, R.id.tv_contactway, "field 'tvContactway'", EditText.class);
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // A null target marks a binding that has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvContactway = null;
  }
}
