/*
 * Shows one points-shop item and gates its exchange. The presenter fills the banner, name, points
 * price, market price, stock, phone and HTML description through the view setters. The buy button
 * checks login, stock and the user's points before opening IntegralNextActivity. The item id and
 * the points balance arrive as Intent extras read in initView. The presenter is created in
 * onCreate after view binding and started on every onStart, and an INTEGRAL_NUMBER event on the
 * EventBus closes the screen.
 */
package com.nortafen.user.home.integralShop.integralDetail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvatro.android.circle.common.InteractionFlag;
import com.ixvatro.android.common.BaseEventData;
import com.ixvatro.android.widget.BCScrollWebView;
import com.ixvatro.android.widget.banner.Banner;
import com.nortafen.user.R;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.home.integralShop.integralDetail.present.IntegralDetailPresent;
import com.nortafen.user.home.integralShop.integralDetail.present.impl.IntegralDetailPresentImpl;
import com.nortafen.user.home.integralShop.integralDetail.view.IntegralDetailView;
import com.nortafen.user.home.integralShop.integralNext.IntegralNextActivity;
import com.nortafen.user.login.LoginActivity;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("SetTextI18n")
public class IntegralDetailActivity extends CommonActivity implements IntegralDetailView {
    @BindView(R.id.integral_detail_tv_image)
    Banner integralDetailTvImage;
    @BindView(R.id.integral_detail_tv_shop_name)
    TextView integralDetailTvShopName;
    @BindView(R.id.integral_detail_tv_sale)
    TextView integralDetailTvSale;
    @BindView(R.id.integral_detail_tv_old_price)
    TextView integralDetailTvOldPrice;
    @BindView(R.id.integral_detail_tv_repertory)
    TextView integralDetailTvRepertory;
    @BindView(R.id.integral_detail_btn_tel)
    TextView integral_detail_btn_tel;
    @BindView(R.id.integral_detail_btn_buy)
    TextView integral_detail_btn_buy;
    @BindView(R.id.house_detail_web)
    BCScrollWebView houseDetailWeb;
    /**
     * Item id from the launching Intent. It is handed to the presenter through getDetailId and
     * passed on to the next screen.
     */
    private String id;
    private IntegralDetailPresent mPresent;
    /**
     * Points price last set by setSale. The buy tap does nothing while it is still null.
     */
    private String mSale;
    /**
     * The user's points balance as a string from the Intent. It is parsed as an integer only when
     * buy is tapped.
     */
    private String score;
    private String mBizName;
    /**
     * Quantity used in the points check. It stays 1 here, and the next screen receives a fixed
     * "1".
     */
    int number = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_detail);
        // Registration is undone in onDestroy; without that, EventBus would keep delivering to,
        // and holding, this Activity.
        EventBus.getDefault().register(this);
        // Binding must come before initView, because the presenter is constructed with the bound
        // banner view.
        ButterKnife.bind(this);
        initView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(BaseEventData resp) {
        // Any other event key is ignored.
        if (resp.key == InteractionFlag.Event.INTEGRAL_NUMBER) {
            finish();
        }
    }

    @Override
    public void back(View view) {
        onBackPressed();
    }

    private void initView() {
        // Both extras are cast to String, and a missing extra leaves its field null.
        id = (String) getIntent().getSerializableExtra("id");
        score = (String) getIntent().getSerializableExtra("score");
        mPresent = new IntegralDetailPresentImpl(this, integralDetailTvImage);
    }

    @Override
    public String getDetailId() {
        return id;
    }

    @Override
    public void setName(String name) {
        integralDetailTvShopName.setText(name);
    }

    @Override
    public void setDistance(String distance) {

    }

    @Override
    public void setSale(String sale) {
        mSale = sale;
        integralDetailTvSale.setText(mSale + "积分");
    }

    @Override
    public void setBizName(String name) {
        mBizName = name;
        // This writes to the same TextView as setName, so whichever setter the presenter calls
        // last is what shows.
        integralDetailTvShopName.setText(mBizName);
    }

    @Override
    public void setSell(String sell) {

    }

    @Override
    public void setUrl(String intro) {


        houseDetailWeb.getSettings().setDefaultTextEncodingName("UTF -8");
        // intro is rendered inline as an HTML document rather than loaded from a URL.
        houseDetailWeb.loadData(intro, "text/html; charset=UTF-8", null);

    }

    @Override
    public void setOldPrice(String oldPrice) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        // oldPrice is parsed as a double and printed with two decimals, so "12.5" becomes ¥12.50.
        // A non-numeric string throws NumberFormatException.
        integralDetailTvOldPrice.setText("市场价：" + "¥" + decimalFormat.format(Double.valueOf(oldPrice)));
    }

    @Override
    public void setRepertory(String inventory) {
        // The stock text doubles as state, because the buy handler compares it with the zero-stock
        // string.
        integralDetailTvRepertory.setText("剩余" + inventory + "件");
    }

    @Override
    public void setAdd(int add) {
        // Marks the item sold out: it writes the exact zero-stock text the buy handler checks for
        // and turns the buy button gray.
        integralDetailTvRepertory.setText("剩余" + "0件");
        integral_detail_btn_buy.setTextColor(getResources().getColor(R.color.cm_white));
        integral_detail_btn_buy.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_gray));
    }

    @Override
    public void setNum(String num) {

    }

    @Override
    public void setTel(String tel) {
        integral_detail_btn_tel.setText(tel);
    }

    @Override
    public void setImage(String image) {

    }

    @OnClick({R.id.integral_detail_tv_share, R.id.integral_detail_btn_tel, R.id.integral_detail_btn_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.integral_detail_tv_share:
                //分享
                mPresent.share();
                break;
            case R.id.integral_detail_btn_tel:
                //打电话
                mPresent.tell();
                break;
            case R.id.integral_detail_btn_buy:
                //购买
                if (AppDiskCache.getLogin() == null) {
                    // Without a cached login the user is sent to log in, and none of the other
                    // checks run.
                    startAct(getAty(), LoginActivity.class);
                } else {
                    // Sold out is detected from the displayed stock text, matching only the exact
                    // zero string set by setRepertory or setAdd.
                    if (integralDetailTvRepertory.getText().equals("剩余0件")) {
                        showMessage("商品已售罄，无法兑换");
                    } else {
                        // Before setSale has run there is no price, so the tap is ignored.
                        if (mSale == null) {
                            break;
                        }
                        // Both strings are parsed as integers, and only a cost strictly above the
                        // balance is refused. For example, a price of 300 times 1 against 250
                        // points is refused, while against 300 points it passes.
                        if (Integer.valueOf(mSale) * number > Integer.valueOf(score)) {
                            showMessage("积分不足不能兑换");
                        } else {
                            // The next screen receives the item id, name, points price and a
                            // quantity of "1", all as string extras.
                            Intent intent = new Intent(this, IntegralNextActivity.class);
                            intent.putExtra("id", id);
                            intent.putExtra("typeName", mBizName);
                            Log.d("商品名称", "onViewClicked: >>>>>>>>>>" + mBizName);
                            intent.putExtra("sale", mSale);
                            intent.putExtra("number", "1");
                            startActivity(intent);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void showProgressBar() {

    }

    @Override
    public void showMsg(String msg) {
        showMessage(msg);
    }

    @Override
    public void hideProgressBar() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The presenter reloads on every start, including when the user returns from the next
        // screen.
        mPresent.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresent.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public Activity getCurrentActivity() {
        return this;
    }
}
