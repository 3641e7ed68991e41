/*
 * Binds RewardResultActivity's layout views to its fields and wires three clickable views to its
 * onViewClicked handler, using ButterKnife helpers. The constructor looks up each view by id,
 * casts it to the field's type and stores it in the activity. Views with click handlers are also
 * kept in this object's own fields. unbind undoes this: it nulls the activity's view fields and
 * removes the click listeners, and it may run only once per binding.
 */
package com.ixvatia.library.common.feature.earn;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.ixvatia.library.common.R;

public class RewardResultActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private RewardResultActivity target;

  /**
   * These three hold the clickable views so unbind can detach their listeners; tv_toImage has no
   * activity field, so the field for it is its only reference here.
   */
  private View tvToDoubleView;

  private View ivCloseView;

  private View tvToImageView;

  public RewardResultActivity_ViewBinding(RewardResultActivity target) {
    // Uses the window's decor view as the lookup root, so it has to run after setContentView has
    // built the layout, otherwise the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public RewardResultActivity_ViewBinding(final RewardResultActivity target, View source) {
    this.target = target;

    target.ivRays = Utils.findRequiredViewAsType(source, R.id.iv_rays, "field 'ivRays'", ImageView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    // findRequiredView throws if the id is missing under source, and the description string goes
    // into that error message. The view is fetched once and reused both for the field cast and for
    // the click listener.
    View view = Utils.findRequiredView(source, R.id.tv_toDouble, "field 'tvToDouble' and method 'onViewClicked'");
    target.tvToDouble = Utils.castView(view, R.id.tv_toDouble, "field 'tvToDouble'", TextView.class);
    tvToDoubleView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // triggers onViewClicked once; the clicked view is passed on, so one handler serves all three
    // views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTo = Utils.findRequiredViewAsType(source, R.id.tv_to, "field 'tvTo'", TextView.class);
    target.tvAllgold = Utils.findRequiredViewAsType(source, R.id.tv_allgold, "field 'tvAllgold'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDownTime = Utils.findRequiredViewAsType(source, R.id.tv_downTime, "field 'tvDownTime'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.advContainer = Utils.findRequiredViewAsType(source, R.id.adv_container, "field 'advContainer'", FrameLayout.class);
    target.nativeAdContainer = Utils.findRequiredViewAsType(source, R.id.native_ad_container, "field 'nativeAdContainer'", NativeAdContainer.class);
    target.gdtMediaView = Utils.findRequiredViewAsType(source, R.id.gdt_media_view, "field 'gdtMediaView'", MediaView.class);
    target.mImagePoster = Utils.findRequiredViewAsType(source, R.id.img_poster, "field 'mImagePoster'", ImageView.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    target.imageOne = Utils.findRequiredViewAsType(source, R.id.img_1, "field 'imageOne'", ImageView.class);
    target.imageTwo = Utils.findRequiredViewAsType(source, R.id.img_2, "field 'imageTwo'", ImageView.class);
    target.imageThree = Utils.findRequiredViewAsType(source, R.id.img_3, "field 'imageThree'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.text_desc, "field 'tvDesc'", TextView.class);
    target.tvTitle3 = Utils.findRequiredViewAsType(source, R.id.native_3img_title, "field 'tvTitle3'", TextView.class);
    target.tvDesc3 = Utils.findRequiredViewAsType(source, R.id.native_3img_desc, "field 'tvDesc3'", TextView.class);
    target.layout3Container = Utils.findRequiredViewAsType(source, R.id.native_3img_ad_container, "field 'layout3Container'", LinearLayout.class);
    target.mDownloadButton = Utils.findRequiredViewAsType(source, R.id.btn_download, "field 'mDownloadButton'", TextView.class);
    target.mCTAButton = Utils.findRequiredViewAsType(source, R.id.btn_cta, "field 'mCTAButton'", TextView.class);
    target.layoutGoldCoin = Utils.findRequiredViewAsType(source, R.id.layout_goldCoin, "field 'layoutGoldCoin'", LinearLayout.class);
    // Only a click handler is bound for tv_toImage, so there is no castView here and no activity
    // field to clear later.
    view = Utils.findRequiredView(source, R.id.tv_toImage, "method 'onViewClicked'");
    tvToImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RewardResultActivity target = this.target;
    // Clearing target before the other work means a repeat call fails here instead of running on
    // with nulled fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRays = null;
    target.tvHint = null;
    target.tvToDouble = null;
    target.tvTo = null;
    target.tvAllgold = null;
    target.tvMoney = null;
    target.ivClose = null;
    target.tvDownTime = null;
    target.ivIcon = null;
    target.advContainer = null;
    target.nativeAdContainer = null;
    target.gdtMediaView = null;
    target.mImagePoster = null;
    target.imgLogo = null;
    target.imageOne = null;
    target.imageTwo = null;
    target.imageThree = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.tvTitle3 = null;
    target.tvDesc3 = null;
    target.layout3Container = null;
    target.mDownloadButton = null;
    target.mCTAButton = null;
    target.layoutGoldCoin = null;

    // Each anonymous listener captures the activity, so leaving them attached would keep the
    // activity reachable from these views.
    tvToDoubleView.setOnClickListener(null);
    tvToDoubleView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvToImageView.setOnClickListener(null);
    tvToImageView = null;
  }
}
