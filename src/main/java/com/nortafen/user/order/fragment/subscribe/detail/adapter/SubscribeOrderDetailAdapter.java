/*
 * Shows the goods lines of one subscribe order as a RecyclerView list and lets the user confirm
 * consumption of a line. Rows come from `setData`/`addData`, and the host passes order-level state
 * through `setState` and a callback through `setOperaCallBack`. Each bind fills the name, price,
 * spec and image, then picks the state label from the order-level flags and the line's own
 * `orderState`. Tapping a line's pending label asks for confirmation and posts a consume request,
 * reporting success back through `operaNow`. Tapping a row passes its goods id and the stored
 * `busid` to `operaGoods`.
 */
package com.nortafen.user.order.fragment.subscribe.detail.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.ixvatro.android.widget.roundedimageview.RoundedImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nortafen.user.R;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.order.fragment.subscribe.detail.entity.SubscribeOrderDetailData;
import com.nortafen.user.utils.SpecJsonParserUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubscribeOrderDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "SubscribeOrderDetailAdapter";
    /**
     * Starts as an empty list so `getItemCount` works before any data arrives; `setData` swaps in
     * the caller's list itself rather than a copy.
     */
    private List<SubscribeOrderDetailData.OrderDetailsList> mList = new ArrayList<>();
    private Context mContext;

    /**
     * Order-level values from `setState`; while `mBackOrderState` is still empty, neither state
     * branch in `onBindViewHolder` runs and the label keeps its layout defaults.
     */
    private String state = "";
    private String busid = "";

    private LayoutInflater mInflater;
    private String mBackOrderState = "";

    public SubscribeOrderDetailAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
    }

    /**
     * Null is ignored and leaves the current rows; any other list replaces them and redraws every
     * row.
     */
    public void setData(List<SubscribeOrderDetailData.OrderDetailsList> list) {
        if (list != null) {
            mList = list;
            notifyDataSetChanged();
        }
    }

    /**
     * Appends into the list currently held, so after `setData` this also changes the list the
     * caller passed in; null is ignored.
     */
    public void addData(List<SubscribeOrderDetailData.OrderDetailsList> list) {
        if (list != null) {
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with `false` applies the parent's layout params without attaching;
        // RecyclerView attaches the row itself.
        return new SubscribeOrderDetailViewHolder(
                mInflater.inflate(R.layout.item_order_subscribe_layout, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final SubscribeOrderDetailData.OrderDetailsList orderDetailsList = mList.get(position);
        SubscribeOrderDetailViewHolder subscribeOrderDetailViewHolder = (SubscribeOrderDetailViewHolder) holder;
        subscribeOrderDetailViewHolder.itemOrderSubscribeTvName.setText(orderDetailsList.goodsName);
        // The quantity is always shown as one per line.
        subscribeOrderDetailViewHolder.itemOrderSubscribeTvNumber.setText("x " + 1);
        DecimalFormat df = new DecimalFormat("0.00");
        // `goodsUnivalent` must parse as a number or `Double.valueOf` throws; for "12.5" the
        // pattern "0.00" yields "¥12.50".
        subscribeOrderDetailViewHolder.itemOrderFragmentTvPrice.setText("¥" + df.format(Double.valueOf(orderDetailsList.goodsUnivalent)));
        // Spec text appears only for a non-empty spec other than the empty JSON array "[]"; null,
        // "" and "[]" hide it with GONE so it takes no space.
        if (!TextUtils.isEmpty(orderDetailsList.goodsSpec)) {
            if (orderDetailsList.goodsSpec.equals("[]")) {
                subscribeOrderDetailViewHolder.item_order_subscribe_tv_spec.setVisibility(View.GONE);
            } else {
                subscribeOrderDetailViewHolder.item_order_subscribe_tv_spec.setVisibility(View.VISIBLE);
                subscribeOrderDetailViewHolder.item_order_subscribe_tv_spec.setText(SpecJsonParserUtil.getSpec(orderDetailsList.goodsSpec));
            }
        } else {
            subscribeOrderDetailViewHolder.item_order_subscribe_tv_spec.setVisibility(View.GONE);
        }
        // Uses the image named in the spec when it is non-null and non-empty, otherwise the goods
        // head picture; both are appended to the same image host prefix, and load errors show the
        // default image.
        if (SpecJsonParserUtil.getSpecImg(orderDetailsList.goodsSpec) != null && !SpecJsonParserUtil.getSpecImg(orderDetailsList.goodsSpec).equals("")) {
            Glide.with(mContext).load("https://oss.shop.example/" + SpecJsonParserUtil.getSpecImg(orderDetailsList.goodsSpec)).apply(new RequestOptions().centerCrop().error(R.mipmap.img_default)).into(subscribeOrderDetailViewHolder.item_order_subscribe_pic);

        } else {
            Glide.with(mContext).load("https://oss.shop.example/" + orderDetailsList.headPic).apply(new RequestOptions().centerCrop().error(R.mipmap.img_default)).into(subscribeOrderDetailViewHolder.item_order_subscribe_pic);

        }
        if (mBackOrderState.equals("0")) {
            // For state "1" or "11" the label is INVISIBLE, so it keeps its space but shows
            // nothing.
            if (state.equals("1") || state.equals("11")) {
                subscribeOrderDetailViewHolder.itemOrderSubscribeTvState.setVisibility(View.INVISIBLE);
            } else {
                subscribeOrderDetailViewHolder.itemOrderSubscribeTvState.setVisibility(View.VISIBLE);
                // Line state "0" shows the highlighted confirm label, "1" and "2" the consumed
                // label, "3" the refunded label; any other value leaves the label's text and style
                // unchanged.
                if (orderDetailsList.orderState.equals("0")) {
                    subscribeOrderDetailViewHolder.itemOrderSubscribeTvState.setText("确认消费");
                    subscribeOrderDetailViewHolder.itemOrderSubscribeTvState.setTextColor(mContext.getResources().getColor(R.color.cm_white));
                    subscribeOrderDetailViewHolder.itemOrderSubscribeTvState.setBackground(mContext.getResources().getDrawable(R.drawable.draw_talk_biz_5));
                } else if (orderDetailsList.orderState.equals("1")) {
                    subscribeOrderDetailViewHolder.itemOrderSubscribeTvState.setText("已消费");
                    subscribeOrderDetailViewHolder.itemOrderSubscribeTvState.setTextColor(mContext.getResources().getColor(R.color.cm_tv_black1));
                    subscribeOrderDetailViewHolder.itemOrderSubscribeTvState.setBackground(mContext.getResources().getDrawable(R.drawable.draw_talk_biz_6));
                } else if (orderDetailsList.orderState.equals("2")) {
                    subscribeOrderDetailViewHolder.itemOrderSubscribeTvState.setText("已消费");
                    subscribeOrderDetailViewHolder.itemOrderSubscribeTvState.setTextColor(mContext.getResources().getColor(R.color.cm_tv_black1));
                    subscribeOrderDetailViewHolder.itemOrderSubscribeTvState.setBackground(mContext.getResources().getDrawable(R.drawable.draw_talk_biz_6));
                } else if (orderDetailsList.orderState.equals("3")) {
                    subscribeOrderDetailViewHolder.itemOrderSubscribeTvState.setText("已退款");
                    subscribeOrderDetailViewHolder.itemOrderSubscribeTvState.setTextColor(mContext.getResources().getColor(R.color.cm_tv_black1));
                    subscribeOrderDetailViewHolder.itemOrderSubscribeTvState.setBackground(mContext.getResources().getDrawable(R.drawable.draw_talk_biz_6));
                }
            }

        } else if (mBackOrderState.equals("1")) {
            // Refunded orders show the refunded text and background but do not touch visibility or
            // text color.
            subscribeOrderDetailViewHolder.itemOrderSubscribeTvState.setText("已退款");
            subscribeOrderDetailViewHolder.itemOrderSubscribeTvState.setBackground(mContext.getResources().getDrawable(R.drawable.draw_talk_biz_6));

        }

        // Set on every bind, but only a line in state "0" opens the confirm dialog; other states
        // ignore the tap.
        subscribeOrderDetailViewHolder.itemOrderSubscribeTvState.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("LongLogTag")
            @Override
            public void onClick(View v) {
                Log.d(TAG, "onClick: ");
                if (orderDetailsList.orderState.equals("0")) {
                    new AlertDialog.Builder(mContext).setTitle("提示")
                            .setMessage("确定要消费吗？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    userConsumeOrder(orderDetailsList.id, orderDetailsList.orderNumber);
                                }
                            })
                            .setNegativeButton("取消", null)
                            .show();
                }

            }
        });

        // `busid` is read when the row is tapped, so it reflects the latest `setState` call.
        subscribeOrderDetailViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operaCallBack.operaGoods(orderDetailsList.goodsId, busid);
            }
        });
    }

    /**
     * Sends the line id and order number as a map; on a true result it calls `operaNow` before the
     * success toast, and on false it only shows the failure toast.
     */
    private void userConsumeOrder(String id, String orderNumber) {
        Map<String, String> map = new HashMap<>();
        map.put("orderNumber", orderNumber);
        map.put("id", id);
        APIWrapper.getInstance().userConsumeOrder(map)
                .compose(HttpSubscriber.applySchedulers(mContext))
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<Boolean>() {
                    @Override
                    public void success(Boolean aBoolean) {
                        if (aBoolean) {
                            operaCallBack.operaNow();
                            Toast.makeText(mContext, "确认消费成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext, "确认消费失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                }));

    }


    @Override
    public int getItemCount() {
        // Returns 0 if a null list ever ends up in `mList`.
        return mList == null ? 0 : mList.size();
    }

    /**
     * 按钮状态
     */
    public void setState(String mBackOrderState, String s, String busid) {
        // Only stores the values; rows already on screen change only after the next bind, so call
        // this before `setData` or refresh afterwards.
        state = s;
        this.mBackOrderState = mBackOrderState;
        this.busid = busid;

    }

    /**
     * Row views are filled by the binding class when `ButterKnife.bind` runs in the constructor.
     */
    class SubscribeOrderDetailViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_order_subscribe_tv_name)
        TextView itemOrderSubscribeTvName;
        @BindView(R.id.item_order_subscribe_tv_number)
        TextView itemOrderSubscribeTvNumber;
        @BindView(R.id.item_order_subscribe_tv_state)
        TextView itemOrderSubscribeTvState;
        @BindView(R.id.item_order_subscribe_tv_spec)
        TextView item_order_subscribe_tv_spec;
        @BindView(R.id.item_order_subscribe_pic)
        RoundedImageView item_order_subscribe_pic;
        @BindView(R.id.item_order_subscribe_tv_price)
        TextView itemOrderFragmentTvPrice;

        public SubscribeOrderDetailViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Used with no null check on row taps and after a successful consume, so it must be set before
     * the user can interact with the list.
     */
    private OrderChildRvCallBack operaCallBack;

    public void setOperaCallBack(OrderChildRvCallBack operaCallBack) {
        this.operaCallBack = operaCallBack;
    }

    /**
     * Lets the host react when a consume succeeds (`operaNow`) and when a row is tapped
     * (`operaGoods`, given the goods id and the stored `busid`).
     */
    public interface OrderChildRvCallBack {
        void operaNow();

        void operaGoods(String id, String busid);

    }
}
