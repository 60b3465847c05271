/*
 * Runs the wallet withdrawal screen. It reads the available balance and a withdrawal type from the
 * launching intent, then loads the user's default bank card from the server. The user can pick
 * another card, fill in the full balance, and confirm a withdrawal. A card can come from the
 * default-card response or from an EventBus event; both write mBankCardId, which submit later
 * sends. submit checks the amount against a 100 minimum and the balance, calls the cash API, and
 * on a true result swaps the form layout for the success layout; a WALLET_NUMBER event closes the
 * screen.
 */
package com.nortafen.user.me.pension;

import android.annotation.SuppressLint;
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

/**
 * @describe 我的钱包--提现
 */
@SuppressLint("SetTextI18n")
public class WithdrawalsActivity extends CommonActivity {

    @BindView(R.id.withdrawals_tv_price)
    TextView tvMoney;
    @BindView(R.id.withdrawals_et_price)
    EditText etMoney;
    @BindView(R.id.withdrawals_tv_time)
    TextView tvTime;
    @BindView(R.id.withdrawals_tv_bank)
    TextView tvBankName;
    @BindView(R.id.withdrawals_tv_number)
    TextView tvBankNumber;
    /**
     * llNormal holds the form and llOk the success view; submit swaps their visibility after a
     * successful cash call.
     */
    @BindView(R.id.withdrawals_ll_ok)
    LinearLayout llOk;
    @BindView(R.id.withdrawals_ll_normal)
    LinearLayout llNormal;
    @BindView(R.id.withdrawals_tv_rule)
    TextView tvRule;

    /**
     * Available balance from the intent's "money" extra, 0 when absent; it bounds the amount in
     * submit and fills the field for the all-amount button.
     */
    private double mBalance;
    /**
     * Card sent as bankCardId; set by the default-card response or by a card-selection event, and
     * still null if neither has arrived.
     */
    private String mBankCardId;
    /**
     * Bind-card prompt built once in initView; its cancel button closes this screen and its bind
     * button opens AddCardActivity.
     */
    private AlertDialog mDialog;
    /**
     * Withdrawal type from the intent, default 1; it picks the rule text and is sent unchanged
     * with the cash request.
     */
    private int type = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawals);
        // Views must be bound before initView sets the input filter, and initView must build
        // mDialog before initData's request can show it.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so card-selection and close events reach
        // event while the screen exists.
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    private void initData() {
        type = getIntent().getIntExtra("type", 1);
        mBalance = getIntent().getDoubleExtra("money", 0);
        // Runs asynchronously, so the rule text below is set before the response arrives.
        getBankDefaultInfo();
        // Type 1 shows four rules, including two on retirement age; any other type shows only the
        // bank-card and processing rules.
        if (type == 1) {
            tvRule.setText("1、办理提现需绑定提现银行卡，银行卡开户人须与实名认证提交的身份证本人一致；" +
                    "\n2、实名认证本人未达国家法定退休年龄，养老补贴金不予提现；" +
                    "\n3、实名认证本人已达国家法定退休年龄，养老补贴金可随时提现；" +
                    "\n4、提现申请提交后系统将在1个工作日内受理，提现金额最低为100元，" +
                    "提现成功后1-2个工作日到帐；");
        } else {
            tvRule.setText("1、办理提现需绑定提现银行卡，银行卡开户人须与实名认证提交的身份证本人一致；" +
                    "\n2、提现申请提交后系统将在1个工作日内受理，提现金额最低为100元，提现成功后1-2个工作日到帐；");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the bind-card prompt when the screen leaves the foreground; only a later
        // default-card response with no card shows it again.
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mDialog != null)
            mDialog = null;
    }

    private void initView() {
        // Replaces any filters the layout set on the amount field with the single EditUtils
        // filter.
        etMoney.setFilters(new InputFilter[]{new EditUtils(this)});
        mDialog = new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("您还未绑定银行卡，请先绑定银行卡")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getAty().finish();
                    }
                })
                .setPositiveButton("绑定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startAct(getAty(), AddCardActivity.class);
                    }
                }).create();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(BaseEventData data) {
        // An event whose type equals the ordinal of ME_ADDRESS_SELECT carries a MeCardLvData; its
        // card replaces the shown card and becomes the one submitted.
        if (data.type == InteractionFlag.Event.ME_ADDRESS_SELECT.ordinal()) {
            MeCardLvData meCardLvData = (MeCardLvData) data.value;
            tvBankName.setText(meCardLvData.bankTypeName);
            tvBankNumber.setText("尾号" + bankForMat(meCardLvData.cardNumber));
            mBankCardId = meCardLvData.id;
        }
        // WALLET_NUMBER is posted by WithdrawalsCodeActivity's finish button, so closing that
        // screen also closes this one.
        if (data.key == InteractionFlag.Event.WALLET_NUMBER) {
            finish();
        }
    }

    @OnClick({R.id.withdrawals_rl_bank, R.id.withdrawals_tv_all_price, R.id.withdrawals_btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.withdrawals_rl_bank:
                // Opens the card list with the extra "select"; this screen picks up a chosen card
                // only through event, not an activity result.
                startAct(this, MeCardLvActivity.class, "select");
                break;
            case R.id.withdrawals_tv_all_price:
                // Fills in the whole balance with two decimals, e.g. 1234.5 becomes "1234.50".
                etMoney.setText(new DecimalFormat("0.00").format(mBalance));
                break;
            case R.id.withdrawals_btn_ok:
                // The withdrawal runs only after the user confirms; cancel just closes the dialog.
                new AlertDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage("您确定要提现吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                submit();
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();

                break;
        }
    }

    /**
     * Returns the last four characters, e.g. "6222021234567890" gives "7890"; null or empty gives
     * "", so the label shows only its prefix.
     */
    private String bankForMat(String bankNumber) {

        if (TextUtils.isEmpty(bankNumber)) {
            return "";
        }
        return bankNumber.substring(bankNumber.length() - 4, bankNumber.length());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    private void submit() {
        // Checks run in this order and stop at the first failure, each showing its own message.
        if (TextUtils.isEmpty(tvBankName.getText().toString())) {
            showMessage("请选择提现银行卡");
            return;
        }

        if (TextUtils.isEmpty(etMoney.getText().toString())) {
            showMessage("提现金额不能为空");
            return;
        }

        // Rejects before parsing when the whole balance is under 100, since no amount could then
        // pass both the minimum and the balance check.
        if (mBalance < 100) {
            showMessage("可提现金额不能小于100元");
            return;
        }

        double money = Double.parseDouble(etMoney.getText().toString());
        if (money < 100) {
            showMessage("提现金额不能小于100元");
            return;
        }
        // With a balance of 150, an amount of 120 passes, while 200 fails because 150 - 200 = -50.
        if ((mBalance - money) < 0) {
            showMessage("输入金额不能大于可提现金额");
            return;
        }
        // Without a cached login, nothing is sent and no message is shown.
        LoginData loginData = AppDiskCache.getLogin();
        if (loginData == null)
            return;

        Map<String, Object> map = new HashMap<>();
        map.put("userId", loginData.userId);
        map.put("bankCardId", mBankCardId);
        // The amount is sent as the raw input text, not the parsed double.
        map.put("money", etMoney.getText().toString());
        map.put("type", type);

        APIWrapper.getInstance().cash(map).compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<Boolean>() {

                    @Override
                    public void success(Boolean data) {
                        // A false result leaves the form visible with no message.
                        if (data) {
                            llNormal.setVisibility(View.GONE);
                            llOk.setVisibility(View.VISIBLE);
                        }
                    }
                }));
    }

    /**
     * Fetches the cash time and default card for the cached user; without a login, nothing loads
     * and the balance label stays unset.
     */
    private void getBankDefaultInfo() {
        LoginData loginData = AppDiskCache.getLogin();
        if (loginData == null)
            return;

        Map<String, Object> map = new HashMap<>();
        map.put("userId", loginData.userId);

        APIWrapper.getInstance().getBankDefaultInfo(map)
                .compose(HttpSubscriber.applySchedulers(this))
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<BankDefaultInfo>() {

                    @Override
                    public void success(BankDefaultInfo data) {
                        tvTime.setText(data.cashTime + "个工作日到账");
                        // The balance shown comes from the intent, not the response; e.g. 99.5
                        // shows as 99.50.
                        String money = new DecimalFormat("0.00").format(mBalance);
                        tvMoney.setText("可用余额 " + money + " 元");

                        // An empty id leaves the card fields blank and shows the bind-card
                        // prompt.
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
                    public void error(Throwable e) {
                        // On a failed request, the exception message is shown and no card is set.
                        showMessage(e.getMessage());
                    }
                }));
    }

}
