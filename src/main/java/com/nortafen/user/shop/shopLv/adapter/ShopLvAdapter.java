/*
 * Binds each ShopLvData shop record to one recycled row of a shop list. It loads the logo with
 * Glide and toggles the isRecord, invoice, state-image and ciri views. It also builds a
 * delivery-time line from distance, shows a count badge from shopNumber, fills coupon tags into a
 * flexbox and sets a km or m distance label. Because rows are reused, most views are set in both
 * branches, and the coupon container is emptied before it is refilled. Taps on the row and on the
 * heart icon are forwarded, with the bound position, to the one listener set through
 * setOnItemClickListener.
 */
package com.nortafen.user.shop.shopLv.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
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
import com.nortafen.user.shop.shopLv.entity.ShopLvData;
import com.nortafen.user.utils.CommonUtils;

import java.text.DecimalFormat;

public class ShopLvAdapter extends RecyclerViewAdapter<ShopLvData> {
    private Context mContext;
    /**
     * Null until setOnItemClickListener is called. The click handlers read it at click time, so a
     * listener set after binding still receives clicks.
     */
    private ShopLvAdapter.onItemClickListener listener;

    public ShopLvAdapter(Context mContext) {
        super(R.layout.item_shop_lv_layout);
        this.mContext = mContext;
    }

    @Override
    protected void setItemData(final ViewHolder holder, ShopLvData data, final int position) {
        if (!TextUtils.isEmpty(data.bussLogo)) {
            // Takes the first comma-separated entry as the image key, e.g. "a.jpg,b.jpg" gives
            // "a.jpg". The appended comma leaves a single name unchanged.
            String[] split = (data.bussLogo + ",").split(",");
            // The key goes after a fixed host, followed by a resize query for a 300x300 image. The
            // image is centre-cropped with no animation, and the default image is shown if loading
            // fails.
            Glide.with(mContext).load("https://oss.shop-app.example/" + split[0] + "?x-oss-process=image/resize,m_mfit,h_300,w_300").apply(new RequestOptions()
                    .centerCrop()
                    .error(R.mipmap.img_default)
                    .dontAnimate()).into((ImageView) holder.getView(R.id.item_shop_lv_iv_icon));
            Log.e("tag", "setItemData:===== https://oss.shop-app.example/" + split[0] + "?x-oss-process=image/resize,m_mfit,h_300,w_300");
        } else {
            ImageView icon = (ImageView) holder.getView(R.id.item_shop_lv_iv_icon);
            // Cancels any load still pending for this recycled ImageView, so an earlier row's logo
            // cannot arrive after the default image is set.
            Glide.with(mContext).clear(icon);
            icon.setImageResource(R.mipmap.img_default);
        }

        // Only the exact string "1" shows the isRecord label; null and every other value hide it.
        if ("1".equals(data.isRecord)) {
            holder.setVisibility(R.id.item_shop_lv_tv_state, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.item_shop_lv_tv_state, View.GONE);
        }

        // The invoice line, with a fixed text saying the shop can issue invoices, is shown only
        // for "1"; empty, null and other values hide it.
        if (!TextUtils.isEmpty(data.isInvoice)) {
            if (data.isInvoice.equals("1")) {
                holder.setVisibility(R.id.ll_item_shop_lv_tb_piao, View.VISIBLE);
                holder.setTextView(R.id.item_shop_lv_tb_piao, "本店支持开具发票");
            } else {
                holder.setVisibility(R.id.ll_item_shop_lv_tb_piao, View.GONE);
            }
        } else {
            holder.setVisibility(R.id.ll_item_shop_lv_tb_piao, View.GONE);
        }

        // An isLove of 1 shows the heart icon and hides the separate distance view, so the
        // distance is appended to the delivery text instead. For example, a distance of 4.2 gives
        // the 40-minute estimate followed by "|4.20km".
        if (data.isLove==1){
            holder.setVisibility(R.id.icon_aixin,View.VISIBLE);
            holder.setVisibility(R.id.item_shop_lv_tv_distance, View.GONE);
            DecimalFormat df = new DecimalFormat("0.00");//格式化小数
            String s = df.format(data.distance);//返回的是String类型的
            // Bands: up to 3 is 30 minutes, up to 5 is 40, up to 7 is 50, and above 7 is 60. A
            // distance of 0 or below matches none of them and sets no text here.
            if (data.distance>0&&data.distance<=3){
                holder.setTextView(R.id.item_shop_lv_tv_price, "预计配送时间 " + "30分钟"+"|"+s+"km");
            }else if (data.distance>3&&data.distance<=5){
                holder.setTextView(R.id.item_shop_lv_tv_price, "预计配送时间 "+"40分钟"+"|"+s+"km");
            }else if (data.distance>5&&data.distance<=7){
                holder.setTextView(R.id.item_shop_lv_tv_price, "预计配送时间 "+"50分钟"+"|"+s+"km");
            }else if (data.distance>7){
                holder.setTextView(R.id.item_shop_lv_tv_price, "预计配送时间 "+"60分钟"+"|"+s+"km");
            }
        }else {
            // Otherwise the heart is hidden and the distance view is shown, so the delivery text
            // carries only the time estimate, using the same bands.
            holder.setVisibility(R.id.icon_aixin, View.GONE);
            holder.setVisibility(R.id.item_shop_lv_tv_distance, View.VISIBLE);
            DecimalFormat df = new DecimalFormat("0.00");//格式化小数
            String s = df.format(data.distance);//返回的是String类型的
            if (data.distance>0&&data.distance<=3){
                holder.setTextView(R.id.item_shop_lv_tv_price, "预计配送时间 " + "30分钟");
            }else if (data.distance>3&&data.distance<=5){
                holder.setTextView(R.id.item_shop_lv_tv_price, "预计配送时间 "+"40分钟");
            }else if (data.distance>5&&data.distance<=7){
                holder.setTextView(R.id.item_shop_lv_tv_price, "预计配送时间 "+"50分钟");
            }else if (data.distance>7){
                holder.setTextView(R.id.item_shop_lv_tv_price, "预计配送时间 "+"60分钟");
            }
        }

        // "2" in isOpen shows the state image and hides ciri. For any other value, ciri is shown
        // only when CommonUtils.belongCalendar returns false for startTime and endTime.
        if ("2".equals(data.isOpen)) {
            holder.setVisibility(R.id.item_shop_lv_iv_state, View.VISIBLE);
            holder.setVisibility(R.id.ciri, View.GONE);
        } else {
            holder.setVisibility(R.id.item_shop_lv_iv_state, View.GONE);
            if (CommonUtils.belongCalendar(data.startTime, data.endTime)) {
                holder.setVisibility(R.id.ciri, View.GONE);
            } else {
                holder.setVisibility(R.id.ciri, View.VISIBLE);
            }
        }
        holder.setTextView(R.id.item_shop_lv_tv_name, data.bussName);
        holder.setTextView(R.id.item_shop_lv_tv_num, data.goodsCount + "件商品" + " |  " + "已售" + data.monthCount + "单");
        // parseCount turns a missing or non-numeric shopNumber into 0, which hides the badge.
        // Above 99 the red2 shape is used, e.g. "150" uses red2 and "7" uses red; the raw string
        // is what gets displayed.
        if (parseCount(data.shopNumber) > 0) {
            holder.setVisibility(R.id.item_shop_lv_tv_all_num, View.VISIBLE);
            if (parseCount(data.shopNumber) > 99) {
                holder.getView(R.id.item_shop_lv_tv_all_num).setBackground(mContext.getResources().getDrawable(R.drawable.shape_oval_size_20_red2));
            } else {
                holder.getView(R.id.item_shop_lv_tv_all_num).setBackground(mContext.getResources().getDrawable(R.drawable.shape_oval_size_20_red));
            }
            holder.setTextView(R.id.item_shop_lv_tv_all_num, data.shopNumber);
        } else {
            holder.setVisibility(R.id.item_shop_lv_tv_all_num, View.GONE);
        }
        FlexboxLayout mFlexboxLayout = (FlexboxLayout) holder.getView(R.id.item_shop_lv_minus);
        // Clears the tags from the previous binding of this recycled row; without this, coupon
        // tags would pile up each time the row is rebound.
        mFlexboxLayout.removeAllViews();
        if (data.couponList != null && data.couponList.size() > 0) {
            holder.setVisibility(R.id.item_shop_lv_minus_all, View.VISIBLE);
            for (int i = 0; i < data.couponList.size(); i++) {
                // One tag view per coupon, inflated without a parent and showing only the coupon
                // name.
                View view = LayoutInflater.from(mContext).inflate(R.layout.special_item2, null);
                TextView text = (TextView) view.findViewById(R.id.tv_attr_tag);
                text.setText(data.couponList.get(i).name);
                mFlexboxLayout.addView(view);
            }
        } else {
            holder.setVisibility(R.id.item_shop_lv_minus_all, View.GONE);
        }
        if (!TextUtils.isEmpty(data.promotionList)) {
            holder.setVisibility(R.id.ll_item_shop_lv_tb_card, View.VISIBLE);
            holder.setTextView(R.id.item_shop_lv_tb_card, data.promotionList);
        } else {
            holder.setVisibility(R.id.ll_item_shop_lv_tb_card, View.GONE);
        }

        // Above 1 the value is shown in km, otherwise it is converted to metres, both with two
        // decimals: 2.5 gives "2.50km", 0.25 gives "250.00m", and exactly 1 gives "1000.00m". This
        // view is filled even when isLove hid it above.
        if (data.distance > 1) {
            DecimalFormat df = new DecimalFormat("0.00");//格式化小数
            String s = df.format(data.distance);//返回的是String类型的
            holder.setTextView(R.id.item_shop_lv_tv_distance, s + "km");
        } else {
            DecimalFormat df = new DecimalFormat("0.00");//格式化小数
            String s = df.format(data.distance * 1000);//返回的是String类型的
            holder.setTextView(R.id.item_shop_lv_tv_distance, s + "m");
        }
        // The position is captured at bind time, so the listener receives the index this row had
        // when it was last bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.OnClick(position);
                }
            }
        });
        holder.setOnClickListener(R.id.icon_aixin, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.gotoAixin(position);
                }
            }
        });
    }

    /**
     * Returns 0 for null, empty or non-integer text as well as for "0", so callers treat all of
     * these as no count.
     */
    private int parseCount(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Callbacks for a tap on the whole row (OnClick) and on the heart icon (gotoAixin), each given
     * the bound position.
     */
    public interface onItemClickListener {
        void OnClick(int position);

        void gotoAixin(int position);
    }

    /**
     * Replaces any earlier listener; passing null silences both callbacks.
     */
    public void setOnItemClickListener(ShopLvAdapter.onItemClickListener listener) {
        this.listener = listener;
    }
}
