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
import com.nortafen.user.me.invite.entity.DividendList;

import java.util.ArrayList;
import java.util.List;

/**
 * 分红明细：被邀请人、订单金额和分得的分红。
 */
public class DividendAdapter extends RecyclerView.Adapter<DividendAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater layoutInflater;
    private List<DividendList> datas = new ArrayList<>();

    public DividendAdapter(Context context) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    public void setDatas(List<DividendList> datas) {
        this.datas = datas == null ? new ArrayList<DividendList>() : new ArrayList<>(datas);
        notifyDataSetChanged();
    }

    public void addDatas(List<DividendList> datas) {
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
        DividendList data = datas.get(position);
        Glide.with(context).load("https://oss.shop.example/" + data.head_pic)
                .apply(new RequestOptions().placeholder(R.mipmap.head_portrait_default)).into(holder.image);
        holder.name.setText(data.nick_name);
        holder.point.setText("订单金额：" + data.orderMoney);
        holder.money.setText("+" + data.bonus);
        holder.time.setText("");
        holder.state.setText("");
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
