/*
 * Order confirmation screen for one goods item. It reads the goods id, name, unit score and
 * quantity from the intent, shows the total score, and collects a delivery address before handing
 * the order to IntegralNextPresentImpl. The address can arrive in two ways: through the setName,
 * setPhone and setCity setters, which the presenter can call, or through an EventBus event after
 * the user picks an address in MeAddressActivity. The getters expose the order data, including the
 * address fields that the setters and the event fill, to the presenter.
 */
package com.nortafen.user.home.integralShop.integralNext;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvatro.android.circle.common.InteractionFlag;
import com.ixvatro.android.common.BaseEventData;
import com.nortafen.user.R;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.home.integralShop.integralNext.present.IntegralNextPresent;
import com.nortafen.user.home.integralShop.integralNext.present.impl.IntegralNextPresentImpl;
import com.nortafen.user.home.integralShop.integralNext.view.IntegralNextView;
import com.nortafen.user.me.address.MeAddressActivity;
import com.nortafen.user.me.address.entity.AddressData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IntegralNextActivity extends CommonActivity implements IntegralNextView {

    @BindView(R.id.IntegralNext_tv_name)
    TextView IntegralNextTvName;
    @BindView(R.id.IntegralNext_tv_phone)
    TextView IntegralNextTvPhone;
    @BindView(R.id.IntegralNext_tv_address)
    TextView IntegralNextTvAddress;
    @BindView(R.id.IntegralNext_rl_address)
    RelativeLayout IntegralNextRlAddress;
    @BindView(R.id.IntegralNext_tv_send_price)
    TextView IntegralNextTvSendPrice;
    @BindView(R.id.IntegralNext_tv_all_price)
    TextView IntegralNextTvAllPrice;
    @BindView(R.id.IntegralNext_tv_all_price2)
    TextView IntegralNextTvAllPrice2;
    @BindView(R.id.IntegralNext_tv_send_name)
    TextView IntegralNext_tv_send_name;
    @BindView(R.id.IntegralNext_tv_add_address)
    TextView IntegralNextTvAddAddress;
    @BindView(R.id.IntegralNext_tv_number)
    TextView IntegralNextTvNumber;

    private IntegralNextPresent mPresent;
    /**
     * id, name, sale and number come from the intent extras, and goodsMoney is derived from them
     * once in initView.
     */
    private String id;
    private String name;
    private String sale;
    private String number;
    private String goodsMoney;
    /**
     * Only the address-select event sets addressId, so it stays null until the user picks an
     * address there.
     */
    private String addressId;
    private String mAddressUserName;
    private String mAddressUserPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_next);
        // Registered here and unregistered in onDestroy, so address events reach this screen for
        // its whole lifetime, even while MeAddressActivity is on top.
        EventBus.getDefault().register(this);
        // Binding must come after setContentView because the views are looked up in the window's
        // decor view.
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        // The extras must have been put as Strings, since any other Serializable type makes the
        // cast throw ClassCastException.
        id = (String) getIntent().getSerializableExtra("id");
        name = (String) getIntent().getSerializableExtra("typeName");
        sale = (String) getIntent().getSerializableExtra("sale");
        number = (String) getIntent().getSerializableExtra("number");

        // Created here because onStart, which runs later, calls mPresent.onStart.
        mPresent = new IntegralNextPresentImpl(this);
        IntegralNext_tv_send_name.setText(name);
        IntegralNextTvNumber.setText("x" + number);
        // sale and number must be decimal integer strings, or Integer.valueOf throws. Example:
        // sale "50" and number "3" give goodsMoney "150", which is shown in three places.
        goodsMoney = String.valueOf(Integer.valueOf(sale) * Integer.valueOf(number));
        IntegralNextTvSendPrice.setText(goodsMoney + "积分");
        IntegralNextTvAllPrice.setText(goodsMoney + "积分");
        IntegralNextTvAllPrice2.setText(goodsMoney + "积分");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(BaseEventData eventData) {

        // Events of any other type are ignored.
        if (eventData.type == InteractionFlag.Event.ME_ADDRESS_SELECT.ordinal()) {
            AddressData data = (AddressData) eventData.value;
            IntegralNextTvName.setText(data.name);
            // Spaces are removed from area first and then from the whole string. Example: address
            // "Main St", area "A B" and houseNumber "12" give "MainStAB12".
            IntegralNextTvAddress.setText((data.address + data.area.replace(" ", "") + data.houseNumber).replace(" ", ""));
            IntegralNextTvPhone.setText(data.telephone);
            // The name and phone are kept in fields, so the getters return the picked contact
            // rather than reading the text views.
            addressId = data.id;
            mAddressUserName = data.name;
            mAddressUserPhone = data.telephone;
       }
    }

    @OnClick({R.id.IntegralNext_btn_pay, R.id.IntegralNext_rl_address, R.id.IntegralNext_tv_add_address})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.IntegralNext_rl_address:
                // Both address views open the address list with "select", and the choice comes
                // back through event.
                startAct(this, MeAddressActivity.class, "select");
                break;
            case R.id.IntegralNext_tv_add_address:
                startAct(this, MeAddressActivity.class, "select");
                break;
            case R.id.IntegralNext_btn_pay:
                // This address text is the only check, so text put there by setCity or by an
                // address event lets the order through.
                if (IntegralNextTvAddress.getText().toString().isEmpty()) {
                    showMessage("请选择地址");
                    return;
                }
                mPresent.getBy();
                break;
            default:
                break;
        }

    }

    @Override
    public String getScoreId() {
        return id;
    }

    @Override
    public String getNumber() {
        return number;
    }

    @Override
    public String getScore() {
        // Returns the total score, not the unit score taken from the intent.
        return goodsMoney;
    }

    @Override
    public String getAddress() {
        // Returns the displayed, space-stripped text rather than separate address parts.
        return IntegralNextTvAddress.getText().toString();
    }

    @Override
    public String getAddressId() {
        return addressId;
    }

    @Override
    public void setAddressState(int visibility) {
        IntegralNextRlAddress.setVisibility(visibility);
    }

    @Override
    public void setAddress(int visibility) {
        IntegralNextTvAddAddress.setVisibility(visibility);
    }

    @Override
    public void setName(String name) {
        IntegralNextTvName.setText(name);
        mAddressUserName = name;
    }

    @Override
    public void setPhone(String phone) {
        IntegralNextTvPhone.setText(phone);
        mAddressUserPhone = phone;
    }

    @Override
    public void setCity(String city) {
        IntegralNextTvAddress.setText(city);
    }

    @Override
    public String getAddressUserName() {
        return mAddressUserName;
    }

    @Override
    public String getAddressUserPhone() {
        return mAddressUserPhone;
    }

    @Override
    public void hideProgressBar() {

    }

    @Override
    public void showProgressBar() {

    }

    @Override
    public void showMsg(String msg) {
        showMessage(msg);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs every time the screen comes to the foreground, and mPresent already exists by then
        // because initView ran in onCreate.
        mPresent.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public Activity getCurrentActivity() {
        return this;
    }
}
