/*
 * Lists Goods as group-buy tiles in a RecyclerView: a resized product image, a name, a current
 * price and a struck-through original price, a group icon, and a stack of small round avatars.
 * setDatas sets the list; addDatas grows it and reports only the inserted range. A tap passes the
 * row's Goods to an optional listener. Every position is its own view type, so a holder is only
 * ever reused for the same position.
 */
package com.nortafen.user.allCountry.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.nortafen.user.R;
import com.nortafen.user.allCountry.bean.Goods;
import com.nortafen.user.utils.TextAndPictureUtil;
import com.nortafen.user.widget.PileLayout;
import com.nortafen.user.widget.RoundCornerImageView;

import java.util.List;

public class HomeTogetherAdapter extends RecyclerView.Adapter<HomeTogetherAdapter.ViewHolder> {
    private Context context;
    private List<Goods> datas;
    private onItemClickListener listener;

    public void onItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }


    private LayoutInflater layoutInflater;

    public HomeTogetherAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    public void setDatas(List<Goods> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * Reports a range that starts at the old size: 10 held plus 5 new gives an insert at 10 with
     * count 5. Before setDatas has supplied a list, it does nothing.
     */
    public void addDatas(List<Goods> datas) {
        if (this.datas != null) {
            notifyItemRangeInserted(this.datas.size(), datas.size());
            this.datas.addAll(datas);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.together_goods_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int i) {
        final Goods data = datas.get(i);
        // The parameters ask the image service for a WebP copy fitted within 300 by 300; Glide's
        // automatic disk-cache strategy decides what is stored.
        String prod_icon_url = "https://img.store.example/" + data.headPic + "?x-oss-process=image/resize,m_mfit,h_300,w_300/format,webp";
        Glide.with(context)
                .load(prod_icon_url)
                .apply(new RequestOptions()
                        .centerCrop()
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                .into(holder.itemHomeShopIvIcon);


        // New "0", or new equal to old, shows only the old price and hides the group icon. Old
        // "20" with new "15" shows "¥15", an original of "¥20", and the icon.
        if (data.moneyNew.equals("0") || data.moneyNew.equals(data.moneyOld)) {
            holder.itemHomeShopTvPrice.setText("¥" + data.moneyOld);
            holder.originPrice.setText("");
            holder.imgTuan.setVisibility(View.GONE);
        } else {
            holder.itemHomeShopTvPrice.setText("¥" + data.moneyNew);
            holder.originPrice.setText("原价¥" + data.moneyOld);
            holder.imgTuan.setVisibility(View.VISIBLE);
        }
        //添加参团头像
        LayoutInflater mLayoutInflater = LayoutInflater.from(context);
        View avatarItemView;
        // The pile is rebuilt on every bind, so its previous avatars are removed first.
        holder.pileAvertView.removeAllViews();
        //团购信息处理
        if (data.userHeadPic != null && !data.userHeadPic.equals("")) {
            // Inflating with the pile as parent but without attaching gives pile-compatible layout
            // params; addView does the attaching.
            avatarItemView = mLayoutInflater.inflate(R.layout.item_group_round_avert_small, holder.pileAvertView, false);
            Glide.with(context)
                    .load("https://img.store.example/" + data.userHeadPic + "?x-oss-process=image/resize,m_mfit,h_300,w_300/format,jpg/interlace,1")
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into((ImageView) avatarItemView);
            holder.pileAvertView.addView(avatarItemView);
            avatarItemView = mLayoutInflater.inflate(R.layout.item_group_round_avert_small, holder.pileAvertView, false);
            Glide.with(context)
                    .load(R.mipmap.qgyqg_wenhao_bg_topbg)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into((ImageView) avatarItemView);
            holder.pileAvertView.addView(avatarItemView);
        } else {
            avatarItemView = mLayoutInflater.inflate(R.layout.item_group_round_avert_small, holder.pileAvertView, false);
            Glide.with(context)
                    .load(R.mipmap.qgyqg_sangedian_bg_topbg)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into((ImageView) avatarItemView);
            holder.pileAvertView.addView(avatarItemView);
        }

        // The strike-through is set on every bind, so it stays on even when the original-price
        // text is empty.
        holder.originPrice.getPaint().setFlags(holder.originPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Goods whose bussId is the literal "91" get their name text from TextAndPictureUtil,
        // which is given the name and an image resource; all others show the plain name.
        if (data.bussId.equals("91"))
            holder.itemHomeShopTvName.setText(TextAndPictureUtil.getInstance().getText(context, data.goodsName, R.mipmap.ziying));
        else
            holder.itemHomeShopTvName.setText(data.goodsName);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, a tap does nothing.
                if (listener != null) {
                    listener.onClick(data);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes when items shift.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Since holders are pooled by view type, one type per position means each new position
        // gets its own created holder.
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_home_shop_iv_icon)
        RoundCornerImageView itemHomeShopIvIcon;
        @BindView(R.id.item_home_shop_tv_name)
        TextView itemHomeShopTvName;
        @BindView(R.id.item_home_shop_tv_price)
        TextView itemHomeShopTvPrice;
        @BindView(R.id.origin_price)
        TextView originPrice;
        @BindView(R.id.img_tuan)
        ImageView imgTuan;
        @BindView(R.id.pileview)
        PileLayout pileAvertView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface onItemClickListener {
        void onClick(Goods goods);
    }
}
