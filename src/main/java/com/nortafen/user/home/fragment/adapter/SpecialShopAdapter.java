/*
 * Binds one shop per row through the RecyclerViewAdapter base, which gets the item_special_shop
 * layout and calls setItemData for each position. Each row fills in its shop text. It then builds
 * a nested three-column grid of that shop's goods with SpecialShopGoodsAdapter. Taps on the shop
 * button and on any goods cell go to the single listener stored by setOnItemClickListener, so that
 * listener must be set before the first tap.
 */
package com.nortafen.user.home.fragment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixvatro.android.widget.recycleView.RecyclerViewAdapter;
import com.ixvatro.android.widget.recycleView.ViewHolder;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.nortafen.user.R;
import com.nortafen.user.home.fragment.entity.GoodsBean;
import com.nortafen.user.home.fragment.entity.SpecialShopData;
import com.nortafen.user.utils.CommonUtils;
import com.nortafen.user.utils.photo.ScrollGridLayoutManagerNew;

import java.text.DecimalFormat;

public class SpecialShopAdapter extends RecyclerViewAdapter<SpecialShopData> {
    private Context mContext;
    private onItemClickListener listener;
    public SpecialShopAdapter(Context context) {
        super(R.layout.item_special_shop);
        this.mContext = context;
    }

    @Override
    protected void setItemData(ViewHolder holder, SpecialShopData data, int position) {
        holder.setTextView(R.id.shop_name,data.busName);
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        // juli is divided by 1000 and shown with two decimals, so a juli of 1534 shows as "1.53".
        holder.setTextView(R.id.distance,decimalFormat.format(data.juli/1000.00));
        holder.setTextView(R.id.goods_count,String.valueOf(data.goodsNumber));
        holder.setTextView(R.id.month_count,String.valueOf(data.orderCount));
        holder.setTextView(R.id.dispatch,String.valueOf(data.dispatching));
        // The listener field is read when the tap happens, not when the row is bound.
        holder.setOnClickListener(R.id.gotoshop, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnClick(data);
            }
        });
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recycle);
        // Rows are reused, so the spacing decoration is added only when the grid has none yet;
        // adding it on every bind would stack the gaps.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, CommonUtils.dip2px(mContext,5),false));
        }
        // A new layout manager and goods adapter are made on every bind, replacing whatever the
        // reused row held before.
        ScrollGridLayoutManagerNew manager = new ScrollGridLayoutManagerNew(mContext,3);

        recyclerView.setLayoutManager(manager);
        SpecialShopGoodsAdapter adapter = new SpecialShopGoodsAdapter(mContext);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        adapter.setData(data.goods);
        adapter.setOnItemClickListener(new SpecialShopGoodsAdapter.onItemClickListener() {
            @Override
            public void OnClick(int position, GoodsBean bean) {
                // The goods cell's position is dropped here; only the tapped GoodsBean is passed
                // on.
                listener.OnGoodClick(bean);
            }
        });
    }

    public void setOnItemClickListener(onItemClickListener listener){
        this.listener = listener;
    }
    public interface onItemClickListener{
        void OnClick(SpecialShopData data);
        void OnGoodClick(GoodsBean data);
    }
}
