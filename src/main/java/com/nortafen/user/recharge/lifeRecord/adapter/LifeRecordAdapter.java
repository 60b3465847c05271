/*
 * Binds one recharge record inside a date group: a type icon and label, a masked account number,
 * and the amount prefixed with a yen sign. As in the account list, the icon is supplied only as
 * Glide's error drawable. The string passed to load differs per branch.
 */
package com.nortafen.user.recharge.lifeRecord.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.ixvatro.android.widget.recycleView.RecyclerViewAdapter;
import com.ixvatro.android.widget.recycleView.ViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nortafen.user.R;
import com.nortafen.user.recharge.lifeRecord.entity.LifeRecordData;

public class LifeRecordAdapter extends RecyclerViewAdapter<LifeRecordData.mList> {

    private Context mContext;

    public LifeRecordAdapter(Context mContext) {
        super(R.layout.item_life_record_layout);
        this.mContext = mContext;
    }

    @Override
    protected void setItemData(ViewHolder holder, LifeRecordData.mList data, int position) {
        // Type "1" (water) and "2" (electricity), as on the other bill screens, get their own icon
        // and label; any other non-empty value takes the default branch, and an empty type sets neither.
        if (!TextUtils.isEmpty(data.accountType))
            switch (data.accountType) {
                case "1":
                    Glide.with(mContext).load("1").apply(new RequestOptions().error(R.mipmap.icon_shuifei)).into((ImageView) holder.getView(R.id.item_life_record_iv));
                    holder.setTextView(R.id.item_life_record_tv_type, "水费");
                    break;
                case "2":
                    Glide.with(mContext).load("2").apply(new RequestOptions().error(R.mipmap.icon_dianfei)).into((ImageView) holder.getView(R.id.item_life_record_iv));
                    holder.setTextView(R.id.item_life_record_tv_type, "电费");
                    break;
                default:
                    Glide.with(mContext).load("3").apply(new RequestOptions().error(R.mipmap.icon_ranqi)).into((ImageView) holder.getView(R.id.item_life_record_iv));
                    holder.setTextView(R.id.item_life_record_tv_type, "燃气费");
                    break;
            }
        // This runs for every row and needs account to be non-null with at least five characters.
        // For example, "1234567890" is shown as "****67890".
        holder.setTextView(R.id.item_life_record_tv_number, "****" +
                data.account.substring(5, data.account.length()));

        // amount is shown as the server sent it, with no formatting, so a null amount shows as
        // "¥null".
        holder.setTextView(R.id.item_life_record_tv_price, "¥" + data.amount);
    }
}
