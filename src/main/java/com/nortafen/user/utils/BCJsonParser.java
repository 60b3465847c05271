/*
 * Converts JSON text with Gson, honouring only fields marked @Expose, and splits flat JSON objects
 * into key or value arrays by plain string cutting. Both Gson helpers catch every exception and
 * return null, so null is their only failure signal.
 */
package com.nortafen.user.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 类描述：JSON结构化解析类
 */
public class BCJsonParser {

	/**
	 * 转化为泛型；非JSON字符串原样返回
	 * @param clazz 目标类型
	 * @param json 需要解析的字符串
	 * @return 解析结果，出错时为null
	 */
	public static <T> T fromJsonString(Class<T> clazz, String json) {
        try {
            // Only text that is empty or starts with a brace or bracket goes to Gson. Anything
            // else is handed back unparsed through an unchecked cast, so no type check happens
            // here.
            if (TextUtils.isEmpty(json) || json.startsWith("{") || json.startsWith("[")) {
                Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
                return gson.fromJson(json, clazz);
            } else {
				return (T) json;
            }
        } catch (Exception e) {
            return null;
        }
	}

    /**
     * json转list
     * @param clazz 元素类型
     * @param json json数组字符串
     * @param <T> 元素类型
     * @return 解析结果，出错时为null
     */
    public static <T> List<T> jsonToList(Class<T> clazz, String json) {
        try {
            List<T> list = new ArrayList<T>();
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            // Each element is turned back into text with getString and parsed by Gson on its own.
            // One bad element makes the whole call return null, not a shorter list.
            JSONArray jSONArray = new JSONArray(json);
            int length = jSONArray.length();
            for (int i = 0; i < length; i++) {
                String value = jSONArray.getString(i);
                T t = gson.fromJson(value, clazz);
                list.add(t);
            }
            return list;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 传入的json字符串返回key或value的数组
     * @param str 需要解析的字符串
     * @param type 传入的类型（"key" 或 "value"）
     * @return key 或者 value
     */
    public static String[] getKey(String str,String type){
        // Braces and quotes are stripped before splitting on commas and then colons. For example,
        // {"a":"1","b":"2"} becomes a:1,b:2 and gives keys [a, b] or values [1, 2]. Any type other
        // than key or value returns null.
        str = str.toString().replace("}", "");
        str = str.replace("{", "");
        str = str.replace("\"", "");
        String[] strings= str.split(","); // 将json字符串切割
        if (type.equals("key")){// 根据输入的类型返回对应的数组
            String[] keyStrings = new String[strings.length];
            for (int i = 0; i < strings.length; i++) {
                keyStrings[i] = strings[i].split(":")[0];
            }
            return keyStrings;
        } else if (type.equals("value")) {
            String[] valueStrings = new String[strings.length];
            for (int i = 0; i < strings.length; i++) {
                valueStrings[i] = strings[i].split(":")[1];
            }
            return valueStrings;
        }else { return null; }
    }

}
