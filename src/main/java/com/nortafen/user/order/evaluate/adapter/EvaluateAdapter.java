/*
 * Shows one row per ordered item so the user can rate it with stars, write a comment and attach up
 * to three photos, then collects what was entered. setData loads the items and gives each one a
 * photo list ending in a "-1" add-photo slot, stored in mMap by row index; the items and mMap
 * share these list objects. Rating and comment edits are written straight into the bound item,
 * setPhotoData appends a chosen photo, and getOrderList turns every item into a submission record.
 * Photo-grid clicks are passed on to the registered onItemDetailClickListener.
 */
package com.nortafen.user.order.evaluate.adapter;

import am.widget.drawableratingbar.DrawableRatingBar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvatro.android.widget.BCScrollGridView;
import com.ixvatro.android.widget.roundedimageview.RoundedImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nortafen.user.R;
import com.nortafen.user.order.evaluate.entity.OrderEvaluateData;
import com.nortafen.user.utils.GoodsImageAdapter;

import java.util.ArrayList;
import java.util.List;

public class EvaluateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Items in display order; a row position indexes both this list and mMap.
     */
    private List<OrderEvaluateData> mList  = new ArrayList<>();
    /**
     * Photo list per row index, the same list objects as the items' list fields, so a change
     * through either is seen by both.
     */
    private SparseArray<List<String>> mMap = new SparseArray<>();
    private onItemDetailClickListener listener;
    private GoodsImageAdapter mAdapter;

    public EvaluateAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }


    public List<OrderEvaluateData> getOrderList(){
        List<OrderEvaluateData> mResultList = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            // Drops the "-1" slot and joins the paths with commas by stripping the brackets and
            // spaces from the list's toString. For example, [a.jpg, b.jpg, -1] gives
            // "a.jpg,b.jpg", and [-1] gives an empty string.
            String data = getOutsideList(mList.get(i).list).toString();
            data = data.replace("[", "").replace("]", "").replace(" ", "");
            // An empty comment is sent as a fixed default text, and a missing score is sent as 5.
            String content = TextUtils.isEmpty(mList.get(i).content) ? "暂无评论" : mList.get(i).content;
            String score = TextUtils.isEmpty(mList.get(i).score) ? "5" : mList.get(i).score;
            mResultList.add(new OrderEvaluateData(mList.get(i).goodsId,content,data,mList.get(i).goodsSpec,score));
        }

        return mResultList;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        EvaluateViewHolder holder = new EvaluateViewHolder(mInflater.inflate(R.layout.item_order_evaluate_layout, parent, false));
        return holder;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final EvaluateViewHolder viewHolder = (EvaluateViewHolder) holder;
        final OrderEvaluateData data = mList.get(position);
        viewHolder.tvName.setText(data.goodsName);
        Glide.with(mContext).load("https://oss.example/" + data.headPic).apply(new RequestOptions().centerCrop()
                .error(R.mipmap.head_portrait_default)).into(viewHolder.ivAvatar);
        Drawable drawSelectOrange = mContext.getResources().getDrawable(R.mipmap.star_orange_big);
        Drawable drawSelectGray   = mContext.getResources().getDrawable(R.mipmap.star_gray_big);
        // A missing score shows five stars; the score is stored as text, so it is parsed here.
        viewHolder.mRating.setRating(Integer.parseInt(TextUtils.isEmpty(data.score) ? "5" : data.score));
        viewHolder.mRating.setRatingDrawable(drawSelectOrange,drawSelectGray);

        viewHolder.mRating.setOnRatingChangeListener(new DrawableRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(int i, int i1) {
                String score = String.valueOf(i);
                // Writes the new star count into the bound item, so getOrderList sees it without
                // reading the view.
                data.score = TextUtils.isEmpty(score) ? "5" : score;
            }

            @Override
            public void onRatingSelected(int i) {

            }
        });
        // Comments are cut to 200 characters as they are typed.
        InputFilter[] filters = {new InputFilter.LengthFilter(200)};
        viewHolder.etComment.setFilters(filters);
        // A recycled row still carries the watcher of the item it showed before. Removing that
        // watcher before setText keeps the new text from being written into the earlier item.
        if (viewHolder.etComment.getTag()!=null&&viewHolder.etComment.getTag() instanceof TextWatcher) {
            viewHolder.etComment.removeTextChangedListener((TextWatcher) viewHolder.etComment.getTag());
        }
        viewHolder.etComment.setText(data.content);
        final TextWatcher watcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the field stores the default text rather than an empty string.
                data.content = TextUtils.isEmpty(editable.toString()) ? "暂无评论" : editable.toString();
            }
        };
        // The watcher is added only after setText, so filling the field does not fire it. The tag
        // keeps it so the next bind can remove it.
        viewHolder.etComment.addTextChangedListener(watcher);
        viewHolder.etComment.setTag(watcher);
        // A fresh grid adapter is made on every bind and given the row's shared photo list, so
        // photos added later appear in it.
        mAdapter = new GoodsImageAdapter(mContext,R.layout.item_goods_image);
        viewHolder.mGrid.setAdapter(mAdapter);
        mAdapter.setData(mMap.get(position));
        mAdapter.setOnItemDetailClickListener(new GoodsImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Reports the row's current layout position, not the index of the tapped image.
                listener.detailOnClick(viewHolder.getLayoutPosition());

            }

            @Override
            public void onItemLookClick(List<String> datas, int position) {
                listener.onItemLookClick(datas,position);
            }

            @Override
            public void onDeleteClick(String data, int position) {
            }
        });

    }


    public SparseArray<List<String>> getImages(){
        return mMap;
    }

    /**
     * Returns a new list without the "-1" add-photo entries and leaves the input untouched.
     */
    public List<String> getOutsideList(List<String> list){
        List<String> mList = new ArrayList<>();
        for (String t : list) {
            if (!t.equals("-1")){
                mList.add(t);
            }
        }
        return mList;
    }

    class EvaluateViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.item_order_evaluate_recyclerView)
        BCScrollGridView mGrid;
        @BindView(R.id.item_order_evaluate_et_comment)
        EditText         etComment;
        @BindView(R.id.item_order_evaluate_drb_star)
        DrawableRatingBar mRating;
        @BindView(R.id.item_order_evaluate_roundedImageView)
        RoundedImageView ivAvatar;
        @BindView(R.id.item_order_evaluate_name)
        TextView tvName;

        public EvaluateViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    /**
     * A null list is ignored, and the current rows stay as they are.
     */
    public void setData(List<OrderEvaluateData> list){
        if (list != null){
            mList.clear();
            mList.addAll(list);
            for (int i = 0; i < list.size(); i++) {
                // An item with no photo list gets one that holds only the "-1" add-photo slot.
                if (list.get(i).list == null){
                    list.get(i).list = new ArrayList<>();
                    list.get(i).list.add("-1");
                }
                mMap.put(i,list.get(i).list);
            }

            notifyDataSetChanged();
        }

    }

    /**
     * Replaces the trailing "-1" slot with path, then re-adds the slot unless the list now holds
     * three entries. For example, [-1] becomes [p1, -1], and [p1, p2, -1] becomes [p1, p2, p3]
     * with no slot left. The list must end in the slot; otherwise its last photo is replaced.
     */
    public void setPhotoData(String path,int position){
        List<String> list = mMap.get(position);
        list.remove(list.size() - 1);
        list.add(path);
        if (list.size() != 3){
            list.add("-1");
        }

        mMap.put(position,list);
        notifyDataSetChanged();
        mAdapter.setData(mMap.get(position));
    }

    public void setOnItemDetailClickListener(onItemDetailClickListener listener){
        this.listener = listener;
    }

    /**
     * Receives photo-grid clicks: the row position for a tap, or the row's image list and the
     * tapped index for a preview.
     */
    public interface onItemDetailClickListener{
        void detailOnClick(int position);
        void onItemLookClick(List<String> datas, int position);

    }



}
