/*
 * Shows a list of coupons, styles each row by its status code and reports taps on the use button
 * to one listener. setDatas installs a list and redraws everything. addDatas appends to that same
 * list, so setDatas must come first and the list it receives must accept additions.
 * onBindViewHolder reads the bean at the position, picks the label, button and background from its
 * status, and installs a fresh click handler each time, so recycled rows never keep an old one.
 */
package com.nortafen.user.me;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortafen.user.R;

import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.ViewHolder> {


    /**
     * Null until setDatas is called. While it is null, getItemCount reports 0 and addDatas would
     * throw.
     */
    private List<Coupon.CouponList> datas;
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Read when the button is clicked, not when the row is bound, so setting it after rows appear
     * still takes effect. A null listener makes taps do nothing.
     */
    private onClickListener listener;

    public CouponAdapter(Context context) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    public void setDatas(List<Coupon.CouponList> datas) {
        this.datas = datas;
        notifyDataSetChanged();

    }

    public void addDatas(List<Coupon.CouponList> datas) {
        notifyItemRangeInserted(this.datas.size(), datas.size());
        notifyItemRangeChanged(this.datas.size(), datas.size());
        this.datas.addAll(datas);
    }


    public void setOnClickListener(onClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.item_coupon, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Coupon.CouponList bean = datas.get(position);
        holder.money.setText(bean.subMoney);
        holder.tips1.setText(bean.name);
        // Keeps the first ten characters of endTime after the prefix; an endTime shorter than ten
        // characters makes substring throw.
        holder.time.setText("有效期:" + bean.endTime.substring(0, 10));
        // Status "0" shows the use button, "1" shows the used label, and any other code shows the
        // expired label. A null status throws on equals.
        if (bean.status.equals("0")) {
            holder.overTime.setVisibility(View.GONE);
            holder.btn.setVisibility(View.VISIBLE);
        } else if (bean.status.equals("1")) {
            holder.overTime.setVisibility(View.VISIBLE);
            holder.btn.setVisibility(View.GONE);
            holder.overTime.setText("已使用");
        } else {
            holder.overTime.setVisibility(View.VISIBLE);
            holder.btn.setVisibility(View.GONE);
            holder.overTime.setText("已过期");

        }
        // Only status "0" gets the first background; used and expired rows share the second.
        if (bean.status.equals("0")) {
            holder.llContent.setBackground(context.getResources().getDrawable(R.mipmap.coupon_beijing1_bg_topbg));
        } else {
            holder.llContent.setBackground(context.getResources().getDrawable(R.mipmap.coupon_beijing2_bg_topbg));

        }
        // The callback passes no coupon or position, so the listener cannot tell which row was
        // tapped.
        holder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onClick();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Guards the time before setDatas, when datas is still null.
        return datas == null ? 0 : datas.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.money)
        TextView money;
        @BindView(R.id.tips1)
        TextView tips1;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.btn)
        Button btn;
        @BindView(R.id.over_time)
        TextView overTime;
        @BindView(R.id.ll_content)
        RelativeLayout llContent;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public interface onClickListener {
        void onClick();
    }
}
