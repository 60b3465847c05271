/*
 * Creates Retrofit services that share one OkHttpClient and unwrap the server's JSON envelope
 * before Gson maps the payload to the declared type. The client's interceptor passes every request
 * URL through ConfigurationImpl.toServer. The envelope converter either returns the "data" member
 * or throws ServerException, which RxJava delivers to the subscriber's onError.
 */
package com.ixvatro.android.request;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvatro.android.config.ConfigurationImpl;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services. Every answer is {"code":200,"msg":"...","data":payload}: code 200
 * gives the payload, any other code fails with msg as the exception's message. With the server
 * setting (ConfigurationImpl) every request goes to that scheme, host and port, its path kept.
 */
public class HttpFactory {
    private static final Gson GSON = new Gson();
    /**
     * Built on first use by getClient and shared by every service created here.
     */
    private static OkHttpClient sClient;

    public static <T> T creatHttp(Class<T> cls, String url) {
        // Builds a new Retrofit on each call; url must end with "/", as Retrofit requires of a
        // base URL.
        return new Retrofit.Builder()
                .baseUrl(url)
                .client(getClient())
                .addConverterFactory(new EnvelopeConverterFactory())
                .addConverterFactory(GsonConverterFactory.create(GSON))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(cls);
    }

    private static synchronized OkHttpClient getClient() {
        if (sClient == null) {
            sClient = new OkHttpClient.Builder()
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request request = chain.request();
                            return chain.proceed(request.newBuilder()
                                    .url(ConfigurationImpl.get().toServer(request.url())).build());
                        }
                    })
                    .build();
        }
        return sClient;
    }

    /**
     * The server's failure answer; the message is the server's msg.
     */
    public static class ServerException extends IOException {
        /**
         * Holds the envelope's non-200 code. Being an IOException, the exception fits the throws
         * clause of convert.
         */
        public final int code;

        public ServerException(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static class EnvelopeConverterFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
            return new Converter<ResponseBody, Object>() {
                @Override
                public Object convert(ResponseBody body) throws IOException {
                    try {
                        JsonObject envelope = new JsonParser().parse(body.charStream()).getAsJsonObject();
                        int code = envelope.get("code").getAsInt();
                        if (code != 200) {
                            JsonElement msg = envelope.get("msg");
                            // A missing or JSON null msg leaves the exception's message null.
                            throw new ServerException(code, msg == null || msg.isJsonNull() ? null : msg.getAsString());
                        }
                        // A missing or null "data" yields null.
                        return GSON.fromJson(envelope.get("data"), type);
                    } finally {
                        // The body is closed whether parsing succeeds or throws.
                        body.close();
                    }
                }
            };
        }
    }
}
