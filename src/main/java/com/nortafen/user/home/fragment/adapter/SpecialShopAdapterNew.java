/*
 * Binds a list of shops into item_special_shop rows using its own holder, whose view fields
 * ButterKnife fills. Each row shows the shop name, distance, counts and logo, then splits the
 * shop's goods. The first goods item is shown large in goodsImg, and the rest go into a nested
 * vertical list driven by SpecialShopGoodsAdapter. The shop button, the large image and every
 * nested goods cell call back into the one listener stored by setOnItemClickListener. setData must
 * run before addData, because addData appends to the list that setData stored.
 */
package com.nortafen.user.home.fragment.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvatro.android.widget.circleImageView.CircleImageView;
import com.bumptech.glide.Glide;
import com.nortafen.user.R;
import com.nortafen.user.home.fragment.entity.GoodsBean;
import com.nortafen.user.home.fragment.entity.SpecialShopData;
import com.nortafen.user.utils.CommonUtils;
import com.nortafen.user.utils.RecyclerViewDivider;
import com.nortafen.user.widget.RecyclerSpace;
import com.nortafen.user.widget.RoundCornerImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class SpecialShopAdapterNew extends RecyclerView.Adapter<SpecialShopAdapterNew.ViewHolder>{
    private Context context;
    private LayoutInflater layoutInflater;
    private List<SpecialShopData> datas;
    private onItemClickListener listener;

    public void setOnItemClickListener(onItemClickListener listener){
        this.listener = listener;
    }
    public SpecialShopAdapterNew(Context context){
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }
    public void setData(List<SpecialShopData> data){
        // The caller's list is kept by reference, not copied, so a later addData grows that same
        // list.
        this.datas = data;
        notifyDataSetChanged();
    }
    public void addData(List<SpecialShopData> data){
        // If setData has not run yet, the appended items are dropped and the view is not
        // refreshed.
        if (datas!=null){
            datas.addAll(data);
            notifyDataSetChanged();
        }
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false lets the row's layout_ attributes apply
        // without attaching the row twice.
        return new ViewHolder(layoutInflater.inflate(R.layout.item_special_shop,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        final SpecialShopData data = datas.get(i);
        viewHolder.shopName.setText(data.busName);
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        // Distance is divided by 1000 and shown with two decimals, so 2500 becomes "2.50".
        viewHolder.distance.setText(decimalFormat.format(data.juli/1000.00));
        viewHolder.goodsCount.setText(data.goodsNumber);
        viewHolder.monthCount.setText(data.orderCount);
        viewHolder.dispatch.setText(data.dispatching);
        viewHolder.gotoshop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnClick(data);
            }
        });
        // The logo is loaded from a fixed image host, with bussLogo appended as the path.
        Glide.with(context).load("https://oss.shop.example/"+data.bussLogo).into(viewHolder.header);
        // For a shop with no goods, goodsImg and recycle are cleared so they show nothing from an
        // earlier bind.
        if (data.goods!=null&&data.goods.size()>0){
            // The first goods item is shown large, the rest go into the list
            final GoodsBean firstGoods = data.goods.get(0);
            Glide.with(context).load("https://oss.shop.example/"+firstGoods.headPic).into(viewHolder.goodsImg);
            // The list is copied before the first entry is removed, so data.goods keeps all its
            // items; for goods [A, B, C], goodsImg shows A and the nested list shows B and C.
            List<GoodsBean> goodslist = new ArrayList<>(data.goods);
            goodslist.remove(0);
            // A fresh nested adapter is made on each bind, so a reused row never keeps another
            // shop's goods.
            SpecialShopGoodsAdapter goodsAdapter = new SpecialShopGoodsAdapter(context);
            viewHolder.recycle.setAdapter(goodsAdapter);
            goodsAdapter.setData(goodslist);
            goodsAdapter.setOnItemClickListener(new SpecialShopGoodsAdapter.onItemClickListener() {
                @Override
                public void OnClick(int position, GoodsBean bean) {
                    listener.OnGoodClick(bean);
                }
            });
            viewHolder.goodsImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.OnGoodClick(firstGoods);
                }
            });
        } else {
            Glide.with(context).load((String) null).into(viewHolder.goodsImg);
            viewHolder.recycle.setAdapter(null);
            viewHolder.goodsImg.setOnClickListener(null);
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setData is called.
        return datas==null?0:datas.size();
    }
    /**
     * The holder is an inner class so that its constructor can use the adapter's context.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.shop_name)
        TextView shopName;
        @BindView(R.id.active_txt)
        TextView activeTxt;
        @BindView(R.id.goods_count)
        TextView goodsCount;
        @BindView(R.id.month_count)
        TextView monthCount;
        @BindView(R.id.distance)
        TextView distance;
        @BindView(R.id.dispatch)
        TextView dispatch;
        @BindView(R.id.gotoshop)
        ImageView gotoshop;
        @BindView(R.id.recycle)
        RecyclerView recycle;
        @BindView(R.id.header)
        CircleImageView header;
        @BindView(R.id.goods_img)
        RoundCornerImageView goodsImg;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding must come first, because recycle stays null until ButterKnife fills it.
            ButterKnife.bind(this,itemView);
            // The layout manager and divider are set once per holder here rather than in
            // onBindViewHolder, so reused rows don't pile up decorations.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            recycle.setLayoutManager(linearLayoutManager);
            new RecyclerSpace(CommonUtils.dip2px(context,5));
            // dip2px converts 10dp to pixels for this screen before the value is handed to the
            // divider.
            RecyclerViewDivider divider = new RecyclerViewDivider(context,LinearLayoutManager.VERTICAL,CommonUtils.dip2px(context,10),R.color.white_text);
            recycle.addItemDecoration(divider);
        }
    }
    /**
     * OnClick receives the shop whose button was tapped; OnGoodClick receives a tapped goods item,
     * from either the large image or the nested list.
     */
    public interface onItemClickListener{
        void OnClick(SpecialShopData data);
        void OnGoodClick(GoodsBean data);
    }
}
