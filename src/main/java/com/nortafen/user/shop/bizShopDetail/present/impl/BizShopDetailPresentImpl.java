/*
 * Presents the shop detail screen. onStart requests the details, and success fills the view from
 * the response. success also caches the response in mData and the split phone numbers in phones.
 * onCollect, onShare and onTell work from that cached state, so they only have data after a
 * response has arrived, and onShare returns early until then. The login and location are read from
 * AppDiskCache once, in the constructor. Empty objects stand in when nothing is cached.
 */
package com.nortafen.user.shop.bizShopDetail.present.impl;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixvatro.android.circle.utils.AMapLocationData;
import com.ixvatro.android.common.IBaseInteraction;
import com.ixvatro.android.utils.BCDialogUtil;
import com.ixvatro.android.utils.BCToolsUtil;
import com.google.android.flexbox.FlexboxLayout;
import com.nortafen.user.R;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.shop.bizShopDetail.entity.BizShopDetailData;
import com.nortafen.user.shop.bizShopDetail.model.BizShopDetailInteraction;
import com.nortafen.user.shop.bizShopDetail.model.impl.BizShopDetailInteractionMpl;
import com.nortafen.user.shop.bizShopDetail.present.BizShopDetailPresent;
import com.nortafen.user.shop.bizShopDetail.view.BizShopDetailView;
import com.umeng.share.BCUmUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class BizShopDetailPresentImpl implements BizShopDetailPresent,IBaseInteraction.BaseListener<BizShopDetailData> {
    private BizShopDetailView mView;
    private BizShopDetailInteraction mInteraction;
    /**
     * Defaults to an empty object so that onStart can read userId without a null check. onCollect
     * reads AppDiskCache.getLogin() directly instead of this field.
     */
    private LoginData loginData=new LoginData();
    /**
     * Stays null until a response carries a non-empty bussTel. onTell hands this array to the
     * dialog as its items.
     */
    private String[] phones=null;
    private AMapLocationData locationData =new AMapLocationData();
    /**
     * The container for coupon tags. success clears and refills it on every response.
     */
    private FlexboxLayout mFlexLayout;

    public BizShopDetailPresentImpl(BizShopDetailView mView, FlexboxLayout mFlexLayout){
        this.mView=mView;
        this.mFlexLayout= mFlexLayout;
        mInteraction=new BizShopDetailInteractionMpl();
        if(AppDiskCache.getLogin()!=null){
            loginData=AppDiskCache.getLogin();
        }
        if(AppDiskCache.getLocation()!=null){
            locationData=AppDiskCache.getLocation();
        }
    }

    @Override
    public void onStart() {
        // The cached lat and log values are sent as the user's coordinates. The request is
        // asynchronous, and the result comes back through success or error on this object.
        mInteraction.getBusinessDetail(mView.getBizShopId(),locationData.lat,locationData.log,String.valueOf(loginData.userId),
                mView.getCurrentActivity(),this);
    }

    @Override
    public void success(BizShopDetailData bizShopDetailData) {
        // Stored first so that the favorite toggle and share use the latest response.
        mData=bizShopDetailData;
        mView.setData(mData);
        mView.setImage(bizShopDetailData.bussLogo);
        // Null fields show up as the text null in these labels. For example, goodsNumber "12"
        // gives "12件商品" and orderCount "30" gives "月售30单".
        mView.setNum(bizShopDetailData.goodsNumber+"件商品");
        mView.setSale("月售"+bizShopDetailData.orderCount+"单");
        mView.setDistance(bizShopDetailData.distace);
        mView.setPhone(bizShopDetailData.bussTel);
        mView.setAddress(bizShopDetailData.adress);
        mView.setTime("营业时间："+bizShopDetailData.startTime+"-"+bizShopDetailData.endTime);
        // For example, "123,456" becomes two dialog entries. A null or empty value leaves phones
        // as it was, which may be null or the numbers from an earlier response.
        if(bizShopDetailData.bussTel!=null&&!bizShopDetailData.bussTel.equals("")){
            phones=bizShopDetailData.bussTel.split(",");
        }
        // Only the exact string "0" means not favorited.
        if(bizShopDetailData.isFavorites.equals("0")){
            mView.setCollectState(false);
        }else{
            mView.setCollectState(true);
        }
        mView.setType(bizShopDetailData.bussName);
        mView.setPoint("配送 ¥"+bizShopDetailData.dispatching);
        // TextUtils.isEmpty is true for both null and "", and either one hides the promotion row.
        if(TextUtils.isEmpty(bizShopDetailData.promotionList)){
            mView.setVer(View.GONE);
        }else{
            mView.setVer(View.VISIBLE);
            mView.setCard(bizShopDetailData.promotionList);
        }

        mView.setBussLicnese(bizShopDetailData.bussLicnese);
        mView.setServiceLince(bizShopDetailData.serviceLince);
        mView.setIsInvoice(bizShopDetailData.isInvoice );


        // Shows at most three coupon names, in list order. With five coupons only the first three
        // appear, and with two both appear.
        if(bizShopDetailData.couponList!=null&&bizShopDetailData.couponList.size()>0){
            mView.setVer2(View.VISIBLE);
            //代金券，最多显示3个
            if (bizShopDetailData.couponList.size() > 3) {
                // Clearing first keeps tags from piling up when success runs more than once.
                mFlexLayout.removeAllViews();
                for (int i = 0; i < 3; i++) {
                    // The item is inflated with no parent, so its root layout attributes are not
                    // applied. addView gives it the FlexboxLayout's default layout params instead.
                    View view = LayoutInflater.from(mView.getCurrentActivity())
                            .inflate(R.layout.special_item2, null);
                    TextView textView = (TextView) view.findViewById(R.id.tv_attr_tag);
                    textView.setText(bizShopDetailData.couponList.get(i).name);
                    mFlexLayout.addView(view);
                }
            } else {
                mFlexLayout.removeAllViews();
                for (int i = 0; i < bizShopDetailData.couponList.size(); i++) {
                    View view = LayoutInflater.from(mView.getCurrentActivity())
                            .inflate(R.layout.special_item2, null);
                    TextView textView = (TextView) view.findViewById(R.id.tv_attr_tag);
                    textView.setText(bizShopDetailData.couponList.get(i).name);
                    mFlexLayout.addView(view);
                }
            }
        }else{
            // With no coupons, the old tags are removed and the coupon row is hidden.
            mFlexLayout.removeAllViews();
            mView.setVer2(View.GONE);
        }



    }

    @Override
    public void error(String msg) {
        mView.showMsg(msg);
    }

    @Override
    public void onCollect() {
        // The same request both adds and removes the favorite. The local state is flipped only
        // after the server answers true.
        mInteraction.favoriteBuss("1", mView.getBizShopId(), String.valueOf(AppDiskCache.getLogin().userId),
                mView.getCurrentActivity(),favoriteBuss);
    }
    /**
     * Flips mData.isFavorites between "0" and "1" and updates the icon and the message. For
     * example, "0" becomes "1" with 收藏成功. A false answer changes nothing, and errors are dropped
     * without a message.
     */
    private IBaseInteraction.BaseListener<Boolean> favoriteBuss=new IBaseInteraction.BaseListener<Boolean>() {
        @Override
        public void success(Boolean aBoolean) {
            if(aBoolean){
                if(mData.isFavorites.equals("0")){
                    mData.isFavorites="1";
                    mView.showMsg("收藏成功");
                    mView.setCollectState(true);
                }else{
                    mData.isFavorites="0";
                    mView.showMsg("取消收藏成功");
                    mView.setCollectState(false);
                }
            }
        }

        @Override
        public void error(String msg) {

        }
    };

    @Override
    public void onShare() {
        // There is nothing to share until the first detail response arrives.
        if(mData==null){
            return;
        }
        // Limits the share targets to WeChat, WeChat Moments, QQ and Qzone.
        BCUmUtil.setShareMedia(new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.QQ,SHARE_MEDIA.QZONE});
        // The shop name is used as both the title and the text. The link ends with the shop id,
        // and the shop logo is passed along with the launcher icon.
        BCUmUtil.share(mView.getCurrentActivity(), mData.bussName, mData.bussName,
                "http://www.shop.example:80/shopinter/webView/bussDetail?busId="+mData.id,
                R.mipmap.ic_launcher,mData.bussLogo);
    }

    @Override
    public void onTell() {
        BCDialogUtil.getDialogItem(mView.getCurrentActivity(), R.color.main_color, "", phones, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the index of the chosen dialog item, so the dialog must list phones in
                // the same order as the array.
                BCToolsUtil.call(mView.getCurrentActivity(),phones[which]);
            }
        });
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Null until the first successful detail response, and replaced on each later one.
     */
    private BizShopDetailData mData;
}
