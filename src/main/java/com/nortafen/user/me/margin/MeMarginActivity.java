/*
 * Shows the margin screen: it binds a price label and two buttons, restyles the return button when
 * the screen is created, and routes taps either to the margin payment screen or to a confirmation
 * dialog. ButterKnife.bind in onCreate must run before initView, because initView reads the bound
 * button field.
 */
package com.nortafen.user.me.margin;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvatro.android.utils.BCDialogUtil;
import com.nortafen.user.R;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.pay.MarginPayActivity;

public class MeMarginActivity extends CommonActivity {

    @BindView(R.id.tv_me_margin_price)
    TextView tvMeMarginPrice;
    @BindView(R.id.btn_me_margin_back)
    Button btnMeMarginBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_margin);
        // The layout has to be set first, because the binder looks views up in the window content,
        // and a required id that is absent fails at this call.
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {

        // Overrides the text color and background the layout gives this button, so style changes
        // for it belong here rather than in the XML.
        btnMeMarginBack.setTextColor(getResources().getColor(R.color.cm_tv_black3));
        btnMeMarginBack.setBackgroundDrawable(getResources().getDrawable(R.drawable.draw_talk_biz));
    }



    /**
     * Both ids reach this one handler through the binding class, and the switch on the view id
     * picks the action.
     */
    @OnClick({R.id.btn_me_margin_pay, R.id.btn_me_margin_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_me_margin_pay:
                startAct(this, MarginPayActivity.class);
                break;
            case R.id.btn_me_margin_back:
                // Opens a dialog through BCDialogUtil with the main color resource, a title and a
                // message, a click listener, and null as the last argument.
                BCDialogUtil.showDialog(getAty(), R.color.main_color, "提示", "确认退还保证金吗？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                }, null);
                break;
        }
    }
}
