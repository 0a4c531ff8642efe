/*
 * Makes signed-in users and members the way the app does. login() drives LoginActivity's WeChat
 * button against the stub server. loginAsMember() orders the chosen tier, has the stub mark it
 * paid, and signs in again. call() and post() send the token the last sign-in stored in the
 * "Shared" preferences, so they need login() first.
 */
package com.jalvivan.officefamily;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalvivan.officefamily.ui.activity.LoginActivity;
import com.jalvivan.officefamily.utils.MySharedPreferences;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Users for the tests, made the way the app makes them: a WeChat sign-in through LoginActivity; a
 * membership is an order on the stub server that only the test's own call marks paid.
 */
public final class TestUsers {

    private TestUsers() {
    }

    public static MySharedPreferences prefs() {
        // Opens the same "Shared" file the app writes, so it sees the token and level the app
        // stored.
        return new MySharedPreferences(RuntimeEnvironment.getApplication(), "Shared");
    }

    /** Signs in through the app's login screen; returns when it has finished. */
    public static void login() {
        StubBackend.server();
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        // The activity finishing is taken as success; if it has not finished after 10 s, the test
        // fails.
        login.get().findViewById(R.id.ll_wx).performClick();
        if (!StubBackend.settle(() -> login.get().isFinishing())) {
            throw new AssertionError("login did not finish");
        }
        // Runs the rest of the lifecycle so the login screen is not left resumed.
        login.pause().stop().destroy();
    }

    /** Signs in, buys the membership of level ("2", "4", "9"), marks it paid, signs in again. */
    public static void loginAsMember(String level) throws IOException {
        login();
        JSONObject tier = null;
        // Keeps the last tier whose level matches. With no match, tier stays null and the next
        // line throws NullPointerException.
        for (Object o : call("GET", "member-level/list", null).getJSONArray("list")) {
            if (level.equals(((JSONObject) o).getString("level"))) {
                tier = (JSONObject) o;
            }
        }
        StubBackend.server().markOrderPaid(order(tier.getString("goodsId"), tier.getIntValue("price")));
        // The second sign-in lets the app fetch and store the member level now that the order is
        // paid.
        login();
    }

    /** An order of the signed-in user for one item (a course or a membership), for the test to mark paid; its id. */
    public static String order(String goodsId, int price) throws IOException {
        JSONObject goods = new JSONObject();
        goods.put("goodsId", goodsId);
        goods.put("price", price);
        // price is used for both the item and the order amount. The new id is read from
        // result.orderId in the reply.
        return post("order/", "goodsList", new Object[]{goods}, "amount", price, "recAccount", "rec-ali-001")
                .getJSONObject("result").getString("orderId");
    }

    /** One request to the stub server with the stored token, as the app sends it. */
    public static JSONObject call(String method, String path, JSONObject body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(StubBackend.server().baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        // The token is empty when no one has signed in.
        c.setRequestProperty("token", (String) prefs().getValue("token", ""));
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toJSONString().getBytes(StandardCharsets.UTF_8));
            }
        }
        // HttpURLConnection throws on an error status here, so a non-2xx answer fails the test
        // instead of being parsed.
        try (InputStream in = c.getInputStream()) {
            return JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8));
        }
    }

    /** A POST of {"pageSize":100,"param":{key: value, ...}} with the stored token (state made as the app makes it). */
    public static JSONObject post(String path, Object... param) throws IOException {
        JSONObject p = new JSONObject();
        // Arguments are key/value pairs in order: ("amount", 5) becomes "amount":5. An odd count
        // throws on the last, unpaired key.
        for (int i = 0; i < param.length; i += 2) {
            p.put((String) param[i], param[i + 1]);
        }
        JSONObject body = new JSONObject();
        body.put("pageSize", 100);
        body.put("param", p);
        return call("POST", path, body);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
