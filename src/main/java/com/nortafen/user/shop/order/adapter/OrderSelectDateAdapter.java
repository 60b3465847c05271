/*
 * Shows each date string in the list as the text of one TextView per row, inside a row layout
 * whose id the caller passes in.
 */
package com.nortafen.user.shop.order.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvatro.android.common.BCAdapterBase;
import com.nortafen.user.R;

public class OrderSelectDateAdapter extends BCAdapterBase<String> {
    public OrderSelectDateAdapter(Context mContext, int mLayoutId) {
        super(mContext, mLayoutId);
    }

    @BindView(R.id.tv_order_select_date)
    TextView tvDate;

    @Override
    protected void setItemData(View view, String date, int position) {
        // Rebinds on every call so tvDate points at this row's view before its text is set.
        ButterKnife.bind(this, view);
        tvDate.setText(date);
    }


}
