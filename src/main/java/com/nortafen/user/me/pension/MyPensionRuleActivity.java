/*
 * Displays a fixed block of pension subsidy rules in a single text view.
 */
package com.nortafen.user.me.pension;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortafen.user.R;
import com.nortafen.user.common.CommonActivity;

/**
 * @ClassName MyPensionRuleActivity
 * @Description 养老补贴规则
 */
public class MyPensionRuleActivity extends CommonActivity {

    @BindView(R.id.my_pension_rule_tv_text)
    TextView tvText;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_pension_rule);
        ButterKnife.bind(this);
        // The rules are one literal string with numbered items separated by newlines, not a string
        // resource, which is why SetTextI18n is suppressed. Item 2 carries its own worked example:
        // 0.5% of 100 gives 0.5.
        tvText.setText("1、养老补贴金政策只针对于乐购网实名认证用户；\n" +
                "2、达龄0-1年，在乐购网成功购物消费，养老补贴金按消费金额的0.5%（示例：成功消费100元，养老补贴金补贴0.5元）进行补贴；达龄1-2年，在乐购网成功购物消费，养老补贴金按消费金额的0.51%进行补贴；达龄2-3年，" +
                "在乐购网成功购物消费，养老补贴金按消费金额的0.52%进行补贴；以此类推；\n" +
                "3、在乐购网成功购物消费是指用户成功购物后不涉及退货退款等事项即为成功消费，成功消费订单中的配送费及小费不参与养老补贴金补贴；\n" +
                "4、在乐购网手机充值，养老补贴金按充值金额的0.1%进行补贴，水电气充值不参与养老补贴金补贴；\n" +
                "5、乐购网有权根据平台实际运营情况调整养老补贴金政策，最终解释权归乐购网所有。");
    }
}
