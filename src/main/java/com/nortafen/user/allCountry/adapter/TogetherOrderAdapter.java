/*
 * Lists TogetherOrder records, one row per order. Each row shows the shop, a status, a red-packet
 * deduction when it is positive, the return amount and one product line. Orders enter datas
 * through setDatas or addDatas. onBindViewHolder reads the order at each position and parses its
 * goods JSON with the shared Gson. Taps on the shop area and on the row go out through
 * OperaCallback. The delete icon asks for confirmation and calls the delete API. On a true reply,
 * it removes the order from datas and notifies the list.
 */
package com.nortafen.user.allCountry.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.ixvatro.android.utils.BCDialogUtil;
import com.ixvatro.android.widget.roundedimageview.RoundedImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nortafen.user.R;
import com.nortafen.user.allCountry.bean.TogetherOrder;
import com.nortafen.user.allCountry.bean.TogetherOrderDetail;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.utils.SpecJsonParserUtil;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TogetherOrderAdapter extends RecyclerView.Adapter<TogetherOrderAdapter.ViewHolder> {
    /**
     * Shared with the caller. Binding, getItemCount and the delete handler all read it, and
     * deletion removes from it in place.
     */
    private List<TogetherOrder> datas;
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Read at click time, not at bind time, so it can be set after binding but must be set before
     * the first tap.
     */
    private OperaCallback operaCallback;
    private Gson gson;

    public TogetherOrderAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        gson = new Gson();
    }

    public void setDatas(List<TogetherOrder> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * Appends in place to the list given to setDatas, so whoever holds that list sees the change.
     * A null argument does nothing and triggers no refresh.
     */
    public void addDatas(List<TogetherOrder> moreDatas) {
        if (moreDatas != null) {
            datas.addAll(moreDatas);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.item_together_order, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Final so the click listeners below can capture this row's order.
        final TogetherOrder data = datas.get(position);
        // Avatar address is the base plus buss_head_pic plus a query asking the image server for a
        // 300 by 300 fit, then centre-cropped in the view.
        Glide.with(context).load("https://oss.mall.example/" + data.buss_head_pic + "?x-oss-process=image/resize,m_mfit,h_300,w_300")
                .apply(new RequestOptions().centerCrop().placeholder(R.mipmap.head_portrait_default))
                .into(holder.ivAvatar);
        // Shown only for a non-empty amount above zero: "3.5" displays as "- 3.50", while "0", an
        // empty string or null hide it. Both hide branches matter, because a recycled row may have
        // been shown before.
        if (!TextUtils.isEmpty(data.redpacket_money)) {
            if (Double.parseDouble(data.redpacket_money) > 0) {
                holder.rv_rad_project_all.setVisibility(View.VISIBLE);
                holder.tvPrice.setText("- " + new DecimalFormat("0.00").format(Double.valueOf(data.redpacket_money)));

            } else {
                holder.rv_rad_project_all.setVisibility(View.GONE);
            }
        } else {
            holder.rv_rad_project_all.setVisibility(View.GONE);
        }
        holder.tvName.setText(data.buss_name);

        // Only is_complete "0" hides the delete icon and shows a text with the chajiren count. "2"
        // and every other value show a final status text along with the icon.
        if (data.is_complete.equals("0")) {
            holder.tvState.setText("还差" + data.chajiren + "人");
            holder.order_icon_delete.setVisibility(View.GONE);
        } else if (data.is_complete.equals("2")) {
            holder.tvState.setText("拼团失败");
            holder.order_icon_delete.setVisibility(View.VISIBLE);
        } else {
            holder.tvState.setText("拼团成功");
            holder.order_icon_delete.setVisibility(View.VISIBLE);
        }
        // Parsed and formatted to two decimals, so "12" displays as "¥12.00".
        String returnMoney = new DecimalFormat("0.00").format(Double.valueOf(data.return_money));
        holder.itemOrderFragmentTvPrice.setText("¥" + returnMoney);
        holder.itemOrderChildShopName.setText(data.goods_name);

        // goods holds a JSON array of TogetherOrderDetail. Only the first element is read, so the
        // quantity, spec and price shown here describe one product.
        TogetherOrderDetail detail = gson.<List<TogetherOrderDetail>>fromJson(data.goods, new TypeToken<List<TogetherOrderDetail>>() {
        }.getType()).get(0);
        // Any goodsSpec other than the literal "[]" supplies the spec text, price and image
        // through SpecJsonParserUtil. Otherwise the price comes from money_new and the picture
        // from goods_head_pic.
        if (!detail.goodsSpec.equals("[]")) {
            holder.itemOrderChildShopSpec.setText(SpecJsonParserUtil.getSpec(detail.goodsSpec));
            holder.itemOrderChildShopPrice.setText("￥" + new DecimalFormat("0.00").format(Double.valueOf(detail.goodsPrice)));
            Glide.with(context).load("https://oss.mall.example/" + SpecJsonParserUtil.getSpecImg(detail.goodsSpec))
                    .apply(new RequestOptions().placeholder(R.mipmap.img_default))
                    .into(holder.itemOrderChildShopPic);
        } else {
            holder.itemOrderChildShopPrice.setText("￥" + new DecimalFormat("0.00").format(Double.valueOf(data.money_new)));
            Glide.with(context).load("https://oss.mall.example/" + data.goods_head_pic)
                    .apply(new RequestOptions().placeholder(R.mipmap.img_default))
                    .into(holder.itemOrderChildShopPic);
        }
        holder.itemOrderChildShopNum.setText("x" + detail.goodsNumber);

        // goodsNumber appears both on the product line as "x" plus the number and inside this
        // total-count text.
        holder.itemOrderFragmentTvNumber.setText("共" + detail.goodsNumber + "件商品");
        // Listeners are rebuilt on every bind and capture this row's order, so a recycled holder
        // reports the order it currently shows.
        holder.item_order_fragment_biz_rv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operaCallback.startToShopAty(data);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operaCallback.startToGoodsAty(data);
            }
        });

        holder.order_icon_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                BCDialogUtil.showDialog(context, "提示", "确定删除订单吗?", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The delete request carries only the order id, under the key "id".
                        Map<String, String> params = new HashMap<>();
                        params.put("id", data.id);
                        APIWrapper.getInstance().deleteGroupMemberById(params)
                                .compose(HttpSubscriber.applySchedulers())
                                .subscribe(new HttpSubscriber(new HttpSuccessListener<Boolean>() {
                                    @Override
                                    public void success(Boolean s) {
                                        if (s) {
                                            // Removes this row's order from wherever it now sits
                                            // in the list, and only when the server replies
                                            // true.
                                            int current = datas.indexOf(data);
                                            if (current >= 0) {
                                                datas.remove(current);
                                                notifyItemRemoved(current);
                                                // Rebinds the rows that moved up after the removal.
                                                notifyItemRangeChanged(current, datas.size());
                                            }
                                        }
                                    }
                                }));
                    }
                }, new DialogInterface.OnClickListener() {
                    // Cancel does nothing, so the list stays unchanged.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

            }
        });
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * Views are looked up once per holder by ButterKnife.bind, so onBindViewHolder only updates
     * their contents.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_order_fragment_biz_image)
        RoundedImageView ivAvatar;
        @BindView(R.id.item_order_fragment_biz_tv_name)
        TextView tvName;
        @BindView(R.id.item_order_fragment_tv_state)
        TextView tvState;
        @BindView(R.id.item_order_fragment_tv_tip)
        TextView tvTips;
        @BindView(R.id.item_order_fragment_tv_price)
        TextView itemOrderFragmentTvPrice;
        @BindView(R.id.item_order_fragment_tv_number)
        TextView itemOrderFragmentTvNumber;
        @BindView(R.id.item_order_fragment_btn_more)
        TextView itemOrderFragmentBtnMore;
        @BindView(R.id.item_order_fragment_btn_comment)
        TextView itemOrderFragmentBtnComment;
        @BindView(R.id.item_order_fragment_btn_kid)
        TextView itemOrderFragmentBtnKid;
        @BindView(R.id.item_order_fragment_btn_quit)
        TextView item_order_fragment_btn_quit;
        @BindView(R.id.item_order_fragment_rad_project_tv_price)
        TextView tvPrice;
        @BindView(R.id.item_order_fragment_biz_rv)
        RelativeLayout item_order_fragment_biz_rv;   //商铺的区域
        @BindView(R.id.rv_rad_project_all)
        RelativeLayout rv_rad_project_all;  //红包的区域
        @BindView(R.id.item_order_fragment_biz_all)
        LinearLayout item_order_fragment_biz_all;
        @BindView(R.id.item_order_fragment_btn_all)
        LinearLayout item_order_fragment_btn_all;  //按钮所在的布局
        @BindView(R.id.order_icon_delete)
        ImageView order_icon_delete; //删除图标
        @BindView(R.id.item_order_child_shop_pic)
        RoundedImageView itemOrderChildShopPic;
        @BindView(R.id.item_order_child_shop_name)
        TextView itemOrderChildShopName;
        @BindView(R.id.item_order_child_shop_spec)
        TextView itemOrderChildShopSpec;
        @BindView(R.id.item_order_child_shop_price)
        TextView itemOrderChildShopPrice;
        @BindView(R.id.item_order_child_shop_num)
        TextView itemOrderChildShopNum;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds one receiver for shop and goods taps. A later call replaces the earlier receiver.
     */
    public void setOperaCallback(OperaCallback operaCallback) {
        this.operaCallback = operaCallback;
    }

    /**
     * Each method receives the tapped row's whole TogetherOrder. startToShopAty fires for the shop
     * area, and startToGoodsAty fires for taps elsewhere on the row outside the shop area and the
     * delete icon.
     */
    public interface OperaCallback {
        //去商铺
        void startToShopAty(TogetherOrder data);

        //去商品
        void startToGoodsAty(TogetherOrder data);
    }
}
