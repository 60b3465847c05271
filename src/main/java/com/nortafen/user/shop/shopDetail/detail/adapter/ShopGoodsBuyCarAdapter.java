/*
 * Draws each cart line with its image, name, spec text, count and two badges, and lets the buyer
 * change the count with minus and plus buttons. Each tap changes goodsNumber on the item at once
 * and redraws the list. updateShopCarNumber then sends the new count to the server; success posts
 * an add-to-cart event on EventBus, and failure undoes the change and shows the error.
 * getSelectCount sums the counts for callers that show the cart total.
 */
package com.nortafen.user.shop.shopDetail.detail.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvatro.android.circle.common.InteractionFlag;
import com.ixvatro.android.common.BCAdapterBase;
import com.ixvatro.android.common.BaseEventData;
import com.ixvatro.android.request.HttpErrorListener;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.ixvatro.android.widget.roundedimageview.RoundedImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nortafen.user.R;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.shop.entity.ShopGoodsBuyCarData;
import com.nortafen.user.utils.OnItemCallBack;
import com.nortafen.user.utils.SpecJsonParserUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 购物车商品Item
 */
public class ShopGoodsBuyCarAdapter extends BCAdapterBase<ShopGoodsBuyCarData> {
    /**
     * These view fields are rebound to the current row on every setItemData call, so they refer
     * only to the row being drawn. The click handlers use the captured data instead.
     */
    @BindView(R.id.riv_shop_goods_buy_car_icon)
    RoundedImageView icon;
    @BindView(R.id.tv_shop_goods_buy_car_name)
    TextView tvName;
    @BindView(R.id.tv_shop_goods_buy_car_spec)
    TextView tvSpec;
    @BindView(R.id.tv_shop_goods_buy_car_num)
    TextView tvNum;
    @BindView(R.id.tv_shop_goods_buy_car_sub)
    ImageView tvSub;
    @BindView(R.id.tv_shop_goods_buy_car_add)
    ImageView tvAdd;
    @BindView(R.id.iv_shop_goods_buy_car_yu)
    ImageView ivYu;
    @BindView(R.id.iv_shop_goods_buy_car_sahng)
    ImageView ivShang;

    /**
     * Called with an empty string on every plus tap, so set it through setOnItemCallBack before
     * the add button is used.
     */
    private OnItemCallBack<Object> mOnItemCallBack;

    public ShopGoodsBuyCarAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void setItemData(View itemView, final ShopGoodsBuyCarData data, int position) {
        ButterKnife.bind(this, itemView);
        // Each badge shows for any value other than "0".
        if(data.isBespeak.equals("0")){
            ivYu.setVisibility(View.GONE);
        }else {
            ivYu.setVisibility(View.VISIBLE);
        }
        if(data.isHomeInstallation.equals("0")){
            ivShang.setVisibility(View.GONE);
        }else {
            ivShang.setVisibility(View.VISIBLE);
        }
        // The spec text is hidden when goodsSpec is empty or is the empty JSON array "[]".
        // Otherwise SpecJsonParserUtil turns it into display text.
        if(!TextUtils.isEmpty(data.goodsSpec)){
            if(data.goodsSpec.equals("[]")){
                tvSpec.setVisibility(View.GONE);
            }else {
                tvSpec.setText(SpecJsonParserUtil.getSpec(data.goodsSpec));
                tvSpec.setVisibility(View.VISIBLE);
            }
        }else {
            tvSpec.setVisibility(View.GONE);
        }

        // When getSpecImg returns a non-empty value, that spec image is shown instead of the goods
        // head picture. Both images are requested as a 300 by 300 resize and fall back to the
        // banner on error.
        if (SpecJsonParserUtil.getSpecImg(data.goodsSpec) == null || SpecJsonParserUtil.getSpecImg(data.goodsSpec).equals("")){
            Glide.with(mContext).load("https://oss.example/" + data.headPic + "?x-oss-process=image/resize,m_mfit,h_300,w_300").apply(new RequestOptions().centerCrop()
                    .error(R.mipmap.banner)).into(icon);
        }else {
            Glide.with(mContext).load("https://oss.example/" + SpecJsonParserUtil.getSpecImg(data.goodsSpec) + "?x-oss-process=image/resize,m_mfit,h_300,w_300").apply(new RequestOptions().centerCrop()
                    .error(R.mipmap.banner)).into(icon);
        }
        tvName.setText(data.goodsName);
        tvNum.setText(data.goodsNumber+"");
        tvSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count changes locally and the list redraws before the request is sent. A
                // failed request undoes it.
                // At 1 the tap takes the line to 0, which the server removes from the cart.
                if (data.goodsNumber <= 0) {
                    // Counts at or below 0 are left unchanged, and no request is sent.
                    return;
                }
                data.goodsNumber--;
                notifyDataSetChanged();
               updateShopCarNumber(data, -1);
            }
        });
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No upper limit is checked here. The count rises by one, and a delta of 1 is
                // passed so that a failed request can take it back.
                data.goodsNumber++;
                notifyDataSetChanged();
                updateShopCarNumber(data, 1);
                mOnItemCallBack.onRvOperaCallBack("");


            }
        });
    }

    @SuppressLint("CheckResult")
    private void updateShopCarNumber(final ShopGoodsBuyCarData data, final int delta) {
        Map<String, String> map = new HashMap<>();
        map.put("carId",data.carId+"");
        map.put("number",data.goodsNumber+"");

        APIWrapper.getInstance()
                .updateShopCar(map)
                .compose(HttpSubscriber.<Boolean>applySchedulers())
                .subscribe(new HttpSubscriber<Boolean>(new HttpSuccessListener<Boolean>() {
                    @Override
                    public void success(Boolean result) {
                        // Listeners on EVENT_SHOP_ADD_CAR are told after any successful change,
                        // whether the count went up or down.
                        EventBus.getDefault().post(new BaseEventData<>(InteractionFlag.Event.EVENT_SHOP_ADD_CAR));
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable e) {
                        data.goodsNumber -= delta;
                        notifyDataSetChanged();
                        Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }));
    }


    public void setOnItemCallBack(OnItemCallBack<Object> onItemCallBack) {
        this.mOnItemCallBack = onItemCallBack;
    }

    public int getSelectCount() {
        // Adds up goodsNumber across all lines instead of counting lines, so counts of 3 and 1
        // give 4. A null or empty list gives 0.
        List<ShopGoodsBuyCarData> list = this.getList();
        int count=0;
        if (list != null && list.size() > 0) {
            for (int i=0;i<list.size();i++){
                count+=list.get(i).goodsNumber;
            }
            return count;
        }else {
            return 0;
        }
    }

}
