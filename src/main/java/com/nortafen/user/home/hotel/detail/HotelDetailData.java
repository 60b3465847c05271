/*
 * Plain data holder for one hotel detail record. Every field is a public String marked @Expose, so
 * a Gson instance that honours only exposed fields still reads and writes all of them.
 * Serializable lets the whole object go through Java serialization.
 */
package com.nortafen.user.home.hotel.detail;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * Fields are public and have no accessors, so callers read and assign them directly.
 */
public class HotelDetailData implements Serializable{

	@Expose public String businessPic;
	@Expose public String cityId;
	@Expose public String distace;
	@Expose public String distance;
	@Expose public String id;
	@Expose public String ifPayment;
	@Expose public String isFavorites;
	/**
	 * Coordinates and number-like values such as price, score and star are kept as text, so
	 * callers must parse them themselves.
	 */
	@Expose public String lat;
	@Expose public String listPic;
	@Expose public String lng;
	@Expose public String minCityId;
	@Expose public String personalPic;
	@Expose public String phone;
	@Expose public String phoneName;
	@Expose public String picture;
	@Expose public String price;
	@Expose public String provincesId;
	@Expose public String regionId;
	@Expose public String remark;
    @Expose public String ryToken;
    @Expose public String ryUserId;
	@Expose public String score;
	@Expose public String star;
	@Expose public String state;
	@Expose public String status;
	@Expose public String typeName;
	@Expose public String userName;
	@Expose public String waiterAdress;
	@Expose public String waiterName;
	@Expose public String waiterType;

}
