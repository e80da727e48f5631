// Stand-in web service (stubs/server): answers the web APIs that the app names (m.youtube.com pages, the
// backend /v1, YouTube Data API v3, trending, remote config, player page, thumbnails) over HTTPS on
// 127.0.0.1:443, computing every answer from catalog.txt. See stubs/server/README.md.
package devserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import devserver.Catalog.Playlist;
import devserver.Catalog.Song;

import java.awt.image.BufferedImage;
import java.io.*;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.KeyStore;
import java.util.*;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class DevServer {
    static final int PAGE = 10;
    static final String JSON = "application/json; charset=UTF-8";
    private static boolean started;
    private static Catalog cat;

    static final class Fail extends RuntimeException {
        final int code;
        Fail(int code, String message) { super(message); this.code = code; }
    }

    public static void main(String[] args) throws Exception {
        serve();
        System.out.println("devserver: serving https://127.0.0.1:443 for the names in stubs/server/hosts");
        Thread.currentThread().join();
    }

    /** Starts once per JVM; a port held by another running instance counts as started. */
    public static synchronized void start() throws Exception {
        if (started) return;
        try { serve(); } catch (BindException e) { System.err.println("devserver: 127.0.0.1:443 is taken; the server there answers"); }
        started = true;
    }

    static void serve() throws Exception {
        Path dir = home();
        cat = new Catalog(dir.resolve("catalog.txt"));
        String pass = System.getProperty("javax.net.ssl.trustStorePassword", "changeit");
        Path ks = Paths.get(System.getProperty("devserver.keystore", System.getProperty("javax.net.ssl.trustStore",
                dir.resolve("../../target/devserver.p12").normalize().toString())));
        if (!Files.exists(ks)) keytool(ks, pass, dir.resolve("hosts"));
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(ks)) { store.load(in, pass.toCharArray()); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(store, pass.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer s = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
        s.setHttpsConfigurator(new HttpsConfigurator(ssl));
        s.createContext("/", DevServer::handle);
        s.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "devserver"); t.setDaemon(true); return t; }));
        Thread t = new Thread(s::start); // the dispatcher thread inherits daemon, so it never holds a test JVM open
        t.setDaemon(true);
        t.start();
        t.join();
    }

    /** stubs/server: -Ddevserver.dir, else found upwards from the working directory. */
    static Path home() {
        String d = System.getProperty("devserver.dir");
        if (d != null) return Paths.get(d);
        for (Path p = Paths.get("").toAbsolutePath(); p != null; p = p.getParent())
            if (Files.exists(p.resolve("stubs/server/catalog.txt"))) return p.resolve("stubs/server");
        throw new IllegalStateException("stubs/server/catalog.txt not found; set -Ddevserver.dir");
    }

    /** Makes the self-signed PKCS12 key whose SAN lists every name of the hosts file. */
    static void keytool(Path ks, String pass, Path hosts) throws Exception {
        StringBuilder san = new StringBuilder("ip:127.0.0.1");
        for (String line : Files.readAllLines(hosts))
            if (!line.startsWith("#")) for (String n : line.trim().split("\\s+")) if (n.matches(".*[a-z].*")) san.append(",dns:").append(n);
        Files.createDirectories(ks.toAbsolutePath().getParent());
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "devserver",
                "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650", "-dname", "CN=devserver", "-ext", "SAN=" + san,
                "-storetype", "PKCS12", "-keystore", ks.toString(), "-storepass", pass, "-keypass", pass).inheritIO().start();
        if (p.waitFor() != 0) throw new IOException("keytool failed");
    }

    static void handle(HttpExchange x) throws IOException {
        String host = String.valueOf(x.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT);
        String path = x.getRequestURI().getPath();
        Map<String, String> q = new HashMap<>();
        String raw = x.getRequestURI().getRawQuery();
        if (raw != null) for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (!kv.isEmpty()) q.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        try {
            if (host.equals("m.youtube.com")) send(x, 200, JSON, ")]}'\n" + json(mobile(path, q)));
            else if (host.equals("api.backend.example") && path.startsWith("/v1/")) send(x, 200, JSON, json(backend(path.substring(4), q)));
            else if (host.matches("api\\.example|videoproxy\\.example|api-proxy\\.example") && path.startsWith("/googleapis/youtube/v3/"))
                send(x, 200, JSON, json(v3(path.substring(23), q, x.getRequestHeaders().getFirst("Authorization"))));
            else if (host.equals("trending.example") && path.equals("/v1/search/trending")) {
                List<Object> words = new ArrayList<>();
                for (Song s : cat.top().subList(0, 10)) words.add(s.title);
                send(x, 200, JSON, json(m("trending", words)));
            } else if (host.equals("host.example") && path.equals("/remote-config")) send(x, 200, JSON, json(cat.config));
            else if (host.equals("host.example") && path.equals("/player/red.html"))
                send(x, 200, "text/html; charset=UTF-8", "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width\">"
                        + "<title>Player</title></head><body style=\"margin:0;background:#000\"><div id=\"player\"></div></body></html>");
            else if (host.equals("i.ytimg.com") && path.startsWith("/vi/")) thumbnail(x, path.split("/"));
            else throw new Fail(404, "Not Found");
        } catch (Fail f) {
            // The error body holds only a code and a message, while a YouTube Data API v3 error
            // also carries an errors array with domain and reason.
            send(x, f.code, JSON, json(m("error", m("code", f.code, "message", f.getMessage()))));
        } catch (RuntimeException e) {
            send(x, 500, JSON, json(m("error", m("code", 500, "message", e.toString()))));
        }
    }

    static void send(HttpExchange x, int code, String type, Object body) throws IOException {
        byte[] b = body instanceof byte[] ? (byte[]) body : body.toString().getBytes(StandardCharsets.UTF_8);
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, b.length);
        try (OutputStream o = x.getResponseBody()) { o.write(b); }
    }

    /** A plain PNG in a colour of the video's own, sized as the thumbnail name asks. */
    static void thumbnail(HttpExchange x, String[] p) throws IOException {
        if (p.length < 4 || !cat.songs.containsKey(p[2])) throw new Fail(404, "Not Found");
        // Any name that starts with neither mq nor hq gets 120 by 90, so sddefault and
        // maxresdefault also come back at that size here, not at YouTube's 640 by 480 and 1280 by
        // 720.
        int w = p[3].startsWith("mq") ? 320 : p[3].startsWith("hq") ? 480 : 120, h = w == 320 ? 180 : w * 3 / 4;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        int[] px = new int[w * h];
        Arrays.fill(px, p[2].hashCode() & 0x7f7f7f | 0x404040);
        img.setRGB(0, 0, w, h, px, 0, w);
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        ImageIO.write(img, "png", o);
        send(x, 200, "image/png", o.toByteArray());
    }

    // ---- m.youtube.com pbj pages: search results, watch (related) and playlist, each paged by continuation tokens

    static Object mobile(String path, Map<String, String> q) {
        String[] t = q.containsKey("ctoken") ? untoken(q.get("ctoken"), path.equals("/related") ? "watch" : path.substring(1)) : null;
        int off = t == null ? 0 : Integer.parseInt(t[1]);
        List<Object> all = new ArrayList<>();
        switch (path) {
            case "/results": {
                String query = t != null ? t[2] : need(q, "search_query");
                if (!"search_playlists".equals(q.get("search_type")))
                    for (Song s : cat.searchSongs(query)) all.add(m("compactVideoRenderer", video(s)));
                for (Playlist p : cat.searchPlaylists(query)) all.add(m("compactPlaylistRenderer", compactPlaylist(p)));
                Object sec = section("results", query, all, off);
                return m("response", t != null ? m("continuationContents", m("itemSectionContinuation", sec))
                        : m("contents", m("sectionListRenderer", m("contents", list(m("itemSectionRenderer", sec))))));
            }
            case "/watch": case "/related": {
                String id = t != null ? t[2] : need(q, "v");
                Song v = song(id);
                for (Song s : cat.related(id)) all.add(m("compactVideoRenderer", video(s)));
                Object sec = section("watch", id, all, off);
                if (t != null) return m("response", m("continuationContents", m("itemSectionContinuation", sec)));
                Object next = m("compactAutoplayRenderer", m("contents", all.isEmpty() ? list() : list(all.get(0))));
                return list(m("page", "watch", "response", m("contents", m("singleColumnWatchNextResults", m("results", m("results",
                        m("contents", list(m("slimVideoMetadataRenderer", video(v)), next, m("itemSectionRenderer", sec)))))))));
            }
            case "/playlist": {
                Playlist p = playlist(t != null ? t[2] : need(q, "list"));
                for (Song s : cat.songsOf(p)) all.add(m("playlistVideoRenderer", video(s)));
                Object sec = section("playlist", p.id, all, off);
                if (t != null) return m("response", m("continuationContents", m("playlistVideoListContinuation", sec)));
                return m("response", m("contents", m("singleColumnBrowseResultsRenderer", m("tabs", list(m("tabRenderer",
                        m("title", p.title, "content", m("sectionListRenderer", m("contents", list(m("itemSectionRenderer",
                                m("contents", list(m("playlistVideoListRenderer", sec)))))))))))), "header",
                        m("playlistHeaderRenderer", m("title", runs(p.title), "ownerText", runs(p.ch.title)))));
            }
        }
        throw new Fail(404, "Not Found");
    }

    /** One page of items and, when more follow, the continuation that names the next one. */
    static Object section(String kind, String key, List<Object> all, int off) {
        int end = Math.min(all.size(), off + PAGE);
        String next = tok(kind, end, key);
        return m("contents", all.subList(Math.min(off, end), end), "continuations", end < all.size()
                ? list(m("nextContinuationData", m("continuation", next, "clickTrackingParams", tok("itct", end, kind)))) : list());
    }

    static Map<String, Object> runs(String text) { return m("runs", list(m("text", text))); }

    static Map<String, Object> video(Song s) {
        return m("videoId", s.id, "title", runs(s.title), "shortBylineText", runs(s.ch.title), "thumbnail", smallThumb(s.id),
                "lengthText", runs(s.length), "viewCountText", runs(String.format(Locale.US, "%,d views", s.views)));
    }

    static Map<String, Object> compactPlaylist(Playlist p) {
        List<Song> ss = cat.songsOf(p);
        return m("playlistId", p.id, "title", runs(p.title), "thumbnail", smallThumb(ss.get(0).id),
                "shortBylineText", runs(p.ch.title), "videoCountShortText", runs(String.valueOf(ss.size())));
    }

    static Map<String, Object> smallThumb(String id) {
        return m("thumbnails", list(m("url", "//i.ytimg.com/vi/" + id + "/default.jpg", "width", 120, "height", 90)));
    }

    // ---- api.backend.example/v1: arrays of SongForNextPlayer

    static Object backend(String path, Map<String, String> q) {
        List<Song> ss;
        if (path.equals("top")) ss = cat.top();
        else if (path.equals("listen-next")) { song(need(q, "v")); ss = cat.related(q.get("v")); }
        else if (path.equals("search")) ss = cat.searchSongs(need(q, "q"));
        else throw new Fail(404, "Not Found");
        List<Object> out = new ArrayList<>();
        for (Song s : ss.subList(0, Math.min(50, ss.size()))) out.add(videoItem(s));
        return out;
    }

    // ---- YouTube Data API v3: videos, playlists, playlistItems, channels; pageToken paging

    static Object v3(String res, Map<String, String> q, String auth) {
        Set<String> parts = new HashSet<>(Arrays.asList(need(q, "part").split(",")));
        boolean mine = "true".equals(q.get("mine"));
        String granted = "Bearer local." + cat.email + "/oauth2:"; // the sign-in stand-in's token (GoogleAuthUtil.getToken)
        if (mine && (auth == null || !auth.startsWith(granted)))
            throw new Fail(401, auth == null ? "Login Required" : "Invalid Credentials");
        if (mine && !Arrays.asList(auth.substring(granted.length()).split(",")).contains("https://www.googleapis.com/auth/youtube.readonly"))
            throw new Fail(403, "Insufficient Permission");
        String key = mine ? "mine" : q.containsKey("playlistId") ? q.get("playlistId") : "";
        int off = q.containsKey("pageToken") ? Integer.parseInt(untoken(q.get("pageToken"), res + key)[1]) : 0;
        int max = q.containsKey("id") ? 50 : q.containsKey("maxResults") ? Math.max(0, Math.min(50, Integer.parseInt(q.get("maxResults")))) : 5;
        List<Map<String, Object>> items = new ArrayList<>();
        switch (res) {
            case "videos":
                // Videos are found only by id, so the Data API's chart and myRating filters end in
                // this stub's 400 for a missing id.
                for (String id : need(q, "id").split(",")) if (cat.songs.containsKey(id)) items.add(videoItem(cat.songs.get(id)));
                break;
            case "playlists":
                // Playlists are listed only for mine=true or by id, and the Data API's channelId
                // filter is not served.
                for (String id : mine ? cat.mine : Arrays.asList(need(q, "id").split(","))) if (cat.playlist(id) != null) {
                    Playlist p = cat.playlist(id);
                    List<Song> ss = cat.songsOf(p);
                    items.add(m("kind", "youtube#playlist", "id", p.id, "snippet", m("publishedAt", ss.get(ss.size() - 1).date + "T00:00:00Z",
                            "channelId", p.ch.id, "title", p.title, "description", "", "thumbnails", thumbs(ss.get(0).id), "channelTitle", p.ch.title),
                            "contentDetails", m("itemCount", ss.size())));
                }
                break;
            case "playlistItems": {
                Playlist p = playlist(need(q, "playlistId"));
                for (Song s : cat.songsOf(p)) items.add(m("kind", "youtube#playlistItem", "id", tok(p.id, items.size(), s.id),
                        "snippet", m("publishedAt", s.date + "T00:00:00Z", "channelId", p.ch.id, "title", s.title, "thumbnails", thumbs(s.id),
                                "channelTitle", p.ch.title, "playlistId", p.id, "position", items.size(), "resourceId", m("kind", "youtube#video", "videoId", s.id)),
                        "contentDetails", m("videoId", s.id)));
                break;
            }
            case "channels":
                // Only mine=true is answered here, while the Data API also takes id and
                // forUsername, which get this 400 instead.
                if (!mine) throw new Fail(400, "No filter selected. Expected one of: mine");
                items.add(m("kind", "youtube#channel", "id", cat.me.id, "snippet", m("title", cat.me.title),
                        "contentDetails", m("relatedPlaylists", m("likes", cat.likes))));
                break;
            default: throw new Fail(404, "Not Found");
        }
        // Items keep kind and id, but neither they nor the response carry the etag that the Data
        // API adds.
        for (Map<String, Object> it : items) it.keySet().removeIf(k -> !k.equals("kind") && !k.equals("id") && !parts.contains(k));
        int end = Math.min(items.size(), off + max);
        return m("kind", "youtube#" + res.substring(0, res.length() - 1) + "ListResponse",
                "nextPageToken", end < items.size() ? tok(res + key, end, "") : null,
                "prevPageToken", off > 0 ? tok(res + key, Math.max(0, off - max), "") : null,
                "pageInfo", m("totalResults", items.size(), "resultsPerPage", max), "items", items.subList(Math.min(off, end), end));
    }

    static Map<String, Object> videoItem(Song s) {
        String[] t = s.length.split(":");
        int n = t.length;
        String iso = "PT" + (n > 2 ? Integer.parseInt(t[0]) + "H" : "") + Integer.parseInt(t[n - 2]) + "M" + Integer.parseInt(t[n - 1]) + "S";
        return m("kind", "youtube#video", "id", s.id,
                "snippet", m("publishedAt", s.date + "T00:00:00Z", "channelId", s.ch.id, "title", s.title, "channelTitle", s.ch.title,
                        "thumbnails", thumbs(s.id), "categoryId", "10"),
                "contentDetails", m("duration", iso), "statistics", m("viewCount", String.valueOf(s.views)),
                "status", m("uploadStatus", "processed", "privacyStatus", "public", "embeddable", true));
    }

    static Map<String, Object> thumbs(String id) {
        String u = "https://i.ytimg.com/vi/" + id + "/";
        return m("default", m("url", u + "default.jpg", "width", 120, "height", 90), "medium", m("url", u + "mqdefault.jpg", "width", 320, "height", 180),
                "high", m("url", u + "hqdefault.jpg", "width", 480, "height", 360));
    }

    // ---- helpers

    static String need(Map<String, String> q, String name) {
        String v = q.get(name);
        if (v == null || v.isEmpty()) throw new Fail(400, "Required parameter: " + name);
        return v;
    }

    static Song song(String id) {
        if (!cat.songs.containsKey(id)) throw new Fail(404, "Video not found: " + id);
        return cat.songs.get(id);
    }

    static Playlist playlist(String id) {
        Playlist p = cat.playlist(id);
        if (p == null) throw new Fail(404, "Playlist not found: " + id);
        return p;
    }

    /** Page tokens carry what the next page needs: kind, offset and key. */
    static String tok(String kind, int off, String key) {
        // These tokens are plain base64 of kind, offset and key, which untoken checks against the
        // resource and filter they came from, where Data API tokens are opaque to the client.
        return Base64.getUrlEncoder().withoutPadding().encodeToString((kind + "|" + off + "|" + key).getBytes(StandardCharsets.UTF_8));
    }

    static String[] untoken(String token, String kind) {
        String[] t;
        try { t = new String(Base64.getUrlDecoder().decode(token), StandardCharsets.UTF_8).split("\\|", 3); }
        catch (IllegalArgumentException e) { t = new String[0]; }
        if (t.length != 3 || !t[0].equals(kind) || !t[1].matches("\\d+")) throw new Fail(400, "Invalid page token");
        return t;
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> o = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    static List<Object> list(Object... items) { return Arrays.asList(items); }

    static String json(Object o) { StringBuilder b = new StringBuilder(); write(b, o); return b.toString(); }

    static void write(StringBuilder b, Object o) {
        if (o instanceof Map) {
            String sep = "";
            b.append('{');
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet())
                if (e.getValue() != null) { b.append(sep); write(b, e.getKey()); b.append(':'); write(b, e.getValue()); sep = ","; }
            b.append('}');
        } else if (o instanceof List) {
            String sep = "";
            b.append('[');
            for (Object e : (List<?>) o) { b.append(sep); write(b, e); sep = ","; }
            b.append(']');
        } else if (o instanceof String) {
            b.append('"');
            for (char c : ((String) o).toCharArray())
                if (c == '"' || c == '\\') b.append('\\').append(c);
                else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                else b.append(c);
            b.append('"');
        } else b.append(o);
    }
}
