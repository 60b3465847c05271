/*
 * Binds the detail screen's views into the activity's annotated fields and releases them again.
 * The one-argument constructor searches the activity's decor view and delegates to the
 * two-argument one, which looks up each id under the given root and stores the typed view in the
 * matching field. unbind sets every bound field back to null once and rejects a second call.
 */
package com.nortafen.user.allCountry;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvatro.android.widget.roundedimageview.RoundedImageView;
import com.nortafen.user.R;
import com.nortafen.user.widget.PileAvertView;

public class AllCountryOrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; null after unbind, which marks the binding as released.
     */
    private AllCountryOrderDetailActivity target;

    @UiThread
    public AllCountryOrderDetailActivity_ViewBinding(AllCountryOrderDetailActivity target) {
        // The decor view spans the whole window, so views inflated by setContentView are found;
        // binding must follow it, as onCreate does.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AllCountryOrderDetailActivity_ViewBinding(AllCountryOrderDetailActivity target, View source) {
        this.target = target;

        // Each lookup carries a field description used in the error when the id is absent or the
        // view has another type, so a layout change surfaces here by field name.
        target.orderDetailTvState = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_state, "field 'orderDetailTvState'", TextView.class);
        target.orderDetailTvBizName = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_biz_name, "field 'orderDetailTvBizName'", TextView.class);
        target.itemOrderChildShopPic = Utils.findRequiredViewAsType(source, R.id.item_order_child_shop_pic, "field 'itemOrderChildShopPic'", RoundedImageView.class);
        target.itemOrderChildShopName = Utils.findRequiredViewAsType(source, R.id.item_order_child_shop_name, "field 'itemOrderChildShopName'", TextView.class);
        target.itemOrderChildShopSpec = Utils.findRequiredViewAsType(source, R.id.item_order_child_shop_spec, "field 'itemOrderChildShopSpec'", TextView.class);
        target.itemOrderChildShopPrice = Utils.findRequiredViewAsType(source, R.id.item_order_child_shop_price, "field 'itemOrderChildShopPrice'", TextView.class);
        target.itemOrderChildShopNum = Utils.findRequiredViewAsType(source, R.id.item_order_child_shop_num, "field 'itemOrderChildShopNum'", TextView.class);
        target.orderDetailTvRed = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_red, "field 'orderDetailTvRed'", TextView.class);
        target.orderDetailTvConfirm = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_confirm, "field 'orderDetailTvConfirm'", TextView.class);
        target.orderDetailTvBack = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_back, "field 'orderDetailTvBack'", TextView.class);
        target.orderDetailPrice = Utils.findRequiredViewAsType(source, R.id.order_detail_price, "field 'orderDetailPrice'", TextView.class);
        target.orderDetailTvRemark = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_remark, "field 'orderDetailTvRemark'", TextView.class);
        target.orderDetailTvInvoice = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_invoice, "field 'orderDetailTvInvoice'", TextView.class);
        target.orderDetailLlInvoice = Utils.findRequiredViewAsType(source, R.id.order_detail_ll_invoice, "field 'orderDetailLlInvoice'", LinearLayout.class);
        target.orderDetailTvNumber = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_number, "field 'orderDetailTvNumber'", TextView.class);
        target.orderDetailTvTime = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_time, "field 'orderDetailTvTime'", TextView.class);
        target.orderDetailTvUserName = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_user_name, "field 'orderDetailTvUserName'", TextView.class);
        target.orderDetailRvRed = Utils.findRequiredViewAsType(source, R.id.order_detail_rv_red, "field 'orderDetailRvRed'", RelativeLayout.class);
        target.pileview = Utils.findRequiredViewAsType(source, R.id.pileview, "field 'pileview'", PileAvertView.class);
        target.orderDetailTvContent = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_content, "field 'orderDetailTvContent'", TextView.class);
        // The two shipping views are bound last, but the order does not matter, since each lookup
        // stands alone.
        target.rlDispatching = Utils.findRequiredViewAsType(source, R.id.order_detail_rv_dispatching, "field 'rlDispatching'", RelativeLayout.class);
        target.tvDispatching = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_dispatching, "field 'tvDispatching'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllCountryOrderDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields, so a repeated call throws instead of clearing the
        // fields a second time.
        this.target = null;

        // Releases each view reference so the activity no longer holds its views after unbinding;
        // the list matches the constructor's bound fields one for one.
        target.orderDetailTvState = null;
        target.orderDetailTvBizName = null;
        target.itemOrderChildShopPic = null;
        target.itemOrderChildShopName = null;
        target.itemOrderChildShopSpec = null;
        target.itemOrderChildShopPrice = null;
        target.itemOrderChildShopNum = null;
        target.orderDetailTvRed = null;
        target.orderDetailTvConfirm = null;
        target.orderDetailTvBack = null;
        target.orderDetailPrice = null;
        target.orderDetailTvRemark = null;
        target.orderDetailTvInvoice = null;
        target.orderDetailLlInvoice = null;
        target.orderDetailTvNumber = null;
        target.orderDetailTvTime = null;
        target.orderDetailTvUserName = null;
        target.orderDetailRvRed = null;
        target.pileview = null;
        target.orderDetailTvContent = null;
        target.rlDispatching = null;
        target.tvDispatching = null;
    }
}
