/*
 * Renders withdrawal records as RecyclerView rows. The activity calls setDatas with the first page
 * of a reply, which replaces the list and redraws everything, and addDatas for later pages, which
 * appends and announces only the inserted range. onBindViewHolder maps each WithCash to a row from
 * item_with_cash_record: the amount with a 元 suffix, the created time, outBizNo, a payment label
 * chosen by payType, a status label chosen by status and an optional remark row.
 */
package com.nortafen.user.withdraw;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortafen.user.R;

import java.util.List;

public class WithCashRecordAdapter extends RecyclerView.Adapter<WithCashRecordAdapter.ViewHolder> {
    private Context context;
    /**
     * setDatas stores the caller's list itself, and addDatas appends into that same list.
     */
    private List<WithCashRecord.WithCash> datas;
    private LayoutInflater layoutInflater;

    public WithCashRecordAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    public void setDatas(List<WithCashRecord.WithCash> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row layout params from the
        // RecyclerView, while leaving the adding of the view to RecyclerView.
        return new ViewHolder(layoutInflater.inflate(R.layout.item_with_cash_record, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        WithCashRecord.WithCash bean = datas.get(position);
        holder.money.setText(bean.amount + "元"); // 金额
        holder.time.setText(bean.created);
        holder.num.setText(bean.outBizNo);
        // 支付方式。1支付宝 其他微信
        if (bean.payType == 1) {
            // Both labels are set on every bind because recycled holders keep the visibility from
            // their previous row.
            holder.ali.setVisibility(View.VISIBLE);
            holder.wechat.setVisibility(View.GONE);
        } else {
            holder.ali.setVisibility(View.GONE);
            holder.wechat.setVisibility(View.VISIBLE);
        }
        // 状态。1成功 2失败
        if (bean.status == 0){
            // Status 0 hides the label. Status 1 shows a green label, and status 2 shows a label
            // colored R.color.rad.
            holder.status.setVisibility(View.GONE);
        }else if (bean.status == 1){
            holder.status.setVisibility(View.VISIBLE);
            holder.status.setText("已到账");
            holder.time.setText(bean.created);
            holder.status.setTextColor(context.getResources().getColor(R.color.green));
        }else if (bean.status == 2){
            holder.status.setVisibility(View.VISIBLE);
            holder.status.setText("审核失败");
            holder.status.setTextColor(context.getResources().getColor(R.color.rad));
        }
        // 备注
        if (TextUtils.isEmpty(bean.remark)){
            holder.ll_demo.setVisibility(View.GONE);
        }else {
            holder.ll_demo.setVisibility(View.VISIBLE);
            holder.demo.setText(bean.remark);
        }
    }

    @Override
    public int getItemCount() {
        // datas is null until the first setDatas, so the count is 0 and the activity shows its
        // empty view.
        return datas == null ? 0 : datas.size();
    }

    public void addDatas(List<WithCashRecord.WithCash> list) {
        // Example: with 10 rows already shown and a 10-row page arriving, start is 10, and
        // positions 10 to 19 are announced as inserted.
        int start = datas.size();
        datas.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    /**
     * A non-static inner class; its fields are filled by ButterKnife.bind in the constructor,
     * using the row's inflated view.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.status)
        TextView status;
        @BindView(R.id.num)
        TextView num;
        @BindView(R.id.money)
        TextView money;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.ali)
        TextView ali;
        @BindView(R.id.wechat)
        TextView wechat;
        @BindView(R.id.ll_demo)
        LinearLayout ll_demo;
        @BindView(R.id.demo)
        TextView demo;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
