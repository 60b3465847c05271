/*
 * Groups one shop's part of an order for submission: business contact, totals, delivery,
 * booking-time and invoice flags, and the list of goods lines.
 */
package com.nortafen.user.shop.order.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SubmitOrderData implements Serializable {
    public String bussId;
    public String bussName;
    public String bussTel;
    public String allPayMoney;
    public String allNumber;
    public String orderType;           // 团购1 普通2
    public String isDispatching;    // 0 不需要配送      1需要配送
    public String isFree;           // 免邮商品
    public String startTime;            // 预约商品
    public String endTime;              // 预约商品
    public String darenbi;
    public int hasDarenbi;          // 0没有购物人   1有购物人
    public boolean isEquip;            // 是否为安装商品
    public String isInvoice;        // 是否需要发票     1=是

    /**
     * Starts as an empty list, so goods can be added without a null check.
     */
    public List<SubmitGoodsData> shopCarDetails = new ArrayList<>();
}
