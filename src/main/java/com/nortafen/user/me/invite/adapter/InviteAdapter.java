/*
 * Fills each shared wallet row from one invited user: the avatar over a default head, the name,
 * the invite time, and the reward with a plus sign.
 */
package com.nortafen.user.me.invite.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nortafen.user.R;
import com.nortafen.user.me.invite.entity.InviteUser;

/**
 * 邀请的人（徒弟）：头像、昵称、邀请时间、奖励和激活状态。
 */
public class InviteAdapter extends WalletRowAdapter<InviteUser> {

    public InviteAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bind(ViewHolder holder, InviteUser data) {
        Glide.with(context).load("https://oss.shop.example/" + data.userHeadPic)
                .apply(new RequestOptions().placeholder(R.mipmap.head_portrait_default)).into(holder.image);
        holder.name.setText(data.userName);
        // This list has no point value, so that view is emptied.
        holder.point.setText("");
        holder.time.setText(data.created);
        // A reward of 5 shows as "+5".
        holder.money.setText("+" + data.reward);
        // isWake 1 = 已激活, 0 = 未激活
        holder.state.setText(data.isWake == 1 ? "已激活" : "未激活");
    }
}
