/*
 * Reads a JSON array of SpecUpData with one shared Gson instance. parse turns empty input, a null
 * result or any parsing failure into an empty list. The public spec helpers therefore never see
 * null and return an empty string on bad input. getRyId instead reads a single userId field from a
 * JSON object.
 */
package com.nortafen.user.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.nortafen.user.shop.entity.SpecUpData;

import java.util.ArrayList;
import java.util.List;

/**
 * 解析订单里的规格 json（SpecUpData 数组）和融云 token json
 */
public class SpecJsonParserUtil {
    private static Gson mGson = new Gson();

    private static List<SpecUpData> parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        try {
            List<SpecUpData> list = mGson.fromJson(json, new TypeToken<List<SpecUpData>>() {
            }.getType());
            return list == null ? new ArrayList<SpecUpData>() : list;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    private static String join(String json, String separator) {
        StringBuilder builder = new StringBuilder();
        for (SpecUpData data : parse(json)) {
            // Empty values are skipped before the separator is added, so no doubled or trailing
            // separators appear: "red", "" and "XL" join to "red XL".
            if (TextUtils.isEmpty(data.specValues)) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append(separator);
            }
            builder.append(data.specValues);
        }
        return builder.toString();
    }

    //规格值，空格分隔，如 "红色 XL"
    public static String getSpec(String json) {
        return join(json, " ");
    }

    //规格值，分号分隔，如 "红色;XL"
    public static String getSpecWithSemicolon(String json) {
        return join(json, ";");
    }

    //规格图片，没有为 ""
    public static String getSpecImg(String json) {
        for (SpecUpData data : parse(json)) {
            if (!TextUtils.isEmpty(data.specImage)) {
                return data.specImage;
            }
        }
        return "";
    }

    //融云 token json 里的 userId
    public static String getRyId(String json) {
        try {
            JsonObject object = mGson.fromJson(json, JsonObject.class);
            // A missing key, empty input (Gson returns null) and a non-primitive value, which
            // makes getAsString throw, all return null.
            return object != null && object.has("userId") ? object.get("userId").getAsString() : null;
        } catch (Exception e) {
            return null;
        }
    }
}
