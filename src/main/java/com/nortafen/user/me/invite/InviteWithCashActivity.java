/*
 * Lets the user withdraw an available balance to a bank card. onCreate binds the views, registers
 * with EventBus, reads the intent's type and money extras, and requests the default card; if no
 * card comes back, it shows a bind-card prompt. A different card can be picked from the card list
 * and arrives through an EventBus event. The confirm button checks the amount against a
 * type-dependent minimum and the balance, then asks for confirmation before calling submit. type,
 * mBalance and mBankCardId are shared state that these steps fill and read, and a true server
 * result swaps the form for the success layout.
 */
package com.nortafen.user.me.invite;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvatro.android.circle.common.InteractionFlag;
import com.ixvatro.android.common.BaseEventData;
import com.ixvatro.android.request.HttpErrorListener;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.nortafen.user.R;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.me.card.AddCardActivity;
import com.nortafen.user.me.card.MeCardLvActivity;
import com.nortafen.user.me.card.entity.MeCardLvData;
import com.nortafen.user.me.pension.entity.BankDefaultInfo;
import com.nortafen.user.utils.EditUtils;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InviteWithCashActivity extends CommonActivity {
    @BindView(R.id.withdrawals_tv_bank)
    TextView tvBankName;
    @BindView(R.id.withdrawals_tv_number)
    TextView tvBankNumber;
    @BindView(R.id.withdrawals_tv_rule)
    TextView tvRule;
    @BindView(R.id.withdrawals_et_price)
    EditText etMoney;
    @BindView(R.id.withdrawals_tv_price)
    TextView tvMoney;
    @BindView(R.id.withdrawals_tv_time)
    TextView tvTime;
    @BindView(R.id.withdrawals_ll_ok)
    LinearLayout llOk;
    @BindView(R.id.withdrawals_ll_normal)
    LinearLayout llNormal;

    /**
     * initData replaces this with the intent's type extra, or 3 when the extra is absent, so the
     * initial 1 is overwritten before anything reads it.
     */
    private int type = 1;
    /**
     * The balance comes from the intent's money extra, and is 0 when that extra is absent. It
     * feeds the balance label, the fill-all button, and both the minimum and the maximum checks on
     * confirm.
     */
    private double mBalance;
    /**
     * The bind-card prompt is built once in initView. getBankDefaultInfo shows it when the server
     * has no card, and onPause dismisses it.
     */
    private AlertDialog mDialog;
    /**
     * submit sends this as bankCardId. Both the default-card response and a card-selection event
     * assign it, so whichever arrives last wins.
     */
    private String mBankCardId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawals);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    /**
     * type picks the rule text shown here and the minimum checked on confirm. It is also sent
     * unchanged with the cash request in submit.
     */
    private void initData() {
        type = getIntent().getIntExtra("type", 3);
        mBalance = getIntent().getDoubleExtra("money", 0);
        // The 0.00 pattern always prints two decimals; for example, a balance of 12.5 is shown as
        // 12.50.
        String price = new DecimalFormat("0.00").format(mBalance);
        tvMoney.setText("可用余额 " + price + " 元");
        // The response arrives asynchronously and touches only the time and card views, so setting
        // the rule text below does not depend on it.
        getBankDefaultInfo();
        if (type == 1) {
            tvRule.setText("1、办理提现需绑定提现银行卡，银行卡开户人须与实名认证提交的身份证本人一致；\n"+
                    "2、实名认证本人未达国家法定退休年龄，养老补贴金不予提现；\n"+
                    "3、实名认证本人已达国家法定退休年龄，养老补贴金可随时提现；\n"+
                    "4、提现申请提交后系统将在1个工作日内受理，提现金额最低为100元，提现成功后1-2个工作日到帐；");
        } else if (type == 2) {
            tvRule.setText("1、办理提现需绑定提现银行卡，银行卡开户人须与实名认证提交的身份证本人一致；\n"+
                            "2、提现申请提交后系统将在1个工作日内受理，提现金额最低为100元，提现成功后1-2个工作日到帐；"
                    );
        } else if (type == 3) {
            tvRule.setText("1、办理提现需绑定提现银行卡，银行卡开户人须与实名认证提交的身份证本人一致；\n"+
                            "2、提现申请提交后系统将在1个工作日内受理，提现金额最低为5元，提现成功后1-2个工作日到帐；"
                    );
        } else if (type == 4) {
            tvRule.setText("1、办理提现需绑定提现银行卡，银行卡开户人须与实名认证提交的身份证本人一致；\n"+
                            "2、提现申请提交后系统将在1个工作日内受理，提现金额最低为5元，提现成功后1-2个工作日到帐；"
                    );
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The prompt does not reappear on return from AddCardActivity, because getBankDefaultInfo
        // runs only from onCreate and onResume does nothing extra.
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in onCreate, so events stop reaching this activity
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
        if (mDialog != null) {
            mDialog = null;
        }
    }

    private void initView() {
        // Typed text passes through EditUtils before it reaches the field. The confirm checks and
        // submit then read whatever text the filter lets through.
        etMoney.setFilters(new InputFilter[]{new EditUtils(this)});
        // Cancel finishes the whole activity. Bind opens AddCardActivity without finishing, so
        // this screen stays underneath.
        mDialog = new AlertDialog.Builder(this).setTitle("提示").setMessage("您还未绑定银行卡，请先绑定银行卡")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getAty().finish();
                    }
                }).setPositiveButton("绑定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startAct(getAty(), AddCardActivity.class);
                    }
                }).create();
    }

    @OnClick({R.id.withdrawals_rl_bank, R.id.withdrawals_tv_all_price, R.id.withdrawals_btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.withdrawals_rl_bank:
                // This opens the card list with the select extra. The chosen card comes back
                // through the event handler below, not through an activity result.
                startAct(this, MeCardLvActivity.class, "select");
                break;
            case R.id.withdrawals_tv_all_price:
                // This fills the amount field with the full balance in the same two-decimal form
                // used by the balance label.
                etMoney.setText(new DecimalFormat("0.00").format(mBalance));
                break;
            // Checks run in this order and stop at the first failure. A card must be chosen, the
            // amount must be non-empty, balance and amount must each be at least the minimum shown
            // in the rule text (100 for types 1 and 2, otherwise 5), and the amount must not exceed
            // the balance. Example for type 3: balance 12.50 and amount 8 leave 4.50, which passes.
            case R.id.withdrawals_btn_ok:
                // An empty bank name means no card has been set yet. Only the default-card
                // response or a card-selection event fills it.
                if (TextUtils.isEmpty(tvBankName.getText().toString())) {
                    showMessage("请选择提现银行卡");
                    return;
                }
                if (TextUtils.isEmpty(etMoney.getText().toString())) {
                    showMessage("提现金额不能为空");
                    return;
                }
                int minCash = (type == 1 || type == 2) ? 100 : 5;
                if (mBalance < minCash) {
                    showMessage("可提现金额不能小于" + minCash + "元");
                    return;
                }
                // The amount is compared as a double, but submit sends the raw field text. A typed
                // 8.0 is therefore sent as 8.0, not 8.
                double price = Double.parseDouble(etMoney.getText().toString());
                if (price < minCash) {
                    showMessage("提现金额不能小于" + minCash + "元");
                    return;
                }
                double money = mBalance - price;
                if (money < 0) {
                    showMessage("输入金额不能大于可提现金额");
                    return;
                }
                // Nothing is sent until the positive button is tapped; the negative button has no
                // listener and simply closes the dialog.
                new AlertDialog.Builder(this).setTitle("提示").setMessage("您确定要提现吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                submit();
                            }
                        })
                        .setNegativeButton("取消", null).show();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(BaseEventData baseEvent) {
        if (baseEvent.type == InteractionFlag.Event.ME_ADDRESS_SELECT.ordinal()) {
            MeCardLvData meCardData = (MeCardLvData) baseEvent.value;
            tvBankName.setText(meCardData.bankTypeName);
            tvBankNumber.setText("尾号" + bankForMat(meCardData.cardNumber));
            mBankCardId = meCardData.id;
        }
        if (baseEvent.key == InteractionFlag.Event.WALLET_NUMBER) {
            finish();
        }
    }

    /**
     * Returns the last four characters for the tail-number label; for example, 6222000012345678
     * gives 5678. Empty or null input gives an empty string.
     */
    private String bankForMat(String s) {
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        return s.substring(s.length() - 4, s.length());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The login is read from the disk cache on each call, and with no cached login nothing is
     * sent. The request carries userId, bankCardId, the amount text and type. Only a true result
     * switches to the success layout; false leaves the form unchanged.
     */
    private void submit() {
        LoginData loginData = AppDiskCache.getLogin();
        if (loginData == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("userId", loginData.userId);
        map.put("bankCardId", mBankCardId);
        map.put("money", etMoney.getText().toString());
        map.put("type", type);
        APIWrapper.getInstance()
                .cash(map)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<Boolean>(new HttpSuccessListener<Boolean>() {
                    @Override
                    public void success(Boolean ok) {
                        if (ok) {
                            llNormal.setVisibility(View.GONE);
                            llOk.setVisibility(View.VISIBLE);
                        }
                    }
                }));
    }

    /**
     * Fetches the default card and the cash arrival time for the logged-in user. On failure, the
     * throwable's message is shown to the user.
     */
    private void getBankDefaultInfo() {
        LoginData loginData = AppDiskCache.getLogin();
        if (loginData == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("userId", loginData.userId);
        APIWrapper.getInstance()
                .getBankDefaultInfo(map)
                .compose(HttpSubscriber.applySchedulers(this))
                .subscribe(new HttpSubscriber<BankDefaultInfo>(new HttpSuccessListener<BankDefaultInfo>() {
                    @Override
                    public void success(BankDefaultInfo data) {
                        // cashTime is shown as a number of working days until the money arrives.
                        tvTime.setText(data.cashTime+"个工作日到账");
                        // The card fields are filled only when the server returns a card id.
                        // Otherwise they stay empty and the bind-card prompt is shown.
                        if (!TextUtils.isEmpty(data.bankCard.id)) {
                            mBankCardId = data.bankCard.id;
                            tvBankName.setText(data.bankCard.bankTypeName);
                            tvBankNumber.setText("尾号" + bankForMat(data.bankCard.cardNumber));
                        } else if (mDialog != null) {
                            mDialog.show();
                        }
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable t) {
                        showMessage(t.getMessage());
                    }
                }));
    }
}
