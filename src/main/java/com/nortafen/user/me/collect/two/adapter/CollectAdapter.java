/*
 * Binds each CollectData row into the shop list item layout: logo, open and record badges, invoice
 * and promotion rows, name, counts, delivery fee, coupon tags and a formatted distance. Each
 * optional part is set in both branches because rows are reused, so a value from an earlier row
 * never lingers. A tap anywhere on the row goes to the listener registered through
 * setOnItemClickListener, with the position the row had when it was bound.
 */
package com.nortafen.user.me.collect.two.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvatro.android.widget.recycleView.RecyclerViewAdapter;
import com.ixvatro.android.widget.recycleView.ViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.flexbox.FlexboxLayout;
import com.nortafen.user.R;
import com.nortafen.user.me.collect.two.entity.CollectData;

import java.text.DecimalFormat;

public class CollectAdapter extends RecyclerViewAdapter<CollectData> {
    /**
     * Used both for Glide requests and to inflate the coupon tag views.
     */
    private Context mContext;

    public CollectAdapter(Context mContext) {
        super(R.layout.item_shop_lv_layout);
        this.mContext = mContext;
    }

    @Override
    protected void setItemData(ViewHolder holder, CollectData data, int position) {
        // The total-count label is hidden on every row of this list.
        holder.setVisibility(R.id.item_shop_lv_tv_all_num, View.GONE);
        if (!TextUtils.isEmpty(data.bussLogo)) {
            // only the first of the comma-separated logos is shown
            String icons[] = (data.bussLogo + ",").split(",");
            // For a bussLogo of "a.png,b.png" the request loads "a.png" from the file host; the
            // default image also covers a failed load.
            Glide.with(mContext)
                    .load("https://files.mall.example/" + icons[0])
                    .apply(new RequestOptions()
                            .centerCrop()
                            .error(R.mipmap.img_default))
                    .into((ImageView) holder.getView(R.id.item_shop_lv_iv_icon));
        } else {
            // Clearing cancels any load still pending for this reused view, so an earlier row's
            // logo cannot later replace the default image.
            ImageView iconView = (ImageView) holder.getView(R.id.item_shop_lv_iv_icon);
            Glide.with(mContext).clear(iconView);
            iconView.setImageResource(R.mipmap.img_default);
        }
        // Only an isOpen of "2" shows the state icon.
        if (data.isOpen.equals("2")) {
            holder.setVisibility(R.id.item_shop_lv_iv_state, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.item_shop_lv_iv_state, View.GONE);
        }
        // Only an isRecord of "1" shows the state label.
        if (data.isRecord.equals("1")) {
            holder.setVisibility(R.id.item_shop_lv_tv_state, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.item_shop_lv_tv_state, View.GONE);
        }
        // When isInvoice is empty, the invoice row is hidden.
        if (!TextUtils.isEmpty(data.isInvoice)) {
            // Only "1" shows the invoice row, with fixed text; any other non-empty value hides it.
            if (data.isInvoice.equals("1")) {
                holder.setVisibility(R.id.ll_item_shop_lv_tb_piao, View.VISIBLE);
                holder.setTextView(R.id.item_shop_lv_tb_piao, "本店支持开具发票");
            } else {
                holder.setVisibility(R.id.ll_item_shop_lv_tb_piao, View.GONE);
            }
        } else {
            holder.setVisibility(R.id.ll_item_shop_lv_tb_piao, View.GONE);
        }
        holder.setTextView(R.id.item_shop_lv_tv_name, data.bussName);
        holder.setTextView(R.id.item_shop_lv_tv_num, data.goodsCount + "件商品 |  月售" + data.monthCount + "单");
        holder.setTextView(R.id.item_shop_lv_tv_price, "配送 ¥" + data.dispatching);
        FlexboxLayout minusLayout = (FlexboxLayout) holder.getView(R.id.item_shop_lv_minus);
        // Tags from the row's previous binding are removed first; otherwise a reused row would
        // pile up coupon tags.
        minusLayout.removeAllViews();
        if (data.couponList != null && data.couponList.size() > 0) {
            holder.setVisibility(R.id.item_shop_lv_minus_all, View.VISIBLE);
            for (int i = 0; i < data.couponList.size(); i++) {
                // One tag view per coupon, showing only its name; it is inflated without a parent
                // and then added to the flex layout.
                View tag_view = LayoutInflater.from(mContext).inflate(R.layout.special_item2, null);
                TextView ly_lab = (TextView) tag_view.findViewById(R.id.tv_attr_tag);
                String tag = data.couponList.get(i).name;
                ly_lab.setText(tag);
                minusLayout.addView(tag_view);
            }
        } else {
            holder.setVisibility(R.id.item_shop_lv_minus_all, View.GONE);
        }
        // promotionList is a single string and is shown as plain text.
        if (!TextUtils.isEmpty(data.promotionList)) {
            holder.setVisibility(R.id.ll_item_shop_lv_tb_card, View.VISIBLE);
            holder.setTextView(R.id.item_shop_lv_tb_card, data.promotionList);
        } else {
            holder.setVisibility(R.id.ll_item_shop_lv_tb_card, View.GONE);
        }
        // distance is in kilometres: 2.5 gives "2.50km", 0.35 gives "350.00m", and exactly 1.0 is
        // not above 1.0 so it gives "1000.00m".
        if (data.distance > 1.0) {
            holder.setTextView(R.id.item_shop_lv_tv_distance, new DecimalFormat("0.00").format(data.distance) + "km");
        } else {
            holder.setTextView(R.id.item_shop_lv_tv_distance, new DecimalFormat("0.00").format(data.distance * 1000) + "m");
        }
        // position is captured when the row is bound and is what the listener receives.
        holder.setOnClickListener(R.id.item_shop_lv_all, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.OnClick(position);
            }
        });
    }

    /**
     * Must be set before a row is tapped, because the click handler calls it directly.
     */
    private onItemClickListener listener;

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface onItemClickListener {
        void OnClick(int position);
    }
}
