/*
 * Connects HotelDetailActivity's annotated fields and click handler to the views in its layout.
 * The constructor looks up each view by id in the source view, assigns it to the matching target
 * field, and attaches a debounced listener that sends each of six views to onViewClicked. unbind
 * clears those fields and listeners and can run only once per instance.
 */
package com.nortafen.user.home.hotel.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvatro.android.widget.banner.Banner;
import com.nortafen.user.R;

public class HotelDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null and uses that null to detect a second call.
   */
  private HotelDetailActivity target;

  /**
   * Each clickable view is kept so unbind can remove its listener; the names are used as they
   * stand.
   */
  private View view2131297000;

  private View view2131296999;

  private View view2131296511;

  private View view2131297975;

  private View view2131296998;

  private View view2131296987;

  @UiThread
  public HotelDetailActivity_ViewBinding(HotelDetailActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotelDetailActivity_ViewBinding(final HotelDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has a different type, and
    // the quoted text names the field in that error.
    target.hotelDetailTvType = Utils.findRequiredViewAsType(source, R.id.hotel_detail_tv_type, "field 'hotelDetailTvType'", TextView.class);
    target.hotelShopDetailIvBtnCollect = Utils.findRequiredViewAsType(source, R.id.hotel_shopDetail_iv_btn_collect, "field 'hotelShopDetailIvBtnCollect'", ImageView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.hotel_detail_iv_image, "field 'mBanner'", Banner.class);
    target.hotelDetailTvName = Utils.findRequiredViewAsType(source, R.id.hotel_detail_tv_name, "field 'hotelDetailTvName'", TextView.class);
    target.hotelDetailRb = Utils.findRequiredViewAsType(source, R.id.hotel_detail_rb, "field 'hotelDetailRb'", LinearLayout.class);
    target.hotelDetailTvSale = Utils.findRequiredViewAsType(source, R.id.hotel_detail_tv_sale, "field 'hotelDetailTvSale'", TextView.class);
    target.hotelDetailTvAddress = Utils.findRequiredViewAsType(source, R.id.hotel_detail_tv_address, "field 'hotelDetailTvAddress'", TextView.class);
    target.hotelDetailWeb = Utils.findRequiredViewAsType(source, R.id.hotel_detail_web, "field 'hotelDetailWeb'", TextView.class);
    target.hotelDetailTvPhoneName = Utils.findRequiredViewAsType(source, R.id.hotel_detail_tv_phone_name, "field 'hotelDetailTvPhoneName'", TextView.class);
    target.linHotelNone = Utils.findRequiredViewAsType(source, R.id.lin_hotel_none, "field 'linHotelNone'", LinearLayout.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    // The quoted text names the handler in the error thrown if this clickable view is missing.
    view = Utils.findRequiredView(source, R.id.hotel_shopDetail_rv_btn_collect, "method 'onViewClicked'");
    view2131297000 = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so the handler does not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hotel_shopDetail_iv_share, "method 'onViewClicked'");
    view2131296999 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_hotel_none_disable, "method 'onViewClicked'");
    view2131296511 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_call, "method 'onViewClicked'");
    view2131297975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hotel_shopDetail_iv_phone, "method 'onViewClicked'");
    view2131296998 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hotel_detail_tv_go, "method 'onViewClicked'");
    view2131296987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases the activity's views and listeners; a second call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    HotelDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated call fails on the check above instead of touching views that
    // were already released.
    this.target = null;

    target.hotelDetailTvType = null;
    target.hotelShopDetailIvBtnCollect = null;
    target.mBanner = null;
    target.hotelDetailTvName = null;
    target.hotelDetailRb = null;
    target.hotelDetailTvSale = null;
    target.hotelDetailTvAddress = null;
    target.hotelDetailWeb = null;
    target.hotelDetailTvPhoneName = null;
    target.linHotelNone = null;
    target.distance = null;

    // Removing each listener drops its reference to the activity before the stored view reference
    // is nulled.
    view2131297000.setOnClickListener(null);
    view2131297000 = null;
    view2131296999.setOnClickListener(null);
    view2131296999 = null;
    view2131296511.setOnClickListener(null);
    view2131296511 = null;
    view2131297975.setOnClickListener(null);
    view2131297975 = null;
    view2131296998.setOnClickListener(null);
    view2131296998 = null;
    view2131296987.setOnClickListener(null);
    view2131296987 = null;
  }
}
