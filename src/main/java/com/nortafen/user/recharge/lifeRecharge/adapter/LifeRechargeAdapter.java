/*
 * Binds each saved bill account to a list row showing a type icon, a type label and a masked
 * account number, and passes taps on the row out through onItemDetailClickListener. The icon comes
 * only from Glide's error drawable, chosen by account type. Callers must set the listener before
 * any row can be tapped.
 */
package com.nortafen.user.recharge.lifeRecharge.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ixvatro.android.widget.recycleView.RecyclerViewAdapter;
import com.ixvatro.android.widget.recycleView.ViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nortafen.user.R;
import com.nortafen.user.recharge.organization.entity.OrganizationData;

public class LifeRechargeAdapter extends RecyclerViewAdapter<OrganizationData.Account> {

    private Context mContext;

    public LifeRechargeAdapter(Context mContext) {
        super(R.layout.item_life_recharge_layout);
        this.mContext = mContext;
    }

    @Override
    protected void setItemData(ViewHolder holder, final OrganizationData.Account data, int position) {

        // accountType must be non-null, since equals is called on it. "2" selects electricity and
        // "1" selects water. Any other value, including an unknown code, falls to the gas branch.
        if (data.accountType.equals("2")) {
            Glide.with(mContext).load("").apply(new RequestOptions().error(R.mipmap.icon_dianfei)).into((ImageView) holder.getView(R.id.item_life_recharge_iv));
            holder.setTextView(R.id.item_life_recharge_tv_type, "电费");
        } else if (data.accountType.equals("1")) {
            Glide.with(mContext).load("").apply(new RequestOptions().error(R.mipmap.icon_shuifei)).into((ImageView) holder.getView(R.id.item_life_recharge_iv));
            holder.setTextView(R.id.item_life_recharge_tv_type, "水费");
        } else {
            Glide.with(mContext).load("").apply(new RequestOptions().error(R.mipmap.icon_ranqi)).into((ImageView) holder.getView(R.id.item_life_recharge_iv));
            holder.setTextView(R.id.item_life_recharge_tv_type, "燃气费");
        }

        // The number is set only when account is non-empty, so a reused row with an empty account
        // keeps the text from its earlier bind. A non-empty account needs at least five characters
        // for substring(5); for example, "1234567890" becomes "****67890".
        if (!TextUtils.isEmpty(data.account))
            holder.setTextView(R.id.item_life_recharge_tv_number, "****" +
                    data.account.substring(5, data.account.length()));

        holder.setOnClickListener(R.id.item_life_recharge_all, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener is read at click time rather than at bind time, so it may be set after
                // binding. It must be set before a tap, or this call throws a
                // NullPointerException.
                listener.detailOnClick(data);
            }
        });
    }

    public interface onItemDetailClickListener {
        void detailOnClick(OrganizationData.Account data);
    }

    private onItemDetailClickListener listener;

    public void setOnItemDetailClickListener(onItemDetailClickListener listener) {
        this.listener = listener;
    }
}
