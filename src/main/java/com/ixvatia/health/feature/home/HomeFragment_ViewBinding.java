/*
 * Binds the home screen's views into a HomeFragment and routes clicks on six of them to one
 * handler. The constructor looks up each view by id in the given root, casts it to the declared
 * field type and stores it on the fragment. Six views also get a debouncing click listener that
 * calls target.onViewClicked with the clicked view, so that method must tell them apart by id.
 * unbind reverses this by nulling the fragment's fields and detaching the six listeners, and it
 * may run only once per binding.
 */
package com.ixvatia.health.feature.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gelitenight.waveview.library.WaveView;
import com.youth.banner.Banner;
import com.ixvatia.health.R;
import com.ixvatia.library.common.ui.RunningTextView;

import heweather.com.weathernetsdk.view.SynopticNetworkCustomView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled. unbind sets it to null, which is how a second unbind is detected.
   */
  private HomeFragment target;

  /**
   * The six View fields keep the clickable views so unbind can remove their listeners. Two of
   * them, the change and record layouts, are kept only for that, since the fragment gets no field
   * for them.
   */
  private View redbagTipView;

  private View weatherDetailView;

  private View statusView;

  private View drinkingView;

  private View layoutChangeView;

  private View layoutRecordView;

  /**
   * Every lookup is required: a missing id or a view of another type fails here rather than
   * leaving a null field, so the layout and the field types must stay in step.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.advBannerContainer = Utils.findRequiredViewAsType(source, R.id.adv_container, "field 'advBannerContainer'", FrameLayout.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextSwitcher.class);
    target.tvAllTitle = Utils.findRequiredViewAsType(source, R.id.tv_all_title, "field 'tvAllTitle'", TextView.class);
    target.tvAllValue = Utils.findRequiredViewAsType(source, R.id.tv_all_value, "field 'tvAllValue'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCurrentUnit = Utils.findRequiredViewAsType(source, R.id.tv_currentUnit, "field 'tvCurrentUnit'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", RunningTextView.class);
    target.waveview = Utils.findRequiredViewAsType(source, R.id.waveview, "field 'waveview'", WaveView.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", RunningTextView.class);
    target.recyclerWater = Utils.findRequiredViewAsType(source, R.id.recycler_water, "field 'recyclerWater'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvNextremind = Utils.findRequiredViewAsType(source, R.id.tv_nextremind, "field 'tvNextremind'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // A view that is both a field and a click target is found once, cast for the field, stored for
    // unbinding, then given its listener.
    view = Utils.findRequiredView(source, R.id.tv_redbag_tip, "field 'tvRedbagTip' and method 'onViewClicked'");
    target.tvRedbagTip = Utils.castView(view, R.id.tv_redbag_tip, "field 'tvRedbagTip'", TextView.class);
    redbagTipView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself, so a rapid
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutRedpacket = Utils.findRequiredViewAsType(source, R.id.layout_redpacket, "field 'layoutRedpacket'", RelativeLayout.class);
    target.tvWeatherDesc = Utils.findRequiredViewAsType(source, R.id.tv_weather_desc, "field 'tvWeatherDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_weather_detail, "field 'tvWeatherDetail' and method 'onViewClicked'");
    target.tvWeatherDetail = Utils.castView(view, R.id.tv_weather_detail, "field 'tvWeatherDetail'", TextView.class);
    weatherDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_status, "field 'tvStatus' and method 'onViewClicked'");
    target.tvStatus = Utils.castView(view, R.id.tv_status, "field 'tvStatus'", TextView.class);
    statusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerViewRedpacket = Utils.findRequiredViewAsType(source, R.id.recycler_view_redpacket, "field 'recyclerViewRedpacket'", RecyclerView.class);
    target.layoutHide = Utils.findRequiredViewAsType(source, R.id.layout_hide, "field 'layoutHide'", LinearLayout.class);
    target.weather = Utils.findRequiredViewAsType(source, R.id.weather, "field 'weather'", SynopticNetworkCustomView.class);
    view = Utils.findRequiredView(source, R.id.tv_drinking, "field 'tvDrinking' and method 'onViewClicked'");
    target.tvDrinking = Utils.castView(view, R.id.tv_drinking, "field 'tvDrinking'", TextView.class);
    drinkingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSignDays = Utils.findRequiredViewAsType(source, R.id.tv_signDays, "field 'tvSignDays'", TextView.class);
    target.tvDrinkingfrequency = Utils.findRequiredViewAsType(source, R.id.tv_drinkingfrequency, "field 'tvDrinkingfrequency'", TextView.class);
    target.tvDrinkingVolume = Utils.findRequiredViewAsType(source, R.id.tv_drinkingVolume, "field 'tvDrinkingVolume'", TextView.class);
    // The change and record layouts are bound only for clicks. They are held in local fields so
    // unbind can detach them.
    view = Utils.findRequiredView(source, R.id.layout_change, "method 'onViewClicked'");
    layoutChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_record, "method 'onViewClicked'");
    layoutRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local before clearing the field, so the check and the clearing use one
    // value. A second call finds null and throws.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.advBannerContainer = null;
    target.tvMessage = null;
    target.tvAllTitle = null;
    target.tvAllValue = null;
    target.tvTitle = null;
    target.tvCurrentUnit = null;
    target.tvValue = null;
    target.waveview = null;
    target.tvPercent = null;
    target.recyclerWater = null;
    target.recyclerView = null;
    target.tvNextremind = null;
    target.banner = null;
    target.tvRedbagTip = null;
    target.layoutRedpacket = null;
    target.tvWeatherDesc = null;
    target.tvWeatherDetail = null;
    target.tvStatus = null;
    target.recyclerViewRedpacket = null;
    target.layoutHide = null;
    target.weather = null;
    target.tvDrinking = null;
    target.tvSignDays = null;
    target.tvDrinkingfrequency = null;
    target.tvDrinkingVolume = null;

    // Listeners are cleared as well as fields because each anonymous listener holds the fragment.
    // A listener left on a view that outlives the binding would keep the fragment reachable.
    redbagTipView.setOnClickListener(null);
    redbagTipView = null;
    weatherDetailView.setOnClickListener(null);
    weatherDetailView = null;
    statusView.setOnClickListener(null);
    statusView = null;
    drinkingView.setOnClickListener(null);
    drinkingView = null;
    layoutChangeView.setOnClickListener(null);
    layoutChangeView = null;
    layoutRecordView.setOnClickListener(null);
    layoutRecordView = null;
  }
}
