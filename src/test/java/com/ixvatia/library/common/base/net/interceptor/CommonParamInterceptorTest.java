/*
 * Checks that CommonParamInterceptor rewrites each POST body into a one-key JSON envelope: the
 * body is merged with userId and a common object, RSA-encrypted in 128-byte blocks and
 * Base64-encoded, while a GET passes through without a body. The test gives the interceptor a key
 * pair of its own through pub. A second interceptor records what would go out, and decrypt plays
 * the server's part with the private key. The same client posts once logged out and once after a
 * user is saved, so both userId values are checked in each state.
 */
package com.ixvatia.library.common.base.net.interceptor;

import android.util.Base64;

import com.google.gson.Gson;
import com.ixvatia.health.AppRun;
import com.ixvatia.library.common.base.YSHealth;
import com.ixvatia.library.common.common.UserManager;
import com.ixvatia.library.common.login.YSAccountInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The request envelope: the body merged with userId and the common fields, RSA-encrypted in
 * blocks. The product's key has no private half here, so the interceptor gets a key pair made by
 * the test in its key field (the product's key itself is left as it is).
 */
@RunWith(RobolectricTestRunner.class)
public class CommonParamInterceptorTest {

    /**
     * Every request that reaches the recording interceptor, in order, as the interceptor under
     * test left it; post and the GET check read the last entry.
     */
    private final List<Request> sent = new ArrayList<>();

    @After
    public void tearDown() {
        AppRun.reset();
    }

    @Test
    public void bodyIsMergedWithUserAndCommonAndEncryptedInBlocks() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // A 1024-bit key makes every cipher block 128 bytes, the size decrypt splits on; with
        // PKCS1 padding one block holds at most 117 plain bytes.
        generator.initialize(1024);
        KeyPair keys = generator.generateKeyPair();
        CommonParamInterceptor interceptor = new CommonParamInterceptor();
        // Base64 with line breaks, as the product's key is written
        interceptor.pub = Base64.encodeToString(keys.getPublic().getEncoded(), Base64.DEFAULT);
        // Makes sure the key really carries line breaks, so the interceptor's key parsing is run
        // with them present.
        assertTrue(interceptor.pub.trim().contains("\n"));
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .addInterceptor(chain -> {
                    sent.add(chain.request());
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK").body(ResponseBody.create(null, "{}")).build();
                })
                .build();
        StringBuilder content = new StringBuilder();
        // Each of the eight characters takes three bytes in UTF-8, so the content alone is 30 × 24
        // = 720 bytes, far more than one block holds, and the body must span several blocks.
        for (int i = 0; i < 30; i++) {
            content.append("多喝水，身体好。");
        }

        JSONObject loggedOut = decrypt(post(client, "{\"content\":\"" + content + "\",\"cupId\":3}"), keys);
        assertEquals(content.toString(), loggedOut.getString("content"));
        assertEquals(3, loggedOut.getInt("cupId"));
        // Logged out, userId is 0 both beside the body's own fields and inside common.
        assertEquals(0, loggedOut.getInt("userId"));
        JSONObject common = loggedOut.getJSONObject("common");
        assertEquals(0, common.getInt("userId"));
        assertEquals(YSHealth.getInstance().getAppChannel(), common.getString("channel"));
        assertEquals(YSHealth.getInstance().getAppSecret(), common.getString("appSecret"));
        // Without this, two empty values would pass the equality check above.
        assertFalse(common.getString("appSecret").isEmpty());

        // Saving an account whose userInfo id is 10001 logs the client in; the same interceptor
        // instance then puts 10001 into the next request.
        UserManager.getInstance().saveUser(new Gson().fromJson("{\"platform\":2,\"userInfo\":{\"id\":10001}}", YSAccountInfo.class));
        // A null body still comes out as an envelope holding userId and common.
        JSONObject loggedIn = decrypt(post(client, null), keys);
        assertEquals(10001, loggedIn.getInt("userId"));
        assertEquals(10001, loggedIn.getJSONObject("common").getInt("userId"));

        // The response is ignored; only the recorded request matters, and it must stay a GET
        // without a body.
        client.newCall(new Request.Builder().url("http://127.0.0.1:18739/img/a.png").build()).execute();
        Request get = sent.get(sent.size() - 1);
        assertEquals("GET", get.method());
        assertNull(get.body());
    }

    private Request post(OkHttpClient client, String json) throws Exception {
        // With no JSON, an empty body with no media type is sent.
        RequestBody body = json == null ? RequestBody.create(null, new byte[0])
                : RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), json);
        client.newCall(new Request.Builder().url("http://127.0.0.1:18739/waterRecord/saveFeedInfo").post(body).build()).execute();
        return sent.get(sent.size() - 1);
    }

    /** The server's side: {"data": Base64 of 128-byte cipher blocks} back to the merged JSON. */
    private static JSONObject decrypt(Request request, KeyPair keys) throws Exception {
        // The header has no space after the semicolon, unlike the type post gives, so it shows the
        // interceptor builds its own body type.
        assertEquals("application/json;charset=UTF-8", request.header("Content-Type"));
        Buffer buffer = new Buffer();
        request.body().writeTo(buffer);
        JSONObject envelope = new JSONObject(buffer.readUtf8());
        // Only the data key may be present; no field of the plain body may leak beside it.
        assertEquals(1, envelope.length());
        byte[] cipherText = Base64.decode(envelope.getString("data"), Base64.DEFAULT);
        assertEquals(0, cipherText.length % 128);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate());
        ByteArrayOutputStream plain = new ByteArrayOutputStream();
        // Each 128-byte block is decrypted on its own and the results are joined in order; UTF-8
        // decoding waits until all blocks are joined, so characters split across blocks come back
        // whole.
        for (int offset = 0; offset < cipherText.length; offset += 128) {
            plain.write(cipher.doFinal(cipherText, offset, 128));
        }
        return new JSONObject(new String(plain.toByteArray(), StandardCharsets.UTF_8));
    }
}
