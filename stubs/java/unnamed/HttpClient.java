/*
 * Runs each GET on a pooled worker thread and posts the body or the final IOException to the main
 * looper. fetch repeats fetchOnce until it succeeds or the retries run out. fetchOnce sends the
 * common headers and the stored cookies, and treats a status of 400 or above as a failure. It
 * saves each Set-Cookie reply into the config and reads the body as UTF-8.
 */
package unnamed;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zhouyou.http.model.HttpHeaders;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for EasyHttp (not served by any registry): real HTTP GETs on a worker thread with the
 * common headers and the stored cookies, callbacks on the main thread.
 * The setting (system property) httpclient.redirect, such as http://127.0.0.1:8080, sends every
 * request to that server instead of the URL's own host, keeping the path and query.
 */
public class HttpClient {
    public static final String REDIRECT_PROPERTY = "httpclient.redirect";
    private static final HttpClient instance = new HttpClient();
    private static final ExecutorService executor = Executors.newCachedThreadPool();
    public static Application application;
    public final HttpHeaders commonHeaders = new HttpHeaders();
    public ApiConfig config;
    public String debugTag;
    public boolean debug;
    public int retryCount;

    public static void init(Application app) {
        application = app;
    }

    public static HttpClient getInstance() {
        return instance;
    }

    public HttpClient addCommonHeaders(HttpHeaders headers) {
        commonHeaders.headersMap.putAll(headers.headersMap);
        return this;
    }

    public HttpClient setDebug(String tag, boolean debug) {
        this.debugTag = tag;
        this.debug = debug;
        return this;
    }

    /** Extra trusted certificates; the stand-in trusts the platform's store only. */
    public HttpClient setCertificates(InputStream... certificates) {
        return this;
    }

    public HttpClient setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public HttpClient setConfig(ApiConfig config) {
        this.config = config;
        return this;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static class GetRequest {
        public final String url;

        public GetRequest(String url) {
            this.url = url;
        }

        public void execute(final RequestCallback<String> callback) {
            final Handler main = new Handler(Looper.getMainLooper());
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        final String body = instance.fetch(url);
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(body);
                            }
                        });
                    } catch (final IOException e) {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onError(new ApiException(e));
                            }
                        });
                    }
                }
            });
        }
    }

    public String fetch(String url) throws IOException {
        // With retryCount 2, attempts 0, 1 and 2 run and the third failure is thrown. A count of
        // zero or below still makes one attempt.
        for (int attempt = 0; ; attempt++) {
            try {
                return fetchOnce(url);
            } catch (IOException e) {
                if (attempt >= retryCount) {
                    throw e;
                }
            }
        }
    }

    private String fetchOnce(String url) throws IOException {
        String redirect = System.getProperty(REDIRECT_PROPERTY);
        URL target = new URL(url);
        if (redirect != null) {
            target = new URL(redirect + target.getFile());
        }
        if (debug) {
            Log.d(debugTag, "GET " + target);
        }
        HttpURLConnection connection = (HttpURLConnection) target.openConnection();
        try {
            for (Map.Entry<String, String> header : commonHeaders.headersMap.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (config != null && !config.cookies.isEmpty()) {
                connection.setRequestProperty("Cookie", config.getCookie());
            }
            int code = connection.getResponseCode();
            if (code >= 400) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                // header names are case-insensitive
                if (config != null && "Set-Cookie".equalsIgnoreCase(header.getKey())) {
                    for (String setCookie : header.getValue()) {
                        config.putCookie(setCookie);
                    }
                }
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }
}
