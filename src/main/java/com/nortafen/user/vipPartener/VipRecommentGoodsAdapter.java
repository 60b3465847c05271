/*
 * Feeds a RecyclerView with VIP goods cards. A list is supplied by setDatas or extended by
 * addDatas. The onCreateViewHolder method inflates the card layout, whose views the ViewHolder
 * binds through ButterKnife. The onBindViewHolder method fills those views with a price scheme
 * picked per item, a discount badge and a remote or default picture. Clicks on a card go to the
 * listener registered through setOnItemClickListener, which is read at click time and so may be
 * set at any point.
 */
package com.nortafen.user.vipPartener;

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
import com.nortafen.user.bean.VipGoods;
import com.nortafen.user.utils.TextAndPictureUtil;
import com.nortafen.user.widget.RoundCornerImageView;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Describe：vip专属优惠
 */

public class VipRecommentGoodsAdapter extends RecyclerView.Adapter<VipRecommentGoodsAdapter.ViewHolder> {
    private Context mContext;

    /**
     * Null until setDatas is called, and getItemCount treats null as empty. The list is held by
     * reference, so later changes the caller makes to it show up here.
     */
    private List<VipGoods.Goods> datas;

    private LayoutInflater layoutInflater;
    private onItemClickListener listener;

    public VipRecommentGoodsAdapter(Context context) {
        this.mContext = context;
        layoutInflater = LayoutInflater.from(context);
    }

    public void setDatas(List<VipGoods.Goods> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void addDatas(List<VipGoods.Goods> datas) {
        // With no list set yet the call does nothing, so setDatas must come first. New items are
        // appended at the current end, so their notified range starts at the old size.
        if (this.datas != null) {
            this.notifyItemRangeInserted(this.datas.size(), datas.size());
            this.notifyItemRangeChanged(this.datas.size(), datas.size());
            this.datas.addAll(datas);
        }
    }

    @NonNull
    @Override
    public VipRecommentGoodsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.special_goods_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VipRecommentGoodsAdapter.ViewHolder holder, int position) {
        // Three price schemes are tried in order: a discount amount, then a second special price,
        // then the plain price. A field counts only when it is non-null, not empty and not the
        // exact string "0". For example, discountMoney "12.5" with price "20" shows ¥12.50 as the
        // price and 20.00 as the struck-through original. In the first two schemes price must also
        // parse as a number, or Double.valueOf throws.
        VipGoods.Goods goods = this.datas.get(position);
        if (goods.discountMoney != null && !goods.discountMoney.equals("") && !goods.discountMoney.equals("0")) {
            holder.originPrice.setVisibility(View.VISIBLE);
            String discountPrice = new DecimalFormat("0.00").format(Double.valueOf(goods.discountMoney));
            String originPrice = new DecimalFormat("0.00").format(Double.valueOf(goods.price));
            holder.itemHomeShopTvPrice.setText("¥" + discountPrice);
            holder.originPrice.setText("原价:  " + originPrice);
            // In both special schemes the name goes through TextAndPictureUtil together with a
            // mipmap resource, while the plain scheme shows the bare name.
            holder.itemHomeShopTvName.setText(TextAndPictureUtil.getInstance().getText(mContext, goods.name, R.mipmap.tejia_bg_topbg));
        } else {
            if (goods.tsdPrice != null && !goods.tsdPrice.equals("") && !goods.tsdPrice.equals("0")) {
                holder.originPrice.setVisibility(View.VISIBLE);
                String tuanPrice = new DecimalFormat("0.00").format(Double.valueOf(goods.tsdPrice));
                String originPrice = new DecimalFormat("0.00").format(Double.valueOf(goods.price));
                holder.itemHomeShopTvPrice.setText("淘瞬达价¥" + tuanPrice);
                holder.originPrice.setText("¥" + originPrice);
                holder.itemHomeShopTvName.setText(TextAndPictureUtil.getInstance().getText(mContext, goods.name, R.mipmap.tejia_bg_topbg));
            } else {
                holder.originPrice.setVisibility(View.GONE);
                // When price is null the price view is cleared.
                if (goods.price != null) {
                    String price = new DecimalFormat("0.00").format(Double.valueOf(goods.price));
                    holder.itemHomeShopTvPrice.setText("¥" + price);
                } else {
                    holder.itemHomeShopTvPrice.setText("");
                }
                holder.itemHomeShopTvName.setText(goods.name);
            }
        }
        // A positive discount shows a badge with the value and a suffix, so 8 becomes "8折". Zero
        // or negative hides the badge, which also resets a view recycled from an earlier item.
        if (goods.discount > 0) {
            holder.discount.setVisibility(View.VISIBLE);
            holder.discount.setText(goods.discount + "折");
        } else {
            holder.discount.setVisibility(View.GONE);
        }

        // Applied on every bind.
        holder.originPrice.getPaint().setFlags(holder.originPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // A non-empty headPic is appended to the image base path with resize and format parameters
        // for 300 by 300. Otherwise the default mipmap is loaded at the same override size.
        if (!TextUtils.isEmpty(goods.headPic)) {
            String url = "https://oss.example/" + goods.headPic + "?x-oss-process=image/resize,m_mfit,h_300,w_300/format,webp";
            Log.e("TAG", "onBindViewHolder: ====" + url);
            Glide.with(mContext)
                    .load(url)
                    .apply(new RequestOptions().centerCrop()
                            .dontAnimate())
                    .into(holder.itemHomeShopIvIcon);

        } else {
            Glide.with(mContext)
                    .load(R.mipmap.img_default)
                    .apply(new RequestOptions().centerCrop()
                            .dontAnimate().override(300, 300)
                    ).into(holder.itemHomeShopIvIcon);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Reports the item and the position as they were at this bind.
                    listener.OnClick(goods,position);
                }
            }
        });
    }

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
    }

    public interface onItemClickListener {
        void OnClick(VipGoods.Goods shop,int position);
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * Fields are assigned by ButterKnife.bind in the constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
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
        @BindView(R.id.discount)
        TextView discount;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
