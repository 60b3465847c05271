/*
 * Shows a list of coupons in a RecyclerView, where tapping a row selects that coupon and unselects
 * the others. The list comes by reference from setDatas or grows through addDatas. Each bound row
 * shows the coupon's minimum spend, discount and end date. Its tap handler flips that coupon's
 * isSelect flag, clears every other flagged coupon, refreshes the changed rows and then calls the
 * optional listener. getSelectData reads the same flags back to collect the chosen coupons.
 */
package com.nortafen.user.me;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortafen.user.R;

import java.util.ArrayList;
import java.util.List;

public class MyCouponAdapter extends RecyclerView.Adapter<MyCouponAdapter.ViewHolder> {
    private LayoutInflater layoutInflater;
    private List<Coupon.CouponList> datas;
    private Context context;
    private onClickListener listener;
    public interface onClickListener{
        void onClick(Coupon.CouponList couponList,int position);
    }
    public MyCouponAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }
    public void setOnClickListener(onClickListener listener){
        this.listener = listener;
    }
    /**
     * Replaces the whole list and redraws every row; a null list shows zero rows through
     * getItemCount.
     */
    public void setDatas(List<Coupon.CouponList> datas){
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void addDatas(List<Coupon.CouponList> list){
        notifyItemRangeInserted(datas.size(), list.size());
        notifyItemRangeChanged(datas.size(), list.size());
        datas.addAll(list);
    }

    /**
     * Scans in list order, so the result keeps adapter order. After taps through the row handler,
     * it holds zero or one coupon: tapping row 2 and then row 0 leaves only row 0 flagged.
     */
    public List<Coupon.CouponList> getSelectData(){
        List<Coupon.CouponList> list = new ArrayList<>();
        for (int i=0;i<datas.size();i++){
            if (datas.get(i).isSelect){
                list.add(datas.get(i));
            }
        }
        return list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.item_my_coupon, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Coupon.CouponList data = datas.get(position);
        final int pos = position;
        // minMoney is set between a fixed prefix and suffix, while couponPrice on the next line
        // shows subMoney unchanged.
        holder.price.setText("满"+data.minMoney+"可用");
        holder.couponPrice.setText(data.subMoney);
        // Only the first ten characters of endTime are shown, so endTime must have at least ten
        // characters or substring throws.
        holder.time.setText("使用日期:仅限"+data.endTime.substring(0,10)+"使用");
        holder.check.setChecked(data.isSelect);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //单选：切换当前项，取消其它已选项
                for (int i =0;i<datas.size();i++){
                    if (i==pos){
                        data.isSelect = !data.isSelect;
                        datas.set(pos,data);
                        notifyItemChanged(pos);
                    }else {
                        if (datas.get(i).isSelect){
                            datas.get(i).isSelect=false;
                            notifyItemChanged(i);
                        }
                    }
                }
                // The listener is optional and is called after the flags have changed, so it sees
                // the coupon's new isSelect value.
                if (listener!=null){
                    listener.onClick(data,pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas==null?0:datas.size();
    }

    /**
     * The field names match the ones the binding class fills by id; ButterKnife.bind in the
     * constructor does that lookup once for each inflated row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.coupon_price)
        TextView couponPrice;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.check)
        CheckBox check;
        @BindView(R.id.ll_content)
        LinearLayout llContent;
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }
}
