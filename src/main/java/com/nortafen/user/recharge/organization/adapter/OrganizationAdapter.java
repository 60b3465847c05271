/*
 * Binds each OrganizationData.Items to an item_organization_layout row, showing a shortened name
 * and reporting row taps to a listener. setItemData cleans the display text and hooks a click on
 * organization_all that hands the raw itemId and itemName to whatever was passed to
 * setOnItemDetailClickListener, which must be set before a row is tapped.
 */
package com.nortafen.user.recharge.organization.adapter;

import android.content.Context;
import android.view.View;

import com.ixvatro.android.widget.recycleView.RecyclerViewAdapter;
import com.ixvatro.android.widget.recycleView.ViewHolder;
import com.nortafen.user.R;
import com.nortafen.user.recharge.organization.entity.OrganizationData;

/**
 * Description：单位缴费适配器
 */
public class OrganizationAdapter extends RecyclerViewAdapter<OrganizationData.Items>{

    private Context mContext;
    public OrganizationAdapter(Context context) {
        super(R.layout.item_organization_layout);
        this.mContext = context;
    }

    @Override
    protected void setItemData(ViewHolder holder, final OrganizationData.Items data, int position) {
        // Whitespace is dropped first, then the three fixed labels, and the fee word to drop is
        // chosen from the original name: "X燃气费 户号" becomes "X燃气费户号", then "X燃气费", then "X".
        String itemName = data.itemName.replaceAll("\\s*", "");
        itemName=itemName.replace("户号","").replace("直充","").replace("任意充","");
        if(data.itemName.contains("燃气费")){
            holder.setTextView(R.id.item_organization_name,itemName.replace("燃气费",""));
        }else if(data.itemName.contains("电费")){
            holder.setTextView(R.id.item_organization_name,itemName.replace("电费",""));
        }else {
            holder.setTextView(R.id.item_organization_name,itemName.replace("水费",""));
        }

        holder.setOnClickListener(R.id.organization_all, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.detailOnClick(data.itemId,data.itemName);
            }
        });
    }

    private onItemDetailClickListener listener;
    public void setOnItemDetailClickListener(onItemDetailClickListener listener){
        this.listener = listener;
    }
    public interface onItemDetailClickListener{
        void detailOnClick(String itemId, String itemName);
    }
}
