/*
 * RecyclerView adapter that shows HotGoods rows: image, name, a current price with an optional
 * struck-out original, and a discount badge. HotRecommentActivity replaces the list with setDatas
 * on refresh and appends with addDatas when paging, and a tap is forwarded with the item and its
 * position to the listener set via setListener.
 */
package com.nortafen.user.home;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.nortafen.user.R;
import com.nortafen.user.widget.RoundCornerImageView;

import java.util.List;

public class HotRecommentAdapter extends RecyclerView.Adapter<HotRecommentAdapter.ViewHolder> {
    /**
     * Null until setDatas, and setDatas may store null; getItemCount reports 0 in that case.
     */
    private List<HotGoods> datas;
    private Context context;
    private LayoutInflater layoutInflater;
    public onClickListener listener;

    public void setListener(onClickListener listener) {
        this.listener = listener;
    }

    public HotRecommentAdapter(Context context) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list reference itself, so later addDatas calls append into that same
     * list.
     */
    public void setDatas(List<HotGoods> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * Appends in place and redraws the whole list; ignored while datas is null, so a page that
     * arrives before any setDatas is dropped.
     */
    public void addDatas(List<HotGoods> list) {
        if (datas != null) {
            this.datas.addAll(list);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public HotRecommentAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.item_hot_recomment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HotRecommentAdapter.ViewHolder holder, int position) {
        HotGoods data = datas.get(position);
        // headPic is a path appended to a fixed host; Glide caches the image with its automatic
        // disk strategy.
        Glide.with(context)
                .load("https://oss.shop.example/" + data.headPic)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                .into(holder.header);
        holder.name.setText(data.name);
        // Price choice: a discountMoney that is set, not "0" and not equal to price wins, with
        // price struck out; otherwise a tsdPrice other than "0" does the same; otherwise price
        // alone with an empty origin. E.g. price "30", discountMoney "30", tsdPrice "25" shows 25
        // over a struck ¥30.
        if (data.discountMoney != null && !data.discountMoney.equals("0") && !data.discountMoney.equals(data.price)) {
            holder.price.setText(data.discountMoney);
            holder.origin.setText("¥" + data.price);
            // The strike is added to the paint flags. It is never cleared on recycled holders,
            // but the empty origin text hides it.
            holder.origin.getPaint().setFlags(holder.origin.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
        } else {
            if (data.tsdPrice != null && !data.tsdPrice.equals("0")) {
                holder.price.setText(data.tsdPrice);
                holder.origin.setText("¥" + data.price);
                holder.origin.getPaint().setFlags(holder.origin.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
            } else {
                holder.price.setText(data.price);
                holder.origin.setText("");
            }
        }
        // The badge shows the raw double, so 8.0 reads "8.0折" and 8.5 reads "8.5折".
        if (data.discount > 0) {
            holder.discount.setVisibility(View.VISIBLE);
            holder.discount.setText(data.discount + "折");
        } else {
            holder.discount.setVisibility(View.GONE);
        }
        // A new listener per bind captures this row's item and position; with no listener set,
        // taps do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(data, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * Tap callback; receives the bound item and the position it had when the row was bound.
     */
    public interface onClickListener {
        public void onClick(HotGoods data, int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.header)
        RoundCornerImageView header;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.origin)
        TextView origin;
        @BindView(R.id.discount)
        TextView discount;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated ViewHolder binding.
            ButterKnife.bind(this, itemView);
        }
    }
}
