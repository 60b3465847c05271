/*
 * Fills each shared wallet row from one rebate record. It hides the avatar and blanks the state
 * and point views, which this list does not use.
 */
package com.nortafen.user.me.invite.adapter;

import android.content.Context;

import android.view.View;
import com.nortafen.user.bean.RebateInfo;

/**
 * 邀请商家返利记录：商家名、返利金额、时间。
 */
public class InviteShopIncomeAdapter extends WalletRowAdapter<RebateInfo> {

    public InviteShopIncomeAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bind(ViewHolder holder, RebateInfo data) {
        holder.image.setVisibility(View.GONE);
        holder.name.setText(data.bussName);
        holder.time.setText(data.created);
        // A money value of 8 shows as "+8".
        holder.money.setText("+" + data.money);
        holder.state.setText("");
        holder.point.setText("");
    }
}
