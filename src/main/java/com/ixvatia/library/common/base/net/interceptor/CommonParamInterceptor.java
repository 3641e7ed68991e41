/*
 * Rewrites the body of every non-GET request; GET requests pass through untouched. bodyToString
 * supplies the original body text, which is parsed as JSON and given a userId plus a common block
 * of channel, appSecret and userId. The result is encrypted with RSAUtils under the embedded key
 * and wrapped in an EncryptParam that Gson serializes as the new body.
 */
package com.ixvatia.library.common.base.net.interceptor;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixvatia.library.common.base.YSHealth;
import com.ixvatia.library.common.base.net.EncryptParam;
import com.ixvatia.library.common.common.UserManager;
import com.ixvatia.library.common.utils.RSAUtils;
import com.ixvatia.library.common.utils.YSLogUtil;

import java.io.IOException;
import java.nio.charset.Charset;
import java.security.PublicKey;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import org.json.JSONObject;

/**
 * 进行公共字段加密
 */
public class CommonParamInterceptor implements Interceptor {

    /**
     * Key text handed to RSAUtils.loadPublicKey on each non-GET request.
     */
    String pub = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCzJeWh3rK90H2Z6SfUIjpzAfuA\n" +
            "I5gmNJI2VdTvXzSNkdAU+dRGyeahEBI1RzZ5d13wqRqDOVESBk93ugQ/7rVfgmRT\n" +
            "n9Vjpkuhj2mQISLRxwckL5+1/Jt2jByH/1pjNkwbeBi+psmn/DYXIPvE7WnbNSp+\n" +
            "EQeffT5ELoNv+y/2YwIDAQAB";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (request.method().equals("GET")) {
            return chain.proceed(request);
        }
        Request.Builder requestBuilder = request.newBuilder();
        RequestBody oldBody = request.body();
        String oldJsonParams = bodyToString(oldBody);
        String newJsonParams = null;

        try {
            JSONObject oldbodys;
            // bodyToString returns null for a null body or a read failure; that case and an empty
            // body both start from an empty JSON object, so the result holds only userId and
            // common.
            if (oldJsonParams == null || oldJsonParams.isEmpty()) {
                oldbodys = new JSONObject();
            } else {
                oldbodys = new JSONObject(oldJsonParams);
            }
            JSONObject common = new JSONObject();
            common.put("channel", YSHealth.getInstance().getAppChannel());
            common.put("appSecret", YSHealth.getInstance().getAppSecret());

            // Example: a logged-in user 42 posting {"a":1} yields plain JSON with a set to 1,
            // userId 42 and common carrying channel, appSecret and userId 42. When logged out,
            // both userId values are 0.
            if (UserManager.getInstance().isLogin()) {
                common.put("userId", UserManager.getInstance().getUserId());
                oldbodys.put("userId", UserManager.getInstance().getUserId());
            } else {
                common.put("userId", 0);
                oldbodys.put("userId", 0);
            }
            oldbodys.put("common", common);
            String plainJson = oldbodys.toString();

            PublicKey publicKey = RSAUtils.loadPublicKey(pub);
            String data = RSAUtils.encryptData(plainJson, publicKey);

            EncryptParam encryptParam = new EncryptParam(data);
            newJsonParams = new Gson().toJson(encryptParam);
        } catch (Exception e) {
            e.printStackTrace();
        }

        RequestBody newBody = RequestBody.create(oldBody.contentType(), (TextUtils.isEmpty(newJsonParams) ? "" : newJsonParams));
        requestBuilder.method(request.method(), newBody);
        // header replaces any Content-Type already on the request, so the server is told JSON in
        // UTF-8 whatever the original type was.
        requestBuilder.header("Content-Type", "application/json;charset=UTF-8");
        return chain.proceed(requestBuilder.build());
    }

    private static String bodyToString(final RequestBody request) {
        try {
            if (request != null) {
                final Buffer buffer = new Buffer();
                request.writeTo(buffer);
                return buffer.readString(Charset.forName("UTF-8"));
            } else {
                return null;
            }
        } catch (Exception e) {
            YSLogUtil.i("CommonParamInterceptor bodyToString", e.getMessage());
            return null;
        }
    }
}
