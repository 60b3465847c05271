/*
 * Creates Retrofit services whose base address is the API host's /fileupload/ path, through
 * HttpFactory's shared client.
 */
package com.ixvatro.android.request;

import com.ixvatro.android.config.ConfigurationImpl;

import okhttp3.HttpUrl;

/**
 * Services on the upload address: the API host's /fileupload/.
 */
public class UploadClient {
    private static final UploadClient INSTANCE = new UploadClient();

    public static UploadClient getInstance() {
        return INSTANCE;
    }

    public <T> T create(Class<T> cls) {
        String url = HttpUrl.get(ConfigurationImpl.get().getApiUrl()).resolve("/fileupload/").toString();
        return HttpFactory.creatHttp(cls, url);
    }
}
