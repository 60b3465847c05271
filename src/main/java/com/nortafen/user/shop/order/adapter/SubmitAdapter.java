/*
 * Binds order line items of type SubmitGoodsData into rows of item_order_detail_layout. Each row
 * shows a product picture loaded with Glide, the name with its unit, optional spec text, the
 * quantity and a two-decimal price. A private helper can send a changed cart quantity to the
 * server and, on success, broadcast a cart event over EventBus. An item callback can be stored
 * through a setter.
 */
package com.nortafen.user.shop.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ixvatro.android.circle.common.InteractionFlag;
import com.ixvatro.android.common.BaseEventData;
import com.ixvatro.android.request.HttpErrorListener;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.ixvatro.android.widget.recycleView.RecyclerViewAdapter;
import com.ixvatro.android.widget.recycleView.ViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nortafen.user.R;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.shop.order.entity.SubmitGoodsData;
import com.nortafen.user.utils.OnItemCallBack;
import com.nortafen.user.utils.SpecJsonParserUtil;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 购物车recyclerview适配器
 */
public class SubmitAdapter extends RecyclerViewAdapter<SubmitGoodsData> {


    /**
     * Context used only to start the Glide loads for each row.
     */
    private Context mContext;

    public SubmitAdapter(Context context) {
        super(R.layout.item_order_detail_layout);
        this.mContext = context;
    }


    @Override
    protected void setItemData(ViewHolder holder, final SubmitGoodsData data, int position) {
        // The spec image, when getSpecImg returns a non-empty value, takes priority over goodsPic;
        // either name is appended to a fixed image host path with a query requesting a 300 by 300
        // fit, and the default image shows if loading fails.
        if (null != SpecJsonParserUtil.getSpecImg(data.goodsSpec) && !SpecJsonParserUtil.getSpecImg(data.goodsSpec).equals("")) {
            Glide.with(mContext).load("https://images.shop.example/" + SpecJsonParserUtil.getSpecImg(data.goodsSpec)+"?x-oss-process=image/resize,m_mfit,h_300,w_300").apply(new RequestOptions().centerCrop().error(R.mipmap.img_default)).into((ImageView) holder.getView(R.id.item_order_detail_pic));
        } else {
            Glide.with(mContext).load("https://images.shop.example/" + data.goodsPic +"?x-oss-process=image/resize,m_mfit,h_300,w_300").apply(new RequestOptions().centerCrop().error(R.mipmap.img_default)).into((ImageView) holder.getView(R.id.item_order_detail_pic));
        }

        holder.setTextView(R.id.item_order_detail_name, data.goodsName + " (" + data.goodsUnit + ")");
        // Spec text is hidden both when goodsSpec is null or empty and when it is the empty JSON
        // array "[]"; only other values are parsed for display.
        if (TextUtils.isEmpty(data.goodsSpec)) {
            holder.setVisibility(R.id.item_order_detail_spec, View.GONE);
        } else {
            if (data.goodsSpec.equals("[]")) {
                holder.setVisibility(R.id.item_order_detail_spec, View.GONE);
            } else {
                holder.setVisibility(R.id.item_order_detail_spec, View.VISIBLE);
                //解析bean
                holder.setTextView(R.id.item_order_detail_spec, SpecJsonParserUtil.getSpec(data.goodsSpec));
            }
        }
        holder.setTextView(R.id.item_order_detail_num, data.goodsNumber + "");
        // goodsPrice is parsed as a double and formatted with two decimals, so a price of 12.5
        // shows as ¥12.50 and 3 shows as ¥3.00.
        holder.setTextView(R.id.item_order_detail_price, "¥" + new DecimalFormat("0.00").format(Double.valueOf(data.goodsPrice)));
    }

    /**
     * 修改购物车数量
     *
     * @param carId  购物车id
     * @param number 商品数量
     */
    private void updateShopCarNumber(String carId, String number) {
        Map<String, String> map = new HashMap<>();
        map.put("carId", carId);
        map.put("number", number);
        // The server gets both values as strings; on success an EVENT_SHOP_ADD_CAR event is posted
        // so other subscribers can react to the cart change.
        APIWrapper.getInstance().updateShopCar(map)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<Boolean>() {
                    @Override
                    public void success(Boolean aBoolean) {
                        EventBus.getDefault().post(new BaseEventData<>(InteractionFlag.Event.EVENT_SHOP_ADD_CAR));
                    }
                },new HttpErrorListener() {
                    @Override
                    public void error(Throwable t) {

                    }
                }));


    }

    private OnItemCallBack<Object> mOnItemCallBack;

    public void setOnItemCallBack(OnItemCallBack<Object> onItemCallBack) {
        mOnItemCallBack = onItemCallBack;
    }
}
