/*
 * Shows one area name per list row. The base adapter passes each row view and its item to
 * setItemData, which binds the name view to that row before setting its text.
 */
package com.nortafen.user.idle.push.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvatro.android.common.BCAdapterBase;
import com.nortafen.user.R;
import com.nortafen.user.idle.push.entity.AreaData;

public class AreaLvAdapter extends BCAdapterBase<AreaData> {

    @BindView(R.id.tv_name)
    TextView tvName;

    public AreaLvAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    protected void setItemData(View itemView, AreaData item, int position) {
        // tvName is a single adapter field, so it must be rebound for every row before it is used.
        ButterKnife.bind(this, itemView);
        tvName.setText(item.name);
    }
}
