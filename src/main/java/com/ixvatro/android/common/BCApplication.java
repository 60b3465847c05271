package com.ixvatro.android.common;

import android.app.Application;
import android.content.Context;

import com.ixvatro.android.config.ConfigurationImpl;
import com.ixvatro.android.utils.ACache;

/**
 * The library's Application: sets up ConfigurationImpl and the disk cache aCache. An app either
 * extends it (calling super.onCreate) or calls init(this) from its own onCreate.
 */
public class BCApplication extends Application {
    public static ACache aCache;

    @Override
    public void onCreate() {
        super.onCreate();
        init(this);
    }

    public static void init(Context context) {
        ConfigurationImpl.init(context);
        aCache = ACache.get(context);
    }
}
