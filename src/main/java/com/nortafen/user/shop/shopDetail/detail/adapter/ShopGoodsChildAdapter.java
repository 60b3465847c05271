/*
 * Shows a list of goods as rows with an image, badges, sales, a price and a plus/minus cart
 * control, and sends each cart change to the server. onBindViewHolder fills a row from a GoodsData
 * entry and wires its clicks. For goods without specs, the click changes shopCarNum locally and
 * then goes through judge, which checks the existing cart for a reservation-flag clash, and then
 * addShopCar, which posts the change. Goods with specs, and taps on the spec button, go to
 * mSpecDialogCallBack instead. The list entries are shared state: counts are edited in place,
 * rolled back by revertCount when a change fails, and redrawn through updateGoods or clearShopCar.
 */
package com.nortafen.user.shop.shopDetail.detail.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvatro.android.circle.common.InteractionFlag;
import com.ixvatro.android.common.BaseEventData;
import com.ixvatro.android.request.HttpErrorListener;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.ixvatro.android.utils.BCDialogUtil;
import com.ixvatro.android.widget.roundedimageview.RoundedImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nortafen.user.R;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.login.LoginActivity;
import com.nortafen.user.shop.entity.ShopCarData;
import com.nortafen.user.shop.shopDetail.detail.entity.GoodsData;
import com.nortafen.user.shop.shopDetail.detail.entity.GoodsListData;
import com.nortafen.user.utils.OnItemCallBack;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

public class ShopGoodsChildAdapter extends RecyclerView.Adapter<ShopGoodsChildAdapter.ShopGoodsChildViewHolder> {
    /**
     * Held by reference. setData stores the caller's list and addData appends into it, so the
     * caller and the adapter work on the same entries.
     */
    public List<GoodsData> mList;
    /**
     * Taken from the parent in onCreateViewHolder, so it stays null until the first row is
     * created. Binding, click handlers and network callbacks all use it.
     */
    private Context mContext;
    /**
     * Receives the entry when the row body is tapped. It must be set before any row can be tapped.
     */
    private OnItemCallBack<GoodsData> mCallBack;
    /**
     * Called with an empty string each time the server accepts a cart change.
     */
    private OnItemCallBack<Object> mItemCallBack;
    /**
     * Receives a goods entry with specs, from the spec button or the plus/minus buttons, once the
     * user is logged in.
     */
    private OnItemCallBack<GoodsData> mSpecDialogCallBack;

    @NonNull
    @Override
    public ShopGoodsChildViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        return new ShopGoodsChildViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_shop_goods_child, parent, false));
    }

    public void setData(List<GoodsData> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    /**
     * Does nothing until setData has supplied a list. The reported range starts at the old size:
     * with 10 existing and 5 new items, positions 10 to 14 are marked as inserted.
     */
    public void addData(List<GoodsData> list) {
        if (mList != null) {
            notifyItemRangeInserted(mList.size(), list.size());
            mList.addAll(list);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ShopGoodsChildViewHolder holder, int position) {
        final GoodsData data = mList.get(position);
        //商品图片
        String picturePath = "https://oss.shopimages.example/" + data.headPic + "?x-oss-process=image/resize,m_mfit,h_300,w_300/format,webp";
        Glide.with(mContext).load(picturePath)
                .apply(new RequestOptions().centerCrop().error(R.mipmap.img_default).dontAnimate())
                .into(holder.icon);
        // A zero or negative discount hides the discount row. Otherwise the value multiplied by
        // ten is shown before the 折 suffix.
        if (data.discount > 0) {
            holder.llDiscount.setVisibility(View.VISIBLE);
            holder.discount.setText(data.discount*10 + "折");
        }else {
            holder.llDiscount.setVisibility(View.GONE);
        }

        holder.tvName.setText(data.goodsName);
        if (data.commercialActivities.isEmpty()) {
            holder.llActivity.setVisibility(View.GONE);
        } else {
            holder.llActivity.setVisibility(View.VISIBLE);
            holder.tvActivity.setText(data.commercialActivities);
        }
        // Each of these three flags is a string in which only exactly "0" hides its badge. Any
        // other value, including an empty string, shows the badge.
        if (data.isBespeak.equals("0")) {
            holder.ivYu.setVisibility(View.GONE);
        } else {
            holder.ivYu.setVisibility(View.VISIBLE);
        }
        if (data.isHomeInstallation.equals("0")) {
            holder.ivShang.setVisibility(View.GONE);
        } else {
            holder.ivShang.setVisibility(View.VISIBLE);

        }
        if (data.isNoReasonReturn.equals("0")) {
            holder.ivback.setVisibility(View.GONE);
        } else {
            holder.ivback.setVisibility(View.VISIBLE);

        }

        holder.tvSale.setText("月售" + data.monthSales + "单");

        // The price shown is discountMoney first, then tsdPrice, then price. A candidate counts
        // only when it is non-null, non-empty and not exactly "0", so "0.00" still wins. For
        // example, discountMoney "12.5" with price "20" shows ¥12.50 and a struck-through
        // 原价¥20.00.
        if (data.discountMoney != null && !data.discountMoney.equals("") && !data.discountMoney.equals("0")) {
            holder.tvPrice.setText("¥" + new DecimalFormat("0.00").format(Double.valueOf(data.discountMoney)));//促销价
            holder.tvOriginPrice.setText("原价¥" + new DecimalFormat("0.00").format(Double.valueOf(data.price)));//原价
            holder.tvOriginPrice.getPaint().setFlags(holder.tvOriginPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else if (data.tsdPrice != null && !data.tsdPrice.equals("") && !data.tsdPrice.equals("0")) {
            holder.tvPrice.setText("¥" + new DecimalFormat("0.00").format(Double.valueOf(data.tsdPrice)));
            holder.tvOriginPrice.setText("原价¥" + new DecimalFormat("0.00").format(Double.valueOf(data.price)));//原价
            holder.tvOriginPrice.getPaint().setFlags(holder.tvOriginPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            // With no reduced price, only the plain price is shown and the original-price text is
            // emptied.
            holder.tvPrice.setText("¥" + new DecimalFormat("0.00").format(Double.valueOf(data.price)));
            holder.tvOriginPrice.setText("");
        }
        holder.flSpec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out user is sent to the login screen. A logged-in user's entry goes to
                // the spec callback.
                if (AppDiskCache.getLogin() == null) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    mContext.startActivity(intent);
                } else {
                    mSpecDialogCallBack.onRvOperaCallBack(data);
                }
            }
        });
        //查看详情
        holder.llClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallBack.onRvOperaCallBack(data);
            }
        });
        // Goods with no spec values hide the spec button, and their minus button changes the cart
        // directly.
        if (data.specValues.isEmpty()) {
            holder.flSpec.setVisibility(View.GONE);
            if (data.shopCarNum > 0) {
                holder.tvNum1.setVisibility(View.VISIBLE);
                holder.ivSub.setVisibility(View.VISIBLE);
                holder.ivAdd.setSelected(true);
                holder.tvNum1.setText("" + data.shopCarNum);
            } else {
                holder.ivAdd.setSelected(false);
                holder.tvNum1.setVisibility(View.GONE);
                holder.ivSub.setVisibility(View.GONE);
            }
            holder.ivSub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A count of zero ignores the tap. Otherwise the count drops locally first,
                    // then the request goes out with operator "2" and an empty spec list "[]";
                    // addShopCar's error path adds the one back.
                    if (data.shopCarNum > 0) {
                        data.shopCarNum--;
                        String userId = "";
                        if (AppDiskCache.getLogin() != null) {
                            userId = AppDiskCache.getLogin().userId + "";
                        }
                        addShopCar(userId, "" + data.id, "" + data.price, data.price, data.companyId, "2", "[]", data.unit, data.isFree, data.isBespeak, data.isNoReasonReturn, data.isHomeInstallation);
                    }
                }
            });
        } else {
            // Goods with specs show the spec button. Their minus button simulates a tap on it, so
            // the login check and the spec callback handle the change.
            holder.flSpec.setVisibility(View.VISIBLE);
            holder.ivSub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.flSpec.performClick();
                }
            });

            if (data.shopCarNum > 0) {
                holder.tvNum1.setText("" + data.shopCarNum);
                holder.tvNum1.setVisibility(View.VISIBLE);
            } else {
                holder.tvNum1.setVisibility(View.GONE);

            }
        }
        // This runs for both kinds of goods and overrides the branch above. Whenever the count is
        // above zero, the count and the minus button show, even for goods with specs.
        if (data.shopCarNum > 0) {
            holder.tvNum1.setVisibility(View.VISIBLE);
            holder.ivSub.setVisibility(View.VISIBLE);
            holder.ivAdd.setSelected(true);
            holder.tvNum1.setText("" + data.shopCarNum);

        } else {
            holder.ivAdd.setSelected(false);
            holder.tvNum1.setVisibility(View.GONE);
            holder.ivSub.setVisibility(View.GONE);

        }
        holder.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A plus tap on goods without specs raises the count before any request is sent.
                // It then posts the add view's window position with the add-goods animation event
                // and calls judge with operator "1".
                if (data.specValues.isEmpty()) {
                    if (AppDiskCache.getLogin() == null) {
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        mContext.startActivity(intent);
                    } else {
                        data.shopCarNum++;
                        int location[] = new int[2];
                        holder.iv_shop_goods_add_view.getLocationInWindow(location);
                        EventBus.getDefault().post(new BaseEventData<>(InteractionFlag.Event.EVENT_SHOP_ADD_GOODS_ANIM, location));
                        String userId = "";
                        if (AppDiskCache.getLogin() != null) {
                            userId = AppDiskCache.getLogin().userId + "";
                        }
                        // The sign price uses the same order as the displayed price, while price
                        // is always sent as the original price.
                        if (data.discountMoney != null && !TextUtils.isEmpty(data.discountMoney) && !data.discountMoney.equals("0")) {
                            judge(userId, "" + data.id, "" + data.discountMoney, data.price, data.companyId, "1", "[]", data.unit, data.isFree, data.isBespeak, data.isNoReasonReturn, data.isHomeInstallation);
                        } else if (data.tsdPrice != null && !TextUtils.isEmpty(data.tsdPrice) && !data.tsdPrice.equals("0")) {
                            judge(userId, "" + data.id, "" + data.tsdPrice, data.price, data.companyId, "1", "[]", data.unit, data.isFree, data.isBespeak, data.isNoReasonReturn, data.isHomeInstallation);
                        } else {
                            judge(userId, "" + data.id, "" + data.price, data.price, data.companyId, "1", "[]", data.unit, data.isFree, data.isBespeak, data.isNoReasonReturn, data.isHomeInstallation);
                        }
                    }
                } else {
                    // A plus tap on goods with specs never changes the count here. After the login
                    // check it goes to the spec callback.
                    if (AppDiskCache.getLogin() == null) {
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        mContext.startActivity(intent);
                    } else {
                        mSpecDialogCallBack.onRvOperaCallBack(data);
                    }
                }
            }
        });
    }

    private void showSpecDialog(final GoodsListData item) {
    }


    @Override
    public int getItemCount() {
        // A missing list counts as zero rows, so the adapter can be attached before setData is
        // called.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Sets every nonzero count to zero in place and rebinds only those rows, passing the entry as
     * payload. The list must already have been set.
     */
    public void clearShopCar() {
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).shopCarNum != 0) {
                mList.get(i).shopCarNum = 0;
                notifyItemChanged(i, mList.get(i));
            }
        }
    }

    /**
     * Fetches the user's cart for companyId and calls addShopCar only when the cart is empty or
     * its first item has the same isBespeak value as this goods. Only the first cart item is
     * compared. For example, if the first cart item has "1" and this goods has "0", the earlier
     * local increment is undone with revertCount(-1) and a dialog says that reserved and
     * non-reserved goods cannot be bought together.
     */
    private void judge(String userId, String goodsId, String signPrice, String price, String companyId, String operator, String goodsSpec, String unit, String isFree, String isBespeak, String isNoReasonReturn, String isHomeInstallation) {
        Map map = new HashMap();
        map.put("userId", userId);
        map.put("bussId", companyId + "");
        Observable observable = APIWrapper.getInstance()
                .findShopCar(map)
                .compose(HttpSubscriber.<ShopCarData>applySchedulers());
        HttpSuccessListener httpSuccessListener = new HttpSuccessListener<ShopCarData>() {
            @Override
            public void success(ShopCarData data) {
                // An empty cart has nothing to clash with, so the change goes straight to the
                // server.
                if (data.list.isEmpty()) {
                    addShopCar(userId, goodsId, signPrice, price, companyId, operator, goodsSpec, unit, isFree, isBespeak, isNoReasonReturn, isHomeInstallation);
                } else {
                    String firstIsBespeak = data.list.get(0).isBespeak;
                    String firstGoodsId = data.list.get(0).goodsId + "";
                    String firstIsNoReasonReturn = data.list.get(0).isNoReasonReturn;
                    if (isBespeak.equals(firstIsBespeak)) {
                        if (isBespeak.equals("0")) {
                            addShopCar(userId, goodsId, signPrice, price, companyId, operator, goodsSpec, unit, isFree, isBespeak, isNoReasonReturn, isHomeInstallation);

                        } else {
                            addShopCar(userId, goodsId, signPrice, price, companyId, operator, goodsSpec, unit, isFree, isBespeak, isNoReasonReturn, isHomeInstallation);


                        }
                    } else {
                        revertCount(goodsId, -1);
                        BCDialogUtil.showDialog(mContext, R.color.main_color, "提示", "预约商品不能与非预约商品同时购买", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }, null);
                    }
                }
            }
        };

        // The cart query starts only when it is subscribed here.
        observable.subscribe(new HttpSubscriber(httpSuccessListener));
    }

    /**
     * On a true result, this announces the cart change, rebinds the rows for this goods id and
     * pings mItemCallBack. A false result changes nothing. On an error, the local count change is
     * rolled back, the rows for this goods id are rebound and the error is shown.
     */
    private void addShopCar(String userId, final String goodsId, String goodsPrice, String originPrice, String bussId, String operator, String specIds, String unit, String isFree, String isBespeak, String isNoReasonReturn, String isHomeInstallation) {
        // Every value is sent as a string. specIds is the spec list string, which is "[]" when
        // called from this adapter.
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("goodsId", goodsId);
        map.put("unit", unit);
        map.put("bussId", bussId);
        map.put("goodsPrice", goodsPrice);
        map.put("operator", operator);
        map.put("goodsSpec", specIds);
        map.put("isFree", isFree);
        map.put("originPrice", originPrice);
        map.put("isBespeak", isBespeak);
        map.put("isNoReasonReturn", isNoReasonReturn);
        map.put("isHomeInstallation", isHomeInstallation);
        APIWrapper.getInstance().addShopCar(map)
                .compose(HttpSubscriber.<Boolean>applySchedulers())
                .subscribe(new HttpSubscriber(new HttpSuccessListener<Boolean>() {
                    @Override
                    public void success(Boolean isSuccess) {
                        if (isSuccess) {
                            EventBus.getDefault().post(new BaseEventData<>(InteractionFlag.Event.EVENT_SHOP_ADD_CAR));
                            updateGoods(goodsId);
                            mItemCallBack.onRvOperaCallBack("");
                        }

                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable e) {
                        // Undoes the local change. Operator "2" was a decrement, so one is added
                        // back: a count of 3 that dropped to 2 returns to 3. Any other operator
                        // was an increment and loses one.
                        revertCount(goodsId, "2".equals(operator) ? 1 : -1);
                        updateGoods(goodsId);
                        Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }));
    }

    /**
     * Rebinds every row whose id equals goodsId, passing the entry as payload. All matching rows
     * are updated, whereas revertCount stops at the first match.
     */
    private void updateGoods(String goodsId) {
        for (int i = 0; i < mList.size(); i++) {
            GoodsData data = mList.get(i);
            if (data.id.equals(goodsId)) {
                notifyItemChanged(i, data);
            }
        }
    }

    /**
     * Adjusts only the first matching entry and clamps the result at zero, so a delta of -1 on a
     * count of 0 leaves 0.
     */
    private void revertCount(String goodsId, int delta) {
        for (GoodsData g : mList) {
            if (g.id.equals(goodsId)) {
                g.shopCarNum = Math.max(0, g.shopCarNum + delta);
                break;
            }
        }
    }

    /**
     * The click handlers call these listeners directly, so each must be set before its rows can be
     * tapped.
     */
    public void setCallBack(OnItemCallBack<GoodsData> callback) {
        this.mCallBack = callback;
    }

    public void setItemCallBack(OnItemCallBack<Object> callback) {
        this.mItemCallBack = callback;
    }

    public void setSpecDialogCallBack(OnItemCallBack<GoodsData> specDialogCallBack) {
        this.mSpecDialogCallBack = specDialogCallBack;
    }


    /**
     * The fields are package-visible so the binding class can assign them. ButterKnife.bind fills
     * all of them in the constructor, before onBindViewHolder reads them.
     */
    class ShopGoodsChildViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_shop_goods_click)
        LinearLayout llClick;
        @BindView(R.id.riv_goods_icon)
        RoundedImageView icon;
        @BindView(R.id.tv_goods_name)
        TextView tvName;
        @BindView(R.id.tv_goods_month_sale)
        TextView tvSale;
        @BindView(R.id.tv_goods_price)
        TextView tvPrice;
        @BindView(R.id.fl_shop_goods_child_spec)
        FrameLayout flSpec;
        @BindView(R.id.tv_shop_goods_num1)
        TextView tvNum1;
        @BindView(R.id.ll_shop_goods_sub_add)
        LinearLayout llSubAdd;
        @BindView(R.id.iv_shop_goods_sub)
        ImageView ivSub;
        @BindView(R.id.iv_goods_yu)
        ImageView ivYu;
        @BindView(R.id.iv_goods_shang)
        ImageView ivShang;
        @BindView(R.id.iv_goods_back)
        ImageView ivback;
        @BindView(R.id.iv_shop_goods_add)
        ImageView ivAdd;
        @BindView(R.id.tv_shop_goods_num)
        TextView tvNum;
        @BindView(R.id.tv_goods_activity)
        TextView tvActivity;
        @BindView(R.id.iv_shop_goods_add_view)
        TextView iv_shop_goods_add_view;
        @BindView(R.id.ll_activity)
        LinearLayout llActivity;
        @BindView(R.id.tv_goods_origin_price)
        TextView tvOriginPrice;
        @BindView(R.id.ll_discount)
        LinearLayout llDiscount;
        @BindView(R.id.discount)
        TextView discount;

        public ShopGoodsChildViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Returns false whatever the arguments or the login state.
     */
    public boolean isBespeak(String u, String goodsId, String companyId) {
        String userId = "";
        if (AppDiskCache.getLogin() != null) {
            userId = AppDiskCache.getLogin().userId + "";
        }

        return false;
    }
}
