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
import com.nortafen.user.bean.RebateInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请商家返利记录：商家名、返利金额、时间。
 */
public class InviteShopIncomeAdapter extends RecyclerView.Adapter<InviteShopIncomeAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater layoutInflater;
    private List<RebateInfo> datas = new ArrayList<>();

    public InviteShopIncomeAdapter(Context context) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    public void setDatas(List<RebateInfo> datas) {
        this.datas = datas == null ? new ArrayList<RebateInfo>() : new ArrayList<>(datas);
        notifyDataSetChanged();
    }

    public void addDatas(List<RebateInfo> datas) {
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
        RebateInfo data = datas.get(position);
        holder.image.setVisibility(View.GONE);
        holder.name.setText(data.bussName);
        holder.time.setText(data.created);
        holder.money.setText("+" + data.money);
        holder.state.setText("");
        holder.point.setText("");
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
