/*
 * Lazily builds one InteractionAPI client through HttpFactory, with "interact/" appended to the
 * configured API base, and hands the same client to every later caller.
 */
package com.ixvatro.android.circle.common;

import com.ixvatro.android.config.ConfigurationImpl;
import com.ixvatro.android.request.HttpFactory;

/**
 * 好友圈接口：InteractionAPI 的唯一实例，地址为 getApiUrl() + "interact/"
 */
public class InteractionAPIWrapper {
    /**
     * Read from ConfigurationImpl only on the first call, so a later change of the API url does
     * not reach the cached client.
     */
    private static InteractionAPI mAPI;

    public static synchronized InteractionAPI getInstance() {
        if (mAPI == null) {
            mAPI = HttpFactory.creatHttp(InteractionAPI.class, ConfigurationImpl.get().getApiUrl() + "interact/");
        }
        return mAPI;
    }
}
