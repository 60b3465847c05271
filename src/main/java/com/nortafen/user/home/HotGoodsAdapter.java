/*
 * Lists HotGoods in item_hot_recomment rows, each with an image, a name, a chosen sale price, an
 * optional struck-through original price and a discount badge. setDatas replaces the list with a
 * copy, and addDatas appends a page to it; both then rebind every row. A row tap reports its
 * HotGoods and position to the optional listener.
 */
package com.nortafen.user.home;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nortafen.user.R;
import com.nortafen.user.home.fragment.entity.HomeBannerData;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged hot goods of HotActivity. The shops of the page are kept beside the goods; the rows are
 * the goods only, so getItemCount is the goods count that HotActivity pages by.
 */
public class HotGoodsAdapter extends RecyclerView.Adapter<HotGoodsAdapter.ViewHolder> {

    private LayoutInflater layoutInflater;
    private Context context;
    private List<HotGoods> datas;
    /**
     * Filled by setShops; setting it does not rebind any row.
     */
    private List<HomeBannerData> shops;
    private onClickListener listener;

    public HotGoodsAdapter(Context context) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    public void setListener(onClickListener listener) {
        this.listener = listener;
    }

    public void setDatas(List<HotGoods> datas) {
        // Copies the incoming list, so appending later pages through addDatas never changes the
        // caller's list. A null argument gives an empty list.
        this.datas = datas == null ? new ArrayList<HotGoods>() : new ArrayList<>(datas);
        notifyDataSetChanged();
    }

    public void addDatas(List<HotGoods> list) {
        // Lets addDatas run before any setDatas.
        if (datas == null) {
            datas = new ArrayList<>();
        }
        // A null page adds nothing, but the rows are still rebound.
        if (list != null) {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setShops(List<HomeBannerData> shops) {
        this.shops = shops;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.item_hot_recomment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final HotGoods data = datas.get(position);
        Glide.with(context).load("https://oss.shop.example/" + data.headPic).into(holder.header);
        holder.name.setText(data.name);
        // Same price order as HotRecommentAdapter: discountMoney, tsdPrice, price ("0" = none).
        if (data.discountMoney != null && !data.discountMoney.equals("0") && !data.discountMoney.equals(data.price)) {
            // First choice: a discountMoney that is not "0" and differs from price. For example,
            // price "30" with discountMoney "25" shows 25 and a struck "¥30", while discountMoney
            // "30" falls through to tsdPrice.
            holder.price.setText(data.discountMoney);
            holder.origin.setText("¥" + data.price);
            // ORs the strike-through flag into the paint's current flags, keeping the flags
            // already set.
            holder.origin.getPaint().setFlags(holder.origin.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else if (data.tsdPrice != null && !data.tsdPrice.equals("0")) {
            // Reached only when discountMoney was null, "0" or equal to price; tsdPrice itself
            // must be non-null and not "0".
            holder.price.setText(data.tsdPrice);
            holder.origin.setText("¥" + data.price);
            holder.origin.getPaint().setFlags(holder.origin.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            // With neither value set, the plain price is shown and the original-price text is
            // emptied.
            holder.price.setText(data.price);
            holder.origin.setText("");
        }
        // discount is numeric: 8 shows "8折", while 0 or less hides the badge.
        if (data.discount > 0) {
            holder.discount.setVisibility(View.VISIBLE);
            holder.discount.setText(data.discount + "折");
        } else {
            holder.discount.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The listener is optional, so a tap does nothing when none is set.
                    listener.onClick(data, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so binding never reads a missing list.
        return datas == null ? 0 : datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView header;
        TextView name;
        TextView price;
        TextView origin;
        TextView discount;

        ViewHolder(View itemView) {
            super(itemView);
            header = (ImageView) itemView.findViewById(R.id.header);
            name = (TextView) itemView.findViewById(R.id.name);
            price = (TextView) itemView.findViewById(R.id.price);
            origin = (TextView) itemView.findViewById(R.id.origin);
            discount = (TextView) itemView.findViewById(R.id.discount);
        }
    }

    public interface onClickListener {
        void onClick(HotGoods datas, int position);
    }
}
