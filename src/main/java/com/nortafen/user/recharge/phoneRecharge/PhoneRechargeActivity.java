/*
 * Phone top-up screen: it takes a mobile number, shows its carrier, and starts payment through the
 * presenter. Typing a number or picking a contact starts a GetPhoneThread, which looks the number
 * up off the main thread and posts the result to mHandler; the handler then updates the state text
 * on the UI thread. The presenter fills the price list and calls setPrice and setOldPrice. On pay
 * it reads them back with getnewPrice, getOldPrice and getmobileNo, then calls startPay. onCreate
 * must bind views before initView, because the presenter and the watcher use them.
 */
package com.nortafen.user.recharge.phoneRecharge;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortafen.user.R;
import com.nortafen.user.common.APIConstants;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.pay.MarginPayActivity;
import com.nortafen.user.recharge.Record.RecordActivity;
import com.nortafen.user.recharge.phoneRecharge.entity.MobileItemInfoData;
import com.nortafen.user.recharge.phoneRecharge.present.PhoneRechargePresent;
import com.nortafen.user.recharge.phoneRecharge.present.impl.PhoneRechargePresentImpl;
import com.nortafen.user.recharge.phoneRecharge.view.PhoneRechargeView;
import com.nortafen.user.utils.EditUtils;
import com.nortafen.user.utils.phone.NumberAttributionQuerier;
import com.nortafen.user.utils.phone.Phone;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.CSCustomServiceInfo;

import java.io.IOException;

public class PhoneRechargeActivity extends CommonActivity implements PhoneRechargeView {
    /**
     * Message codes shared by GetPhoneThread and mHandler: one for a found carrier, one for a
     * failed lookup.
     */
    private static final int WHAT_SET_PHONE = 1;
    private static final int WHAT_GET_PHONE_FAIL = 2;
    @BindView(R.id.phone_recharge_tv_state)
    TextView phoneRechargeTvState;
    @BindView(R.id.phone_recharge_et_phone)
    EditText phoneRechargeEtPhone;
    @BindView(R.id.phone_recharge_rv)
    RecyclerView phoneRechargeRv;
    @BindView(R.id.phone_recharge_tv_price)
    TextView phoneRechargeTvPrice;
    private PhoneRechargePresent mPresent;
    /**
     * Both stay null until the presenter calls setPrice and setOldPrice.
     */
    private String nowPrice;
    private String oldPric;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_recharge);
        ButterKnife.bind(this);
        initView();
        // The EditUtils filter applies to every later change of the number field, including the
        // setText from the contact picker.
        phoneRechargeEtPhone.setFilters(new InputFilter[]{new EditUtils(this)});
    }

    private void initView() {
        mPresent = new PhoneRechargePresentImpl(this);
        mPresent.attachRecyclerView(phoneRechargeRv);
        phoneRechargeEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // More than 10 trimmed characters starts a lookup on each change. Typing the 11th
                // digit starts one thread, and every later edit starts another; the untrimmed
                // field text is what gets looked up.
                if (s.toString().trim().length() > 10) {
                    new Thread(new GetPhoneThread(phoneRechargeEtPhone.getText().toString())).start();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public Activity getCurrentActivity() {
        return this;
    }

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

    /**
     * Expects the cursor on a contact row. Returns "" when the contact has no number, otherwise a
     * number from the Phone rows with that contact id.
     */
    private String getContactPhone(Cursor cursor) {
        int hasPhoneNumber = cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
        String phoneResult = "";
        if (hasPhoneNumber > 0) {
            final String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            final Cursor phones = getContentResolver().query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contactId, null,
                    null);
            try {
                if (phones.moveToFirst()) {
                    // the last number of the contact wins
                    while (phones.isAfterLast() == false) {
                        final int numberColumn = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1);
                        phones.getInt(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));
                        phoneResult = phones.getString(numberColumn);
                        phones.moveToNext();
                    }
                }
            } finally {
                // The finally block closes the phone cursor even if reading a row throws.
                if (!phones.isClosed()) {
                    phones.close();
                }
            }
        }
        return phoneResult;
    }

    @Override
    public void setPrice(String price) {
        nowPrice = price;
        // After this the price text is never empty, which is what the guard on the pay button
        // checks.
        phoneRechargeTvPrice.setText("¥" + price);
    }

    @Override
    public void setOldPrice(String price) {
        oldPric = price;
    }


    /**
     * Created with the activity on the main thread, so handleMessage runs there and may touch
     * views that the worker thread must not.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_SET_PHONE:
                    Phone phone = (Phone) msg.obj;
                    phoneRechargeTvState.setText(phone.getCarrier());
                    break;
                case WHAT_GET_PHONE_FAIL:
                    phoneRechargeTvState.setText("获取归属地信息失败");
                    break;
            }
        }
    };

    @Override
    public String getmobileNo() {
        return phoneRechargeEtPhone.getText().toString();
    }

    @Override
    public String getOldPrice() {
        return oldPric;
    }

    @Override
    public String getnewPrice() {
        return nowPrice;
    }

    @Override
    public void startPay(MobileItemInfoData data) {
        startAct(this,MarginPayActivity.class,data);
    }

    @Override
    public void startTel() {

        // Opens the customer-service chat with a fixed nickname, the configured robot id and a
        // fixed title.
        CSCustomServiceInfo customServiceInfo = new CSCustomServiceInfo.Builder().nickName("188").build();
        RongIM.getInstance().startCustomerServiceChat(getAty(), APIConstants.RONGYUN_ROBOT_ID, "客服", customServiceInfo);

    }

    /**
     * Runs one carrier lookup for the number captured at construction, off the UI thread because
     * NumberAttributionQuerier may do I/O. Both a success and an IOException are reported only by
     * a message to mHandler.
     */
    class GetPhoneThread implements Runnable {
        private String mNumber;

        public GetPhoneThread(String number) {
            this.mNumber = number;
        }

        public void run() {
            try {
                Phone phone = NumberAttributionQuerier.getPhone(mNumber);
                Message msg = Message.obtain(mHandler, WHAT_SET_PHONE);
                msg.obj = phone;
                msg.sendToTarget();
            } catch (IOException e) {
                e.printStackTrace();
                Message.obtain(mHandler, WHAT_GET_PHONE_FAIL).sendToTarget();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // a contact was picked: read its phone number
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Cursor cursor = managedQuery(data.getData(), null, null, null, null);
            cursor.moveToFirst();
            // Spaces are stripped, so "123 4567 8901" becomes "12345678901". setText also fires
            // the text watcher, so an 11-digit result starts a lookup there as well as the one
            // started below.
            String phoneNumber = getContactPhone(cursor).replaceAll("\\s*", "");
            phoneRechargeEtPhone.setText(phoneNumber);
            new Thread(new GetPhoneThread(phoneNumber)).start();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Forwards every start to the presenter after the base class start.
        mPresent.onStart();
    }

    @OnClick({R.id.phone_recharge_iv_book, R.id.phone_recharge_btn_pay,R.id.phone_recharge_tv_lv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.phone_recharge_iv_book:
                startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 1);
                break;
            case R.id.phone_recharge_btn_pay:
                // The checks run in order: an empty field; a trimmed length other than 11, so 10
                // digits shows the format message; then an empty price, which is ignored silently.
                // Only after all three does the presenter pay.
                if (TextUtils.isEmpty(phoneRechargeEtPhone.getText().toString())) {
                    showMessage(R.string.str_login_name);
                } else if (phoneRechargeEtPhone.getText().toString().trim().length() != 11) {
                    showMessage("请输入正确的手机号");
                } else {
                    if (phoneRechargeTvPrice.getText().length() < 1) {//如果价格为空就不接收点击事件
                        return;
                    }
                    mPresent.PhotoPay();
                }
                break;
            case R.id.phone_recharge_tv_lv:
                // Opens the record screen with the argument "1".
                startAct(this, RecordActivity.class,"1");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
