/*
 * Collects the bank, card number and holder name for a new bank card, asks the server whether that
 * card can still be bound, and on success opens CardCodeActivity with those values as intent
 * extras. Tapping the bank field loads the bank list from the server and shows it in a dialog.
 * Picking a bank sets both the shown bank name and cardTypeId, which is the id sent to the server.
 * The screen stays registered with EventBus from onCreate to onDestroy, and a CARDCODE_NUMBER
 * event, posted by CardCodeActivity after a successful bind, closes it so the user returns past
 * both screens.
 */
package com.nortafen.user.me.card;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvatro.android.circle.common.InteractionFlag;
import com.ixvatro.android.common.BaseEventData;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.ixvatro.android.utils.BCDialogUtil;
import com.nortafen.user.R;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.me.card.entity.BankSelectData;
import com.nortafen.user.utils.EditUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddCardActivity extends CommonActivity {


    @BindView(R.id.add_card_tv_name)
    TextView tvName;
    @BindView(R.id.add_card_tv_number)
    EditText etNumber;
    @BindView(R.id.add_card_tv_user_name)
    EditText tvUserName;

    /**
     * Last bank picked from the dialog; replaced on every pick.
     */
    private BankSelectData mBankSelectData = new BankSelectData();
    /**
     * Id of the picked bank; stays null until a bank is chosen from the dialog.
     */
    private String cardTypeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_card);
        // Paired with unregister in onDestroy; without it the bus would keep delivering events to,
        // and holding, a destroyed activity.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Delivered on the main thread so finish() runs on the UI thread; every other event key is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(BaseEventData eventData) {
        if (eventData.key == InteractionFlag.Event.CARDCODE_NUMBER) {
            finish();
        }
    }


    private void initView() {
        // Prefills the holder name from the disk cache.
        tvUserName.setText(AppDiskCache.getCardName());
        // setFilters replaces any filters set in the layout, so each field ends up with exactly
        // one EditUtils filter.
        etNumber.setFilters(new InputFilter[]{new EditUtils(this)});
        tvUserName.setFilters(new InputFilter[]{new EditUtils(this)});
    }

    @OnClick({R.id.add_card_btn_next, R.id.add_card_tv_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_card_btn_next:
                // Checks run in order and stop at the first failure: bank chosen, number not
                // empty, number at least 16 characters, name not blank after trimming. For
                // example, a 15-digit number passes the empty check and fails the length check.
                // The number is not trimmed, so spaces count toward its length.
                if (TextUtils.isEmpty(tvName.getText().toString())) {
                    showMessage("请选择开户行");
                } else if (TextUtils.isEmpty(etNumber.getText().toString())) {
                    showMessage("银行卡号不能为空");
                } else if (etNumber.getText().toString().length() < 16) {
                    showMessage("卡号不能小于16位");
                } else if (tvUserName.getText().toString().trim().length() < 1) {
                    showMessage("姓名不能为空");
                } else {
                    checkBankCard(etNumber.getText().toString());
                }
                break;
            case R.id.add_card_tv_name:
                fndAllBank();
                break;
            default:
        }
    }

    /**
     * Returns without a request or a message when no login is cached. On a true answer it opens
     * CardCodeActivity; on false it shows a message saying the card is already bound.
     */
    private void checkBankCard(String number) {
        LoginData loginData = AppDiskCache.getLogin();
        if (loginData == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("userId", loginData.userId);
        // Sent as it stands, including null if no bank was picked.
        map.put("cardTypeId", cardTypeId);
        map.put("cardNumber", number);
        map.put("userName", tvUserName.getText().toString().trim());
        APIWrapper.getInstance()
                .checkBankCard(map)
                .compose(HttpSubscriber.<Boolean>applySchedulers(this))
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<Boolean>() {
                    @Override
                    public void success(Boolean ok) {
                        if (ok) {
                                Intent intent = new Intent(AddCardActivity.this, CardCodeActivity.class);
                                intent.putExtra("bankName", tvName.getText().toString());
                                intent.putExtra("userName", tvUserName.getText().toString());
                                intent.putExtra("cardNumber", etNumber.getText().toString());
                                intent.putExtra("cardTypeId", cardTypeId);
                                startActivity(intent);
                        } else {
                            showMessage("此银行卡已经绑定");
                        }
                    }
                }));
    }

    /**
     * Sends an empty parameter map, and each tap reloads the list. An empty list shows no dialog.
     */
    private void fndAllBank() {
        HashMap<String, String> map = new HashMap<>();
        APIWrapper.getInstance()
                .findAllBank(map)
                .compose(HttpSubscriber.<List<BankSelectData>>applySchedulers(this))
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<List<BankSelectData>>() {
                    @Override
                    public void success(final List<BankSelectData> banks) {
                        if (!banks.isEmpty()) {
                            // Dialog items keep the list's order, so the clicked index `which`
                            // maps straight back to banks.get(which).
                            String[] strings = new String[banks.size()];
                            for (int i = 0; i < banks.size(); i++) {
                                strings[i] = banks.get(i).cardName;
                            }
                            BCDialogUtil.getDialogItem(getAty(), R.color.cm_wait_color, "", strings, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mBankSelectData = banks.get(which);
                                    tvName.setText(mBankSelectData.cardName);
                                    cardTypeId = mBankSelectData.id;
                                }
                            });
                        }
                    }
                }));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
