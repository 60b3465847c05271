/*
 * Renders income details as list rows showing a description, a creation time and a signed amount.
 * setDatas replaces the list and redraws every row. addDatas appends to the list already held and
 * announces only the new positions.
 */
package com.nortafen.user.vipPartener;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortafen.user.R;
import com.nortafen.user.bean.VipIncome;

import java.util.List;

public class VipIncomeAdapter extends RecyclerView.Adapter<VipIncomeAdapter.ViewHolder> {

    private Context context;

    private List<VipIncome.IncomeDetail> datas;

    private LayoutInflater layoutInflater;

    public VipIncomeAdapter(Context context){
        this.context = context;
        layoutInflater = LayoutInflater.from(this.context);
    }

    public void setDatas(List<VipIncome.IncomeDetail> datas){
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void addDatas(List<VipIncome.IncomeDetail> datas){
        // Appending is ignored until setDatas has supplied a list.
        if(this.datas != null){
            // The range starts at the old size. For example, 20 rows plus 10 new ones announce
            // positions 20 to 29.
            notifyItemRangeInserted(this.datas.size(),datas.size());
            this.datas.addAll(datas);
        }
    }

    @NonNull
    @Override
    public VipIncomeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(layoutInflater.inflate(R.layout.item_vip_income,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(@NonNull VipIncomeAdapter.ViewHolder viewHolder, int i) {
        VipIncome.IncomeDetail data = datas.get(i);

        viewHolder.content.setText(data.content);
        viewHolder.time.setText(data.created);
        //0 消费
        if(data.type.equals("0")){
            viewHolder.money.setText("-" + data.redPacket);
        }else{
            viewHolder.money.setText("+" + data.redPacket);
        }

    }

    @Override
    public int getItemCount() {
        // Stays 0 until setDatas supplies a list.
        return datas == null ? 0 : datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.money)
        TextView money;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this,itemView);
        }
    }
}
