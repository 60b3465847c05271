/*
 * Fills HotelLvActivity's annotated view fields by looking up each id under a root view, and
 * routes clicks on the publish button, city row and category row to HotelLvActivity.onClick. The
 * constructor resolves every view and fails if one is absent or has the wrong type. unbind
 * reverses this by clearing the fields and the listeners, and it may be called only once.
 */
package com.nortafen.user.home.hotel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class HotelLvActivity_ViewBinding implements Unbinder {
  private HotelLvActivity target;

  /**
   * Kept so that unbind can detach the click listeners from the three clickable views.
   */
  private View view2131297032;

  private View view2131297606;

  private View view2131297600;

  @UiThread
  public HotelLvActivity_ViewBinding(HotelLvActivity target) {
    // Uses the window's decor view as root, so any id in the activity's whole layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotelLvActivity_ViewBinding(final HotelLvActivity target, View source) {
    this.target = target;

    View view;
    target.hotelLvTvRegion = Utils.findRequiredViewAsType(source, R.id.hotel_lv_tv_region, "field 'hotelLvTvRegion'", TextView.class);
    target.hotelLvRvList = Utils.findRequiredViewAsType(source, R.id.hotel_lv_rv_list, "field 'hotelLvRvList'", RecyclerView.class);
    target.hotelLvRefresh = Utils.findRequiredViewAsType(source, R.id.hotel_lv_refresh, "field 'hotelLvRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.idle_lv_btn_publish, "field 'publishImg' and method 'onClick'");
    target.publishImg = Utils.castView(view, R.id.idle_lv_btn_publish, "field 'publishImg'", ImageView.class);
    view2131297032 = view;
    // The debouncing listener lets repeated taps in quick succession reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.hotelLvTvCategory = Utils.findRequiredViewAsType(source, R.id.hotel_lv_tv_category, "field 'hotelLvTvCategory'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recyclerView'", RecyclerView.class);
    target.homeTvSearch = Utils.findRequiredViewAsType(source, R.id.home_tv_search, "field 'homeTvSearch'", EditText.class);
    // The city and category rows have no fields; they are looked up only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.ll_city, "method 'onClick'");
    view2131297606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_category, "method 'onClick'");
    view2131297600 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelLvActivity target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hotelLvTvRegion = null;
    target.hotelLvRvList = null;
    target.hotelLvRefresh = null;
    target.publishImg = null;
    target.hotelLvTvCategory = null;
    target.recyclerView = null;
    target.homeTvSearch = null;

    // Removing the listeners drops their references to the target activity.
    view2131297032.setOnClickListener(null);
    view2131297032 = null;
    view2131297606.setOnClickListener(null);
    view2131297606 = null;
    view2131297600.setOnClickListener(null);
    view2131297600 = null;
  }
}
