/*
 * Links OrderDetailActivity's fields to its layout and routes clicks. Plain views go straight into
 * fields, while sixteen views also get a listener that forwards to target.onViewClicked with the
 * clicked view. Each listened view is kept in a field of this class so unbind can detach it later;
 * six of them have no field on the activity at all. unbind nulls the activity's fields, then
 * removes the listeners, and may be called only once.
 */
package com.nortafen.user.order.orderDetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.ixvatro.android.widget.BCScrollGridView;
import com.ixvatro.android.widget.roundedimageview.RoundedImageView;
import com.nortafen.user.R;
import com.nortafen.user.widget.MapContainer;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private OrderDetailActivity target;

  /**
   * Holds a view whose click listener unbind must later remove. The other view fields below play
   * the same role for their own views.
   */
  private View view2131297911;

  private View view2131297923;

  private View view2131297907;

  private View view2131297926;

  private View view2131297898;

  private View view2131297915;

  private View view2131297890;

  private View view2131296638;

  private View view2131297614;

  private View view2131297891;

  private View view2131296626;

  private View view2131298509;

  private View view2131297570;

  private View view2131296625;

  private View view2131297668;

  /**
   * Holds the order_detail_tv_tel_shop view, which is also bound to the activity's tvContact
   * field, so unbind can remove its listener.
   */
  private View viewTelShop;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    // Assigned first so that unbind can later tell a live binding from a cleared one.
    this.target = target;

    // Reused for every clickable lookup. It first holds the untyped view, which is then cast into
    // the activity field, kept in this class and given a listener.
    View view;
    // findRequiredView throws if the id is absent. The message names both the field and
    // onViewClicked, so the error points at both uses.
    view = Utils.findRequiredView(source, R.id.order_detail_tv_ensure, "field 'orderDetailTvEnsure' and method 'onViewClicked'");
    // castView checks the found view against TextView and throws, naming the field, if the type
    // differs.
    target.orderDetailTvEnsure = Utils.castView(view, R.id.order_detail_tv_ensure, "field 'orderDetailTvEnsure'", TextView.class);
    view2131297911 = view;
    // A debouncing listener drops a click that arrives before the previous one has been handled,
    // so a fast double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this class calls the same method with the clicked view, so
        // onViewClicked must tell the controls apart by the view it receives.
        target.onViewClicked(p0);
      }
    });
    // Follows the same find, cast, store and listen steps as the view above, under its own id and
    // field.
    view = Utils.findRequiredView(source, R.id.order_detail_tv_state, "field 'orderDetailTvState' and method 'onViewClicked'");
    target.orderDetailTvState = Utils.castView(view, R.id.order_detail_tv_state, "field 'orderDetailTvState'", TextView.class);
    view2131297923 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only fields use findRequiredViewAsType, which finds and type-checks in one call and
    // keeps no view in this class.
    target.orderDetailTvContent = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_content, "field 'orderDetailTvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_detail_tv_cancel, "field 'orderDetailTvCancel' and method 'onViewClicked'");
    target.orderDetailTvCancel = Utils.castView(view, R.id.order_detail_tv_cancel, "field 'orderDetailTvCancel'", TextView.class);
    view2131297907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_detail_tv_urge, "field 'orderDetailTvUrge' and method 'onViewClicked'");
    target.orderDetailTvUrge = Utils.castView(view, R.id.order_detail_tv_urge, "field 'orderDetailTvUrge'", TextView.class);
    view2131297926 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.orderDetailIvSendImage = Utils.findRequiredViewAsType(source, R.id.order_detail_iv_send_image, "field 'orderDetailIvSendImage'", RoundedImageView.class);
    target.orderDetailTvSendName = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_send_name, "field 'orderDetailTvSendName'", TextView.class);
    // Here a RelativeLayout row, not a text view, takes the clicks; the cast checks for that
    // container type.
    view = Utils.findRequiredView(source, R.id.order_detail_rl_send, "field 'orderDetailRlSend' and method 'onViewClicked'");
    target.orderDetailRlSend = Utils.castView(view, R.id.order_detail_rl_send, "field 'orderDetailRlSend'", RelativeLayout.class);
    view2131297898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The item list is only type-checked and assigned here; nothing in this class sets its layout
    // manager or adapter.
    target.orderDetailRv = Utils.findRequiredViewAsType(source, R.id.order_detail_rv, "field 'orderDetailRv'", RecyclerView.class);
    target.orderDetailTvSendPrice = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_send_price, "field 'orderDetailTvSendPrice'", TextView.class);
    target.orderDetailPrice = Utils.findRequiredViewAsType(source, R.id.order_detail_price, "field 'orderDetailPrice'", TextView.class);
    target.orderDetailTvNumber = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_number, "field 'orderDetailTvNumber'", TextView.class);
    target.orderDetailTvTime = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_time, "field 'orderDetailTvTime'", TextView.class);
    target.orderDetailTvUserName = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_user_name, "field 'orderDetailTvUserName'", TextView.class);
    target.orderDetailTvBizName = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_biz_name, "field 'orderDetailTvBizName'", TextView.class);
    // The MapView from the amap library is type-checked like any other view.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.order_detail_mapView, "field 'mMapView'", MapView.class);
    // Bound with findRequiredView and no cast, so the field gets a plain View of whatever type the
    // layout declares.
    target.orderDetailMapViewBottom = Utils.findRequiredView(source, R.id.order_detail_mapView_bottom, "field 'orderDetailMapViewBottom'");
    target.orderDetailTvFee = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_fee, "field 'orderDetailTvFee'", TextView.class);
    target.orderDetailRvFee = Utils.findRequiredViewAsType(source, R.id.order_detail_rv_fee, "field 'orderDetailRvFee'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.order_detail_tv_quit, "field 'orderDetailTvQuit' and method 'onViewClicked'");
    target.orderDetailTvQuit = Utils.castView(view, R.id.order_detail_tv_quit, "field 'orderDetailTvQuit'", TextView.class);
    view2131297915 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.orderDetailTvRefuse = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_refuse, "field 'orderDetailTvRefuse'", TextView.class);
    target.orderDetailTvRefuse1 = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_refuse1, "field 'orderDetailTvRefuse1'", TextView.class);
    target.orderDetailRvRefuse = Utils.findRequiredViewAsType(source, R.id.order_detail_rv_refuse, "field 'orderDetailRvRefuse'", LinearLayout.class);
    target.orderDetailTvRed = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_red, "field 'orderDetailTvRed'", TextView.class);
    // This field name keeps its underscores, and the message text names it exactly as declared.
    target.order_detail_tv_remark = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_remark, "field 'order_detail_tv_remark'", TextView.class);
    target.orderDetailRvRed = Utils.findRequiredViewAsType(source, R.id.order_detail_rv_red, "field 'orderDetailRvRed'", LinearLayout.class);
    target.backGoodsTvReasonRefund = Utils.findRequiredViewAsType(source, R.id.back_goods_tv_reasonRefund, "field 'backGoodsTvReasonRefund'", TextView.class);
    target.backGoodsTvReasonRefund2 = Utils.findRequiredViewAsType(source, R.id.back_goods_tv_reasonRefund2, "field 'backGoodsTvReasonRefund2'", TextView.class);
    // Custom widget types are checked the same way; a layout that declares another class at this
    // id makes binding throw.
    target.backGoodsGv = Utils.findRequiredViewAsType(source, R.id.back_goods_gv, "field 'backGoodsGv'", BCScrollGridView.class);
    target.backGoodsAll = Utils.findRequiredViewAsType(source, R.id.back_goods_all, "field 'backGoodsAll'", LinearLayout.class);
    target.tvSendTime = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_send_time, "field 'tvSendTime'", TextView.class);
    target.llInvoice = Utils.findRequiredViewAsType(source, R.id.order_detail_ll_invoice, "field 'llInvoice'", LinearLayout.class);
    target.tvInvoice = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_invoice, "field 'tvInvoice'", TextView.class);
    target.rlActivity = Utils.findRequiredViewAsType(source, R.id.order_detail_rl_activity, "field 'rlActivity'", LinearLayout.class);
    target.tvActivity = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_activity, "field 'tvActivity'", TextView.class);
    target.mapContainer = Utils.findRequiredViewAsType(source, R.id.map_container, "field 'mapContainer'", MapContainer.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    // The cast target here is ImageButton, so the layout view at this id must be one.
    view = Utils.findRequiredView(source, R.id.order_detail_iv_evate, "field 'orderDetailIvEvate' and method 'onViewClicked'");
    target.orderDetailIvEvate = Utils.castView(view, R.id.order_detail_iv_evate, "field 'orderDetailIvEvate'", ImageButton.class);
    view2131297890 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPeisong = Utils.findRequiredViewAsType(source, R.id.ll_peisong, "field 'llPeisong'", LinearLayout.class);
    target.llShop = Utils.findRequiredViewAsType(source, R.id.ll_shop, "field 'llShop'", LinearLayout.class);
    target.llWuliu = Utils.findRequiredViewAsType(source, R.id.ll_wuliu, "field 'llWuliu'", LinearLayout.class);
    target.peisongyuan = Utils.findRequiredViewAsType(source, R.id.peisongyuan, "field 'peisongyuan'", TextView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    target.shopPhone = Utils.findRequiredViewAsType(source, R.id.shop_phone, "field 'shopPhone'", TextView.class);
    target.shopAddress = Utils.findRequiredViewAsType(source, R.id.shop_address, "field 'shopAddress'", TextView.class);
    target.expressName = Utils.findRequiredViewAsType(source, R.id.express_name, "field 'expressName'", TextView.class);
    // Bound within this activity's own layout, independent of the same-named field in
    // ExpressInfoActivity.
    target.expressNo = Utils.findRequiredViewAsType(source, R.id.express_no, "field 'expressNo'", TextView.class);
    target.expressTime = Utils.findRequiredViewAsType(source, R.id.express_time, "field 'expressTime'", TextView.class);
    // The copy view is clickable, so it is stored both in the activity's copy field and in
    // view2131296638.
    view = Utils.findRequiredView(source, R.id.copy, "field 'copy' and method 'onViewClicked'");
    target.copy = Utils.castView(view, R.id.copy, "field 'copy'", TextView.class);
    view2131296638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.expressAddress = Utils.findRequiredViewAsType(source, R.id.express_address, "field 'expressAddress'", TextView.class);
    target.topContact = Utils.findRequiredViewAsType(source, R.id.top_contact, "field 'topContact'", LinearLayout.class);
    // The field tvContact is bound to order_detail_tv_tel_shop, and its listener view is kept in
    // viewTelShop.
    view = Utils.findRequiredView(source, R.id.order_detail_tv_tel_shop, "field 'tvContact' and method 'onViewClicked'");
    target.tvContact = Utils.castView(view, R.id.order_detail_tv_tel_shop, "field 'tvContact'", TextView.class);
    viewTelShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPeisongfangshi = Utils.findRequiredViewAsType(source, R.id.ll_peisongfangshi, "field 'llPeisongfangshi'", LinearLayout.class);
    // The field qishou is bound to the id ll_peisongqishou, so the field name and the id differ.
    target.qishou = Utils.findRequiredViewAsType(source, R.id.ll_peisongqishou, "field 'qishou'", LinearLayout.class);
    target.llSend = Utils.findRequiredViewAsType(source, R.id.ll_send, "field 'llSend'", LinearLayout.class);
    // A LinearLayout row takes clicks here, handled like the send row above.
    view = Utils.findRequiredView(source, R.id.ll_erweima, "field 'llErweima' and method 'onViewClicked'");
    target.llErweima = Utils.castView(view, R.id.ll_erweima, "field 'llErweima'", LinearLayout.class);
    view2131297614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", TextView.class);
    // From here to the end, views are looked up only to attach listeners. The activity gets no
    // field for them, and the message names just the method.
    view = Utils.findRequiredView(source, R.id.order_detail_iv_phone, "method 'onViewClicked'");
    // Kept only so that unbind can detach this listener later.
    view2131297891 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_shop, "method 'onViewClicked'");
    view2131296626 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_shop, "method 'onViewClicked'");
    view2131298509 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lianxishangjia, "method 'onViewClicked'");
    view2131297570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_sender, "method 'onViewClicked'");
    view2131296625 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last listener. If any required view above was missing, construction stopped at that
    // lookup, leaving earlier fields set and later ones unset.
    view = Utils.findRequiredView(source, R.id.ll_shop_address, "method 'onViewClicked'");
    view2131297668 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // Copies the target into a local before clearing the field, so the nulling below still reaches
    // the activity.
    OrderDetailActivity target = this.target;
    // A second unbind throws instead of silently repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every activity field that the constructor set, so the activity no longer reaches the
    // views through them.
    target.orderDetailTvEnsure = null;
    target.orderDetailTvState = null;
    target.orderDetailTvContent = null;
    target.orderDetailTvCancel = null;
    target.orderDetailTvUrge = null;
    target.orderDetailIvSendImage = null;
    target.orderDetailTvSendName = null;
    target.orderDetailRlSend = null;
    target.orderDetailRv = null;
    target.orderDetailTvSendPrice = null;
    target.orderDetailPrice = null;
    target.orderDetailTvNumber = null;
    target.orderDetailTvTime = null;
    target.orderDetailTvUserName = null;
    target.orderDetailTvBizName = null;
    target.mMapView = null;
    target.orderDetailMapViewBottom = null;
    target.orderDetailTvFee = null;
    target.orderDetailRvFee = null;
    target.orderDetailTvQuit = null;
    target.orderDetailTvRefuse = null;
    target.orderDetailTvRefuse1 = null;
    target.orderDetailRvRefuse = null;
    target.orderDetailTvRed = null;
    target.order_detail_tv_remark = null;
    target.orderDetailRvRed = null;
    target.backGoodsTvReasonRefund = null;
    target.backGoodsTvReasonRefund2 = null;
    target.backGoodsGv = null;
    target.backGoodsAll = null;
    target.tvSendTime = null;
    target.llInvoice = null;
    target.tvInvoice = null;
    target.rlActivity = null;
    target.tvActivity = null;
    target.mapContainer = null;
    target.scrollView = null;
    target.orderDetailIvEvate = null;
    target.llPeisong = null;
    target.llShop = null;
    target.llWuliu = null;
    target.peisongyuan = null;
    target.shopName = null;
    target.shopPhone = null;
    target.shopAddress = null;
    target.expressName = null;
    target.expressNo = null;
    target.expressTime = null;
    target.copy = null;
    target.expressAddress = null;
    target.topContact = null;
    target.tvContact = null;
    target.llPeisongfangshi = null;
    target.qishou = null;
    target.llSend = null;
    target.llErweima = null;
    target.code = null;

    // Each kept view loses its listener before its reference is dropped. Otherwise the view would
    // keep the activity reachable through the listener's captured target.
    view2131297911.setOnClickListener(null);
    view2131297911 = null;
    view2131297923.setOnClickListener(null);
    view2131297923 = null;
    view2131297907.setOnClickListener(null);
    view2131297907 = null;
    view2131297926.setOnClickListener(null);
    view2131297926 = null;
    view2131297898.setOnClickListener(null);
    view2131297898 = null;
    view2131297915.setOnClickListener(null);
    view2131297915 = null;
    view2131297890.setOnClickListener(null);
    view2131297890 = null;
    view2131296638.setOnClickListener(null);
    view2131296638 = null;
    view2131297614.setOnClickListener(null);
    view2131297614 = null;
    view2131297891.setOnClickListener(null);
    view2131297891 = null;
    view2131296626.setOnClickListener(null);
    view2131296626 = null;
    view2131298509.setOnClickListener(null);
    view2131298509 = null;
    view2131297570.setOnClickListener(null);
    view2131297570 = null;
    view2131296625.setOnClickListener(null);
    view2131296625 = null;
    view2131297668.setOnClickListener(null);
    view2131297668 = null;
    // viewTelShop is handled last here although it was bound mid-way; each view is detached on its
    // own, so the order does not matter.
    viewTelShop.setOnClickListener(null);
    viewTelShop = null;
  }
}
