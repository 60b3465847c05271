/*
 * Shows a list of saved addresses, one row each, with the full address line, contact name and
 * phone, and reports a tap on a row's container to a listener. Items are bound through the base
 * adapter's setItemData hook, which writes text and listeners by view id on the holder.
 */
package com.nortafen.user.home.city.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ixvatro.android.widget.recycleView.RecyclerViewAdapter;
import com.ixvatro.android.widget.recycleView.ViewHolder;
import com.nortafen.user.R;
import com.nortafen.user.me.address.entity.AddressData;

/**
 * 地址
 */
public class HomeAddressAdapter extends RecyclerViewAdapter<AddressData> {
    private onItemDetailClickListener listener;

    public interface onItemDetailClickListener {
        void detailOnClick(AddressData address);
    }

    public HomeAddressAdapter(Context mContext) {
        // Only the layout id goes to the base adapter; the context argument is not stored.
        super(R.layout.item_home_address_layout);
    }

    @Override
    protected void setItemData(ViewHolder holder, AddressData data, int i) {
        // When address is empty it is left out of the line; otherwise it sits between province and
        // area. The parts are joined with no separator, so the fields must carry their own
        // spacing.
        if (TextUtils.isEmpty(data.address)) {
            holder.setTextView(R.id.home_address_tv_address, data.province + data.area + data.houseNumber);
        } else {
            holder.setTextView(R.id.home_address_tv_address, data.province + data.address + data.area + data.houseNumber);
        }
        holder.setTextView(R.id.home_address_tv_name, data.name);
        holder.setTextView(R.id.home_address_tv_phone, data.telephone);
        // The row's outer container takes the tap, and the handler calls the listener with no null
        // check, so setOnItemDetailClickListener must run first.
        holder.setOnClickListener(R.id.home_address_ll_all, new View.OnClickListener() {
            public void onClick(View v) {
                listener.detailOnClick(data);
            }
        });
    }

    public void setOnItemDetailClickListener(onItemDetailClickListener listener) {
        this.listener = listener;
    }
}
