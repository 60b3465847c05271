/*
 * Loads one goods item's detail, its reviews and its recommended goods, and pushes each result
 * into the view and the list adapters. onStart fires three independent requests: the presenter
 * itself receives the detail result, while two field listeners take the reviews and the
 * recommendations. The review and photo adapters exist from construction, but the recommendation
 * adapter exists only after attachRecommentRecyclerView, so that call must come before the
 * recommendation response for it to show. The loaded detail is kept in mGoodsDetailData and is
 * later read by share and the photo list.
 */
package com.nortafen.user.shop.shopDetail.goodsDetail.present.impl;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.ixvatro.android.circle.utils.AMapLocationData;
import com.ixvatro.android.common.IBaseInteraction.BaseListener;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.nortafen.user.R;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.me.message.entity.MessageData;
import com.nortafen.user.shop.shopDetail.goodsDetail.GoodsDetailActivity;
import com.nortafen.user.shop.shopDetail.goodsDetail.adapter.GoodsDetailPhotoAdapter;
import com.nortafen.user.shop.shopDetail.goodsDetail.adapter.GoodsEvaluateAdapter;
import com.nortafen.user.shop.shopDetail.goodsDetail.adapter.RecommentAdapter;
import com.nortafen.user.shop.shopDetail.goodsDetail.entity.EvaluateData;
import com.nortafen.user.shop.shopDetail.goodsDetail.entity.GoodsBean;
import com.nortafen.user.shop.shopDetail.goodsDetail.entity.GoodsDetailData;
import com.nortafen.user.shop.shopDetail.goodsDetail.entity.RecommentData;
import com.nortafen.user.shop.shopDetail.goodsDetail.model.GoodsDetailInteraction;
import com.nortafen.user.shop.shopDetail.goodsDetail.model.impl.GoodsDetailInteractionImpl;
import com.nortafen.user.shop.shopDetail.goodsDetail.present.GoodsDetailPresent;
import com.nortafen.user.shop.shopDetail.goodsDetail.view.GoodsDetailView;
import com.nortafen.user.utils.CommonUtils;
import com.nortafen.user.utils.ScrollLinLayoutManager;
import com.umeng.share.BCUmUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GoodsDetailPresentImpl implements GoodsDetailPresent, BaseListener<GoodsDetailData> {

    private GoodsDetailView mView;
    private GoodsDetailInteraction mInteraction;
    private GoodsEvaluateAdapter mAdapter;
    private GoodsDetailPhotoAdapter goodsDetailPhotoAdapter;
    private LoginData mLoginData = new LoginData();
    /**
     * Replaced by each successful detail response; share reads name, id and headPic from it, so
     * sharing before the response arrives uses the default object's fields.
     */
    private GoodsDetailData mGoodsDetailData = new GoodsDetailData();
    private AMapLocationData mLocationData = new AMapLocationData();
    /**
     * Image URLs split from the detail's images; the photo adapter and the photo viewer click both
     * use this same list.
     */
    private List<String> mBannerList = new ArrayList<>();

    //推荐商品
    private RecommentAdapter recommentAdapter;
    /**
     * Fills the recommendation grid; a response that arrives while recommentAdapter is still null
     * is dropped, and errors are ignored.
     */
    private BaseListener<List<RecommentData>> getRecommentGoodsListener = new BaseListener<List<RecommentData>>() {
        @Override
        public void success(List<RecommentData> data) {
            if (recommentAdapter != null) {
                recommentAdapter.setDatas(data);
            }
        }

        @Override
        public void error(String msg) {

        }
    };

    /**
     * Switches between the empty-review placeholder and the review list, then fills mAdapter;
     * errors leave the view unchanged.
     */
    private BaseListener<EvaluateData> getCommentByGoodsIdListener = new BaseListener<EvaluateData>() {
        @Override
        public void success(EvaluateData data) {
            if (data.list.size() == 0) {
                mView.setNoEvaluate(View.VISIBLE);
                mView.setRvEvaluate(View.GONE);
            } else {
                mView.setRvEvaluate(View.VISIBLE);
                mView.setNoEvaluate(View.GONE);
                //超过5条显示点击加载更多
                if (data.list.size() > 5) {
                    // For example, 6 reviews make tvEvaluate visible, while exactly 5 hide it.
                    mView.setTvEvaluate(View.VISIBLE);
                } else {
                    mView.setTvEvaluate(View.GONE);
                }
                mAdapter.setData(data.list);
            }
        }

        @Override
        public void error(String msg) {

        }
    };

    public GoodsDetailPresentImpl(GoodsDetailView view) {
        this.mView = view;
        mInteraction = new GoodsDetailInteractionImpl();
        // Cached login and location replace the field defaults only when present, so onStart
        // always has a userId and coordinates to send.
        if (AppDiskCache.getLogin() != null) {
            mLoginData = AppDiskCache.getLogin();
        }
        if (AppDiskCache.getLocation() != null) {
            mLocationData = AppDiskCache.getLocation();
        }

        // Both adapters are made here so the attach methods and the detail or review results can
        // reach them in any order.
        mAdapter = new GoodsEvaluateAdapter(mView.getCurrentActivity(), true);
        goodsDetailPhotoAdapter = new GoodsDetailPhotoAdapter(mView.getCurrentActivity());
    }

    @Override
    public void onStart() {
        // The user id goes out as the string form of the cached or default userId; the detail
        // result returns to this object's success.
        mInteraction.getGoodsById(mView.getDetailId(), String.valueOf(mLoginData.userId), mLocationData.lat, mLocationData.log, mView.getCurrentActivity(), this);
        mInteraction.getCommentByGoodsId(mView.getDetailId(), getCommentByGoodsIdListener);
        mInteraction.getRecommentGoods(mView.getDetailId(), mView.getBusId(), getRecommentGoodsListener);
    }

    @Override
    public void success(GoodsDetailData data) {
        this.mGoodsDetailData = data;

        // Sent before the status check so the view learns the listing state even when the rest of
        // the detail is skipped.
        mView.setIsUpper(data.isUpper, data.status, data.companyStatus);

        //状态为0时不再展示详情
        if (data.status == 0) {
            return;
        }

        mView.setDiscount(data.discount);

        mView.setActivityText(data.commercialActivities);
        mView.setName(data.name);
        mView.setBussName(data.bussName);
        mView.setHeadPic(data.headPic);
        mView.setSale(data.saleNum);
        mView.setRyId(data.RyId);
        mView.setDarenbi(data.darenbi);
        mView.setIsOpen(data.isOpen);
        mView.setIsDisPath(data.isDispatching);
        // The minimum delivery amount is shown only when isDispatching is "1".
        if (data.isDispatching.equals("1")) {
            mView.setStartDeliveryMoney(data.startDeliveryMoney);
        }

        // Order type "5" uses yiyuan as the price; otherwise the first of discountMoney and
        // tsdPrice that is neither null, empty nor "0" becomes the price, with the list price as
        // the old price. Example: discountMoney "0", tsdPrice "12.5" and price "20" give
        // setOldPrice("20") and setPrice("12.5").
        if (mView.getOrderType() != null && mView.getOrderType().equals("5")) {
            mView.setPrice(data.yiyuan, data.unit);
        } else {
            if (data.discountMoney != null && !data.discountMoney.equals("") && !data.discountMoney.equals("0")) {
                mView.setOldPrice(data.price);
                mView.setPrice(data.discountMoney, data.unit);
            } else if (data.tsdPrice != null && !data.tsdPrice.equals("") && !data.tsdPrice.equals("0")) {
                mView.setOldPrice(data.price);
                mView.setPrice(data.tsdPrice, data.unit);
            } else {
                mView.setPrice(data.price, data.unit);
            }
        }
        // Only emptiness is checked here, so a discountMoney of "0" still reaches setDiscountMoney
        // even though it was not used as the price.
        if (data.discountMoney != null && !TextUtils.isEmpty(data.discountMoney)) {
            mView.setDiscountMoney(data.discountMoney);
        }

        mView.setBussTel(data.bussTel);
        mView.setGoodsIsFavorites(data.isFavorites);
        mView.setVideoPath(data.goodsVideo);
        mView.setVideoPic(data.goodsVideoImg);
        mView.setDisPath(data.dispathing);
        mView.setGoodsDetail(data.goodsDetail);
        mView.setGoodsIsFree(data.isFree);
        mView.setGoodsIsBespeak(data.isBespeak);
        mView.setGoodsIsNoReasonReturn(data.isNoReasonReturn);
        mView.setGoodsIsHomeInstallation(data.isHomeInstallation);
        // A null or empty cart count is sent as "0".
        mView.setGoodsSpec(data.spec, TextUtils.isEmpty(data.shopCarNum) ? "0" : data.shopCarNum);
        mView.setGoodsUnit(data.unit);
        mView.setIsInvoice(data.isInvoice);
        mView.setTime(data.startTime, data.endTime);

        if (!TextUtils.isEmpty(data.bannerImages)) {
            mView.setBannerImage(data.bannerImages);
        }

        // Example: images "a.jpg,b.jpg" gives a two-entry fixed-size list for the photo adapter;
        // when images is empty, the previous list and adapter data stay.
        if (!TextUtils.isEmpty(mGoodsDetailData.images)) {
            mBannerList = Arrays.asList(mGoodsDetailData.images.split(","));
            goodsDetailPhotoAdapter.setData(mBannerList);
        }

    }

    /**
     * Detail errors are ignored, so the view keeps whatever it already showed.
     */
    @Override
    public void error(String msg) {

    }

    /**
     * No cleanup is done when the screen is destroyed.
     */
    @Override
    public void onDestroy() {

    }

    @Override
    public void attachRecyclerView(RecyclerView recyclerView) {
        // Scrolling is turned off on this layout manager so the review list does not scroll by
        // itself; a tap passes that review's image list and index to the view.
        ScrollLinLayoutManager manager = new ScrollLinLayoutManager(mView.getCurrentActivity());
        manager.setScrollEnabled(false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemDetailClickListener(new GoodsEvaluateAdapter.onItemDetailClickListener() {
            @Override
            public void detailOnClick(List<String> list, int position) {
                mView.startPhoto(list, position);
            }
        });
    }

    @Override
    public void share() {
        // The link is fetched again on every share, and nothing happens if the request fails.
        mInteraction.getLinkUrlById("8", new BaseListener<MessageData>() {
            @Override
            public void success(MessageData data) {
                // Limits the share sheet to four targets, then shares the goods name with a fixed
                // message; the target URL is the returned link with the goods id appended, and the
                // image is the head picture path under a fixed host.
                BCUmUtil.setShareMedia(new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE});
                BCUmUtil.share(mView.getCurrentActivity(), mGoodsDetailData.name, "我在好物街发现了一个不错的商品，赶快来看看吧，更多优质商品尽在好物街！",
                        data.link + mGoodsDetailData.id, R.mipmap.ic_launcher, "https://oss.shop.example/" + mGoodsDetailData.headPic);
            }

            @Override
            public void error(String msg) {

            }
        });
    }

    @Override
    public void attachPhotoRecyclerView(RecyclerView recyclerView) {
        // Uses the same non-scrolling setup as the review list; a tap opens the photo viewer at
        // that index over mBannerList.
        ScrollLinLayoutManager manager = new ScrollLinLayoutManager(mView.getCurrentActivity());
        manager.setScrollEnabled(false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(goodsDetailPhotoAdapter);
        goodsDetailPhotoAdapter.setOnItemDetailClickListener(new GoodsDetailPhotoAdapter.onItemDetailClickListener() {
            @Override
            public void detailOnClick(int position) {
                mView.startPhotoActivity(position, mBannerList);
            }
        });
    }

    @Override
    public void attachRecommentRecyclerView(RecyclerView recyclerView) {
        // Three-column grid with 5dp spacing converted to pixels. Each call makes a new adapter
        // and replaces recommentAdapter, so only the latest one receives recommendation results.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new GridLayoutManager(mView.getCurrentActivity(),3));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, CommonUtils.dip2px(mView.getCurrentActivity(),5),false));
        recommentAdapter = new RecommentAdapter(mView.getCurrentActivity());
        recyclerView.setAdapter(recommentAdapter);
        recommentAdapter.setOnItemClickListener(new RecommentAdapter.onItemClickListener() {
            @Override
            public void onClick(RecommentData data) {

                // A tap opens another detail screen for the chosen goods under the current
                // business id, passing the bean as "Data" and isAdd as false.
                GoodsBean bean = new GoodsBean();
                bean.bussId = mView.getBusId();
                bean.goodsId = data.id;
                bean.isCollect = true;
                Intent intent = new Intent(mView.getCurrentActivity(), GoodsDetailActivity.class);
                intent.putExtra("Data", bean);
                intent.putExtra("isAdd", false);
                mView.getCurrentActivity().startActivity(intent);
            }
        });
    }
}
