/*
 * Starts the package and privilege requests at once when created. It shows the packages in a
 * horizontal list whose adapter tracks the selection, and keeps the two payment checkboxes
 * mutually exclusive with Alipay chosen first. The pay button reads the selected package: an empty
 * or zero price takes the free request, and any other price sends the pay type and money, then
 * hands the returned payment fields to BCPayUtils. After a free opening, refreshVipAndFinish
 * reloads the user's VIP data into the cache before closing.
 */
package com.nortafen.user.me.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixvatro.android.common.IBaseInteraction;
import com.ixvatro.android.request.HttpErrorListener;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.nortafen.user.R;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.common.App;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.me.fragment.entity.VipPrice;
import com.nortafen.user.me.fragment.entity.VipPrivilege;
import com.nortafen.user.me.info.entity.MeInfoData;
import com.nortafen.user.me.info.model.impl.MeInfoInteractionImpl;
import com.nortafen.user.me.info.present.impl.MeInfoPresentImpl;
import com.nortafen.user.pay.entity.PayData;
import com.nortafen.user.utils.BCPayUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 开通会员: the VIP packages (user/queryVipPriceList) and privileges (user/queryVipPrivilegeList).
 * A paid package is bought through Alipay or WeChat Pay (user/userApplyVipByPayMoney, rechargeType
 * "102", the answer is handled by BCPayUtils); a package priced 0 is opened with
 * user/userApplyVipByFree.
 */
public class MemberActivity extends CommonActivity implements View.OnClickListener {

    /**
     * Shows all privileges as one text block built in getPrivilegeList.
     */
    private TextView tvPrivilege;
    /**
     * onClick keeps exactly one of the two checked, and apply reads only cbWx to pick the pay
     * type.
     */
    private CheckBox cbAliPay;
    private CheckBox cbWx;
    /**
     * Holds the packages and the selected one; apply asks it for the selection.
     */
    private PriceAdapter priceAdapter;
    private LoginData loginData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member);
        // Read once at creation; apply sends its userId.
        loginData = AppDiskCache.getLogin();
        tvPrivilege = (TextView) findViewById(R.id.member_tv_privilege);
        cbAliPay = (CheckBox) findViewById(R.id.pay_cb_aliPay);
        cbWx = (CheckBox) findViewById(R.id.pay_cb_wx);
        // Alipay is the default, so paying without touching either row sends pay type "1".
        cbAliPay.setChecked(true);
        findViewById(R.id.pay_ll_aliPay).setOnClickListener(this);
        findViewById(R.id.pay_ll_wx).setOnClickListener(this);
        findViewById(R.id.member_btn_pay).setOnClickListener(this);

        RecyclerView rvPrice = (RecyclerView) findViewById(R.id.member_rv_price);
        rvPrice.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        priceAdapter = new PriceAdapter();
        rvPrice.setAdapter(priceAdapter);
        // The two requests run independently, so a failure of one leaves the other's view filled
        // and shows only its own message.
        getPriceList();
        getPrivilegeList();
    }

    private void getPriceList() {
        APIWrapper.getInstance().queryVipPriceList()
                .compose(HttpSubscriber.<List<VipPrice>>applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<List<VipPrice>>() {
                    @Override
                    public void success(List<VipPrice> data) {
                        // A new list also resets the selection to the first package.
                        priceAdapter.setData(data);
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable e) {
                        showMessage(e.getMessage());
                    }
                }));
    }

    private void getPrivilegeList() {
        APIWrapper.getInstance().queryVipPrivilegeList()
                .compose(HttpSubscriber.<List<VipPrivilege>>applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<List<VipPrivilege>>() {
                    @Override
                    public void success(List<VipPrivilege> data) {
                        // Each privilege becomes one line "title：detail", and trim drops the last
                        // newline. Two privileges give "A：a\nB：b", and an empty list gives empty
                        // text.
                        StringBuilder text = new StringBuilder();
                        for (VipPrivilege privilege : data) {
                            text.append(privilege.title).append("：").append(privilege.detail).append("\n");
                        }
                        tvPrivilege.setText(text.toString().trim());
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable e) {
                        showMessage(e.getMessage());
                    }
                }));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pay_ll_aliPay:
                cbAliPay.setChecked(true);
                cbWx.setChecked(false);
                break;
            case R.id.pay_ll_wx:
                cbWx.setChecked(true);
                cbAliPay.setChecked(false);
                break;
            case R.id.member_btn_pay:
                apply();
                break;
        }
    }

    private void apply() {
        VipPrice price = priceAdapter.getSelected();
        if (price == null) {
            showMessage("请选择会员套餐");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(loginData.userId));
        map.put("vipPriceId", price.id);
        // An empty price, or one that parses to zero, counts as free: "0" and "0.00" take the free
        // request, while "0.01" goes to payment.
        if (TextUtils.isEmpty(price.price) || Double.parseDouble(price.price) == 0) {
            APIWrapper.getInstance().userApplyVipByFree(map)
                    .compose(HttpSubscriber.<Boolean>applySchedulers(this))
                    .subscribe(new HttpSubscriber<>(new HttpSuccessListener<Boolean>() {
                        @Override
                        public void success(Boolean ok) {
                            // Only a true answer counts as success; the VIP data is then refreshed
                            // and the screen closed.
                            if (ok) {
                                showMessage("开通会员成功!");
                                refreshVipAndFinish(getAty());
                            } else {
                                showMessage("开通会员失败");
                            }
                        }
                    }, new HttpErrorListener() {
                        @Override
                        public void error(Throwable e) {
                            showMessage(e.getMessage());
                        }
                    }));
            // Returns so that a free package never reaches the payment request.
            return;
        }
        // Declared final because the success callback reads it; "2" selects WeChat Pay and "1"
        // selects Alipay.
        final String payType = cbWx.isChecked() ? "2" : "1";
        map.put("payType", payType);
        map.put("money", price.price);
        APIWrapper.getInstance().userApplyVipByPayMoney(map)
                .compose(HttpSubscriber.<PayData>applySchedulers(this))
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<PayData>() {
                    @Override
                    public void success(PayData payData) {
                        // Set in app-wide static state before the payment is launched, so the
                        // value is already in place when the payment result is handled.
                        App.rechargeType = "102";
                        if (payType.equals("2")) {
                            // WeChat Pay takes the answer's seven order fields; Alipay takes only
                            // its pay string.
                            BCPayUtils.payForWeiXin(getAty(), payData.appid, payData.partnerid, payData.prepayid, payData.noncestr, payData.timestamp, payData.packageValue, payData.sign);
                        } else {
                            BCPayUtils.payForALiPay(getAty(), payData.pay, "", "");
                        }
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable e) {
                        showMessage(e.getMessage());
                    }
                }));
    }

    /**
     * Copies the server's VIP fields into the cached login through MeInfoPresentImpl, so that the
     * Me tab and the members-only withdrawals see the new membership; then closes the screen.
     */
    public static void refreshVipAndFinish(final Activity activity) {
        // Static and given the activity, so it uses no MemberActivity state. It reads the userId
        // from the cached login at call time.
        new MeInfoInteractionImpl().getUserInfo(String.valueOf(AppDiskCache.getLogin().userId), activity, new IBaseInteraction.BaseListener<MeInfoData>() {
            @Override
            public void success(MeInfoData data) {
                MeInfoPresentImpl.saveVip(data);
                activity.finish();
            }

            @Override
            public void error(String msg) {
                // The activity closes in both callbacks, so a failed refresh still leaves the
                // screen, and the cache keeps the old VIP fields.
                activity.finish();
            }
        });
    }

    /**
     * The packages, one cell each ("12个月 ¥99"); the tapped one is selected.
     */
    class PriceAdapter extends RecyclerView.Adapter<PriceAdapter.Holder> {
        /**
         * Starts empty, so getSelected and getItemCount work before the list arrives.
         */
        private List<VipPrice> datas = new ArrayList<>();
        /**
         * Index of the chosen package; 0 preselects the first one.
         */
        private int selectIndex = 0;

        void setData(List<VipPrice> datas) {
            // Null becomes an empty list, so getSelected then returns null instead of throwing.
            this.datas = datas == null ? new ArrayList<VipPrice>() : datas;
            selectIndex = 0;
            notifyDataSetChanged();
        }

        VipPrice getSelected() {
            // Null only when there are no packages; otherwise returns the package at selectIndex.
            return datas.isEmpty() ? null : datas.get(selectIndex);
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            // Converts 12dp to pixels for this screen, e.g. 36 px at density 3, and uses it on all
            // four sides.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
            textView.setPadding(padding, padding, padding, padding);
            return new Holder(textView);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, final int position) {
            VipPrice price = datas.get(position);
            // Three lines per cell: months 12, price "99" and old price "199" give
            // "12个月\n¥99\n原价¥199".
            holder.text.setText(price.months + "个月\n¥" + price.price + "\n原价¥" + price.oldPrice);
            // Only the selected cell uses the main color; the rest are black.
            holder.text.setTextColor(getResources().getColor(position == selectIndex ? R.color.main_color : R.color.black));
            holder.text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Redraws every cell so that the previous selection loses its color.
                    selectIndex = position;
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            TextView text;

            Holder(TextView itemView) {
                super(itemView);
                text = itemView;
            }
        }
    }
}
