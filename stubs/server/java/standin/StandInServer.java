package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the outside servers the app talks to (its own backend and the third-party sites), for the
 * tests and the launch class. It listens on 127.0.0.1; the app reaches it through HttpUtils' redirect
 * setting (system property "textstickertool.redirect"), which puts the original host in front of the path:
 * http://127.0.0.1:PORT/api.example/textpicapp/getConfig. Each host is played by one {@link Site}, answering
 * from the files under stubs/server/data and the request.
 */
public final class StandInServer {

    /** One outside host played here. */
    public interface Site {
        void handle(Request request) throws IOException;
    }

    /** A request as a site sees it: the path after the host, the query, the body; and the reply. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final byte[] body;
        final HttpExchange exchange;

        Request(HttpExchange exchange, String path, byte[] body) {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            this.path = path;
            this.query = parseQuery(exchange.getRequestURI().getRawQuery());
            this.body = body;
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** The form fields of an application/x-www-form-urlencoded body. */
        public Map<String, String> form() {
            return parseQuery(new String(body, StandardCharsets.UTF_8));
        }

        public void reply(int status, String contentType, byte[] data) throws IOException {
            exchange.getResponseHeaders().set("Content-Type", contentType);
            exchange.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(data);
            }
        }

        public void json(String json) throws IOException {
            reply(200, "application/json;charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
        }

        public void setHeader(String name, String value) {
            exchange.getResponseHeaders().add(name, value);
        }

        /** Serves a file of the data folder, or 404. */
        public void file(File file) throws IOException {
            if (!file.isFile()) {
                reply(404, "text/plain", new byte[0]);
                return;
            }
            String name = file.getName();
            String type = name.endsWith(".png") ? "image/png" : name.endsWith(".gif") ? "image/gif"
                    : name.endsWith(".jpg") ? "image/jpeg" : name.endsWith(".svg") ? "image/svg+xml"
                    : name.endsWith(".html") ? "text/html;charset=UTF-8" : "application/octet-stream";
            reply(200, type, Files.readAllBytes(file.toPath()));
        }
    }

    /** The data folder; the tests and the launch run with the project folder as working directory. */
    public static final File DATA = new File(System.getProperty("standin.data", "stubs/server/data"));

    private final HttpServer server;
    private final Map<String, Site> sites = new HashMap<>();
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());

    private StandInServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        sites.put("api.example", new OwnBackend());
        sites.put("www.iconfont.cn", new Iconfont());
        sites.put("www.duitang.com", new Duitang());
        sites.put("api.huaban.com", new Huaban());
        sites.put("img.hb.aicdn.com", request -> Pics.image(request, "/"));
        sites.put("pic.sogou.com", new Sogou());
        sites.put("m.baidu.com", new Baidu());
        sites.put("cn.bing.com", new Bing());
        sites.put("image.so.com", new So360());
        server.createContext("/", this::dispatch);
    }

    /** Starts a server on a free port and points the app's HTTP client at it. */
    public static StandInServer start() throws IOException {
        StandInServer s = new StandInServer();
        s.server.start();
        System.setProperty("textstickertool.redirect", s.baseUrl());
        return s;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        System.clearProperty("textstickertool.redirect");
        server.stop(0);
    }

    /** Every request received so far, as "host/path?query". */
    public List<String> requests() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        try {
            String raw = exchange.getRequestURI().getRawPath();
            String[] parts = raw.substring(1).split("/", 2);
            String host = parts[0];
            String path = "/" + (parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "");
            String query = exchange.getRequestURI().getRawQuery();
            log.add(host + path + (query == null ? "" : "?" + query));
            byte[] body = readAll(exchange.getRequestBody());
            Site site = sites.get(host);
            Request request = new Request(exchange, path, body);
            if (site == null) {
                request.reply(404, "text/plain", ("no stand-in for " + host).getBytes(StandardCharsets.UTF_8));
            } else {
                site.handle(request);
            }
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            try {
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                map.put(key.trim(), value.trim());
            } catch (IllegalArgumentException | IOException e) {
                // a malformed pair is left out, as a lenient web server would
            }
        }
        return map;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static String read(String name) throws IOException {
        return new String(Files.readAllBytes(new File(DATA, name).toPath()), StandardCharsets.UTF_8);
    }
}
