/*
 * Binds the six view fields of the order-detail row holder to views looked up by id in the row
 * layout, and clears them again. The constructor fills every field at once from the inflated row,
 * and `unbind` later nulls them together with the stored holder. A binding can be cleared only
 * once, so it must not outlive or be reused after `unbind`.
 */
package com.nortafen.user.order.fragment.subscribe.detail.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvatro.android.widget.roundedimageview.RoundedImageView;
import com.nortafen.user.R;

public class SubscribeOrderDetailAdapter$SubscribeOrderDetailViewHolder_ViewBinding implements Unbinder {

    /**
     * Holder whose fields are filled here; set to null by `unbind` to mark the binding as cleared.
     */
    private SubscribeOrderDetailAdapter.SubscribeOrderDetailViewHolder target;

    /**
     * Looks up each view from `source` by id and casts it to the field's type; the library throws
     * if an id is missing or has another type, and the quoted field name appears in that error.
     */
    @UiThread
    public SubscribeOrderDetailAdapter$SubscribeOrderDetailViewHolder_ViewBinding(SubscribeOrderDetailAdapter.SubscribeOrderDetailViewHolder target, View source) {
        this.target = target;

        target.itemOrderSubscribeTvName = Utils.findRequiredViewAsType(source, R.id.item_order_subscribe_tv_name, "field 'itemOrderSubscribeTvName'", TextView.class);
        target.itemOrderSubscribeTvNumber = Utils.findRequiredViewAsType(source, R.id.item_order_subscribe_tv_number, "field 'itemOrderSubscribeTvNumber'", TextView.class);
        target.itemOrderSubscribeTvState = Utils.findRequiredViewAsType(source, R.id.item_order_subscribe_tv_state, "field 'itemOrderSubscribeTvState'", TextView.class);
        target.item_order_subscribe_tv_spec = Utils.findRequiredViewAsType(source, R.id.item_order_subscribe_tv_spec, "field 'item_order_subscribe_tv_spec'", TextView.class);
        target.item_order_subscribe_pic = Utils.findRequiredViewAsType(source, R.id.item_order_subscribe_pic, "field 'item_order_subscribe_pic'", RoundedImageView.class);
        // The price field is filled from the `item_order_subscribe_tv_price` id.
        target.itemOrderFragmentTvPrice = Utils.findRequiredViewAsType(source, R.id.item_order_subscribe_tv_price, "field 'itemOrderFragmentTvPrice'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Copying to a local and nulling `this.target` first means a second `unbind` finds null
        // and throws instead of clearing twice.
        SubscribeOrderDetailAdapter.SubscribeOrderDetailViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemOrderSubscribeTvName = null;
        target.itemOrderSubscribeTvNumber = null;
        target.itemOrderSubscribeTvState = null;
        target.item_order_subscribe_tv_spec = null;
        target.item_order_subscribe_pic = null;
        target.itemOrderFragmentTvPrice = null;
    }
}
