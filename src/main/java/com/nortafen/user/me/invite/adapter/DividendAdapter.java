/*
 * Fills each shared wallet row from one dividend record: the avatar over a default head, the
 * nickname, the order amount in the point view, and the bonus with a plus sign.
 */
package com.nortafen.user.me.invite.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nortafen.user.R;
import com.nortafen.user.me.invite.entity.DividendList;

/**
 * 分红明细：被邀请人、订单金额和分得的分红。
 */
public class DividendAdapter extends WalletRowAdapter<DividendList> {

    public DividendAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bind(ViewHolder holder, DividendList data) {
        Glide.with(context).load("https://oss.shop.example/" + data.head_pic)
                .apply(new RequestOptions().placeholder(R.mipmap.head_portrait_default)).into(holder.image);
        holder.name.setText(data.nick_name);
        holder.point.setText("订单金额：" + data.orderMoney);
        holder.money.setText("+" + data.bonus);
        // Time and state are blanked because this list has neither.
        holder.time.setText("");
        holder.state.setText("");
    }
}
