/*
 * Binds each goods record to a row of the list layout: its name, its needed score with a suffix,
 * its stock text, and a picture that Glide loads from a fixed host plus the record's listPic path.
 * The stock value decides which of two action views the row shows. A tap on the row's container
 * goes to the registered onItemClickListener. If no login is cached at tap time, the tap calls
 * startToOtherAty; otherwise it calls OnClick with the row position.
 */
package com.nortafen.user.home.integralShop.integralLv.adapter;

import android.content.Context;
import android.view.View;

import com.ixvatro.android.widget.recycleView.RecyclerViewAdapter;
import com.ixvatro.android.widget.recycleView.ViewHolder;
import com.ixvatro.android.widget.roundedimageview.RoundedImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nortafen.user.R;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.home.integralShop.integralLv.entity.IntegralLvData;

public class IntegralLvAdapter extends RecyclerViewAdapter<IntegralLvData.MapList> {

    private Context mContext;
    private IntegralLvAdapter.onItemClickListener listener;

    public IntegralLvAdapter(Context context) {
        super(R.layout.item_integral_lv_shop);
        this.mContext = context;
    }

    @Override
    protected void setItemData(ViewHolder holder, IntegralLvData.MapList data, int i) {
        holder.setTextView(R.id.item_integral_lv_tv_name, data.scoreGoodsName);
        holder.setTextView(R.id.item_integral_lv_num, data.needScore + "积分");
        holder.setTextView(R.id.item_integral_lv_tv_repertory, "剩余: " + data.stock + "件");
        // The placeholder shows until the image arrives, and centerCrop fills the rounded view
        // without distorting it.
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.img_default);
        options.centerCrop();
        Glide.with(mContext).load("https://oss.integral-shop.example/" + data.listPic).apply(options).into((RoundedImageView) holder.getView(R.id.item_integral_lv_iv_icon));

        // A stock of 1 or more shows the add view, and 0 or below shows the other view. Both
        // visibilities are set on every bind because rows are reused, and a recycled row must not
        // keep the previous item's state.
        if (data.stock >= 1) {
            holder.setVisibility(R.id.item_integral_lv_tv_add, View.VISIBLE);
            holder.setVisibility(R.id.item_integral_lv_tv_clean, View.GONE);
        } else {
            holder.setVisibility(R.id.item_integral_lv_tv_clean, View.VISIBLE);
            holder.setVisibility(R.id.item_integral_lv_tv_add, View.GONE);
        }

        // The position i is captured at bind time. Login is checked at tap time, so logging in
        // later takes effect without rebinding the row.
        holder.setOnClickListener(R.id.item_integral_lv_ll, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppDiskCache.getLogin() == null) {
                    listener.startToOtherAty();
                } else {
                    listener.OnClick(i);
                }
            }
        });
    }

    public void setOnItemClickListener(IntegralLvAdapter.onItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The presenter implements this and decides what a tap opens.
     */
    public interface onItemClickListener {

        void OnClick(int position);

        void startToOtherAty();
    }
}
