package com.ixvatia.library.common.feature.earn;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvatia.library.common.R;

/**
 * Binds the task list of EarnFragment. The header views are looked up by the fragment itself.
 */
public class EarnFragment_ViewBinding implements Unbinder {
  private EarnFragment target;

  public EarnFragment_ViewBinding(EarnFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EarnFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
