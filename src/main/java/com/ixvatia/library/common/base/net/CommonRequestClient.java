/*
 * Builds on first use, then caches, the single `BaseServerAPI` proxy that `BaseDataManager` calls
 * for every network request. The OkHttp client gets the 30-second timeouts, retry on connection
 * failure, a TLS socket factory backed by the default trust store, and two interceptors. Retrofit
 * is then configured with the server URL from `YSHealth`, the converter factory and the RxJava2
 * call adapter. The base URL is read only while the proxy is being built, so later changes to it
 * are not picked up by the cached instance.
 */
package com.ixvatia.library.common.base.net;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.ixvatia.library.common.base.YSHealth;
import com.ixvatia.library.common.base.net.converter.GsonConverterFactory;
import com.ixvatia.library.common.base.net.interceptor.CommonParamInterceptor;
import com.ixvatia.library.common.base.net.interceptor.LoggingInterceptor;
import com.ixvatia.library.common.utils.YSLogUtil;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class CommonRequestClient {

    /**
     * Applied separately to connect, read and write, not as a limit on a whole call.
     */
    private static final long TIME_OUT_SECONDS = 30;
    /**
     * `volatile` makes the fully built proxy visible to other threads once the locked block
     * assigns it, which the unlocked first check relies on.
     */
    private static volatile BaseServerAPI sServerAPI;

    public static BaseServerAPI getServerAPI() {
        if (sServerAPI == null) {
            synchronized (CommonRequestClient.class) {
                if (sServerAPI == null) {
                    OkHttpClient.Builder builder = getClientBuilder();
                    builder.sslSocketFactory(getSSLSocketFactory());
                    // Application interceptors run in the order they are added, so
                    // `LoggingInterceptor` sees the request after `CommonParamInterceptor` has
                    // handled it.
                    builder.addInterceptor(new CommonParamInterceptor());
                    builder.addInterceptor(new LoggingInterceptor());

                    // Both this log line and the builder call read the server URL at this moment
                    // only.
                    YSLogUtil.i("baseUrl----" + YSHealth.getInstance().getServerUrl());
                    sServerAPI = getRetrofitBuilder(YSHealth.getInstance().getServerUrl(), builder.build())
                            .build()
                            .create(BaseServerAPI.class);
                }
            }
        }
        return sServerAPI;
    }

    public static Retrofit.Builder getRetrofitBuilder(String baseUrl, OkHttpClient client) {
        // Retrofit tries converter and call adapter factories in the order added; here there is
        // one of each, so the proxy methods above must return `Observable` types the adapter
        // supports.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client);
    }

    public static OkHttpClient.Builder getClientBuilder() {
        return new OkHttpClient.Builder()
                .connectTimeout(TIME_OUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIME_OUT_SECONDS, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);
    }

    public static SSLSocketFactory getSSLSocketFactory() {
        try {
            // 使用系统默认的证书校验
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null `KeyStore` makes the factory fall back to the platform's default trusted
            // certificates.
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

            SSLContext sslContext = SSLContext.getInstance("SSL");
            // Null key managers mean no client certificate is offered during the handshake.
            sslContext.init(null, trustManagers, new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (KeyManagementException | NoSuchAlgorithmException | KeyStoreException e) {
            // Any of these setup exceptions ends in a null return instead of a thrown exception.
            return null;
        }
    }
}
