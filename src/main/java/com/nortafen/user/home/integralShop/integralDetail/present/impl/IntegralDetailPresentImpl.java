/*
 * Loads one points-shop item and pushes its fields into the detail view, the picture banner and
 * the two user actions. onStart requests the item with this presenter as the listener. success
 * stores the item, splits the hotline string into phones and builds the banner. tell and share
 * read that stored state, so they only work fully once success has run.
 */
package com.nortafen.user.home.integralShop.integralDetail.present.impl;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.ixvatro.android.common.IBaseInteraction;
import com.ixvatro.android.utils.BCDialogUtil;
import com.ixvatro.android.utils.BCToolsUtil;
import com.ixvatro.android.widget.banner.Banner;
import com.ixvatro.android.widget.banner.listener.OnBannerListener;
import com.nortafen.user.R;
import com.nortafen.user.home.integralShop.integralDetail.entity.IntegralDetailData;
import com.nortafen.user.home.integralShop.integralDetail.model.IntegralDetailInteraction;
import com.nortafen.user.home.integralShop.integralDetail.model.impl.IntegralDetailInteractionImpl;
import com.nortafen.user.home.integralShop.integralDetail.present.IntegralDetailPresent;
import com.nortafen.user.home.integralShop.integralDetail.view.IntegralDetailView;
import com.nortafen.user.me.message.entity.MessageData;
import com.nortafen.user.utils.GlideImageLoader;
import com.ixvatro.android.widget.photoGallery.PhotoGalleryActivity;
import com.ixvatro.android.widget.photoGallery.PhotoGalleryData;
import com.umeng.share.BCUmUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Arrays;

public class IntegralDetailPresentImpl implements IntegralDetailPresent, IBaseInteraction.BaseListener<IntegralDetailData> {

    private IntegralDetailView mView;
    private Banner mBanner;

    /**
     * Filled by success from the comma-separated hotline; stays null until the item has loaded,
     * and tell indexes into it.
     */
    String[] phones = null;
    private IntegralDetailInteraction mInteraction;
    /**
     * Starts as an empty object so share can test goodsPic for null before any response has
     * arrived.
     */
    private IntegralDetailData mData = new IntegralDetailData();

    public IntegralDetailPresentImpl(IntegralDetailView view, Banner banner) {

        mView = view;
        mBanner = banner;
        this.mInteraction = new IntegralDetailInteractionImpl();
    }

    @Override
    public void onStart() {
         mInteraction.getScoreGoodsById(mView.getDetailId(), mView.getCurrentActivity(), this);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void success(final IntegralDetailData mData) {
        this.mData = mData;

        mView.setTel(mData.hotLine);
        // A hotline of "a,b" gives two entries, and each one becomes a choice in the tell dialog.
        phones = mData.hotLine.split(",");
        mView.setSale(mData.needScore);

        mView.setBizName(mData.scoreGoodsName);
        mView.setUrl(mData.remark);

        mView.setOldPrice(mData.marketPrice);
        // stock must be a decimal integer string, or Integer.valueOf throws NumberFormatException.
        // For example, "0" takes the else branch and passes 8 to setAdd.
        if (Integer.valueOf(mData.stock)>0){

            mView.setRepertory(mData.stock);
        }else {
            mView.setAdd(8);
        }

        mView.setRepertory(mData.stock);


        // The banner is set up only when there are pictures. For example, "a.jpg,b.jpg" becomes
        // two entries, each prefixed with the image host base.
        if (!TextUtils.isEmpty(mData.goodsPic)) {
            String[] bannerDatas=mData.goodsPic.split(",");
            if (bannerDatas.length>0){
                for (int i = 0; i <bannerDatas.length ; i++) {
                  bannerDatas[i]="https://oss.shop.example/"+bannerDatas[i];
                }
            }
            mBanner.setImageLoader(new GlideImageLoader());
            mBanner.setIndicatorGravity(Banner.CENTER);
            mBanner.setDelayTime(5000);
            mBanner.setImages(Arrays.asList(bannerDatas));
            mBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    //轮播图的点击事件
                    Log.d("HotelDetailActivity", "OnBannerClick: ");
                    // The click handler reuses the same prefixed URL list and opens the gallery at
                    // the tapped position.
                    PhotoGalleryData data = new PhotoGalleryData(true, position, Arrays.asList(bannerDatas));

                    Intent intent = new Intent(mView.getCurrentActivity(), PhotoGalleryActivity.class);

                    intent.putExtra("Data", data);
                    mView.getCurrentActivity().startActivity(intent);

                }
            });
            // Start is called last, after the loader, indicator, delay, images and listener are
            // all set.
            mBanner.start();
        }
    }

    @Override
    public void error(String msg) {
        mView.showMsg(msg);
    }




    @Override
    public void tell() {
        // Shows one dialog item per hotline number; which is the tapped index into phones, so the
        // dialled number matches the listed one.
        BCDialogUtil.getDialogItem(mView.getCurrentActivity(), R.color.main_color, "", phones, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                BCToolsUtil.call(mView.getCurrentActivity(), phones[which]);
            }
        });
    }

    @Override
    public void share() {
        // A null goodsPic means the item has not loaded or has no pictures, and then no share is
        // attempted.
        if (mData.goodsPic == null) {
            return;
        }
        mInteraction.getLinkUrlById("7", new IBaseInteraction.BaseListener<MessageData>() {
            @Override
            public void success(MessageData data) {
                // Only the first picture becomes the share thumbnail; split always returns at
                // least one element, so pics[0] exists.
                String[] pics=mData.goodsPic.split(",");
                // The target platforms must be set before share is called so the share panel
                // offers just these four.
                BCUmUtil.setShareMedia(new SHARE_MEDIA[]{
                        SHARE_MEDIA.WEIXIN,
                        SHARE_MEDIA.WEIXIN_CIRCLE,
                        SHARE_MEDIA.QQ,
                        SHARE_MEDIA.QZONE
                });
                // Shares the item name as title, a fixed promotional text, a detail-page link
                // built from mData.id, the launcher icon, and the first picture with the image
                // host prefix.
                BCUmUtil.share(mView.getCurrentActivity(), mData.scoreGoodsName, "签到 、分享赚积分，精选商品换不停，还在等什么！赶快下载乐购app，您的积分商品正在等着您呐！", "http://www.shop.example:80/shopinter/webView/scoreGoodsDetail?id="+mData.id, R.mipmap.ic_launcher,"https://oss.shop.example/"+pics[0]);
            }

            @Override
            public void error(String msg) {

            }
        });
    }
}
