/*
 * Keeps its own copy of the shops, which setData replaces and addData extends. Each bind shows the
 * first logo or a default image, the name, and the goods and sales counts. A tap passes that row's
 * shop id to the listener, when one is set.
 */
package com.nortafen.user.me.invite.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nortafen.user.R;
import com.nortafen.user.shop.shopLv.entity.ShopLvData;

import java.util.ArrayList;
import java.util.List;

/**
 * Shops this user invited (item_shop_lv_layout rows); a tap hands the shop id to the listener.
 */
public class InviteShopAdapter extends RecyclerView.Adapter<InviteShopAdapter.ViewHolder> {

    private List<ShopLvData> datas = new ArrayList<>();
    /**
     * May stay null, and taps are then ignored.
     */
    private onItemClickListener listener;

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<ShopLvData> data) {
        // Copies the list, so later changes to the caller's list do not reach the adapter; null
        // gives an empty list.
        this.datas = data == null ? new ArrayList<ShopLvData>() : new ArrayList<>(data);
        notifyDataSetChanged();
    }

    /**
     * Appends in order; null adds nothing but still redraws.
     */
    public void addData(List<ShopLvData> data) {
        if (data != null) {
            this.datas.addAll(data);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_lv_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final ShopLvData data = datas.get(position);
        if (!TextUtils.isEmpty(data.bussLogo)) {
            // Only the first comma-separated logo is shown, as in ShopLvAdapter.
            String[] split = (data.bussLogo + ",").split(",");
            // For example, bussLogo "a.png,b.png" loads "a.png". The image is center-cropped, and
            // a failed load shows the default image.
            Glide.with(holder.itemView.getContext()).load("https://oss.shop-app.example/" + split[0])
                    .apply(new RequestOptions().centerCrop().error(R.mipmap.img_default)).into(holder.icon);
        } else {
            // Cancels any load still pending for this recycled row, so an earlier shop's logo
            // cannot land over the default image set next.
            Glide.with(holder.itemView.getContext()).clear(holder.icon);
            holder.icon.setImageResource(R.mipmap.img_default);
        }
        holder.name.setText(data.bussName);
        // goodsCount 12 and monthCount 30 give "12件商品 |  已售30单".
        holder.num.setText(data.goodsCount + "件商品" + " |  " + "已售" + data.monthCount + "单");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // data is final, so the listener gets the id of the shop bound to this row.
                    listener.OnClick(data.id);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;
        TextView num;

        ViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.item_shop_lv_iv_icon);
            name = (TextView) itemView.findViewById(R.id.item_shop_lv_tv_name);
            num = (TextView) itemView.findViewById(R.id.item_shop_lv_tv_num);
        }
    }

    /**
     * Receives the tapped shop's id.
     */
    public interface onItemClickListener {
        void OnClick(String data);
    }
}
