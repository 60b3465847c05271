/*
 * Shows AMap input Tip suggestions in a RecyclerView and reports which tip was tapped. setDatas
 * swaps in a new list and redraws. Each row is inflated from poi_item and filled with the tip's
 * name and its district joined with its address. Tapping a row passes that row's tip to the
 * registered ItemClickListener.
 */
package com.nortafen.user.map.selectMap.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.help.Tip;
import com.nortafen.user.R;

import java.util.List;

public class PoiAdapter extends RecyclerView.Adapter<PoiAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Held by reference rather than copied; it stays null until setDatas is called, and
     * getItemCount reports that as zero rows.
     */
    private List<Tip> datas;
    private ItemClickListener mItemClickListener;

    /**
     * Set this before rows can be tapped, because each row's click calls the listener directly.
     */
    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(Tip data);
    }
    public PoiAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }
    public void setDatas(List<Tip> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the layout params resolve.
        return new ViewHolder(layoutInflater.inflate(R.layout.poi_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Tip data = datas.get(position);
        holder.homePioAddressTvTitle.setText(data.getName());
        holder.homePioAddressTvStreet.setText(data.getDistrict() + data.getAddress());
        // A new listener is attached on every bind, so a recycled row reports the tip it shows now
        // and not the tip it was first bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemClick(data);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.home_pio_address_tv_title)
        TextView homePioAddressTvTitle;
        @BindView(R.id.home_pio_address_tv_street)
        TextView homePioAddressTvStreet;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
