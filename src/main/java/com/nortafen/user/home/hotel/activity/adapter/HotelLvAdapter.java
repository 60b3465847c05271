/*
 * Fills each hotel row from a HotelLvData entry: name and address text, a pair of labels that
 * depend on payment, and a thumbnail fetched through Glide from the first picture key in listPic.
 * Tapping the row area passes the whole entry to the listener set through setOnItemClickListener.
 */
package com.nortafen.user.home.hotel.activity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvatro.android.widget.recycleView.RecyclerViewAdapter;
import com.ixvatro.android.widget.recycleView.ViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nortafen.user.R;
import com.nortafen.user.home.hotel.activity.entity.HotelLvData;

public class HotelLvAdapter extends RecyclerViewAdapter<HotelLvData> {
    private Context mContext;
    private onItemClickListener listener;

    public HotelLvAdapter(Context context) {
        super(R.layout.item_new_generalize_lat);
        mContext = context;
    }

    @Override
    protected void setItemData(ViewHolder holder, final HotelLvData data, int position) {
        holder.setTextView(R.id.item_now_generalize_tv_name, data.waiterName);
        holder.setTextView(R.id.item_now_generalize_tv_address, data.waiterAdress);
        TextView txt = (TextView) holder.getView(R.id.item_now_generalize_tv_state);
        // ifPayment "0" hides the tv_all label. Any other value shows it, and tv_qi is also shown
        // only when personalPic is null. A null ifPayment throws here.
        if (data.ifPayment.equals("0")) {
            holder.setVisibility(R.id.item_now_generalize_tv_all,View.GONE);
        }else {
            if(data.personalPic != null){
                holder.setVisibility(R.id.item_now_generalize_tv_all,View.VISIBLE);
                holder.setVisibility(R.id.item_now_generalize_tv_qi,View.GONE);
            }else{
                holder.setVisibility(R.id.item_now_generalize_tv_all,View.VISIBLE);
                holder.setVisibility(R.id.item_now_generalize_tv_qi,View.VISIBLE);
            }
        }

        if (!TextUtils.isEmpty(data.listPic)) {
            // listPic holds comma-separated keys, and only the first is loaded, resized to 300 by
            // 300. For "a.jpg,b.jpg" the thumbnail is a.jpg, and a failed load shows img_default.
            String ss[] = data.listPic.split(",");
            Glide.with(mContext).load("https://oss.cdn.example/" + ss[0] + "?x-oss-process=image/resize,m_mfit,h_300,w_300").apply(new RequestOptions().centerCrop().error(R.mipmap.img_default)).into((ImageView) holder.getView(R.id.item_now_generalize_iv_icon));
        } else {
            // Rows are reused, so clearing keeps an empty listPic from showing the previous
            // entry's thumbnail.
            Glide.with(mContext).clear((ImageView) holder.getView(R.id.item_now_generalize_iv_icon));
        }
        holder.setOnClickListener(R.id.item_now_generalize_lv_all, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no null check, so setOnItemClickListener must be called before any row
                // can be tapped.
                listener.OnClick(data);
            }
        });
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    public interface onItemClickListener {
        void OnClick(HotelLvData data);
    }
}
