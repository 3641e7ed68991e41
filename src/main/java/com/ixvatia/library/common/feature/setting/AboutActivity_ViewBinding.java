/*
 * Wires AboutActivity's five views to its fields and its click handler; this is the binding
 * ButterKnife.bind(this) uses for that activity. The constructor finds each id in the source view,
 * casts it into the matching field and attaches a DebouncingOnClickListener that forwards to
 * onViewClicked. Each view is also kept in its own field, so unbind can remove that listener
 * later. unbind clears the activity's fields and all five listeners, and it may run only once.
 */
package com.ixvatia.library.common.feature.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvatia.library.common.R;

public class AboutActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings have already been released.
   */
  private AboutActivity target;

  /**
   * These five view fields exist only so unbind can detach each click listener.
   */
  private View ivImageView;
  private View tvVersionView;
  private View layoutVersionView;
  private View layoutProtocolView;
  private View layoutPrivacyView;

  /**
   * Binds against the window's decor view, so it must run after setContentView has inflated the
   * layout, as AboutActivity.onCreate does.
   */
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and its message names the
    // field and method so the failing binding is clear.
    view = Utils.findRequiredView(source, R.id.iv_image, "field 'ivImage' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView.
    target.ivImage = Utils.castView(view, R.id.iv_image, "field 'ivImage'", ImageView.class);
    ivImageView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap does not open the web page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    // The same three steps repeat for the other views; all of them route to the one onViewClicked,
    // which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.layout_version, "field 'layoutVersion' and method 'onViewClicked'");
    target.layoutVersion = Utils.castView(view, R.id.layout_version, "field 'layoutVersion'", LinearLayout.class);
    layoutVersionView = view;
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
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the check above trips on any repeat call.
    this.target = null;

    target.ivImage = null;
    target.tvVersion = null;
    target.layoutVersion = null;
    target.layoutProtocol = null;
    target.layoutPrivacy = null;

    // Each anonymous listener captures target, so removing the listeners stops these views from
    // keeping the activity reachable.
    ivImageView.setOnClickListener(null);
    ivImageView = null;
    tvVersionView.setOnClickListener(null);
    tvVersionView = null;
    layoutVersionView.setOnClickListener(null);
    layoutVersionView = null;
    layoutProtocolView.setOnClickListener(null);
    layoutProtocolView = null;
    layoutPrivacyView.setOnClickListener(null);
    layoutPrivacyView = null;
  }
}
