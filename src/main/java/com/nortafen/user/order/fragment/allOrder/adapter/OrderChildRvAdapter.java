/*
 * Binds each goods row of an order into item_order_child_layout. It hides the divider under the
 * final row, loads a 300×300 resized picture, and fills in name, quantity and unit price. Taps and
 * long presses are forwarded to the OrderChildRvCallBack given to setOperaCallBack. That callback
 * must be set before the first tap, since the listeners call it without a check. A tap reports
 * only the row's orderNumber, through the one-argument operaNow.
 */
package com.nortafen.user.order.fragment.allOrder.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ixvatro.android.widget.recycleView.RecyclerViewAdapter;
import com.ixvatro.android.widget.recycleView.ViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nortafen.user.R;
import com.nortafen.user.order.fragment.allOrder.entity.GoodsList;
import com.nortafen.user.utils.SpecJsonParserUtil;

import java.text.DecimalFormat;

public class OrderChildRvAdapter extends RecyclerViewAdapter<GoodsList> {
    private Context mContext;

    public OrderChildRvAdapter(Context context) {
        super(R.layout.item_order_child_layout);
        this.mContext = context;
    }

    public interface OrderChildRvCallBack {
        void operaNow(String orderId,String orderNumber);
        void operaNow(String orderId);
        void onLongClick();
    }

    private OrderChildRvCallBack operaCallBack;

    public void setOperaCallBack(OrderChildRvCallBack operaCallBack) {
        this.operaCallBack = operaCallBack;
    }

    @Override
    protected void setItemData(ViewHolder holder, final GoodsList data, final int position) {
        // Only the last row hides bottom_line. Each bind sets the visibility both ways because
        // holders are recycled and would otherwise keep the previous row's visibility.
        if(position==getItemCount()-1){
            holder.setVisibility(R.id.bottom_line,View.GONE);
        }else{
            holder.setVisibility(R.id.bottom_line,View.VISIBLE);
        }
        // The picture path is the spec's image when getSpecImg returns a non-empty value,
        // otherwise headPic. Either path is appended to the image host with a resize query, and a
        // failed load shows img_default.
        if(SpecJsonParserUtil.getSpecImg(data.goodsSpec)==null||SpecJsonParserUtil.getSpecImg(data.goodsSpec).equals("")){
            Glide.with(mContext)
                    .load("https://oss.shop.example/"+data.headPic+"?x-oss-process=image/resize,m_mfit,h_300,w_300")
                    .apply(new RequestOptions().centerCrop().error(R.mipmap.img_default))
                    .into(((ImageView) holder.getView(R.id.item_order_child_shop_pic)));
        }else {
            Glide.with(mContext)
                    .load("https://oss.shop.example/"+SpecJsonParserUtil.getSpecImg(data.goodsSpec)+"?x-oss-process=image/resize,m_mfit,h_300,w_300")
                    .apply(new RequestOptions().centerCrop().error(R.mipmap.img_default))
                    .into(((ImageView) holder.getView(R.id.item_order_child_shop_pic)));
        }
        holder.setTextView(R.id.item_order_child_shop_name, data.goodsName);
        holder.setTextView(R.id.item_order_child_shop_num, "x" + data.count);
        // univalent is parsed as a double and shown with exactly two decimals, so "12.5" shows as
        // 12.50. A null or non-numeric value makes parseDouble throw.
        holder.setTextView(R.id.item_order_child_shop_price, new DecimalFormat("0.00").format(Double.parseDouble(data.univalent)));
        holder.setOnClickListener(R.id.me_order_lv_all, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operaCallBack.operaNow(data.orderNumber);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                operaCallBack.onLongClick();
                // Returning true marks the long press as handled, so it is not also treated as a
                // click.
                return true;
            }
        });
    }
}
