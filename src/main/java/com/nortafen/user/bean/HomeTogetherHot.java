/*
 * One page of group-buy goods: rows holds this page and pageNumber the total number of pages.
 */
package com.nortafen.user.bean;

import com.google.gson.annotations.Expose;
import com.nortafen.user.allCountry.bean.Goods;

import java.io.Serializable;
import java.util.List;

/**
 * 拼团商品分页：rows 为当前页，pageNumber 为总页数
 */
public class HomeTogetherHot implements Serializable {
    @Expose
    public int pageNumber;
    @Expose
    public List<Goods> rows;
}
