/*
 * Renders a user's saved bank cards in a RecyclerView, with each card's type name and a masked
 * number. Taps on a row or on its delete button go to one listener, tagged LL_CLICK or DELETE. The
 * presenter registers itself through setOnItemClickListener, and the click handlers built in
 * setItemData call that listener.
 */
package com.nortafen.user.me.card.adapter;

import android.text.TextUtils;
import android.view.View;

import com.ixvatro.android.widget.recycleView.RecyclerViewAdapter;
import com.ixvatro.android.widget.recycleView.ViewHolder;
import com.nortafen.user.R;
import com.nortafen.user.me.card.entity.MeCardLvData;

public class MeCardLvAdapter extends RecyclerViewAdapter<MeCardLvData> {
    /**
     * Tags passed to OnClick to say which control was tapped; receivers compare them with equals.
     */
    public static String DELETE = "DELETE";
    public static String LL_CLICK = "LL_CLICK";
    private onItemClickListener listener;

    public MeCardLvAdapter() {
        super(R.layout.item_card_lv_shop);
    }


    @Override
    protected void setItemData(ViewHolder holder, final MeCardLvData data, int position) {
        holder.setTextView(R.id.item_card_tv_name, data.bankTypeName);
        holder.setTextView(R.id.item_card_tv_number, bankForMat(data.cardNumber));
        // Handlers are recreated on every bind, so the captured data is the card currently shown
        // in the recycled holder.
        holder.setOnClickListener(R.id.item_card_lv_btnDelete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnClick(DELETE, data);
            }
        });
        holder.setOnClickListener(R.id.item_card_all, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnClick(LL_CLICK, data);
            }
        });
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    public interface onItemClickListener {
        void OnClick(String type, MeCardLvData data);
    }

    /**
     * Keeps only the last four characters: "6222020200112233" becomes "**** **** **** 2233", and a
     * null or empty number gives "".
     */
    private String bankForMat(String cardNumber) {
        if (TextUtils.isEmpty(cardNumber)) return "";
        return "**** **** **** " + cardNumber.substring(cardNumber.length() - 4, cardNumber.length());
    }

}
