/*
 * Binds a list of fan entries to rows that show an avatar image and a name, and reports row taps
 * to one registered listener. The list arrives through setData, which keeps the caller's list
 * reference, and addData appends into that same list; both then refresh every row. Each bind
 * builds the avatar URL from the entry's head picture path and loads it with Glide.
 */
package com.ixvatro.android.circle.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvatro.android.circle.R;
import com.ixvatro.android.circle.entity.InteractionFansData;
import com.ixvatro.android.widget.circleImageView.CircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class InteractionInfoFansAdapter extends RecyclerView.Adapter<InteractionInfoFansAdapter.Holder> {

    List<InteractionFansData> mList;
    private onItemDetailClickListener listener;

    @Override
    public InteractionInfoFansAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.interaction_item_fans_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // This is reached only when getItemCount is above zero, so mList is set here.
        final InteractionFansData data = mList.get(position);

        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.interaction_icon_default);
        options.centerCrop();
        // The path sits between the images base path and a query asking for a 300 by 300 resize in
        // webp format; for example "a.jpg" gives ".../images/a.jpg?x-oss-process=...".
        Glide.with(holder.ivAvatar.getContext())
                .load("http://www.images-host.example:80/images/" + data.headPicpath + "?x-oss-process=image/resize,m_mfit,h_300,w_300/format,webp")
                .apply(options)
                .into(holder.ivAvatar);

        holder.tvName.setText(data.name);
        // The listener must be registered before a row is tapped; it receives the final entry
        // captured for this position.
        holder.rvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.detailOnClick(data);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public void setData(List<InteractionFansData> list) {
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * Requires an earlier setData with a non-null list, since mList starts null.
     */
    public void addData(List<InteractionFansData> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    class Holder extends RecyclerView.ViewHolder {
        CircleImageView ivAvatar;
        TextView tvName;
        RelativeLayout rvAll;

        public Holder(View itemView) {
            super(itemView);
            ivAvatar = itemView.findViewById(R.id.item_interaction_fans_iv_avatar);
            tvName = itemView.findViewById(R.id.item_interaction_fans_tv_name);
            rvAll = itemView.findViewById(R.id.item_interaction_fans_iv_all);
        }
    }


    public void setOnItemDetailClickListener(onItemDetailClickListener listener) {
        this.listener = listener;
    }

    public interface onItemDetailClickListener {
        void detailOnClick(InteractionFansData itemData);
    }
}
