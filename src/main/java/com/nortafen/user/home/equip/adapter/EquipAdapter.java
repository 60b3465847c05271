/*
 * Binds ShopData rows of the item_equip layout, filling name, sales count, price, image, activity
 * text and three service badges, then wires row and add-button taps to one Callback. The base
 * RecyclerViewAdapter supplies the ViewHolder and calls setItemData for each position.
 * setOnItemClickListener has to be called before any tap, because the click handlers call the
 * stored Callback directly.
 */
package com.nortafen.user.home.equip.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixvatro.android.widget.recycleView.RecyclerViewAdapter;
import com.ixvatro.android.widget.recycleView.ViewHolder;
import com.ixvatro.android.widget.roundedimageview.RoundedImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nortafen.user.R;
import com.nortafen.user.home.fragment.entity.ShopData;

import java.text.DecimalFormat;

public class EquipAdapter extends RecyclerViewAdapter<ShopData> {

    /**
     * Set by setOnItemClickListener and shared by every row's click handlers, so replacing it also
     * changes what rows that are already bound report to.
     */
    private Callback listener;

    public EquipAdapter() {
        // Passes the row layout to the base adapter, which inflates it for each holder.
        super(R.layout.item_equip);
    }

    @Override
    protected void setItemData(ViewHolder holder, final ShopData data, int position) {
        holder.setTextView(R.id.item_equip_tv_name, data.goodsName);
        holder.setTextView(R.id.item_equip_tv_num, "月售" + data.monthSales +"单");

        // A null or exactly "0" discount shows the plain price. Any other string, including
        // "0.00", takes the discount branch, so "0.00" renders as ¥0.00 next to the struck-through
        // original price.
        if (data.discountMoney == null || data.discountMoney.equals("0")) {
            holder.setVisibility(R.id.item_equip_tv_price_origin, View.GONE);
            holder.setVisibility(R.id.img_tejia, View.GONE);
            // Formats to two decimals. For example, a price of 12.5 becomes ¥12.50.
            holder.setTextView(R.id.item_equip_tv_price, "¥" + new DecimalFormat("0.00").format(Double.valueOf(data.price)));
        } else {
            holder.setVisibility(R.id.img_tejia, View.VISIBLE);
            // A discount string that is not numeric makes Double.valueOf throw
            // NumberFormatException before anything is shown.
            holder.setTextView(R.id.item_equip_tv_price, "¥" + new DecimalFormat("0.00").format(Double.valueOf(data.discountMoney)));
            // The original price is appended as stored, without the two-decimal format used for
            // the sale price.
            holder.setTextView(R.id.item_equip_tv_price_origin, "¥" + data.price);
            TextView item_equip_tv_price_origin = (TextView) holder.getView(R.id.item_equip_tv_price_origin);
            // Strike-through is added to the paint's existing flags. Recycled rows
            // keep the flag, and the no-discount branch only hides this view.
            item_equip_tv_price_origin.getPaint().setFlags(item_equip_tv_price_origin.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.setVisibility(R.id.item_equip_tv_price_origin, View.VISIBLE);
        }

        RoundedImageView iv_image = (RoundedImageView) holder.getView(R.id.item_equip_iv_image);
        // The image path is appended to a fixed host. The placeholder shows while loading, and
        // center crop fills the rounded view.
        Glide.with(iv_image)
                .load("https://oss.shopimages.example/" + data.headPic)
                .apply(new RequestOptions().placeholder(R.mipmap.img_default).centerCrop())
                .into(iv_image);
        // Each visibility is set in both branches so that a recycled row does not keep the
        // previous item's state.
        if (TextUtils.isEmpty(data.commercialActivities)) {
            holder.setVisibility(R.id.ll_activity,View.GONE);
        } else {
            if (data.commercialActivities.isEmpty()) {
                holder.setVisibility(R.id.ll_activity,View.GONE);
            } else {
                holder.setVisibility(R.id.ll_activity,View.VISIBLE);
                holder.setTextView(R.id.item_equip_tv_activity,data.commercialActivities);
            }
        }

        // All three badges follow one rule: null, empty or "0" hides the badge, and any other
        // value, for example "1", shows it.
        if (TextUtils.isEmpty(data.isBespeak)) {
            holder.setVisibility(R.id.item_equip_iv_yu,View.GONE);

        } else {
            if (data.isBespeak.equals("0")) {
                holder.setVisibility(R.id.item_equip_iv_yu,View.GONE);
            } else {
                holder.setVisibility(R.id.item_equip_iv_yu,View.VISIBLE);
            }
        }

        if (TextUtils.isEmpty(data.isHomeInstallation)) {
            holder.setVisibility(R.id.item_equip_iv_shang,View.GONE);
        } else {
            if (data.isHomeInstallation.equals("0")) {
                holder.setVisibility(R.id.item_equip_iv_shang,View.GONE);
            } else {
                holder.setVisibility(R.id.item_equip_iv_shang,View.VISIBLE);
            }
        }

        if (TextUtils.isEmpty(data.isNoReasonReturn)) {
            holder.setVisibility(R.id.item_equip_iv_back,View.GONE);
        } else {
            if (data.isNoReasonReturn.equals("0")) {
                holder.setVisibility(R.id.item_equip_iv_back,View.GONE);
            } else {
                holder.setVisibility(R.id.item_equip_iv_back,View.VISIBLE);
            }
        }

        // The handlers capture this row's data, so a tap reports the item most recently bound to
        // this holder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(data);
            }
        });
        holder.setOnClickListener(R.id.item_equip_iv_add, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.addCard(data);
            }
        });
    }

    public void setOnItemClickListener(Callback callback) {
        this.listener = callback;
    }

    /**
     * A row tap goes to onClick and the add button goes to addCard. Both receive the bound
     * ShopData.
     */
    public interface Callback {
        void onClick(ShopData data);
        void addCard(ShopData data);
    }
}
