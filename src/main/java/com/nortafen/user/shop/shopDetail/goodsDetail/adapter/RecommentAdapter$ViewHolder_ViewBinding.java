/*
 * Connects the recommendation row holder's four fields (image, name, price and original price) to
 * views in the inflated row; unbind nulls them so the holder no longer references those views.
 */
package com.nortafen.user.shop.shopDetail.goodsDetail.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortafen.user.R;
import com.nortafen.user.widget.RoundCornerImageView;

public class RecommentAdapter$ViewHolder_ViewBinding implements Unbinder {
	private RecommentAdapter.ViewHolder target;

	@UiThread
	public RecommentAdapter$ViewHolder_ViewBinding(RecommentAdapter.ViewHolder target, View source) {
		this.target = target;

		// A missing view id, or a view of another class, makes the lookup throw with the field
		// name in its message.
		target.goodsImg = Utils.findRequiredViewAsType(source, R.id.goods_img, "field 'goodsImg'", RoundCornerImageView.class);
		target.goodsTxt = Utils.findRequiredViewAsType(source, R.id.goods_txt, "field 'goodsTxt'", TextView.class);
		target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", TextView.class);
		target.originPrice = Utils.findRequiredViewAsType(source, R.id.origin_price, "field 'originPrice'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		RecommentAdapter.ViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing the target first makes any later unbind call throw.
		this.target = null;

		target.goodsImg = null;
		target.goodsTxt = null;
		target.goodsPrice = null;
		target.originPrice = null;
	}
}
