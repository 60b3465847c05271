/*
 * Fills each red packet row: it loads the first company head picture, fills in name, content and
 * counts, and picks one of three row states from the isHave and isComplete flags. Tapping a row
 * passes its entry to the callback set through setGoodsCallBack, which must be set before the
 * first tap.
 */
package com.nortafen.user.redPacket.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ixvatro.android.widget.recycleView.RecyclerViewAdapter;
import com.ixvatro.android.widget.recycleView.ViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nortafen.user.R;
import com.nortafen.user.redPacket.entity.RedPacketData;
import com.nortafen.user.utils.OnItemCallBack;

public class RedPacketAdapter extends RecyclerViewAdapter<RedPacketData> {
    private Context mContext;
    /**
     * Receives the tapped row's entry; stays null until setGoodsCallBack is called.
     */
    private OnItemCallBack mGoodsCallBack;

    public RedPacketAdapter(Context context) {
        super(R.layout.item_red_packet_layout);
        this.mContext = context;
    }

    @Override
    protected void setItemData(ViewHolder holder, final RedPacketData data, int position) {
        if (!TextUtils.isEmpty(data.companyHeadPic)) {
            // the head picture field is a comma-separated list; only the first entry is shown
            String value = data.companyHeadPic + ",";
            // For example "a.jpg,b.jpg" becomes "a.jpg,b.jpg," and splits into ["a.jpg", "b.jpg"],
            // because split drops the trailing empty entry.
            String[] headPics = value.split(",");
            // The request asks the image service for a resized copy that fits 300 by 300 and falls
            // back to the banner image on error.
            Glide.with(mContext)
                    .load("https://oss.images.example/" + headPics[0] + "?x-oss-process=image/resize,m_mfit,h_300,w_300")
                    .apply(new RequestOptions().error(R.mipmap.banner))
                    .into((ImageView) holder.getView(R.id.item_red_packet_iv_icon));
        }
        holder.setTextView(R.id.item_red_packet_tv_name, data.companyName);
        holder.setTextView(R.id.item_red_packet_tv_content, data.content);
        holder.setTextView(R.id.item_red_packet_tv_not, data.number + "个");
        // The second count is allNumber minus the remaining number, e.g. "10" and "3" give 7; a
        // non-numeric value throws NumberFormatException.
        holder.setTextView(R.id.item_red_packet_tv_already, (Integer.valueOf(data.allNumber) - Integer.valueOf(data.number)) + "个");
        // isHave "0" with isComplete "1" shows the state label and icon with one text; isHave "0"
        // otherwise shows only the go button; any other isHave shows the label and icon with the
        // other text. Every branch sets all three views.
        if (data.isHave.equals("0")) {
            if (data.isComplete.equals("1")) {
                holder.setVisibility(R.id.item_red_packet_tv_go, View.GONE);
                holder.setVisibility(R.id.item_red_packet_tv_no, View.VISIBLE);
                holder.setVisibility(R.id.item_red_packet_iv, View.VISIBLE);
                holder.setTextView(R.id.item_red_packet_tv_no, "已抢光");
            } else {
                holder.setVisibility(R.id.item_red_packet_tv_go, View.VISIBLE);
                holder.setVisibility(R.id.item_red_packet_tv_no, View.GONE);
                holder.setVisibility(R.id.item_red_packet_iv, View.GONE);
            }
        } else {
            holder.setVisibility(R.id.item_red_packet_tv_go, View.GONE);
            holder.setVisibility(R.id.item_red_packet_tv_no, View.VISIBLE);
            holder.setVisibility(R.id.item_red_packet_iv, View.VISIBLE);
            holder.setTextView(R.id.item_red_packet_tv_no, "已领取");
        }
        holder.setOnClickListener(R.id.item_red_packet_rv_all, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the entry this row was bound with.
                mGoodsCallBack.onRvOperaCallBack(data);
            }
        });
    }

    public void setGoodsCallBack(OnItemCallBack onGoodsCallBack) {
        this.mGoodsCallBack = onGoodsCallBack;
    }
}
