/*
 * Binds cart entries of type ShopGoodsBuyCarData into rows of item_submit_layout and lets the user
 * change each quantity in place. A plus or minus click changes goodsNumber on the item at once,
 * refreshes the list and sends the new total to the server. If the request fails, the change is
 * undone by the same amount and the error message is shown in a toast. Successful updates post a
 * cart event over EventBus.
 */
package com.nortafen.user.shop.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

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
import com.nortafen.user.shop.entity.ShopGoodsBuyCarData;
import com.nortafen.user.utils.OnItemCallBack;
import com.nortafen.user.utils.SpecJsonParserUtil;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 购物车recyclerview适配器
 */
public class SubmitNewAdapter extends RecyclerViewAdapter<ShopGoodsBuyCarData> {


    private Context mContext;

    public SubmitNewAdapter(Context context) {
        super(R.layout.item_submit_layout);
        this.mContext = context;
    }


    @Override
    protected void setItemData(ViewHolder holder, final ShopGoodsBuyCarData data, int position) {
        if (null != SpecJsonParserUtil.getSpecImg(data.goodsSpec) && !SpecJsonParserUtil.getSpecImg(data.goodsSpec).equals("")) {
            Glide.with(mContext).load("https://images.shop.example/" + SpecJsonParserUtil.getSpecImg(data.goodsSpec)+"?x-oss-process=image/resize,m_mfit,h_300,w_300").apply(new RequestOptions().centerCrop().error(R.mipmap.img_default)).into((ImageView) holder.getView(R.id.item_order_detail_pic));
        } else {
            Glide.with(mContext).load("https://images.shop.example/" + data.headPic +"?x-oss-process=image/resize,m_mfit,h_300,w_300").apply(new RequestOptions().centerCrop().error(R.mipmap.img_default)).into((ImageView) holder.getView(R.id.item_order_detail_pic));
        }

        holder.setTextView(R.id.item_order_detail_name, data.goodsName + " (" + data.unit + ")");
        // The spec line is hidden for a null, empty or "[]" goodsSpec.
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
        holder.setTextView(R.id.item_order_detail_price, "¥" + new DecimalFormat("0.00").format(Double.valueOf(data.goodsPrice)));
        /**
         * 增加点击事件
         */
        holder.setOnClickListener(R.id.item_chlid_add, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For example, a count of 3 becomes 4 and "4" is sent; if the request fails,
                // subtracting delta 1 restores 3.
                data.goodsNumber++;
                notifyDataSetChanged();
                updateShopCarNumber(data, 1);
                mOnItemCallBack.onRvOperaCallBack("");

            }
        });
        holder.setOnClickListener(R.id.item_chlid_reduce, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The minus button acts only above 1, so it never lowers a count below 1; unlike
                // plus, it does not invoke the item callback.
                if (data.goodsNumber > 1) {
                    data.goodsNumber--;
                    notifyDataSetChanged();
                    updateShopCarNumber(data, -1);
                }
            }
        });


    }

    /**
     * 修改购物车数量
     *
     * @param data  购物车条目，已改为新数量
     * @param delta 本次改变的数量，失败时撤回
     */
    private void updateShopCarNumber(final ShopGoodsBuyCarData data, final int delta) {
        Map<String, String> map = new HashMap<>();
        // Both values are sent as strings; number is the already changed count, not the delta.
        map.put("carId", "" + data.carId + "");
        map.put("number", "" + data.goodsNumber + "");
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
                        // Undoing by delta, rather than resetting to a saved value, reverses only
                        // this request's own step when several overlap; e.g. a failed minus from 2
                        // to 1 gives 1 - (-1) = 2.
                        data.goodsNumber -= delta;
                        notifyDataSetChanged();
                        Toast.makeText(mContext, t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }));


    }

    private OnItemCallBack<Object> mOnItemCallBack;

    public void setOnItemCallBack(OnItemCallBack<Object> onItemCallBack) {
        mOnItemCallBack = onItemCallBack;
    }
}
