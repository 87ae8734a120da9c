/*
 * Builds a Retrofit proxy for the interface passed in, on every call. It picks a base address,
 * then builds a new OkHttp client with the same timeout for connect, read and write, and adds Gson
 * conversion. The two shorter overloads pass false for the flags they leave out.
 */
package com.alnolin.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alnolin.android.tools.LinkUtil;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services. The system property alnolin.api.url, when set, replaces every
 * base address (api, search and OCR), e.g. to point the app at a local server.
 */
public class ApiServiceGenerator {

    public static final String PROPERTY_API_URL = "alnolin.api.url";

    public static <S> S createService(Context context, Class<S> serviceClass) {
        return createService(context, serviceClass, false, false, false);
    }

    /**
     * isMultipart: a file upload, given longer timeouts.
     */
    public static <S> S createService(Context context, Class<S> serviceClass, boolean isMultipart) {
        return createService(context, serviceClass, isMultipart, false, false);
    }

    /**
     * isElasticSearch goes to the search service, isOcr to the OCR service, otherwise the api.
     */
    public static <S> S createService(Context context, Class<S> serviceClass, boolean isMultipart,
                                      boolean isElasticSearch, boolean isOcr) {
        // An empty property counts as unset, so the LinkUtil addresses are used then too.
        String baseUrl = System.getProperty(PROPERTY_API_URL);
        if (baseUrl == null || baseUrl.isEmpty()) {
            // When both flags are true, the search address wins because isElasticSearch is tested
            // first.
            baseUrl = isElasticSearch ? LinkUtil.getInstance().getSearchBaseUrl()
                    : isOcr ? LinkUtil.getInstance().getOcrBaseUrl()
                    : LinkUtil.getInstance().getApiBaseUrl()[1];
        }

        int timeout = isMultipart ? 120 : 60;
        // Each service gets its own client and so its own connection pool; services created
        // separately share no connections.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(timeout, TimeUnit.SECONDS)
                .readTimeout(timeout, TimeUnit.SECONDS)
                .writeTimeout(timeout, TimeUnit.SECONDS)
                .build();

        Handler mainHandler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainHandler::post)
                .build()
                .create(serviceClass);
    }
}
