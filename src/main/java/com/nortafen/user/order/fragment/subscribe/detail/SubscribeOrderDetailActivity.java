/*
 * Shows one reservation order. It reads the order number from the launching intent, fetches the
 * order details from the server, and fills the header, shop, money and status views plus a
 * RecyclerView of line items. The status text and the refund button's visibility come from
 * backOrderState, orderState and, for state "2", each item's own orderState. The adapter calls
 * back either to reload the whole order or to open a goods page. The refund button asks for
 * confirmation before posting a refund request, and the screen closes when the server answers
 * true.
 */
package com.nortafen.user.order.fragment.subscribe.detail;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.ixvatro.android.utils.BCDialogUtil;
import com.ixvatro.android.utils.BCToolsUtil;
import com.nortafen.user.R;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.order.fragment.subscribe.detail.adapter.SubscribeOrderDetailAdapter;
import com.nortafen.user.order.fragment.subscribe.detail.entity.SubscribeOrderDetailData;
import com.nortafen.user.shop.shopDetail.goodsDetail.GoodsDetailActivity;
import com.nortafen.user.shop.shopDetail.goodsDetail.entity.GoodsBean;

import io.rong.imkit.RongIM;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * Lets setText take strings built by concatenation, as the time range and money lines do, without
 * the lint warning.
 */
@SuppressLint("SetTextI18n")
public class SubscribeOrderDetailActivity extends CommonActivity {

    @BindView(R.id.subscribe_detail_tv_biz_name)
    TextView tvName;
    @BindView(R.id.subscribe_detail_tv_state)
    TextView tvState;
    @BindView(R.id.subscribe_detail_rv)
    RecyclerView rvList;
    @BindView(R.id.subscribe_detail_tv_allMoney)
    TextView tvAllMoney;
    @BindView(R.id.subscribe_detail_tv_number)
    TextView tvNumber;
    @BindView(R.id.subscribe_detail_tv_time)
    TextView tvTime;
    @BindView(R.id.subscribe_detail_tv_address)
    TextView tvAddress;
    @BindView(R.id.subscribe_detail_tv)
    TextView tvDetail;
    @BindView(R.id.subscribe_detail_tv_remark)
    TextView tvRemark;
    /**
     * Shows the red packet deduction inside rlAll; both appear only when redPacketMoney parses
     * above zero.
     */
    @BindView(R.id.item_order_fragment_rad_project_tv_price)
    TextView tvPrice;
    @BindView(R.id.rv_rad_project_all)
    LinearLayout rlAll;
    /**
     * Row for the subMoney deduction; it is hidden when subMoney is exactly the string "0".
     */
    @BindView(R.id.subscribe_order_detail_rl_activity)
    LinearLayout rlActivity;
    @BindView(R.id.subscribe_order_detail_tv_activity)
    TextView tvActivity;

    private SubscribeOrderDetailAdapter adapter;
    /**
     * Starts as an empty LoginData so applyRefund always has an object to read userId from, even
     * when no login is cached.
     */
    private LoginData mLoginData = new LoginData();
    /**
     * Stays empty when the intent carries no data, and then both requests send an empty
     * orderNumber.
     */
    private String orderId = "";
    /**
     * Null until the first details response arrives; the contact and chat buttons rely on that.
     */
    private SubscribeOrderDetailData mData;
    @BindView(R.id.subscribe_detail_tv_back)
    TextView tvBack;
    @BindView(R.id.shop_name)
    TextView shopName;
    @BindView(R.id.shop_phone)
    TextView shopPhone;
    @BindView(R.id.shop_time)
    TextView shopTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe_order_detail);
        // Binding must come before initView, which touches rvList and the other bound views.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        if (AppDiskCache.getLogin() != null) {
            mLoginData = AppDiskCache.getLogin();
        }
        if (getIntentData() != null) {
            // The intent data is cast straight to String, so the launcher must pass the order
            // number as a String.
            orderId = (String) getIntentData();
        }

        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvList.setLayoutManager(manager);
        rvList.setNestedScrollingEnabled(false);

        adapter = new SubscribeOrderDetailAdapter(this);
        rvList.setAdapter(adapter);

        // The adapter exists before the request is sent, so the response handler can call setState
        // and setData on it.
        getReservationOrderDetails();
        adapter.setOperaCallBack(new SubscribeOrderDetailAdapter.OrderChildRvCallBack() {
            @Override
            public void operaNow() {
                // Refetches the whole order, so the header status, money and refund button are
                // redrawn along with the items.
                getReservationOrderDetails();
            }

            @Override
            public void operaGoods(String id, String busId) {
                // Only the two ids and isCollect are set; the goods page receives this bean under
                // the "Data" extra.
                GoodsBean mData = new GoodsBean();
                mData.bussId = busId;
                mData.goodsId = id;
                mData.isCollect = true;

                Intent intent = new Intent(getAty(), GoodsDetailActivity.class);
                intent.putExtra("Data", mData);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

    }

    /**
     * Posts orderId as orderNumber and, on success, sets every view from the response and keeps
     * the response in mData for the click handlers; calling it again refreshes the whole screen.
     */
    private void getReservationOrderDetails() {
        Map<String, String> map = new HashMap<>();
        map.put("orderNumber", orderId);
        APIWrapper.getInstance().getReservationOrderDetails(map)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<SubscribeOrderDetailData>() {
                    @Override
                    public void success(SubscribeOrderDetailData response) {
                        mData = response;
                        shopName.setText(response.companyName);
                        shopPhone.setText(response.bussPhone);
                        // Joins start and end time with a hyphen, e.g. "09:00" and "18:00" give
                        // "09:00-18:00".
                        shopTime.setText(response.startTime + "-" + response.endTime);

                        // backOrderState chooses between the per-state labels and the refunded
                        // label; any other value leaves tvState and tvBack as they were.
                        if (response.backOrderState.equals("0")) {//申请退款状态
                            // orderState values outside the listed cases leave the state label and
                            // the refund button untouched; only state "1" changes tvDetail.
                            switch (response.orderState) {
                                case "1":
                                    tvState.setText("待付款");
                                    tvDetail.setText("需支付：");
                                    tvBack.setVisibility(View.GONE);
                                    break;
                                case "2": {
                                    tvState.setText("待消费");

                                    // Counts items whose own orderState is "1". When every item
                                    // matches, the label becomes 已消费 and refunding is hidden.
                                    // Example: three items with two matching gives 2 != 3, so the
                                    // button stays visible; an empty list gives 0 == 0 and hides
                                    // it.
                                    int number = 0;
                                    for (SubscribeOrderDetailData.OrderDetailsList item : response.orderDetailsList) {
                                        if (item.orderState.equals("1")) {
                                            number++;
                                        }
                                    }

                                    if (number == response.orderDetailsList.size()) {
                                        tvState.setText("已消费");
                                        tvBack.setVisibility(View.GONE);
                                    } else {
                                        tvBack.setVisibility(View.VISIBLE);
                                    }
                                    break;
                                }
                                case "5":
                                    tvState.setText("待评价");
                                    tvBack.setVisibility(View.GONE);
                                    break;
                                case "6":
                                    tvState.setText("已评价");
                                    tvBack.setVisibility(View.GONE);
                                    break;
                                case "9":
                                    tvState.setText("同意退款");
                                    tvBack.setVisibility(View.GONE);
                                    break;
                                case "10":
                                    tvState.setText("拒绝退款");
                                    tvBack.setVisibility(View.GONE);
                                    break;
                                case "11":
                                    tvState.setText("用户取消");
                                    tvBack.setVisibility(View.GONE);
                                    break;
                            }
                        } else if (response.backOrderState.equals("1")) {//已退款
                            tvState.setText("已退款");
                            tvBack.setVisibility(View.GONE);
                        }

                        // Only the exact string "0" hides the row; any other value, including
                        // "0.00", is parsed and shown after a leading minus.
                        if (TextUtils.equals(response.subMoney, "0")) {
                            rlActivity.setVisibility(View.GONE);
                        } else {
                            double money = Double.parseDouble(response.subMoney);
                            tvActivity.setText("- " + BCToolsUtil.numberFormat(money, "0.00"));
                            rlActivity.setVisibility(View.VISIBLE);
                        }

                        tvName.setText(response.companyName);
                        tvAddress.setText(response.address);

                        tvNumber.setText(response.orderNumber);
                        tvTime.setText(response.created);
                        tvRemark.setText(TextUtils.isEmpty(response.remark) ? "暂无" : response.remark);

                        // returnMoney is shown with two decimals after ¥, e.g. "35" becomes ¥35.00
                        // and "12.5" becomes ¥12.50.
                        DecimalFormat df = new DecimalFormat("0.00");
                        String money = df.format(Double.parseDouble(response.returnMoney));
                        tvAllMoney.setText("¥" + money);
                        adapter.setState(response.backOrderState, response.orderState, response.companyId);

                        Log.e("Tag", "success: size========" + response.orderDetailsList.size());
                        adapter.setData(response.orderDetailsList);


                        // The red packet row shows only for a value that parses above zero. Null
                        // or empty, "0" and negative values hide it, while "5" shows "- 5.00".
                        if (TextUtils.isEmpty(response.redPacketMoney)) {
                            rlAll.setVisibility(View.GONE);
                        } else {
                            if (Double.parseDouble(response.redPacketMoney) > 0) {
                                rlAll.setVisibility(View.VISIBLE);

                                DecimalFormat df3 = new DecimalFormat("0.00");
                                String redPacket = df3.format(Double.valueOf(response.redPacketMoney));
                                tvPrice.setText("- " + redPacket);
                            } else {
                                rlAll.setVisibility(View.GONE);
                            }
                        }
                    }
                }));
    }

    /**
     * Contacting the shop and chatting both read mData, so they do nothing until a load has
     * finished.
     */
    @OnClick({R.id.subscribe_detail_tv_back, R.id.contact_shop, R.id.send_shop})
    public void onViewClicked(View view) {
        // The refund button needs no loaded data, because applyRefund uses orderId and the login
        // rather than mData.
        switch (view.getId()) {
            case R.id.subscribe_detail_tv_back:
                // applyRefund runs only from the confirm listener; null is passed as the second
                // listener.
                BCDialogUtil.showDialog(getAty(), "提示", "确定申请退款吗？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int position) {
                        applyRefund();
                    }
                }, null);
                break;
            case R.id.contact_shop:
                if (mData == null) break;
                BCToolsUtil.call(this, mData.bussPhone);
                break;
            case R.id.send_shop:
                if (mData == null) break;
                String targetId = mData.companyRyId;//商家融云id
                String shopName = mData.companyName;
                // Opens a RongIM private chat with the shop's id as the target and its name as the
                // title.
                RongIM.getInstance().startPrivateChat(getAty(), targetId, shopName);
                break;
        }
    }

    /**
     * Sends the order number and the user id as strings. A true response shows a success toast and
     * closes this screen; false shows a failure toast and leaves the screen open for another try.
     */
    private void applyRefund() {
        Map<String, String> map = new HashMap<>();
        map.put("orderNumber", orderId);
        map.put("userId", String.valueOf(mLoginData.userId));

        APIWrapper.getInstance().planRefundment(map)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<Boolean>() {
                    @Override
                    public void success(Boolean response) {
                        if (response) {
                            Toast.makeText(getAty(), "申请退款成功", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(getAty(), "申请退款失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                }));
    }
}
