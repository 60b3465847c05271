/*
 * Shows withdrawal records as RecyclerView rows. Callers replace the list with setDatas or append
 * to it with addData, and each change redraws every row. onBindViewHolder turns one WalletLvData
 * into a bank name, a two-decimal amount, a masked card number, a time label and a colored status
 * text.
 */
package com.nortafen.user.me.invite.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvatro.android.widget.roundedimageview.RoundedImageView;
import com.nortafen.user.R;
import com.nortafen.user.me.invite.entity.WalletLvData;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class WalletLvAdapter extends RecyclerView.Adapter<WalletLvAdapter.ViewHolder> {

    /**
     * Rows in display order; this is null until data arrives, and getItemCount reports that as
     * zero rows.
     */
    private List<WalletLvData> datas;
    private Context context;
    private LayoutInflater layoutInflater;

    public WalletLvAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    public void setDatas(List<WalletLvData> datas) {
        // Keeps the caller's list object itself, so changes the caller makes to it later appear
        // after the next refresh.
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void addData(List<WalletLvData> d) {
        // Creates the list on the first append so addData works before any setDatas call.
        if (datas == null) {
            datas = new ArrayList<>();
        }
        datas.addAll(d);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.item_wallet_lv_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        WalletLvData data = datas.get(position);
        holder.itemWalletTvName.setText(data.bankName);
        // Always two decimals, e.g. 12.5 becomes "12.50" and 3 becomes "3.00".
        holder.itemWalletIvMoney.setText(new DecimalFormat("0.00").format(data.money));
        holder.itemWalletTvPoint.setText(bankForMat(data.bankCard));
        // Prefixes the raw created string with a withdrawal-time label.
        holder.itemWalletTvTime.setText("提现时间:" + data.created);
        //1-申请中 2-提现成功 3-提现失败
        if (data.state.equals("2")) {
            holder.itemWalletTvState.setText("提现成功");
            holder.itemWalletTvState.setTextColor(context.getResources().getColor(R.color.cm_green));
        } else if (data.state.equals("3")) {
            holder.itemWalletTvState.setText("提现失败");
            holder.itemWalletTvState.setTextColor(context.getResources().getColor(R.color.rad));
        } else if (data.state.equals("1")) {
            holder.itemWalletTvState.setText("申请中");
            holder.itemWalletTvState.setTextColor(context.getResources().getColor(R.color.cm_wait_color));
        }
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * Keeps only the last four characters behind a fixed mask, e.g. "6222021234567890" gives "****
     * **** **** 7890"; null or empty input gives an empty string.
     */
    private String bankForMat(String bank) {
        if (TextUtils.isEmpty(bank)) {
            return "";
        }
        return "**** **** **** " + bank.substring(bank.length() - 4, bank.length());
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_wallet_iv_image)
        RoundedImageView itemWalletIvImage;
        @BindView(R.id.item_wallet_tv_name)
        TextView itemWalletTvName;
        @BindView(R.id.item_wallet_tv_point)
        TextView itemWalletTvPoint;
        @BindView(R.id.item_wallet_iv_money)
        TextView itemWalletIvMoney;
        @BindView(R.id.item_wallet_tv_time)
        TextView itemWalletTvTime;
        @BindView(R.id.item_wallet_tv_state)
        TextView itemWalletTvState;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView through this holder's binding class.
            ButterKnife.bind(this, itemView);
        }
    }

}
