/*
 * Shows the user's subscribe orders as RecyclerView rows and turns row taps into host actions or
 * server calls. Rows come from setData or addData, and onBindViewHolder fills a row from one
 * OrderFragmentData. It picks the status text and buttons from backOrderState and orderState and
 * wires every click to that row's data. Navigation is handed to the host through OperaCallback.
 * Deleting and cancelling an order call the API here, after a confirm dialog, and then ask the
 * host to refreshView on success. The colours, drawables and login data loaded in the constructor
 * are shared by all rows.
 */
package com.nortafen.user.order.fragment.subscribe.fragment.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.ixvatro.android.utils.BCDialogUtil;
import com.ixvatro.android.widget.roundedimageview.RoundedImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nortafen.user.R;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.order.fragment.allOrder.adapter.OrderChildRvAdapter;
import com.nortafen.user.order.fragment.allOrder.entity.OrderFragmentData;
import com.nortafen.user.shop.shopDetail.goodsDetail.entity.GoodsBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("SetTextI18n")
public class SubscribeOrderFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the rows that are shown. After setData this is the caller's own list, so changes the
     * caller makes later show up on the next redraw.
     */
    private List<OrderFragmentData> mList = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Resolved once in the constructor and reused by every bind, so a row never looks up resources
     * itself.
     */
    private int mBlackColor, mMainColor;
    private Drawable mDrawableGray, mDrawableOrange;
    /**
     * Starts as an empty LoginData and is replaced only when a cached login exists.
     * cancelOrderById reads userId from whichever object is held.
     */
    private LoginData loginData = new LoginData();

    private OperaCallback operaCallback;

    /**
     * Host-side actions that the adapter cannot perform itself, such as opening other screens or
     * reloading the list. All click handlers in onBindViewHolder call through this one instance.
     */
    public interface OperaCallback {
        void startToPayAty(String orderId, String redprice);

        void startToShopAty(OrderFragmentData data);

        void refreshView();

        void startToGoodsAty(GoodsBean goodsBean);

        void startNavi(OrderFragmentData data);

        void startToOtherAty(OrderFragmentData data);

        void ItemOnClick(OrderFragmentData ItemPosition);

        void ItemImageOnClick(String headPic);
    }

    /**
     * Must be called before any row is tapped, because every listener dereferences operaCallback
     * directly.
     */
    public void setOperaCallback(OperaCallback operaCallback) {
        this.operaCallback = operaCallback;
    }

    /**
     * The cached login is read once, here. A login saved after the adapter is built is not seen.
     */
    public SubscribeOrderFragmentAdapter(Context context) {
        super();
        mInflater = LayoutInflater.from(context);
        mContext = context;
        mBlackColor = mContext.getResources().getColor(R.color.cm_tv_black1);
        mMainColor = mContext.getResources().getColor(R.color.main_color);
        mDrawableGray = mContext.getResources().getDrawable(R.drawable.draw_talk_biz);
        mDrawableOrange = mContext.getResources().getDrawable(R.drawable.draw_talk_biz_2);
        if (AppDiskCache.getLogin() != null) {
            loginData = AppDiskCache.getLogin();
        }
    }

    /**
     * A null argument is ignored and the current rows stay. Otherwise the old list, unless it is
     * the same object, is cleared, then replaced by the caller's list itself. From then on addData
     * appends into that same caller-owned list.
     */
    public void setData(List<OrderFragmentData> mList) {
        if (mList != null) {
            if (this.mList != mList) {
                this.mList.clear();
            }
            this.mList = mList;
            notifyDataSetChanged();
        }
    }

    /**
     * Appends after the current rows, which may be the list handed to setData. A null argument is
     * ignored. notifyDataSetChanged redraws every row, not just the new range.
     */
    public void addData(List<OrderFragmentData> mList) {
        if (mList != null) {
            this.mList.addAll(mList);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout, and viewType is ignored.
        return new SubscribeOrderFragmentViewHolder(mInflater.inflate(R.layout.item_order_fragment_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


        // The cast holds because onCreateViewHolder only ever returns this holder type.
        SubscribeOrderFragmentViewHolder mHolder = (SubscribeOrderFragmentViewHolder) holder;

        final OrderFragmentData data = mList.get(position);

        // headPic is appended to a fixed image host. centerCrop fills the rounded avatar, and a
        // failed load shows the default head drawable.
        Glide.with(mContext).load("https://oss.images.example/" + data.headPic)
                .apply(new RequestOptions().centerCrop()
                        .error(R.mipmap.head_portrait_default)).into(mHolder.ivAvatar);
        mHolder.tvName.setText(data.orderName);
        // goodsAllMoney is a string parsed with Double.valueOf, so it must hold a number or
        // NumberFormatException is thrown. The "0.00" pattern always shows two decimals, e.g.
        // "12.5" becomes "12.50" and "3" becomes "3.00".
        DecimalFormat decimalFormat = new DecimalFormat("0.00");

        String value = decimalFormat.format(Double.valueOf(data.goodsAllMoney));
        mHolder.tvPrice.setText("¥" + value);
        // The count comes from the first goods entry's allNumber. With an empty goods list,
        // tvNumber is cleared in this bind.
        if (!data.goods.isEmpty()) {
            mHolder.tvNumber.setText("共" + data.goods.get(0).allNumber + "件商品");
        } else {
            mHolder.tvNumber.setText("");
        }

        // Listeners are set again on every bind and capture this bind's final data. A recycled row
        // therefore acts on its current order, not on the one it showed before.
        mHolder.ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operaCallback.ItemImageOnClick(data.headPic);
            }
        });


        // A new child adapter is created on every bind to list this order's goods. Its callbacks,
        // set further down, also close over this row's data.
        final OrderChildRvAdapter adapter = new OrderChildRvAdapter(mContext);
        adapter.setData(data.goods);
        mHolder.rvList.setLayoutManager(new LinearLayoutManager(mContext));
        mHolder.rvList.setAdapter(adapter);

        // backOrderState chooses the layout family. For "0", orderState picks the layout. For "1",
        // a single refunded layout is used. For any other value, none of the status views are
        // changed in this bind.
        if (data.backOrderState.equals("0")) {//正常订单
            // Only "1" and "2" show both buttons. In "5", tvMore is shown while tvComment repeats
            // the order. "6", "9", "10" and "11" show only tvComment plus the delete icon. An
            // orderState not listed leaves the views as they are.
            switch (data.orderState) {
                case "1":
                    mHolder.ivDelete.setVisibility(View.GONE);
                    mHolder.tvState.setText("待付款");
                    mHolder.tvMore.setVisibility(View.VISIBLE);
                    mHolder.tvComment.setVisibility(View.VISIBLE);
                    mHolder.tvKid.setVisibility(View.GONE);

                    mHolder.tvMore.setText("取消订单");
                    mHolder.tvComment.setText("立即付款");

                    // In state "1" the pay button takes the orange style and the cancel button the
                    // grey one. In state "2" both buttons are orange.
                    mHolder.tvComment.setTextColor(mMainColor);
                    mHolder.tvComment.setBackground(mDrawableOrange);
                    mHolder.tvMore.setTextColor(mBlackColor);
                    mHolder.tvMore.setBackground(mDrawableGray);
                    mHolder.llBtnAll.setVisibility(View.VISIBLE);
                    break;
                case "2":
                    mHolder.ivDelete.setVisibility(View.GONE);
                    mHolder.tvState.setText("待消费");

                    mHolder.tvKid.setVisibility(View.GONE);
                    mHolder.llBtnAll.setVisibility(View.VISIBLE);
                    mHolder.tvMore.setVisibility(View.VISIBLE);
                    mHolder.tvComment.setVisibility(View.VISIBLE);
                    mHolder.tvComment.setText("再来一单");
                    mHolder.tvMore.setText("立即前往");

                    mHolder.tvComment.setTextColor(mMainColor);
                    mHolder.tvComment.setBackground(mDrawableOrange);
                    mHolder.tvMore.setTextColor(mMainColor);
                    mHolder.tvMore.setBackground(mDrawableOrange);
                    break;
                // "5" is the only state with the delete icon visible and both buttons shown. Here
                // tvMore leads to startToOtherAty through the tvMore listener below.
                case "5":
                    //待评价
                    mHolder.ivDelete.setVisibility(View.VISIBLE);
                    mHolder.tvState.setText("待评价");

                    mHolder.tvKid.setVisibility(View.GONE);
                    mHolder.tvMore.setVisibility(View.VISIBLE);
                    mHolder.tvComment.setVisibility(View.VISIBLE);
                    mHolder.tvMore.setText("立即评价");
                    mHolder.tvComment.setText("再来一单");

                    mHolder.tvComment.setTextColor(mMainColor);
                    mHolder.tvComment.setBackground(mDrawableOrange);
                    mHolder.llBtnAll.setVisibility(View.VISIBLE);
                    break;
                case "6":
                    mHolder.tvState.setText("已评价");

                    mHolder.tvKid.setVisibility(View.GONE);
                    mHolder.llBtnAll.setVisibility(View.VISIBLE);
                    mHolder.tvMore.setVisibility(View.GONE);
                    mHolder.tvComment.setVisibility(View.VISIBLE);
                    mHolder.tvComment.setText("再来一单");
                    mHolder.tvComment.setTextColor(mMainColor);
                    mHolder.tvComment.setBackground(mDrawableOrange);
                    mHolder.ivDelete.setVisibility(View.VISIBLE);
                    break;
                case "9":
                    mHolder.tvState.setText("同意退款");

                    mHolder.tvKid.setVisibility(View.GONE);
                    mHolder.llBtnAll.setVisibility(View.VISIBLE);
                    mHolder.tvMore.setVisibility(View.GONE);
                    mHolder.tvComment.setVisibility(View.VISIBLE);
                    mHolder.tvComment.setText("再来一单");
                    mHolder.tvComment.setTextColor(mMainColor);
                    mHolder.tvComment.setBackground(mDrawableOrange);
                    mHolder.ivDelete.setVisibility(View.VISIBLE);
                    break;
                // "10" and "11" fall through to the same layout and text.
                case "10":
                case "11":
                    mHolder.tvState.setText("用户取消");

                    mHolder.tvKid.setVisibility(View.GONE);
                    mHolder.llBtnAll.setVisibility(View.VISIBLE);
                    mHolder.tvMore.setVisibility(View.GONE);
                    mHolder.tvComment.setVisibility(View.VISIBLE);
                    mHolder.tvComment.setText("再来一单");
                    mHolder.tvComment.setTextColor(mMainColor);
                    mHolder.tvComment.setBackground(mDrawableOrange);
                    mHolder.ivDelete.setVisibility(View.VISIBLE);
                    break;
            }
        } else if (data.backOrderState.equals("1")) {//退款订单
            mHolder.tvState.setText("已退款");

            mHolder.tvKid.setVisibility(View.GONE);
            mHolder.llBtnAll.setVisibility(View.VISIBLE);
            mHolder.tvMore.setVisibility(View.GONE);
            mHolder.tvComment.setVisibility(View.VISIBLE);
            mHolder.tvComment.setText("再来一单");
            mHolder.tvComment.setTextColor(mMainColor);
            mHolder.tvComment.setBackground(mDrawableOrange);
            mHolder.ivDelete.setVisibility(View.VISIBLE);
        }


        // The two-argument operaNow builds a GoodsBean from the business id and goods id, sets
        // isCollect to true, and opens that goods page. The one-argument form ignores its value
        // and opens the whole order, like a tap on the row. A long press on a child item shows the
        // same delete prompt as the row itself.
        adapter.setOperaCallBack(new OrderChildRvAdapter.OrderChildRvCallBack() {
            @Override
            public void operaNow(String bizId, String value) {
                GoodsBean goodsBean = new GoodsBean();
                goodsBean.bussId = bizId;
                goodsBean.goodsId = value;
                goodsBean.isCollect = true;
                operaCallback.startToGoodsAty(goodsBean);
            }

            @Override
            public void operaNow(String value) {
                operaCallback.ItemOnClick(data);
            }

            @Override
            public void onLongClick() {
                BCDialogUtil.showDialog(mContext, "提示", "确定删除订单吗？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        removeOrderUserStatus(data.orderNumber);
                    }
                }, null);
            }
        });

        //点击整个item
        mHolder.llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operaCallback.ItemOnClick(data);
            }
        });

        //长按删除订单
        mHolder.llAll.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                BCDialogUtil.showDialog(mContext, "提示", "确定删除订单吗？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        removeOrderUserStatus(data.orderNumber);
                    }
                }, null);
                return true;
            }
        });

        // Tapping the shop header opens the shop through the same callback that the repeat-order
        // button uses.
        mHolder.rlRv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operaCallback.startToShopAty(data);
            }
        });

        // The action depends only on orderState, even for refund orders. "1" confirms and cancels
        // the order, "5" hands off to startToOtherAty, and "2" starts navigation. Any other state
        // does nothing on tap.
        mHolder.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (data.orderState.equals("1")) {
                    BCDialogUtil.showDialog(mContext, R.color.main_color, "提示", "确认取消订单？", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cancelOrderById(data.orderNumber);
                        }
                    }, null);
                } else if (data.orderState.equals("5")) {

                    operaCallback.startToOtherAty(data);
                } else if (data.orderState.equals("2")) {
                    operaCallback.startNavi(data);
                }
            }
        });

        // The removal request runs only from the listener given to the dialog. Passing null as the
        // other listener means dismissing the dialog has no effect.
        mHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BCDialogUtil.showDialog(mContext, "提示", "确定删除订单吗？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        removeOrderUserStatus(data.orderNumber);
                    }
                }, null);
            }
        });

        // In state "1" this button pays and passes returnMoney as the second argument. In every
        // other state it opens the shop so the order can be placed again.
        mHolder.tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.orderState.equals("1")) {
                    //待支付

                    operaCallback.startToPayAty(data.orderNumber, data.returnMoney);
                } else {
                    //再来一笔

                    operaCallback.startToShopAty(data);
                }
            }
        });
    }

    /**
     * Sends only the order number. Only a success listener is supplied here: a true result shows a
     * toast and calls refreshView so the host reloads the list, while false shows the failure
     * toast and leaves the rows unchanged.
     */
    private void removeOrderUserStatus(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("orderNumber", id);
        APIWrapper.getInstance().removeOrderUserStatus(map)
                .compose(HttpSubscriber.<Boolean>applySchedulers())
                .subscribe(new HttpSubscriber<Boolean>(
                        new HttpSuccessListener<Boolean>() {
                            @Override
                            public void success(Boolean bean) {
                                if (bean) {
                                    Toast.makeText(mContext, "删除订单成功", Toast.LENGTH_SHORT).show();
                                    operaCallback.refreshView();
                                } else {
                                    Toast.makeText(mContext, "删除订单失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }));
    }

    /**
     * Sends the order number together with the user id from loginData, turned into a string with
     * String.valueOf. The Boolean result is handled as in removeOrderUserStatus, and a true result
     * triggers refreshView.
     */
    private void cancelOrderById(String thisOrderNumber) {
        Map<String, String> map = new HashMap<>();
        map.put("orderNumber", thisOrderNumber);
        map.put("userId", String.valueOf(loginData.userId));
        APIWrapper.getInstance().cancelOrder(map)
                .compose(HttpSubscriber.<Boolean>applySchedulers())
                .subscribe(new HttpSubscriber<Boolean>(
                        new HttpSuccessListener<Boolean>() {
                            @Override
                            public void success(Boolean bean) {
                                if (bean) {
                                    Toast.makeText(mContext, "取消订单成功", Toast.LENGTH_SHORT).show();
                                    operaCallback.refreshView();
                                } else {
                                    Toast.makeText(mContext, "取消订单失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }));
    }

    @Override
    public int getItemCount() {
        // Reads the live list, so items the caller added to its own list count once a redraw
        // happens.
        return mList.size();
    }


    class SubscribeOrderFragmentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_order_fragment_biz_image)
        RoundedImageView ivAvatar;
        @BindView(R.id.item_order_fragment_biz_tv_name)
        TextView tvName;
        @BindView(R.id.item_order_fragment_tv_state)
        TextView tvState;
        @BindView(R.id.item_order_fragment_rv_order)
        RecyclerView rvList;
        @BindView(R.id.item_order_fragment_tv_price)
        TextView tvPrice;
        @BindView(R.id.item_order_fragment_tv_number)
        TextView tvNumber;
        @BindView(R.id.item_order_fragment_btn_more)
        TextView tvMore;
        @BindView(R.id.item_order_fragment_btn_comment)
        TextView tvComment;
        @BindView(R.id.item_order_fragment_btn_kid)
        TextView tvKid;
        @BindView(R.id.item_order_fragment_biz_rv)
        LinearLayout rlRv;
        @BindView(R.id.item_order_fragment_biz_all)
        LinearLayout llAll;
        @BindView(R.id.item_order_fragment_btn_all)
        LinearLayout llBtnAll;
        @BindView(R.id.order_icon_delete)
        ImageView ivDelete;


        public SubscribeOrderFragmentViewHolder(View itemView) {
            super(itemView);
            // Binding happens once per holder when it is created, not on every bind, so the same
            // view fields are reused across recycling.
            ButterKnife.bind(this, itemView);
        }
    }


}
