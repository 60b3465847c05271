/*
 * Declares what a shop detail screen must offer beyond IBaseView: it supplies the shop id and its
 * hosting Activity, and receives display values, mostly as ready-made strings, plus a collected
 * flag and the whole BizShopDetailData object.
 */
package com.nortafen.user.shop.bizShopDetail.view;

import android.app.Activity;

import com.ixvatro.android.common.IBaseView;
import com.nortafen.user.shop.bizShopDetail.entity.BizShopDetailData;

public interface BizShopDetailView extends IBaseView {
    String getBizShopId();

    void setNum(String num);

    void setTime(String time);

    void setSale(String sale);

    void setPoint(String point);

    void setImage(String image);

    void setCard(String card);

    void setType(String type);

    void setDistance(String distance);

    /**
     * Unlike the other display setters, these two take ints rather than strings.
     */
    void setVer(int ver);

    void setVer2(int ver2);

    void setAddress(String address);

    void setPhone(String phone);

    void setCollectState(boolean isCollected);

    void setData(BizShopDetailData data);

    void setBussLicnese(String bussLicnese);

    void setServiceLince(String serviceLince);

    void setIsInvoice(String isInvoice);

    Activity getCurrentActivity();
}
