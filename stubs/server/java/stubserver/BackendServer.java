/*
 * Stand-in for the app's backend, written from the client, in memory.
 * HTTP front on 127.0.0.1 (JDK HttpServer): merges query and form parameters, hands servlet
 * requests to Handlers, serves the sticker images the catalogue points at and the files the
 * Uploader stand-in stored (<base>upyun/<bucket>/<path>, PackageConfig.UPLOADHOST), and renders the few
 * HTML pages the app opens in WebViews (duduhaitao.jsp, dudujingpin.html, fitchina.jsp, shop.jsp)
 * or puts in shared links (share.jsp?showid=N).
 * Servlets are matched on the last path segment, so HOST may carry a path prefix.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.upyun.api.Uploader;
import stubserver.Store.Show;
import stubserver.Store.User;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store = new Store();
    private final Handlers handlers = new Handlers(store);
    private final Map<String, String> lastQuery = new ConcurrentHashMap<>();

    private BackendServer(HttpServer http, ExecutorService pool) {
        this.http = http;
        this.pool = pool;
    }

    /** Starts serving on 127.0.0.1:port (0 picks a free port). */
    public static BackendServer start(int port) throws IOException {
        HttpServer hs = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-backend");
            t.setDaemon(true);
            return t;
        });
        BackendServer s = new BackendServer(hs, pool);
        hs.createContext("/", s::handle);
        hs.setExecutor(pool);
        hs.start();
        return s;
    }

    public int port() { return http.getAddress().getPort(); }

    /** The value for the client's HOST: "http://127.0.0.1:PORT/". */
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The URL query of the last request to this servlet ("" when it had none), or null. */
    public String lastQuery(String servlet) { return lastQuery.get(servlet); }

    /** The last SMS code issued for this mobile (any type), or null. */
    public String lastSmsCode(String mobile) {
        synchronized (store) { return store.lastCode.get(mobile); }
    }

    /** The user id registered for this mobile, or -1. */
    public int userId(String mobile) {
        synchronized (store) {
            User u = store.byMobile.get(mobile);
            return u == null ? -1 : u.id;
        }
    }

    /** A show as its owner sees it (the JSON object the client parses, isdel=1 once deleted), or null. */
    public JsonObject show(int showId) {
        synchronized (store) {
            Show s = store.shows.get(showId);
            return s == null ? null : store.showJson(s, store.user(s.userid), 1, 0);
        }
    }

    /** Port from args[0], else env STUB_PORT, else 8080; serves until killed. */
    public static void main(String[] args) throws Exception {
        String p = args.length > 0 ? args[0] : System.getenv("STUB_PORT");
        BackendServer s = start(p == null || p.isBlank() ? 8080 : Integer.parseInt(p.trim()));
        System.out.println("[stub] backend stand-in serving at " + s.baseUrl());
        Thread.currentThread().join();
    }

    // ---- HTTP -------------------------------------------------------------------------------

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String prefix = path.substring(0, path.lastIndexOf('/') + 1);
            String name = path.substring(prefix.length());
            if (prefix.endsWith("/tietu/")) {
                sticker(ex, name);
                return;
            }
            int upyun = path.indexOf("/upyun/");
            if (upyun >= 0) {
                stored(ex, path.substring(upyun + "/upyun/".length()));
                return;
            }
            String host = ex.getRequestHeaders().getFirst("Host");
            Req r = new Req(name, "http://" + (host == null ? "127.0.0.1:" + port() : host) + prefix);
            r.parse(ex.getRequestURI().getRawQuery());
            lastQuery.put(name, Objects.toString(ex.getRequestURI().getRawQuery(), ""));
            r.parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String page = page(r);
            if (page != null) {
                send(ex, 200, "text/html; charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject reply = handlers.dispatch(r);
            if (reply == null) send(ex, 404, "text/plain; charset=UTF-8", ("No such servlet: " + name).getBytes(StandardCharsets.UTF_8));
            else send(ex, 200, "application/json; charset=UTF-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Sticker files from /stubserver/tietu/; an image-size suffix such as "!small" is ignored. */
    private static void sticker(HttpExchange ex, String name) throws IOException {
        int bang = name.indexOf('!');
        if (bang >= 0) name = name.substring(0, bang);
        InputStream in = name.matches("[A-Za-z0-9_.-]+") ? BackendServer.class.getResourceAsStream("/stubserver/tietu/" + name) : null;
        if (in == null) {
            send(ex, 404, "text/plain; charset=UTF-8", "No such sticker".getBytes(StandardCharsets.UTF_8));
            return;
        }
        try (in) {
            send(ex, 200, "image/png", in.readAllBytes());
        }
    }

    /** Files stored by the Uploader stand-in: <bucket>/<path> under Uploader.STORE_DIR. */
    private static void stored(HttpExchange ex, String rel) throws IOException {
        File f = new File(Uploader.STORE_DIR, rel);
        if (rel.contains("..") || !f.isFile()) {
            send(ex, 404, "text/plain; charset=UTF-8", "No such file".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = URLConnection.guessContentTypeFromName(f.getName());
        send(ex, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(f.toPath()));
    }

    // ---- HTML pages -------------------------------------------------------------------------

    private String page(Req r) {
        switch (r.servlet) {
            case "duduhaitao.jsp":
            case "dudujingpin.html":
            case "fitchina.jsp":
            case "shop.jsp":
            case "share.jsp":
                break;
            default:
                return null;
        }
        synchronized (store) {
            List<String> rows = new ArrayList<>();
            String title;
            List<Show> live = new ArrayList<>();
            for (Show s : store.shows.values()) if (!s.deleted) live.add(s);
            live.sort((a, b) -> Long.compare(b.pts, a.pts));
            switch (r.servlet) {
                case "duduhaitao.jsp" -> {
                    title = "Goods from abroad";
                    for (Show s : live) if (s.type == 1) rows.add(esc(s.desc) + " &mdash; goods " + esc(s.goodsid));
                }
                case "dudujingpin.html" -> {
                    title = "Featured shows";
                    live.sort((a, b) -> (b.likes.size() + b.comments.size()) - (a.likes.size() + a.comments.size()));
                    for (Show s : live.subList(0, Math.min(10, live.size())))
                        rows.add(esc(s.desc) + " &mdash; " + s.likes.size() + " likes, " + s.comments.size() + " comments");
                }
                case "fitchina.jsp" -> {
                    User u = store.user(r.i("userid", -1));
                    title = u == null ? "Reading contest: no such user" : "Reading contest: " + esc(u.nickname);
                    for (Show s : live)
                        if (u != null && s.userid == u.id && s.fitchina)
                            rows.add("day " + store.readdays(s) + ": " + esc(s.readbooks) + " books, " + esc(s.readtime) + " &mdash; " + esc(s.desc));
                }
                case "share.jsp" -> {
                    Show s = store.shows.get(r.i("showid", -1));
                    boolean gone = s == null || s.deleted;
                    title = gone ? "This show does not exist or was deleted" : esc(s.desc);
                    if (!gone) rows.add("<img src=\"" + esc(s.img) + "\" alt=\"photo\"> " + s.likes.size() + " likes");
                    if (!gone) for (Store.Comment c : s.comments) rows.add(esc(c.content));
                }
                default -> {
                    User me = store.auth(r.s("ui"), r.s("ut"));
                    if (me == null) {
                        title = "Shop: please log in again";
                    } else {
                        String gi = r.s("gi");
                        User seller = store.user(r.i("sui", -1));
                        title = gi.isEmpty() ? "Shop" : "Shop: goods " + esc(gi) + (seller == null ? "" : " shown by " + esc(seller.nickname));
                        if (!gi.isEmpty()) rows.add("<a href=\"showup://post?st=1&amp;gi=" + esc(gi) + "\">Post a show of this item</a>");
                        for (Show s : live) if (s.type == 1 && !s.goodsid.isEmpty()) rows.add("goods " + esc(s.goodsid) + ": " + esc(s.desc));
                    }
                }
            }
            StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                    .append(title).append("</title></head><body><h1>").append(title).append("</h1><ul>");
            for (String row : rows) b.append("<li>").append(row).append("</li>");
            if (rows.isEmpty()) b.append("<li>Nothing here yet.</li>");
            return b.append("</ul></body></html>").toString();
        }
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
