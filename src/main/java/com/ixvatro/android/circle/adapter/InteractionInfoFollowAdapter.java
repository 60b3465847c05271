/*
 * Binds a list of the same fan data type to the same row layout as the fans adapter, showing an
 * avatar image and a name per row. Taps and long presses on a row go to two separately registered
 * listeners, each given that row's entry. setData keeps the caller's list reference and addData
 * appends into it, and each is followed by a full refresh. Avatars are loaded with Glide from a
 * URL built from the head picture path.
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

public class InteractionInfoFollowAdapter extends RecyclerView.Adapter<InteractionInfoFollowAdapter.Holder> {

    List<InteractionFansData> mList;

    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;

    @Override
    public InteractionInfoFollowAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.interaction_item_fans_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // This is called only for positions below getItemCount, which is zero while mList is null.
        final InteractionFansData data = mList.get(position);

        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.interaction_icon_default);
        options.centerCrop();
        // The query after the path asks the image host for a 300 by 300 resize in webp format. A
        // placeholder shows until loading finishes, and centerCrop fills the view.
        Glide.with(holder.ivAvatar.getContext())
                .load("http://www.images-host.example:80/images/" + data.headPicpath + "?x-oss-process=image/resize,m_mfit,h_300,w_300/format,webp")
                .apply(options)
                .into(holder.ivAvatar);

        holder.tvName.setText(data.name);
        holder.rvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(data);
            }
        });

        // Both listeners must be registered before the user touches a row. Returning true consumes
        // the long press, so no tap event fires after it.
        holder.rvAll.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mOnItemLongClickListener.onItemLongClick(data);
                return true;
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
     * Needs an earlier setData with a non-null list, since mList starts null.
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


    public interface OnItemClickListener {
        void onItemClick(InteractionFansData itemData);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(InteractionFansData itemData);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener mOnItemLongClickListener) {
        this.mOnItemLongClickListener = mOnItemLongClickListener;
    }

}
