/*
 * Shows ShopData goods as RecyclerView rows with name, sales count, price, promotion text, three
 * badge icons and, in edit mode, a selection checkbox. Rows come from setData or addData.
 * onCreateViewHolder inflates the row and records the context that onBindViewHolder later uses for
 * image loading. Taps reach the listener from setOnItemClickListener with a type code, and the
 * plus icon opens the goods detail screen directly.
 */
package com.nortafen.user.me.foot;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvatro.android.widget.roundedimageview.RoundedImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nortafen.user.R;
import com.nortafen.user.home.fragment.entity.ShopData;
import com.nortafen.user.shop.shopDetail.goodsDetail.GoodsDetailActivity;
import com.nortafen.user.shop.shopDetail.goodsDetail.entity.GoodsBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("SetTextI18n")
public class FootAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty, so getItemCount is 0 before any data arrives. setData replaces this list
     * object itself and getData returns that same object, so outside changes to it appear here
     * after a notify.
     */
    private List<ShopData> mList = new ArrayList<>();
    private Context mContext;
    /**
     * Set through setOnItemClickListener; the click handlers call it without a null check, so it
     * has to be set before rows can be tapped.
     */
    private onItemClickListener listener;


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context is kept because onBindViewHolder needs it for Glide; RecyclerView creates a
        // holder before binding it, so the field is set by then.
        this.mContext = parent.getContext();
        // Inflating against the parent with attachToRoot false gives the row its layout params
        // while leaving attachment to RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_foot_shop_lat, parent, false);
        return new FootViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ShopData data = mList.get(position);
        FootViewHolder footHolder = (FootViewHolder) holder;

        footHolder.itemHomeShopTvName.setText(data.goodsName);
        footHolder.itemHomeShopNum.setText("月售" + data.saleNum + "单");

        // Price source is chosen in the order discountMoney, then tsdPrice, then price, and a
        // value counts only if it is non-empty and not exactly "0". For example, discountMoney
        // "12.5" with price "20" shows ¥12.50 and a struck-through original ¥20, while
        // discountMoney "0" falls through to tsdPrice.
        if (data.discountMoney != null && !TextUtils.isEmpty(data.discountMoney) && !data.discountMoney.equals("0")) {
            // The pattern "0.00" always gives two decimals, so 8 becomes 8.00 and 3.456 becomes
            // 3.46.
            DecimalFormat df = new DecimalFormat("0.00");
            footHolder.itemHomeShopTvPrice.setText("¥" + df.format(Double.valueOf(data.discountMoney)));
            footHolder.itemHomeShopTvOriginPrice.setText("原价¥" + data.price);
            // OR-ing in STRIKE_THRU_TEXT_FLAG keeps the paint's existing flags while drawing a
            // line through the original price.
            footHolder.itemHomeShopTvOriginPrice.getPaint().setFlags(footHolder.itemHomeShopTvOriginPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else if (data.tsdPrice != null && !TextUtils.isEmpty(data.tsdPrice) && !data.tsdPrice.equals("0")) {
            DecimalFormat df = new DecimalFormat("0.00");
            footHolder.itemHomeShopTvPrice.setText("星选价¥" + df.format(Double.valueOf(data.tsdPrice)));
            footHolder.itemHomeShopTvOriginPrice.setText("原价¥" + data.price);
            footHolder.itemHomeShopTvOriginPrice.getPaint().setFlags(footHolder.itemHomeShopTvOriginPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            // With no discount or special price, only the plain price is shown and the
            // original-price text is blanked.
            DecimalFormat df = new DecimalFormat("0.00");
            footHolder.itemHomeShopTvPrice.setText("¥" + df.format(Double.valueOf(data.price)));
            footHolder.itemHomeShopTvOriginPrice.setText("");
        }

        // Visibility is set in both branches because holders are reused; a row bound in edit mode
        // would otherwise keep its checkbox when rebound outside it.
        if (data.isEdit) {
            footHolder.meLearnCheckBox.setVisibility(View.VISIBLE);
            footHolder.meLearnCheckBox.setChecked(data.isChecked);
            footHolder.meLearnCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The selection lives on the ShopData item, not the view, so it survives
                    // recycling. notifyDataSetChanged redraws every row so the checkbox shows the
                    // new state.
                    data.isChecked = !data.isChecked;
                    listener.OnClick(0, data);
                    notifyDataSetChanged();
                }
            });

        } else {
            footHolder.meLearnCheckBox.setVisibility(View.GONE);
        }

        //商业活动
        if (!TextUtils.isEmpty(data.commercialActivities)) {
            if (data.commercialActivities.isEmpty()) {
                footHolder.tv_goods_activity.setVisibility(View.GONE);

            } else {
                footHolder.tv_goods_activity.setVisibility(View.VISIBLE);
                footHolder.tv_goods_activity.setText(data.commercialActivities);

            }
        } else {
            footHolder.tv_goods_activity.setVisibility(View.GONE);
        }

        //是否可预约
        if (!TextUtils.isEmpty(data.isBespeak)) {
            // The badge shows for any non-empty value other than "0", and null or empty hides it;
            // the two flags below follow the same rule.
            if (data.isBespeak.equals("0")) {
                footHolder.iv_goods_yu.setVisibility(View.GONE);
            } else {
                footHolder.iv_goods_yu.setVisibility(View.VISIBLE);
            }
        } else {
            footHolder.iv_goods_yu.setVisibility(View.GONE);
        }

        //是否上门安装
        if (!TextUtils.isEmpty(data.isHomeInstallation)) {
            if (data.isHomeInstallation.equals("0")) {
                footHolder.iv_goods_shang.setVisibility(View.GONE);
            } else {
                footHolder.iv_goods_shang.setVisibility(View.VISIBLE);
            }
        } else {
            footHolder.iv_goods_shang.setVisibility(View.GONE);
        }

        //是否无理由退货
        if (!TextUtils.isEmpty(data.isNoReasonReturn)) {
            if (data.isNoReasonReturn.equals("0")) {
                footHolder.iv_goods_back.setVisibility(View.GONE);
            } else {
                footHolder.iv_goods_back.setVisibility(View.VISIBLE);

            }
        } else {
            footHolder.iv_goods_back.setVisibility(View.GONE);
        }

        // The image URL is a fixed host plus headPic with a resize query for a 300 by 300 fit.
        // centerCrop fills the rounded view, and on failure the default image is shown.
        Glide.with(mContext)
                .load("https://oss.images.example/" + data.headPic+"?x-oss-process=image/resize,m_mfit,h_300,w_300")
                .apply(new RequestOptions().centerCrop()
                        .error(R.mipmap.img_default))
                .into(footHolder.itemHomeShopIvIcon);
        footHolder.itemHomeShopTvName.setText(data.goodsName);

        footHolder.itemHomeShopLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In edit mode a row tap toggles selection like the checkbox and reports type 0;
                // otherwise it reports type 1 and leaves the response to the listener.
                if (data.isEdit) {
                    data.isChecked = !data.isChecked;
                    listener.OnClick(0, data);
                    notifyDataSetChanged();
                } else {
                    listener.OnClick(1,data);
                }
            }
        });
        footHolder.itemHomeShopIvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The detail screen receives a GoodsBean built from the row's business and goods
                // ids with isCollect set, plus the isAdd extra.
                GoodsBean goodsBean = new GoodsBean();
                goodsBean.bussId = data.busId;
                goodsBean.goodsId = data.goodsId;
                goodsBean.isCollect = true;
                Intent intent = new Intent(view.getContext(), GoodsDetailActivity.class);
                intent.putExtra("Data", goodsBean);
                intent.putExtra("isAdd", true);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the view's context is
                // not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                view.getContext().startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void addData(List<ShopData> list) {
        // Appends to the current list, which after setData is the caller's own list object, then
        // redraws every row.
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void setData(List<ShopData> mList) {
        // Keeps the given object without copying, so a null argument would make getItemCount
        // throw.
        this.mList = mList;
        notifyDataSetChanged();
    }

    public List<ShopData> getData() {
        return mList;
    }

    /**
     * ButterKnife.bind in the constructor fills these fields through the generated binding class,
     * so they are usable as soon as the holder exists.
     */
    class FootViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.meLearn_checkBox)
        CheckBox meLearnCheckBox;
        @BindView(R.id.item_home_shop_iv_icon)
        RoundedImageView itemHomeShopIvIcon;
        @BindView(R.id.item_home_shop_tv_name)
        TextView itemHomeShopTvName;

        @BindView(R.id.tv_goods_activity)
        TextView tv_goods_activity;
        @BindView(R.id.item_home_shop_num)
        TextView itemHomeShopNum;
        @BindView(R.id.item_home_shop_tv_price)
        TextView itemHomeShopTvPrice;
        @BindView(R.id.item_home_shop_iv_add)
        ImageView itemHomeShopIvAdd;
        @BindView(R.id.iv_goods_yu)
        ImageView iv_goods_yu;
        @BindView(R.id.iv_goods_shang)
        ImageView iv_goods_shang;
        @BindView(R.id.iv_goods_back)
        ImageView iv_goods_back;
        @BindView(R.id.item_home_shop_ll)
        RelativeLayout itemHomeShopLl;
        @BindView(R.id.item_home_shop_tv_origin_price)
        TextView itemHomeShopTvOriginPrice;

        FootViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface onItemClickListener {
        /**
         * type is 0 after an edit-mode selection toggle and 1 for a row tap outside edit mode.
         */
        void OnClick(int type,ShopData ShopData);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;

    }
}
