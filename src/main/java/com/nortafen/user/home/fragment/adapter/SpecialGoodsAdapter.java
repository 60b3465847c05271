/*
 * Shows special-offer goods in two row kinds, a product row and an image-only banner row, and
 * sends taps to one listener tagged ADD or NOADD. The row kind is chosen for each item by its
 * flag. getItemViewType maps each item to a type code, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder fills the holder after checking its class. Data arrives through
 * setData, which replaces the list, or addDatas, which appends to it. setScrolling lets the host
 * show the default picture instead of remote images while the list moves.
 */
package com.nortafen.user.home.fragment.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nortafen.user.R;
import com.nortafen.user.home.fragment.entity.ShopData;
import com.nortafen.user.utils.TextAndPictureUtil;
import com.nortafen.user.widget.RoundCornerImageView;

import java.text.DecimalFormat;
import java.util.List;

public class SpecialGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static String ADD = "ADD";
    public static String NOADD = "NOADD";
    /**
     * RecyclerView keeps a separate recycling pool for each type code, so each code must map to
     * one layout in onCreateViewHolder.
     */
    private final int EMPTY_VIEW = 1;
    private final int IMAGE_VIEW = 2;
    private final int COMMON_VIEW = 3;
    /**
     * Stays null until setData; getItemCount then reports 0, so no rows are requested before data
     * arrives.
     */
    private List<ShopData> datas;
    private Context mContext;
    private onItemClickListener listener;
    /**
     * Read only at bind time, so rows already on screen keep their image until they are bound
     * again.
     */
    private boolean isScrolling;


    public SpecialGoodsAdapter(Context context) {
        this.mContext = context;
    }
    @Override
    public int getItemViewType(int position) {
        if (datas.size() == 0) {
            return EMPTY_VIEW;
        } else {
            // Only a flag of exactly "1" gives the banner row; null or any other value, such as
            // "0", gives the product row.
            if (datas.get(position).flag==null||!datas.get(position).flag.equals("1")) {
                return COMMON_VIEW;
            } else {
                return IMAGE_VIEW;
            }
        }

    }


    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        RecyclerView.ViewHolder holder;
        if (viewType==COMMON_VIEW){
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.special_goods_item, parent, false);
            holder = new CommonViewHolder(v);
        }else if (viewType==IMAGE_VIEW){
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.special_activity_item, parent, false);
            holder = new ActivityViewHolder(v);
        }else{
            // Any other code, including EMPTY_VIEW, falls back to the product-row layout.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.special_goods_item, parent, false);
            holder = new CommonViewHolder(v);
        }


        return holder;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ShopData shopData=datas.get(position);

        // The branch is chosen by the holder's class, so the layout picked in onCreateViewHolder
        // decides how the row is filled.
        if (holder instanceof CommonViewHolder){
            CommonViewHolder commonViewHolder= (CommonViewHolder) holder;
            // discountMoney wins when it is non-null, non-empty and not "0"; tsdPrice is tried
            // next under the same test; otherwise only price is shown.
            if (shopData.discountMoney!=null&&!shopData.discountMoney.equals("")&&!"0".equals(shopData.discountMoney)){
                if(shopData.discount>0){
                    commonViewHolder.discount.setVisibility(View.VISIBLE);
                    // Multiplying by 10.0 makes the value a double, so concatenation prints at
                    // least one decimal place, such as 8.0.
                    commonViewHolder.discount.setText(shopData.discount*10.0+"折");
                }else{
                    commonViewHolder.discount.setVisibility(View.GONE);
                }

                // The original price shows only when price exists. This branch prints it with just
                // the currency sign; the tsdPrice branch adds a text prefix instead.
                commonViewHolder.originPrice.setVisibility(shopData.price!=null?View.VISIBLE:View.GONE);

                commonViewHolder.itemHomeShopTvPrice.setText("¥" + new DecimalFormat("0.00").format(Double.valueOf(shopData.discountMoney))); //现在的价格
                if (shopData.price!=null){
                    commonViewHolder.originPrice.setText("¥"+new DecimalFormat("0.00").format(Double.valueOf(shopData.price)));  //原价格
                }
                TextAndPictureUtil.getInstance();
                // Only discounted items get a name from TextAndPictureUtil.getText, which is given
                // the name and a bundled picture; the other branches set plain text.
                commonViewHolder.itemHomeShopTvName.setText(TextAndPictureUtil.getText(mContext,shopData.goodsName,R.mipmap.tejia_bg_topbg));

            } else if (shopData.tsdPrice!=null&& !shopData.tsdPrice.equals("")&&!"0".equals(shopData.tsdPrice)){

                commonViewHolder.originPrice.setVisibility(shopData.price!=null?View.VISIBLE:View.GONE);

                commonViewHolder.itemHomeShopTvPrice.setText("¥" +new DecimalFormat("0.00").format(Double.valueOf(shopData.tsdPrice)));  //现在的价格
                if (shopData.price!=null){
                    commonViewHolder.originPrice.setText("原价:"+new DecimalFormat("0.00").format(Double.valueOf(shopData.price)));
                }
                commonViewHolder.itemHomeShopTvName.setText(shopData.goodsName);
                commonViewHolder.discount.setVisibility(View.GONE);

            } else {

                // Both extra views are hidden here because a recycled holder may still show them
                // from an earlier item.
                commonViewHolder.originPrice.setVisibility(View.GONE);
                commonViewHolder.discount.setVisibility(View.GONE);
                // With no price, the price text is cleared.
                if (shopData.price!=null){
                    commonViewHolder.itemHomeShopTvPrice.setText("¥" +new DecimalFormat("0.00").format(Double.valueOf(shopData.price)));
                } else {
                    commonViewHolder.itemHomeShopTvPrice.setText("");
                }
                commonViewHolder.itemHomeShopTvName.setText(shopData.goodsName);

            }

            //添加横线
            commonViewHolder.originPrice.getPaint().setFlags(commonViewHolder.originPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            // The remote image is requested only when headPic is non-empty and the list is not
            // scrolling. Otherwise the default picture loads at 300 by 300, which also replaces a
            // stale image in a reused view.
            if (!TextUtils.isEmpty(shopData.headPic) && !isScrolling) {
                String url2="https://oss.shop.example/" + shopData.headPic+"?x-oss-process=image/resize,m_mfit,h_300,w_300/format,webp";
                Log.e("TAG", "onBindViewHolder: ===="+url2 );
                Glide.with(mContext).load(url2).apply(new RequestOptions().centerCrop().dontAnimate()).into(commonViewHolder.itemHomeShopIvIcon);
            } else {
                Glide.with(mContext).load(R.mipmap.img_default).apply(new RequestOptions().centerCrop().dontAnimate().override(300,300)).into(commonViewHolder.itemHomeShopIvIcon);
            }

            // Listeners are set again on every bind so they capture the current item; a row tap
            // sends NOADD and the cart icon sends ADD.
            commonViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.OnClick(shopData,NOADD);
                }
            });
            commonViewHolder.gouwuche.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.OnClick(shopData,ADD);
                }
            });

        }else if (holder instanceof ActivityViewHolder){

            ActivityViewHolder activityViewHolder= (ActivityViewHolder) holder;

            // Banner rows always show the same bundled image; only the tap, which reports the item
            // with NOADD, depends on the data.
            Glide.with(mContext).load(R.mipmap.zhuanqianzhuanqu).into(activityViewHolder.img);
            activityViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.OnClick(shopData,NOADD);
                }
            });


        }





    }

    public void setScrolling(boolean scrolling) {
        isScrolling = scrolling;
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing until a list has been set, so the first page must go through setData. Ranges
     * start at the old size: with 10 items and 5 new ones, positions 10 to 14 are announced.
     * addAll grows the list that setData received, which is the caller's own list.
     */
    public void addDatas(List<ShopData> datas) {
        if (this.datas != null) {
            notifyItemRangeInserted(this.datas.size(), datas.size());
            notifyItemRangeChanged(this.datas.size(), datas.size());
            this.datas.addAll(datas);
        }
    }

    /**
     * Keeps the caller's list itself and redraws every row; null makes getItemCount report 0.
     */
    public void setData(List<ShopData> datas) {
        this.datas=datas;
        notifyDataSetChanged();
    }

    public interface onItemClickListener {
        void OnClick(ShopData shopData, String type);
    }

    class CommonViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_home_shop_iv_icon)
        RoundCornerImageView itemHomeShopIvIcon;
        @BindView(R.id.img_special)
        ImageView imgSpecial;
        @BindView(R.id.item_home_shop_tv_name)
        TextView itemHomeShopTvName;
        @BindView(R.id.item_home_shop_tv_price)
        TextView itemHomeShopTvPrice;
        @BindView(R.id.img_tuan)
        ImageView imgTuan;
        @BindView(R.id.origin_price)
        TextView originPrice;
        @BindView(R.id.buy_now)
        TextView buyNow;
        @BindView(R.id.gouwuche)
        ImageView gouwuche;
        @BindView(R.id.discount)
        TextView discount;
        public CommonViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this,itemView);

        }


    }

    class ActivityViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img)
        RoundCornerImageView img;

        public ActivityViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this,itemView);
        }
    }
}
