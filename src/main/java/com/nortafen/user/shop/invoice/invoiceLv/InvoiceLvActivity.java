/*
 * Shows the signed-in user's invoices in a list and lets the user add, edit, delete or pick one.
 * The list is fetched from the server by userId when the screen is created, on every resume, after
 * an ADD_INVOICE event and after a successful delete. The adapter reports each row tap as a flag
 * string. "DEL" deletes by id and "EDIT" opens the editor with that row. "ALL" either posts the
 * row back as a selection and closes, or opens the editor. EventBus registration lasts from
 * onCreate to onDestroy, so events reach the screen only while it exists.
 */
package com.nortafen.user.shop.invoice.invoiceLv;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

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
import com.nortafen.user.shop.invoice.addInvoice.AddInvoiceActivity;
import com.nortafen.user.shop.invoice.invoiceLv.adapter.InvoiceLvAdapter;
import com.nortafen.user.shop.invoice.invoiceLv.entity.InvoiceLvData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发票列表
 */

public class InvoiceLvActivity extends CommonActivity {

    @BindView(R.id.invoice_rv)
    RecyclerView invoiceRv;
    private InvoiceLvAdapter mAdapter;

    /**
     * Starts as an empty LoginData so the list request can read userId even when no login is
     * cached.
     */
    private LoginData mLoginData = new LoginData();
    /**
     * Empty means management mode. Any non-empty intent value switches "ALL" taps to selection
     * mode.
     */
    private String mFlag = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_lv);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        findInvoiceLis();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        if(AppDiskCache.getLogin() != null){
            mLoginData = AppDiskCache.getLogin();
        }
        if (getIntentData() != null) {
            // Intent data must be a String, or this cast throws.
            mFlag = (String) getIntentData();
        }
        // The adapter must exist before the first request, because the success callback writes
        // straight into it.
        mAdapter = new InvoiceLvAdapter(this);
        invoiceRv.setAdapter(mAdapter);
        findInvoiceLis();
        mAdapter.setOnItemClickListener(new InvoiceLvAdapter.onItemClickListener() {
            @Override
            public void OnClick(InvoiceLvData data, String flag) {
                switch (flag){
                    case "DEL": //删除
                        deleteInvoice(data.id);
                        break;
                    case "EDIT": //修改
                        startAct(InvoiceLvActivity.this, AddInvoiceActivity.class,data);
                        break;
                    case "ALL": //项目
                        // In selection mode the chosen row goes out as the ME_INVOICE_SELECT
                        // payload and the screen closes. Otherwise a row tap behaves like "EDIT".
                        if (!mFlag.isEmpty()){
                            EventBus.getDefault().post(
                                    new BaseEventData<>(InteractionFlag.Event.ME_INVOICE_SELECT.ordinal(), data));
                            finish();
                        }else {
                            startAct(InvoiceLvActivity.this, AddInvoiceActivity.class,data);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Opens the editor with no row data, meaning a new invoice.
     */
    @OnClick(R.id.tv_add_invoice)
    public void onViewClicked() {
        startAct(this, AddInvoiceActivity.class);
    }

    /**
     * EventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(BaseEventData data) {
        // Only ADD_INVOICE triggers a reload. All other event types are ignored.
        if (data.type == InteractionFlag.Event.ADD_INVOICE.ordinal()) {
            findInvoiceLis ();
        }
    }

    /**
     * Deletes on the server by invoice id. Only a true result shows the message, reloads the list
     * and posts ME_INVOICE_DEL with an empty payload. A false result changes nothing on screen.
     */
    private void deleteInvoice(String id) {
        Map<String , String> hashMap = new HashMap<>();
        hashMap.put("invoiceId" , id);
        APIWrapper.getInstance()
                .deleteInvoice(hashMap)
                .compose(HttpSubscriber.<Boolean>applySchedulers(InvoiceLvActivity.this))
                .subscribe(new HttpSubscriber<Boolean>(
                        new HttpSuccessListener<Boolean>() {
                            @Override
                            public void success(Boolean o) {
                                if (o) {
                                    showMessage("删除成功");
                                    findInvoiceLis ();
                                    EventBus.getDefault().post(
                                            new BaseEventData<>(InteractionFlag.Event.ME_INVOICE_DEL.ordinal(), ""));
                                }
                            }
                        }));
    }

    /**
     * Sends userId as text and replaces the adapter's whole data set with the returned list.
     */
    private void findInvoiceLis() {
        Map<String , String> hashMap = new HashMap<>();
        hashMap.put("userId" , String.valueOf(mLoginData.userId));
        APIWrapper.getInstance()
                .findInvoiceList(hashMap)
                .compose(HttpSubscriber.<List<InvoiceLvData>>applySchedulers(InvoiceLvActivity.this))
                .subscribe(new HttpSubscriber<List<InvoiceLvData>>(
                        new HttpSuccessListener<List<InvoiceLvData>>() {
                            @Override
                            public void success(List<InvoiceLvData> o) {
                                mAdapter.setData(o);
                            }
                        }));
    }
}
