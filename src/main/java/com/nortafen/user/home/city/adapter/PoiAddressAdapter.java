/*
 * Lists AMap POI search results, each row showing the place title and a location line, and hands
 * the chosen PoiItem to a listener on tap. The base adapter drives binding through setItemData,
 * which sets the texts and the click listener by view id.
 */
package com.nortafen.user.home.city.adapter;

import android.content.Context;
import android.view.View;

import com.amap.api.services.core.PoiItem;
import com.ixvatro.android.widget.recycleView.RecyclerViewAdapter;
import com.ixvatro.android.widget.recycleView.ViewHolder;
import com.nortafen.user.R;

/**
 * 地址
 */
public class PoiAddressAdapter extends RecyclerViewAdapter<PoiItem> {
    private onItemDetailClickListener listener;

    public interface onItemDetailClickListener {
        void detailOnClick(PoiItem address);
    }

    public PoiAddressAdapter(Context mContext) {
        super(R.layout.item_home_poi_address_layout);
    }

    @Override
    protected void setItemData(ViewHolder holder, PoiItem poiItem, int i) {
        holder.setTextView(R.id.home_pio_address_tv_title, poiItem.getTitle());
        // The location line joins city name, district name and snippet directly, without
        // separators.
        holder.setTextView(R.id.home_pio_address_tv_street, poiItem.getCityName()
                +poiItem.getAdName()+poiItem.getSnippet());
        // The listener is called without a null check, so it must be registered before the list
        // can be tapped.
        holder.setOnClickListener(R.id.home_pio_address_all, new View.OnClickListener() {
            public void onClick(View v) {
                listener.detailOnClick(poiItem);
            }
        });
    }

    public void setOnItemDetailClickListener(onItemDetailClickListener listener) {
        this.listener = listener;
    }
}
