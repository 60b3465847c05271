/*
 * Shows one row per goods spec, with the spec's name and a flow layout of value tags the buyer can
 * select, and records the values chosen. setData replaces the spec list and redraws it. Each bind
 * builds a tag adapter for that spec's values and a click listener; the listener updates
 * mSpecUpData and passes the picked price, special price and image to the listener. Callers then
 * read getSpecUpData for the choices and call isSpecSelected to find a spec that has no choice
 * yet.
 */
package com.nortafen.user.shop.shopDetail.detail.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortafen.user.R;
import com.nortafen.user.shop.entity.SpecUpData;
import com.nortafen.user.shop.shopDetail.detail.entity.GoodsSpecData;
import com.nortafen.user.shop.shopDetail.detail.entity.GoodsSpecValuesData;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class GoodsSpecAdapter extends RecyclerView.Adapter<GoodsSpecAdapter.SpecViewHolder> {

    /**
     * Taken from the parent in onCreateViewHolder and used later when each tag view is inflated,
     * so it is already set before any bind runs.
     */
    private Context mContext;

    public List<GoodsSpecData> mGoodsSpecData = new ArrayList<>();
    /**
     * Chosen values, holding at most one entry equal to any given SpecUpData. setData and rebinds
     * do not touch it, so choices stay here even when the spec list is replaced.
     */
    private List<SpecUpData> mSpecUpData = new ArrayList<>();

    private static final String TAG = "GoodsSpecAdapter";

    @NonNull
    @Override
    public SpecViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        return new SpecViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_goods_spec, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final SpecViewHolder holder, int position) {
        final GoodsSpecData data = mGoodsSpecData.get(position);
        holder.tvName.setText(data.specName);
        // A new TagAdapter is built on every bind because the holder's view is reused, so the tags
        // always match the spec at this position.
        holder.specLayout.setAdapter(new TagAdapter<GoodsSpecValuesData>(data.values) {
            @Override
            public View getView(FlowLayout parent, int position, GoodsSpecValuesData o) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_shop_goods_spec, parent, false);
                tv.setText(o.valueName);
                return tv;
            }
        });
        holder.specLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                final GoodsSpecValuesData value = data.values.get(position);
                final SpecUpData upData = new SpecUpData(value.id, value.price, value.tsdPrice, value.valueName, data.specName, value.image);
                // An empty selected list is taken to mean the tap cleared this spec, so its entry
                // is dropped and zero prices with no image are reported.
                if (holder.specLayout.getSelectedList().isEmpty()) {
                    if (mSpecUpData.contains(upData)) {
                        mSpecUpData.remove(upData);
                    }
                    // The last argument is 1 only when isPrice is 1; any other value, such as 2,
                    // gives 0.
                    if (data.isPrice == 1){
                        listener.detailOnClick("0", "0", "",1);
                    }else {
                        listener.detailOnClick("0", "0", "",0);
                    }
                } else {
                    // Removing before adding leaves a single entry equal to upData, placed at the
                    // end of the list.
                    if (mSpecUpData.contains(upData)) {
                        mSpecUpData.remove(upData);
                    }
                    mSpecUpData.add(upData);
                    // 更新价格
                    if (data.isPrice == 1){
                        // The special price is passed on only when it is non-empty and not "0".
                        // For example, tsdPrice "0" with price "25" reports ("25", "", image,
                        // flag).
                        if (value.tsdPrice != null && !TextUtils.isEmpty(value.tsdPrice) && !value.tsdPrice.equals("0")){
                            listener.detailOnClick(value.price, value.tsdPrice, value.image,1);
                        }else {
                            listener.detailOnClick(value.price, "", value.image,1);

                        }
                    }else {
                        if (value.tsdPrice != null && !TextUtils.isEmpty(value.tsdPrice) && !value.tsdPrice.equals("0")){
                            listener.detailOnClick(value.price, value.tsdPrice, value.image,0);

                        }else {
                            listener.detailOnClick(value.price, "", value.image,0);

                        }
                    }
                }
                return true;
            }
        });
    }

    public void setData(List<GoodsSpecData> goodsSpecData) {
        this.mGoodsSpecData = goodsSpecData;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mGoodsSpecData.size();
    }

    public List<SpecUpData> getSpecUpData() {
        return mSpecUpData;
    }

    class SpecViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tfl_spec)
        TagFlowLayout specLayout;

        @BindView(R.id.tv_spec_name)
        TextView tvName;

        SpecViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 判断是否选择了规格
     */
    public String isSpecSelected() {
        // Returns "" whenever the two lists have the same size, without comparing names. Otherwise
        // it returns the name of the first spec, in list order, that has no chosen value with that
        // spec name. With specs Color and Size and only a Color value chosen, it returns "Size".
        String tips = "";
        if (mGoodsSpecData.size() != mSpecUpData.size()) {
            List<String> strings = new ArrayList<>();
            for (SpecUpData data : mSpecUpData){
                strings.add(data.specName);
            }
            for (GoodsSpecData data : mGoodsSpecData){
                if (!strings.contains(data.specName)){
                    tips = data.specName;
                    break;
                }
            }
        }
        return tips;
    }

    /**
     * 创建一个接口，用于处理itemView的点击事件。
     */
    private onItemDetailClickListener listener;

    /**
     * Receives the price, special price and image as strings, and isPrice as 1 or 0 taken from the
     * spec.
     */
    public interface onItemDetailClickListener {
        void detailOnClick(String price, String tsdPrice, String image, int isPrice);
    }

    /**
     * 创建一个设置listener的方法
     */
    public void setOnItemDetailClickListener(onItemDetailClickListener listener) {
        // Set this before any tag is tapped, because onTagClick calls the listener without a null
        // check.
        this.listener = listener;
    }


}
