/*
 * Adapter for the region list. It keeps its own copy of the regions and draws each row with a name
 * and an optional letter header. The header appears only where the initials change, so the adapter
 * expects a list sorted by initials. Row taps are passed on as positions to the listener set with
 * setOnItemDetailClickListener.
 */
package com.nortafen.user.home.hotel.region.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortafen.user.R;
import com.nortafen.user.home.hotel.region.entity.RegionData;

import java.util.ArrayList;
import java.util.List;

public class RegionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<RegionData> mList;
    private LayoutInflater mInflater;
    private onItemDetailClickListener listener;

    public RegionAdapter(Context context, List<RegionData> list) {
        mList = new ArrayList<>();
        if (!mList.isEmpty()) {
            mList.clear();
        }
        // Only the references are copied into a new list, so later changes to the caller's list do
        // not change the rows shown.
        mList.addAll(list);
        mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    @SuppressLint("InflateParams")
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated without a parent, which is why the lint warning is suppressed.
        return new RegionViewHolder(mInflater.inflate(R.layout.item_select_region, null));
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, int position) {
        RegionViewHolder holder = (RegionViewHolder) viewHolder;
        RegionData data = mList.get(position);
        // The header shows only on the first row of each run of equal initials. For [A, A, B], row
        // 0 shows "A", row 1 hides its header, and row 2 shows "B". The comparison is
        // case-sensitive.
        if (position != 0 && (mList.get(position - 1).initials.equals(data.initials))) {
            holder.tvIndex.setVisibility(View.GONE);
        } else {
            holder.tvIndex.setVisibility(View.VISIBLE);
            holder.tvIndex.setText(data.initials);
        }
        holder.tvName.setText(mList.get(position).name);
        holder.flItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the click happens rather than captured at bind time. A
                // listener must already be set before any row is tapped.
                listener.detailOnClick(viewHolder.getLayoutPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Returns the internal list itself, which RegionActivity scans for the first row with a given
     * letter.
     */
    public List<RegionData> getList() {
        return mList;
    }

    class RegionViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_select_region_tv_name) TextView tvName;
        @BindView(R.id.item_select_region_tv_index) TextView tvIndex;
        @BindView(R.id.item_select_region_item)
        FrameLayout flItem;

        RegionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface onItemDetailClickListener {
        void detailOnClick(int position);
    }

    public void setOnItemDetailClickListener(onItemDetailClickListener listener) {
        this.listener = listener;
    }

}
