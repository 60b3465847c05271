/*
 * Runs a screen for withdrawing a balance to either a type 1 payout account or a bound WeChat
 * account. On creation it reads the cached login, registers with EventBus and the WeChat API, and
 * shows the balance passed in the intent. It then fires two requests: one loads the user's bound
 * accounts to find the default type 1 entry and the WeChat id, the other loads the withdrawal
 * limits. The withdraw button checks the amount against the balance and limits, then applies with
 * accountId or wxAccount, binding a new type 1 account first when none is selected. WeChat binding
 * goes through an auth request whose outcome arrives as a WechatAuth event that calls bindAccount.
 */
package com.nortafen.user.withdraw;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.ixvatro.android.utils.BCDialogUtil;
import com.nortafen.user.R;
import com.nortafen.user.common.APIConstants;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.login.LoginActivity;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.me.meRedPacket.entity.MeRedPacketData;
import com.nortafen.user.utils.CommonUtils;
import com.nortafen.user.utils.MoneyValueFilter;
import com.nortafen.user.utils.RecyclerViewDivider;
import com.nortafen.user.widget.CommonPopupWindow;
import com.nortafen.user.withdraw.bean.AliAccount;
import com.nortafen.user.withdraw.bean.CashLimit;
import com.nortafen.user.withdraw.bean.WithCashResult;
import com.nortafen.user.wxapi.WechatAuth;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WithCashActivity extends CommonActivity {

    @BindView(R.id.money_edit)
    EditText moneyEdit;
    @BindView(R.id.ll_ali)
    LinearLayout llAli;
    @BindView(R.id.ll_ali_unopen)
    LinearLayout llAliUnopen;
    @BindView(R.id.ll_ali_opened)
    LinearLayout llAliOpened;
    @BindView(R.id.wechat_unopen)
    LinearLayout wechatUnopen;
    @BindView(R.id.ll_input)
    LinearLayout llInput;
    @BindView(R.id.undeal_money)
    TextView undealMoney;
    @BindView(R.id.ali_line)
    View aliLine;
    @BindView(R.id.wechat_line)
    View wechatLine;
    @BindView(R.id.ali_name)
    EditText aliName;
    @BindView(R.id.ali_account)
    EditText aliAccount;
    @BindView(R.id.txt_limit)
    TextView txtLimit;
    @BindView(R.id.txt_ali_name)
    TextView txtAliName;
    @BindView(R.id.txt_ali_account)
    TextView txtAliAccount;
    @BindView(R.id.bind)
    Button bind;
    @BindView(R.id.withcash_type)
    TextView withcashType;
    @BindView(R.id.unbind)
    TextView unbind;


    private LoginData loginData;
    /**
     * Selected tab; also sent as the account "type" by bindAccount and used by applyCash to choose
     * between accountId and wxAccount. The ali and wechat click cases only restyle the screen when
     * this value actually changes.
     */
    private int type = 1;   //1:支付宝 2:微信
    /**
     * Taken from the intent extra "type" (default 1) and passed on unchanged, both to the record
     * screen and as "applyType" in applyCash.
     */
    private int withCashType = 1;

    /**
     * Null until getDefaultInfo succeeds; the withdraw click refuses to continue while it is null.
     */
    private CashLimit limit;
    /**
     * Id of the selected type 1 account; 0 means none, which makes the withdraw click try
     * bindAccount(0) with the typed name and account.
     */
    private int accountId = 0;
    /**
     * Id of the bound type 2 entry; 0 means none, which hides the input in the wechat tab and
     * blocks withdrawal.
     */
    private int wxAccount = 0;
    private double remainMoney = 0;
    /**
     * Holds only the type 1 entries from the last list load; the account popup's adapter is given
     * this same list.
     */
    private List<AliAccount> accounts = new ArrayList<>();

    private CommonPopupWindow popupWindow;

    private IWXAPI api;
    /**
     * Set only by wechatAuth; bindAccount sends it as payAccount while the tab is type 2.
     */
    private String openid;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_cash);
        ButterKnife.bind(this);
        // With no cached login, loginData stays null, so initData and getDefaultInfo return early
        // and the bind and apply paths open LoginActivity instead.
        if (AppDiskCache.getLogin() != null) {
            loginData = AppDiskCache.getLogin();
        }
        // Registration must come before any auth request, so that the WechatAuth event reaches
        // wechatAuth; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // The api is created and registered here because the bind click later sends its auth
        // request through it.
        api = WXAPIFactory.createWXAPI(this, APIConstants.APP_ID, true);
        api.registerApp(APIConstants.APP_ID);
        initView();
        initData();

        getDefaultInfo();

    }

    /**
     * Reloads the bound accounts and rebuilds the type 1 list, the default selection and wxAccount
     * from the response; it is also called again after an account is added or deleted.
     */
    private void initData() {
        if (loginData == null) {return;}
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(loginData.userId));
        APIWrapper.getInstance().queryAliWxListByUserId(map)
                .compose(HttpSubscriber.<List<AliAccount>>applySchedulers())
                .subscribe(new HttpSubscriber<List<AliAccount>>(new HttpSuccessListener<List<AliAccount>>() {
                    @Override
                    @SuppressLint("SetTextI18n")
                    public void success(List<AliAccount> t) {
                        if (accounts != null) {
                            accounts.clear();
                        }
                        // A null or empty response shows the unopened type 1 view. In that case
                        // accountId and wxAccount keep whatever values they already had.
                        if (t != null && t.size() > 0) {
                            for (int i = 0; i < t.size(); i++) {
                                if (t.get(i).type == 1) {
                                    accounts.add(t.get(i));
                                    // The name and account labels and accountId only follow an
                                    // entry whose isDefault is 1; if none is the default, they
                                    // keep their earlier values (0 at first).
                                    if (t.get(i).isDefault == 1) {
                                        txtAliName.setText(t.get(i).realName);
                                        txtAliAccount.setText(t.get(i).payAccount);
                                        accountId = t.get(i).id;
                                    }
                                }
                                // When there are several type 2 entries, the last one wins.
                                // Example: entries [type 1 id 5 default, type 1 id 7, type 2 id 9]
                                // give accounts [5, 7], accountId 5 and wxAccount 9.
                                if (t.get(i).type == 2) {
                                    wechatUnopen.setVisibility(View.GONE);
                                    wxAccount = t.get(i).id;
                                }
                            }
                            // The opened and unopened views are switched on the filtered type 1
                            // list, not on the raw response, so a response with only type 2
                            // entries still shows the unopened view.
                            if (accounts != null && accounts.size() > 0) {
                                llAliOpened.setVisibility(View.VISIBLE);
                                llAliUnopen.setVisibility(View.GONE);
                            } else {
                                llAliOpened.setVisibility(View.GONE);
                                llAliUnopen.setVisibility(View.VISIBLE);
                            }

                        } else {
                            llAliUnopen.setVisibility(View.VISIBLE);
                            llAliOpened.setVisibility(View.GONE);
                        }
                    }
                }));
    }

    /**
     * Fetches the per-withdrawal and monthly limits into limit and prints them in the rules text.
     * The withdraw click calls it again when limit is still null.
     */
    private void getDefaultInfo() {
        if (loginData == null) {return;}
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(loginData.userId));
        APIWrapper.getInstance().queryUserCashLimitMoney(map)
                .compose(HttpSubscriber.<CashLimit>applySchedulers())
                .subscribe(new HttpSubscriber<CashLimit>(new HttpSuccessListener<CashLimit>() {
                    @Override
                    @SuppressLint("SetTextI18n")
                    public void success(CashLimit t) {
                        limit = t;
                        txtLimit.setText("1.每次提现金额不得超过" + limit.onceValue + "元，不得低于1元\n2.每月累计提现金额不得超过" + limit.monthValue + "元\n3.到账时间为1-2个工作日");
                    }
                }));
    }

    private void initView() {
        // The balance comes from the intent data, cast to double; it is only refreshed after a
        // successful withdrawal.
        remainMoney = (double) getIntentData();
        withCashType = getIntent().getIntExtra("type", 1);
        Log.e("TAG", "withCashType========: " + withCashType);
        undealMoney.setText("¥ " + remainMoney);
        // MoneyValueFilter restricts what can be typed into the amount field.
        moneyEdit.setFilters(new InputFilter[]{new MoneyValueFilter()});
    }

    @OnClick({R.id.ali, R.id.quanbutixian, R.id.record, R.id.wechat, R.id.tixian, R.id.ll_ali_opened, R.id.bind,R.id.unbind})
    public void onClick(View view) {
        switch (view.getId()) {
            // Fills the amount with the whole balance as text, e.g. 12.5 becomes "12.5".
            case R.id.quanbutixian:
                moneyEdit.setText(remainMoney + "");
                break;

            case R.id.record:
                startAct(this, WithCashRecordActivity.class,withCashType);
                break;

            // Restores the type 1 layout and always hides the unbind link, since unbinding is only
            // offered in the wechat tab.
            case R.id.ali:
                if (type != 1) {
                    type = 1;
                    withcashType.setText("提现到支付宝");
                    aliLine.setBackgroundColor(getResources().getColor(R.color.main_color));
                    wechatLine.setBackgroundColor(getResources().getColor(R.color.default_light_grey));
                    llAli.setVisibility(View.VISIBLE);
                    llInput.setVisibility(View.VISIBLE);
                    wechatUnopen.setVisibility(View.GONE);
                    unbind.setVisibility(View.GONE);
                }
                break;

            // The wechat tab shows the amount input and unbind link only when wxAccount is
            // non-zero; otherwise it shows the unopened view with the bind button.
            case R.id.wechat:
                if (type != 2) {
                    type = 2;
                    withcashType.setText("提现到微信");
                    aliLine.setBackgroundColor(getResources().getColor(R.color.default_light_grey));
                    wechatLine.setBackgroundColor(getResources().getColor(R.color.main_color));
                    llAli.setVisibility(View.GONE);
                    if (wxAccount != 0) {
                        llInput.setVisibility(View.VISIBLE);
                        wechatUnopen.setVisibility(View.GONE);
                        unbind.setVisibility(View.VISIBLE);
                    } else {
                        llInput.setVisibility(View.GONE);
                        wechatUnopen.setVisibility(View.VISIBLE);
                        unbind.setVisibility(View.GONE);
                    }

                }
                break;

            case R.id.ll_ali_opened:
                showAccountPop();
                break;

            // Asks WeChat for an snsapi_userinfo authorisation; nothing more happens here, and the
            // result arrives later through wechatAuth.
            case R.id.bind:
                if (CommonUtils.isWeixinAvilible(this)) {
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_demo_test";
                    api.sendReq(req);
                } else {
                    showMessage("没有安装微信");
                }
                break;

            case R.id.unbind:
                // Type 2 makes deleteAccount take its WeChat branch, which resets wxAccount on
                // success.
                deleteAccount(2,wxAccount);
                break;

            // The checks run in this order: balance at least 1, amount not empty, amount at least
            // 1, limits loaded, amount at most onceValue, and the month total within monthValue.
            // Each failed check shows a message and stops.
            case R.id.tixian:
                if (remainMoney<1){
                    showMessage("可提现金额不能小于1元");
                    return;
                }

                if (TextUtils.isEmpty(moneyEdit.getText().toString().trim())) {
                    showMessage("请输入提现金额");
                    return;
                }
                if (Double.valueOf(moneyEdit.getText().toString().trim())<1){
                    showMessage("提现金额不得小于1元");
                    return;
                }

                // When the limits have not arrived yet, the request is started again and the user
                // is asked to retry.
                if (limit == null) {
                    getDefaultInfo();
                    showMessage("正在获取提现限额，请稍后重试");
                    return;
                }

                if (Double.valueOf(moneyEdit.getText().toString().trim()) > Double.valueOf(limit.onceValue)) {
                    showMessage("提现金额不得大于" + limit.onceValue + "元");
                    return;
                }

                // Adds this amount to what has already been withdrawn. Example: monthValue 500,
                // cashedMoney 480 and amount 30 give 510 > 500, so the withdrawal is refused.
                if (Double.valueOf(moneyEdit.getText().toString().trim()) + Double.valueOf(limit.cashedMoney) > Double.valueOf(limit.monthValue)) {
                    showMessage("本月提现金额不得大于" + limit.monthValue + "元");
                    return;
                }

                if (type == 1) {    //支付宝提现
                    if (accountId == 0) {
                        // bindAccount(0) validates the name and account fields, inserts the
                        // account, and on success sets accountId and applies the withdrawal
                        // itself.
                        bindAccount(0);
                        return;
                    } else {
                        applyCash();
                    }

                } else if (type == 2) {     //微信提现

                    if (wxAccount == 0) {
                        showMessage("未绑定微信");
                        return;
                    }else {
                        applyCash();
                    }

                }
                break;
        }
    }

    //绑定账号 bindType:0:支付宝 1:微信
    private void bindAccount(final int bindType) {
        if (loginData == null) {
            startAct(this, LoginActivity.class);
            return;
        }
        // The payout account is chosen by the current tab, not by bindType. The tab takes the
        // typed account; the wechat tab takes openid and stops when it is empty.
        String pay = "";
        if (type == 1) {
            if (TextUtils.isEmpty(aliName.getText().toString().trim())) {
                showMessage("请输入姓名");
                return;
            }
            if (TextUtils.isEmpty(aliAccount.getText().toString().trim())) {
                showMessage("请输入支付宝账号");
                return;
            }
            pay = aliAccount.getText().toString().trim();
        } else if (type == 2) {
            if (openid == null || openid.equals("")) {
                showMessage("请绑定微信");
                return;
            } else {
                pay = openid;
            }
        }

        // This progress dialog is dismissed in the success callback below.
        BCDialogUtil.showProgressDialog(this, "");
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(loginData.userId));
        params.put("payAccount", pay);
        // realName is read from the name field for both account types.
        params.put("realName", aliName.getText().toString().trim());
        params.put("type", String.valueOf(type));
        APIWrapper.getInstance().insertUserAliWx(params)
                .compose(HttpSubscriber.<Integer>applySchedulers())
                .subscribe(new HttpSubscriber<Integer>(new HttpSuccessListener<Integer>() {
                    @Override
                    @SuppressLint("SetTextI18n")
                    public void success(Integer t) {
                        BCDialogUtil.dismissProgressDialog();
                        // A positive result is taken as the new entry's id, and that entry is made
                        // the default on the server.
                        if (t > 0) {
                            setDefault(t);
                            // For bindType 0 the new id becomes accountId and the withdrawal
                            // continues. For bindType 1 the WeChat views are updated only if the
                            // wechat tab is still selected.
                            if (bindType == 0) {
                                accountId = t;
                                applyCash();
                            } else {
                                if (type == 2) {
                                    wxAccount = t;
                                    llAli.setVisibility(View.GONE);
                                    llInput.setVisibility(View.VISIBLE);
                                    wechatUnopen.setVisibility(View.GONE);
                                }
                            }

                        } else {
                            showMessage("绑定账号失败");
                        }
                    }
                }));
    }


    /**
     * Submits the withdrawal for the account of the current tab, sending the amount text exactly
     * as typed.
     */
    private void applyCash() {
        if (loginData == null) {
            startAct(this, LoginActivity.class);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(loginData.userId));
        if (type == 1) {
            params.put("userAliWxId", String.valueOf(accountId));
        } else {
            params.put("userAliWxId", String.valueOf(wxAccount));
        }
        params.put("amount", moneyEdit.getText().toString().trim());
        params.put("applyType", withCashType + "");
        APIWrapper.getInstance().userApplyRedPacketCash(params)
                .compose(HttpSubscriber.<Boolean>applySchedulers())
                .subscribe(new HttpSubscriber<Boolean>(new HttpSuccessListener<Boolean>() {
                    @Override
                    @SuppressLint("SetTextI18n")
                    public void success(Boolean t) {
                        // On success it refreshes the balance, posts the "WITH_CASH_SUCCESS"
                        // string to EventBus subscribers, and opens the result screen with the
                        // amount, the server's boolean and the tab. It then finishes this screen.
                        getRedPacketByUserId();
                        EventBus.getDefault().post("WITH_CASH_SUCCESS");
                        BCDialogUtil.dismissProgressDialog();
                        startAct(WithCashActivity.this, WithCashResultActivity.class, new WithCashResult(moneyEdit.getText().toString().trim(), t, type));
                        finish();
                    }
                }));

    }


    //选择账号pop
    private void showAccountPop() {
        // Builds a bottom popup that lists the type 1 accounts. A tap selects one, a long press
        // offers deletion, and the add row opens AddAccountActivity for a result.
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_select_account)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimDown)
                .setBackGroundLevel(0.5f)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {

                        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycle);
                        LinearLayoutManager manager = new LinearLayoutManager(WithCashActivity.this, LinearLayoutManager.VERTICAL, false);
                        recyclerView.addItemDecoration(new RecyclerViewDivider(WithCashActivity.this, LinearLayoutManager.VERTICAL));
                        recyclerView.setLayoutManager(manager);
                        WithCashAccountAdapter adapter = new WithCashAccountAdapter(WithCashActivity.this);
                        recyclerView.setAdapter(adapter);
                        adapter.setDatas(accounts);

                        adapter.setOnItemClickListener(new WithCashAccountAdapter.setOnItemClickListener() {
                            @Override
                            public void onClick(AliAccount clicked, int position) {
                                // The default is changed on the server without waiting for the
                                // reply; the local selection and labels update at once.
                                setDefault(clicked.id);

                                popupWindow.dismiss();
                                accountId = clicked.id;
                                txtAliName.setText(clicked.realName);
                                txtAliAccount.setText(clicked.payAccount);
                            }

                            @Override
                            public void onLongClick(final AliAccount account, int position) {
                                BCDialogUtil.showDialog(WithCashActivity.this, "提示", "是否删除该账号?",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Type 1 makes deleteAccount clear the selection
                                                // when this account was the selected one, and then
                                                // reload the list.
                                                deleteAccount(1, account.id);
                                                popupWindow.dismiss();
                                            }
                                        },
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                            }
                                        });

                            }
                        });

                        view.findViewById(R.id.ll_add).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                popupWindow.dismiss();
                                Intent intent = new Intent(WithCashActivity.this, AddAccountActivity.class);
                                // Request code 10010 is matched in onActivityResult together with
                                // result code 10011.
                                startActivityForResult(intent, 10010);
                            }
                        });
                    }
                })
                .setOutsideTouchable(true)
                .create();
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result 10011 for request 10010 is handled; it expects a serializable AliAccount
        // under "data". The account is selected first, then the list reloads; initData overwrites
        // the labels only if the reply has a default entry.
        if (requestCode == 10010 && resultCode == 10011) {
            AliAccount account = (AliAccount) data.getExtras().getSerializable("data");
            accountId = account.id;
            txtAliName.setText(account.realName);
            txtAliAccount.setText(account.payAccount);
            initData();
        }

    }


    /**
     * Marks an account as the default on the server; the reply is ignored.
     */
    private void setDefault(int id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        APIWrapper.getInstance().setUserDefaultAliWx(params)
                .compose(HttpSubscriber.<Boolean>applySchedulers())
                .subscribe(new HttpSubscriber<Boolean>(new HttpSuccessListener<Boolean>() {
                    @Override
                    @SuppressLint("SetTextI18n")
                    public void success(Boolean t) {

                    }
                }));
    }

    /**
     * The parameter type shadows the field. A value of 1 means a type 1 list entry; any other
     * value takes the WeChat branch.
     */
    private void deleteAccount(final int type, final int id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        APIWrapper.getInstance().deleteUserAliWx(params)
                .compose(HttpSubscriber.<Integer>applySchedulers())
                .subscribe(new HttpSubscriber<Integer>(new HttpSuccessListener<Integer>() {
                    @Override
                    @SuppressLint("SetTextI18n")
                    public void success(Integer t) {
                        // Only a result of exactly 1 counts as success; any other value shows the
                        // unbind failure message.
                        if (t == 1) {
                            if (type == 1) {
                                if (id == accountId) {
                                    accountId = 0;
                                    txtAliName.setText("");
                                    txtAliAccount.setText("");
                                }
                                initData();
                            } else {
                                wxAccount = 0;
                                unbind.setVisibility(View.GONE);
                                llAli.setVisibility(View.GONE);
                                llInput.setVisibility(View.GONE);
                                wechatUnopen.setVisibility(View.VISIBLE);
                            }
                        } else {
                            showMessage("解绑失败");
                        }
                    }
                }));
    }


    /**
     * Runs on the main thread. Only errcode 0 with a non-null openid leads to binding; any other
     * result is ignored without a message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wechatAuth(WechatAuth wechatAuth) {

        if (wechatAuth.errcode == 0) {   //授权成功
            if (wechatAuth.openid != null) {
                openid = wechatAuth.openid;
            } else {
                return;
            }
            // bindType 1 stores the new id in wxAccount only while the wechat tab is selected.
            bindAccount(1);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so that events stop reaching a destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Re-reads the balance after a withdrawal by parsing userRedPacket as a double into
     * remainMoney and the balance label.
     */
    private void getRedPacketByUserId() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(loginData.userId));
        APIWrapper.getInstance().getRedPacketByUserId(params)
                .compose(HttpSubscriber.<MeRedPacketData>applySchedulers())
                .subscribe(new HttpSubscriber<MeRedPacketData>(new HttpSuccessListener<MeRedPacketData>() {
                    @Override
                    @SuppressLint("SetTextI18n")
                    public void success(MeRedPacketData t) {
                        remainMoney = Double.valueOf(t.userRedPacket);
                        undealMoney.setText("￥ " + remainMoney);
                    }
                }));
    }


}
