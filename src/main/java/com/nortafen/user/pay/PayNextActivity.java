/*
 * Shows the page after a payment, success or failure depending on the intent's type extra, and
 * routes the user onward. The back button returns to MainActivity. The next button's target
 * depends on the shared values App.lifeType, App.orderId and App.orderMoney, and on whether the
 * payment succeeded. Every route finishes this screen.
 */
package com.nortafen.user.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortafen.user.R;
import com.nortafen.user.allCountry.AllCountryOrderActivity;
import com.nortafen.user.common.App;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.common.MainActivity;
import com.nortafen.user.order.fragment.subscribe.detail.SubscribeOrderDetailActivity;
import com.nortafen.user.order.orderDetail.OrderDetailActivity;

/*
支付的下级界面
 */
public class PayNextActivity extends CommonActivity {
    @BindView(R.id.pay_next_iv_success)
    ImageView payNextIvSuccess;
    @BindView(R.id.pay_next_iv_fail)
    ImageView payNextIvFail;
    @BindView(R.id.pay_next_tv_back)
    TextView payNextTvBack;
    @BindView(R.id.pay_next_tv_next)
    TextView payNextTvNext;
    @BindView(R.id.pay_next_tv_top)
    TextView payNextTvTop;

    String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_next);
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        // Only the exact string "ok" counts as success. Any other value shows the failure icon,
        // title and retry label.
        type = (String) getIntent().getSerializableExtra("type");
        if (type.equals("ok")) {//如果是ok，就是支付成功的界面
            payNextIvFail.setVisibility(View.GONE);
            payNextTvTop.setText("支付成功");
            payNextTvNext.setText("查看订单");
        } else {
            payNextIvSuccess.setVisibility(View.GONE);
            payNextTvTop.setText("支付失败");
            payNextTvNext.setText("重新支付");
            payNextIvSuccess.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.pay_next_tv_back, R.id.pay_next_tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pay_next_tv_back:
                startAct(getAty(), MainActivity.class);
                finish();
                break;
            case R.id.pay_next_tv_next:
                // There are three routes. lifeType "3" goes to the subscription order detail, or
                // back to PayActivity with type "3". lifeType "5" always goes to
                // AllCountryOrderActivity, even after a failure. Any other value goes to the order
                // detail, or back to PayActivity with type "1".
                if (App.lifeType.equals("3")) {//如果是订阅费
                    if (type.equals("ok")) {//如果是成功的跳转
                        startAct(getAty(), SubscribeOrderDetailActivity.class, App.orderId);
                        finish();
                    } else {
                        // Retry reopens PayActivity with the stored order id, and passes the
                        // stored amount under the "state" key.
                        startActivity(new Intent(getAty(), PayActivity.class).putExtra("id", App.orderId).putExtra("type", "3").putExtra("state", App.orderMoney));
                        finish();
                    }
                } else if (App.lifeType.equals("5")) {
                    startAct(getAty(), AllCountryOrderActivity.class);
                    finish();
                } else {
                    if (type.equals("ok")) {//如果是成功的跳转
                        startAct(getAty(), OrderDetailActivity.class, App.orderId);
                        finish();
                    } else {
                        startActivity(new Intent(getAty(), PayActivity.class).putExtra("id", App.orderId).putExtra("type", "1").putExtra("state", App.orderMoney));
                        finish();
                    }
                }
                break;
        }
    }
}
