/*
 * Looks up the activity's views by resource id, stores them in the activity's fields, and sends
 * clicks on five views to the activity's single onViewClicked handler. The constructor must run
 * after the activity's layout is set, because each required lookup throws when its id is not found
 * in the source view. The binding keeps its own references to the clicked views so that unbind can
 * detach their listeners before it clears every field it filled. Once unbound, a second unbind is
 * rejected.
 */
package com.nortafen.user.redPacket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvatro.android.widget.roundedimageview.RoundedImageView;
import com.nortafen.user.R;
import com.nortafen.user.utils.VerticalSwipeRefreshLayout;
import com.nortafen.user.widget.RoundCornerImageView;

public class RedPacketDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private RedPacketDetailActivity target;

  /**
   * Held only so unbind can remove the click listener; the other four view fields below serve the
   * same purpose.
   */
  private View viewRedPacketDetailImage;

  private View viewRedPacketShare;

  private View viewMeRedPacketDetailShop;

  private View viewMorePacket;

  private View viewMeRedPacket;

  @UiThread
  public RedPacketDetailActivity_ViewBinding(RedPacketDetailActivity target) {
    // Using the window's decor view as the source means every id is searched across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedPacketDetailActivity_ViewBinding(final RedPacketDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a TextView; the quoted text only appears in
    // that error message.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.me_red_packet_detail_tv_money, "field 'meRedPacketDetailTvMoney'", TextView.class);
    // This view is both assigned to a field and wired for clicks, so it is found untyped first and
    // then cast.
    view = Utils.findRequiredView(source, R.id.me_red_packet_detail_image, "field 'meRedPacketDetailImage' and method 'onViewClicked'");
    target.image = Utils.castView(view, R.id.me_red_packet_detail_image, "field 'meRedPacketDetailImage'", RoundedImageView.class);
    viewRedPacketDetailImage = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap reaches the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners call the same handler with the clicked view, so the activity tells
        // them apart by the view's id.
        target.onViewClicked(v);
      }
    });
    target.tvBusName = Utils.findRequiredViewAsType(source, R.id.me_red_packet_detail_tv_bus_name, "field 'meRedPacketDetailTvBusName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.me_red_packet_detail_tv_number, "field 'meRedPacketDetailTvNumber'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.me_red_packet_detail_rv, "field 'meRedPacketDetailRv'", RecyclerView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tvBusContent = Utils.findRequiredViewAsType(source, R.id.me_red_packet_detail_tv_bus_content, "field 'meRedPacketDetailTvBusContent'", TextView.class);
    target.swip = Utils.findRequiredViewAsType(source, R.id.swip, "field 'swip'", VerticalSwipeRefreshLayout.class);
    target.goodsImg = Utils.findRequiredViewAsType(source, R.id.goods_img, "field 'goodsImg'", RoundCornerImageView.class);
    target.tejia = Utils.findRequiredViewAsType(source, R.id.tejia, "field 'tejia'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.originPrice = Utils.findRequiredViewAsType(source, R.id.origin_price, "field 'originPrice'", TextView.class);
    target.llGoods = Utils.findRequiredViewAsType(source, R.id.ll_goods, "field 'llGoods'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    // The remaining four click targets have no activity field; only the binding's own reference
    // keeps them for unbind.
    view = Utils.findRequiredView(source, R.id.red_packet_share, "method 'onViewClicked'");
    viewRedPacketShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_red_packet_detail_tv_shop, "method 'onViewClicked'");
    viewMeRedPacketDetailShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_packet, "method 'onViewClicked'");
    viewMorePacket = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_red_packet, "method 'onViewClicked'");
    viewMeRedPacket = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Subclasses that override this must call it, since it owns the release of every binding made in
   * the constructor.
   */
  @Override
  @CallSuper
  public void unbind() {
    RedPacketDetailActivity target = this.target;
    // Reading and clearing target first makes a second call fail here instead of touching the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views.
    target.tvMoney = null;
    target.image = null;
    target.tvBusName = null;
    target.tvNumber = null;
    target.rv = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tvBusContent = null;
    target.swip = null;
    target.goodsImg = null;
    target.tejia = null;
    target.name = null;
    target.price = null;
    target.originPrice = null;
    target.llGoods = null;
    target.scrollView = null;

    // Removing the listeners also lets go of the anonymous listeners, which each capture the
    // activity.
    viewRedPacketDetailImage.setOnClickListener(null);
    viewRedPacketDetailImage = null;
    viewRedPacketShare.setOnClickListener(null);
    viewRedPacketShare = null;
    viewMeRedPacketDetailShop.setOnClickListener(null);
    viewMeRedPacketDetailShop = null;
    viewMorePacket.setOnClickListener(null);
    viewMorePacket = null;
    viewMeRedPacket.setOnClickListener(null);
    viewMeRedPacket = null;
  }
}
