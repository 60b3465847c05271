/*
 * Gson model of one sub-project goods item. Ids, price, sale count and commission are all held as
 * strings, so callers must parse them before doing arithmetic.
 */
package com.nortafen.user.earn.bean;

import com.google.gson.annotations.Expose;

/**
 * 项目商品实体类---子项目
 */

public class EarnGoods {
    @Expose
    public String goodsId;
    @Expose
    public String earnId;
    @Expose
    public String bussId;
    @Expose
    public String goodsName;
    @Expose
    public String price;
    @Expose
    public String saleNums;
    @Expose
    public String headPic;
    @Expose
    public String cityId;
    @Expose
    public String cutProfitMoney;//佣金
    @Expose
    public String  tsdPrice;
}
