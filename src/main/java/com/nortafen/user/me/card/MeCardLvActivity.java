/*
 * Shows the user's bank cards. Loading and the RecyclerView are handed to MeCardLvPresentImpl,
 * which calls back through MeCardLvView to show the list block or the empty-state block and to
 * show messages. Both add controls open AddCardActivity. The presenter is created in initView
 * inside onCreate, before onStart and onDestroy forward to it.
 */
package com.nortafen.user.me.card;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortafen.user.R;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.me.card.present.MeCardLvPresent;
import com.nortafen.user.me.card.present.impl.MeCardLvPresentImpl;
import com.nortafen.user.me.card.view.MeCardLvView;

public class MeCardLvActivity extends CommonActivity implements MeCardLvView {

    @BindView(R.id.me_card_rv)
    RecyclerView rvList;
    @BindView(R.id.me_card_lv_yes)
    RelativeLayout rlYes;
    @BindView(R.id.me_card_lv_no)
    LinearLayout llNo;

    private MeCardLvPresent mPresent;
    /**
     * Intent data handed to the presenter; stays an empty string when none is given.
     */
    private String flag = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_card_lv);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        if (getIntentData() != null) {
            // The intent data is cast to String, so any other type would throw here.
            flag = (String) getIntentData();
        }
        mPresent = new MeCardLvPresentImpl(this, flag);
        mPresent.attachRecyclerView(rvList);
    }


    @OnClick({R.id.me_card_lv_add, R.id.me_card_lv_btn_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.me_card_lv_add:
                startAct(this,AddCardActivity.class);
                break;
            case R.id.me_card_lv_btn_add:
                startAct(this,AddCardActivity.class);
                break;
            default:

        }
    }

    @Override
    public void setYes(int visibility) {
        rlYes.setVisibility(visibility);
    }

    @Override
    public void setNO(int visibility) {
        llNo.setVisibility(visibility);
    }

    /**
     * The progress callbacks do nothing on this screen.
     */
    @Override
    public void showProgressBar() {

    }

    @Override
    public void hideProgressBar() {

    }

    @Override
    public void showMsg(String msg) {
        showMessage(msg);
    }

    @Override
    public Activity getCurrentActivity() {
        return this;
    }

    @Override
    protected void onStart() {
        // Runs every time the screen becomes visible, including after returning from
        // AddCardActivity.
        super.onStart();
        mPresent.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresent.onDestroy();
    }

}
