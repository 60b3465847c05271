/*
 * Shows one of two result panels, chosen by the intent extra type, and closes when either finish
 * button is pressed.
 */
package com.nortafen.user.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortafen.user.R;
import com.nortafen.user.common.CommonActivity;

public class PayNext2Activity extends CommonActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_next2);
        ButterKnife.bind(this);
        initView();
    }

    @BindView(R.id.pay_next_tv_top)
    TextView payNextTvTop;
    @BindView(R.id.next2_lin_no)
    LinearLayout next2LinNo;
    @BindView(R.id.next2_lin_ok)
    LinearLayout next2LinOk;
    @BindView(R.id.next2_tv_time)
    TextView next2TvTime;

    /**
     * Starts empty but is replaced by the intent extra before it is used.
     */
    private String type = "";

    private void initView() {
        // Example: "ok" hides next2LinNo and leaves next2LinOk visible, while any other string,
        // such as "no", hides next2LinOk instead.
        type = (String) getIntent().getSerializableExtra("type");
        if (type.equals("ok")) {
            next2LinNo.setVisibility(View.GONE);
        } else {
            next2LinOk.setVisibility(View.GONE);
        }
    }

    /**
     * Both buttons share one case, so either one just finishes the activity.
     */
    @OnClick({R.id.next2_btn_finish, R.id.next2_btn_finish2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.next2_btn_finish:
            case R.id.next2_btn_finish2:
                finish();
                break;
        }
    }
}
