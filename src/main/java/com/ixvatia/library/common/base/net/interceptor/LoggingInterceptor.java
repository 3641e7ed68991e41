/*
 * Logs each request's URL, headers and body, then passes the request down the chain. It reads the
 * whole response body into a string, logs it through StringUtil.jsonToMessage, and returns a copy
 * of the response whose fresh body is built from the same string and content type.
 */
package com.ixvatia.library.common.base.net.interceptor;

import com.ixvatia.library.common.utils.StringUtil;
import com.ixvatia.library.common.utils.YSLogUtil;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import org.json.JSONException;

/**
 * 名称：网络请求日志拦截器
 */
public class LoggingInterceptor implements Interceptor {

    private volatile String host;//域名

    public void setHost(String host) {
        this.host = host;
    }


    @Override
    public Response intercept(Chain chain) throws IOException {
        //这个chain里面包含了request和response，所以你要什么都可以从这里拿
        Request request = chain.request();

        YSLogUtil.i(String.format("-\n------------------------------------------------------------------------------------------------\nRequest  " +
                        "\nurl=%s " +
                        "\nheaders = %s   " +
                        "\nbody =%s ",
                request.url(),
                request.headers(),
                bodyToString(request.body())));

        Response response = chain.proceed(request);
        ResponseBody responseBody = response.body();

        if (response == null) return response;

        //这里不能直接使用response.body().string()的方式输出日志
        //因为response.body().string()之后，response中的流会被关闭，程序会报错，我们需要创建出一根新的流
        String responseBodyString = responseBody.string();

        // A JSONException from jsonToMessage only skips the response log line; the rebuilt
        // response is still returned.
        try {
            YSLogUtil.i(String.format("-\n=================================================================================================\nResponse " +
                            "\nurl=%s " +
                            "\nheaders = %s   " +
                            "\nbody =%s ",
                    response.request().url(),
                    response.headers(),
                    StringUtil.jsonToMessage(responseBodyString)));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The whole body is held in memory as one string, so every response is buffered in full
        // before the caller sees it.
        return response.newBuilder()
                .body(ResponseBody.create(responseBody.contentType(), responseBodyString))
                .build();
    }

    /**
     * A null body makes writeTo throw, and the catch turns that into a null result, so bodiless
     * requests such as GET log body as null. Other bodies are read as UTF-8.
     */
    private static String bodyToString(final RequestBody request) {
        try {
            final Buffer buffer = new Buffer();
            request.writeTo(buffer);
            return buffer.readString(Charset.forName("UTF-8"));
        } catch (Exception e) {
            YSLogUtil.i("RequestBody to String=", e.getMessage());
            return null;
        }
    }
}
