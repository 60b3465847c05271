/*
 * Lazily builds one shared API client against the configured base URL and hands the same instance
 * to every caller.
 */
package com.nortafen.user.common;

import com.ixvatro.android.config.ConfigurationImpl;
import com.ixvatro.android.request.HttpFactory;

/**
 * 全局唯一的 {@link API}
 */
public class APIWrapper {
    private static API api;

    public static synchronized API getInstance() {
        if (api == null) {
            // The base URL is read only on this first call; later configuration changes do not
            // reach this instance.
            api = HttpFactory.creatHttp(API.class, ConfigurationImpl.get().getApiUrl());
        }
        return api;
    }
}
