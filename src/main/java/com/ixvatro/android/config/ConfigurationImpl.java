package com.ixvatro.android.config;

import android.content.Context;

import okhttp3.HttpUrl;

/**
 * The app's addresses and its application context. The Java system property "app.server"
 * (for example http://127.0.0.1:45123) replaces scheme, host and port of every address: for
 * requests HttpFactory does it, for images (loaded outside OkHttp) getApiLoadImage does.
 */
public class ConfigurationImpl {
    public static final String SERVER_PROPERTY = "app.server";
    private static final String API_URL = "https://www.app.example/api/";
    private static final String API_LOAD_IMAGE = "https://www.app.example/images/";
    private static final ConfigurationImpl INSTANCE = new ConfigurationImpl();

    private Context mAppContext;

    public static ConfigurationImpl get() {
        return INSTANCE;
    }

    /**
     * Called by BCApplication.init (the Application's onCreate).
     */
    public static void init(Context context) {
        INSTANCE.mAppContext = context.getApplicationContext();
    }

    public Context getAppContext() {
        return mAppContext;
    }

    public String getApiUrl() {
        return API_URL;
    }

    public String getApiLoadImage() {
        return toServer(API_LOAD_IMAGE);
    }

    /**
     * The server setting, or null when the configured addresses are used.
     */
    public String getServer() {
        String server = System.getProperty(SERVER_PROPERTY);
        return server == null || server.isEmpty() ? null : server;
    }

    /**
     * url with the server setting's scheme, host and port, its path kept.
     */
    public HttpUrl toServer(HttpUrl url) {
        String server = getServer();
        if (server == null) {
            return url;
        }
        HttpUrl s = HttpUrl.get(server);
        return url.newBuilder().scheme(s.scheme()).host(s.host()).port(s.port()).build();
    }

    private String toServer(String url) {
        return getServer() == null ? url : toServer(HttpUrl.get(url)).toString();
    }
}
