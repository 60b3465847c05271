/*
 * Fills each detail row with name, time, an amount formatted to two decimals and a head picture,
 * and toggles two labels from per-entry flags and the adapter-wide type set by setType. addDatas
 * appends a further page to the current list, and row taps are passed to the callback set through
 * setGoodsCallBack.
 */
package com.nortafen.user.redPacket.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ixvatro.android.widget.recycleView.RecyclerViewAdapter;
import com.ixvatro.android.widget.recycleView.ViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nortafen.user.R;
import com.nortafen.user.redPacket.entity.RedPacketDetailList;
import com.nortafen.user.utils.OnItemCallBack;

import java.text.DecimalFormat;
import java.util.List;

public class RedPacketDetailAdapter extends RecyclerViewAdapter<RedPacketDetailList> {
    private Context mContext;
    /**
     * Starts empty, so until setType passes "1" the state label stays hidden in every row.
     */
    private String mType = "";
    private OnItemCallBack mGoodsCallBack;

    public RedPacketDetailAdapter(Context context) {
        super(R.layout.item_red_packet_detail_layout);
        this.mContext = context;
    }

    public void setType(String mType) {
        this.mType = mType;
    }

    public void addDatas(List<RedPacketDetailList> list) {
        // With no list yet the new entries are dropped; otherwise they are appended and all rows
        // are redrawn.
        if (getList() != null) {
            getList().addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    protected void setItemData(ViewHolder holder, final RedPacketDetailList data, int position) {
        holder.setTextView(R.id.item_red_packet_detail_tv_name, data.userName);
        holder.setTextView(R.id.item_red_packet_detail_tv_time, data.userTime);
        // userMoney is parsed as a double and shown with two decimals, e.g. "3.5" becomes "3.50"
        // followed by the unit.
        holder.setTextView(R.id.item_red_packet_detail_tv_money, new DecimalFormat("0.00").format(Double.valueOf(data.userMoney)) + "元");
        Glide.with(mContext)
                .load("https://oss.images.example/" + data.userHeadPic)
                .apply(new RequestOptions().centerCrop().error(R.mipmap.head_portrait_default))
                .into((ImageView) holder.getView(R.id.item_red_packet_detail_tv_image));
        // The state label shows only when the type is "1" and the entry's isMax is "1"; every
        // other case hides it.
        if (mType.equals("1")) {
            if (data.isMax.equals("1")) {
                holder.setVisibility(R.id.item_red_packet_tv_state, View.VISIBLE);
            } else {
                holder.setVisibility(R.id.item_red_packet_tv_state, View.GONE);
            }
        } else {
            holder.setVisibility(R.id.item_red_packet_tv_state, View.GONE);
        }
        // Both branches set the label, so the row never keeps its previous visibility.
        if (data.isFirst.equals("1")) {
            holder.setVisibility(R.id.item_red_packet_tv_hand, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.item_red_packet_tv_hand, View.GONE);
        }
        holder.setOnClickListener(R.id.item_red_packet_detail_all, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the entry this row was bound with; setGoodsCallBack must have been called
                // before the first tap.
                mGoodsCallBack.onRvOperaCallBack(data);
            }
        });
    }


    public void setGoodsCallBack(OnItemCallBack onGoodsCallBack) {
        this.mGoodsCallBack = onGoodsCallBack;
    }
}
