/*
 * Shows a list of EarnGoods in a RecyclerView. Each row is inflated from item_earn_goods and
 * receives an image loaded with Glide plus the name, join count, price and earning text. A tap on
 * a row goes to the listener with that row's item and position. The list comes from setDatas,
 * grows with addDatas and is emptied with clear.
 */
package com.nortafen.user.earn;

import android.content.Context;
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
import com.nortafen.user.earn.bean.EarnGoods;
import com.nortafen.user.widget.RoundCornerImageView;

import java.util.List;

public class EarnGoodsAdapter extends RecyclerView.Adapter<EarnGoodsAdapter.ViewHolder> {

    /**
     * Empties the stored list in place. If setDatas has never supplied a list, this does nothing.
     */
    public void clear() {
        if (datas != null) {
            datas.clear();
        }
    }

    /**
     * Appends to the list from setDatas, which must be set first. With 10 rows and 5 new items,
     * start is 10 and the notice covers 5 insertions beginning at position 10.
     */
    public void addDatas(List<EarnGoods> datas) {
        int start = this.datas.size();
        this.datas.addAll(datas);
        notifyItemRangeInserted(start, datas.size());
    }

    private onClickListener listener;

    public void setOnClickListener(onClickListener listener) {
        this.listener = listener;
    }


    /**
     * Receives the tapped item and the position it had when its row was last bound.
     */
    public interface onClickListener {
        void onClick(EarnGoods data, int position);
    }

    private Context context;
    private List<EarnGoods> datas;
    private LayoutInflater layoutInflater;

    public EarnGoodsAdapter(Context context) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Stores the caller's list object itself, so clear and addDatas later change that same list.
     */
    public void setDatas(List<EarnGoods> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(layoutInflater.inflate(R.layout.item_earn_goods, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        // The final copies of data and i are captured by the click listener below.
        final EarnGoods data = datas.get(i);
        // The disk cache strategy AUTOMATIC lets Glide decide what to keep on disk for this remote
        // image.
        Glide.with(context).load("https://oss.media.example/" + data.headPic).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(viewHolder.header);
        viewHolder.name.setText(data.goodsName);
        // Each value is joined with a fixed prefix and suffix; saleNums becomes the join count.
        viewHolder.joinCount.setText("已有" + data.saleNums + "人参与");
        viewHolder.price.setText("¥" + data.price);
        viewHolder.earn.setText("赚" + data.cutProfitMoney + "元");
        // Every bind sets a new listener, which replaces the one left on a recycled row. A tap
        // therefore reports the row's current item.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener must have been set before the user taps a row.
                listener.onClick(data, i);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Before setDatas is called the list is null, so the adapter reports zero rows.
        return datas == null ? 0 : datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.header)
        RoundCornerImageView header;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.join_count)
        TextView joinCount;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.origin_price)
        TextView originPrice;
        @BindView(R.id.earn)
        TextView earn;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the annotated fields through EarnGoodsAdapter$ViewHolder_ViewBinding,
            // searching only inside this row's view.
            ButterKnife.bind(this, itemView);
        }
    }

}
