/*
 * Binds saved payout accounts into rows that show the real name, the account and a default tag,
 * and passes taps and long presses to one listener together with the row's account and position.
 * setDatas replaces the whole list and redraws it. Until setDatas is called the adapter reports no
 * rows.
 */
package com.nortafen.user.withdraw;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortafen.user.R;
import com.nortafen.user.withdraw.bean.AliAccount;

import java.util.List;

/**
 * Saved Alipay accounts in the account popup: tap picks one, long press asks to delete it.
 */
public class WithCashAccountAdapter extends RecyclerView.Adapter<WithCashAccountAdapter.ViewHolder> {

    /**
     * Created once from the constructor's context and reused to inflate every row.
     */
    private LayoutInflater layoutInflater;
    /**
     * Kept by reference as handed to setDatas; null counts as an empty list in getItemCount.
     */
    private List<AliAccount> datas;
    /**
     * May stay null, in which case taps and long presses do nothing beyond being consumed.
     */
    private setOnItemClickListener listener;

    public WithCashAccountAdapter(Context context) {
        this.layoutInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(setOnItemClickListener listener) {
        this.listener = listener;
    }

    public void setDatas(List<AliAccount> datas) {
        this.datas = datas;
        // Every row is rebound, because the old and new lists are not compared.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.item_with_cash_account, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The account and position are captured when the row is bound, and those values are what
        // the click handlers report.
        final AliAccount data = datas.get(position);
        holder.name.setText(data.realName);
        holder.account.setText(data.payAccount);
        // Only isDefault 1 shows the tag. Any other value uses GONE, so the hidden tag takes no
        // space in the row.
        holder.isDefault.setVisibility(data.isDefault == 1 ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(data, position);
                }
            }
        });
        // Returning true consumes the long press whether or not a listener is set, so no ordinary
        // click fires after it.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onLongClick(data, position);
                }
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows, so the adapter can be attached before any data arrives.
        return datas == null ? 0 : datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView account;
        TextView isDefault;

        ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.item_account_tv_name);
            account = (TextView) itemView.findViewById(R.id.item_account_tv_account);
            isDefault = (TextView) itemView.findViewById(R.id.item_account_tv_default);
        }
    }

    /**
     * Implementers must supply both callbacks; each receives the bound account and its adapter
     * position.
     */
    public interface setOnItemClickListener {
        void onClick(AliAccount account, int position);

        void onLongClick(AliAccount account, int position);
    }
}
