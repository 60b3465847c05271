/*
 * Shows a row of category labels taken from KeyData.typeName and tracks one selected index.
 * Tapping a label stores its position in selectIndex and rebinds every row, so the old selection
 * returns to black at 15sp. It then reports the tapped KeyData and its position to the optional
 * listener.
 */
package com.nortafen.user.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortafen.user.R;
import com.nortafen.user.home.fragment.entity.KeyData;

import java.util.List;

/**
 * Category tabs of the hot list; the selected tab is drawn in main_color at 17sp.
 */
public class HotCategoryAdapter extends RecyclerView.Adapter<HotCategoryAdapter.ViewHolder> {

    private LayoutInflater layoutInflater;
    private List<KeyData> datas;
    private Context context;
    private onClickListener listener;
    /**
     * Starts at 0, so the first category is drawn as selected before any tap. setDatas does not
     * reset it.
     */
    private int selectIndex = 0;

    public HotCategoryAdapter(Context context) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    public void setListener(onClickListener listener) {
        this.listener = listener;
    }

    public void setDatas(List<KeyData> datas) {
        this.datas = datas;
        // The list is kept by reference and every row is rebound, so changes the caller later
        // makes to the same list appear at the next notify.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.item_earn_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.category.setText(datas.get(position).typeName);
        // Both branches set color and size, because a reused holder still carries the styling of
        // the row it showed before.
        if (selectIndex == position) {
            holder.category.setTextColor(context.getResources().getColor(R.color.main_color));
            holder.category.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        } else {
            holder.category.setTextColor(context.getResources().getColor(R.color.black));
            holder.category.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the tapped row's position, then rebinds all rows so only that one is
                // styled as selected.
                selectIndex = position;
                notifyDataSetChanged();
                // The listener is optional; without one, a tap only moves the selection.
                if (listener != null) {
                    listener.onClick(datas.get(position), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is not reached before setDatas.
        return datas == null ? 0 : datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView category;

        ViewHolder(View itemView) {
            super(itemView);
            category = (TextView) itemView.findViewById(R.id.category);
        }
    }

    public interface onClickListener {
        void onClick(KeyData datas, int position);
    }
}
