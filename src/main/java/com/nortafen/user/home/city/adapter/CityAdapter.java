/*
 * Lists cities in a RecyclerView, one row per entry, and puts an index heading above the first
 * city of each run that shares an index value. The list given to the constructor is used directly
 * for counting and for binding, so its order determines where the headings appear. Tapping a row
 * passes that row's city data to the listener registered through the setter.
 */
package com.nortafen.user.home.city.adapter;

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
import com.nortafen.user.home.city.entity.CityData;

import java.util.List;

public class CityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The click handler calls this listener without a null check, so it must be set before any row
     * can be tapped.
     */
    private onItemDetailClickListener listener;
    private List<CityData.CityListData> mList;
    private LayoutInflater mInflater;

    public interface onItemDetailClickListener {
        void onClick(CityData.CityListData address);
    }

    public void setOnItemDetailClickListener(onItemDetailClickListener listener) {
        this.listener = listener;
    }

    public CityAdapter(Context mContext, List<CityData.CityListData> mList) {
        this.mList = mList;
        mInflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public CityViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new CityViewHolder(mInflater.inflate(R.layout.item_select_city, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        CityViewHolder holder = (CityViewHolder) viewHolder;
        CityData.CityListData data = mList.get(i);
        // Visibility is set in every branch because holders are reused: a holder that once hid its
        // heading must show it again for a new position. With indices A, A, B, the heading shows
        // at rows 0 and 2 and is hidden at row 1.
        if (i == 0) {
            holder.tvIndex.setVisibility(View.VISIBLE);
            holder.tvIndex.setText(data.index);
        } else {
            // This compares with equals on the previous row's index, so every entry needs a
            // non-null index, and equal indices must be adjacent in the list to be grouped.
            if (mList.get(i - 1).index.equals(data.index)) {
                holder.tvIndex.setVisibility(View.GONE);
            } else {
                holder.tvIndex.setVisibility(View.VISIBLE);
                holder.tvIndex.setText(data.index);
            }
        }
        holder.tvName.setText(mList.get(i).name);
        // A fresh listener is attached on every bind, so the click always reports the data of the
        // row's current position.
        holder.item.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                listener.onClick(data);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class CityViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_select_city_tv_index)
        TextView tvIndex;
        @BindView(R.id.item_select_city_tv_name)
        TextView tvName;
        @BindView(R.id.item_select_city_item)
        FrameLayout item;

        CityViewHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife fills the annotated fields from this row view when the holder is
            // created.
            ButterKnife.bind(this, itemView);
        }
    }
}
