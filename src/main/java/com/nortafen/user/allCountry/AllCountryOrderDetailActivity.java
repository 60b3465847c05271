/*
 * Shows one group-buy order. The order number comes from the launching intent, one request fetches
 * the order, and its success callback fills most of the bound views. onCreate binds the views and
 * creates the shared Gson before starting the request, so the callback finds both ready. Inside
 * the callback the status texts follow is_complete, the goods JSON is decoded and its first entry
 * drives the item row, and the member avatars go to the pile view.
 */
package com.nortafen.user.allCountry;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.ixvatro.android.widget.roundedimageview.RoundedImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nortafen.user.R;
import com.nortafen.user.allCountry.bean.TogetherOrder;
import com.nortafen.user.allCountry.bean.TogetherOrderDetail;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.utils.SpecJsonParserUtil;
import com.nortafen.user.widget.PileAvertView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllCountryOrderDetailActivity extends CommonActivity {

    //订单状态
    @BindView(R.id.order_detail_tv_state)
    TextView orderDetailTvState;
    //店铺信息
    @BindView(R.id.order_detail_tv_biz_name)
    TextView orderDetailTvBizName;
    //商品图片
    @BindView(R.id.item_order_child_shop_pic)
    RoundedImageView itemOrderChildShopPic;
    //商品名称
    @BindView(R.id.item_order_child_shop_name)
    TextView itemOrderChildShopName;
    //商品规格
    @BindView(R.id.item_order_child_shop_spec)
    TextView itemOrderChildShopSpec;
    //商品价格
    @BindView(R.id.item_order_child_shop_price)
    TextView itemOrderChildShopPrice;
    //商品数量
    @BindView(R.id.item_order_child_shop_num)
    TextView itemOrderChildShopNum;

    //配送
    @BindView(R.id.order_detail_rv_dispatching)
    RelativeLayout rlDispatching;
    @BindView(R.id.order_detail_tv_dispatching)
    TextView tvDispatching;

    @BindView(R.id.order_detail_tv_red)
    TextView orderDetailTvRed;
    @BindView(R.id.order_detail_tv_confirm)
    TextView orderDetailTvConfirm;
    @BindView(R.id.order_detail_tv_back)
    TextView orderDetailTvBack;
    @BindView(R.id.order_detail_price)
    TextView orderDetailPrice;
    @BindView(R.id.order_detail_tv_remark)
    TextView orderDetailTvRemark;
    @BindView(R.id.order_detail_tv_invoice)
    TextView orderDetailTvInvoice;
    /**
     * Invoice block, shown only when the order has an invoice header.
     */
    @BindView(R.id.order_detail_ll_invoice)
    LinearLayout orderDetailLlInvoice;
    @BindView(R.id.order_detail_tv_number)
    TextView orderDetailTvNumber;
    @BindView(R.id.order_detail_tv_time)
    TextView orderDetailTvTime;
    @BindView(R.id.order_detail_tv_user_name)
    TextView orderDetailTvUserName;
    /**
     * Row holding the red-packet deduction; its visibility is decided in the success callback.
     */
    @BindView(R.id.order_detail_rv_red)
    RelativeLayout orderDetailRvRed;
    @BindView(R.id.pileview)
    PileAvertView pileview;
    @BindView(R.id.order_detail_tv_content)
    TextView orderDetailTvContent;


    /**
     * Holds the order last delivered by the request's success callback.
     */
    private TogetherOrder order;
    private Gson gson;

    private String orderNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_country_order_detail);
        ButterKnife.bind(this);
        // The launcher must supply the order number as a String, since it is cast here and sent as
        // orderNum by initData.
        orderNumber = (String) getIntentData();
        // Gson must exist before initData runs, because the success callback uses it to decode the
        // goods list.
        gson = new Gson();
        initView();
        initData();
    }

    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("orderNum", orderNumber);
        // Only a success listener is given, so the views are filled only when the request
        // succeeds.
        APIWrapper.getInstance().getGroupMemberById(params).compose(HttpSubscriber.applySchedulers()).
                subscribe(new HttpSubscriber<TogetherOrder>(new HttpSuccessListener<TogetherOrder>() {
                    @Override
                    public void success(TogetherOrder order) {
                        // The callback parameter shadows the field, so the field is written
                        // through the qualified this; the rest of the callback reads the
                        // parameter, which is the same object.
                        AllCountryOrderDetailActivity.this.order = order;
                        // is_complete of "0" shows the incomplete state with the count still
                        // missing from chajiren, "1" success and "2" failure; any other value
                        // leaves both state and content texts unchanged.
                        if (AllCountryOrderDetailActivity.this.order.is_complete.equals("0")) {
                            orderDetailTvState.setText("一起购订单还未完成");
                            orderDetailTvContent.setText("还差" + order.chajiren + "人,邀请小伙伴们一起来购买吧");
                        } else if (AllCountryOrderDetailActivity.this.order.is_complete.equals("1")) {
                            orderDetailTvState.setText("拼团成功");
                            orderDetailTvContent.setText("恭喜您，拼团成功了");
                        } else if (AllCountryOrderDetailActivity.this.order.is_complete.equals("2")) {
                            orderDetailTvState.setText("拼团失败");
                            orderDetailTvContent.setText("很遗憾，您发起/参与的一起购订单未购成");
                        }
                        orderDetailTvBizName.setText(order.buss_name);
                        Glide.with(AllCountryOrderDetailActivity.this).load("https://oss.shop.example/" + order.goods_head_pic).apply(new RequestOptions().placeholder(R.mipmap.img_default)).into(itemOrderChildShopPic);
                        DecimalFormat df = new DecimalFormat("0.00");
                        // return_money is parsed as a double and shown with two decimals, e.g.
                        // "12.5" becomes ¥12.50.
                        orderDetailPrice.setText("¥" + df.format(Double.valueOf(order.return_money)));

                        // An empty or "0" fee shows the free-shipping text; any other fee string
                        // is shown as sent, unformatted, e.g. "8" gives ￥ 8.
                        if (order.dispatching.equals("") || order.dispatching.equals("0")) {
                            tvDispatching.setText("快递 免邮");
                        } else {
                            tvDispatching.setText("￥ " + order.dispatching);
                        }

                        Glide.with(AllCountryOrderDetailActivity.this).load("https://oss.shop.example/" + order.goods_head_pic).apply(new RequestOptions().placeholder(R.mipmap.img_default)).into(itemOrderChildShopPic);
                        itemOrderChildShopName.setText(order.goods_name);
                        // goods holds a JSON array string; the TypeToken keeps the element type so
                        // Gson builds TogetherOrderDetail objects rather than generic maps.
                        List<TogetherOrderDetail> orderDetails = gson.fromJson(order.goods, new TypeToken<List<TogetherOrderDetail>>() {
                        }.getType());
                        // Only the first goods entry feeds the spec, price and quantity views.
                        TogetherOrderDetail orderDetail = orderDetails.get(0);
                        // A spec of exactly "[]" means no spec: the spec text is left as it was
                        // and the price falls back to the order's money_new instead of the item's
                        // goodsPrice.
                        if (!orderDetail.goodsSpec.equals("[]")) {
                            itemOrderChildShopSpec.setText(SpecJsonParserUtil.getSpec(orderDetail.goodsSpec));
                            DecimalFormat df1 = new DecimalFormat("0.00");
                            itemOrderChildShopPrice.setText("￥" + df1.format(Double.valueOf(orderDetail.goodsPrice)));
                        } else {
                            DecimalFormat df1 = new DecimalFormat("0.00");
                            itemOrderChildShopPrice.setText("￥" + df1.format(Double.valueOf(order.money_new)));
                        }
                        itemOrderChildShopNum.setText("x" + orderDetail.goodsNumber);
                        // The red-packet row appears only for a non-empty amount above zero, shown
                        // as a deduction, e.g. "5" gives - 5.00; "0" or an empty value hides it.
                        if (!TextUtils.isEmpty(order.redpacket_money)) {
                            if (Double.parseDouble(order.redpacket_money) > 0) {
                                orderDetailRvRed.setVisibility(View.VISIBLE);
                                DecimalFormat df1 = new DecimalFormat("0.00");
                                orderDetailTvRed.setText("- " + df1.format(Double.valueOf(order.redpacket_money)));
                            } else {
                                orderDetailRvRed.setVisibility(View.GONE);
                            }
                        } else {
                            orderDetailRvRed.setVisibility(View.GONE);
                        }
                        // An empty or null remark shows a placeholder text instead.
                        orderDetailTvRemark.setText(TextUtils.isEmpty(order.remark) ? "暂无" : order.remark);
                        // Header and invoice number are shown on two lines; without a header the
                        // whole block is hidden.
                        if (!TextUtils.isEmpty(order.invoice_head)) {
                            orderDetailLlInvoice.setVisibility(View.VISIBLE);
                            orderDetailTvInvoice.setText(order.invoice_head + "\n" + order.invoice_number);
                        } else {
                            orderDetailLlInvoice.setVisibility(View.GONE);
                        }
                        orderDetailTvNumber.setText(order.order_number);
                        orderDetailTvTime.setText(order.created);
                        // Name and phone share the first line, separated by spaces, and the
                        // address goes on the second.
                        orderDetailTvUserName.setText(order.user_name + "     " + order.phone + "\n" + order.goods_address);
                        List<String> images = new ArrayList<>();
                        // Collects one avatar path per member, in member order; an empty members
                        // list gives an empty list.
                        for (int i = 0; i < order.members.size(); i++) {
                            images.add(order.members.get(i).user_head_pic);
                        }
                        pileview.setAvertImages(images, 6);
                    }


                }));
    }

    private void initView() {

    }

}
