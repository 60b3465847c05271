/*
 * Wires a TypeViewHolder's three view fields to views found by id under the row's root, and later
 * clears them. The constructor fills the fields once; unbind nulls its own target before the
 * fields, so any second unbind call fails.
 */
package com.nortafen.user.shop.shopDetail.detail.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class ShopGoodsTypeAdapter$TypeViewHolder_ViewBinding implements Unbinder {
    private ShopGoodsTypeAdapter.TypeViewHolder target;

    @UiThread
    public ShopGoodsTypeAdapter$TypeViewHolder_ViewBinding(ShopGoodsTypeAdapter.TypeViewHolder target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field when the id is absent from the row
        // layout or the view has another type, so a layout mismatch shows up at bind time.
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_shop_goods_type, "field 'tvType'", TextView.class);
        target.imgSpecial = Utils.findRequiredViewAsType(source, R.id.img_special, "field 'imgSpecial'", ImageView.class);
        target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopGoodsTypeAdapter.TypeViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvType = null;
        target.imgSpecial = null;
        target.llItem = null;
    }
}
