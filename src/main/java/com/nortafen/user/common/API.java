/*
 * Declares the client-side contract for the app's backend HTTP API through Retrofit. Each abstract
 * method maps to one endpoint, and the region comments group them by feature: login, home, shop,
 * "me", red packets, recharge, settings, payment and upload, friends, VIP, group chat, orders and
 * invoices. Retrofit builds the implementation at runtime. Each relative path resolves against the
 * base URL of the Retrofit instance that creates it, and that instance's converter serialises the
 * request maps and parses each reply into the declared return type. Several paths are bound by
 * more than one method, sometimes with different result types, so one reply can be read into
 * different beans.
 */
package com.nortafen.user.common;

import com.nortafen.user.active.bean.ActiveGoods;
import com.nortafen.user.allCountry.bean.CategreyBean;
import com.nortafen.user.allCountry.bean.Goods;
import com.nortafen.user.allCountry.bean.TogetherGoods;
import com.nortafen.user.allCountry.bean.TogetherOrder;
import com.nortafen.user.bean.BaseData;
import com.nortafen.user.bean.CouponValues;
import com.nortafen.user.bean.HomeTogetherHot;
import com.nortafen.user.bean.IncomeInfo;
import com.nortafen.user.bean.RebateInfo;
import com.nortafen.user.bean.ShopGoodsList;
import com.nortafen.user.bean.VipBirthInfo;
import com.nortafen.user.bean.VipFans;
import com.nortafen.user.bean.VipFansRedpacket;
import com.nortafen.user.bean.VipGoods;
import com.nortafen.user.bean.VipIncome;
import com.nortafen.user.bean.VipInfo;
import com.nortafen.user.bean.VipRank;
import com.nortafen.user.bean.VipRankMyInfo;
import com.nortafen.user.earn.bean.EarnCategory;
import com.nortafen.user.earn.bean.EarnGoods;
import com.nortafen.user.earn.bean.EarnGoodsDetail;
import com.nortafen.user.friend.addFriend.AddFriendData;
import com.nortafen.user.friend.book.entity.BookData;
import com.nortafen.user.friend.entity.GroupCreateData;
import com.nortafen.user.friend.entity.GroupData;
import com.nortafen.user.friend.entity.GroupMemberData;
import com.nortafen.user.friend.entity.IsFriendData;
import com.nortafen.user.friend.entity.ResultData;
import com.nortafen.user.friend.newFriend.entity.NewFriendData;
import com.nortafen.user.home.HotData;
import com.nortafen.user.home.HotGoods;
import com.nortafen.user.home.city.entity.CityData;
import com.nortafen.user.home.fragment.entity.CategoryData;
import com.nortafen.user.home.fragment.entity.ChangeShopData;
import com.nortafen.user.home.fragment.entity.HomeBannerData;
import com.nortafen.user.home.fragment.entity.KeyData;
import com.nortafen.user.home.fragment.entity.ServiceData;
import com.nortafen.user.home.fragment.entity.ShopData;
import com.nortafen.user.home.fragment.entity.SpecialShopData;
import com.nortafen.user.home.hotel.activity.entity.HotelLvData;
import com.nortafen.user.home.hotel.detail.HotelDetailData;
import com.nortafen.user.home.hotel.region.entity.RegionData;
import com.nortafen.user.home.integralShop.exchangeLv.entity.ExchangeLvData;
import com.nortafen.user.home.integralShop.integralDetail.entity.IntegralDetailData;
import com.nortafen.user.home.integralShop.integralLv.entity.IntegralLvData;
import com.nortafen.user.home.more.entity.HomeMoreData;
import com.nortafen.user.home.signIn.entity.SignInData;
import com.nortafen.user.idle.detail.entity.IdleDetailData;
import com.nortafen.user.idle.lv.entity.IdleLvData;
import com.nortafen.user.idle.push.entity.AreaData;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.me.CashBackBean;
import com.nortafen.user.me.Coupon;
import com.nortafen.user.me.address.entity.AddressData;
import com.nortafen.user.me.background.BackgroundData;
import com.nortafen.user.me.card.entity.BankSelectData;
import com.nortafen.user.me.card.entity.MeCardLvData;
import com.nortafen.user.me.collect.two.entity.CollectData;
import com.nortafen.user.me.fragment.entity.CheckVersionData;
import com.nortafen.user.me.fragment.entity.PensionCertificationData;
import com.nortafen.user.me.fragment.entity.VipPrice;
import com.nortafen.user.me.fragment.entity.VipPrivilege;
import com.nortafen.user.me.generalize.detail.entity.GeneralizeDetailData;
import com.nortafen.user.me.generalize.nowGeneralize.entity.NowGeneralizeData;
import com.nortafen.user.me.generalize.push.entity.TypeSelectData;
import com.nortafen.user.me.info.entity.MeInfoData;
import com.nortafen.user.me.invite.entity.DividendData;
import com.nortafen.user.me.invite.entity.DividendList;
import com.nortafen.user.me.invite.entity.InviteCountData;
import com.nortafen.user.me.invite.entity.InviteRedPacketInfoData;
import com.nortafen.user.me.invite.entity.InviteUser;
import com.nortafen.user.me.invite.entity.InviteUserInfo;
import com.nortafen.user.me.invite.entity.WalletLvData;
import com.nortafen.user.me.meEvaluate.entity.MeEvaluateData;
import com.nortafen.user.me.meRedPacket.entity.MeRedPacketData;
import com.nortafen.user.me.meRedPacket.entity.MeRedPacketListData;
import com.nortafen.user.me.message.entity.MessageData;
import com.nortafen.user.me.pension.entity.BankDefaultInfo;
import com.nortafen.user.me.pension.entity.PensionData;
import com.nortafen.user.me.pension.entity.PensionInfoData;
import com.nortafen.user.me.setUp.entity.AboutUsData;
import com.nortafen.user.me.setUp.entity.PhoneData;
import com.nortafen.user.order.OrderBackReasonData;
import com.nortafen.user.order.evaluate.entity.OrderEvaluateData;
import com.nortafen.user.order.fragment.allOrder.entity.OrderFragmentData;
import com.nortafen.user.order.fragment.subscribe.detail.entity.SubscribeOrderDetailData;
import com.nortafen.user.order.orderDetail.entity.Express;
import com.nortafen.user.order.orderDetail.entity.OrderDetailData;
import com.nortafen.user.order.orderKid.entity.OrderKidData;
import com.nortafen.user.pay.entity.MobileBillData;
import com.nortafen.user.pay.entity.PayData;
import com.nortafen.user.recharge.entity.AccountInfoData;
import com.nortafen.user.recharge.entity.WaterCoalItemPropsData;
import com.nortafen.user.recharge.iolRecharge.entity.IolRechargeData;
import com.nortafen.user.recharge.lifeRecord.entity.LifeRecordData;
import com.nortafen.user.recharge.organization.entity.OrganizationData;
import com.nortafen.user.recharge.phoneRecharge.entity.MobileItemInfoData;
import com.nortafen.user.redPacket.entity.RedPacketData;
import com.nortafen.user.redPacket.entity.RedPacketDetailData;
import com.nortafen.user.shop.bizShopDetail.entity.BizShopDetailData;
import com.nortafen.user.shop.entity.ShopCarData;
import com.nortafen.user.shop.invoice.invoiceLv.entity.InvoiceLvData;
import com.nortafen.user.shop.order.entity.DefaultAddressData;
import com.nortafen.user.shop.order.entity.DispatchingData;
import com.nortafen.user.shop.order.entity.SubInvoiceData;
import com.nortafen.user.shop.order.entity.SubMoneyData;
import com.nortafen.user.shop.order.entity.submitPayData;
import com.nortafen.user.shop.shopDetail.detail.entity.GoodsData;
import com.nortafen.user.shop.shopDetail.detail.entity.GoodsType;
import com.nortafen.user.shop.shopDetail.detail.entity.GoodsTypeData;
import com.nortafen.user.shop.shopDetail.goodsDetail.entity.EvaluateData;
import com.nortafen.user.shop.shopDetail.goodsDetail.entity.GoodsDetailData;
import com.nortafen.user.shop.shopDetail.goodsDetail.entity.RecommentData;
import com.nortafen.user.shop.shopLv.entity.ShopLvData;
import com.nortafen.user.withdraw.WithCashRecord;
import com.nortafen.user.withdraw.bean.AliAccount;
import com.nortafen.user.withdraw.bean.CashLimit;
import com.nortafen.user.wxapi.WechatAuth;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Every method returns an RxJava 1 Observable, which Retrofit's RxJava adapter makes cold. No
 * request is sent until something subscribes, and each new subscription sends the request again.
 * Unless the adapter factory was created with a scheduler, the call runs on the subscribing
 * thread, so callers must choose threads with subscribeOn and observeOn. Network failures and
 * replies that cannot be converted arrive through onError, not as a value.
 */
public interface API {
    //region
    //获取登录验证码
    @POST("msg/getMobileLoginCode")
    Observable<Boolean> getMobileLoginCode(@Body Map<String, String> params);

    //查询最新信息、公告
    @POST("mobile/hasNewMessage")
    Observable<Boolean> getTrendCountAndOrderCount(@Body Map<String, String> params);

    //查询未读消息列表
    @POST("push/findPushList")
    Observable<List<MessageData>> getMessageList(@Body Map<String, String> params);

    //发消息
    @POST("mobile/publishShare")
    Observable<Boolean> publishShare(@Body Map<String, Object> params);
    //endregion


    //region 登录

    //获取全国所有城市数据
    @POST("city/getCity")
    Observable<CityData> getCity(@Body Map<String, String> params);

    //获取国际密码
    @POST("user/foreignPwd")
    Observable<Boolean> getForeignPwd(@Body Map<String, String> params);

    //验证国际密码
    @POST("msg/checkForeignPwdCode")
    Observable<Boolean> checkForeignPwdCode(@Body Map<String, String> params);

    /**
     * Posts to the same msg/checkForeignPwdCode path as checkForeignPwdCode above and checkCodeMsg
     * further down. It sends the same string map and reads the same Boolean. All three therefore
     * issue identical requests, and a change to that endpoint's parameters or reply affects every
     * caller of any of them.
     */
    @POST("msg/checkForeignPwdCode")
    Observable<Boolean> getCheckForeignPwdCode(@Body Map<String, String> params);

    //获取找回密码验证码
    @POST("msg/getForeignPwdCode")
    Observable<Boolean> getForeignPwdCode(@Body Map<String, String> params);

    //请求密码登录
    @POST("user/login")
    Observable<LoginData> getLogin(@Body Map<String, String> params);

    //请求账号注册
    @POST("user/register")
    Observable<LoginData> getRegister(@Body Map<String, String> params);

    //获取验证码
    @POST("msg/getMobileCode")
    Observable<Boolean> getCodeForRegister(@Body Map<String, String> params);

    //验证手机号验证码是否正确
    @POST("msg/checkRegisterCode")
    Observable<Boolean> checkRegisterCode(@Body Map<String, String> params);

    /**
     * Shares the msg/checkRegisterCode path, body type and Boolean result with checkRegisterCode
     * directly above. The two methods are interchangeable on the wire, so renaming or removing one
     * does not change what the server receives from the other.
     */
    @POST("msg/checkRegisterCode")
    Observable<Boolean> getCheckCodeTrue(@Body Map<String, String> params);

    //验证码登录
    @POST("user/loginWithMsgCode")
    Observable<LoginData> mobileMsgLogin(@Body Map<String, String> params);



    //endregion

    /*************************************** 首页 ************************************/
    //region

    @POST("homopage/getHomePageType")
    Observable<List<KeyData>> getHomePageType(@Body Map<String, String> params);

    /**
     * Targets homopage/newGetHomePageType instead of the getHomePageType path above, but parses
     * the reply into the same List<KeyData>. Both endpoints must therefore return elements that
     * fit the KeyData bean, and a field added for one screen becomes visible to the other.
     */
    @POST("homopage/newGetHomePageType")
    Observable<List<KeyData>> newGetHomePageType(@Body Map<String, String> params);

    /**
     * The method name and the path segment differ: the route is getCarouselByCity, not a name
     * containing "carousel" alone. Trace server endpoints by the annotation string rather than the
     * Java name. The reply is read as a list of HomeBannerData.
     */
    @POST("homopage/getCarouselByCity")
    Observable<List<HomeBannerData>> getHomePageCarousel(@Body Map<String, String> params);

    //商家列表
    @POST("homopage/getRecommendBussiness")
    Observable<List<SpecialShopData>> getRecommendBusiness(@Body Map<String, String> params);

    /**
     * Posts to the keyword route bussiness/newGetBusinessByKey even though the method is named
     * pushDetail. It yields the same List<ShopLvData> as the two listing methods that follow, so
     * one bean shape serves keyword search, general listing and per-user listing.
     */
    @POST("bussiness/newGetBusinessByKey")
    Observable<List<ShopLvData>> pushDetail(@Body Map<String, String> params);

    /**
     * The path text must be kept exactly as written, because Retrofit appends it to the base URL
     * unchanged and the server matches it literally. Renaming the Java method is harmless, but
     * editing the annotation string changes the request URL.
     */
    @POST("bussiness/newGetBussinessList")
    Observable<List<ShopLvData>> getBusinessList(@Body Map<String, String> params);

    /**
     * Takes Map<String, Object> rather than a string map, so callers can put numbers or other
     * non-string values that the converter serialises as they are. Its older counterpart
     * getInviteShopList, at bussiness/getBussinessListByUserId, also takes an Object map and
     * returns List<ShopLvData>.
     */
    @POST("bussiness/newGetBussinessListByUserId")
    Observable<List<ShopLvData>> newGetBussinessListByUserId(@Body Map<String, Object> params);

    //巡捕热卖
    @POST("goods/getTodayHotGoods")
    Observable<List<HotGoods>> getTodayHotGoods(@Body Map<String, String> params);

    //巡捕排行
    @POST("goods/getGoodsThroughSales")
    Observable<HotData> getGoodsThroughSales(@Body Map<String, String> params);

    //特价商品
    @POST("goods/getSpecialGoods")
    Observable<ChangeShopData> getSpecialGoods(@Body Map<String, String> params);

    //最热拼团商品
    @POST("newGoods/newGetIshotTogetherBuyGoods")
    Observable<List<Goods>> newGetIshotTogetherBuyGoods(@Body Map<String, String> params);

    //积分商品列表
    @POST("homopage/getScoreGoodsList")
    Observable<IntegralLvData> getScoreGoodsList(@Body Map<String, String> params);

    //积分商品详情
    @POST("scoreGoods/getScoreGoodsById")
    Observable<IntegralDetailData> getScoreGoodsById(@Body Map<String, String> params);

    //兑换积分商品
    @POST("scoreGoods/convertScoreGoods")
    Observable<Boolean> getScoreGoodsNextById(@Body Map<String, String> params);

    //积分兑换记录
    @POST("scoreGoods/convertList")
    Observable<List<ExchangeLvData>> getExchangeLv(@Body Map<String, String> params);


    //首页获取商品
    @POST("category/queryCategoryGoods")
    Observable<List<ShopData>> queryCategoryGoods(@Body Map<String, String> params);

    //根据关键字搜索拼团商品

    @POST("newGoods/getTogetherGoodsByKey")
    Observable<List<Goods>> getTogetherGoodsByKey(@Body Map<String, String> params);

    //领取红包

    @POST("user/receiveRedEnvelope")
    Observable<Boolean> receiveRedEnvelope(@Body Map<String, String> params);

    //查询当前用户有没有红包
    @POST("user/getUserCouponValues")
    Observable<CouponValues> getUserCouponValues();


    /**
     * The route carries an extra "Page" segment that the method name omits. The reply is a single
     * HomeTogetherHot object, whereas getTogetherBuyGoodsByBussAndTypeId in the order section
     * returns a bare List<Goods>. The two are not drop-in replacements for each other.
     */
    @POST("newGoods/newPageGetTogetherBuyGoodsByBussAndTypeId")
    Observable<HomeTogetherHot> newGetTogetherBuyGoodsByBussAndTypeId(@Body Map<String, String> params);

    //拼团商品分类
    @POST("goods/queryTogetherBuyType")
    Observable<List<CategreyBean>> queryTogetherBuyType();

    //拼团商品详情
    @POST("goods/getTogetherBuyGoodsById")
    Observable<TogetherGoods> getTogetherBuyGoodsById(@Body Map<String, String> params);

    //拼团商品下单  拼团商品订单生成
    @POST("goods/togetherBuyGoodsPay")
    Observable<PayData> togetherBuyGoodsPay(@Body Map<String, String> params);

    //拼团订单生成新接口
    @POST("goods/newTogetherBuyGoodsPay")
    Observable<PayData> newTogetherBuyGoodsPay(@Body Map<String, String> params);

    //获取拼团成员
    @POST("goods/getGroupMemberById")
    Observable<TogetherOrder> getGroupMemberById(@Body Map<String, String> params);

    //删除拼团成员
    @POST("goods/deleteGroupMemberById")
    Observable<Boolean> deleteGroupMemberById(@Body Map<String, String> params);

    //拼团商品下单成功
    @POST("goods/togetherBuyGoodsPaySuccess")
    Observable<Boolean> togetherBuyGoodsPaySuccess(@Body Map<String, String> params);

    //店铺推荐商品
    @POST("goods/getShopRecommendGoods")
    Observable<List<RecommentData>> getShopRecommendGoods(@Body Map<String, String> params);

    //闲置商品列表
    @POST("idleGoods/queryIdleGoods")
    Observable<List<IdleLvData>> getIdleLv(@Body Map<String, String> params);


    //闲置详情
    @POST("idleGoods/queryIdleGoodsDetails")
    Observable<IdleDetailData> getIdleDetail(@Body Map<String, String> params);

    //查询所有系提成
    @POST("rebate/rebateCount")
    Observable<InviteCountData> getInviteInfo(@Body Map<String, Object> params);

    /**
     * Returns the same InviteCountData as getInviteInfo but posts to rebate/newRebateCount. Both
     * take Object maps, so switching a caller between them changes only the route; the parsed bean
     * is the same.
     */
    @POST("rebate/newRebateCount")
    Observable<InviteCountData> newRebateCount(@Body Map<String, Object> params);

    //查询返利红包列表
    @POST("rebate/findRebateList")
    Observable<InviteRedPacketInfoData> getInviteRedPacket(@Body Map<String, Object> params);

    //根据店铺id查询 的多个店铺信息

    @POST("bussiness/getBussinessListByUserId")
    Observable<List<ShopLvData>> getInviteShopList(@Body Map<String, Object> params);

    //开奖
    @POST("rebate/cancelRebate")
    Observable<Boolean> openRedPackets(@Body Map<String, Object> params);

    //生成红包
    @POST("redPacket/addTrendRedPacket")
    Observable<PayData> addTrendRedPacket(@Body Map<String, String> params);

    //订单生成
    @POST("order/submintOrder")
    Observable<submitPayData> submintOrder(@Body Map<String, String> params);

    //拼团新生成订单
    @POST("newOrder/newPayOrder")
    Observable<PayData> newPayOrde(@Body Map<String, String> params);

    /**
     * Returns a list of TogetherOrder, the bean that getGroupMemberById returns singly. A
     * group-buy record has the same shape whether it is fetched in bulk for a user or individually
     * by id.
     */
    @POST("goods/getGroupsByUserId")
    Observable<List<TogetherOrder>> getGroupsByUserId(@Body Map<String, String> params);

    //获取主营分类
    @POST("category/queryCategory")
    Observable<List<CategoryData>> queryCategory();

    //获取族群
    @POST("groupchat/getGroupChat")
    Observable<GroupData.Group> getGroupInfo(@Body Map<String, String> params);

    /**
     * Posts to groupchat/queryUsers and parses one GroupMemberData object rather than a list,
     * unlike most other list endpoints here. It belongs with the groupchat routes for create,
     * join, quit and dismiss further down.
     */
    @POST("groupchat/queryUsers")
    Observable<GroupMemberData> getGroupMember(@Body Map<String, String> params);

    /**
     * The list reply is read into GroupData, while getGroupInfo above reads its reply into the
     * nested GroupData.Group type. The single-group response and the group list therefore share
     * the inner Group shape.
     */
    @POST("groupchat/queryGroups")
    Observable<GroupData> getGroupList(@Body Map<String, String> params);

    //同行购头部分类
    @POST("category/newQueryCategoryGoodsAndEarn")
    Observable<List<ShopData>> newQueryCategoryGoods(@Body Map<String, String> params);

    //本地服务列表
    @POST("local/getwaiterList")
    Observable<List<HotelLvData>> getWaiterList(@Body Map<String, String> params);

    //本地服务详情
    @POST("local/getWaiterDetail")
    Observable<HotelDetailData> getWaiterDetail(@Body Map<String, String> params);

    //本地服务分类
    @POST("local/getwaiterType")
    Observable<List<ServiceData>> getWaiterType(@Body Map<String, String> params);

    /**
     * Posts to the same local/getwaiterType path as getWaiterType above but reads the reply as
     * List<HomeMoreData> instead of List<ServiceData>. That one server reply must fit both beans,
     * so a change to its fields affects both screens.
     */
    @POST("local/getwaiterType")
    Observable<List<HomeMoreData>> getWaiterMoreType(@Body Map<String, String> params);

    /**
     * Hits waiter/getCityByParentId, the same route and List<AreaData> result as getCityByPid
     * later on. It is a separate endpoint from city/getCityByParentId, which getcartypeList reads
     * into RegionData.
     */
    @POST("waiter/getCityByParentId")
    Observable<List<AreaData>> getWaiterCity(@Body Map<String, String> params);
    //endregion

    /*************************************** 店铺 ***************************************/
    //region
    //店铺详情数据
    @POST("bussiness/getBussinessDateial")
    Observable<BizShopDetailData> getBizShopDetail(@Body Map<String, String> params);

    //店铺商品列表
    @POST("goods/goodsListByTypeId")
    Observable<List<GoodsData>> getGoodsByType(@Body Map<String, String> params);

    //按店铺和分类查询商品
    @POST("goods/getGoodsByBussAndTypeId")
    Observable<List<GoodsTypeData>> getGoodsByBussAndTypeId(@Body Map<String, String> params);

    //店铺收藏
    @POST("bussiness/favoriterBuss")
    Observable<Boolean> favoriteBuss(@Body Map<String, String> params);

    //搜索店铺商品
    @POST("goods/getGoodsByKey")
    Observable<List<ShopData>> getGoodsByKey(@Body Map<String, String> params);

    //店铺商品分类
    @POST("goods/goodsType")
    Observable<List<GoodsType>> getGoodsType(@Body Map<String, String> params);

    //配送方式
    @POST("bussiness/getDispatching")
    Observable<DispatchingData> getDispatching(@Body Map<String, String> params);

    //查询商品
    @POST("goods/findEquipmentList")
    Observable<List<ShopData>> getEquipList(@Body Map<String, Integer> params);

    //查询商品详情
    @POST("goods/findEquipmentDetails")
    Observable<GoodsDetailData> getEquipDetail(@Body Map<String, String> params);

    //查询零售商品详情  积分 商品规格接口
    @POST("goods/getGoodsById")
    Observable<GoodsDetailData> getGoodsById(@Body Map<String, String> params);

    //门店下单
    @POST("order/payOrder")
    Observable<PayData> submitDireOrder(@Body Map<String, String> params);

    //查询推荐商家
    @POST("goods/findEquipmentInfo")
    Observable<BizShopDetailData> getEquipInfo(@Body Map<String, Object> params);

    //零售商品列表
    @POST("goods/goodsPageByTypeId")
    Observable<ShopGoodsList> goodsPageByTypeId(@Body Map<String, String> params);

    //加入购物车
    @POST("shopcar/addShopCar")
    Observable<Boolean> addShopCar(@Body Map<String, String> params);

    //查询购物车
    @POST("shopcar/findShopCar")
    Observable<ShopCarData> findShopCar(@Body Map<String, String> params);

    //修改购物车
    @POST("shopcar/updateShopCar")
    Observable<Boolean> updateShopCar(@Body Map<String, String> params);

    //删除购物车商品
    @POST("shopcar/deleteShopCarById")
    Observable<Boolean> deleteShopCar(@Body Map<String, String> params);

    //清空购物车
    @POST("shopcar/removeAllCar")
    Observable<Boolean> removeAllCar(@Body Map<String, String> params);


    //endregion

    /*************************************** 我的 ************************************/
    //region
    @POST("user/getUserInfo")
    Observable<MeInfoData> getUserInfo(@Body Map<String, String> params);

    //修改用户信息
    @POST("user/updateUserInfo")
    Observable<Boolean> updateUserInfo(@Body Map<String, String> params);

    //获取未领取的vip分享红包
    @POST("user/getUnReceiveFansRedPacket")
    Observable<VipFansRedpacket> getUnReceiveFansRed(@Body Map<String, String> params);

    //查询vip等级权益
    @POST("user/queryVipPrivilegeList")
    Observable<List<VipPrivilege>> queryVipPrivilegeList();

    //查询vip等级
    @POST("user/queryVipPriceList")
    Observable<List<VipPrice>> queryVipPriceList();

    /**
     * Returns VipBirthInfo. getLoginRedPacket below reads its different route into this same bean,
     * so the two red-packet replies must share a field layout.
     */
    @POST("user/getBirthRedPacket")
    Observable<VipBirthInfo> getBirthRedPacket(@Body Map<String, String> params);

    /**
     * Reuses the VipBirthInfo bean for the login red packet. A field added to that bean for either
     * endpoint is parsed, or left unset, for both.
     */
    @POST("user/getLoginRedPacket")
    Observable<VipBirthInfo> getLoginRedPacket(@Body Map<String, String> params);

    //用户红包提现
    @POST("user/userApplyRedPacketCash")
    Observable<Boolean> userApplyRedPacketCash(@Body Map<String, String> params);

    //查询提现限额
    @POST("user/queryUserCashLimitMoney")
    Observable<CashLimit> queryUserCashLimitMoney(@Body Map<String, String> params);

    //查询用户收入
    @POST("user/getUserMoney")
    Observable<IncomeInfo> getUserMoney(@Body Map<String, String> params);

    //查询已提现列表
    @POST("user/queryUserRedPacketCashHistory")
    Observable<WithCashRecord> queryUserRedPacketCashHistory(@Body Map<String, String> params);

    /**
     * This route, favoites/myFavoites, is bound by three methods here. Each parses the reply into
     * a different element type: CollectData, HotelLvData or ShopData. Retrofit chooses the target
     * only from the declared return type, so each caller must use the variant whose bean matches
     * what the server returns for the parameters it sends.
     */
    @POST("favoites/myFavoites")
    Observable<List<CollectData>> myCollect(@Body Map<String, String> params);

    /**
     * Same path and request body as myCollect, parsed instead as a list of HotelLvData. Nothing in
     * the interface ties the params to this bean, so a mismatched reply shows up only when fields
     * come back unset or conversion fails.
     */
    @POST("favoites/myFavoites")
    Observable<List<HotelLvData>> myFavorite(@Body Map<String, String> params);


    /**
     * Third binding of the favourites route, reading elements as ShopData. This is the same bean
     * that findFootMark and queryCategoryGoods use, so favourite goods display with the same
     * fields as those lists.
     */
    @POST("favoites/myFavoites")
    Observable<List<ShopData>> myFavoriteGoods(@Body Map<String, String> params);

    //脚印列表数据
    @POST("footMark/findFootMark")
    Observable<List<ShopData>> findFootMark(@Body Map<String, String> params);

    //认证
    @POST("user/certification")
    Observable<Boolean> realNameAuth(@Body Map<String, String> params);

    //保存支付宝账号
    @POST("user/insertUserAliWx")
    Observable<Integer> insertUserAliWx(@Body Map<String, String> params);

    /**
     * The paid VIP application returns PayData, presumably for a payment step that follows. Its
     * free counterpart below returns only a Boolean, so the two cannot share a result handler.
     */
    @POST("user/userApplyVipByPayMoney")
    Observable<PayData> userApplyVipByPayMoney(@Body Map<String, String> params);

    /**
     * The free VIP application returns only a Boolean result from the server. Unlike
     * userApplyVipByPayMoney above, it yields no payment object to hand on.
     */
    @POST("user/userApplyVipByFree")
    Observable<Boolean> userApplyVipByFree(@Body Map<String, String> params);

    /**
     * Lists the user's stored accounts as AliAccount beans. It pairs with insertUserAliWx to add
     * an entry, setUserDefaultAliWx to mark one as default and deleteUserAliWx to remove one, all
     * posted with string maps.
     */
    @POST("user/queryAliWxListByUserId")
    Observable<List<AliAccount>> queryAliWxListByUserId(@Body Map<String, String> params);

    /**
     * Marks one stored account as the default and returns a Boolean. The request map carries the
     * keys the route expects, as with the other AliWx calls.
     */
    @POST("user/setUserDefaultAliWx")
    Observable<Boolean> setUserDefaultAliWx(@Body Map<String, String> params);

    /**
     * Returns an Integer rather than a Boolean, as insertUserAliWx does. Callers read a numeric
     * result whose meaning the server defines, so a truthiness check used elsewhere in this
     * interface does not apply here.
     */
    @POST("user/deleteUserAliWx")
    Observable<Integer> deleteUserAliWx(@Body Map<String, String> params);

    //删除脚印
    @POST("footMark/deleteSelectedFootMark")
    Observable<Boolean> deleteFootMark(@Body Map<String, String> params);

    //全部删除脚印
    @POST("footMark/deleteAllFootMark")
    Observable<Boolean> deleteAllFootMark(@Body Map<String, String> params);

    //添加收获地址
    @POST("address/addAddress")
    Observable<Boolean> addDeliveryAddress(@Body Map<String, String> params);

    //查询所有收获地址
    @POST("address/getAddressList")
    Observable<List<AddressData>> findAllDeliveryAddress(@Body Map<String, String> params);

    //更新收货信息
    @POST("address/updateAddress")
    Observable<Boolean> updateDeliveryAddress(@Body Map<String, String> params);

    //删除收货信息
    @POST("address/deleteDeliveryAddressById")
    Observable<Boolean> deleteDeliveryAddressById(@Body Map<String, String> params);

    /**
     * Sits among the address calls and uses a bussiness/ route, but parses the reply into
     * EvaluateData from the goods-detail package. Shop-level and goods-level comment screens
     * therefore read the same bean.
     */
    @POST("bussiness/getCommentByBussId")
    Observable<EvaluateData> getCommentByBussId(@Body Map<String, String> params);

    //验证密码
    @POST("user/checkUserPwd")
    Observable<Boolean> checkUserPwd(@Body Map<String, String> params);

    //修改密码
    @POST("user/updateUserPwd")
    Observable<Boolean> updateUserPwd(@Body Map<String, String> params);

    //检验码验证
    @POST("msg/getCodeByPhone")
    Observable<Boolean> getCodeByPhone(@Body Map<String, String> params);

    /**
     * Duplicates msg/getCodeByPhone from getCodeByPhone above. Despite its name, it does not use
     * the msg/getMobileCode route; that route belongs to getCodeForRegister in the login region.
     */
    @POST("msg/getCodeByPhone")
    Observable<Boolean> getMobileCode(@Body Map<String, String> params);

    //修改手机号
    @POST("user/changePhone")
    Observable<Boolean> changePhone(@Body Map<String, String> params);

    //下单地址
    @POST("address/getDefaultAddress")
    Observable<DefaultAddressData> getDefaultAddress(@Body Map<String, String> params);


    //查询用户默认银行卡信息
    @POST("bankCard/findUserDefaultBankCard")
    Observable<BankDefaultInfo> getBankDefaultInfo(@Body Map<String, Object> params);

    //徒弟信息
    @POST("user/findApprenticeInfo")
    Observable<InviteUserInfo> findApprenticeInfo(@Body Map<String, String> params);

    //徒弟列表
    @POST("user/findApprenticeList")
    Observable<List<InviteUser>> findApprenticeList(@Body Map<String, String> params);

    //查询邀请人数
    @POST("user/queryInviteUserCountByUserId")
    Observable<Integer> queryInviteUserCountByUserId(@Body Map<String, String> params);

    //返利列表
    @POST("rebate/getRebateList")
    Observable<List<RebateInfo>> getRebateList(@Body Map<String, String> params);

    //分红数据
    @POST("userRewardYes/getUserRewardData")
    Observable<DividendData> getUserRewardData(@Body Map<String, String> params);

    //分红列表
    @POST("userRewardYes/getUserRewardBonusYesData")
    Observable<List<DividendList>> getUserRewardBonusYesData(@Body Map<String, String> params);

    /**
     * Returns a bare Integer count instead of a bean, like queryInviteUserCountByUserId. The route
     * sits under userRewardYes with the dividend calls just above.
     */
    @POST("userRewardYes/queryDarenBiCount")
    Observable<Integer> queryDarenBiCount(@Body Map<String, String> params);

    //唤醒用户
    @POST("userRewardYes/wakeUpUser")
    Observable<Boolean> wakeUpUser(@Body Map<String, String> params);

/*************************************** 我的红包 ***************************************/
    //我的红包首页
    @POST("redPacket/addRedPacket")
    Observable<PayData> addRedPacket(@Body Map<String, String> params);

    //抢红包
    @POST("redPacket/grabRedPacket")
    Observable<RedPacketDetailData> grabRedPacket(@Body Map<String, String> params);

    //红包链表
    @POST("redPacket/findRedPacketList")
    Observable<List<RedPacketData>> findRedPacketList(@Body Map<String, String> params);

    //拼团抢红包界面
    @POST("redPacket/getRedPacketById")
    Observable<RedPacketDetailData> getRedPacketById(@Body Map<String, String> params);

    //拼团领取红包
    @POST("redPacket/synchronizedGrabRedPacket")
    Observable<BaseData> synchronizedGrabRedPacket(@Body Map<String, String> params);

    //我的所有红包/返佣
    @POST("redPacket/getRedPacketByUserId")
    Observable<MeRedPacketData> getRedPacketByUserId(@Body Map<String, String> params);

    //历史红包数据
    @POST("redPacket/findHistoryByUserId")
    Observable<List<MeRedPacketListData>> findHistoryByUserId(@Body Map<String, String> params);

    //红包抢完列表
    @POST("redPacket/findAllHistory")
    Observable<RedPacketDetailData> getGrabList(@Body Map<String, String> params);

    /*************************************** 充值 ********************************/
    //region

    //生成手机充值账单
    @POST("serviceLife/createdMobileBill")
    Observable<PayData> getPhoneRecharge(@Body Map<String, String> params);

    //查询账户信息
    @POST("serviceLife/getAccountInfo")
    Observable<AccountInfoData> getAccountInfo(@Body Map<String, String> params);

    //查询手机充值可选项
    @POST("serviceLife/getMobileItemInfo")
    Observable<MobileItemInfoData> getMobileItemInfo(@Body Map<String, String> params);

    //查询充值记录列表
    @POST("serviceLife/getUserRechargeHistory")
    Observable<List<LifeRecordData>> getUserRechargeHistory(@Body Map<String, String> params);

    //查询所有的水卡
    @POST("serviceLife/waterCoalList")
    Observable<OrganizationData> getOrganization(@Body Map<String, String> params);

    //查询所有的燃气卡
    @POST("serviceLife/gasCardList")
    Observable<IolRechargeData> getIolRecharge(@Body Map<String, String> params);

    //水燃气详情数据
    @POST("serviceLife/waterCoalItemPropsList")
    Observable<WaterCoalItemPropsData> waterCoalItemPropsList(@Body Map<String, String> params);

    //生成水煤气账单
    @POST("serviceLife/waterCoalPyBill")
    Observable<MobileBillData> waterCoalPyBill(@Body Map<String, String> params);


    //生成缴费账单
    @POST("serviceLife/payMobileBill")
    Observable<MobileBillData> payMobileBill(@Body Map<String, String> params);

    //生成燃气卡账单
    @POST("serviceLife/gasCardPayBill")
    Observable<MobileBillData> gasCardPayBill(@Body Map<String, String> params);


    //endregion

    /*************************************** 设置 ***************************************/
    //region
    //检查版本
    @POST("aboutUs/checkAppVersion")
    Observable<CheckVersionData> checkAppVersion(@Body Map<String, String> params);

    //关于我们
    @POST("WebView/aboutUs")
    Observable<AboutUsData> getAbout(@Body Map<String, String> params);

    /**
     * The method is named getMobiles, but the route is aboutUs/contactService, and the reply is
     * read into PhoneData. Search by the annotation path when matching this call to a server
     * endpoint.
     */
    @POST("aboutUs/contactService")
    Observable<PhoneData> getMobiles(@Body Map<String, String> params);

    //意见反馈
    @POST("feedback/feedBack")
    Observable<Boolean> getFeedback(@Body Map<String, String> params);

    //shareThisApp
    @POST("link/getLinkUrlById")
    Observable<MessageData> getLinkUrlById(@Body Map<String, String> params);

    //查询添加分享成功后返回积分
    @POST("score/getStateAndScore")
    Observable<SignInData> getScore(@Body Map<String, String> params);

    //添加积分
    @POST("score/addScore")
    Observable<Boolean> addScore(@Body Map<String, String> params);

    /*************************************** 微信、支付宝、银联等相关流程 ***************************************/
    //region

    //微信授权登录
    @POST("oauth2/access_token")
    Observable<WechatAuth> access_token(@Body Map<String, String> map);

    @Multipart
    @POST("newFile/uploadImages")
    Observable<List<String>> upload(@Part MultipartBody.Part body);

    /**
     * Posts to the same upload route as upload, but accepts a list of parts. Retrofit adds each
     * element as its own part, in list order, to one multipart body. The reply is again a
     * List<String>.
     */
    @Multipart
    @POST("newFile/uploadImages")
    Observable<List<String>> uploads(@Part List<MultipartBody.Part> image);

    @GET
    @Streaming
    Observable<ResponseBody> download(@Url String fileUrl);

    //endregion

    //优惠卷
    @POST("user/queryPageUserCoupon")
    Observable<Coupon> queryPageUserCoupon(@Body Map<String, String> map);
    //优惠劵状态
    @POST("user/queryPageUserCouponStatus")
    Observable<Coupon> queryPageUserCouponStatus(@Body Map<String, String> map);

    //领取优惠劵
    @POST("user/insertUserCoupon")
    Observable<Boolean> insertUserCoupon(@Body Map<String, String> map);

    //是否发放优惠劵
    @POST("user/isSendUserCoupon")
    Observable<Boolean> isSendUserCoupon(@Body Map<String, String> map);

    //绑定银行卡
    @POST("bankCard/addUserBankCard")
    Observable<Boolean> bindBank(@Body Map<String, String> map);

    //查询银行卡咧表
    @POST("bankCard/findUserBankCard")
    Observable<List<MeCardLvData>> getMeCardLv(@Body Map<String, String> map);

    //查询所有银行岂列表
    @POST("bankCard/findBankList")
    Observable<List<BankSelectData>> findAllBank(@Body Map<String, String> map);

    //更新信息
    @POST("waiter/updateWaiterService")
    Observable<Boolean> updateWaiterService(@Body Map<String, String> map);

    //查询服务详情
    @POST("waiter/queryWaiterDetails")
    Observable<GeneralizeDetailData> getGeneralizeDetail(@Body Map<String, String> map);

    //付款
    @POST("waiter/paymentMoney")
    Observable<PayData> paymentMoney(@Body Map<String, String> map);

    //修改收款金额
    @POST("waiter/updatePaymentMoney")
    Observable<Boolean> updatePaymentMoney(@Body Map<String, String> map);

    /**
     * Returns the selectable background images as a list of BackgroundData. installBackGroundImage
     * below applies a choice and returns only a Boolean.
     */
    @POST("backgroundImage/findBackGroundImageList")
    Observable<List<BackgroundData>> findBackGroundImageList(@Body Map<String, String> map);

    /**
     * Applies a background selection and reports success as a Boolean. The list call above
     * supplies the image entries, so the keys sent here must match those the server expects.
     */
    @POST("backgroundImage/installBackGroundImage")
    Observable<Boolean> installBackGroundImage(@Body Map<String, String> map);

    //查询账户金额
    @POST("bankCard/findUserCash")
    Observable<List<WalletLvData>> findUserCash(@Body Map<String, String> map);

    //校验银行卡绑定
    @POST("bankCard/checkBundling")
    Observable<Boolean> checkBankCard(@Body Map<String, Object> map);

    /**
     * Takes a string map, while the neighbouring checkBankCard and cash take Map<String, Object>.
     * Values passed here must already be strings, whereas those calls can carry numbers as they
     * are.
     */
    @POST("bankCard/unBundling")
    Observable<Boolean> unBundling(@Body Map<String, String> map);

    //提现
    @POST("bankCard/cash")
    Observable<Boolean> cash(@Body Map<String, Object> map);

    //设置交易密码
    @POST("business/addCashPwd")
    Observable<Boolean> addCashPwd(@Body Map<String, String> map);

    //修改交易密码
    @POST("business/updateCashPwd")
    Observable<Boolean> updateCashPwd(@Body Map<String, String> map);

    //忘记密码
    @POST("msg/checkForeignPwdCode")
    Observable<Boolean> checkCodeMsg(@Body Map<String, String> map);

    //添加自定义主营服务

    @POST("waiter/addWaiterBusiness")
    Observable<GeneralizeDetailData> addWaiterBusiness(@Body Map<String, String> map);

    //查询服务项目列表
    @POST("waiter/queryWaiterType")
    Observable<List<TypeSelectData>> fndAllType(@Body Map<String, String> map);

    //查询地址列表
    @POST("waiter/getCityByParentId")
    Observable<List<AreaData>> getCityByPid(@Body Map<String, String> map);

    //删除服务项目
    @POST("waiter/deleteWaiter")
    Observable<Boolean> deleteWaiter(@Body Map<String, String> map);

    //查询正在服务工种列表

    @POST("waiter/queryWaiterBusinessList")
    Observable<List<NowGeneralizeData>> getNowGeneralizeList(@Body Map<String, String> map);


    /**
     * Takes no parameters, so Retrofit posts this route with an empty body. It returns the
     * top-level categories for the earn-goods flow that the next four calls continue.
     */
    @POST("earnCategory/queryEarnCategory")
    Observable<List<EarnCategory>> queryEarnCategory();

    /**
     * Lists the goods in one earn category as EarnGoods. Its string map carries whatever category
     * or paging keys the route reads, and the category ids presumably come from queryEarnCategory.
     */
    @POST("earnCategory/queryEarnCategoryGoods")
    Observable<List<EarnGoods>> queryEarnCategoryGoods(@Body Map<String, String> map);

    /**
     * Loads one earn item into EarnGoodsDetail. The route sits under earnCategory like the listing
     * and ordering calls around it.
     */
    @POST("earnCategory/getEarnGoodsById")
    Observable<EarnGoodsDetail> getEarnGoodsById(@Body Map<String, String> map);

    /**
     * Places an earn order and returns submitPayData, the same bean that submintOrder returns.
     * Both routes use "submint", and the path string must stay exactly as written for the server
     * to match it.
     */
    @POST("earnCategory/submintEarnOrder")
    Observable<submitPayData> submintEarnOrder(@Body Map<String, String> map);

    /**
     * The reservation variant of the earn order, also returning submitPayData. It parallels
     * order/reservationOrder in the order section, which returns the same type.
     */
    @POST("earnCategory/earnReservationOrder")
    Observable<submitPayData> earnReservationOrder(@Body Map<String, String> map);

    //返现列表
    @POST("earnCategory/queryUserCutProgitList")
    Observable<List<CashBackBean>> queryUserCutProgitList(@Body Map<String, String> map);


    //查询城市id
    @POST("address/getCityIdByName")
    Observable<CityIdByNameData> getCityIdByName(@Body Map<String, String> map);

    //查询是否认证
    @POST("user/checkIsCertification")
    Observable<PensionCertificationData> checkIsCertification(@Body Map<String, String> map);

    //提交养老金详情
    @POST("pension/getUserPensionByUserId")
    Observable<PensionInfoData> getPensionInfo(@Body Map<String, Object> map);

    //查询养老金列表
    @POST("pension/findPensionList")
    Observable<List<PensionData>> getPensionList(@Body Map<String, Object> map);

    //发布闲置
    @POST("idleGoods/addIdleGoods")
    Observable<Boolean> addIdleGoods(@Body Map<String, String> map);

    //闲置收藏
    @POST("idleGoods/findIdleCollection")
    Observable<List<IdleLvData>> findIdleCollection(@Body Map<String, String> map);

    //查询城市列表
    @POST("city/getCityByParentId")
    Observable<List<RegionData>> getcartypeList(@Body Map<String, String> map);

    //删除闲置
    @POST("idleGoods/deleteIdle")
    Observable<Boolean> deleteIdle(@Body Map<String, String> map);

    //闲置收藏
    @POST("idleGoods/idleCollection")
    Observable<Boolean> idleCollection(@Body Map<String, String> map);

    //查询我的评价列表
    @POST("comment/findCommentByUserId")
    Observable<List<MeEvaluateData>> getMeEvaluateList(@Body Map<String, String> map);

    //删除评价
    @POST("comment/deleteCommentById")
    Observable<Boolean> deleteCommentById(@Body Map<String, String> map);

    //设置默认地址
    @POST("address/updateDefaultAddress")
    Observable<Boolean> updateDefaultAddress(@Body Map<String, String> map);


    /********** 新朋友 *****************/

    //查询新朋友
    @POST("friendship/all")
    Observable<List<NewFriendData>> getNewFriendList(@Body Map<String, String> map);

    //好友列表
    @POST("friendship/findFriend")
    Observable<List<BookData>> findLldFriend(@Body Map<String, String> map);

    @POST("friendship/inviteAllList")
    Observable<List<BookData>> getFriendList(@Body Map<String, String> map);

    //搜索好友
    @POST("friendship/findFriendsByAccount")
    Observable<List<AddFriendData>> findFriendsByAccount(@Body Map<String, String> map);

    //同意加好友
    @POST("friendship/agree")
    Observable<Boolean> agree(@Body Map<String, String> map);

    //拒绝加好友
    @POST("friendship/ignore")
    Observable<Boolean> ignore(@Body Map<String, String> map);

    //添加朋友弹窗提示
    @POST("friendship/invite")
    Observable<IsFriendData> invite(@Body Map<String, String> map);

    //删除朋友
    @POST("friendship/delete")
    Observable<Boolean> delete(@Body Map<String, String> map);

    //修改备注
    @POST("friendship/setDisplayName")
    Observable<Boolean> modifyDisplayName(@Body Map<String, String> map);

    //是否是朋友
    @POST("friendship/checkIsFriend")
    Observable<IsFriendData> checkIsFriend(@Body Map<String, String> map);


    //一元购
    @POST("goods/getYiYuanAreaGoods")
    Observable<List<ActiveGoods>> getYiYuanAreaGoods(@Body Map<String, String> map);


    /***************************** 删除好友请求 ***********************/
    @POST("friendship/deleteHistory")
    Observable<Boolean> deleteHistory(@Body Map<String, String> map);

    /***************************** 扫描二维码 ***********************/
    //查询用户信息
    @POST("friendship/getUserInfoByUserId")
    Observable<IsFriendData> getUserInfoByUserId(@Body Map<String, String> map);


    /*************************************** VIP ****************************************/

    @POST("user/getVipPartnerInfo")
    Observable<VipInfo> getVipPartnerInfo(@Body Map<String, String> map);

    /**
     * Reads VIP partner balance details into VipIncome. The route shares the user/getVipPartner
     * prefix with getVipPartnerInfo above and getVipPartnerInviteInfo below.
     */
    @POST("user/getVipPartnerBalanceDetails")
    Observable<VipIncome> getVipPartnerBalanceDetails(@Body Map<String, String> map);

    /**
     * Returns fans as VipFans from a route filtered by VIP-partner status. The next call returns
     * the same bean from a route filtered by consumption, so both lists share one display shape.
     */
    @POST("user/getFansListByIsVipPartner")
    Observable<VipFans> getFansListByIsVipPartner(@Body Map<String, String> map);

    /**
     * Same VipFans result as getFansListByIsVipPartner, but from the consumption-filtered route.
     * Only the path differs, so swapping the two changes which fans come back, not how they are
     * parsed.
     */
    @POST("user/getFansListByIsConsumed")
    Observable<VipFans> getFansListByIsConsumed(@Body Map<String, String> map);

    //VIp排行榜
    @POST("user/getInviteNumRankList")
    Observable<VipRank> getInviteNumRankList(@Body Map<String, String> map);

    //获取vip排行信息
    @POST("user/getVipPartnerInviteInfo")
    Observable<VipRankMyInfo> getVipPartnerInviteInfo(@Body Map<String, String> map);

    /**
     * 查询vip兑换商品
     */
    @POST("goods/getVipGoodsList")
    Observable<VipGoods> getVipGoodsList(@Body Map<String, String> map);

    //创建族群
    @POST("groupchat/create")
    Observable<GroupCreateData> createGroup(@Body Map<String, String> map);

    //修改族群头像
    @POST("groupchat/groupImage")
    Observable<ResultData> modifyGroupImage(@Body Map<String, String> map);

    //修改族群名称
    @POST("groupchat/groupName")
    Observable<ResultData> modifyGroupName(@Body Map<String, String> map);

    //发布族群公告
    @POST("groupchat/groupNotice")
    Observable<ResultData> publishNotice(@Body Map<String, String> map);

    //退出族群
    @POST("groupchat/quit")
    Observable<ResultData> exitGroup(@Body Map<String, String> map);

    //加入族群
    @POST("groupchat/join")
    Observable<ResultData> join(@Body Map<String, String> map);

    //解散族群
    @POST("groupchat/dismiss")
    Observable<ResultData> dismiss(@Body Map<String, String> map);

    //查询订单列表
    @POST("order/getOrderList")
    Observable<List<OrderFragmentData>> getOrderList(@Body Map<String, String> map);

    //同行购订单列表

    @POST("newOrder/getOrderList")
    Observable<List<OrderFragmentData>> newGetOrderList(@Body Map<String, String> map);

    /**************************************** 订单 ********************/

    @POST("order/cancelOrder")
    Observable<Boolean> cancelOrder(@Body Map<String, String> map);

    /**
     * The route spells the word "Detials", and the method name spells it "Details". Keep the
     * annotation string exactly as it is, because the server matches the path literally.
     */
    @POST("order/getOrderDetialsByOrderNumber")
    Observable<OrderDetailData> getOrderDetailsByOrderNumber(@Body Map<String, String> map);

    /**
     * Confirms a service order and returns a Boolean. It is one of three order-state routes, with
     * cancelOrder above and userConsumeOrder below, each posted with a string map.
     */
    @POST("order/confirmationService")
    Observable<Boolean> confirmationService(@Body Map<String, String> map);

    /**
     * Marks an order as consumed by the user and returns only a Boolean. The route sits under
     * order/ with the other status-changing calls.
     */
    @POST("order/userConsumeOrder")
    Observable<Boolean> userConsumeOrder(@Body Map<String, String> map);

    //订单状态详情
    @POST("order/getOrderStateDetail")
    Observable<List<OrderKidData>> getOrderStateDetail(@Body Map<String, String> map);

    //查询物流
    @POST("order/queryWuliu")
    Observable<Express> queryWuliu(@Body Map<String, String> map);

    //催单
    @POST("reminder/reminderOrder")
    Observable<Boolean> reminderOrder(@Body Map<String, String> map);

    //删除订单
    @POST("order/removeOrderUserStatus")
    Observable<Boolean> removeOrderUserStatus(@Body Map<String, String> map);

    //申请退款
    @POST("order/planRefundment")
    Observable<Boolean> planRefundment(@Body Map<String, String> map);

    //退换货理由
    @POST("order/findReasonByDetailsId")
    Observable<List<OrderBackReasonData>> getReasonList(@Body Map<String, String> map);

    //申请换货
    @POST("order/applyBarter")
    Observable<Boolean> applyBarterGoods(@Body Map<String, String> map);

    //确认自提
    @POST("order/sureGoodsSelfIntroduction")
    Observable<Boolean> sureGoodsSelfIntroduction(@Body Map<String, Object> map);

    //计算优惠金额
    @POST("order/getDiscountAmount")
    Observable<SubMoneyData> getDiscountAmount(@Body Map<String, String> map);

    //查询可用红包
    @POST("order/getUserRedPacket")
    Observable<SubInvoiceData> getRedPacketPrice(@Body Map<String, String> map);

    //预约下单
    @POST("order/reservationOrder")
    Observable<submitPayData> reservationOrder(@Body Map<String, String> map);

    //预约订单列表
    @POST("order/getReservationOrderList")
    Observable<List<OrderFragmentData>> getReservationOrderList(@Body Map<String, String> map);

    //预约订单详情
    @POST("order/getReservationOrderDetails")
    Observable<SubscribeOrderDetailData> getReservationOrderDetails(@Body Map<String, String> map);

    //新的一级接口
    @POST("goods/getTogetherBuyGoodsByBussAndTypeId")
    Observable<List<Goods>> getTogetherBuyGoodsByBussAndTypeId(@Body Map<String, String> map);

    //订单评价
    @POST("comment/addGoodsComment")
    Observable<Boolean> addComment(@Body Map<String, String> map);

    //追加评价
    @POST("comment/review")
    Observable<Boolean> review(@Body Map<String, String> map);

    //订单评价 商品列表
    @POST("order/getOrderGoodsList")
    Observable<List<OrderEvaluateData>> getOrderGoodsList(@Body Map<String, String> map);

    /**
     * Requests a return by order-detail id and returns a Boolean. getReasonList supplies reasons
     * through order/findReasonByDetailsId, so per their paths, both the reasons and the return
     * request are keyed by the order-detail line rather than by the whole order.
     */
    @POST("order/applyReturnGoodsByOrderDetailId")
    Observable<Boolean> applyReturnGoods(@Body Map<String, String> map);

    //审核不通过
    @POST("waiter/failPaymentMoney")
    Observable<Boolean> failPaymentMoney(@Body Map<String, String> map);


    //电子发票查询
    @POST("invoice/findInvoiceList")
    Observable<List<InvoiceLvData>> findInvoiceList(@Body Map<String, String> map);

    //查询发票详情
    @POST("invoice/getInvoiceInfo")
    Observable<SubInvoiceData> getInvoiceInfo(@Body Map<String, String> params);

    //添加详情
    @POST("invoice/addInvoice")
    Observable<Boolean> addInvoice(@Body Map<String, String> params);

    //更新发票详情
    @POST("invoice/updateInvoiceInfo")
    Observable<Boolean> updateInvoiceInfo(@Body Map<String, String> params);

    //删除发票详情
    @POST("invoice/deleteInvoice")
    Observable<Boolean> deleteInvoice(@Body Map<String, String> params);


}
