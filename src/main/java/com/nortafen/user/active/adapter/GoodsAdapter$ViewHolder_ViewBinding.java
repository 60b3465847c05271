/*
 * Binds the six views of one goods list row to a GoodsAdapter.ViewHolder's fields by id under the
 * row view, throwing when an id is missing or has the wrong type. unbind() clears them again and
 * throws if it is called a second time. No click listeners are attached here, so GoodsAdapter
 * wires the row clicks itself.
 */
package com.nortafen.user.active.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class GoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private GoodsAdapter.ViewHolder target;

    @UiThread
    public GoodsAdapter$ViewHolder_ViewBinding(GoodsAdapter.ViewHolder target, View source) {
        this.target = target;

        target.goodsImg = Utils.findRequiredViewAsType(source, R.id.goods_img, "field 'goodsImg'", ImageView.class);
        target.goodsTxt = Utils.findRequiredViewAsType(source, R.id.goods_txt, "field 'goodsTxt'", TextView.class);
        target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", TextView.class);
        target.originPrice = Utils.findRequiredViewAsType(source, R.id.origin_price, "field 'originPrice'", TextView.class);
        target.buyNow = Utils.findRequiredViewAsType(source, R.id.buy_now, "field 'buyNow'", TextView.class);
        target.darenbi = Utils.findRequiredViewAsType(source, R.id.darenbi, "field 'darenbi'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Taking target into a local and nulling the field first is what makes a second call fail
        // with the exception.
        GoodsAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.goodsImg = null;
        target.goodsTxt = null;
        target.goodsPrice = null;
        target.originPrice = null;
        target.buyNow = null;
        target.darenbi = null;
    }
}
