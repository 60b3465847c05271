/*
 * Shows a list of GoodsData with image, name, activity text, three service badges, sales, price
 * and cart-count controls, and sends cart changes to the server. Data enters through setData or
 * addData. onCreateViewHolder stores the parent's context in mContext, which binding, login
 * redirects and dialogs all use afterwards. Taps go to three callbacks set from outside: row tap,
 * spec-area tap by a logged-in user, and a notice after a successful cart update. The minus button
 * lowers the item's count locally and calls addShopCar, whose error handler restores it, while
 * judge checks the existing cart for the business before adding.
 */
package com.nortafen.user.home.equip.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class NewEquipAdapter extends RecyclerView.Adapter<NewEquipAdapter.ShopGoodsChildViewHolder> {

    /**
     * Taken from the parent of a created holder, so it is null until onCreateViewHolder runs.
     */
    private Context mContext;
    /**
     * Public, and held by reference from setData, so outside changes to the list appear after the
     * next notify. addShopCar's error path also scans it.
     */
    public List<GoodsData> mList;
    /**
     * Receives the goods when the row body is tapped.
     */
    private OnItemCallBack<GoodsData> mCallBack;
    /**
     * Receives an empty string after the server accepts a cart change.
     */
    private OnItemCallBack<Object> mItemCallBack;
    /**
     * Receives the goods when a logged-in user taps the spec area.
     */
    private OnItemCallBack<GoodsData> mSpecDialogCallBack;

    public NewEquipAdapter() {
    }

    @NonNull
    @Override
    public ShopGoodsChildViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        mContext = viewGroup.getContext();
        return new ShopGoodsChildViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_equip_shop_goods_child, viewGroup, false));
    }

    /**
     * Stores the reference without copying it. A null list makes getItemCount report zero.
     */
    public void setData(List<GoodsData> list) {
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * Does nothing until setData has supplied a list, and that list has to allow addAll. Every row
     * is redrawn, not only the appended range.
     */
    public void addData(List<GoodsData> list) {
        if (mList != null) {
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ShopGoodsChildViewHolder shopGoodsChildViewHolder, int position) {
        final GoodsData data = mList.get(position);
        // Requests a copy resized to fit 300 by 300 from the image service. The default image
        // shows on error, and there is no cross-fade animation.
        Glide.with(mContext)
                .load("https://oss.shopimages.example/" + data.headPic + "?x-oss-process=image/resize,m_mfit,h_300,w_300")
                .apply(new RequestOptions().centerCrop().error(R.mipmap.img_default).dontAnimate())
                .into(shopGoodsChildViewHolder.icon);
        shopGoodsChildViewHolder.tvName.setText(data.goodsName);
        // Expects commercialActivities and the three flag strings to be non-null. Each badge here
        // hides only when its flag is exactly "0".
        if (data.commercialActivities.isEmpty()) {
            shopGoodsChildViewHolder.llActivity.setVisibility(View.GONE);
        } else {
            shopGoodsChildViewHolder.llActivity.setVisibility(View.VISIBLE);
            shopGoodsChildViewHolder.tvActivity.setText(data.commercialActivities);
        }
        if (data.isBespeak.equals("0")){
            shopGoodsChildViewHolder.ivYu.setVisibility(View.GONE);
        }else {
            shopGoodsChildViewHolder.ivYu.setVisibility(View.VISIBLE);
        }
        if (data.isHomeInstallation.equals("0")){
            shopGoodsChildViewHolder.ivShang.setVisibility(View.GONE);
        }else {
            shopGoodsChildViewHolder.ivShang.setVisibility(View.VISIBLE);
        }

        if (data.isNoReasonReturn.equals("0")){
            shopGoodsChildViewHolder.ivback.setVisibility(View.GONE);
        }else {
            shopGoodsChildViewHolder.ivback.setVisibility(View.VISIBLE);
        }

        shopGoodsChildViewHolder.tvSale.setText("月售" + data.monthSales +"单");
        // A null, empty or "0" discount shows the regular price. For example, discount "" with
        // price 8 gives ¥8.00. Any other discount is formatted the same way instead.
        if (data.discountMoney == null || data.discountMoney.equals("") || data.discountMoney.equals("0")) {
            shopGoodsChildViewHolder.tvPrice.setText("¥" + new DecimalFormat("0.00").format(Double.valueOf(data.price)));
        } else {
            shopGoodsChildViewHolder.tvPrice.setText("¥" + new DecimalFormat("0.00").format(Double.valueOf(data.discountMoney)));
        }
        shopGoodsChildViewHolder.flSpec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logged-out users are sent to login instead of the spec dialog. NEW_TASK allows
                // starting from a context that is not an Activity, and CLEAR_TOP closes any
                // screens above an existing login screen in the task.
                if (AppDiskCache.getLogin() == null) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);

                } else {
                    mSpecDialogCallBack.onRvOperaCallBack(data);
                }


            }
        });
        shopGoodsChildViewHolder.llClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCallBack.onRvOperaCallBack(data);
            }
        });
        // Goods without spec values hide the spec area and use the inline minus control. For goods
        // with specs, the spec area's visibility is left as it is.
        if (data.specValues.isEmpty()) {
            shopGoodsChildViewHolder.flSpec.setVisibility(View.GONE);
            if (data.shopCarNum > 0) {
                shopGoodsChildViewHolder.tvNum1.setVisibility(View.VISIBLE);
                shopGoodsChildViewHolder.ivSub.setVisibility(View.VISIBLE);
                shopGoodsChildViewHolder.ivAdd.setSelected(true);
                shopGoodsChildViewHolder.tvNum1.setText(data.shopCarNum+"");
            } else {
                shopGoodsChildViewHolder.ivAdd.setSelected(false);
                shopGoodsChildViewHolder.tvNum1.setVisibility(View.GONE);
                shopGoodsChildViewHolder.ivSub.setVisibility(View.GONE);
            }
            shopGoodsChildViewHolder.ivSub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The count never goes below zero. It is decremented locally before the
                    // request, restored if the request fails, and kept if it returns false.
                    if (data.shopCarNum > 0) {
                        data.shopCarNum--;
                        // Sent as an empty string when no login is stored.
                        String userId = "";
                        if (AppDiskCache.getLogin() != null) {
                            userId = AppDiskCache.getLogin().userId + "";
                        }
                        // Operator "2" with the empty spec list "[]" is the decrement request. The
                        // error handler checks for the same "2" to undo the local change.
                        addShopCar(userId, data.id + "", data.price + "", data.companyId, "2", "[]",data.unit,data.isFree,data.isBespeak,data.isNoReasonReturn,data.isHomeInstallation);
                    }
                }
            });
        } else {
            if (data.shopCarNum > 0) {
                shopGoodsChildViewHolder.tvNum1.setText("" + data.shopCarNum);
                shopGoodsChildViewHolder.tvNum1.setVisibility(View.VISIBLE);
            } else {
                shopGoodsChildViewHolder.tvNum1.setVisibility(View.GONE);
            }
        }

        // Runs after both branches and sets the final state. With a positive count, for example 3,
        // tvNum1 shows "3", ivSub shows and ivAdd is selected, even for goods with specs. At zero,
        // all three revert.
        if (data.shopCarNum > 0) {
            shopGoodsChildViewHolder.tvNum1.setVisibility(View.VISIBLE);
            shopGoodsChildViewHolder.ivSub.setVisibility(View.VISIBLE);
            shopGoodsChildViewHolder.ivAdd.setSelected(true);
            shopGoodsChildViewHolder.tvNum1.setText(data.shopCarNum+"");
        } else {
            shopGoodsChildViewHolder.ivAdd.setSelected(false);
            shopGoodsChildViewHolder.tvNum1.setVisibility(View.GONE);
            shopGoodsChildViewHolder.ivSub.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // Zero before setData, or after setData(null).
        return mList == null ? 0 : mList.size();
    }

    /**
     * Reads the user's cart for the business and adds the goods only if the cart is empty or its
     * first entry has the same isBespeak value as the new goods. Otherwise it shows a notice
     * dialog and sends nothing. Only the first entry is compared, and either value of isBespeak
     * leads to the same addShopCar call.
     */
    private void judge(final String userId, final String goodsId, final String goodsPrice, final String companyId, final String operator, final String goodsSpec, final String unit,final String isFree,final String isBespeak,final String isNoReasonReturn,final String isHomeInstallation) {
        Map map = new HashMap();
        map.put("userId", userId);
        map.put("bussId", companyId +"");
        APIWrapper.getInstance().findShopCar(map).compose(HttpSubscriber.applySchedulers()).subscribe(new HttpSubscriber<ShopCarData>(new HttpSuccessListener<ShopCarData>() {
            @Override
            public void success(ShopCarData shopCarData) {
                if (shopCarData.list.isEmpty()){
                    addShopCar(userId,goodsId,goodsPrice,companyId,operator,goodsSpec,unit,isFree,isBespeak,isNoReasonReturn,isHomeInstallation);
                }else {
                    String bespeak = shopCarData.list.get(0).isBespeak;
                    String goodsIds = shopCarData.list.get(0).goodsId + "";
                    String is = shopCarData.list.get(0).isNoReasonReturn;
                        if (isBespeak.equals(bespeak)){
                            if (isBespeak.equals("0")){
                                addShopCar(userId,goodsId,goodsPrice,companyId,operator,goodsSpec,unit,isFree,isBespeak,isNoReasonReturn,isHomeInstallation);
                            }else {
                                addShopCar(userId,goodsId,goodsPrice,companyId,operator,goodsSpec,unit,isFree,isBespeak,isNoReasonReturn,isHomeInstallation);
                            }
                        }else {

                            // The dialog's button handler does nothing, so the cart stays
                            // unchanged.
                            BCDialogUtil.showDialog(mContext, R.color.main_color, "提示", "预约商品不能与非预约商品同时购买", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                }
                            }, null);
                        }
                }

            }
        }));
    }

    /**
     * Every value is sent as a string under these keys. On a true result, EVENT_SHOP_ADD_CAR is
     * posted and the item callback receives "". A false result does nothing. On an error with
     * operator "2", the locally decremented count of the matching goods is restored.
     */
    private void addShopCar(String userId, final String goodsId, String goodsPrice, String companyId, final String operator, String goodsSpec, String unit,String isFree,String isBespeak,String isNoReasonReturn,String isHomeInstallation) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("goodsId", goodsId);
        map.put("unit", unit);
        map.put("bussId", companyId);
        map.put("goodsPrice", goodsPrice);
        map.put("operator", operator);
        map.put("goodsSpec", goodsSpec);
        map.put("isFree",isFree);
        map.put("isBespeak",isBespeak);
        map.put("isNoReasonReturn",isNoReasonReturn);
        map.put("isHomeInstallation",isHomeInstallation);
        APIWrapper.getInstance().addShopCar(map)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<Boolean>(new HttpSuccessListener<Boolean>() {
                    @Override
                    public void success(Boolean aBoolean) {
                        if (aBoolean) {
                            // Posted on the default EventBus for any subscriber to
                            // EVENT_SHOP_ADD_CAR. mItemCallBack has to be set before an update
                            // succeeds.
                            EventBus.getDefault().post(new BaseEventData<>(InteractionFlag.Event.EVENT_SHOP_ADD_CAR));
                            mItemCallBack.onRvOperaCallBack("");
                        }
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable e) {
                        if ("2".equals(operator) && mList != null) {
                            // Matches by id as a string and stops at the first hit, so if two
                            // entries share an id, only the first is restored. For example, goods
                            // id 42 left at count 0 by a failed decrement goes back to 1, and
                            // every row is redrawn.
                            for (GoodsData goods : mList) {
                                if (goods != null && goodsId.equals(goods.id + "")) {
                                    goods.shopCarNum++;
                                    notifyDataSetChanged();
                                    break;
                                }
                            }
                        }
                    }
                }));
    }

    /**
     * Must be set before the row body is tapped.
     */
    public void setCallBack(OnItemCallBack<GoodsData> callBack) {
        mCallBack = callBack;
    }

    /**
     * Must be set before a cart update can succeed.
     */
    public void setItemCallBack(OnItemCallBack<Object> itemCallBack) {
        mItemCallBack = itemCallBack;
    }

    /**
     * Must be set before a logged-in user taps the spec area.
     */
    public void setSpecDialogCallBack(OnItemCallBack<GoodsData> specDialogCallBack) {
        mSpecDialogCallBack = specDialogCallBack;
    }

    public boolean isBespeak (String userId,String companyId,String operator) {
        if (AppDiskCache.getLogin() != null) {
            userId = AppDiskCache.getLogin().userId + "";
        }
        return false;
    }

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

        public ShopGoodsChildViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private void showSpecDialog(GoodsListData data) {

    }
}
