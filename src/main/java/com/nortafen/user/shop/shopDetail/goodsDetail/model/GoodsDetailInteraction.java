/*
 * Model contract for the goods detail screen. Each method takes request values and a BaseListener
 * that receives the parsed result, covering goods detail, a link by id, the first page of
 * evaluations and recommended goods.
 */
package com.nortafen.user.shop.shopDetail.goodsDetail.model;

import android.app.Activity;

import com.ixvatro.android.common.IBaseInteraction;
import com.nortafen.user.me.message.entity.MessageData;
import com.nortafen.user.shop.shopDetail.goodsDetail.entity.EvaluateData;
import com.nortafen.user.shop.shopDetail.goodsDetail.entity.GoodsDetailData;
import com.nortafen.user.shop.shopDetail.goodsDetail.entity.RecommentData;

import java.util.List;

public interface GoodsDetailInteraction extends IBaseInteraction {
    void getGoodsById(String goodsId, String uId, String lat, String lng, Activity activity, BaseListener<GoodsDetailData> baseListener);
    void getLinkUrlById(String id,BaseListener<MessageData> baseListener);
    /**
     * Takes no page argument; the implementation always asks for page 1.
     */
    void getCommentByGoodsId(String goodsId,BaseListener<EvaluateData> baseListener);
    void getRecommentGoods(String goodsId, String companyId, BaseListener<List<RecommentData>> baseListener);
}
