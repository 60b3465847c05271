/*
 * Persists login, token, location, search histories, an order and small flags in one private
 * SharedPreferences file, turning objects into JSON with Gson on write and back on read. Every
 * setter goes through putString, so passing null always removes the key. Reads need App to be
 * created first, because the preferences come from App.getInstance().
 */
package com.nortafen.user.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvatro.android.circle.utils.AMapLocationData;
import com.nortafen.user.allCountry.bean.TogetherOrderData;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.me.info.entity.MeInfoData;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 本地缓存：存在 SharedPreferences 里，重启后仍在；对象用 Gson 存成 json。key 见 {@link Flag}
 */
public class AppDiskCache {
    private static final String FILE_NAME = "app_disk_cache";
    private static Gson mGson = new Gson();

    private static SharedPreferences sp() {
        // Looked up by name on each call; App.getInstance() must already be set or this call
        // fails.
        return App.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    private static String getString(String key) {
        return sp().getString(key, null);
    }

    private static void putString(String key, String value) {
        if (value == null) {
            // Removing rather than storing null makes later reads return the missing-key default.
            sp().edit().remove(key).apply();
        } else {
            // apply() updates memory at once and writes the file in the background, so a read
            // right after already sees the new value.
            sp().edit().putString(key, value).apply();
        }
    }

    private static <T> T getObject(String key, Type type) {
        String json = getString(key);
        // A missing key and an empty string both yield null instead of reaching Gson.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return mGson.fromJson(json, type);
    }

    private static void putObject(String key, Object value) {
        // null removes the key, so the matching getObject returns null afterwards.
        putString(key, value == null ? null : mGson.toJson(value));
    }

    //登录信息，传null为退出登录
    public static LoginData getLogin() {
        return getObject(Flag.CACHE_LOGIN_DATA, LoginData.class);
    }

    public static void setLogin(LoginData data) {
        putObject(Flag.CACHE_LOGIN_DATA, data);
    }

    public static String getToken() {
        return getString(Flag.CACHE_TOKEN);
    }

    public static void setToken(String token) {
        putString(Flag.CACHE_TOKEN, token);
    }

    public static void setMeInfo(MeInfoData data) {
        putObject(Flag.CACHE_ME_INFO, data);
    }

    //定位/选择的城市
    public static AMapLocationData getLocation() {
        return getObject(Flag.CACHE_CITY_DATA, AMapLocationData.class);
    }

    public static void setLocation(AMapLocationData data) {
        putObject(Flag.CACHE_CITY_DATA, data);
    }

    //搜索历史，最新的在前，不重复；传null清空
    public static List<String> getHistory() {
        return getList(Flag.CACHE_HISTORY_DATA);
    }

    public static void setHistory(String key) {
        addToList(Flag.CACHE_HISTORY_DATA, key);
    }

    public static List<String> getTogetherHistory() {
        return getList(Flag.CACHE_TOGETHER_HISTORY_DATA);
    }

    public static void setTogetherHistory(String key) {
        addToList(Flag.CACHE_TOGETHER_HISTORY_DATA, key);
    }

    private static List<String> getList(String key) {
        // The anonymous TypeToken subclass keeps the List<String> type argument that List.class
        // would lose, so Gson builds a list of strings.
        return getObject(key, new TypeToken<List<String>>() {
        }.getType());
    }

    private static void addToList(String key, String value) {
        // null clears the whole list instead of being added to it.
        if (value == null) {
            putString(key, null);
            return;
        }
        List<String> list = getList(key);
        if (list == null) {
            list = new ArrayList<>();
        }
        // Moving an existing entry to the front keeps entries unique: with ["b","a"], adding "a"
        // first gives ["b"], then inserting gives ["a","b"]. The list grows without a size limit.
        list.remove(value);
        list.add(0, value);
        putObject(key, list);
    }

    public static TogetherOrderData getTogetherOrder() {
        return getObject(Flag.CACHE_TOGETHER_ORDER, TogetherOrderData.class);
    }

    public static void setTogetherOrder(TogetherOrderData data) {
        putObject(Flag.CACHE_TOGETHER_ORDER, data);
    }

    //银行卡背景图
    public static String getBackground() {
        return getString(Flag.CACHE_BACKGROUND);
    }

    public static void setBackground(String background) {
        putString(Flag.CACHE_BACKGROUND, background);
    }

    //银行卡持卡人姓名
    public static String getCardName() {
        return getString(Flag.CACHE_CARD_NAME);
    }

    public static void setCardName(String name) {
        putString(Flag.CACHE_CARD_NAME, name);
    }

    //规则勾选："0" 未勾选，未存过时为空
    public static String getCheckRules() {
        // Reads directly with a "" default instead of going through getString, so an unset value
        // and a removed one both come back as "" rather than null.
        return sp().getString(Flag.CHECK_RULES, "");
    }

    public static void setCheckRules(String rules) {
        putString(Flag.CHECK_RULES, rules);
    }

    //首次打开，空表示还没打开过
    public static String getFirstOpen() {
        return getString(Flag.FIRST_OPEN);
    }

    public static void setFirstOpen(String firstOpen) {
        putString(Flag.FIRST_OPEN, firstOpen);
    }

    //跳转评论页需要的动态id
    public static String getInteractionId() {
        return getString(Flag.ACACHE_INTERACTION_ID);
    }

    public static void setInteractionId(String id) {
        putString(Flag.ACACHE_INTERACTION_ID, id);
    }
}
