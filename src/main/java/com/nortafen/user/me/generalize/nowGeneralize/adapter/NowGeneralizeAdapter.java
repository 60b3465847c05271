/*
 * Adapter that renders each list entry's name, address, status label and thumbnail into a fixed
 * row layout and reports row clicks. The base RecyclerViewAdapter supplies the layout and calls
 * setItemData per row. Status text and colour depend first on ifPayment and then on the state
 * code, and the presence of personalPic decides one extra label's visibility. Clicks hand the
 * row's data object to a single listener set from outside.
 */
package com.nortafen.user.me.generalize.nowGeneralize.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvatro.android.widget.recycleView.RecyclerViewAdapter;
import com.ixvatro.android.widget.recycleView.ViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nortafen.user.R;
import com.nortafen.user.me.generalize.nowGeneralize.entity.NowGeneralizeData;

public class NowGeneralizeAdapter extends RecyclerViewAdapter<NowGeneralizeData> {

    private Context mContext;
    /**
     * Single click callback; the row click handler calls it without a null check, so it must be
     * set before any row is tapped.
     */
    private onItemClickListener listener;

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    public interface onItemClickListener {
        void OnClick(NowGeneralizeData data);
    }

    public NowGeneralizeAdapter(Context context) {
        // The base class inflates this layout for every row.
        super(R.layout.item_new_generalize_lat);
        mContext = context;
    }

    @Override
    protected void setItemData(ViewHolder holder, final NowGeneralizeData data, int position) {
        holder.setTextView(R.id.item_now_generalize_tv_name, data.waiterName);
        holder.setTextView(R.id.item_now_generalize_tv_address, data.waiterAdress);
        TextView tvState;
        tvState = holder.getView(R.id.item_now_generalize_tv_state);
        // ifPayment is compared with equals on the field itself, so it must not be null. "0" skips
        // the state switch entirely: the row is labelled as displayed and tv_all is hidden.
        if (data.ifPayment.equals("0")) {
            holder.setVisibility(R.id.item_now_generalize_tv_all, View.GONE);
            tvState.setText("展示中");
            tvState.setTextColor(mContext.getResources().getColor(R.color.interaction_video_hint_main));
        } else {
            // State codes "1" to "4" map to reviewing, displayed, rejected and awaiting payment,
            // each with its own colour; any other code changes neither text nor colour.
            switch (data.state) {
                case "1":
                    tvState.setText("审核中");
                    tvState.setTextColor(mContext.getResources().getColor(R.color.main_color));
                    break;
                case "2":
                    tvState.setText("展示中");
                    tvState.setTextColor(mContext.getResources().getColor(R.color.interaction_video_hint_main));
                    break;
                case "3":
                    tvState.setText("拒绝");
                    tvState.setTextColor(mContext.getResources().getColor(R.color.color_rad));
                    break;
                case "4":
                    tvState.setText("待支付");
                    tvState.setTextColor(mContext.getResources().getColor(R.color.poi_blue_color));
                    break;
            }
            // On this branch tv_all is always shown; only tv_qi depends on whether personalPic is
            // present, hidden when it is set.
            if (data.personalPic != null) {
                holder.setVisibility(R.id.item_now_generalize_tv_all, View.VISIBLE);
                holder.setVisibility(R.id.item_now_generalize_tv_qi, View.GONE);
            } else {
                holder.setVisibility(R.id.item_now_generalize_tv_all, View.VISIBLE);
                holder.setVisibility(R.id.item_now_generalize_tv_qi, View.VISIBLE);
            }
        }
        // The thumbnail URL is the image host plus listPic, with an OSS resize to fit 300 by 300;
        // centerCrop fills the view, and a failed load shows the default image.
        Glide.with(mContext)
                .load("https://oss.images.example/" + data.listPic + "?x-oss-process=image/resize,m_mfit,h_300,w_300")
                .apply(new RequestOptions().centerCrop().error(R.mipmap.img_default))
                .into((ImageView) holder.getView(R.id.item_now_generalize_iv_icon));
        // The anonymous handler captures the final data for this bind, so a click reports the item
        // the row currently shows.
        holder.setOnClickListener(R.id.item_now_generalize_lv_all, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.OnClick(data);
            }
        });
    }


}
