/*
 * Shows one utility bill account passed in as intent data, asks the server for the holder's
 * details and amounts, and hands a user-entered amount on to the payment screen. onCreate binds
 * views before initView, which fills the type label, icon, account and unit name from the
 * LifePushData and then sends nine of its fields to getAccountInfo. The reply fills name, address
 * and amounts; when no bill comes back it opens a dialog whose buttons both close the screen. The
 * pay button builds a MobileItemInfoData from the same LifePushData and the typed amount.
 */
package com.nortafen.user.recharge;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.nortafen.user.R;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.pay.MarginPayActivity;
import com.nortafen.user.recharge.entity.AccountInfoData;
import com.nortafen.user.recharge.entity.LifePushData;
import com.nortafen.user.recharge.phoneRecharge.entity.MobileItemInfoData;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class RechargeDetailActivity extends CommonActivity {

    @BindView(R.id.detail_iv)
    ImageView detailIv;
    @BindView(R.id.detail_type)
    TextView detailType;
    @BindView(R.id.detail_unitName)
    TextView detailUnitName;
    @BindView(R.id.detail_number)
    TextView detailNumber;
    @BindView(R.id.detail_name)
    TextView detailName;
    @BindView(R.id.detail_address)
    TextView detailAddress;
    @BindView(R.id.detail_yes_money)
    TextView detailYesMoney;
    @BindView(R.id.detail_no_money)
    TextView detailNoMoney;
    @BindView(R.id.withdrawals_et_price)
    EditText withdrawalsEtPrice;
    /**
     * Starts as an empty object, so initView and onViewClicked still have an object to read from
     * when no intent data was supplied.
     */
    LifePushData mData = new LifePushData();

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_detail);
        // Must run after setContentView, because binding finds the annotated views in the inflated
        // layout, and before initView, which writes to them.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        if (getIntentData() != null) {
            mData = (LifePushData) getIntentData();
            // Type codes "1", "2" and "3" each choose a label and an icon; any other code leaves
            // both as the layout defines them.
            if (mData.type.equals("1")) {
                detailType.setText("水费");
                detailIv.setImageResource(R.mipmap.icon_shuifei);
            } else if (mData.type.equals("2")) {
                detailType.setText("电费");
                detailIv.setImageResource(R.mipmap.icon_dianfei);
            } else if (mData.type.equals("3")) {
                detailType.setText("燃气费");
                detailIv.setImageResource(R.mipmap.icon_ranqi);
            }
        }
        detailNumber.setText(mData.account);
        detailUnitName.setText(mData.organizationName);
        // Request parameters for the account query, copied field for field from the passed-in
        // data.
        Map<String, String> map = new HashMap<>();
        map.put("itemId", mData.itemId);
        map.put("account", mData.account);
        map.put("projectId", mData.projectId);
        map.put("unitId", mData.unitId);
        map.put("province", mData.province);
        map.put("city", mData.city);
        map.put("unitName", mData.unitName);
        map.put("cityId", mData.cityId);
        map.put("modeId", mData.modeId);
        //1.获取账号信息
        APIWrapper.getInstance().getAccountInfo(map).compose(HttpSubscriber.applySchedulers(this)).subscribe(new HttpSubscriber<>(new HttpSuccessListener<AccountInfoData>() {
            @Override
            public void success(AccountInfoData data) {
                // Only the first bill in the list is shown. An empty address falls back to fixed
                // text and empty amounts fall back to "0", so no field is left blank.
                if (data.waterCoalBill != null && !data.waterCoalBill.isEmpty()) {
                    detailName.setText(data.waterCoalBill.get(0).customerName);
                    detailAddress.setText(TextUtils.isEmpty(data.waterCoalBill.get(0).customerAddress) ? "暂无" : data.waterCoalBill.get(0).customerAddress);
                    detailNoMoney.setText(TextUtils.isEmpty(data.waterCoalBill.get(0).payAmount) ? "0" : data.waterCoalBill.get(0).payAmount);
                    detailYesMoney.setText(TextUtils.isEmpty(data.waterCoalBill.get(0).balance) ? "0" : data.waterCoalBill.get(0).balance);
                } else {
                    // Both buttons finish the activity, and the dialog is built non-cancelable, so
                    // the only way out is to leave this screen.
                    showDialog(getAty(), R.color.main_color, "提示", "暂未查询到您的信息，请稍后重试", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                }
            }
        }));

    }

    /**
     * Builds a non-cancelable alert whose cancel and confirm buttons call the two listeners, shows
     * it, and then applies the color resource id to its title divider and title text.
     */
    public static void showDialog(Context context, int id, String title, String message, DialogInterface.OnClickListener onPositiveClickListener, DialogInterface.OnClickListener onNegativeClickListener) {
        AlertDialog dialog = getAlertDialog(context).setCancelable(false)
                .setNegativeButton("取消", onNegativeClickListener)
                .setPositiveButton("确认", onPositiveClickListener)
                .setTitle(title)
                .setMessage(message)
                .create();
        dialog.show();
        setDialogTitleColor(dialog, id);
    }

    private static AlertDialog.Builder getAlertDialog(Context context) {
        WeakReference<Context> contextWeakReference = new WeakReference<>(context);
        // On Honeycomb and later the builder gets the device-default light theme; older releases
        // use the plain builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            return new AlertDialog.Builder(contextWeakReference.get(), AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        return new AlertDialog.Builder(contextWeakReference.get());
    }

    private static void setDialogTitleColor(Dialog dialog, int id) {
        try {
            Context context = dialog.getContext();
            // The divider and title are framework views found by resource name. If a lookup yields
            // no view, the exception is swallowed and the rest of the coloring is skipped, so the
            // dialog keeps its default styling.
            int titleDividerId = context.getResources().getIdentifier("android:id/titleDivider", null, null);
            View titleDivider = dialog.findViewById(titleDividerId);
            titleDivider.setBackgroundColor(context.getResources().getColor(id));
            int textViewId = context.getResources().getIdentifier("alertTitle", "id", "android");
            TextView tv = (TextView) dialog.findViewById(textViewId);
            tv.setTextColor(context.getResources().getColor(id));
        } catch (Exception e) {
        }
    }

    @OnClick(R.id.detail_pay)
    public void onViewClicked() {
        // An empty amount field stops here with a message and does not open the payment screen.
        if (withdrawalsEtPrice.getText().length() < 1) {
            showMessage("");
            return;
        } else {
            MobileItemInfoData data = new MobileItemInfoData();
            data.mobileNo = mData.account;
            data.itemId = mData.itemId;
            // The same typed text fills both price fields, and the discount flag is set to "0".
            data.OldPrice = withdrawalsEtPrice.getText().toString();
            data.newPrice = withdrawalsEtPrice.getText().toString();
            data.isDiscount = "0";
            data.type = "水电费";
            // lifeType carries the bill type code on to the payment screen, with the account sent
            // as mobileNo.
            data.lifeType = mData.type;
            startAct(this, MarginPayActivity.class, data);
        }
    }
}
