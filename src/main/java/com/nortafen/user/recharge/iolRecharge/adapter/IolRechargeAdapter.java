/*
 * Shows gas-card recharge options in a RecyclerView and tracks one selected position across taps.
 * setData takes the list and finds the selected index. onBindViewHolder fills each cell and
 * installs a click handler that moves the selection from the old cell to the tapped one, then
 * reports the tapped item to the listener. The payload overload changes only the selected look
 * when a Bundle payload arrives. The adapter keeps its own RecyclerView so the click handler can
 * reach the previously selected holder directly.
 */
package com.nortafen.user.recharge.iolRecharge.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortafen.user.R;
import com.nortafen.user.recharge.iolRecharge.entity.GasCardList;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public class IolRechargeAdapter extends RecyclerView.Adapter<IolRechargeAdapter.ViewHold> {

    /**
     * Backing list; setData replaces it as a whole, and each click rewrites the isSelected flags
     * in it.
     */
    private List<GasCardList> mDatas = new ArrayList<>();
    private Context mContext;
    private onItemDetailClickListener listener;
    private LayoutInflater mInflater;
    /**
     * Used to find the holder currently showing mSelectedPos, so its selected look can be cleared
     * without a rebind.
     */
    private RecyclerView mRv;
    /**
     * Index of the selected item; starts at 0 and is moved by setData and by taps.
     */
    private int mSelectedPos = 0;
    private int mPosition = 0;

    public IolRechargeAdapter(Context context, RecyclerView rv) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.mRv = rv;
    }

    public void setData(List<GasCardList> data) {
        // A null list is ignored and leaves the current data on screen.
        if (data != null) {
            mDatas.clear();
            mDatas = data;
            // If several entries are flagged, the last one wins; with none flagged, mSelectedPos
            // keeps its previous value.
            for (int i = 0; i < mDatas.size(); i++) {
                if (mDatas.get(i).isSelected) {
                    mSelectedPos = i;
                }
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHold onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHold(mInflater.inflate(R.layout.item_recharge_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHold holder, final int position) {

        // The contact entry is matched by exact name and shows only the phone view; every other
        // entry shows both price views.
        if(mDatas.get(position).itemName.equals("客服")){
            holder.tv_new_price.setVisibility(View.GONE);
            holder.tv_old_price.setVisibility(View.GONE);
            holder.tv_new_phone.setVisibility(View.VISIBLE);
        }else {
            holder.tv_new_price.setVisibility(View.VISIBLE);
            holder.tv_old_price.setVisibility(View.VISIBLE);
            holder.tv_new_phone.setVisibility(View.GONE);
            // The raw inPrice string gets "元" appended, e.g. "100" is shown as "100元".
            holder.tv_old_price.setText(mDatas.get(position).inPrice + "元");
            // Any name containing "中石化" gets that card label; every other name falls back to the
            // "中石油" label.
            if (mDatas.get(position).itemName.contains("中石化")) {
                holder.tv_new_price.setText("中石化加油卡");
            } else {
                holder.tv_new_price.setText("中石油加油卡");
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clear the old selection: if its holder is laid out, unset its view directly,
                // otherwise ask the adapter to rebind that position.
                ViewHold holded = (ViewHold) mRv.findViewHolderForLayoutPosition(mSelectedPos);
                if (holded != null) {
                    holded.item_recharge_all.setSelected(false);
                } else {
                    notifyItemChanged(mSelectedPos);
                }

                // Moves the flag from the old index to the tapped one, e.g. tapping position 2
                // while 0 is selected clears item 0 and sets item 2.
                mDatas.get(mSelectedPos).isSelected = false;
                mSelectedPos = position;
                mDatas.get(mSelectedPos).isSelected = true;
                holder.item_recharge_all.setSelected(true);

                // setOnItemDetailClickListener must have been called before any tap, because the
                // listener is called without a null check.
                listener.OnClick(mDatas.get(position));
            }
        });
    }

    @Override
    public void onBindViewHolder(ViewHold holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // An empty payload list means a full rebind; otherwise only the first payload is read, as
        // a Bundle whose "KEY_BOOLEAN" value sets the cell's selected state.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            Bundle bundle = (Bundle) payloads.get(0);
            if (bundle.containsKey("KEY_BOOLEAN")) {
                boolean send = bundle.getBoolean("KEY_BOOLEAN");
                holder.item_recharge_all.setSelected(send);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    public void setOnItemDetailClickListener(onItemDetailClickListener listener) {
        this.listener = listener;
    }

    public interface onItemDetailClickListener {
        void OnClick(GasCardList rechargeInfo);
    }

    /**
     * Holds the three text views and the outer container whose selected state marks the chosen
     * item.
     */
    public static class ViewHold extends RecyclerView.ViewHolder {
        public TextView tv_old_price;
        public TextView tv_new_price;
        public TextView tv_new_phone;
        public LinearLayout item_recharge_all;

        public ViewHold(View itemView) {
            super(itemView);
            tv_old_price = itemView.findViewById(R.id.tv_old_price);
            tv_new_price = itemView.findViewById(R.id.tv_new_price);
            tv_new_phone = itemView.findViewById(R.id.tv_new_phone);
            item_recharge_all = itemView.findViewById(R.id.item_recharge_all);
        }
    }


}
