/*
 * Tests API and URLUtil against the backend from AppTestBase. get and post wrap the asynchronous
 * callback and block until it fires, returning the success flag, message and data. Each case
 * checks how a reply becomes that triple: a typed result, the raw JSON when no type is given, the
 * server's message on failure, or one fixed unknown-error message for unreadable replies.
 */
package com.vallator.util.net;

import static org.junit.Assert.*;

import com.google.gson.Gson;
import com.vallator.rabbit.AppTestBase;
import com.vallator.rabbit.data.DigestData;
import com.vallator.rabbit.data.UserData;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Type;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;

public class ApiTest extends AppTestBase {
    private Object[] get(String url, Type type) {
        // Slots 0 to 2 hold ok, message and data. Slot 3 is set last, so a call with null data
        // still counts as finished.
        Object[] r = new Object[4];
        API.getNetData(url, type, (ok, msg, data) -> { r[0] = ok; r[1] = msg; r[2] = data; r[3] = true; });
        waitUntil(() -> r[3] != null);
        return r;
    }

    private Object[] post(String url, Type type, Map<String, String> params) {
        Object[] r = new Object[4];
        API.postNetData(url, type, (ok, msg, data) -> { r[0] = ok; r[1] = msg; r[2] = data; r[3] = true; }, params);
        waitUntil(() -> r[3] != null);
        return r;
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        // Arguments alternate key then value, so an odd count fails on the missing value.
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    @Test
    public void getAndPostParseResultOrHandWholeJsonOrReportServerMessage() {
        Object[] r = get(URLUtil.getURL("/app/digest/getDetailById?", map("id", 1)), DigestData.class);
        assertEquals(true, r[0]);
        assertEquals("成功", r[1]);
        assertEquals(1, ((DigestData) r[2]).getId());
        assertEquals("论语", ((DigestData) r[2]).getBook_name());

        // With a null type, the data is the whole reply body as a string, code and message
        // included.
        r = get(URLUtil.getURL("/app/config/get?", null), null);
        assertEquals(true, r[0]);
        assertEquals("{\"code\":\"0\",\"message\":\"成功\",\"result\":{\"grass_show\":true}}", r[2]);

        r = get(URLUtil.getURL("/app/digest/getDetailById?", map("id", 999)), DigestData.class);
        assertEquals(false, r[0]);
        assertEquals("句子不存在", r[1]);
        assertNull(r[2]);

        // getPostURL gives the plain endpoint with no query. Parameters travel in the map built by
        // getPostParams instead.
        String url = URLUtil.getPostURL("/app/digest/getDetailById");
        assertFalse(url.contains("?"));
        r = post(url, DigestData.class, URLUtil.getPostParams(map("id", 2)));
        assertEquals(true, r[0]);
        assertEquals(2, ((DigestData) r[2]).getId());

        // The server rejects blank feedback content, and its message is passed on with ok false
        // and null data.
        r = post(URLUtil.getPostURL("/app/feedback/add"), null, URLUtil.getPostParams(map("content", " ")));
        assertEquals(false, r[0]);
        assertEquals("内容不能为空", r[1]);
        assertNull(r[2]);
    }

    @Test
    public void networkErrorReportsMessageAndToast() throws Exception {
        int port;
        // Binding to port 0 and closing at once yields a port with nothing listening, so the
        // request cannot connect.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        String url = "http://localhost:" + port + "/app/config/get";
        for (int i = 0; i < 2; i++) {
            ShadowToast.reset();
            Object[] r = i == 0 ? get(url, null) : post(url, null, new HashMap<>());
            assertEquals(false, r[0]);
            assertEquals("网络错误,请检查网络连接", r[1]);
            assertNull(r[2]);
            // A network failure both reports through the callback and shows a toast. The reset
            // keeps the toast check separate for get and for post.
            assertEquals("网络错误,请检查网络连接", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void unreadableReplyOrResultReportsFailure() {
        String[] body = new String[1];
        mServer.createContext("/raw", ex -> {
            byte[] b = body[0].getBytes(java.nio.charset.StandardCharsets.UTF_8);
            // An empty body is declared with -1, meaning no content, because HttpServer treats a
            // length of 0 as chunked.
            ex.sendResponseHeaders(200, b.length == 0 ? -1 : b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        String url = URLUtil.getPostURL("/raw");
        // Text that is not JSON, an empty reply, JSON with no code, and a success whose result
        // cannot become DigestData all give the same unknown-error failure.
        for (String s : new String[]{"<html>", "", "{\"message\":\"m\"}", "{\"code\":\"0\",\"result\":\"x\"}"}) {
            body[0] = s;
            for (Object[] r : new Object[][]{get(url, DigestData.class), post(url, DigestData.class, new HashMap<>())}) {
                assertEquals(s, false, r[0]);
                assertEquals("出现未知异常", r[1]);
                assertNull(r[2]);
            }
        }
    }

    @Test
    public void getUrlEncodesParamsAndAddsLoggedInUserId() {
        String base = URLUtil.getPostURL("/p");
        // getURL puts the base address in front and appends parameters after a '?', adding one if
        // the path lacks it and joining with '&' when a query exists. Values are percent-encoded,
        // with a space as %20 and non-ASCII text as UTF-8 bytes.
        assertEquals(base + "?", URLUtil.getURL("/p?", null));
        assertEquals(base + "?q=a%20b%26c%3D%E4%B9%A6", URLUtil.getURL("/p?", map("q", "a b&c=书")));
        assertEquals(base + "?n=3", URLUtil.getURL("/p", map("n", 3)));
        assertEquals(base + "?a=1&n=3", URLUtil.getURL("/p?a=1", map("n", 3)));

        // With user 7 logged in, user_id is added automatically, but an explicit user_id in the
        // map wins. getPostParams adds it too, and without a user it adds nothing.
        UserData.setUser(new Gson().fromJson("{\"id\":7}", UserData.class));
        assertEquals(base + "?user_id=7", URLUtil.getURL("/p?", null));
        assertEquals(base + "?user_id=3", URLUtil.getURL("/p?", map("user_id", 3)));
        assertEquals("7", URLUtil.getPostParams(null).get("user_id"));
        UserData.setUser(null);
        assertTrue(URLUtil.getPostParams(map("n", 1)).keySet().equals(java.util.Collections.singleton("n")));
    }
}
