/*
 * Renders an order's tracking history as a vertical timeline: each OrderKidData row shows its
 * creation time, a caption and a detail line chosen by its state code, a dot, and connecting
 * lines. The first row is highlighted with the main colour and an orange dot, later rows are grey,
 * and the last row hides its time line and divider so the timeline stops there. setData replaces
 * the list and addData appends to it, and both redraw the whole list. Each holder keeps the time
 * view's original colours so recycled rows can restore them.
 */
package com.nortafen.user.order.orderKid.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortafen.user.R;
import com.nortafen.user.order.orderKid.entity.OrderKidData;

import java.util.ArrayList;
import java.util.List;

public class OrderKidAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty so getItemCount is 0 before any data arrives; setData swaps in the caller's
     * list itself, so later addData calls append to that same list object.
     */
    private List<OrderKidData> mList = new ArrayList<>();
    private LayoutInflater mInflater;
    private Context mContext;

    public OrderKidAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        this.mContext = context;
    }

    public void setData(List<OrderKidData> list) {
        mList = list;
        notifyDataSetChanged();
    }


    public void addData(List<OrderKidData> list) {
        // A null list is ignored; an empty one adds nothing but still triggers a full redraw.
        if (list != null) {
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_trace, parent, false);
        return new OrderKidViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only OrderKidViewHolder, for a single
        // view type.
        OrderKidViewHolder orderKidHolder = (OrderKidViewHolder) holder;
        OrderKidData data = mList.get(position);
        // The time is shown exactly as data.created holds it. The state check below calls equals
        // on data.orderState, so a null code throws NullPointerException instead of reaching the
        // clearing branch.
        orderKidHolder.acceptTimeTv.setText(data.created);
        // orderState is a string code. Codes 1 to 20 and 999 each set a caption and a detail line;
        // any other code clears both texts.
        if(data.orderState.equals("1")){
            orderKidHolder.acceptStationTv.setText("订单提交生成");
            // For codes 1 and 2 the detail line is the order number, in either call order.
            orderKidHolder.acceptNumTv.setText(data.orderNumber);

        } else if(data.orderState.equals("2")){
            orderKidHolder.acceptNumTv.setText(data.orderNumber);
            orderKidHolder.acceptStationTv.setText("订单已支付");

        } else if(data.orderState.equals("3")){
            orderKidHolder.acceptStationTv.setText("商家已接单");
            orderKidHolder.acceptNumTv.setText("商家正在为您准备商品");

        } else if(data.orderState.equals("4")){
            orderKidHolder.acceptStationTv.setText("配送员正在配送");
            // String concatenation shows a null deliveryName or deliveryPhone as the text null;
            // the two parts are joined by two spaces.
            orderKidHolder.acceptNumTv.setText(data.deliveryName+"  "+data.deliveryPhone);

        } else if(data.orderState.equals("5")){
            orderKidHolder.acceptStationTv.setText("待评价");
            orderKidHolder.acceptNumTv.setText("您的订单已完成");

        }else if(data.orderState.equals("6")){
            orderKidHolder.acceptStationTv.setText("订单已完成");
            orderKidHolder.acceptNumTv.setText("您的订单已完成");

        } else if(data.orderState.equals("7")){
            orderKidHolder.acceptStationTv.setText("退款中");
            orderKidHolder.acceptNumTv.setText("您已提交退款申请");

        } else if(data.orderState.equals("8")){
            orderKidHolder.acceptStationTv.setText("拒绝接单");
            orderKidHolder.acceptNumTv.setText("商家拒绝接单，请选择其他商品下单");

        } else if(data.orderState.equals("9")){
            orderKidHolder.acceptStationTv.setText("退款成功");
            orderKidHolder.acceptNumTv.setText("商家已同意退款，欢迎再次光临");

        } else if(data.orderState.equals("10")){
            orderKidHolder.acceptStationTv.setText("退款失败");
            orderKidHolder.acceptNumTv.setText("商家已拒绝退款，欢迎再次光临");

        } else if(data.orderState.equals("11")){
            orderKidHolder.acceptStationTv.setText("用户取消");
            orderKidHolder.acceptNumTv.setText("您的订单已取消");

        } else if(data.orderState.equals("12")){
            orderKidHolder.acceptStationTv.setText("骑手正在赶往商家");
            orderKidHolder.acceptNumTv.setText("骑手正在前往商家取货");

        }  else if(data.orderState.equals("13")){
            orderKidHolder.acceptStationTv.setText("申请退货");
            orderKidHolder.acceptNumTv.setText("您已提交申请，请耐心等待");

        }  else if(data.orderState.equals("14")){
            orderKidHolder.acceptStationTv.setText("商家同意退货");
            orderKidHolder.acceptNumTv.setText("商家已同意退货");

        } else if(data.orderState.equals("15")){
            orderKidHolder.acceptStationTv.setText("商家拒绝退货");
            orderKidHolder.acceptNumTv.setText("商家已拒绝退货");

        }  else if(data.orderState.equals("16")){
            orderKidHolder.acceptStationTv.setText("货物归还商家");
            orderKidHolder.acceptNumTv.setText("货物已归还商家，欢迎再次光临");

        }  else if(data.orderState.equals("17")){
            orderKidHolder.acceptStationTv.setText("申请换货");
            orderKidHolder.acceptNumTv.setText("您已提交申请，请耐心等待");

        }  else if(data.orderState.equals("18")){
            orderKidHolder.acceptStationTv.setText("商家同意换货");
            orderKidHolder.acceptNumTv.setText("商家已同意换货");

        } else if(data.orderState.equals("19")){
            orderKidHolder.acceptStationTv.setText("商家拒绝换货");
            orderKidHolder.acceptNumTv.setText("商家已拒绝换货");

        } else if(data.orderState.equals("20")){
            orderKidHolder.acceptStationTv.setText("待取货");
            orderKidHolder.acceptNumTv.setText("商家已为您准备好产品，等待您取货");

        } else if(data.orderState.equals("999")){
            orderKidHolder.acceptStationTv.setText("等待商家接单");
            orderKidHolder.acceptNumTv.setText("商户接单后，将为您准备商品");

        } else {
            // Clearing both texts matters because holders are recycled: without it a row with an
            // unknown code would keep the caption of whatever row the holder showed before.
            orderKidHolder.acceptStationTv.setText("");
            orderKidHolder.acceptNumTv.setText("");
        }


        // Example with three rows: position 0 gets the main colour and orange dot, positions 1 and
        // 2 get grey, and only position 2, the last, hides its lines. A single row is both first
        // and last, so it is highlighted and also hides its lines.
        if (position == 0) {
            orderKidHolder.acceptStationTv.setTextColor(mContext.getResources().getColor(R.color.main_color));
            orderKidHolder.acceptTimeTv.setTextColor(mContext.getResources().getColor(R.color.main_color));
            orderKidHolder.dotIv.setImageResource(R.mipmap.empress_orange);
        } else {
            orderKidHolder.acceptStationTv.setTextColor(mContext.getResources().getColor(R.color.cm_tv_black3));
            // Restores the colours captured when the holder was built, undoing the highlight if
            // this holder last showed position 0.
            orderKidHolder.acceptTimeTv.setTextColor(orderKidHolder.defaultTimeColors);
            orderKidHolder.dotIv.setImageResource(R.mipmap.empress_gray);
        }

        // Both branches set visibility, so a recycled holder that was last before now shows its
        // lines at a middle position; INVISIBLE keeps the space the lines take, unlike GONE.
        if (position == mList.size()-1){
            orderKidHolder.timeLineView.setVisibility(View.INVISIBLE);
            orderKidHolder.dividerLineView.setVisibility(View.INVISIBLE);
        } else {
            orderKidHolder.timeLineView.setVisibility(View.VISIBLE);
            orderKidHolder.dividerLineView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Holds one timeline row; its view fields are filled by ButterKnife.bind in the constructor
     * and read in onBindViewHolder.
     */
    class OrderKidViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.dot_iv)
        ImageView dotIv;
        @BindView(R.id.accept_station_tv)
        TextView acceptStationTv;
        @BindView(R.id.accept_time_tv)
        TextView acceptTimeTv;
        @BindView(R.id.accept_num_tv)
        TextView acceptNumTv;
        @BindView(R.id.divider_line_view)
        View dividerLineView;
        @BindView(R.id.empty_view)
        View emptyView;
        @BindView(R.id.time_line_view)
        View timeLineView;
        ColorStateList defaultTimeColors;

        public OrderKidViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Read once, right after binding and before any onBindViewHolder call changes the
            // colour, so it holds the layout's own time colours.
            defaultTimeColors = acceptTimeTv.getTextColors();
        }
    }
}
