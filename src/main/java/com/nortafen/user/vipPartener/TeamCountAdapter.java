/*
 * Parses the invite count once in setCount and shows that many identical default portraits. The
 * image is set when each view is created, so binding has nothing to do.
 */
package com.nortafen.user.vipPartener;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nortafen.user.R;

/**
 * Team size as a grid of portraits, one per invited member (inviteNum).
 */
public class TeamCountAdapter extends RecyclerView.Adapter<TeamCountAdapter.ViewHolder> {

    private Context context;
    private int count;

    public TeamCountAdapter(Context context) {
        this.context = context;
    }

    public void setCount(String inviteNum) {
        // Empty or null means zero; any other non-numeric text makes Integer.parseInt throw
        // NumberFormatException.
        count = TextUtils.isEmpty(inviteNum) ? 0 : Integer.parseInt(inviteNum);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        // Each square cell is a twelfth of the screen width, for example 90 px on a 1080 px wide
        // screen.
        int size = context.getResources().getDisplayMetrics().widthPixels / 12;
        imageView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        imageView.setImageResource(R.mipmap.head_portrait_default);
        return new ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return count;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(ImageView itemView) {
            super(itemView);
        }
    }
}
