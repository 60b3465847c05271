/*
 * Fills one row of the item_exchange_lv_shop layout from an ExchangeLvData record. Four text views
 * take the record's strings directly, and the thumbnail is fetched with Glide from an image host
 * path built from listPic, center-cropped, with a default placeholder shown while it loads.
 */
package com.nortafen.user.home.integralShop.exchangeLv.adapter;

import android.content.Context;

import com.ixvatro.android.widget.recycleView.RecyclerViewAdapter;
import com.ixvatro.android.widget.recycleView.ViewHolder;
import com.ixvatro.android.widget.roundedimageview.RoundedImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nortafen.user.R;
import com.nortafen.user.home.integralShop.exchangeLv.entity.ExchangeLvData;

public class ExchangeLvAdapter extends RecyclerViewAdapter<ExchangeLvData> {
    /**
     * Passed to Glide.with so that each image load is tied to this context's lifecycle.
     */
    private Context mContext;

    public ExchangeLvAdapter(Context mContext) {
        super(R.layout.item_exchange_lv_shop);
        this.mContext = mContext;
    }

    @Override
    protected void setItemData(ViewHolder holder, ExchangeLvData data, int position) {
        holder.setTextView(R.id.item_exchange_lv_tv_name, data.scoreGoodsName);
        // count is a String, so this appends the piece suffix to it, and a null count would show
        // as "null件".
        holder.setTextView(R.id.item_exchange_lv_tv_num, data.count+"件");
        holder.setTextView(R.id.item_exchange_lv_tv_time, data.created);
        holder.setTextView(R.id.item_exchange_lv_num, data.score);
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.img_default);
        options.centerCrop();
        // listPic is treated as a relative path on the host, and the query string asks for a 300
        // by 300 resize before download.
        Glide.with(mContext)
                .load("https://oss.shop.example/" + data.listPic + "?x-oss-process=image/resize,m_mfit,h_300,w_300")
                .apply(options)
                .into((RoundedImageView) holder.getView(R.id.item_exchange_lv_iv_icon));
    }


}
