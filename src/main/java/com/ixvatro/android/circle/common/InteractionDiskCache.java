/*
 * Wraps the application-wide BCApplication.aCache key-value store under fixed keys: the login
 * token as a string, the user as a stored object, and the last feed list as Gson JSON. All methods
 * are static and share one Gson instance, so callers need no setup beyond aCache existing.
 */
package com.ixvatro.android.circle.common;

import com.ixvatro.android.circle.entity.InteractionListData;
import com.ixvatro.android.circle.entity.InteractionUserData;
import com.ixvatro.android.common.BCApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class InteractionDiskCache {
    private static Gson mGson = new Gson();

    public static void setToken(String token) {
        BCApplication.aCache.put("cache_token", token);
    }

    public static String getToken() {
        Object s = BCApplication.aCache.getAsString("cache_token");
        if (s == null) {
            return null;
        }
        return (String) s;
    }

    public static InteractionUserData getUser() {
        Object s = BCApplication.aCache.getAsObject("cache_user");
        if (s == null) {
            return null;
        }
        return (InteractionUserData) s;
    }

    public static void setUser(InteractionUserData user) {
    }

    public static Boolean clearUser() {
        return BCApplication.aCache.remove("cache_user");
    }

    public static void setCache(List<InteractionListData> list) {
        String s = mGson.toJson(list);
        BCApplication.aCache.put("cache_request", s);
    }

    public static List<InteractionListData> getCache() {
        List<InteractionListData> list = new ArrayList<>();
        String s = BCApplication.aCache.getAsString("cache_request");
        // The TypeToken keeps the generic element type so Gson builds InteractionListData items
        // rather than maps; with nothing stored the string is null and Gson returns null, not an
        // empty list.
        return mGson.fromJson(s, new TypeToken<List<InteractionListData>>() {}.getType());
    }
}
