/*
 * Each setString call replaces the whole string and redraws every cell through
 * notifyDataSetChanged. Cells are centered 24 sp TextViews in the main color, each bound by index
 * to one character.
 */
package com.nortafen.user.vipPartener;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortafen.user.R;

/**
 * Shows the bonus total one character per cell in a horizontal list, so the animated count can
 * replace it character by character.
 */
public class NumberAdapter extends RecyclerView.Adapter<NumberAdapter.ViewHolder> {

    private Context context;
    private String value = "";

    public NumberAdapter(Context context) {
        this.context = context;
    }

    public void setString(String value) {
        // Null becomes "", so the list shows no cells instead of failing in getItemCount.
        this.value = value == null ? "" : value;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        textView.setTextColor(context.getResources().getColor(R.color.main_color));
        return new ViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The item count equals the string length, so every position has a character: "12.50"
        // gives five cells, the dot included.
        holder.number.setText(String.valueOf(value.charAt(position)));
    }

    @Override
    public int getItemCount() {
        return value.length();
    }

    /**
     * Holds the item view itself as the TextView, since no layout is inflated.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView number;

        ViewHolder(TextView itemView) {
            super(itemView);
            number = itemView;
        }
    }
}
