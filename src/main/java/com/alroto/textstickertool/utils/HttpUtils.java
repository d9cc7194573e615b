package com.alroto.textstickertool.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The app's one OkHttpClient (Glide loads through it too) and one Gson, request builders and
 * asynchronous calls whose callbacks arrive on the main thread.
 */
public class HttpUtils {

    /**
     * Java system property: a base URL such as http://127.0.0.1:8123. When set, every request of
     * the client goes there, with the original host as the first path segment
     * (https://www.duitang.com/napi/x?y=1 becomes http://127.0.0.1:8123/www.duitang.com/napi/x?y=1).
     * Unset, requests go where the code names.
     */
    public static final String REDIRECT_PROPERTY = "textstickertool.redirect";

    private static final Gson GSON = new Gson();

    private static OkHttpClient client;

    private static Handler mainHandler;

    public interface ResponseCallback<T> {
        /** The body of a 2xx response, on the main thread. */
        void onSuccess(T response);

        /** A failed call or a non-2xx response, on the main thread. */
        void onError(Request request, Exception e);
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = new OkHttpClient.Builder().addInterceptor(new RedirectInterceptor()).build();
        }
        return client;
    }

    public static Gson getGson() {
        return GSON;
    }

    public static Request buildGetRequest(String url) {
        return new Request.Builder().url(url).get().build();
    }

    public static Request buildPostRequest(String url, RequestBody body) {
        return new Request.Builder().url(url).post(body).build();
    }

    /**
     * Replaces {0}, {1}... with the args as they are (no URL-encoding). Args without a
     * placeholder are ignored, and a placeholder without an arg stays as it is.
     */
    public static String format(String pattern, Object... args) {
        if (pattern == null || args == null || args.length == 0) {
            return pattern;
        }
        StringBuilder sb = new StringBuilder(pattern.length());
        int i = 0;
        while (i < pattern.length()) {
            char c = pattern.charAt(i);
            int end = pattern.indexOf('}', i);
            if (c == '{' && end > i + 1) {
                String digits = pattern.substring(i + 1, end);
                if (TextUtils.isDigitsOnly(digits) && digits.length() < 4) {
                    int index = Integer.parseInt(digits);
                    if (index < args.length) {
                        sb.append(String.valueOf(args[index]));
                        i = end + 1;
                        continue;
                    }
                }
            }
            sb.append(c);
            i++;
        }
        return sb.toString();
    }

    /** Runs the call in the background and hands the body as a String to the main thread. */
    public static void enqueue(final Request request, final ResponseCallback<String> callback) {
        getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postError(request, e, callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        postError(request, new IOException("HTTP " + response.code() + " for " + request.url()), callback);
                        return;
                    }
                    final String text = body == null ? "" : body.string();
                    getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(text);
                        }
                    });
                } catch (IOException e) {
                    postError(request, e, callback);
                }
            }
        });
    }

    private static void postError(final Request request, final Exception e, final ResponseCallback<String> callback) {
        getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                callback.onError(request, e);
            }
        });
    }

    private static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /** Sends each request to the base URL of REDIRECT_PROPERTY when it is set. */
    static class RedirectInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String base = System.getProperty(REDIRECT_PROPERTY);
            if (TextUtils.isEmpty(base)) {
                return chain.proceed(request);
            }
            HttpUrl original = request.url();
            while (base.endsWith("/")) {
                base = base.substring(0, base.length() - 1);
            }
            String query = original.encodedQuery();
            HttpUrl target = HttpUrl.parse(base + "/" + original.host() + original.encodedPath()
                    + (query == null ? "" : "?" + query));
            if (target == null) {
                throw new IOException("Bad " + REDIRECT_PROPERTY + ": " + base);
            }
            return chain.proceed(request.newBuilder().url(target).build());
        }
    }
}
