/*
 * Stand-in for the bookstore server that the plug-in's models call (book detail, chapter list,
 * recommendations, images). The start example and the tests run it in the same process.
 * Data: the class-path resource /com/torbedor/bookstore/books.json; every image is placeholder.png.
 */
package com.torbedor.bookstore;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.torbedor.network.URL;
import com.torbedor.utils.ZYUrlParamUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BookstoreServer {

    private static final String RES = "/com/torbedor/bookstore/";
    private static final List<String> PATHS = List.of("/bookstore/cartoon/book/detail",
            "/bookstore/cartoon/chapter/list", "/bookstore/cartoon/book/recommend");
    private static JSONObject books;
    private static HttpServer server;
    private static ExecutorService executor;

    private BookstoreServer() { }

    /** Starts the server on the port of URL.URL_BASE_PHP; does nothing when it is already running. */
    public static synchronized void start() {
        if (server != null) {
            return;
        }
        try {
            if (books == null) {
                books = JSON.parseObject(new String(resource("books.json"), StandardCharsets.UTF_8), Feature.OrderedField);
            }
            int port = URI.create(URL.URL_BASE_PHP).getPort();
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            s.createContext("/", BookstoreServer::handle);
            executor = Executors.newFixedThreadPool(4);
            s.setExecutor(executor);
            s.start();
            server = s;
        } catch (IOException e) {
            throw new IllegalStateException("bookstore server could not start", e);
        }
    }

    /** Stops the server at once; start() may be called again afterwards. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            executor = null;
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", resource("placeholder.png"));
                return;
            }
            if (!PATHS.contains(path)) {
                json(ex, 404, reply(404, "接口不存在"));
                return;
            }
            Map<String, String> params = query(ex.getRequestURI().getRawQuery());
            String sign = params.remove("sign");
            ZYUrlParamUtil.addSignParam(params);
            if (sign == null || !sign.equals(params.get("sign"))) {
                json(ex, 200, reply(403, "签名错误"));
                return;
            }
            JSONObject entry = books.getJSONObject(String.valueOf(Long.parseLong(params.get("book_id"))));
            if (entry == null) {
                json(ex, 200, reply(404, "书籍不存在"));
                return;
            }
            JSONObject body = new JSONObject(true);
            if (path.equals("/bookstore/cartoon/book/detail")) {
                JSONArray chapters = entry.getJSONArray("chapters");
                JSONObject last = chapters.getJSONObject(chapters.size() - 1);
                JSONObject chapter = new JSONObject(true);
                for (String key : new String[] {"id", "name", "update_time"}) {
                    chapter.put(key, last.get(key));
                }
                body.fluentPut("time", System.currentTimeMillis() / 1000).fluentPut("book", entry.get("book"))
                        .fluentPut("stat", entry.get("stat")).fluentPut("chapter", chapter)
                        .fluentPut("thumbnails", entry.get("thumbnails"));
            } else if (path.equals("/bookstore/cartoon/chapter/list")) {
                int page = Integer.parseInt(params.get("page"));
                int size = Integer.parseInt(params.get("size"));
                JSONArray chapters = entry.getJSONArray("chapters");
                int total = chapters.size();
                JSONObject info = new JSONObject(true).fluentPut("current_page", page).fluentPut("page_size", size)
                        .fluentPut("total_page", (total + size - 1) / size).fluentPut("total_record", total);
                JSONArray list = new JSONArray();
                for (long i = Math.max(0, (page - 1L) * size); i < Math.min(total, (long) page * size); i++) {
                    list.add(chapters.get((int) i));
                }
                body.put("page", info);
                body.put("list", list);
            } else { // recommend: every other book
                JSONArray list = new JSONArray();
                for (Object value : books.values()) {
                    if (value == entry) {
                        continue;
                    }
                    JSONObject o = (JSONObject) value;
                    JSONObject book = o.getJSONObject("book");
                    JSONObject item = new JSONObject(true);
                    for (String key : new String[] {"id", "name", "pic", "chapter_count", "complete_state", "tags"}) {
                        item.put(key, book.get(key));
                    }
                    item.put("popularity", o.getJSONObject("stat").get("popularity"));
                    list.add(item);
                }
                body.put("guess", new JSONObject(Map.of("list", list)));
            }
            json(ex, 200, reply(0, "ok").fluentPut("body", body));
        } catch (Exception e) {
            json(ex, 500, reply(500, "服务器错误"));
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static JSONObject reply(int code, String msg) {
        return new JSONObject(true).fluentPut("code", code).fluentPut("msg", msg);
    }

    private static void json(HttpExchange ex, int status, JSONObject reply) throws IOException {
        String text = reply.toJSONString().replace("{base}", URL.URL_BASE_PHP);
        send(ex, status, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] resource(String name) throws IOException {
        try (InputStream in = BookstoreServer.class.getResourceAsStream(RES + name)) {
            if (in == null) {
                throw new IOException("missing resource " + RES + name);
            }
            return in.readAllBytes();
        }
    }
}
