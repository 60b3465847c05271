/*
 * Row binder for the goods list on the return screen. For each GoodsList item it shows the name,
 * an "x" count, a picture, an optional spec line and the unit price. The picture comes from the
 * spec's image when the spec parser finds one, otherwise from the item's headPic, and both are
 * loaded with Glide from the same storage host.
 */
package com.nortafen.user.order.backGoods;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ixvatro.android.widget.recycleView.RecyclerViewAdapter;
import com.ixvatro.android.widget.recycleView.ViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nortafen.user.R;
import com.nortafen.user.order.fragment.allOrder.entity.GoodsList;
import com.nortafen.user.utils.SpecJsonParserUtil;

import java.text.DecimalFormat;

public class BackGoodsAdapter extends RecyclerViewAdapter<GoodsList> {
    private Context mContext;

    public BackGoodsAdapter(Context context) {
        super(R.layout.item_order_detail_layout);
        this.mContext = context;
    }

    @Override
    protected void setItemData(ViewHolder holder, GoodsList item, int position) {
        holder.setTextView(R.id.item_order_detail_name, item.goodsName);
        holder.setTextView(R.id.item_order_detail_num, "x" + item.count);

        // A null or empty spec image falls back to headPic. The spec image path also gets a resize
        // query for a 300 by 300 thumbnail.
        if (SpecJsonParserUtil.getSpecImg(item.goodsSpec)!=null&&!SpecJsonParserUtil.getSpecImg(item.goodsSpec).equals("")){
            Glide.with(mContext)
                    .load("https://oss.shop.example/" + SpecJsonParserUtil.getSpecImg(item.goodsSpec)+"?x-oss-process=image/resize,m_mfit,h_300,w_300")
                    .apply(new RequestOptions().centerCrop().error(R.mipmap.img_default)).into(((ImageView) holder.getView(R.id.item_order_detail_pic)));
        }else {
            Glide.with(mContext)
                    .load("https://oss.shop.example/" + item.headPic )
                    .apply(new RequestOptions().centerCrop().error(R.mipmap.img_default)).into(((ImageView) holder.getView(R.id.item_order_detail_pic)));
        }


        // The spec line is hidden both for an empty spec and for the literal empty JSON array
        // "[]", so only specs with content are parsed into text.
        if (!TextUtils.isEmpty(item.goodsSpec)) {
            if (item.goodsSpec.equals("[]")){
                holder.setVisibility(R.id.item_order_detail_spec,View.GONE);
            }else {
                holder.setVisibility(R.id.item_order_detail_spec,View.VISIBLE);
                holder.setTextView(R.id.item_order_detail_spec,SpecJsonParserUtil.getSpec(item.goodsSpec));

            }
        } else {
            holder.setVisibility(R.id.item_order_detail_spec,View.GONE);

        }
        // The unit price string is parsed and shown with two decimals, so "9.9" shows as "¥9.90".
        Double price = Double.valueOf(0);
        price = Double.valueOf(item.univalent);
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        holder.setTextView(R.id.item_order_detail_price, "¥" + decimalFormat.format(price));
    }


}
