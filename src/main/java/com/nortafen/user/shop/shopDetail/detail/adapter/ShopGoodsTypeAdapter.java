/*
 * Shows a list of goods categories, paints the selected row white and reports a tapped category's
 * id through an OnItemCallBack. Categories enter one shared list in two ways: setData appends
 * them, and setFirstType prepends an all-goods entry with id "0" and, when its argument is
 * positive, a discount entry with id "-1". The selected index is kept in checkPosition and changes
 * on a tap or through setCheckPosition; both rebind every row so the old highlight disappears.
 */
package com.nortafen.user.shop.shopDetail.detail.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortafen.user.R;
import com.nortafen.user.shop.shopDetail.detail.entity.GoodsType;
import com.nortafen.user.utils.OnItemCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 商店选项商品类型
 */
public class ShopGoodsTypeAdapter extends RecyclerView.Adapter<ShopGoodsTypeAdapter.TypeViewHolder> {

    private Context mContext;
    private OnItemCallBack mCallBack;

    //默认选中第一项
    private int checkPosition = 0;

    private List<GoodsType> mList = new ArrayList<>();
    /**
     * Because setData appends and this method inserts at the front, call order does not change the
     * result: setData([A, B]) plus setFirstType(2) gives [all goods, discount, A, B], and with
     * setFirstType(0) it gives [all goods, A, B].
     */
    public void setFirstType(int discount) {
        GoodsType goodsType = new GoodsType();
        goodsType.id = "0";
        goodsType.typeName = "全部商品";

        GoodsType discountType = new GoodsType();
        discountType.id = "-1";
        discountType.typeName = "折扣";
        mList.add(0, goodsType);
        if (discount>0){
            mList.add(1, discountType);
        }
        notifyDataSetChanged();
    }

    @Override
    public TypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        return new TypeViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_shop_goods_type,
                parent, false));
    }

    @Override
    public void onBindViewHolder(TypeViewHolder holder, final int position) {
        final GoodsType data = mList.get(position);

        // Only the row at checkPosition is white and all others are transparent, so every row must
        // be rebound after the selection moves.
        if (checkPosition == position){
            holder.llItem.setBackgroundColor(Color.parseColor("#ffffff"));
        }else {
            holder.llItem.setBackgroundColor(Color.TRANSPARENT);
        }
        holder.tvType.setText(data.typeName);
        // The marker image is shown only for the discount entry, which is recognised by id "-1".
        if (data.id.equals("-1")){
            holder.imgSpecial.setVisibility(View.VISIBLE);
        }else {
            holder.imgSpecial.setVisibility(View.GONE);
        }

        holder.tvType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the index captured when this row was bound; after the rebind
                // request, the callback receives the tapped entry's id, for example "0" for the
                // all-goods row.
                checkPosition = position;
                notifyDataSetChanged();
                mCallBack.onRvOperaCallBack(data.id);
            }
        });
    }
    public void setData(List<GoodsType> list) {
        // An empty list changes nothing and triggers no redraw.
        if (list.size() > 0) {
            this.mList.addAll(list);
            notifyDataSetChanged();
        }
    }
    public int getPosition() {
        return checkPosition;
    }

    /**
     * Reads the id at an index of the combined list, so after setFirstType, index 0 gives "0"; an
     * index outside the list throws.
     */
    public String getNextId(int position) {
        return mList.get(position).id;
    }
    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    class TypeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_shop_goods_type)
        TextView tvType;
        @BindView(R.id.img_special)
        ImageView imgSpecial;
        @BindView(R.id.ll_item)
        LinearLayout llItem;

        public TypeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    //回调方法
    public void setCallBack(OnItemCallBack callBack) {
        this.mCallBack = callBack;
    }

    /**
     * Moves the highlight without a tap; unlike a tap, it does not invoke the callback.
     */
    public void setCheckPosition(int position) {
        this.checkPosition = position;
        notifyDataSetChanged();
    }
}
