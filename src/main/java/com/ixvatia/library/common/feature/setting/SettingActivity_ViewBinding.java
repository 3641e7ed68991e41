/*
 * Wires SettingActivity to its layout: each field-backed view is looked up by id and assigned to
 * the activity, and nine views get a debounced click listener that forwards the tapped view to
 * onViewClicked. The binding keeps its own reference to each clickable view so unbind can detach
 * the listeners after setting the activity's fields to null. Every lookup is required and throws
 * when its id is absent, so the content view must be in place before binding; unbind may run only
 * once.
 */
package com.ixvatia.library.common.feature.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvatia.library.common.R;

/**
 * Binds SettingActivity's views and sends clicks on the rows and the two account buttons to
 * onViewClicked. tv_exit and tv_logout get only a click handler, no field.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Kept only so unbind can clear this view's click listener; the activity's own field is set to
   * null separately.
   */
  private View ivImageView;

  private View tvVersionView;

  private View layoutVersionView;

  private View layoutUpdateView;

  private View layoutProtocolView;

  private View layoutPrivacyView;

  private View layoutCacheView;

  private View tvExitView;

  private View tvLogoutView;

  /**
   * Searches the whole window from its decor view, so the layout must already be set on the
   * activity.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click listener; the description string appears in
    // the exception when the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_image, "field 'ivImage' and method 'onViewClicked'");
    // castView throws if the view is not an ImageView, with the field named in the message.
    target.ivImage = Utils.castView(view, R.id.iv_image, "field 'ivImage'", ImageView.class);
    ivImageView = view;
    // The debouncing listener drops a click that arrives before the main thread has run again
    // after a previous one on any debounced view, so a double tap does not call onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through, so a single handler receives clicks from every bound
        // row.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_version, "field 'tvVersion' and method 'onViewClicked'");
    target.tvVersion = Utils.castView(view, R.id.tv_version, "field 'tvVersion'", TextView.class);
    tvVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_version, "field 'layoutVersion' and method 'onViewClicked'");
    target.layoutVersion = Utils.castView(view, R.id.layout_version, "field 'layoutVersion'", LinearLayout.class);
    layoutVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_update, "field 'layoutUpdate' and method 'onViewClicked'");
    target.layoutUpdate = Utils.castView(view, R.id.layout_update, "field 'layoutUpdate'", LinearLayout.class);
    layoutUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_protocol, "field 'layoutProtocol' and method 'onViewClicked'");
    target.layoutProtocol = Utils.castView(view, R.id.layout_protocol, "field 'layoutProtocol'", LinearLayout.class);
    layoutProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_privacy, "field 'layoutPrivacy' and method 'onViewClicked'");
    target.layoutPrivacy = Utils.castView(view, R.id.layout_privacy, "field 'layoutPrivacy'", LinearLayout.class);
    layoutPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvCache gets no listener; taps on the cache row reach onViewClicked through layoutCache.
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_cache, "field 'layoutCache' and method 'onViewClicked'");
    target.layoutCache = Utils.castView(view, R.id.layout_cache, "field 'layoutCache'", LinearLayout.class);
    layoutCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here the account layout, the three switches and their rows are bound as fields only,
    // with no listener set in this binding.
    target.layoutAccount = Utils.findRequiredViewAsType(source, R.id.layout_account, "field 'layoutAccount'", LinearLayout.class);
    target.stAddwater = Utils.findRequiredViewAsType(source, R.id.st_addwater, "field 'stAddwater'", Switch.class);
    target.layoutAddwater = Utils.findRequiredViewAsType(source, R.id.layout_addwater, "field 'layoutAddwater'", RelativeLayout.class);
    target.stDeletewater = Utils.findRequiredViewAsType(source, R.id.st_deletewater, "field 'stDeletewater'", Switch.class);
    target.layoutDeleteWater = Utils.findRequiredViewAsType(source, R.id.layout_delete_water, "field 'layoutDeleteWater'", RelativeLayout.class);
    target.stOpenRemind = Utils.findRequiredViewAsType(source, R.id.st_openRemind, "field 'stOpenRemind'", Switch.class);
    target.layoutCloseRemind = Utils.findRequiredViewAsType(source, R.id.layout_closeRemind, "field 'layoutCloseRemind'", RelativeLayout.class);
    // tv_exit and tv_logout have no activity field, so each lookup exists only to attach the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_exit, "method 'onViewClicked'");
    tvExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onViewClicked'");
    tvLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws rather than touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null keeps the activity from reaching views after unbind.
    target.ivImage = null;
    target.tvVersion = null;
    target.layoutVersion = null;
    target.layoutUpdate = null;
    target.layoutProtocol = null;
    target.layoutPrivacy = null;
    target.tvCache = null;
    target.layoutCache = null;
    target.layoutAccount = null;
    target.stAddwater = null;
    target.layoutAddwater = null;
    target.stDeletewater = null;
    target.layoutDeleteWater = null;
    target.stOpenRemind = null;
    target.layoutCloseRemind = null;

    // Removing each listener drops the listener's reference to the activity.
    ivImageView.setOnClickListener(null);
    ivImageView = null;
    tvVersionView.setOnClickListener(null);
    tvVersionView = null;
    layoutVersionView.setOnClickListener(null);
    layoutVersionView = null;
    layoutUpdateView.setOnClickListener(null);
    layoutUpdateView = null;
    layoutProtocolView.setOnClickListener(null);
    layoutProtocolView = null;
    layoutPrivacyView.setOnClickListener(null);
    layoutPrivacyView = null;
    layoutCacheView.setOnClickListener(null);
    layoutCacheView = null;
    tvExitView.setOnClickListener(null);
    tvExitView = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
  }
}
