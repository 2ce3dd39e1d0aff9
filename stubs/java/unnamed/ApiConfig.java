package unnamed;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for EasyHttp's configuration (not served by any registry): the cookie store that
 * HttpClient fills from the replies' Set-Cookie headers and sends back.
 */
public class ApiConfig {
    private static ApiConfig instance;
    public final Map<String, String> cookies = new LinkedHashMap<>();

    public static synchronized ApiConfig create(Context context) {
        if (instance == null) {
            instance = new ApiConfig();
        }
        return instance;
    }

    public static ApiConfig get(Context context) {
        return create(context);
    }

    /** The stored cookies as one Cookie header value, "name=value; name2=value2". */
    public synchronized String getCookie() {
        StringBuilder cookie = new StringBuilder();
        for (Map.Entry<String, String> entry : cookies.entrySet()) {
            if (cookie.length() > 0) {
                cookie.append("; ");
            }
            cookie.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return cookie.toString();
    }

    /** Keeps the name and value of one Set-Cookie header. */
    public synchronized void putCookie(String setCookie) {
        String pair = setCookie.split(";", 2)[0];
        int equals = pair.indexOf('=');
        if (equals > 0) {
            cookies.put(pair.substring(0, equals).trim(), pair.substring(equals + 1).trim());
        }
    }
}
