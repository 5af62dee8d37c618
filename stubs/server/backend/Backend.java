// Stand-in for the app's backend, which can't be had: a small HTTP server on 127.0.0.1 holding its state in memory.
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Every reply is the envelope {"type":"1"|"0","msg":…,"result":…}. State is seeded from
 * data.txt beside this file, one row a line: table|key=value|key=value.
 */
public class Backend {

    public static final int PORT = 18765;

    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A refusal: answered as type "0" with its message. */
    public static class Fail extends RuntimeException {
        public Fail(String msg) {
            super(msg);
        }
    }

    /** A reply sent as it is with its content type (a page) instead of the envelope. */
    public static class Raw {
        final String contentType;
        final byte[] body;

        public Raw(String contentType, byte[] body) {
            this.contentType = contentType;
            this.body = body;
        }
    }

    private static final Map<String, Handler> ROUTES = new ConcurrentHashMap<>();
    private static final Map<String, List<Map<String, String>>> TABLES = new ConcurrentHashMap<>();
    private static final Gson GSON = new Gson();
    private static HttpServer server;

    public static synchronized void start() {
        if (server != null) {
            return;
        }
        if (ROUTES.isEmpty()) {
            load();
            registerAll();
        }
        // Another test run on this machine may hold the port: wait for it, up to ten minutes.
        for (int tries = 0; server == null; tries++) {
            try {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
            } catch (IOException e) {
                if (tries >= 600) {
                    throw new IllegalStateException(e);
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException stop) {
                    throw new IllegalStateException(stop);
                }
            }
        }
        server.createContext("/", Backend::serve);
        server.start();
    }

    /** Takes the server off the network (true) or back on (false); the state stays. */
    public static synchronized void setDown(boolean down) {
        if (down && server != null) {
            server.stop(0);
            server = null;
        } else if (!down) {
            start();
        }
    }

    private static void registerAll() {
        IndexApi.register();
        LoginApi.register();
        RongApi.register();

        WebApi.register();

        TaskApi.register();
        StorageApi.register();

        SetInfoApi.register();

        TaskHallApi.register();

        ChallengeApi.register();

        PropApi.register();
        TrainApi.register();

    }

    public static void route(String path, Handler handler) {
        ROUTES.put(path.toLowerCase(), handler);
    }

    public static List<Map<String, String>> table(String name) {
        return TABLES.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public static List<Map<String, String>> rows(String name, String key, String value) {
        List<Map<String, String>> out = new ArrayList<>();
        synchronized (table(name)) {
            for (Map<String, String> row : table(name)) {
                if (value != null && value.equals(row.get(key))) {
                    out.add(row);
                }
            }
        }
        return out;
    }

    public static Map<String, String> row(String name, String key, String value) {
        List<Map<String, String>> found = rows(name, key, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Page n (from 1) of rows, ten a page. */
    public static List<Map<String, String>> page(List<Map<String, String>> rows, int n) {
        synchronized (rows) {
            int from = Math.min(rows.size(), Math.max(0, (n - 1) * 10));
            return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + 10)));
        }
    }

    public static void log(String line) {
        System.out.println("[backend] " + line);
    }

    private static void load() {
        try {
            for (String line : Files.readAllLines(Paths.get("stubs/server/backend/data.txt"), StandardCharsets.UTF_8)) {
                if (line.trim().isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] cells = line.split("\\|");
                Map<String, String> row = new LinkedHashMap<>();
                for (int i = 1; i < cells.length; i++) {
                    int eq = cells[i].indexOf('=');
                    row.put(cells[i].substring(0, eq), cells[i].substring(eq + 1));
                }
                table(cells[0]).add(row);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Map<String, Object> envelope = new LinkedHashMap<>();
        int status = 200;
        Handler handler = ROUTES.get(path.toLowerCase());
        if (handler == null) {
            status = 404;
            envelope.put("type", "0");
            envelope.put("msg", "no such endpoint: " + path);
        } else {
            try {
                Object result = handler.handle(new Req(exchange));
                if (result instanceof Raw) {
                    // A page is answered as its bytes, with its own content type.
                    exchange.getResponseHeaders().set("Content-Type", ((Raw) result).contentType);
                    result = ((Raw) result).body;
                }
                if (result instanceof byte[]) {
                    // A stored file is answered as its bytes.
                    exchange.sendResponseHeaders(200, ((byte[]) result).length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write((byte[]) result);
                    }
                    return;
                }
                envelope.put("type", "1");
                envelope.put("msg", "");
                envelope.put("result", result);
            } catch (Fail e) {
                envelope.put("type", "0");
                envelope.put("msg", e.getMessage());
            } catch (Exception e) {
                status = 500;
                envelope.put("type", "0");
                envelope.put("msg", String.valueOf(e));
            }
        }
        String json;
        try {
            json = GSON.toJson(envelope);
        } catch (RuntimeException e) {
            // A result that can't be written answers as a server error, not a dropped connection
            // (which the client would take as a reason to send the request again).
            status = 500;
            json = "{\"type\":\"0\",\"msg\":" + GSON.toJson(String.valueOf(e)) + "}";
        }
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A request: its form fields (urlencoded or multipart) and uploaded files. */
    public static class Req {
        public final String path;
        private final Map<String, String> params = new HashMap<>();
        private final Map<String, byte[]> files = new HashMap<>();

        Req(HttpExchange exchange) throws IOException {
            path = exchange.getRequestURI().getPath().substring(1);
            byte[] body = readAll(exchange.getRequestBody());
            String query = exchange.getRequestURI().getRawQuery();
            if (query != null) {
                parseForm(query);
            }
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8));
            }
        }

        public String param(String key) {
            return params.get(key);
        }

        public Map<String, String> params() {
            return params;
        }

        public byte[] file(String field) {
            return files.get(field);
        }

        public int num(String key, int def) {
            try {
                return Integer.parseInt(params.get(key).trim());
            } catch (RuntimeException e) {
                return def;
            }
        }

        /** The user whose token was sent; refused without one. */
        public Map<String, String> user() {
            Map<String, String> user = row("users", "token", param("token"));
            if (user == null) {
                throw new Fail("token invalid, please sign in again");
            }
            return user;
        }

        private void parseForm(String text) throws IOException {
            for (String pair : text.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        private void parseMultipart(byte[] body, String boundary) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split("--" + boundary)) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String head = part.substring(0, split);
                String value = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
                String name = attribute(head, "name");
                if (name == null) {
                    continue;
                }
                if (attribute(head, "filename") != null) {
                    files.put(name, value.getBytes(StandardCharsets.ISO_8859_1));
                } else {
                    params.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }

        private static String attribute(String head, String name) {
            int at = head.indexOf(" " + name + "=\"");
            if (at < 0) {
                at = head.indexOf(";" + name + "=\"");
            }
            if (at < 0) {
                return null;
            }
            int start = at + name.length() + 3;
            return head.substring(start, head.indexOf('"', start));
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
