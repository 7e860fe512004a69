/*
 * Stand-in for the app's outside catalogue/config server (the Blogger-style JSON feed host, its
 * post pages and the config endpoint). It serves the plain JSON data files in stubs/feed/data:
 * config.json (the app config, a Require object with its short keys) and posts.json (the posts).
 * It also takes the app's report and feedback forms (POST /report, POST /feedback), keeps each
 * one in memory and lists them at GET /reports.
 *
 * Run alone from the project root:  java stubs/feed/FeedServer.java [port] [dataDir]
 * (defaults: port 8910, dataDir stubs/feed/data). It binds 127.0.0.1 only.
 * Tests can call FeedServer.start(port, dataDir) and stop the returned server.
 *
 * JDK only (com.sun.net.httpserver); the JSON parser/writer below is hand-written.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.time.OffsetDateTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FeedServer {

    public static final int DEFAULT_PORT = 8910;
    public static final String DEFAULT_DATA_DIR = "stubs/feed/data";
    public static final int DEFAULT_MAX_RESULTS = 25;

    /**
     * These feed paths always answer JSON, whatever alt the query carries. Blogger's own feeds
     * answer Atom XML unless alt=json or another format is asked for.
     */
    private static final Pattern PAGE = Pattern.compile("^/feeds/([^/]+)/posts/default$");
    private static final Pattern SINGLE = Pattern.compile("^/feeds/([^/]+)/posts/default/([^/]+)$");
    private static final Pattern POST_PAGE = Pattern.compile("^/post/([^/]+)\\.html$");
    private static final Pattern RANGE = Pattern.compile("^bytes=(\\d*)-(\\d*)$");

    private FeedServer() {
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        Path dataDir = Path.of(args.length > 1 ? args[1] : DEFAULT_DATA_DIR);
        HttpServer server = start(port, dataDir);
        System.out.println("FeedServer listening on http://127.0.0.1:" + server.getAddress().getPort()
                + "/ serving " + dataDir.toAbsolutePath().normalize());
    }

    /** Binds 127.0.0.1:port (0 picks a free port) and returns the started server. */
    public static HttpServer start(int port, Path dataDir) {
        try {
            InetAddress loopback = InetAddress.getByAddress(new byte[] {127, 0, 0, 1});
            HttpServer server = HttpServer.create(new InetSocketAddress(loopback, port), 0);
            List<Object> received = Collections.synchronizedList(new ArrayList<>());
            server.createContext("/", exchange -> handle(exchange, dataDir, server, received));
            server.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException("FeedServer could not bind 127.0.0.1:" + port, e);
        }
    }

    // ---------------------------------------------------------------- routing

    private static void handle(HttpExchange ex, Path dataDir, HttpServer server, List<Object> received)
            throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            if (method.equals("POST") && (path.equals("/report") || path.equals("/feedback"))) {
                receiveForm(ex, path, received);
                return;
            }
            if (!method.equals("GET") && !method.equals("HEAD")) {
                send(ex, 404, "text/plain", "Not found");
                return;
            }
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            int port = server.getAddress().getPort();
            Matcher m;
            if (path.equals("/config.json")) {
                serveConfig(ex, dataDir);
            } else if (path.equals("/reports")) {
                synchronized (received) {
                    sendJson(ex, new ArrayList<>(received));
                }
            } else if ((m = PAGE.matcher(path)).matches()) {
                servePage(ex, dataDir, m.group(1), query, port);
            } else if ((m = SINGLE.matcher(path)).matches()) {
                serveSingle(ex, dataDir, m.group(1), m.group(2), port);
            } else if ((m = POST_PAGE.matcher(path)).matches()) {
                servePostPage(ex, dataDir, m.group(1));
            } else if (path.startsWith("/media/")) {
                serveMedia(ex, dataDir, path.substring("/media/".length()));
            } else {
                send(ex, 404, "text/plain", "Not found");
            }
        } catch (BadRequest e) {
            send(ex, 400, "text/plain", e.getMessage());
        } catch (RuntimeException | IOException e) {
            send(ex, 500, "text/plain", "FeedServer error: " + e);
        } finally {
            ex.close();
        }
    }

    /** Keeps the posted form as {"path": ..., "form": {...}} and answers 200 "OK". */
    private static void receiveForm(HttpExchange ex, String path, List<Object> received) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> form = parseQuery(body);
        received.add(obj("path", path, "form", new LinkedHashMap<String, Object>(form)));
        send(ex, 200, "text/plain", "OK");
    }

    private static void serveConfig(HttpExchange ex, Path dataDir) throws IOException {
        byte[] bytes;
        try {
            bytes = Files.readAllBytes(dataDir.resolve("config.json"));
        } catch (NoSuchFileException e) {
            send(ex, 404, "text/plain", "Not found");
            return;
        }
        send(ex, 200, "application/json", bytes);
    }

    private static void servePage(HttpExchange ex, Path dataDir, String blog, Map<String, String> query,
            int port) throws IOException {
        int startIndex = intParam(query, "start-index", 1);
        int maxResults = intParam(query, "max-results", DEFAULT_MAX_RESULTS);
        if (startIndex < 1) throw new BadRequest("start-index must be >= 1");
        if (maxResults < 0) throw new BadRequest("max-results must be >= 0");

        Set<String> wanted = parseLabels(query.get("q"));
        List<Map<String, Object>> matching = new ArrayList<>();
        for (Map<String, Object> post : loadPosts(dataDir)) {
            if (wanted == null || anyLabel(post, wanted)) matching.add(post);
        }
        matching.sort(Comparator.comparing((Map<String, Object> p) -> published(p)).reversed());

        List<Object> entries = new ArrayList<>();
        int from = startIndex - 1;
        for (int i = from; i < matching.size() && i < from + (long) maxResults; i++) {
            entries.add(entry(matching.get(i), blog, port));
        }
        Map<String, Object> total = obj("$t", String.valueOf(matching.size()));
        // Only openSearch$totalResults and entry are written. Blogger's JSON feed also carries
        // fields such as openSearch$startIndex, openSearch$itemsPerPage, title and updated, and
        // wraps the feed with version and encoding.
        Map<String, Object> feed = obj("openSearch$totalResults", total, "entry", entries);
        sendJson(ex, obj("feed", feed));
    }

    private static void serveSingle(HttpExchange ex, Path dataDir, String blog, String postId, int port)
            throws IOException {
        Map<String, Object> post = findPost(dataDir, postId);
        if (post == null) {
            send(ex, 404, "text/plain", "Not found");
            return;
        }
        sendJson(ex, obj("entry", entry(post, blog, port)));
    }

    private static void servePostPage(HttpExchange ex, Path dataDir, String postId) throws IOException {
        Map<String, Object> post = findPost(dataDir, postId);
        if (post == null) {
            send(ex, 404, "text/plain", "Not found");
            return;
        }
        Map<String, Object> body = body(post);
        // The page's post-body holds the post's JSON body, as the feed's content does.
        Map<String, Object> payload = body;
        String title = String.valueOf(body.getOrDefault("title", ""));
        String html = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + escapeHtml(title)
                + "</title></head>\n<body>\n<div class=\"post-outer\">\n<h3 class=\"post-title\">"
                + escapeHtml(title) + "</h3>\n<div class=\"post-body entry-content\" id=\"post-body-"
                + escapeHtml(postId) + "\">" + escapeHtml(Json.write(payload))
                + "</div>\n</div>\n</body></html>\n";
        send(ex, 200, "text/html", html);
    }

    /** A file under data/media, whole or one "Range: bytes=a-b" part (206). */
    private static void serveMedia(HttpExchange ex, Path dataDir, String name) throws IOException {
        Path root = dataDir.resolve("media").normalize();
        Path file = root.resolve(name).normalize();
        if (!file.startsWith(root) || !Files.isRegularFile(file)) {
            send(ex, 404, "text/plain", "Not found");
            return;
        }
        byte[] bytes = Files.readAllBytes(file);
        int from = 0, to = bytes.length - 1, code = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null : RANGE.matcher(range.trim());
        if (m != null && m.matches() && !(m.group(1).isEmpty() && m.group(2).isEmpty())) {
            if (m.group(1).isEmpty()) {
                from = Math.max(0, bytes.length - Integer.parseInt(m.group(2)));
            } else {
                from = Integer.parseInt(m.group(1));
                if (!m.group(2).isEmpty()) to = Math.min(to, Integer.parseInt(m.group(2)));
            }
            if (from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + bytes.length);
                send(ex, 416, "text/plain", "Range not satisfiable");
                return;
            }
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + bytes.length);
            code = 206;
        }
        String n = file.getFileName().toString();
        String type = n.endsWith(".mp4") ? "video/mp4" : n.endsWith(".m4a") ? "audio/mp4"
                : n.endsWith(".vtt") ? "text/vtt" : n.endsWith(".m3u8") ? "application/vnd.apple.mpegurl"
                : n.endsWith(".ts") ? "video/mp2t" : "application/octet-stream";
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(code, head ? -1 : to - from + 1);
        if (!head) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes, from, to - from + 1);
            }
        }
    }

    // ---------------------------------------------------------------- feed data

    private static Map<String, Object> entry(Map<String, Object> post, String blog, int port) {
        String id = (String) post.get("id");
        List<Object> categories = new ArrayList<>();
        for (String label : labels(post)) {
            categories.add(obj("scheme", "http://www.blogger.com/atom/ns#", "term", label));
        }
        List<Object> links = new ArrayList<>();
        links.add(obj("rel", "alternate", "href", "http://127.0.0.1:" + port + "/post/" + id + ".html"));
        // An entry here has no title, updated or author, all of which Blogger's feed entries
        // carry.
        return obj(
                "id", obj("$t", "tag:blogger.com,1999:blog-" + blog + ".post-" + id),
                "published", obj("$t", post.get("published")),
                "link", links,
                "category", categories,
                "content", obj("type", "html", "$t", Json.write(body(post))));
    }

    private static List<Map<String, Object>> loadPosts(Path dataDir) throws IOException {
        String text = Files.readString(dataDir.resolve("posts.json"), StandardCharsets.UTF_8);
        Object parsed = Json.parse(text);
        if (!(parsed instanceof List<?> list)) throw new IllegalStateException("posts.json must be an array");
        List<Map<String, Object>> posts = new ArrayList<>();
        for (Object o : list) {
            if (!(o instanceof Map<?, ?>)) throw new IllegalStateException("each post must be an object");
            @SuppressWarnings("unchecked")
            Map<String, Object> post = (Map<String, Object>) o;
            if (!(post.get("id") instanceof String id) || !id.matches("\\d+")) {
                throw new IllegalStateException("post id must be a string of digits: " + post.get("id"));
            }
            published(post); // validates the date
            labels(post);
            body(post);
            posts.add(post);
        }
        return posts;
    }

    private static Map<String, Object> findPost(Path dataDir, String postId) throws IOException {
        for (Map<String, Object> post : loadPosts(dataDir)) {
            if (postId.equals(post.get("id"))) return post;
        }
        return null;
    }

    private static OffsetDateTime published(Map<String, Object> post) {
        Object p = post.get("published");
        try {
            return OffsetDateTime.parse(String.valueOf(p));
        } catch (DateTimeParseException e) {
            throw new IllegalStateException("post " + post.get("id") + ": bad published date " + p);
        }
    }

    private static List<String> labels(Map<String, Object> post) {
        Object l = post.get("labels");
        List<String> out = new ArrayList<>();
        if (l == null) return out;
        if (!(l instanceof List<?> list)) throw new IllegalStateException("post labels must be an array");
        for (Object o : list) out.add(String.valueOf(o));
        return out;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> body(Map<String, Object> post) {
        Object b = post.get("body");
        if (!(b instanceof Map<?, ?>)) throw new IllegalStateException("post " + post.get("id") + ": body must be an object");
        return (Map<String, Object>) b;
    }

    private static boolean anyLabel(Map<String, Object> post, Set<String> wanted) {
        for (String label : labels(post)) {
            if (wanted.contains(label)) return true;
        }
        return false;
    }

    /** null = no filter; otherwise the label names from "label:A|label:B" (other parts are ignored). */
    private static Set<String> parseLabels(String q) {
        if (q == null || q.isBlank()) return null;
        Set<String> out = new LinkedHashSet<>();
        for (String part : q.split("\\|")) {
            String p = part.trim();
            if (!p.startsWith("label:")) continue;
            String name = p.substring("label:".length()).trim();
            if (name.length() >= 2 && name.startsWith("\"") && name.endsWith("\"")) {
                name = name.substring(1, name.length() - 1);
            }
            if (!name.isEmpty()) out.add(name);
        }
        return out;
    }

    // ---------------------------------------------------------------- HTTP helpers

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                out.putIfAbsent(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException e) {
                throw new BadRequest("bad query encoding: " + pair);
            }
        }
        return out;
    }

    private static int intParam(Map<String, String> query, String name, int dflt) {
        String v = query.get(name);
        if (v == null || v.isEmpty()) return dflt;
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new BadRequest(name + " must be an integer");
        }
    }

    private static void sendJson(HttpExchange ex, Object value) throws IOException {
        send(ex, 200, "application/json", Json.write(value));
    }

    private static void send(HttpExchange ex, int code, String type, String text) throws IOException {
        send(ex, code, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(code, head ? -1 : bytes.length);
        if (!head) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        }
    }

    private static String escapeHtml(String s) {
        StringBuilder sb = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&' -> sb.append("&amp;");
                case '<' -> sb.append("&lt;");
                case '>' -> sb.append("&gt;");
                case '"' -> sb.append("&quot;");
                case '\'' -> sb.append("&#39;");
                default -> sb.append(c);
            }
        }
        return sb.toString();
    }

    /** Ordered object from alternating key/value arguments. */
    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static final class BadRequest extends RuntimeException {
        private static final long serialVersionUID = 1L;

        BadRequest(String message) {
            super(message);
        }
    }

    // ---------------------------------------------------------------- tiny JSON

    /**
     * Minimal JSON: objects become LinkedHashMap (key order kept), arrays ArrayList, numbers
     * BigDecimal, plus String, Boolean and null. write() emits compact JSON.
     */
    static final class Json {
        private final String s;
        private int i;

        private Json(String s) {
            this.s = s;
        }

        static Object parse(String text) {
            Json p = new Json(text);
            p.ws();
            Object v = p.value();
            p.ws();
            if (p.i != p.s.length()) throw p.error("trailing characters");
            return v;
        }

        private Object value() {
            if (i >= s.length()) throw error("unexpected end");
            char c = s.charAt(i);
            switch (c) {
                case '{': return object();
                case '[': return array();
                case '"': return string();
                case 't': return literal("true", Boolean.TRUE);
                case 'f': return literal("false", Boolean.FALSE);
                case 'n': return literal("null", null);
                default:
                    if (c == '-' || (c >= '0' && c <= '9')) return number();
                    throw error("unexpected character '" + c + "'");
            }
        }

        private Map<String, Object> object() {
            Map<String, Object> m = new LinkedHashMap<>();
            i++; // {
            ws();
            if (peek('}')) { i++; return m; }
            while (true) {
                ws();
                if (!peek('"')) throw error("expected a key");
                String k = string();
                ws();
                expect(':');
                ws();
                m.put(k, value());
                ws();
                if (peek(',')) { i++; continue; }
                expect('}');
                return m;
            }
        }

        private List<Object> array() {
            List<Object> a = new ArrayList<>();
            i++; // [
            ws();
            if (peek(']')) { i++; return a; }
            while (true) {
                ws();
                a.add(value());
                ws();
                if (peek(',')) { i++; continue; }
                expect(']');
                return a;
            }
        }

        private String string() {
            expect('"');
            StringBuilder sb = new StringBuilder();
            while (true) {
                if (i >= s.length()) throw error("unterminated string");
                char c = s.charAt(i++);
                if (c == '"') return sb.toString();
                if (c < 0x20) throw error("control character in string");
                if (c != '\\') { sb.append(c); continue; }
                if (i >= s.length()) throw error("unterminated escape");
                char e = s.charAt(i++);
                switch (e) {
                    case '"': sb.append('"'); break;
                    case '\\': sb.append('\\'); break;
                    case '/': sb.append('/'); break;
                    case 'b': sb.append('\b'); break;
                    case 'f': sb.append('\f'); break;
                    case 'n': sb.append('\n'); break;
                    case 'r': sb.append('\r'); break;
                    case 't': sb.append('\t'); break;
                    case 'u':
                        if (i + 4 > s.length()) throw error("bad \\u escape");
                        try {
                            sb.append((char) Integer.parseInt(s.substring(i, i + 4), 16));
                        } catch (NumberFormatException ex) {
                            throw error("bad \\u escape");
                        }
                        i += 4;
                        break;
                    default: throw error("bad escape \\" + e);
                }
            }
        }

        private BigDecimal number() {
            int start = i;
            if (peek('-')) i++;
            while (i < s.length() && "0123456789.eE+-".indexOf(s.charAt(i)) >= 0) i++;
            try {
                return new BigDecimal(s.substring(start, i));
            } catch (NumberFormatException e) {
                throw error("bad number");
            }
        }

        private Object literal(String word, Object v) {
            if (!s.startsWith(word, i)) throw error("expected " + word);
            i += word.length();
            return v;
        }

        private void ws() {
            while (i < s.length() && " \t\r\n".indexOf(s.charAt(i)) >= 0) i++;
        }

        private boolean peek(char c) {
            return i < s.length() && s.charAt(i) == c;
        }

        private void expect(char c) {
            if (!peek(c)) throw error("expected '" + c + "'");
            i++;
        }

        private IllegalStateException error(String msg) {
            return new IllegalStateException("JSON " + msg + " at offset " + i);
        }

        static String write(Object v) {
            StringBuilder sb = new StringBuilder();
            write(sb, v);
            return sb.toString();
        }

        private static void write(StringBuilder sb, Object v) {
            if (v == null) {
                sb.append("null");
            } else if (v instanceof String str) {
                quote(sb, str);
            } else if (v instanceof Boolean || v instanceof Number) {
                sb.append(v);
            } else if (v instanceof Map<?, ?> m) {
                sb.append('{');
                boolean first = true;
                for (Map.Entry<?, ?> e : m.entrySet()) {
                    if (!first) sb.append(',');
                    first = false;
                    quote(sb, String.valueOf(e.getKey()));
                    sb.append(':');
                    write(sb, e.getValue());
                }
                sb.append('}');
            } else if (v instanceof List<?> l) {
                sb.append('[');
                for (int k = 0; k < l.size(); k++) {
                    if (k > 0) sb.append(',');
                    write(sb, l.get(k));
                }
                sb.append(']');
            } else {
                quote(sb, v.toString());
            }
        }

        private static void quote(StringBuilder sb, String str) {
            sb.append('"');
            for (int k = 0; k < str.length(); k++) {
                char c = str.charAt(k);
                switch (c) {
                    case '"' -> sb.append("\\\"");
                    case '\\' -> sb.append("\\\\");
                    case '\n' -> sb.append("\\n");
                    case '\r' -> sb.append("\\r");
                    case '\t' -> sb.append("\\t");
                    case '\b' -> sb.append("\\b");
                    case '\f' -> sb.append("\\f");
                    default -> {
                        if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                        else sb.append(c);
                    }
                }
            }
            sb.append('"');
        }
    }
}
