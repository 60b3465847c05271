/*
 * Fills a detail screen from a PensionData passed in the intent: company name and picture,
 * address, goods, amounts shown with a leading minus, time, order number and a payment label. If
 * no data is passed, the views keep their layout defaults and the order fields stay at 0 and an
 * empty string. Tapping the goods row opens an order detail screen chosen by the stored order
 * type, passing the order number.
 */
package com.nortafen.user.me.pension;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvatro.android.widget.circleImageView.CircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nortafen.user.R;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.me.pension.entity.PensionData;
import com.nortafen.user.order.fragment.subscribe.detail.SubscribeOrderDetailActivity;
import com.nortafen.user.order.orderDetail.OrderDetailActivity;

/**
 * @ClassName MyPensionDetailActivity
 * @Description 养老金详情
 */
public class MyPensionDetailActivity extends CommonActivity {

    @BindView(R.id.my_pension_detail_iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.my_pension_detail_tv_address)
    TextView tvAddress;
    @BindView(R.id.my_pension_detail_tv_goods)
    TextView tvGoods;
    @BindView(R.id.my_pension_detail_tv_method)
    TextView tvMethod;
    @BindView(R.id.my_pension_detail_tv_money)
    TextView tvMoney;
    @BindView(R.id.my_pension_detail_tv_name)
    TextView tvName;
    @BindView(R.id.my_pension_detail_tv_red_packet)
    TextView tvRedPacket;
    @BindView(R.id.my_pension_detail_rl_red_packet)
    RelativeLayout rlReadPacket;
    @BindView(R.id.my_pension_detail_tv_time)
    TextView tvTime;
    @BindView(R.id.my_pension_detail_tv_number)
    TextView tvNumber;

    private int mOrderType;
    private String mOrderNumber = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_pension_detail);
        ButterKnife.bind(this);
        initView();
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        // getIntentData comes from CommonActivity. A null result ends setup here and leaves
        // mOrderType at 0, so the goods click does nothing.
        PensionData data = (PensionData) getIntentData();
        if (data == null) {
            return;
        }
        mOrderType = data.orderType;
        mOrderNumber = data.orderNumber;
        tvAddress.setText(data.address);
        tvMoney.setText("-" + data.monetary);
        tvName.setText(data.companyName);
        tvGoods.setText(data.name);
        // A red packet of 0 hides the whole red-packet row. Any other value is shown with a minus
        // sign; for example, 5 shows as -5.
        if (data.redPacket == 0) {
            rlReadPacket.setVisibility(View.GONE);
        } else {
            tvRedPacket.setText("-" + data.redPacket);
        }
        tvTime.setText(data.created);
        tvNumber.setText(data.orderNumber);
        String payWay = "";
        //1,支付宝；2,微信；3,支付宝+红包抵扣；4,微信+红包抵扣;5,红包抵扣
        switch (data.payType) {
            case 1:
                payWay = "支付宝";
                break;
            case 2:
                payWay = "微信";
                break;
            case 3:
                payWay = "支付宝+红包抵扣";
                break;
            case 4:
                payWay = "微信+红包抵扣";
                break;
            case 5:
                payWay = "红包抵扣";
                break;
        }
        tvMethod.setText(payWay);
        if (!TextUtils.isEmpty(data.companyPic)) {
            // Only the first entry of a comma-separated picture list is loaded, appended to a
            // fixed base address. If loading fails, the default head portrait is shown.
            String path = "https://oss.store.example/" + data.companyPic.split(",")[0];
            Glide.with(ivAvatar).load(path).apply(new RequestOptions().error(R.mipmap.head_portrait_default)).into(ivAvatar);
        }
    }

    @OnClick(R.id.my_pension_detail_rl_goods)
    void OnClick(View view) {
        if (view.getId() == R.id.my_pension_detail_rl_goods) {
            // Order types 1 and 3 open OrderDetailActivity, and type 2 opens
            // SubscribeOrderDetailActivity. Any other type, including 0 when no data arrived, does
            // nothing.
            if (mOrderType == 1 || mOrderType == 3) {
                startAct(getAty(), OrderDetailActivity.class, mOrderNumber);
            } else if (mOrderType == 2) {
                startAct(getAty(), SubscribeOrderDetailActivity.class, mOrderNumber);
            }
        }
    }
}
