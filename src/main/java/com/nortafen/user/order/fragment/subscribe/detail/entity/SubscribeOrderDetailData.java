package com.nortafen.user.order.fragment.subscribe.detail.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model of a reservation order detail. Amounts and state codes are all strings. Serializable
 * lets it ride in Intent extras.
 */
public class SubscribeOrderDetailData implements Serializable {

	@Expose
	public String userId;//用户ID
	@Expose
	public String companyId;//商家ID
	@Expose
	public String created;//下单时间
	@Expose
	public String companyName;//商家名称
	@Expose
	public String orderNumber;//订单号
	@Expose
	public String address;//商家地址
	@Expose
	public String orderState;//订单状态 0：待付款 1：已预约 2：已布置 3：待评价 -5退款中
	@Expose
	public String bussPhone;//商家电话
	@Expose
	public String companyRyId;//融云用户ID
	@Expose
	public String allMoney;//运费
	@Expose
	public String subMoney;//商家到用户订单优惠
	@Expose
	public String remark;//备注
	@Expose
	public String redPacketMoney;//红包抵扣
	@Expose
	public String returnMoney;//天值抵扣
	@Expose
	public String backOrderState;//-1：申请退款 -2：商家拒绝退款 -3：平台拒绝退款 -5：退款中 4：退款成功
	@Expose
	public String startTime;//开始时间
	@Expose
	public String endTime;//结束时间（当布置订单时才会有）
	@Expose
	public List<OrderDetailsList> orderDetailsList;
	/**
	 * As a non-static inner class, each item keeps a reference to its enclosing
	 * SubscribeOrderDetailData, which is serialized along with it.
	 */
	public class OrderDetailsList implements Serializable{
	@Expose
	public String goodsId;//商品ID
	@Expose
	public String id;//订单明细
	@Expose
	public String headPic;//商品图片
	@Expose
	public String goodsUnivalent;//商品单价
	@Expose
	public String goodsSpec;//规格
	@Expose
	public String companyId;//商家ID
	@Expose
	public String goodsName;//商品名称
	@Expose
	public String userConsumeTime;//用户服务时间
	@Expose
	public String companyConsumeTime;//商家服务时间
	@Expose
	public String orderNumber;//订单号
	@Expose
	public String orderState;//订单状态 0：待付款 1：已预约 2：已布置 3：待评价
	}
}
