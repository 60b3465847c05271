/*
 * Adapter for the horizontal category strip. Each item shows a category name; the item at
 * selectIndex is drawn in the main color at 17sp, and the others in black at 15sp. Tapping an item
 * moves the selection, rebinds every row and passes the category and its position to the
 * registered listener.
 */
package com.nortafen.user.earn;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortafen.user.R;
import com.nortafen.user.earn.bean.EarnCategory;

import java.util.List;

public class EarnCategoryAdapter extends RecyclerView.Adapter<EarnCategoryAdapter.ViewHolder> {

    private LayoutInflater layoutInflater;
    private List<EarnCategory> datas;
    private Context context;
    /**
     * Must be set before any item is tapped, because the click handler calls it without a null
     * check.
     */
    public onClickListener listener;

    public void setOnClickListener(onClickListener listener) {
        this.listener = listener;
    }

    public EarnCategoryAdapter(Context context) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    public void setDatas(List<EarnCategory> datas) {
        // Keeps the caller's list reference and redraws every row.
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * Position of the highlighted item; it starts at 0, matching the first category that
     * EarnActivity loads.
     */
    private int selectIndex = 0;

    @NonNull
    @Override
    public EarnCategoryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.item_earn_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final EarnCategoryAdapter.ViewHolder holder, final int position) {
        holder.category.setText(datas.get(position).name);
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
                // Uses the position captured when the row was bound; notifyDataSetChanged rebinds
                // every row, so the previous highlight turns back to black.
                selectIndex = position;
                notifyDataSetChanged();
                listener.onClick(datas.get(position), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder never reads a null datas.
        return datas == null ? 0 : datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.category)
        TextView category;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface onClickListener {
        void onClick(EarnCategory mallCategory, int position);
    }
}
