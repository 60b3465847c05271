/*
 * Lets the user create or edit an invoice header. onCreate binds views and calls initView, which
 * loads the cached login and, if the Intent carries an InvoiceLvData, switches to edit mode and
 * fills the form. Clicking the two type rows toggles between company ("0") and individual ("1"),
 * showing or hiding the tax number row. The submit click validates the fields, then sends either
 * updateInvoiceInfo or addInvoice; both post an ADD_INVOICE event and close the screen when the
 * server answers true.
 */
package com.nortafen.user.shop.invoice.addInvoice;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvatro.android.circle.common.InteractionFlag;
import com.ixvatro.android.common.BaseEventData;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.nortafen.user.R;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.shop.invoice.invoiceLv.entity.InvoiceLvData;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AddInvoiceActivity extends CommonActivity {

    @BindView(R.id.add_invoice_bus_checkbox)
    CheckBox addInvoiceBusCheckbox;
    @BindView(R.id.add_invoice_user_checkbox)
    CheckBox addInvoiceUserCheckbox;
    @BindView(R.id.add_invoice_et_name)
    EditText addInvoiceEtName;
    @BindView(R.id.add_invoice_name_all)
    LinearLayout addInvoiceNameAll;
    @BindView(R.id.add_invoice_view)
    View addInvoiceView;
    @BindView(R.id.add_invoice_et_number)
    EditText addInvoiceEtNumber;
    @BindView(R.id.title)
    TextView textView;

    /**
     * Replaced by the cached login if one exists; otherwise it stays a fresh LoginData, and
     * addInvoice sends whatever userId that holds.
     */
    private LoginData mLoginData = new LoginData();
    /**
     * Type code sent to the server, "0" for company and "1" for individual; it stays empty until a
     * row is clicked or a loaded record sets it.
     */
    private String invoiceType = "";
    /**
     * Record being edited, whose id updateInvoiceInfo sends; in add mode this default instance is
     * never read.
     */
    private InvoiceLvData data = new InvoiceLvData();
    /**
     * Set only in initView when Intent data exists; decides whether submit updates or adds.
     */
    private boolean isEdit = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_invoice);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        if (AppDiskCache.getLogin() != null) {
            mLoginData = AppDiskCache.getLogin();
        }

        // The mere presence of Intent data means edit mode, and the cast requires it to be an
        // InvoiceLvData.
        if (getIntentData() != null) {
            isEdit = true;
            textView.setText("编辑发票信息");
            data = (InvoiceLvData) getIntentData();
            // The record needs a non-null invoiceType; a value other than "0" or "1" leaves the
            // form blank and invoiceType empty.
            if (data.invoiceType.equals("0")) {
                invoiceType = "0";
                addInvoiceBusCheckbox.setChecked(true);
                addInvoiceUserCheckbox.setChecked(false);
                addInvoiceNameAll.setVisibility(View.VISIBLE);
                addInvoiceView.setVisibility(View.VISIBLE);
                addInvoiceEtName.setText(data.invoiceHead);
                addInvoiceEtNumber.setText(data.invoiceNumber);
            } else if (data.invoiceType.equals("1")) {
                invoiceType = "1";
                addInvoiceBusCheckbox.setChecked(false);
                addInvoiceUserCheckbox.setChecked(true);
                addInvoiceNameAll.setVisibility(View.GONE);
                addInvoiceView.setVisibility(View.GONE);
                // Individual headers carry no tax number, so only the name is restored.
                addInvoiceEtName.setText(data.invoiceHead);
            }

        }
    }

    @OnClick({R.id.add_invoice_bus, R.id.add_invoice_user, R.id.add_invoice_tv_push})
    public void onViewClicked(View view) {
        // The type rows repeat the toggling initView applies to a loaded record; submit checks the
        // name for both types and the tax number only for company, judging by checkbox state
        // rather than invoiceType. If neither box is checked, no field is checked and the request
        // still goes out.
        switch (view.getId()) {
            case R.id.add_invoice_bus:
                //选中企业
                invoiceType = "0";
                addInvoiceBusCheckbox.setChecked(true);
                addInvoiceUserCheckbox.setChecked(false);
                addInvoiceNameAll.setVisibility(View.VISIBLE);
                addInvoiceView.setVisibility(View.VISIBLE);
                break;
            case R.id.add_invoice_user:
                //选择用户
                invoiceType = "1";
                addInvoiceBusCheckbox.setChecked(false);
                addInvoiceUserCheckbox.setChecked(true);
                addInvoiceNameAll.setVisibility(View.GONE);
                addInvoiceView.setVisibility(View.GONE);
                break;
            case R.id.add_invoice_tv_push:
                if (addInvoiceBusCheckbox.isChecked()) {
                    if (TextUtils.isEmpty(addInvoiceEtName.getText().toString())) {
                        showMessage("请填写准确的抬头名称");
                        return;
                    }
                    if (TextUtils.isEmpty(addInvoiceEtNumber.getText().toString())) {
                        showMessage("请填写税号或社会信用代码");
                        return;
                    }
                } else if (addInvoiceUserCheckbox.isChecked()) {
                    if (TextUtils.isEmpty(addInvoiceEtName.getText().toString())) {
                        showMessage("请填写准确的抬头名称");
                        return;
                    }
                }
                if (isEdit) {
                    updateInvoiceInfo();
                } else {
                    addInvoice();
                }
                break;
        }
    }

    private void updateInvoiceInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("invoiceId", data.id);
        // Individual headers send an empty invoiceNumber even when the hidden field still holds
        // text, e.g. switching a company record to individual sends "" rather than its old number.
        if (addInvoiceUserCheckbox.isChecked()) {
            map.put("invoiceNumber", "");
            map.put("invoiceHead", addInvoiceEtName.getText().toString());
        } else {
            map.put("invoiceHead", addInvoiceEtName.getText().toString());
            map.put("invoiceNumber", addInvoiceEtNumber.getText().toString());
        }
        map.put("invoiceType", invoiceType);
        APIWrapper.getInstance().updateInvoiceInfo(map)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<Boolean>() {
                    @Override
                    public void success(Boolean data) {
                        if (data) {
                            showMessage("编辑成功");
                            // The same event follows an edit as an addition, so subscribers handle
                            // both alike; finish only runs after posting.
                            EventBus.getDefault().post(new BaseEventData<>(InteractionFlag.Event.ADD_INVOICE));
                            finish();
                        } else {
                            showMessage("编辑失败");
                        }
                    }
                }));
    }

    private void addInvoice() {
        Map<String, String> map = new HashMap<>();
        // Adding keys the header to the user, while editing sends invoiceId instead.
        map.put("userId", String.valueOf(mLoginData.userId));
        if (addInvoiceUserCheckbox.isChecked()) {
            map.put("invoiceNumber", "");
            map.put("invoiceHead", addInvoiceEtName.getText().toString());
        } else {
            map.put("invoiceHead", addInvoiceEtName.getText().toString());
            map.put("invoiceNumber", addInvoiceEtNumber.getText().toString());
        }
        map.put("invoiceType", invoiceType);
        APIWrapper.getInstance().addInvoice(map)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<Boolean>() {
                    @Override
                    public void success(Boolean data) {
                        if (data) {
                            showMessage("添加成功");
                            EventBus.getDefault().post(new BaseEventData<>(InteractionFlag.Event.ADD_INVOICE));
                            finish();
                        } else {
                            showMessage("添加失败");
                        }
                    }
                }));
    }
}
