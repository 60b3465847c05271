/*
 * Shows recharge amounts in a grid and keeps exactly one row selected. onBindViewHolder picks the
 * price views from each item's oldPrice and highlights the row whose position equals mSelectedPos.
 * A tap clears the previous row, records the new position and passes the tapped item to the
 * registered listener.
 */
package com.nortafen.user.recharge.phoneRecharge.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortafen.user.R;
import com.nortafen.user.recharge.phoneRecharge.entity.PhoneRechargeData;

import java.util.ArrayList;
import java.util.List;

public class PhoneRechargeAdapter extends RecyclerView.Adapter<PhoneRechargeAdapter.ViewHold> {
    private List<PhoneRechargeData> mDatas = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mInflater;
    private onItemDetailClickListener listener;
    private RecyclerView mRv;
    /**
     * Index of the highlighted row; 0 means the first item starts selected, both at construction
     * and after every setData.
     */
    private int mSelectedPos = 0;

    public PhoneRechargeAdapter(Context context,RecyclerView mRv) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.mRv=mRv;
    }

    /**
     * A null list is ignored, leaving items and selection as they are; otherwise the given list
     * becomes the backing list and the whole grid redraws.
     */
    public void setData(List<PhoneRechargeData> datas) {
        if (null != datas) {
            this.mDatas.clear();
            this.mDatas = datas;
            mSelectedPos=0;
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHold onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHold viewHold = new ViewHold(mInflater.inflate(R.layout.item_recharge_layout, parent, false));
        return viewHold;
    }

    @Override
    public void onBindViewHolder(final ViewHold holder, final int position) {
        // Selection is reapplied on every bind because a recycled holder keeps the selected state
        // of the row it last showed.
        if (mSelectedPos == position) {
            holder.item_recharge_all.setSelected(true);
        } else {
            holder.item_recharge_all.setSelected(false);
        }

        // The 联系客服 item shows only tv_new_phone, and "10" shows "10元" with "暂无优惠". Any other
        // amount, such as ("20","19.95"), shows "20元" and "优惠价19.95元".
        if (mDatas.get(position).oldPrice.equals("联系客服")) {
            holder.tv_new_price.setVisibility(View.GONE);
            holder.tv_old_price.setVisibility(View.GONE);
            holder.tv_new_phone.setVisibility(View.VISIBLE);
        } else if (mDatas.get(position).oldPrice.equals("10")) {
            holder.tv_new_price.setVisibility(View.VISIBLE);
            holder.tv_old_price.setVisibility(View.VISIBLE);
            holder.tv_new_phone.setVisibility(View.GONE);
            holder.tv_old_price.setText(mDatas.get(position).oldPrice + "元");
            holder.tv_new_price.setText("暂无优惠");
        } else {
            holder.tv_new_price.setVisibility(View.VISIBLE);
            holder.tv_old_price.setVisibility(View.VISIBLE);
            holder.tv_new_phone.setVisibility(View.GONE);
            holder.tv_old_price.setText(mDatas.get(position).oldPrice + "元");
            holder.tv_new_price.setText("优惠价" + mDatas.get(position).newPrice + "元");
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An off-screen old row has no holder to update, so notifyItemChanged asks for a
                // rebind. That rebind runs after mSelectedPos moves below, so the old row comes
                // back unselected.
                ViewHold oldHolder = (ViewHold) mRv.findViewHolderForLayoutPosition(mSelectedPos);
                if (oldHolder != null) {
                    oldHolder.item_recharge_all.setSelected(false);
                } else {
                    notifyItemChanged(mSelectedPos);
                }

                // The isSelected flags mirror mSelectedPos, so the item handed to the listener
                // reports itself as selected.
                mDatas.get(mSelectedPos).isSelected = false;
                mSelectedPos = position;
                mDatas.get(mSelectedPos).isSelected = true;
                holder.item_recharge_all.setSelected(true);
                // The listener is called without a null check, so setOnItemDetailClickListener
                // must run before any row can be tapped.
                listener.OnClick(mDatas.get(position));
            }
        });
    }


    @Override
    public void onBindViewHolder(ViewHold holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // With payloads, only the first one is read and it must be a Bundle. Its "KEY_BOOLEAN"
        // entry sets the row's selected state without rebinding the prices.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            Bundle payload = (Bundle) payloads.get(0);
            if (payload.containsKey("KEY_BOOLEAN")) {
                boolean value = payload.getBoolean("KEY_BOOLEAN");
                holder.item_recharge_all.setSelected(value);
            }
        }
    }

    @Override
    public int getItemCount() {
        return null != mDatas ? mDatas.size() : 0;
    }

    public static class ViewHold extends RecyclerView.ViewHolder {
        public TextView tv_new_price;
        public TextView tv_old_price;
        public TextView tv_new_phone;
        public LinearLayout item_recharge_all;


        public ViewHold(View itemView) {
            super(itemView);
            tv_old_price = itemView.findViewById(R.id.tv_old_price);
            tv_new_phone = itemView.findViewById(R.id.tv_new_phone);
            tv_new_price = itemView.findViewById(R.id.tv_new_price);
            item_recharge_all = itemView.findViewById(R.id.item_recharge_all);
        }
    }


    public interface onItemDetailClickListener {
        void OnClick(PhoneRechargeData data);
    }

    public void setOnItemDetailClickListener(onItemDetailClickListener listener) {
        this.listener = listener;
    }

}
