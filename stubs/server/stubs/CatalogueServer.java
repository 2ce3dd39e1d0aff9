/*
 * Serves the catalogue JSON over loopback on a free port, sending each path to a builder whose
 * JSON is AES-encrypted and Base64-encoded, or to a plain Drive page or subtitle; unknown paths
 * get an empty 404.
 */
package stubs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;

import unnamed.HttpClient;
import unnamed.ResponseCrypto;

/**
 * Stand-in for the catalogue servers and the Drive file page (the real ones can't be had), on
 * loopback, answering from stubs/server/catalogue.json. Each catalogue reply is encrypted with
 * the key that its caller decrypts with. start() points HttpClient's redirect setting at it.
 */
public class CatalogueServer {
    private static String baseUrl;
    private final JSONObject data;

    public CatalogueServer(JSONObject data) {
        this.data = data;
    }

    /** Starts the server once per class loader; returns its base URL. */
    public static synchronized String start() throws IOException {
        if (baseUrl == null) {
            JSONObject data = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/server/catalogue.json")), StandardCharsets.UTF_8));
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            CatalogueServer catalogue = new CatalogueServer(data);
            server.createContext("/", catalogue::handle);
            server.start();
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        }
        // This runs on every call, not only the first, so a cleared property is set again.
        System.setProperty(HttpClient.REDIRECT_PROPERTY, baseUrl);
        return baseUrl;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String body;
        if (path.equals("/api/home.php")) {
            body = encrypt(home(), "kalbe");
        } else if (path.equals("/api/list.php") && query.containsKey("yourid")) {
            // Category pages use p as a 0-based index, while tab lists subtract 1, so p=1 gives
            // the first tab page.
            body = encrypt(page(data.getJSONObject("categories").getJSONArray(query.get("yourid")), Integer.parseInt(query.get("p"))),
                    "DECRYPT_KEY_PLACEHOLDER");
        } else if (path.equals("/api/list.php")) {
            body = encrypt(page(tab(query).getJSONArray("pages"), Integer.parseInt(query.get("p")) - 1), "kalbe");
        } else if (path.equals("/api/detail.php")) {
            body = encrypt(detail(query.get("gotyou")), "kalbe");
        } else if (path.equals("/api/search.php")) {
            body = encrypt(search(query.get("fines")), "YOUR_DECRYPTION_KEY");
        } else if (path.startsWith("/file/d/")) {
            exchange.getResponseHeaders().add("Set-Cookie", "DRIVE_STREAM=" + UUID.randomUUID() + "; Path=/");
            // The path /file/d/abc/view splits into "", "file", "d", "abc" and "view", so index 3
            // is the file id abc.
            body = drivePage(path.split("/")[3]);
        } else if (path.startsWith("/subs/") && data.getJSONObject("subtitles").containsKey(path.substring(6))) {
            body = data.getJSONObject("subtitles").getString(path.substring(6));
        } else {
            body = null;
        }
        byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
        // A null body gives 404, while an empty one (encrypt's answer for no data) gives 200 with
        // length -1, meaning no body follows.
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JSONObject home() {
        JSONObject kalbe = new JSONObject();
        JSONArray tabs = data.getJSONArray("tabs");
        JSONArray nav = new JSONArray();
        for (int i = 0; i < tabs.size(); i++) {
            JSONObject tab = tabs.getJSONObject(i);
            JSONObject item = new JSONObject();
            item.put("nmes", tab.get("nmes"));
            item.put("bgnmes", tab.get("bgnmes"));
            item.put("idtext", tab.get("idtext"));
            nav.add(item);
            kalbe.put("jong" + (i + 1), page(tab.getJSONArray("pages"), 0));
        }
        kalbe.put("nmtithme", nav);
        JSONObject home = new JSONObject();
        home.put("kalbe", kalbe);
        return home;
    }

    /** The tab whose button parameter (butsat, butdu, ...) the query carries. */
    private JSONObject tab(Map<String, String> query) {
        JSONArray tabs = data.getJSONArray("tabs");
        for (int i = 0; i < tabs.size(); i++) {
            if (query.containsKey(tabs.getJSONObject(i).getString("param"))) {
                return tabs.getJSONObject(i);
            }
        }
        // With no matching tab, the empty object has no pages, so page returns null.
        return new JSONObject();
    }

    /** The movies of one page, or null (an empty reply) past the last page. */
    private JSONArray page(JSONArray pages, int index) {
        if (pages == null || index < 0 || index >= pages.size()) {
            return null;
        }
        JSONArray movies = new JSONArray();
        for (Object id : pages.getJSONArray(index)) {
            movies.add(movie((String) id));
        }
        return movies;
    }

    private JSONObject movie(String id) {
        JSONObject title = data.getJSONObject("titles").getJSONObject(id);
        JSONObject movie = new JSONObject();
        movie.put("unid", id);
        for (String field : new String[]{"unmee", "detum", "unthum", "trailurl", "yago", "contun", "ratun", "descun", "quality"}) {
            movie.put(field, title.get(field));
        }
        return movie;
    }

    private JSONArray detail(String id) {
        JSONObject title = data.getJSONObject("titles").getJSONObject(id);
        if (title == null) {
            return null;
        }
        // Works on a copy, so adding unid and morelike leaves the loaded data unchanged.
        JSONObject detail = new JSONObject(new HashMap<>(title));
        detail.put("unid", id);
        JSONArray morelike = new JSONArray();
        for (Object other : title.getJSONArray("morelike")) {
            JSONObject movie = movie((String) other);
            JSONObject item = new JSONObject();
            item.put("sisi_el", movie.get("unid"));
            item.put("cname_el", movie.get("unmee"));
            item.put("cntumb_el", movie.get("unthum"));
            item.put("cnrat_el", movie.get("ratun"));
            item.put("yago_el", movie.get("yago"));
            item.put("cnsynop_el", movie.get("descun"));
            item.put("cncount_el", movie.get("contun"));
            item.put("cndetail_el", movie.get("detum"));
            morelike.add(item);
        }
        detail.put("morelike", morelike);
        JSONArray reply = new JSONArray();
        reply.add(detail);
        return reply;
    }

    /** Titles whose name holds the term, ignoring case; null (an empty reply) when none does. */
    private JSONArray search(String term) {
        JSONArray found = new JSONArray();
        for (String id : data.getJSONObject("titles").keySet()) {
            if (data.getJSONObject("titles").getJSONObject(id).getString("unmee").toLowerCase().contains(term.toLowerCase())) {
                found.add(movie(id));
            }
        }
        return found.isEmpty() ? null : found;
    }

    private String drivePage(String fileId) {
        JSONArray streams = data.getJSONObject("files").getJSONArray(fileId);
        String player = streams == null ? "" : "[\"fmt_stream_map\",\"" + String.join(",", streams.toJavaList(String.class))
                + "\"],[\"url_encoded_fmt_stream_map\",\"\"]";
        return "<html><head><title>" + fileId + "</title></head><body><script>var config=[" + player + "];</script></body></html>";
    }

    /** Base64 of AES over the JSON, keyed as ResponseCrypto reads it; empty for no data. */
    public static String encrypt(Object json, String key) {
        if (json == null) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, ResponseCrypto.secretKey(key));
            return Base64.getEncoder().encodeToString(cipher.doFinal(JSON.toJSONString(json).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }
}
