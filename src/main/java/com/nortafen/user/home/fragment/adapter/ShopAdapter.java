/*
 * Fills home-page product rows on a generic single-layout adapter base, setting name, monthly
 * sales, price, image, an activity tag and three service badges from a ShopData item. For the
 * current price it takes discountMoney, then tsdPrice, using the first one that is set and
 * non-zero, and shows the original price struck through. If neither is set, only price is shown.
 * Taps on the row and on the add button go to one listener, tagged with NOADD or ADD so the two
 * can be told apart.
 */
package com.nortafen.user.home.fragment.adapter;

import android.content.Context;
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

public class ShopAdapter extends RecyclerViewAdapter<ShopData> {
    private Context mContext;
    private onItemClickListener listener;

    public ShopAdapter (Context context) {
        // The base receives only the row layout id; views are then reached through the holder by
        // id.
        super(R.layout.item_home_shop_lat);
        mContext = context;
    }

    @Override
    protected void setItemData(ViewHolder holder, final ShopData shopData, int position) {
        // Hides the separator only under the last row; with 5 items, position 4 gets GONE and
        // positions 0 to 3 get VISIBLE. The else branch must reset it because holders are reused
        // across positions.
        if (getItemCount()-1 == position) {
            holder.setVisibility(R.id.item_home_shop_view, View.GONE);
        } else {
            holder.setVisibility(R.id.item_home_shop_view, View.VISIBLE);
        }

        holder.setTextView(R.id.item_home_shop_tv_name,shopData.goodsName);
        holder.setTextView(R.id.item_home_shop_num,"月售"+shopData.saleNum+"单");


        // A price string counts as set only when it is non-null, non-empty and not exactly "0", so
        // "0.0" still passes. It is parsed with Double.valueOf and shown with two decimals, for
        // example "12.5" shows as 12.50.
        if (shopData.discountMoney!=null&&!shopData.discountMoney.equals("")&&!"0".equals(shopData.discountMoney)){
            holder.setTextView(R.id.item_home_shop_tv_price, "悦购价¥" + new DecimalFormat("0.00").format(Double.valueOf(shopData.discountMoney))); //现在的价格
            TextView textView = holder.getView(R.id.item_home_shop_tv_origin_price);
            textView.setText("原价:¥"+shopData.price);  //原价格
            // ORs the strike-through bit into the existing paint flags so that the other flags are
            // kept.
            textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        } else if (shopData.tsdPrice!=null&& !shopData.tsdPrice.equals("")&&!"0".equals(shopData.tsdPrice)){
            holder.setTextView(R.id.item_home_shop_tv_price,  "悦购价¥"+new DecimalFormat("0.00").format(Double.valueOf(shopData.tsdPrice)));  //现在的价格
            TextView textView = holder.getView(R.id.item_home_shop_tv_origin_price);

            textView.setText("原价:¥"+shopData.price);
            textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        } else {
            // With neither special price set, price itself is formatted, and the original-price
            // text is emptied so that a reused row shows no stale value.
            holder.setTextView(R.id.item_home_shop_tv_price,  "¥"+new DecimalFormat("0.00").format(Double.valueOf(shopData.price)));
            holder.setTextView(R.id.item_home_shop_tv_origin_price,  "");  //原价格
    }
        Glide.with(mContext).load("https://oss.shop.example/" + shopData.headPic+ "?x-oss-process=image/resize,m_mfit,h_300,w_300")
                .apply(new RequestOptions().placeholder(R.mipmap.img_default).centerCrop()).into((RoundedImageView) holder.getView(R.id.item_home_shop_iv_icon));

        //Activity类型
        if (!TextUtils.isEmpty(shopData.commercialActivities)){
            if(shopData.commercialActivities.isEmpty()){
                holder.setVisibility(R.id.tv_goods_activity, View.GONE);
            }else{
                holder.setVisibility(R.id.tv_goods_activity, View.VISIBLE);
                holder.setTextView(R.id.tv_goods_activity, shopData.commercialActivities);
            }
        }else{
            // A null or empty activity text hides the tag; every branch sets visibility explicitly
            // because holders are recycled.
            holder.setVisibility(R.id.tv_goods_activity, View.GONE);
        }

        // The three badge flags share one rule: null, empty or "0" hides the badge, and any other
        // value, such as "1", shows it.
        if (!TextUtils.isEmpty(shopData.isBespeak)){
            if(shopData.isBespeak.equals("0")){
                holder.setVisibility(R.id.iv_goods_yu, View.GONE);
            }else{
                holder.setVisibility(R.id.iv_goods_yu, View.VISIBLE);
            }
        }else{
            holder.setVisibility(R.id.iv_goods_yu, View.GONE);
        }

        if (!TextUtils.isEmpty(shopData.isHomeInstallation)){
            if(shopData.isHomeInstallation.equals("0")){
                holder.setVisibility(R.id.iv_goods_shang, View.GONE);
            }else{
                holder.setVisibility(R.id.iv_goods_shang, View.VISIBLE);
            }
        }else{
            holder.setVisibility(R.id.iv_goods_shang, View.GONE);
        }

        if (!TextUtils.isEmpty(shopData.isNoReasonReturn)){
            if(shopData.isNoReasonReturn.equals("0")){
                holder.setVisibility(R.id.iv_goods_back, View.GONE);
            }else{
                holder.setVisibility(R.id.iv_goods_back, View.VISIBLE);
            }
        }else{
            holder.setVisibility(R.id.iv_goods_back, View.GONE);
        }



        // The row tap reports NOADD and the add button reports ADD, both with the item captured
        // during this bind.
        holder.setOnClickListener(R.id.item_home_shop_ll, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnClick(shopData,NOADD);
            }
        });

        holder.setOnClickListener(R.id.item_home_shop_iv_add, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnClick(shopData,ADD);
            }
        });

    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    public interface onItemClickListener {
        void OnClick(ShopData shopData, String type);
    }
    /**
     * Type strings passed to OnClick; they are public, non-final statics, so a tap sends whatever
     * value they hold at that moment.
     */
    public static String ADD="ADD";
    public static String NOADD="NOADD";
}
