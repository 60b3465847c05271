package com.nortafen.user.me.invite.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nortafen.user.R;
import com.nortafen.user.me.invite.entity.InviteUser;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请的人（徒弟）：头像、昵称、邀请时间、奖励和激活状态。
 */
public class InviteAdapter extends RecyclerView.Adapter<InviteAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater layoutInflater;
    private List<InviteUser> datas = new ArrayList<>();

    public InviteAdapter(Context context) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    public void setDatas(List<InviteUser> datas) {
        this.datas = datas == null ? new ArrayList<InviteUser>() : new ArrayList<>(datas);
        notifyDataSetChanged();
    }

    public void addDatas(List<InviteUser> datas) {
        if (datas != null) {
            this.datas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.item_wallet_lv_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        InviteUser data = datas.get(position);
        Glide.with(context).load("https://oss.shop.example/" + data.userHeadPic)
                .apply(new RequestOptions().placeholder(R.mipmap.head_portrait_default)).into(holder.image);
        holder.name.setText(data.userName);
        holder.point.setText("");
        holder.time.setText(data.created);
        holder.money.setText("+" + data.reward);
        // isWake 1 = 已激活, 0 = 未激活
        holder.state.setText(data.isWake == 1 ? "已激活" : "未激活");
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name;
        TextView time;
        TextView money;
        TextView state;
        TextView point;

        ViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.item_wallet_iv_image);
            name = (TextView) itemView.findViewById(R.id.item_wallet_tv_name);
            time = (TextView) itemView.findViewById(R.id.item_wallet_tv_time);
            money = (TextView) itemView.findViewById(R.id.item_wallet_iv_money);
            state = (TextView) itemView.findViewById(R.id.item_wallet_tv_state);
            point = (TextView) itemView.findViewById(R.id.item_wallet_tv_point);
        }
    }
}
