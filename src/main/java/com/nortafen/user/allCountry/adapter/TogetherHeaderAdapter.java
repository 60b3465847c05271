/*
 * Shows a list of image path strings, one circular image per row, each loaded with Glide from a
 * fixed base address followed by the path. setDatas replaces the list and redraws every row. Until
 * setDatas is called, the adapter reports no rows.
 */
package com.nortafen.user.allCountry.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvatro.android.widget.circleImageView.CircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nortafen.user.R;

import java.util.List;

public class TogetherHeaderAdapter extends RecyclerView.Adapter<TogetherHeaderAdapter.ViewHolder> {
    private List<String> datas;
    private Context context;
    private LayoutInflater layoutInflater;

    public TogetherHeaderAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list reference as is, so later changes to that list only appear after
     * another notify call.
     */
    public void setDatas(List<String> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.item_header, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The path is appended directly after the base address, and the default image shows until
        // loading completes.
        Glide.with(context).load("https://oss.mall.example/" + datas.get(position))
                .apply(new RequestOptions().placeholder(R.mipmap.img_default))
                .into(holder.Header);
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id._header)
        CircleImageView Header;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
