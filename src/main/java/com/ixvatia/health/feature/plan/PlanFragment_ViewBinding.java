/*
 * Looks up each of PlanFragment's views by id and stores it in the matching fragment field. A
 * missing id or a view of the wrong type throws at bind time. Six views get a
 * DebouncingOnClickListener, and all six call the same onViewClicked. So the fragment must tell
 * them apart by the view it is handed. Handles to those six views are kept here only so that
 * unbind() can take their listeners off. unbind() then nulls the fragment's fields and the
 * handles.
 */
package com.ixvatia.health.feature.plan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvatia.health.R;

/**
 * Binds PlanFragment's views and routes its six clickable views to onViewClicked. unbind()
 * undoes both.
 */
public class PlanFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. unbind() sets this to null, and that is how a second unbind() is detected.
   */
  private PlanFragment target;

  /**
   * This handle and the five below it exist only so that unbind() can reach each clickable view
   * and remove its listener.
   */
  private View ivExplainView;

  private View tvAddPlanView;

  private View layoutSexView;

  private View layoutResetView;

  private View layoutWorkView;

  private View layoutWeightView;

  public PlanFragment_ViewBinding(final PlanFragment target, View source) {
    this.target = target;

    // This single local is reused. Each clickable view is found, saved to its handle field and
    // given its listener before the next lookup reassigns it.
    View view;
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", AppCompatSeekBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The description string names both the field and the method, and it appears in the exception
    // if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_explain, "field 'ivExplain' and method 'onViewClicked'");
    // castView checks that the found view really is an ImageView. A layout that puts another
    // widget under this id fails here, not later when the field is used.
    target.ivExplain = Utils.castView(view, R.id.iv_explain, "field 'ivExplain'", ImageView.class);
    ivExplainView = view;
    // The debouncing listener ignores a tap that comes too soon after the last accepted one. A
    // quick double tap therefore reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view itself is passed on, so onViewClicked can tell which of the six sources
        // fired.
        target.onViewClicked(p0);
      }
    });
    // These five labels take no clicks, so they need no handle for unbind().
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.tvWorktime = Utils.findRequiredViewAsType(source, R.id.tv_worktime, "field 'tvWorktime'", TextView.class);
    target.tvResttime = Utils.findRequiredViewAsType(source, R.id.tv_resttime, "field 'tvResttime'", TextView.class);
    target.tvTarget = Utils.findRequiredViewAsType(source, R.id.tv_target, "field 'tvTarget'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_plan, "field 'tvAddPlan' and method 'onViewClicked'");
    target.tvAddPlan = Utils.castView(view, R.id.tv_add_plan, "field 'tvAddPlan'", TextView.class);
    tvAddPlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four rows have no field; they are looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.layout_sex, "method 'onViewClicked'");
    layoutSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_reset, "method 'onViewClicked'");
    layoutResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_work, "method 'onViewClicked'");
    layoutWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_weight, "method 'onViewClicked'");
    layoutWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PlanFragment target = this.target;
    // unbind() may run only once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are nulled, any PlanFragment code that reads them gets null.
    target.seekbar = null;
    target.recyclerView = null;
    target.ivExplain = null;
    target.tvSex = null;
    target.tvWeight = null;
    target.tvWorktime = null;
    target.tvResttime = null;
    target.tvTarget = null;
    target.tvAddPlan = null;

    // Each listener captures the final target, so the listeners are removed before the handles are
    // dropped. A listener left on its view would keep the fragment reachable from that view.
    ivExplainView.setOnClickListener(null);
    ivExplainView = null;
    tvAddPlanView.setOnClickListener(null);
    tvAddPlanView = null;
    layoutSexView.setOnClickListener(null);
    layoutSexView = null;
    layoutResetView.setOnClickListener(null);
    layoutResetView = null;
    layoutWorkView.setOnClickListener(null);
    layoutWorkView = null;
    layoutWeightView.setOnClickListener(null);
    layoutWeightView = null;
  }
}
