/*
 * Shows the user's orders in a RecyclerView. Each row has the shop avatar, name, total price, item
 * count, a nested list of goods and up to two action buttons, whose labels, colours and actions
 * depend on backOrderState and orderState. onBindViewHolder picks a row's look from those two
 * codes and wires its click listeners. A click either hands the order to the host through
 * OperaCallback or, after a confirm dialog, calls one of the private request methods; these post
 * the order number with the cached login's user id, then remove or update the row in mList or ask
 * the host to refresh. The click handlers call operaCallback without a null check, so
 * setOperaCallback has to run before the user can tap a row.
 */
package com.nortafen.user.order.fragment.allOrder.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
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
import com.nortafen.user.order.fragment.allOrder.entity.OrderFragmentData;
import com.nortafen.user.shop.shopDetail.goodsDetail.entity.GoodsBean;
import com.nortafen.user.utils.CustomClickListener;
import com.nortafen.user.utils.DialogUtil;
import com.nortafen.user.utils.SpecJsonParserUtil;

import io.rong.imkit.RongIM;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Uses a single view type and one row layout. All per-row state comes from the OrderFragmentData
 * at the bound position, and each bind rewires every listener.
 */
public class OrderFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater mInflater;
    /**
     * Rows in display order. Positions passed to the request methods index into this list, and
     * after setData it is the caller's own list object.
     */
    private List<OrderFragmentData> mList = new ArrayList<>();
    private Context mContext;
    /**
     * Colours and the two button backgrounds are read once here and reused for every row. Grey
     * text on the grey background marks neutral actions, and main colour on the orange background
     * marks primary ones.
     */
    private int mBlackColor;
    private int mMainColor;
    private int mGreyColor;
    private Drawable mDrawableGray;
    private Drawable mDrawableOrange;
    /**
     * Starts as an empty LoginData, so userId and reminderTime keep the defaults of a fresh
     * LoginData until a cached login replaces it.
     */
    private LoginData mLoginData = new LoginData();

    /**
     * Everything read from context happens here, once, so a login cached after the adapter is
     * built is not picked up.
     */
    public OrderFragmentAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        mBlackColor = context.getResources().getColor(R.color.cm_tv_black1);
        mMainColor = context.getResources().getColor(R.color.main_color);
        mGreyColor = context.getResources().getColor(R.color.default_grey);
        mDrawableGray = context.getResources().getDrawable(R.drawable.draw_talk_biz);
        mDrawableOrange = context.getResources().getDrawable(R.drawable.draw_talk_biz_2);
        if (AppDiskCache.getLogin() != null) {
            mLoginData = AppDiskCache.getLogin();
        }
    }

    /**
     * Takes the caller's list object as its own, so later addData, removal and cancel updates
     * change the caller's list too. null is ignored and the current rows stay. clear() empties the
     * list held before, which after an earlier setData is that earlier caller's list, unless the
     * same list is passed again.
     */
    public void setData(List<OrderFragmentData> data) {
        if (data != null) {
            if (mList != data) {
                mList.clear();
            }
            mList = data;
            notifyDataSetChanged();
        }
    }

    /**
     * Appends to the current list, which after setData is the caller's list, so the caller's list
     * grows too. A null argument is ignored. The whole list is redrawn rather than just the new
     * range.
     */
    public void addData(List<OrderFragmentData> data) {
        if (data != null) {
            mList.addAll(data);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every viewType inflates the same row layout, attached to parent only for layout
        // parameters.
        return new OrderFragmentViewHolder(mInflater.inflate(R.layout.item_order_fragment_layout, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates OrderFragmentViewHolder.
        OrderFragmentViewHolder viewHolder = ((OrderFragmentViewHolder) holder);
        final OrderFragmentData data = mList.get(position);
        // The image URL is the image host plus headPic, with a resize request to fit within 300 by
        // 300 pixels. Glide shows the shop_default placeholder while it loads and crops the result
        // to fill the rounded view.
        String imgPath = "https://oss.mall.example/" + data.headPic + "?x-oss-process=image/resize,m_mfit,h_300,w_300";
        Glide.with(mContext).load(imgPath).apply(new RequestOptions().centerCrop().placeholder(R.mipmap.shop_default)).into(viewHolder.ivAvatar);
        viewHolder.tvName.setText(data.orderName);
        // With the pattern "0.00", goodsAllMoney "12.5" shows as ¥12.50, "3" as ¥3.00 and "7.456"
        // as ¥7.46. Double.valueOf throws for a null or non-numeric value, which fails the whole
        // bind.
        DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
        String p = decimalFormat.format(Double.valueOf(data.goodsAllMoney));//format 返回的是字符串
        viewHolder.itemOrderFragmentTvPrice.setText("¥" + p);

        // goods must not be null. The allNumber of the first goods entry is shown as the count for
        // the whole order. With an empty goods list, the count text is cleared.
        if (!data.goods.isEmpty()) {
            viewHolder.itemOrderFragmentTvNumber.setText("共" + data.goods.get(0).allNumber + "件商品");
        } else {
            viewHolder.itemOrderFragmentTvNumber.setText("");
        }
        // A new child adapter is built on every bind, so the nested goods list always reflects the
        // current row's goods and never a recycled row's.
        final OrderChildRvAdapter adapter = new OrderChildRvAdapter(mContext);
        adapter.setData(data.goods);
        // A fresh layout manager is set each bind as well. The nested list is vertical and scrolls
        // inside the row.
        viewHolder.rvOrder.setLayoutManager(new LinearLayoutManager(mContext));
        viewHolder.rvOrder.setAdapter(adapter);
        //item子项的点击回调
        adapter.setOperaCallBack(new OrderChildRvAdapter.OrderChildRvCallBack() {
            // Tapping a goods line opens goods detail. Only bussId and goodsId are filled from the
            // child row, and isCollect is set true before the host receives it.
            @Override
            public void operaNow(String bussId, String goodsId) {
                //去商品详情
                GoodsBean goodsBean = new GoodsBean();
                goodsBean.bussId = bussId;
                goodsBean.goodsId = goodsId;
                goodsBean.isCollect = true;
                operaCallback.startToGoodsAty(goodsBean);
            }

            // Tapping elsewhere in the goods list opens the detail of the whole order, the same as
            // tapping the order area below.
            @Override
            public void operaNow(String s) {
                //跳转订单详情
                operaCallback.ItemOnClick(data);
            }

            @Override
            public void onLongClick() {
                // The long-press delete is confirmed first. holder.getLayoutPosition() is read
                // when the user confirms, not when the row was bound, so it gives the row's
                // position at that moment. The negative button gets no listener.
                BCDialogUtil.showDialog(mContext, "提示", "确定删除订单吗？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //删除订单
                        removeOrderUserStatus(data.orderNumber, holder.getLayoutPosition());
                    }
                }, null);
            }
        });
        // The avatar tap passes only headPic to the host.
        viewHolder.ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //商家头像点击
                operaCallback.ItemImageOnClick(data.headPic);
            }
        });

        // An empty or null orderState is treated as "1". Such a row shows as awaiting payment, and
        // the button handlers below act on that same defaulted value through s.
        String state = TextUtils.isEmpty(data.orderState) ? "1" : data.orderState;
        // backOrderState picks the layout family. "0" gives the per-orderState layouts, and "1" or
        // "3" give refund layouts whatever orderState is. Any other value sets no view at all, so
        // a recycled holder keeps whatever the previous row showed. A null backOrderState throws
        // at the switch.
        switch (data.backOrderState) {
            // Holders are recycled, so each branch sets visibility on the views it uses. A view
            // that a branch leaves untouched keeps the value from the row bound before it.
            case "0"://没有退款
                switch (state) {
                    // Awaiting payment: the grey button cancels and the orange button pays. These
                    // are the only states in which both buttons show with different styles.
                    case "1"://待付款
                        viewHolder.tvTips.setVisibility(View.GONE);
                        viewHolder.tvState.setText("待付款");
                        viewHolder.order_icon_delete.setVisibility(View.GONE);
                        viewHolder.itemOrderFragmentBtnMore.setVisibility(View.VISIBLE);
                        viewHolder.itemOrderFragmentBtnComment.setVisibility(View.VISIBLE);
                        viewHolder.itemOrderFragmentBtnKid.setVisibility(View.GONE);
                        viewHolder.itemOrderFragmentBtnMore.setText("取消订单");
                        viewHolder.itemOrderFragmentBtnMore.setTextColor(mBlackColor);
                        viewHolder.itemOrderFragmentBtnMore.setBackground(mDrawableGray);
                        viewHolder.itemOrderFragmentBtnComment.setText("立即付款");
                        viewHolder.itemOrderFragmentBtnComment.setTextColor(mMainColor);
                        viewHolder.itemOrderFragmentBtnComment.setBackground(mDrawableOrange);
                        viewHolder.item_order_fragment_btn_all.setVisibility(View.VISIBLE);
                        break;
                    // Awaiting acceptance: only btnComment shows, as a grey cancel button. btnMore
                    // is hidden.
                    case "2"://待接单
                        viewHolder.tvTips.setVisibility(View.GONE);
                        viewHolder.order_icon_delete.setVisibility(View.GONE);
                        viewHolder.itemOrderFragmentBtnKid.setVisibility(View.GONE);
                        viewHolder.tvState.setText("待接单");
                        viewHolder.item_order_fragment_btn_all.setVisibility(View.VISIBLE);
                        viewHolder.itemOrderFragmentBtnMore.setVisibility(View.GONE);
                        viewHolder.itemOrderFragmentBtnComment.setVisibility(View.VISIBLE);
                        viewHolder.itemOrderFragmentBtnComment.setText("取消订单");
                        viewHolder.itemOrderFragmentBtnComment.setTextColor(mBlackColor);
                        viewHolder.itemOrderFragmentBtnComment.setBackground(mDrawableGray);
                        break;
                    // States "3", "4" and "12" share one visible layout: a single grey reminder
                    // button in btnComment, with the delete icon hidden.
                    case "3"://待配送
                        viewHolder.tvTips.setVisibility(View.GONE);
                        viewHolder.order_icon_delete.setVisibility(View.GONE);
                        viewHolder.itemOrderFragmentBtnKid.setVisibility(View.GONE);
                        viewHolder.tvState.setText("待配送");
                        viewHolder.itemOrderFragmentBtnComment.setVisibility(View.VISIBLE);
                        viewHolder.itemOrderFragmentBtnMore.setVisibility(View.GONE);
                        viewHolder.itemOrderFragmentBtnComment.setText("催单");
                        viewHolder.itemOrderFragmentBtnComment.setTextColor(mBlackColor);
                        viewHolder.itemOrderFragmentBtnComment.setBackground(mDrawableGray);
                        viewHolder.item_order_fragment_btn_all.setVisibility(View.VISIBLE);
                        break;
                    case "4"://配送中
                        viewHolder.tvTips.setVisibility(View.GONE);
                        viewHolder.order_icon_delete.setVisibility(View.GONE);
                        viewHolder.itemOrderFragmentBtnKid.setVisibility(View.GONE);
                        viewHolder.tvState.setText("配送中");
                        viewHolder.itemOrderFragmentBtnMore.setVisibility(View.GONE);
                        viewHolder.itemOrderFragmentBtnMore.setText("联系商家");
                        viewHolder.itemOrderFragmentBtnMore.setTextColor(mBlackColor);
                        viewHolder.itemOrderFragmentBtnMore.setBackground(mDrawableGray);
                        viewHolder.itemOrderFragmentBtnComment.setVisibility(View.VISIBLE);
                        viewHolder.itemOrderFragmentBtnComment.setText("催单");
                        viewHolder.itemOrderFragmentBtnComment.setTextColor(mBlackColor);
                        viewHolder.itemOrderFragmentBtnComment.setBackground(mDrawableGray);
                        viewHolder.item_order_fragment_btn_all.setVisibility(View.VISIBLE);
                        break;
                    // Awaiting review: two orange buttons, review in btnMore and order again in
                    // btnComment. The delete icon becomes visible from here on for finished
                    // orders.
                    case "5"://待评价
                        viewHolder.tvTips.setVisibility(View.GONE);
                        viewHolder.itemOrderFragmentBtnKid.setVisibility(View.GONE);
                        viewHolder.tvState.setText("待评价");
                        viewHolder.itemOrderFragmentBtnMore.setVisibility(View.VISIBLE);
                        viewHolder.itemOrderFragmentBtnComment.setVisibility(View.VISIBLE);
                        viewHolder.itemOrderFragmentBtnMore.setText("立即评价");
                        viewHolder.itemOrderFragmentBtnMore.setTextColor(mMainColor);
                        viewHolder.itemOrderFragmentBtnMore.setBackground(mDrawableOrange);
                        viewHolder.itemOrderFragmentBtnComment.setTextColor(mMainColor);
                        viewHolder.itemOrderFragmentBtnComment.setBackground(mDrawableOrange);
                        viewHolder.itemOrderFragmentBtnComment.setText("再来一单");
                        viewHolder.item_order_fragment_btn_all.setVisibility(View.VISIBLE);
                        viewHolder.order_icon_delete.setVisibility(View.VISIBLE);
                        break;
                    // Already reviewed: only the orange order-again button in btnComment remains,
                    // plus the delete icon.
                    case "6"://已评价
                        viewHolder.tvTips.setVisibility(View.GONE);
                        viewHolder.itemOrderFragmentBtnKid.setVisibility(View.GONE);
                        viewHolder.itemOrderFragmentBtnMore.setVisibility(View.GONE);
                        viewHolder.tvState.setText("已评价");
                        viewHolder.itemOrderFragmentBtnComment.setVisibility(View.VISIBLE);
                        viewHolder.itemOrderFragmentBtnComment.setText("再来一单");
                        viewHolder.order_icon_delete.setVisibility(View.VISIBLE);
                        viewHolder.itemOrderFragmentBtnComment.setTextColor(mMainColor);
                        viewHolder.itemOrderFragmentBtnComment.setBackground(mDrawableOrange);
                        viewHolder.item_order_fragment_btn_all.setVisibility(View.VISIBLE);
                        break;
                    // From here to "19", the finished or refund-type states show the orange
                    // order-again button in btnMore and hide btnComment. They differ only in the
                    // state label and whether the delete icon shows.
                    case "7"://申请退款
                        viewHolder.tvTips.setVisibility(View.GONE);
                        viewHolder.itemOrderFragmentBtnKid.setVisibility(View.GONE);
                        viewHolder.tvState.setText("申请退款");
                        viewHolder.itemOrderFragmentBtnMore.setVisibility(View.VISIBLE);
                        viewHolder.itemOrderFragmentBtnComment.setVisibility(View.GONE);
                        viewHolder.itemOrderFragmentBtnMore.setText("再来一单");
                        viewHolder.order_icon_delete.setVisibility(View.VISIBLE);
                        viewHolder.itemOrderFragmentBtnMore.setTextColor(mMainColor);
                        viewHolder.itemOrderFragmentBtnMore.setBackground(mDrawableOrange);
                        viewHolder.item_order_fragment_btn_all.setVisibility(View.VISIBLE);
                        break;
                    case "8"://拒绝接单
                        viewHolder.tvTips.setVisibility(View.GONE);
                        viewHolder.itemOrderFragmentBtnKid.setVisibility(View.GONE);
                        viewHolder.tvState.setText("拒绝接单");
                        viewHolder.itemOrderFragmentBtnMore.setVisibility(View.VISIBLE);
                        viewHolder.itemOrderFragmentBtnComment.setVisibility(View.GONE);
                        viewHolder.itemOrderFragmentBtnMore.setText("再来一单");
                        viewHolder.order_icon_delete.setVisibility(View.VISIBLE);
                        viewHolder.itemOrderFragmentBtnMore.setTextColor(mMainColor);
                        viewHolder.itemOrderFragmentBtnMore.setBackground(mDrawableOrange);
                        viewHolder.item_order_fragment_btn_all.setVisibility(View.VISIBLE);
                        break;
                    case "9"://同意退款
                        viewHolder.tvTips.setVisibility(View.GONE);
                        viewHolder.itemOrderFragmentBtnKid.setVisibility(View.GONE);
                        viewHolder.tvState.setText("同意退款");
                        viewHolder.itemOrderFragmentBtnMore.setVisibility(View.VISIBLE);
                        viewHolder.itemOrderFragmentBtnComment.setVisibility(View.GONE);
                        viewHolder.itemOrderFragmentBtnMore.setText("再来一单");
                        viewHolder.order_icon_delete.setVisibility(View.VISIBLE);
                        viewHolder.itemOrderFragmentBtnMore.setTextColor(mMainColor);
                        viewHolder.itemOrderFragmentBtnMore.setBackground(mDrawableOrange);
                        viewHolder.item_order_fragment_btn_all.setVisibility(View.VISIBLE);
                        break;
                    case "10"://拒绝退款
                        viewHolder.tvTips.setVisibility(View.GONE);
                        viewHolder.tvState.setText("拒绝退款");
                        viewHolder.itemOrderFragmentBtnKid.setVisibility(View.GONE);
                        viewHolder.itemOrderFragmentBtnMore.setVisibility(View.VISIBLE);
                        viewHolder.itemOrderFragmentBtnComment.setVisibility(View.GONE);
                        viewHolder.itemOrderFragmentBtnMore.setText("再来一单");
                        viewHolder.order_icon_delete.setVisibility(View.VISIBLE);
                        viewHolder.itemOrderFragmentBtnMore.setTextColor(mMainColor);
                        viewHolder.itemOrderFragmentBtnMore.setBackground(mDrawableOrange);
                        viewHolder.item_order_fragment_btn_all.setVisibility(View.VISIBLE);
                        break;
                    case "11"://用户取消
                        viewHolder.tvTips.setVisibility(View.GONE);
                        viewHolder.tvState.setText("用户取消");
                        viewHolder.itemOrderFragmentBtnKid.setVisibility(View.GONE);
                        viewHolder.itemOrderFragmentBtnMore.setVisibility(View.VISIBLE);
                        viewHolder.itemOrderFragmentBtnComment.setVisibility(View.GONE);
                        viewHolder.itemOrderFragmentBtnMore.setText("再来一单");
                        viewHolder.order_icon_delete.setVisibility(View.VISIBLE);
                        viewHolder.itemOrderFragmentBtnMore.setTextColor(mMainColor);
                        viewHolder.itemOrderFragmentBtnMore.setBackground(mDrawableOrange);
                        viewHolder.item_order_fragment_btn_all.setVisibility(View.VISIBLE);
                        break;
                    case "12"://待取货 订单
                        viewHolder.tvTips.setVisibility(View.GONE);
                        viewHolder.order_icon_delete.setVisibility(View.GONE);
                        viewHolder.tvState.setText("待取货");
                        viewHolder.itemOrderFragmentBtnKid.setVisibility(View.GONE);
                        viewHolder.itemOrderFragmentBtnComment.setVisibility(View.VISIBLE);
                        viewHolder.itemOrderFragmentBtnMore.setVisibility(View.GONE);
                        viewHolder.itemOrderFragmentBtnMore.setTextColor(mBlackColor);
                        viewHolder.itemOrderFragmentBtnMore.setBackground(mDrawableGray);
                        viewHolder.itemOrderFragmentBtnComment.setText("催单");
                        viewHolder.itemOrderFragmentBtnComment.setTextColor(mBlackColor);
                        viewHolder.itemOrderFragmentBtnComment.setBackground(mDrawableGray);
                        viewHolder.item_order_fragment_btn_all.setVisibility(View.VISIBLE);
                        break;
                    // Unlike its neighbours, "13" hides the delete icon, so that order can only be
                    // deleted by long-pressing the order area.
                    case "13"://申请退货
                        viewHolder.tvTips.setVisibility(View.GONE);
                        viewHolder.order_icon_delete.setVisibility(View.GONE);
                        viewHolder.tvState.setText("申请退货");
                        viewHolder.itemOrderFragmentBtnKid.setVisibility(View.GONE);
                        viewHolder.itemOrderFragmentBtnMore.setVisibility(View.VISIBLE);
                        viewHolder.itemOrderFragmentBtnComment.setVisibility(View.GONE);
                        viewHolder.itemOrderFragmentBtnMore.setText("再来一单");
                        viewHolder.itemOrderFragmentBtnMore.setTextColor(mMainColor);
                        viewHolder.itemOrderFragmentBtnMore.setBackground(mDrawableOrange);
                        viewHolder.item_order_fragment_btn_all.setVisibility(View.VISIBLE);
                        break;
                    case "14"://同意退货
                        viewHolder.tvTips.setVisibility(View.GONE);
                        viewHolder.tvState.setText("同意退货");
                        viewHolder.itemOrderFragmentBtnKid.setVisibility(View.GONE);
                        viewHolder.itemOrderFragmentBtnMore.setVisibility(View.VISIBLE);
                        viewHolder.itemOrderFragmentBtnComment.setVisibility(View.GONE);
                        viewHolder.itemOrderFragmentBtnMore.setText("再来一单");
                        viewHolder.order_icon_delete.setVisibility(View.VISIBLE);
                        viewHolder.itemOrderFragmentBtnMore.setTextColor(mMainColor);
                        viewHolder.itemOrderFragmentBtnMore.setBackground(mDrawableOrange);
                        viewHolder.item_order_fragment_btn_all.setVisibility(View.VISIBLE);
                        break;
                    case "15"://拒绝退货
                        viewHolder.tvTips.setVisibility(View.GONE);
                        viewHolder.tvState.setText("拒绝退货");
                        viewHolder.itemOrderFragmentBtnKid.setVisibility(View.GONE);
                        viewHolder.itemOrderFragmentBtnMore.setVisibility(View.VISIBLE);
                        viewHolder.itemOrderFragmentBtnComment.setVisibility(View.GONE);
                        viewHolder.itemOrderFragmentBtnMore.setText("再来一单");
                        viewHolder.order_icon_delete.setVisibility(View.VISIBLE);
                        viewHolder.itemOrderFragmentBtnMore.setTextColor(mMainColor);
                        viewHolder.itemOrderFragmentBtnMore.setBackground(mDrawableOrange);
                        viewHolder.item_order_fragment_btn_all.setVisibility(View.VISIBLE);
                        break;
                    case "16"://货物已归还商家
                        viewHolder.tvTips.setVisibility(View.GONE);
                        viewHolder.tvState.setText("货物已归还商家");
                        viewHolder.itemOrderFragmentBtnKid.setVisibility(View.GONE);
                        viewHolder.itemOrderFragmentBtnMore.setVisibility(View.VISIBLE);
                        viewHolder.itemOrderFragmentBtnComment.setVisibility(View.GONE);
                        viewHolder.itemOrderFragmentBtnMore.setText("再来一单");
                        viewHolder.order_icon_delete.setVisibility(View.VISIBLE);
                        viewHolder.itemOrderFragmentBtnMore.setTextColor(mMainColor);
                        viewHolder.itemOrderFragmentBtnMore.setBackground(mDrawableOrange);
                        viewHolder.item_order_fragment_btn_all.setVisibility(View.VISIBLE);
                        break;
                    case "17"://申请换货
                        viewHolder.tvTips.setVisibility(View.GONE);
                        viewHolder.tvState.setText("申请换货");
                        viewHolder.itemOrderFragmentBtnKid.setVisibility(View.GONE);
                        viewHolder.itemOrderFragmentBtnMore.setVisibility(View.VISIBLE);
                        viewHolder.itemOrderFragmentBtnComment.setVisibility(View.GONE);
                        viewHolder.itemOrderFragmentBtnMore.setText("再来一单");
                        viewHolder.order_icon_delete.setVisibility(View.VISIBLE);
                        viewHolder.itemOrderFragmentBtnMore.setTextColor(mMainColor);
                        viewHolder.itemOrderFragmentBtnMore.setBackground(mDrawableOrange);
                        viewHolder.item_order_fragment_btn_all.setVisibility(View.VISIBLE);
                        break;
                    // "18" and "19" fill tvTips with a notice but leave it hidden, like every
                    // other branch.
                    case "18"://同意换货
                        viewHolder.tvState.setText("同意换货");
                        viewHolder.itemOrderFragmentBtnKid.setVisibility(View.GONE);
                        viewHolder.itemOrderFragmentBtnMore.setVisibility(View.VISIBLE);
                        viewHolder.tvTips.setVisibility(View.GONE);
                        viewHolder.tvTips.setText("商家已同意换货，请联系商家自行处理");
                        viewHolder.itemOrderFragmentBtnComment.setVisibility(View.GONE);
                        viewHolder.itemOrderFragmentBtnMore.setText("再来一单");
                        viewHolder.order_icon_delete.setVisibility(View.VISIBLE);
                        viewHolder.itemOrderFragmentBtnMore.setTextColor(mMainColor);
                        viewHolder.itemOrderFragmentBtnMore.setBackground(mDrawableOrange);
                        viewHolder.item_order_fragment_btn_all.setVisibility(View.VISIBLE);
                        break;
                    case "19"://拒绝换货
                        viewHolder.tvTips.setVisibility(View.GONE);
                        viewHolder.tvTips.setText("商家已拒绝换货，请联系商家自行处理");
                        viewHolder.tvState.setText("拒绝换货");
                        viewHolder.itemOrderFragmentBtnKid.setVisibility(View.GONE);
                        viewHolder.itemOrderFragmentBtnMore.setVisibility(View.VISIBLE);
                        viewHolder.itemOrderFragmentBtnComment.setVisibility(View.GONE);
                        viewHolder.itemOrderFragmentBtnMore.setText("再来一单");
                        viewHolder.order_icon_delete.setVisibility(View.VISIBLE);
                        viewHolder.itemOrderFragmentBtnMore.setTextColor(mMainColor);
                        viewHolder.itemOrderFragmentBtnMore.setBackground(mDrawableOrange);
                        viewHolder.item_order_fragment_btn_all.setVisibility(View.VISIBLE);
                        break;
                    // Pickup by code: the orange btnMore opens the voucher code and the orange
                    // btnComment confirms pickup. The delete icon stays hidden.
                    case "20"://待取货，查看券码
                        viewHolder.tvTips.setVisibility(View.GONE);
                        viewHolder.order_icon_delete.setVisibility(View.GONE);
                        viewHolder.itemOrderFragmentBtnKid.setVisibility(View.GONE);
                        viewHolder.tvState.setText("待取货");
                        viewHolder.itemOrderFragmentBtnMore.setText("查看券码");
                        viewHolder.itemOrderFragmentBtnMore.setTextColor(mMainColor);
                        viewHolder.itemOrderFragmentBtnMore.setBackground(mDrawableOrange);
                        viewHolder.item_order_fragment_btn_all.setVisibility(View.VISIBLE);
                        viewHolder.itemOrderFragmentBtnMore.setVisibility(View.VISIBLE);
                        viewHolder.itemOrderFragmentBtnComment.setVisibility(View.VISIBLE);
                        viewHolder.itemOrderFragmentBtnComment.setText("确认取货");
                        viewHolder.itemOrderFragmentBtnComment.setTextColor(mMainColor);
                        viewHolder.itemOrderFragmentBtnComment.setBackground(mDrawableOrange);
                        break;
                }
                // Inner state values outside "1" to "20" match no case and change no view.
                break;
            // Refund requested at the back-order level: the label overrides orderState and only
            // the order-again button shows. tvTips is not touched in this branch or in "3".
            case "1"://申请退款
                viewHolder.itemOrderFragmentBtnKid.setVisibility(View.GONE);
                viewHolder.tvState.setText("申请退款");
                viewHolder.itemOrderFragmentBtnMore.setVisibility(View.VISIBLE);
                viewHolder.itemOrderFragmentBtnComment.setVisibility(View.GONE);
                viewHolder.itemOrderFragmentBtnMore.setText("再来一单");
                viewHolder.order_icon_delete.setVisibility(View.VISIBLE);
                viewHolder.itemOrderFragmentBtnMore.setTextColor(mMainColor);
                viewHolder.itemOrderFragmentBtnMore.setBackground(mDrawableOrange);
                viewHolder.item_order_fragment_btn_all.setVisibility(View.VISIBLE);
                break;
            // Refund refused at the back-order level: same buttons as "1" with a different label.
            case "3"://拒绝退款
                viewHolder.tvState.setText("拒绝退款");
                viewHolder.itemOrderFragmentBtnKid.setVisibility(View.GONE);
                viewHolder.itemOrderFragmentBtnMore.setVisibility(View.VISIBLE);
                viewHolder.itemOrderFragmentBtnComment.setVisibility(View.GONE);
                viewHolder.itemOrderFragmentBtnMore.setText("再来一单");
                viewHolder.order_icon_delete.setVisibility(View.VISIBLE);
                viewHolder.itemOrderFragmentBtnMore.setTextColor(mMainColor);
                viewHolder.itemOrderFragmentBtnMore.setBackground(mDrawableOrange);
                viewHolder.item_order_fragment_btn_all.setVisibility(View.VISIBLE);
                break;
        }


        //底部操作按钮的回调
        final String s = state;
        // CustomClickListener splits a tap into onSingleClick, which holds the action, and
        // onFastClick, which here only logs.
        viewHolder.itemOrderFragmentBtnMore.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick() {
                // For any backOrderState other than "0", btnMore opens the shop. This matches the
                // order-again label that the "1" and "3" refund layouts put on it.
                if (data.backOrderState.equals("0")) {
                    // The switch uses s, the defaulted state captured at bind time, so the action
                    // belongs to the state the row showed when it was bound.
                    switch (s) {
                        // Cancel is confirmed in the main-colour dialog, and the row position is
                        // read when the user confirms. On success, cancelOrderById turns the row
                        // into state "11".
                        case "1"://取消订单
                            BCDialogUtil.showDialog(mContext, R.color.main_color, "提示", "确认取消订单？", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    cancelOrderById(data.orderNumber, holder.getLayoutPosition());
                                }
                            }, null);
                            break;
                        // States "3" and "12" both confirm and then request a refund. A successful
                        // request asks the host to refresh rather than editing the row here.
                        case "3"://申请退款
                            BCDialogUtil.showDialog(mContext, "提示", "确定申请退款吗？", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    applyRefund(data.orderNumber);
                                }
                            }, null);
                            break;
                        case "4"://联系商家
                            //与商家对话
                            String userId = SpecJsonParserUtil.getRyId(data.ryToken);
                            String name = data.orderName;
                            RongIM.getInstance().startPrivateChat(mContext, userId, name);
                            break;
                        case "5"://立即评价
                            operaCallback.startToOtherAty(data);
                            break;
                        case "6"://申请退货
                            operaCallback.applyReturnGoods(data);
                            break;
                        // These states all display the order-again label on btnMore, and all fall
                        // through to opening the shop.
                        case "7"://再来一单---> 跳店
                        case "8":
                        case "9":
                        case "10":
                        case "11":
                        case "13":
                        case "14":
                        case "15":
                        case "18":
                        case "16":
                        case "17":
                        case "19":
                            operaCallback.startToShopAty(data);
                            break;
                        case "12"://申请退款
                            BCDialogUtil.showDialog(mContext, "提示", "确定申请退款吗？", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    applyRefund(data.orderNumber);
                                }
                            }, null);
                            break;
                        // Hands the whole order to the host to show its voucher code.
                        case "20"://查看券码
                            operaCallback.showPromoteDialog(data);
                            break;
                    }
                } else {
                    // For refund-level rows every tap on btnMore opens the shop, whatever the
                    // inner state is.
                    operaCallback.startToShopAty(data);
                }
            }

            @Override
            protected void onFastClick() {
                Log.e("Tag", "onFastClick: 重复点击了=======");
            }
        });
        // btnComment is keyed on the state alone and ignores backOrderState. The refund-level
        // layouts hide this button, so it only acts in the "0" family.
        viewHolder.itemOrderFragmentBtnComment.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick() {
                switch (s) {
                    // Passes the order number and returnMoney to the host along with the full
                    // order for payment.
                    case "1"://立即付款
                        operaCallback.startToPayAty(data.orderNumber, data.returnMoney, data);
                        break;
                    // Cancelling from the awaiting-acceptance state uses the same confirm and
                    // cancel path as the btnMore cancel in state "1".
                    case "2"://取消订单
                        BCDialogUtil.showDialog(mContext, R.color.main_color, "提示", "确认取消订单？", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                cancelOrderById(data.orderNumber, holder.getLayoutPosition());
                            }
                        }, null);
                        break;
                    // All three reminder states share one confirm dialog, and the same row layout
                    // shows the grey reminder button.
                    case "3"://催单
                    case "4"://催单
                    case "12"://催单
                        // The message shows reminderTime from the cached login as a minute limit.
                        // On confirm, the order id, delivery id and sellerId are sent; sellerId
                        // fills the parameter named bussId in reminderOrder.
                        DialogUtil.showDialog(mContext, R.color.main_color, "提示", mLoginData.reminderTime + "分钟之内只能催单一次，确认要催单？", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //执行催单操作
                                reminderOrder(data.id, data.disId, data.sellerId);
                            }
                        }, null);
                        break;
                    // Reviewed or awaiting-review rows use btnComment to order again from the same
                    // shop.
                    case "5"://再来一单
                    case "6"://再来一单
                        operaCallback.startToShopAty(data);
                        break;
                    // Confirming pickup calls sureSelf, which asks the host to refresh on success.
                    case "20"://确认取货
                        BCDialogUtil.showDialog(mContext, "提示", "确定已取货了吗？", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                sureSelf(data.orderNumber);
                            }
                        },null);
                        break;
                }
            }

            // A fast tap on btnComment does nothing, not even the log that btnMore writes.
            @Override
            protected void onFastClick() {

            }
        });
        // Tapping the shop header row opens the shop, the same action as ordering again.
        viewHolder.item_order_fragment_biz_rv.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick() {
                operaCallback.startToShopAty(data);
            }

            @Override
            protected void onFastClick() {

            }
        });
        // A single tap on the order area opens the order detail, the same as tapping inside the
        // goods list.
        viewHolder.item_order_fragment_biz_all.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick() {
                //跳转订单详情
                operaCallback.ItemOnClick(data);
            }

            @Override
            protected void onFastClick() {

            }
        });
        // A long press on the order area confirms and then deletes the order, which is the only
        // delete path for rows whose delete icon is hidden.
        viewHolder.item_order_fragment_biz_all.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                BCDialogUtil.showDialog(mContext, "提示", "确定删除订单吗？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //删除订单
                        removeOrderUserStatus(data.orderNumber, holder.getLayoutPosition());
                    }
                }, null);
                // Returning true consumes the long press, so releasing the finger does not also
                // trigger the detail click.
                return true;
            }
        });
        // The delete icon uses the same confirm and delete path as the long press. It is visible
        // only in the states set visible above.
        viewHolder.order_icon_delete.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick() {
                //删除订单
                BCDialogUtil.showDialog(mContext, "提示", "确定删除订单吗？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //删除订单
                        removeOrderUserStatus(data.orderNumber, holder.getLayoutPosition());
                    }
                }, null);
            }

            // A fast tap on the icon is ignored.
            @Override
            protected void onFastClick() {

            }
        });

    }

    /**
     * 删除订单
     *
     * @param orderNumber 订单编号
     * @param pos         定位用
     */
    private void removeOrderUserStatus(String orderNumber, final int pos) {
        // Only the order number is sent. The deletion takes effect locally only after the server
        // returns true.
        Map<String, String> map = new HashMap<>();
        map.put("orderNumber", orderNumber);
        // HttpSubscriber.applySchedulers is composed in before subscribing, and the same chain is
        // used by every request in this adapter.
        APIWrapper.getInstance().removeOrderUserStatus(map)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber(new HttpSuccessListener<Boolean>() {
                    @Override
                    public void success(Boolean aBoolean) {
                        // A false response only shows the failure toast and leaves the row in
                        // place.
                        if (aBoolean) {
                            Toast.makeText(mContext, "删除订单成功", Toast.LENGTH_SHORT).show();
                            // pos is the layout position taken when the user confirmed. Removing
                            // it shrinks mList, which after setData is the caller's list as well.
                            mList.remove(pos);
                            notifyItemRemoved(pos);
                            // Rows from pos onward are rebound after the removal notice, so the
                            // views below the gap are redrawn at their new positions.
                            notifyItemRangeChanged(pos, mList.size());
                        } else {
                            Toast.makeText(mContext, "删除订单失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                }));
    }

    /**
     * 执行催单操作
     *
     * @param id     订单Id
     * @param disId  配送员ID
     * @param bussId 商家ID
     */
    private void reminderOrder(String id, String disId, String bussId) {
        // Sends the order id, the user id as a string, the shop id and the delivery id. Only a
        // true response shows the toast and triggers the host refresh; false is silent.
        Map<String, String> map = new HashMap<>();
        map.put("orderId", id);
        // userId comes from the login cached when the adapter was built, or the default of an
        // empty LoginData.
        map.put("userId", String.valueOf(mLoginData.userId));
        map.put("bussId", bussId);
        map.put("deliveryId", disId);
        APIWrapper.getInstance().reminderOrder(map)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber(new HttpSuccessListener<Boolean>() {
                    @Override
                    public void success(Boolean aBoolean) {
                        if (aBoolean) {
                            Toast.makeText(mContext, "催单成功", Toast.LENGTH_SHORT).show();
                            //刷新页面
                            operaCallback.refreshView();
                        }
                    }
                }));
    }

    /**
     * 申请退款
     *
     * @param orderNumber 订单编号
     */
    private void applyRefund(String orderNumber) {
        // Requests a refund for the order by number and user id. On true it shows a toast and the
        // host reloads, so the new state comes from the server rather than from a local edit.
        Map<String, String> map = new HashMap<>();
        map.put("orderNumber", orderNumber);
        map.put("userId", String.valueOf(mLoginData.userId));
        APIWrapper.getInstance().planRefundment(map)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber(new HttpSuccessListener<Boolean>() {
                    @Override
                    public void success(Boolean aBoolean) {
                        if (aBoolean) {
                            Toast.makeText(mContext, "提交申请退款成功", Toast.LENGTH_SHORT).show();
                            operaCallback.refreshView();
                        }
                    }
                }));
    }

    /**
     * 确定已自取
     *
     * @param orderNumber 订单编号
     */
    private void sureSelf(String orderNumber) {
        // Unlike the other requests, the map holds Object values, so userId goes in without being
        // converted to a String.
        Map<String,Object> map=new HashMap<>();
        map.put("orderNumber", orderNumber);
        map.put("userId", mLoginData.userId);
        APIWrapper.getInstance().sureGoodsSelfIntroduction(map)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber(new HttpSuccessListener<Boolean>() {
                    @Override
                    public void success(Boolean aBoolean) {
                        // Only true shows the confirmation toast and asks the host to refresh. Any
                        // other result changes nothing here.
                        if (aBoolean) {
                            Toast.makeText(mContext, "确认成功", Toast.LENGTH_SHORT).show();
                            operaCallback.refreshView();
                        }
                    }
                }));
    }


    /**
     * 取消订单
     *
     * @param orderNumber 订单编号
     * @param pos         定位用
     */
    private void cancelOrderById(String orderNumber, final int pos) {
        // Cancels by order number and user id. Unlike refund or reminder, success updates the row
        // locally instead of asking the host to reload.
        Map<String, String> map = new HashMap<>();
        map.put("orderNumber", orderNumber);
        map.put("userId", String.valueOf(mLoginData.userId));
        APIWrapper.getInstance().cancelOrder(map)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber(new HttpSuccessListener<Boolean>() {
                    @Override
                    public void success(Boolean aBoolean) {
                        if (aBoolean) {
                            Toast.makeText(mContext, "取消订单成功", Toast.LENGTH_SHORT).show();
                            // Setting orderState to "11" and rebinding the one row redraws it as
                            // user-cancelled. With backOrderState "0", a state "1" row, for
                            // example, switches to the orange order-again button in btnMore, hides
                            // btnComment and shows the delete icon.
                            mList.get(pos).orderState = "11";
                            notifyItemChanged(pos);
                        }
                    }
                }));
    }


    @Override
    public int getItemCount() {
        // The count follows mList directly, so removing or adding rows must be paired with a
        // notify call, as the methods above do.
        return mList.size();
    }

    /**
     * Views of one order row. ButterKnife fills these fields through the generated ViewBinding for
     * this holder, which requires every id to be present in the row layout.
     */
    class OrderFragmentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_order_fragment_biz_image)
        RoundedImageView ivAvatar;
        @BindView(R.id.item_order_fragment_biz_tv_name)
        TextView tvName;
        @BindView(R.id.item_order_fragment_tv_state)
        TextView tvState;
        @BindView(R.id.item_order_fragment_tv_tip)
        TextView tvTips;
        @BindView(R.id.item_order_fragment_rv_order)
        RecyclerView rvOrder;
        @BindView(R.id.item_order_fragment_tv_price)
        TextView itemOrderFragmentTvPrice;
        @BindView(R.id.item_order_fragment_tv_number)
        TextView itemOrderFragmentTvNumber;
        @BindView(R.id.item_order_fragment_btn_more)
        TextView itemOrderFragmentBtnMore;
        @BindView(R.id.item_order_fragment_btn_comment)
        TextView itemOrderFragmentBtnComment;
        @BindView(R.id.item_order_fragment_btn_kid)
        TextView itemOrderFragmentBtnKid;
        @BindView(R.id.item_order_fragment_biz_rv)
        LinearLayout item_order_fragment_biz_rv;
        @BindView(R.id.item_order_fragment_biz_all)
        LinearLayout item_order_fragment_biz_all;
        @BindView(R.id.item_order_fragment_btn_all)
        LinearLayout item_order_fragment_btn_all;
        @BindView(R.id.order_icon_delete)
        ImageView order_icon_delete;

        public OrderFragmentViewHolder(View itemView) {
            super(itemView);
            // Binding runs once per holder at creation. Rebinding to other orders only changes the
            // views' contents and listeners.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Host-side handler for navigation and refresh. It stays null until setOperaCallback is
     * called.
     */
    private OperaCallback operaCallback;

    /**
     * Replaces the handler used by every row, including rows already bound, because the listeners
     * read the field at click time.
     */
    public void setOperaCallback(OperaCallback operaCallback) {
        this.operaCallback = operaCallback;
    }

    /**
     * Actions the adapter delegates to its host. Most receive the whole OrderFragmentData.
     * refreshView is called after a successful reminder, refund request or pickup confirmation.
     */
    public interface OperaCallback {
        //父item的点击回调
        void ItemOnClick(OrderFragmentData goodsBean);

        //跳转到商品详情
        void startToGoodsAty(GoodsBean goodsBean);

        //跳转到支付界面
        void startToPayAty(String orderNumber, String returnMoney, OrderFragmentData data);

        //再来一单，跳转店铺
        void startToShopAty(OrderFragmentData data);

        //申请退货
        void applyReturnGoods(OrderFragmentData data);

        //立即评价
        void startToOtherAty(OrderFragmentData data);

        //刷新页面
        void refreshView();

        //点击头像
        void ItemImageOnClick(String headPic);

        //查看券码
        void showPromoteDialog(OrderFragmentData data);
    }


}
