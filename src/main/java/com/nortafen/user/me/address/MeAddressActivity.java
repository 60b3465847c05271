/*
 * Lists the user's saved delivery addresses as the view for an AddressPresent. The presenter
 * receives the ListView, and noAddress and startToAddAddressAty let it show the empty-state layout
 * or open the edit screen. An optional string flag from the intent goes to the presenter and is
 * exposed through getFlg. The presenter's onStart runs on every onStart and on each
 * REFRESH_ADDRESS event. Both add buttons open AddressAddActivity without data, which puts it in
 * add mode.
 */
package com.nortafen.user.me.address;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvatro.android.circle.common.InteractionFlag;
import com.ixvatro.android.common.BaseEventData;
import com.nortafen.user.R;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.me.address.entity.AddressData;
import com.nortafen.user.me.address.present.AddressPresent;
import com.nortafen.user.me.address.present.impl.AddressPresentImpl;
import com.nortafen.user.me.address.view.AddressView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//收货地址
public class MeAddressActivity extends CommonActivity implements AddressView{

    @BindView(R.id.lv_address)
    ListView lvAddress;
    @BindView(R.id.address_tv_no_address)
    RelativeLayout addressTvNoAddress;

    /**
     * Stays an empty string unless the intent carries an extra, which is cast to String.
     */
    private String flag = "";
    private AddressPresent mPresent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_adrss);
        // event() calls into mPresent, which initView creates just below.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart also runs when the user comes back from AddressAddActivity, so the presenter's
        // onStart runs again at that point.
        mPresent.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        if ( getIntentData()!= null) {
            flag = (String) getIntentData();
        }
        // The flag is given to the presenter before initLvAddress hands over the list.
        mPresent = new AddressPresentImpl(this,flag);
        mPresent.initLvAddress(lvAddress);
    }

    @OnClick({R.id.address_btn_add, R.id.tv_add_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both ids fall through to one case. With no intent data, AddressAddActivity opens in
            // add mode.
            case R.id.tv_add_address:
            case R.id.address_btn_add:
                startAct(getAty(), AddressAddActivity.class);
                return;
        }


    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(BaseEventData eventData) {
        // Compares the event type with the enum ordinal; any other type is ignored.
        if (eventData.type == InteractionFlag.Event.REFRESH_ADDRESS.ordinal()){
            mPresent.onStart();
        }
    }
    @Override
    public Activity getCurrentActivity() {
        return getAty();
    }

    @Override
    public void showMsg(String msg) {
        showMessage(msg);
    }

    @Override
    public void showProgressBar() {

    }

    @Override
    public void hideProgressBar() {

    }

    @Override
    public void startToAddAddressAty(AddressData addressData) {
        // Passing the record as intent data switches AddressAddActivity into edit mode.
        startAct(getAty(), AddressAddActivity.class, addressData);
    }

    @Override
    public String getFlg() {
        return flag;

    }

    @Override
    public void noAddress(int visibility) {
        // Takes a View visibility constant such as View.VISIBLE or View.GONE.
        addressTvNoAddress.setVisibility(visibility);
    }


}
