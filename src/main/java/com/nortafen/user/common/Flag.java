/*
 * Holds string keys for cached values and other lookups as public constants, so every caller uses
 * one spelling. Event is a nested enum that declares no constants.
 */
package com.nortafen.user.common;

/**
 * 缓存的key值
 */

public class Flag {

    public static enum Event {;}

    public static final String FIRST_OPEN = "FIRST_OPEN";
    public static final String CACHE_CITY_DATA = "CACHE_CITY_DATA";
    /**
     * Its value is lowercase, unlike most keys here; keys match as exact strings, so use the
     * constant rather than retyping the text.
     */
    public static final String LOGIN_CALL_BACK = "login_call_back";
    //缓存登录信息
    public static final String CACHE_LOGIN_DATA = "CACHE_LOGIN_DATA";
    //缓存的token
    public static final String CACHE_TOKEN = "CACHE_TOKEN";
    //缓存当前支付年费会员的用户信息
    public static final String CACHE_ME_INFO = "CACHE_ME_INFO";
    //是否需要更新会员信息
    public static final String ACACHE_CM_USER = "ACACHE_CM_USER";
    //缓存消息
    public static final String CACHE_PUSH_MSG = "CACHE_PUSH_MSG";
    //提现成功标语
    public static final String WITH_CASH_SUCCESS = "WITH_CASH_SUCCESS";
    //银行卡名称
    public static final String CACHE_CARD_NAME = "cache_card_name";
    //银行卡背景图
    public static final String CACHE_BACKGROUND = "cache_background";
    //搜索历史记录
    public static final String CACHE_HISTORY_DATA = "CACHE_HISTORY_DATA";
    //动态跳转到评论页需要动态id
    public static final String ACACHE_INTERACTION_ID = "ACACHE_INTERACTION_ID";
    //各种规则
    public static final String CHECK_RULES = "CHECK_RULES";
    /**
     * Lowercase value like LOGIN_CALL_BACK; look it up only through this constant.
     */
    public static final String USER_ID_KEY = "user_id_key";

    public static final String CACHE_TOGETHER_ORDER = "cache_together_order";
    public static final String CACHE_TOGETHER_HISTORY_DATA = "CACHE_HISTORY_DATA";
}
