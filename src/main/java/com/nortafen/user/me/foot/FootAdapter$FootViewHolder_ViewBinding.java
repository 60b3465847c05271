/*
 * Binds the views of one row layout into the fields of a FootAdapter.FootViewHolder and later
 * releases them. The constructor looks up each field's view under the given source view and keeps
 * the holder as target. unbind then clears every field and the target, so it must run after
 * construction and only once.
 */
package com.nortafen.user.me.foot;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvatro.android.widget.roundedimageview.RoundedImageView;
import com.nortafen.user.R;

public class FootAdapter$FootViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled here; unbind sets it to null, which is how a second unbind
     * call is detected.
     */
    private FootAdapter.FootViewHolder target;

    @UiThread
    public FootAdapter$FootViewHolder_ViewBinding(FootAdapter.FootViewHolder target, View source) {
        this.target = target;

        // Each lookup finds the view by id under source and casts it to the named class, and
        // Butter Knife throws if the id is absent or the view has another type. The quoted field
        // name goes into that error message, so a layout missing any of these ids fails when the
        // holder is created rather than later during binding.
        target.meLearnCheckBox = Utils.findRequiredViewAsType(source, R.id.meLearn_checkBox, "field 'meLearnCheckBox'", CheckBox.class);
        target.itemHomeShopIvIcon = Utils.findRequiredViewAsType(source, R.id.item_home_shop_iv_icon, "field 'itemHomeShopIvIcon'", RoundedImageView.class);
        target.itemHomeShopTvName = Utils.findRequiredViewAsType(source, R.id.item_home_shop_tv_name, "field 'itemHomeShopTvName'", TextView.class);
        target.tv_goods_activity = Utils.findRequiredViewAsType(source, R.id.tv_goods_activity, "field 'tv_goods_activity'", TextView.class);
        target.itemHomeShopNum = Utils.findRequiredViewAsType(source, R.id.item_home_shop_num, "field 'itemHomeShopNum'", TextView.class);
        target.itemHomeShopTvPrice = Utils.findRequiredViewAsType(source, R.id.item_home_shop_tv_price, "field 'itemHomeShopTvPrice'", TextView.class);
        target.itemHomeShopIvAdd = Utils.findRequiredViewAsType(source, R.id.item_home_shop_iv_add, "field 'itemHomeShopIvAdd'", ImageView.class);
        target.iv_goods_yu = Utils.findRequiredViewAsType(source, R.id.iv_goods_yu, "field 'iv_goods_yu'", ImageView.class);
        target.iv_goods_shang = Utils.findRequiredViewAsType(source, R.id.iv_goods_shang, "field 'iv_goods_shang'", ImageView.class);
        target.iv_goods_back = Utils.findRequiredViewAsType(source, R.id.iv_goods_back, "field 'iv_goods_back'", ImageView.class);
        target.itemHomeShopLl = Utils.findRequiredViewAsType(source, R.id.item_home_shop_ll, "field 'itemHomeShopLl'", RelativeLayout.class);
        target.itemHomeShopTvOriginPrice = Utils.findRequiredViewAsType(source, R.id.item_home_shop_tv_origin_price, "field 'itemHomeShopTvOriginPrice'", TextView.class);
    }

    /**
     * Subclasses that override this must call it too, as CallSuper requires, and like the
     * constructor it belongs on the UI thread.
     */
    @Override
    @CallSuper
    public void unbind() {
        FootAdapter.FootViewHolder target = this.target;
        // A null target means unbind already ran, so a repeated call throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields so this binding no longer reaches the holder once
        // unbinding starts.
        this.target = null;

        // Nulling each field drops the holder's references to the row's views.
        target.meLearnCheckBox = null;
        target.itemHomeShopIvIcon = null;
        target.itemHomeShopTvName = null;
        target.tv_goods_activity = null;
        target.itemHomeShopNum = null;
        target.itemHomeShopTvPrice = null;
        target.itemHomeShopIvAdd = null;
        target.iv_goods_yu = null;
        target.iv_goods_shang = null;
        target.iv_goods_back = null;
        target.itemHomeShopLl = null;
        target.itemHomeShopTvOriginPrice = null;
    }
}
