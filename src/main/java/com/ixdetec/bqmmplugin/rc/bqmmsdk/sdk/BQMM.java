package com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk;

import android.content.Context;

import com.ixvatro.android.config.ConfigurationImpl;

/**
 * Entry of the emoji plugin: gives the application context that the plugin's database opens with.
 */
public class BQMM {
    private static BQMM instance;

    public static synchronized BQMM getInstance() {
        if (instance == null) {
            instance = new BQMM();
        }
        return instance;
    }

    public Context getApplicationContext() {
        return ConfigurationImpl.get().getAppContext();
    }
}
