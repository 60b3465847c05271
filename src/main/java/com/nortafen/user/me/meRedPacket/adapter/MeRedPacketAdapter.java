/*
 * Binds each red packet list entry into a row of item_me_red_packet_layout. Each row shows the
 * business name, the amount with a 元 suffix, the time, and a cropped head picture that Glide loads
 * from a path built from companyHeadPic. Tapping the item_me_red_packet_all view hands the entry
 * to the OnItemCallBack given through setOnItemCallBack, so that callback must be set before any
 * row is clicked.
 */
package com.nortafen.user.me.meRedPacket.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ixvatro.android.widget.recycleView.RecyclerViewAdapter;
import com.ixvatro.android.widget.recycleView.ViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nortafen.user.R;
import com.nortafen.user.me.meRedPacket.entity.MeRedPacketListData;
import com.nortafen.user.utils.OnItemCallBack;

public class MeRedPacketAdapter extends RecyclerViewAdapter<MeRedPacketListData> {

    private OnItemCallBack mOnItemCallBack;
    private Context mContext;

    public MeRedPacketAdapter(Context context) {
        super(R.layout.item_me_red_packet_layout);
        this.mContext = context;
    }

    @Override
    protected void setItemData(ViewHolder viewHolder, final MeRedPacketListData meRedPacketListData, int i) {
        viewHolder.setTextView(R.id.item_me_red_packet_tv_name, meRedPacketListData.bussName);
        // userMoney is shown as given with the suffix appended, so "12.50" becomes "12.50元" and a
        // null value becomes "null元".
        viewHolder.setTextView(R.id.item_me_red_packet_tv_money, meRedPacketListData.userMoney + "元");
        viewHolder.setTextView(R.id.item_me_red_packet_tv_time, meRedPacketListData.userTime);
        // The image address is the base URL plus companyHeadPic plus a resize query for a 300 by
        // 300 box. If loading fails, the default head portrait is shown instead.
        Glide.with(mContext)
                .load("https://oss.shop-images.example/" + meRedPacketListData.companyHeadPic + "?x-oss-process=image/resize,m_mfit,h_300,w_300")
                .apply(new RequestOptions().centerCrop().error(R.mipmap.head_portrait_default))
                .into((ImageView) viewHolder.getView(R.id.item_me_red_packet_tv_image));
        viewHolder.setOnClickListener(R.id.item_me_red_packet_all, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mOnItemCallBack is read when the click happens, not at bind time, so a callback
                // set after binding still receives clicks.
                mOnItemCallBack.onRvOperaCallBack(meRedPacketListData);
            }
        });
    }

    public void setOnItemCallBack(OnItemCallBack onItemCallBack) {
        this.mOnItemCallBack = onItemCallBack;
    }
}
