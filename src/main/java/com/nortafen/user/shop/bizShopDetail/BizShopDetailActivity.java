/*
 * Shows a business detail screen as the view half of a presenter pair. initView reads the shop id
 * and the cached location, then builds BizShopDetailPresentImpl. The presenter calls back through
 * the BizShopDetailView setters to fill the texts, image, badges, data object and license keys.
 * Lifecycle events are forwarded, so the presenter runs on every onStart and is torn down in
 * onDestroy. Click handling reads what those setters left behind: navigation needs mData's
 * coordinates, and the license viewer needs mData plus the strings stored by setBussLicnese and
 * setServiceLince.
 */
package com.nortafen.user.shop.bizShopDetail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvatro.android.circle.utils.AMapLocationData;
import com.ixvatro.android.utils.BCToolsUtil;
import com.ixvatro.android.widget.roundedimageview.RoundedImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.flexbox.FlexboxLayout;
import com.nortafen.user.R;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.login.LoginActivity;
import com.nortafen.user.map.GPSNavData;
import com.nortafen.user.map.MapAgreementActivity;
import com.nortafen.user.map.NaviActivity;
import com.nortafen.user.shop.bizShopDetail.entity.BizShopDetailData;
import com.nortafen.user.shop.bizShopDetail.present.BizShopDetailPresent;
import com.nortafen.user.shop.bizShopDetail.present.impl.BizShopDetailPresentImpl;
import com.nortafen.user.shop.bizShopDetail.view.BizShopDetailView;

public class BizShopDetailActivity extends CommonActivity implements BizShopDetailView {
    @BindView(R.id.biz_shopDetail_image)
    RoundedImageView bizShopDetailImage;
    @BindView(R.id.biz_shopDetail_iv_btn_collect)
    ImageButton bizShopDetailIvBtnCollect;
    @BindView(R.id.biz_shopDetail_tv_address)
    TextView bizShopDetailTvAddress;
    @BindView(R.id.biz_shopDetail_tv_distance)
    TextView bizShopDetailTvDistance;
    @BindView(R.id.biz_shopDetail_tv_num)
    TextView bizShopDetailTvNum;
    @BindView(R.id.biz_shopDetail_tv_phone)
    TextView bizShopDetailTvPhone;
    @BindView(R.id.biz_shopDetail_tv_point)
    TextView bizShopDetailTvPoint;
    @BindView(R.id.biz_shopDetail_tv_sale)
    TextView bizShopDetailTvSale;
    @BindView(R.id.biz_shopDetail_tv_time)
    TextView bizShopDetailTvTime;
    @BindView(R.id.item_shop_lv_minus)
    FlexboxLayout itemShopLvMinus;

    @BindView(R.id.shop_biz_tv_type)
    TextView shopBizTvType;
    @BindView(R.id.item_shop_lv_tb_card)
    TextView itemShopLvTbCard;
    @BindView(R.id.item_shop_lv_tb_ticket)
    TextView itemShopLvTbTicket;
    @BindView(R.id.item_shop_minus_all)
    LinearLayout itemShopMinusAll;
    /**
     * Default kept when nothing is cached; its lat and log are parsed on the address tap.
     */
    private AMapLocationData locationData = new AMapLocationData();


    /**
     * Stays null when the intent carries no data, and getBizShopId then returns null.
     */
    private String id;
    private BizShopDetailPresent mPresent;
    private BizShopDetailData mData;
    /**
     * License key strings held for the photo screen, which receives them as extras iv1 and iv2.
     */
    private String busLicnese = "";
    private String serviceLinces = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_biz_shop_detail);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        if (getIntentData() != null) {
            id = (String) getIntentData();
        }
        if (AppDiskCache.getLocation() != null) {
            locationData = AppDiskCache.getLocation();
        }
        // Created after id and location are read. The presenter also receives the minus
        // FlexboxLayout, which this class never fills itself.
        mPresent = new BizShopDetailPresentImpl(this, itemShopLvMinus);
    }

    @OnClick({R.id.biz_shopDetail_iv_btn_collect, R.id.biz_shopDetail_iv_share
            , R.id.biz_shopDetail_tv_phone, R.id.biz_shopDetail_tv_address
            , R.id.biz_shopDetail_tv_look, R.id.biz_shopDetail_tv_look2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.biz_shopDetail_iv_btn_collect:
                // Collecting requires a cached login; without one, the tap opens LoginActivity
                // instead.
                if (AppDiskCache.getLogin() == null) {
                    startAct(getAty(), LoginActivity.class);
                } else {
                    mPresent.onCollect();
                }

                break;
            case R.id.biz_shopDetail_iv_share:
                mPresent.onShare();
                break;
            case R.id.biz_shopDetail_tv_phone:
                mPresent.onTell();
                break;
            case R.id.biz_shopDetail_tv_address:

                GPSNavData mapGPSNavData = new GPSNavData();
                // The start point is parsed before the shop check below, and Double.parseDouble
                // throws on null or non-numeric text.
                mapGPSNavData.startLat = Double.parseDouble(locationData.lat);
                mapGPSNavData.startLng = Double.parseDouble(locationData.log);
                // Shows a toast and returns early when the presenter has not yet supplied data or
                // the shop lacks coordinates.
                if (mData == null || mData.lat == null || mData.lng == null) {
                    Toast.makeText(this, "对不起，获取商家位置信息失败，请重新获取", Toast.LENGTH_SHORT).show();
                    return;
                }
                mapGPSNavData.endLat = Double.parseDouble(mData.lat);
                mapGPSNavData.endLng = Double.parseDouble(mData.lng);
                SharedPreferences share = getSharedPreferences("jike", Context.MODE_PRIVATE);
                // Same first-run rule as the shop screen: a flag that is true or absent routes
                // through MapAgreementActivity first.
                boolean isFirstIn = share.getBoolean("isFirstIn", true);
                //判断第是不是第一次进入  并且跳转
                if (isFirstIn) {
                    startAct(this, MapAgreementActivity.class, mapGPSNavData);
                } else {
                    startAct(this, NaviActivity.class, mapGPSNavData);
                }
                break;
            // Does nothing until mData has been set. busLicnese and serviceLinces stay "" until the
            // presenter fills them, and BizPhotoActivity skips empty extras.
            case R.id.biz_shopDetail_tv_look:
            case R.id.biz_shopDetail_tv_look2:
                if (mData == null) {
                    break;
                }
                Intent intent = new Intent(this, BizPhotoActivity.class);
                intent.putExtra("iv1", busLicnese);
                intent.putExtra("iv2", serviceLinces);
                // The other license strings go in as they are; BizPhotoActivity splits each one on
                // commas.
                intent.putExtra("iv3", mData.otherLicenses);
                intent.putExtra("iv4", mData.otherLicensesTwo);
                startActivity(intent);

        }
    }

    @Override
    public String getBizShopId() {
        return id;
    }

    @Override
    public void setNum(String num) {
        bizShopDetailTvNum.setText(num);
    }

    @Override
    public void setSale(String sale) {
        bizShopDetailTvSale.setText(sale);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setDistance(String Distance) {
        // The input is in kilometres. Values above 1 show with two decimals and "km"; anything
        // else is multiplied by 1000 and shows "m". Example: "2.5" gives 2.50km, and "0.5" becomes
        // 500.0, giving 500.00m. Exactly 1 takes the metre branch. Null or non-numeric input
        // throws.
        if (Double.parseDouble(Distance) > 1) {
            String numberFormat = BCToolsUtil.numberFormat(Float.valueOf(Distance), "0.00");
            bizShopDetailTvDistance.setText(numberFormat + "km");
        } else {
            double meters = Double.parseDouble(Distance) * 1000;
            String numberFormat = BCToolsUtil.numberFormat(meters, "0.00");
            bizShopDetailTvDistance.setText(numberFormat + "m");
        }
    }

    @Override
    public void setPoint(String point) {
        bizShopDetailTvPoint.setText(point);
    }

    @Override
    public void setPhone(String phone) {
        bizShopDetailTvPhone.setText(phone);
    }

    @Override
    public void setAddress(String address) {
        bizShopDetailTvAddress.setText(address);
    }

    @Override
    public void setTime(String time) {
        bizShopDetailTvTime.setText(time);
    }

    @Override
    public void setImage(String image) {
        // The image key is appended to the image host, and the default head portrait shows while
        // the image loads.
        Glide.with(this)
                .load("https://oss.images.example/" + image)
                .apply(new RequestOptions().placeholder(R.mipmap.head_portrait_default).centerCrop())
                .into(bizShopDetailImage);
    }

    @Override
    public void setCollectState(boolean isCollect) {
        bizShopDetailIvBtnCollect.setSelected(isCollect);
    }

    @Override
    public void setType(String type) {
        shopBizTvType.setText(type);
    }

    @Override
    public void setData(BizShopDetailData data) {
        // Only stores the data; the address and license taps check this field for null.
        mData = data;
    }

    @Override
    public void setCard(String type) {
        itemShopLvTbCard.setText(type);
    }

    @Override
    public void setVer(int vi) {
        // vi is a View visibility constant, such as View.GONE, applied to the card badge.
        itemShopLvTbCard.setVisibility(vi);
    }

    @Override
    public void setVer2(int vi) {
        itemShopMinusAll.setVisibility(vi);
    }

    @Override
    public void setIsInvoice(String isInvoice) {
        // Only the exact string "0" hides the invoice badge. Any other value, including "", shows
        // it with fixed text, and null throws NullPointerException.
        if (isInvoice.equals("0")) {
            itemShopLvTbTicket.setVisibility(View.GONE);
        } else {
            itemShopLvTbTicket.setVisibility(View.VISIBLE);
            itemShopLvTbTicket.setText("本店支持开具发票");
        }
    }

    @Override
    public void setBussLicnese(String license) {
        this.busLicnese = license;
    }

    @Override
    public void setServiceLince(String lince) {
        this.serviceLinces = lince;
    }

    @Override
    public void showProgressBar() {

    }

    @Override
    public void hideProgressBar() {

    }

    @Override
    public Activity getCurrentActivity() {
        return this;
    }

    @Override
    public void showMsg(String msg) {
        showMessage(msg);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Forwarded on every start, including each return to this screen.
        mPresent.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Presenter cleanup runs after the activity's own teardown.
        mPresent.onDestroy();
    }

}
