/*
 * Binds each goods line of an order detail: name, count, spec text, image and unit price, plus a
 * return/exchange button whose visibility and label depend on the order state. setOrderState must
 * be called before rows bind, because setItemData compares its strings. A tap on the row goes to
 * the OnItemCallBack. A tap on the button goes to the onItemClickListener when it shows the apply
 * label, and to the callback otherwise.
 */
package com.nortafen.user.order.orderDetail.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvatro.android.widget.recycleView.RecyclerViewAdapter;
import com.ixvatro.android.widget.recycleView.ViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nortafen.user.R;
import com.nortafen.user.order.fragment.allOrder.entity.GoodsList;
import com.nortafen.user.utils.OnItemCallBack;
import com.nortafen.user.utils.SpecJsonParserUtil;

import java.text.DecimalFormat;

/**
 * 订单详情具体商品列表
 */

public class OrderDetailAdapter extends RecyclerViewAdapter<GoodsList> {
    private Context mContext;
    private OnItemCallBack<Object> mOnItemCallBack;
    /**
     * State code compared as a string, which must be non-null when orderType is 1 or 4 and
     * mBackOrderState is "0".
     */
    private String mState;
    /**
     * Must be non-null whenever orderType is 1 or 4, since it is compared before mState.
     */
    private String mBackOrderState;
    /**
     * Only types 1 and 4 can show the return/exchange button.
     */
    private int orderType;
    /**
     * When true, order states 5 and 6 hide the button instead of offering the apply label.
     */
    private boolean isSelf;

    private OrderDetailAdapter.onItemClickListener listener;

    public interface onItemClickListener {
        void OnClick(GoodsList goodsListBean);

        void sure();
    }


    public OrderDetailAdapter(Context mContext) {
        super(R.layout.item_order_detail_layout);
        this.mContext = mContext;
    }

    /**
     * 订单状态
     */
    public void setOrderState(String mBackOrderState, String mState, boolean isSelf, int orderType) {
        this.mState = mState;
        this.mBackOrderState = mBackOrderState;
        this.isSelf = isSelf;
        this.orderType = orderType;
    }

    @Override
    protected void setItemData(final ViewHolder holder, final GoodsList data, int position) {
        // Types other than 1 and 4 always hide the button. For types 1 and 4 with back-order state
        // "0", states 13 to 19 show it with a label taken from the line's status, and states 5 and
        // 6 show the apply label unless isSelf is set. Any other combination leaves the visibility
        // and text the recycled holder already had.
        if (orderType == 1 || orderType == 4) {
            if (mBackOrderState.equals("0")) {
                if (mState.equals("13") || mState.equals("14") || mState.equals("15") || mState.equals("16") ||
                        mState.equals("17") || mState.equals("18") || mState.equals("19")) {
                    holder.setVisibility(R.id.item_order_detail_back_goods, View.VISIBLE);
                    String status;
                    // A null or empty status counts as "1", the apply label; for example "4" gives
                    // the exchange-pending label, and an unmatched status keeps the previous text.
                    if (TextUtils.isEmpty(data.status)) {
                        status = "1";
                    } else {
                        status = data.status;
                    }
                    switch (status) {
                        case "1":
                            holder.setTextView(R.id.item_order_detail_back_goods, "申请退换货");
                            break;
                        case "2":
                            holder.setTextView(R.id.item_order_detail_back_goods, "申请退货中");
                            break;
                        case "3":
                            holder.setTextView(R.id.item_order_detail_back_goods, "同意退货");
                            break;
                        case "0":
                            holder.setTextView(R.id.item_order_detail_back_goods, "退货完成");
                            break;
                        case "4":
                            holder.setTextView(R.id.item_order_detail_back_goods, "申请换货中");
                            break;
                        case "5":
                            holder.setTextView(R.id.item_order_detail_back_goods, "同意换货");
                            break;
                    }
                } else if (mState.equals("5") || mState.equals("6")) {
                    if (isSelf) {
                        holder.setVisibility(R.id.item_order_detail_back_goods, View.GONE);
                    } else {
                        holder.setVisibility(R.id.item_order_detail_back_goods, View.VISIBLE);
                        holder.setTextView(R.id.item_order_detail_back_goods, "申请退换货");
                    }
                }
            }
        } else {
            holder.setVisibility(R.id.item_order_detail_back_goods, View.GONE);
        }

        holder.setTextView(R.id.item_order_detail_name, data.goodsName);
        holder.setTextView(R.id.item_order_detail_num, "x" + data.count);
        // A non-empty image path from the spec JSON wins over the product head picture, and either
        // path is added to the same base URL.
        if (SpecJsonParserUtil.getSpecImg(data.goodsSpec) != null && !SpecJsonParserUtil.getSpecImg(data.goodsSpec).equals("")) {
            Glide.with(mContext).load("https://oss.shop.example/" + SpecJsonParserUtil.getSpecImg(data.goodsSpec)).apply(new RequestOptions().centerCrop().error(R.mipmap.img_default)).into((ImageView) holder.getView(R.id.item_order_detail_pic));
        } else {
            Glide.with(mContext).load("https://oss.shop.example/" + data.headPic).apply(new RequestOptions().centerCrop().error(R.mipmap.img_default)).into((ImageView) holder.getView(R.id.item_order_detail_pic));
        }

        // "[]" means the item has no specs, and the spec text is then cleared.
        if (!TextUtils.isEmpty(data.goodsSpec) && !data.goodsSpec.equals("[]")) {
            holder.setTextView(R.id.item_order_detail_spec, SpecJsonParserUtil.getSpec(data.goodsSpec));
        } else {
            holder.setTextView(R.id.item_order_detail_spec, "");
        }
        Double s = 0.0;
        // Double.valueOf throws on a null or non-numeric univalent; the "0.00" pattern turns 12.5
        // into "12.50".
        Double price = Double.valueOf(data.univalent);
        holder.setTextView(R.id.item_order_detail_price, "¥" + new DecimalFormat("0.00").format(price));
        holder.setOnClickListener(R.id.item_order_detail_all, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemCallBack.onRvOperaCallBack(data);
            }
        });
        final TextView textView = (TextView) holder.getView(R.id.item_order_detail_back_goods);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the apply label goes to listener.OnClick; any other status label is handled
                // like a tap on the row and goes to mOnItemCallBack.
                if (textView.getText().equals("申请退换货")) {
                    listener.OnClick(data);
                } else {
                    mOnItemCallBack.onRvOperaCallBack(data);
                }
            }
        });
        final TextView btnSure = (TextView) holder.getView(R.id.item_order_detail_btn_sure);
    }

    /**
     * Receives both row taps and taps on the button when it shows a status label other than apply,
     * so it has to be set before the user can tap.
     */
    public void setOnItemCallBack(OnItemCallBack<Object> mOnItemCallBack) {
        this.mOnItemCallBack = mOnItemCallBack;
    }

    public void setOnItemClickListener(OrderDetailAdapter.onItemClickListener mListener) {
        listener = mListener;
    }
}
