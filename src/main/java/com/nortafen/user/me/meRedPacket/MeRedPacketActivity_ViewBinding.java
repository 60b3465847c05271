/*
 * Connects MeRedPacketActivity's annotated fields and its click method to the views in its layout.
 * The constructor looks up each required view and assigns it to the activity's field, then routes
 * clicks on the tixian view to onViewClicked. unbind reverses all of this once: it clears the
 * fields and the click listener, and a second call throws.
 */
package com.nortafen.user.me.meRedPacket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvatro.android.widget.roundedimageview.RoundedImageView;
import com.nortafen.user.R;

public class MeRedPacketActivity_ViewBinding implements Unbinder {
  private MeRedPacketActivity target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View view2131298719;

  @UiThread
  public MeRedPacketActivity_ViewBinding(MeRedPacketActivity target) {
    // Without an explicit root, lookups search the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeRedPacketActivity_ViewBinding(final MeRedPacketActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception if the id is missing from the layout or the view has
    // another type, so a layout change surfaces at bind time.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.meRedPacketImage = Utils.findRequiredViewAsType(source, R.id.me_red_packet_image, "field 'meRedPacketImage'", RoundedImageView.class);
    target.meRedPacketTvName = Utils.findRequiredViewAsType(source, R.id.me_red_packet_tv_name, "field 'meRedPacketTvName'", TextView.class);
    target.meRedPacketTvMoney = Utils.findRequiredViewAsType(source, R.id.me_red_packet_tv_money, "field 'meRedPacketTvMoney'", TextView.class);
    target.meRedPacketTvNumber = Utils.findRequiredViewAsType(source, R.id.me_red_packet_tv_number, "field 'meRedPacketTvNumber'", TextView.class);
    target.meRedPacketTvHand = Utils.findRequiredViewAsType(source, R.id.me_red_packet_tv_hand, "field 'meRedPacketTvHand'", TextView.class);
    target.meRedPacketTvFast = Utils.findRequiredViewAsType(source, R.id.me_red_packet_tv_fast, "field 'meRedPacketTvFast'", TextView.class);
    target.me_red_packet_tv_price = Utils.findRequiredViewAsType(source, R.id.me_red_packet_tv_price, "field 'me_red_packet_tv_price'", TextView.class);
    target.meRedPacketRecy = Utils.findRequiredViewAsType(source, R.id.me_red_packet_recy, "field 'meRedPacketRecy'", RecyclerView.class);
    target.meRedPacketSwip = Utils.findRequiredViewAsType(source, R.id.me_red_packet_swip, "field 'meRedPacketSwip'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tixian, "method 'onViewClicked'");
    view2131298719 = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so one tap opens at most one
    // withdrawal screen or popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeRedPacketActivity target = this.target;
    // Guards against a second unbind, since target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later call fail fast at the guard above.
    this.target = null;

    target.scrollView = null;
    target.meRedPacketImage = null;
    target.meRedPacketTvName = null;
    target.meRedPacketTvMoney = null;
    target.meRedPacketTvNumber = null;
    target.meRedPacketTvHand = null;
    target.meRedPacketTvFast = null;
    target.me_red_packet_tv_price = null;
    target.meRedPacketRecy = null;
    target.meRedPacketSwip = null;

    // Removes the listener, which holds the activity, so the view no longer keeps it reachable.
    view2131298719.setOnClickListener(null);
    view2131298719 = null;
  }
}
