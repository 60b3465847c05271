/*
 * Shows KeyData items, each as a tag text with a remote image, and reports taps to an optional
 * listener. setData replaces the list and redraws it. Each bind fills the holder that ButterKnife
 * has already populated and starts an image load for that row.
 */
package com.nortafen.user.home.fragment.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nortafen.user.R;
import com.nortafen.user.home.fragment.entity.KeyData;

import java.util.ArrayList;
import java.util.List;

public class NearbyAdapter extends RecyclerView.Adapter<NearbyAdapter.NearbyViewHolder> {
    /**
     * The list starts empty rather than null, so getItemCount and binding work before any data
     * arrives.
     */
    private List<KeyData> mList = new ArrayList<>();
    private LayoutInflater mInflater;
    private Context mContext;
    private onItemClickListener listener;
    private boolean isHide;
    private boolean isOpen;

    public NearbyAdapter(Context context){
        mInflater =LayoutInflater.from(context);
        mContext = context;
    }

    /**
     * A null argument is ignored and the current list stays on screen; a non-null list is stored
     * as given.
     */
    public void setData(List<KeyData> datas) {
        if (datas != null){
            mList = datas;
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public NearbyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view =mInflater.inflate(R.layout.special_item,parent,false);
        return new NearbyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NearbyViewHolder holder, int position) {
        final KeyData data = mList.get(position);
        holder.tvTag.setText(data.typeName);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are dropped until a listener has been set.
                if (listener != null) {
                    listener.OnClick(data);
                }
            }
        });
        // The URL joins a fixed base with typePic and adds a query asking the server to resize the
        // image to fit 300 by 300. Glide then center-crops it into the view and shows the default
        // image if loading fails.
        Glide.with(mContext).load("https://oss.store.example/" + data.typePic+"?x-oss-process=image/resize,m_mfit,h_300,w_300").apply(new RequestOptions().centerCrop().error(R.mipmap.img_default)).into(holder.ivImage);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }



    class NearbyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_attr_tag)
        TextView tvTag;
        @BindView(R.id.attr_tag_roundedImageView)
        ImageView ivImage;

        NearbyViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills tvTag and ivImage through the matching binding class and
            // throws if either view is absent.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * This adapter only ever calls OnClick.
     */
    public interface onItemClickListener {
        void OnClick(KeyData data);
        void open();
        void hide();
    }
}
