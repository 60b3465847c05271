/*
 * Contract for a goods-detail screen. The implementer hands back the identifiers a query needs
 * (detail id, order type, bus id) and its current Activity, and receives each piece of the loaded
 * item through its own setter. Most values arrive as strings, so formatting stays with the caller.
 * The exceptions are setDiscount and setStartDeliveryMoney, which take doubles, and the evaluation
 * setters, which take an int.
 */
package com.nortafen.user.shop.shopDetail.goodsDetail.view;

import android.app.Activity;

import com.ixvatro.android.common.IBaseView;
import com.nortafen.user.shop.shopDetail.detail.entity.GoodsSpecData;

import java.util.List;

public interface GoodsDetailView extends IBaseView {
    String getDetailId();

    String getOrderType();

    String getBusId();

    void setBannerImage(String banners);

    void setDarenbi(String darenbi);

    void setHeadPic(String headPic);

    void setName(String name);

    void setOldPrice(String oldPrice);

    /**
     * The currency symbol comes apart from the amount, so the implementer decides how the two are
     * joined.
     */
    void setPrice(String price,String symbol);

    void setVideoPic(String videoPic);

    void setRvEvaluate(int i);

    void setGoodsSpec(List<GoodsSpecData> goodsSpecListData,String type);

    void setGoodsDetail(String detail);

    void setGoodsUnit(String unit);

    void startPhoto(List<String> photos, int pos);

    /**
     * Passes the banner's current index and its total count together with a status value in one
     * call.
     */
    void setIsUpper(int bannerCurrentNum, int bannerSum, int status);

    void setTvEvaluate(int i);

    void setNoEvaluate(int i);

    void setActivityText(String text);

    void setBussName(String bussName);

    void setTime(String startTm, String endTm);

    void setGoodsIsFavorites(String goodsIsBespeak);

    void setGoodsIsBespeak(String goodsIsBespeak);

    void setGoodsIsHomeInstallation(String goodsIsBespeak);

    void setGoodsIsFree(String goodsIsBespeak);

    void setGoodsIsNoReasonReturn(String goodsIsBespeak);

    //设置是否支持配送
    void setDisPath(String IsDistribution);
    //外卖开始配送金额
    void setStartDeliveryMoney(double startDeliveryMoney);
    void setIsDisPath(String isDisPath);

    /**
     * Takes the same position-plus-list pair as startPhoto, but with the index first; callers must
     * keep this argument order.
     */
    void startPhotoActivity(int i, List<String> mStrings);

    void setVideoPath(String videoPath);

    void setIsOpen(String isOpen);

    void setDiscount(double discount);

    void setDiscountMoney(String discountMoney);

    void setRyId(String ryId);

    void setIsInvoice(String isInvoice);

    void setSale(String s);

    void setBussTel(String bussTel);

    Activity getCurrentActivity();
}
