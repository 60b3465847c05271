/*
 * Connects the photo view holder's image field to that image view in the row and clears it again;
 * the constructor does the lookup, and unbind drops both the holder reference and the field.
 */
package com.nortafen.user.shop.shopDetail.goodsDetail.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class GoodsDetailPhotoAdapter$PhotoViewHolder_ViewBinding implements Unbinder {
	private GoodsDetailPhotoAdapter.PhotoViewHolder target;

	@UiThread
	public GoodsDetailPhotoAdapter$PhotoViewHolder_ViewBinding(GoodsDetailPhotoAdapter.PhotoViewHolder target, View source) {
		this.target = target;

		target.itemGoodsDetailIv = Utils.findRequiredViewAsType(source, R.id.item_goods_detail_iv, "field 'itemGoodsDetailIv'", ImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		GoodsDetailPhotoAdapter.PhotoViewHolder target = this.target;
		// A second unbind call finds the target already nulled and throws rather than passing
		// silently.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.itemGoodsDetailIv = null;
	}
}
