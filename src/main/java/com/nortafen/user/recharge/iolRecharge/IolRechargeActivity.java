/*
 * Fuel-card top-up screen. initView creates the presenter and gives it the RecyclerView, and the
 * presenter reports the chosen price, original price, item id and card company back through the
 * view callbacks, which store them in fields. The pay button checks name, phone and card number,
 * then checks that the card number's length fits the company. If all pass, marginPay copies the
 * inputs into App statics and opens MarginPayActivity with a MobileItemInfoData. The record link
 * opens RecordActivity with type "2".
 */
package com.nortafen.user.recharge.iolRecharge;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortafen.user.R;
import com.nortafen.user.common.APIConstants;
import com.nortafen.user.common.App;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.pay.MarginPayActivity;
import com.nortafen.user.recharge.Record.RecordActivity;
import com.nortafen.user.recharge.iolRecharge.present.IolRechargePresent;
import com.nortafen.user.recharge.iolRecharge.present.impl.IolRechargePresentImpl;
import com.nortafen.user.recharge.iolRecharge.view.IolRechargeView;
import com.nortafen.user.recharge.phoneRecharge.entity.MobileItemInfoData;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.CSCustomServiceInfo;

public class IolRechargeActivity extends CommonActivity implements IolRechargeView {

    @BindView(R.id.iol_recharge_rv)
    RecyclerView iolRechargeRv;
    @BindView(R.id.iol_recharge_tv_price)
    TextView iolRechargeTvPrice;
    @BindView(R.id.iol_recharge_et_name)
    EditText iolRechargeEtName;
    @BindView(R.id.iol_recharge_et_phone)
    EditText iolRechargeEtPhone;
    @BindView(R.id.iol_recharge_et_number)
    EditText iolRechargeEtNumber;
    private IolRechargePresent mPresent;
    /**
     * Price shown to the user, set by setPrice; compared with mOldPrice to decide the discount
     * flag.
     */
    private String mNewPrice = "";
    private String mOldPrice = "";
    private String mItemId = "";
    /**
     * Stays empty until setName runs, so paying before then always reports a mismatch.
     */
    private String mItemName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iol_recharge);
        ButterKnife.bind(this);
        initView();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including each return to this screen.
        mPresent.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        // Created in onCreate, so it exists before onStart calls it.
        mPresent = new IolRechargePresentImpl(this);
        mPresent.attachRecyclerView(iolRechargeRv);
    }

    private void marginPay() {
        // "\\s*" strips all whitespace, turning "1000 2000" into "10002000"; the name is stored as
        // typed.
        App.rechargeAccount = iolRechargeEtNumber.getText().toString().replaceAll("\\s*", "");
        App.gasCardTel = iolRechargeEtPhone.getText().toString().replaceAll("\\s*", "");
        App.gasCardName = iolRechargeEtName.getText().toString();
        App.itemId = mItemId;
        MobileItemInfoData itemInfoData = new MobileItemInfoData();
        itemInfoData.type = "加油卡";
        // The card number here is the typed text with its spaces, unlike App.rechargeAccount.
        itemInfoData.mobileNo = iolRechargeEtNumber.getText().toString();
        itemInfoData.OldPrice = mOldPrice;
        itemInfoData.newPrice = mNewPrice;
        itemInfoData.itemId = mItemId;
        // Compares the price strings, not numbers: "100" against "98.5" gives "1", and "100"
        // against "100.00" also gives "1".
        if (mOldPrice.equals(mNewPrice)) {
            itemInfoData.isDiscount = "0";
        } else {
            itemInfoData.isDiscount = "1";
        }
        startAct(this, MarginPayActivity.class, itemInfoData);
    }

    @Override
    public void showProgressBar() {

    }

    @Override
    public void hideProgressBar() {

    }

    @Override
    public void setPrice(String price) {
        mNewPrice = price;
        iolRechargeTvPrice.setText("¥" + mNewPrice);
    }

    @Override
    public void setOldPrice(String price) {
        mOldPrice = price;
    }

    @Override
    public void setItemId(String itemId) {
        mItemId = itemId;
    }

    @Override
    public void setName(String name) {
        // Any name containing 中石化 maps to that card; every other name, with or without 中石油, maps
        // to 中石油. A null name throws.
        if (name.contains("中石化")) {
            mItemName = "中石化加油卡";
        } else {
            mItemName = "中石油加油卡";
        }
    }

    @Override
    public void startTel() {
        // Opens a RongIM customer-service chat with the configured robot id and the title 客服.
        CSCustomServiceInfo csInfo = new CSCustomServiceInfo.Builder().nickName("188").build();
        RongIM.getInstance().startCustomerServiceChat(getAty(), APIConstants.RONGYUN_ROBOT_ID, "客服", csInfo);
    }

    @Override
    public void showMsg(String msg) {
        showMessage(msg);
    }

    @OnClick({R.id.iol_recharge_tv_lv, R.id.iol_recharge_btn_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iol_recharge_tv_lv:
                // "2" becomes RecordActivity's type and is sent with its history requests.
                startAct(this, RecordActivity.class, "2");
                break;
            case R.id.iol_recharge_btn_pay:
                // The checks run in order and the first empty field shows its message and stops.
                // Name and phone are checked as typed, with no whitespace stripping.
                if (TextUtils.isEmpty(iolRechargeEtName.getText().toString())) {
                    showMessage("请输入您的加油卡持卡人姓名");
                    return;
                }
                if (TextUtils.isEmpty(iolRechargeEtPhone.getText().toString())) {
                    showMessage("请输入您的加油卡持卡人联系方式");
                    return;
                }
                if (TextUtils.isEmpty(iolRechargeEtNumber.getText().toString())) {
                    showMessage("请输入加油卡卡号");
                    return;
                }
                // The card number length picks the company it must match: exactly 19 characters
                // needs 中石化, fewer needs 中石油. The count ignores whitespace, as payment strips it.
                String cardNumber = iolRechargeEtNumber.getText().toString().replaceAll("\\s*", "");
                if (cardNumber.length() == 19) {
                    if (mItemName.equals("中石化加油卡")) {
                        marginPay();
                    } else {
                        showMessage("加油卡卡号与所属油品公司不匹配");
                    }
                } else if (cardNumber.length() < 19) {
                    if (mItemName.equals("中石油加油卡")) {
                        marginPay();
                    } else {
                        showMessage("加油卡卡号与所属油品公司不匹配");
                    }
                } else {
                    showMessage("加油卡卡号与所属油品公司不匹配");
                }
                break;
        }
    }

    @Override
    public Activity getCurrentActivity() {
        return this;
    }
}
