/*
 * Fills list rows from AMap PoiItem results and marks one row as selected. setItemData binds the
 * row's views into this adapter's own fields and then fills in the title, the location text and
 * the check icon. setCurrentPosition moves the selection and redraws the list. getCurrentData
 * returns the item at the selected index.
 */
package com.nortafen.user.map.selectMap.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.core.PoiItem;
import com.ixvatro.android.common.BCAdapterBase;
import com.nortafen.user.R;

public class GaoDeSearchResultAdapter extends BCAdapterBase<PoiItem> {

    /**
     * Index of the selected row, starting at 0, the first row.
     */
    private int currentPosition = 0;

    @BindView(R.id.tv_map_title)
    TextView tvTitle;
    @BindView(R.id.tv_map_content)
    TextView tvContent;
    @BindView(R.id.selected_icon)
    ImageView selectedIcon;
    public GaoDeSearchResultAdapter(Context context, int itemLayoutResourceId) {
        super(context, itemLayoutResourceId);
    }

    @Override
    protected void setItemData(View convertView, PoiItem data, int position) {
        // The view fields belong to the adapter rather than to a holder, so they are rebound for
        // every row before use and always point at the last row bound.
        ButterKnife.bind(this, convertView);
        tvTitle.setText(data.getTitle());
        tvContent.setText(data.getCityName() + data.getAdName() + data.getSnippet());
        // The address line is hidden only when the first row's id is "regeo"; an item with that id
        // at position 2 still shows it.
        tvContent.setVisibility((position == 0 && data.getPoiId().equals("regeo")) ? View.GONE : View.VISIBLE);
        if (position == currentPosition) {
            selectedIcon.setVisibility(View.VISIBLE);
        } else {
            selectedIcon.setVisibility(View.GONE);
        }
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        this.notifyDataSetChanged();
    }

    public PoiItem getCurrentData() {
        return this.getList().get(currentPosition);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }
}
