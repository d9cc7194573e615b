/*
 * Exercises HttpUtils against a local HttpServer that records each request as one string in seen.
 * The server answers a fixed JSON body, or status 500 for paths ending in /fail. With the redirect
 * system property set, requests for outside hosts reach this server with the original host as the
 * first path segment. Unset, requests go where their URL says. call enqueues through HttpUtils and
 * pumps the main looper until a callback fires, recording whether the callback ran on the main
 * thread. The last test covers numbered placeholders in format.
 */
package com.alroto.textstickertool.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {

    private HttpServer server;
    /**
     * Base URL with the port picked at start and no trailing slash.
     */
    private String base;
    /** method, URI, X-Test header, body of each request the server got */
    private final List<String> seen = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The body is read in full before answering; an empty body leaves nothing after the
            // last space of the record.
            byte[] body = readAll(exchange.getRequestBody());
            // Locked because the handler runs on the server's threads, not the test thread.
            synchronized (seen) {
                // A missing X-Test header prints as null, which the expected strings include.
                seen.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                        + exchange.getRequestHeaders().getFirst("X-Test") + " " + new String(body, StandardCharsets.UTF_8));
            }
            boolean fail = exchange.getRequestURI().getPath().endsWith("/fail");
            byte[] answer = (fail ? "broken" : "{\"ok\":1}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(fail ? 500 : 200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        // Cleared so one test's redirect cannot reach the next test in the same JVM.
        System.clearProperty(HttpUtils.REDIRECT_PROPERTY);
        server.stop(0);
    }

    @Test
    public void theRedirectSendsEveryRequestToTheBaseWithTheHostFirst() {
        System.setProperty(HttpUtils.REDIRECT_PROPERTY, base);
        Result get = call(HttpUtils.buildGetRequest("https://www.duitang.com/napi/x?y=1&kw=猫"));
        Request post = HttpUtils.buildPostRequest("https://www.iconfont.cn/api/icon/search.json",
                new FormBody.Builder().add("q", "cat").build()).newBuilder().addHeader("X-Test", "kept").build();
        Result posted = call(post);

        assertEquals("{\"ok\":1}", get.body);
        assertEquals("{\"ok\":1}", posted.body);
        assertTrue(get.onMainThread && posted.onMainThread);
        // The original host becomes the first path segment, the query is kept with the non-ASCII
        // keyword percent-encoded as UTF-8, and the GET has no X-Test header and an empty body.
        assertEquals("GET /www.duitang.com/napi/x?y=1&kw=%E7%8C%AB null ", seen.get(0));
        // A header the caller added and the form body both reach the server through the redirect
        // unchanged.
        assertEquals("POST /www.iconfont.cn/api/icon/search.json kept q=cat", seen.get(1));
    }

    @Test
    public void unsetRequestsGoWhereTheCodeNamesThem() {
        // With no property the request goes straight to the local base, and its path gets no host
        // prefix.
        Result result = call(HttpUtils.buildGetRequest(base + "/plain?a=b"));
        assertEquals("{\"ok\":1}", result.body);
        assertEquals("GET /plain?a=b null ", seen.get(0));
    }

    @Test
    public void aServerErrorAndARefusedConnectionReachOnError() throws Exception {
        // A 500 response yields onError with no body, delivered on the main thread like a success.
        Result serverError = call(HttpUtils.buildGetRequest(base + "/fail"));
        assertNull(serverError.body);
        assertNotNull(serverError.error);
        assertTrue(serverError.onMainThread);

        int closedPort;
        // Binds a free port and closes it at once, so a connection there is refused and takes the
        // onError path.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        Result refused = call(HttpUtils.buildGetRequest("http://127.0.0.1:" + closedPort + "/x"));
        assertNull(refused.body);
        assertNotNull(refused.error);
        assertTrue(refused.onMainThread);
    }

    @Test
    public void formatFillsNumberedPlaceholdersWithTheArgsAsTheyAre() {
        // The first two args fill {0} and {1} as given, with the space left unencoded; the third
        // arg has no placeholder and is dropped.
        assertEquals("q=a b&start=48", HttpUtils.format("q={0}&start={1}", "a b", "48", "extra"));
        // A pattern without placeholders comes back unchanged whatever the args.
        assertEquals("https://pic.example/list", HttpUtils.format("https://pic.example/list", "kw", "0"));
        // A placeholder with no matching arg is left as written.
        assertEquals("id=7{1}", HttpUtils.format("id={0}{1}", "7"));
    }

    /**
     * Written by the callback on the main looper, which here is the test thread, then read after
     * the pumping loop.
     */
    private static class Result {
        String body;
        Exception error;
        boolean onMainThread;
        boolean done;
    }

    /** Enqueues and runs the main looper until a callback arrives. */
    private static Result call(Request request) {
        final Result result = new Result();
        HttpUtils.enqueue(request, new HttpUtils.ResponseCallback<String>() {
            @Override
            public void onSuccess(String response) {
                result.body = response;
                finish();
            }

            @Override
            public void onError(Request request, Exception e) {
                result.error = e;
                finish();
            }

            private void finish() {
                // Read inside the callback, so it shows whether HttpUtils delivered the outcome on
                // the main looper.
                result.onMainThread = Looper.myLooper() == Looper.getMainLooper();
                result.done = true;
            }
        });
        // Pumps the main looper for up to 10 seconds, yielding so the network threads can post
        // their result for idle to run.
        long end = System.currentTimeMillis() + 10000;
        while (!result.done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue("no callback", result.done);
        return result;
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        // Copies in chunks of 4096 bytes until read returns -1 at the end of the stream.
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
