/*
 * Shows a list of service entries, each with a label, an icon and a tappable container, and passes
 * taps to one registered listener. Callers replace the whole backing list through one of three
 * setters. Each setter also records a pair of mode flags and asks for a full redraw. Binding reads
 * only the list: it picks a bundled icon for three fixed labels and loads a remote image for any
 * other label.
 */
package com.nortafen.user.home.fragment.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvatro.android.widget.roundedimageview.RoundedImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nortafen.user.R;
import com.nortafen.user.home.fragment.entity.ServiceData;

import java.util.ArrayList;
import java.util.List;

public class ServiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty so getItemCount returns 0 before any data arrives; the setters keep the
     * caller's list reference rather than a copy.
     */
    private List<ServiceData> mList;
    private LayoutInflater mInflater;
    private Context mContext;
    private onItemClickListener mListener;
    private boolean isHide;
    private boolean isOpen;

    public ServiceAdapter(Context context) {
        mList = new ArrayList<>();
        mInflater = LayoutInflater.from(context);
        mContext = context;
    }

    /**
     * A null list is ignored, so the old rows stay on screen; a real list clears both mode flags.
     */
    public void setData(List<ServiceData> list) {
        if (list != null) {
            mList = list;
            isHide = false;
            isOpen = false;
            notifyDataSetChanged();

        }
    }

    /**
     * Replaces the list and switches to the hidden mode, clearing the open mode.
     */
    public void setHideList(List<ServiceData> list) {
        mList = list;
        notifyDataSetChanged();
        isHide = true;
        isOpen = false;
    }

    public void setOpenList(List<ServiceData> list) {
        mList = list;
        isOpen = true;
        isHide = false;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ServiceViewHolder(mInflater.inflate(R.layout.item_service_lay,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ServiceViewHolder viewHolder = (ServiceViewHolder) holder;
        // The label also selects the icon: the three literal labels map to bundled icons, and
        // every other label loads waierPic from the fixed image host, resized to fit 300 by 300,
        // with the default picture as placeholder.
        ServiceData serviceData = mList.get(position);
        viewHolder.tvService.setText(serviceData.waiterName);
        switch (serviceData.waiterName) {
            case "收起":
                viewHolder.ivService.setImageResource(R.mipmap.index_icon_packup);
                break;
            case "闲置物品":
                viewHolder.ivService.setImageResource(R.mipmap.index_icon_idle);
                break;
            case "查看更多":
                viewHolder.ivService.setImageResource(R.mipmap.index_icon_more1);
                break;
            default:
                Glide.with(mContext).load("https://oss.shop.example/"+serviceData.waierPic+"?x-oss-process=image/resize,m_mfit,h_300,w_300")
                        .apply(new RequestOptions().placeholder(R.mipmap.img_default).centerCrop())
                        .into(viewHolder.ivService);
                break;

        }
        // A new listener is set on each bind so that a recycled row reports the item now at its
        // position, not the one it first showed.
        viewHolder.llService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.OnClick(serviceData);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.mListener = listener;
    }

    public interface onItemClickListener {
        void OnClick(ServiceData serviceData);
        void hide();
        void open();
    }

    /**
     * The generated binding class fills these fields by id, so they must stay non-private and keep
     * ids that exist in the row layout.
     */
    class ServiceViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_service_iv)
        RoundedImageView ivService;
        @BindView(R.id.item_service_tv)
        TextView tvService;
        @BindView(R.id.item_service_ll)
        RelativeLayout llService;

        ServiceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
