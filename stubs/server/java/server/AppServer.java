// Stand-in for the app's own server (ServiceData.BASE_URL, ".../api/<method>") and the outside services it asks,
// on one port: plain com.sun.net.httpserver and Gson, state in memory, seeded from /seed.json.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * 앱 서버 대역. /api/&lt;메소드명&gt; 은 영역별 클래스(Accounts, Rankings, Hearts, Boards, Items)가 등록한 처리기가,
 * 나머지 주소(국가 코드, 스토어 버전, IP 국가, 아이템 신청 폼, /files/)는 Outside 가 답한다.
 */
public final class AppServer {

    /**
     * API 처리기: 요청 본문(JSON 또는 multipart 의 글 항목)을 받아 응답 JSON 을 돌려준다.
     */
    public interface Handler {
        JsonElement handle(Req req);
    }

    /**
     * 요청 하나: 본문(JSON, 폼, multipart 의 글 항목, 주소의 query), multipart 파일
     */
    public static final class Req {
        public final JsonObject body;
        public final Map<String, byte[]> files;
        public final Map<String, String> fileNames;

        Req(JsonObject body, Map<String, byte[]> files, Map<String, String> fileNames) {
            this.body = body;
            this.files = files;
            this.fileNames = fileNames;
        }

        public String s(String key) {
            return str(body, key);
        }
    }

    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy.MM.dd");
    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy.MM.dd HH:mm");
    private static final Gson GSON = new Gson();

    final Map<String, Handler> api = new HashMap<>();
    private final HttpServer http;
    private final boolean verbose;
    private State state;
    private int dayOffset;

    private AppServer(int port, boolean verbose) throws IOException {
        this.verbose = verbose;
        this.state = new State(loadSeed());
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "app-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/api/", this::serveApi);
        Accounts.register(this);
        Rankings.register(this);
        Hearts.register(this);
        Boards.register(this);
        Items.register(this);
        Outside.register(this, http);
        http.start();
    }

    /**
     * 서버를 띄운다. port 0 은 빈 포트.
     */
    public static AppServer start(int port) {
        try {
            return new AppServer(port, false);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws IOException {
        AppServer server = new AppServer(args.length > 0 ? Integer.parseInt(args[0]) : 8089, true);
        log("app server listening at " + server.url());
    }

    public String url() {
        return "http://localhost:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * 모든 상태를 버리고 seed 를 다시 읽는다. 시계도 되돌린다.
     */
    public synchronized void reset() {
        state = new State(loadSeed());
        dayOffset = 0;
    }

    /**
     * 서버의 "오늘"을 days 만큼 옮긴다 (출석, 1주일 규칙, 투표 기간).
     */
    public synchronized void advanceDays(int days) {
        dayOffset += days;
    }

    public synchronized LocalDateTime now() {
        return LocalDateTime.now().plusDays(dayOffset);
    }

    public LocalDate today() {
        return now().toLocalDate();
    }

    public synchronized State state() {
        return state;
    }

    /**
     * 이메일(mId)로 찾은 회원, 없으면 null
     */
    public synchronized State.User user(String mId) {
        return state.users.get(mId);
    }

    static void log(String message) {
        System.out.println("[app-server] " + message);
    }

    private static JsonObject loadSeed() {
        try (InputStream in = AppServer.class.getResourceAsStream("/seed.json")) {
            return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    void api(String method, Handler handler) {
        api.put(method, handler);
    }

    private void serveApi(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestURI().getPath().substring("/api/".length());
        Handler handler = api.get(method);
        if (handler == null) {
            send(exchange, 404, "text/plain", ("no such method: " + method).getBytes(StandardCharsets.UTF_8));
            return;
        }
        Req req = readRequest(exchange);
        JsonElement answer;
        try {
            synchronized (this) {
                answer = handler.handle(req);
            }
        } catch (RuntimeException e) {
            log("POST /api/" + method + " failed: " + e);
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (verbose) {
            log("POST /api/" + method + " -> " + answer);
        }
        sendJson(exchange, answer);
    }

    Req readRequest(HttpExchange exchange) throws IOException {
        byte[] bytes = readAll(exchange.getRequestBody());
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        JsonObject body = new JsonObject();
        Map<String, byte[]> files = new HashMap<>();
        Map<String, String> fileNames = new HashMap<>();
        if (type.startsWith("multipart/")) {
            readMultipart(bytes, type.substring(type.indexOf("boundary=") + 9), body, files, fileNames);
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            for (Map.Entry<String, String> e : queryOf(new String(bytes, StandardCharsets.UTF_8)).entrySet()) {
                body.addProperty(e.getKey(), e.getValue());
            }
        } else if (bytes.length > 0) {
            JsonElement parsed = new JsonParser().parse(new String(bytes, StandardCharsets.UTF_8));
            if (parsed.isJsonObject()) {
                body = parsed.getAsJsonObject();
            }
        }
        for (Map.Entry<String, String> e : queryOf(exchange.getRequestURI().getRawQuery()).entrySet()) {
            if (!body.has(e.getKey())) {
                body.addProperty(e.getKey(), e.getValue());
            }
        }
        return new Req(body, files, fileNames);
    }

    /**
     * multipart/form-data: 파일이 없는 항목은 body 에 글로, 파일은 files 에 항목 이름으로 넣는다.
     */
    private static void readMultipart(byte[] bytes, String boundary, JsonObject body, Map<String, byte[]> files, Map<String, String> fileNames) {
        String all = new String(bytes, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + boundary.replace("\"", ""))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String data = part.substring(split + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            String name = headerValue(headers, "name");
            String fileName = headerValue(headers, "filename");
            if (fileName == null) {
                body.addProperty(name, new String(data.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            } else {
                files.put(name, data.getBytes(StandardCharsets.ISO_8859_1));
                fileNames.put(name, fileName);
            }
        }
    }

    private static String headerValue(String headers, String key) {
        int at = headers.indexOf(" " + key + "=\"");
        if (at < 0) {
            at = headers.indexOf(";" + key + "=\"");
        }
        if (at < 0) {
            return null;
        }
        int start = at + key.length() + 3;
        return headers.substring(start, headers.indexOf('"', start));
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int read; (read = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    void sendJson(HttpExchange exchange, JsonElement answer) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(absolute(answer)).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * 이 서버가 내주는 파일 경로("/files/...")를 이 서버의 절대 주소로 바꾼 사본
     */
    private JsonElement absolute(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return JsonNull.INSTANCE;
        }
        if (element.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement e : element.getAsJsonArray()) {
                copy.add(absolute(e));
            }
            return copy;
        }
        if (element.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> e : element.getAsJsonObject().entrySet()) {
                copy.add(e.getKey(), absolute(e.getValue()));
            }
            return copy;
        }
        JsonPrimitive p = element.getAsJsonPrimitive();
        return p.isString() && p.getAsString().startsWith("/files/") ? new JsonPrimitive(url() + p.getAsString().substring(1)) : p;
    }

    // ---- JSON helpers shared by the handler classes ----

    /**
     * 키와 값을 번갈아 받아 JSON 객체를 만든다: obj("result", "true", "imgUrl", url)
     */
    static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            o.add((String) keyValues[i], json(keyValues[i + 1]));
        }
        return o;
    }

    static JsonElement json(Object value) {
        if (value == null) {
            return JsonNull.INSTANCE;
        } else if (value instanceof JsonElement) {
            return (JsonElement) value;
        } else if (value instanceof Number) {
            return new JsonPrimitive((Number) value);
        } else if (value instanceof Collection) {
            JsonArray array = new JsonArray();
            for (Object v : (Collection<?>) value) {
                array.add(json(v));
            }
            return array;
        }
        return new JsonPrimitive(value.toString());
    }

    static JsonObject result(String code) {
        return obj("result", code);
    }

    static JsonObject record(Object record) {
        return obj("record", record);
    }

    /**
     * 문자열 값, 없거나 null 이면 ""
     */
    static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static int num(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * names 의 kName/cName/gName 을 (접미사를 붙여) to 에 복사
     */
    static JsonObject names(JsonObject to, JsonObject names, String suffix) {
        for (String key : new String[]{"kName", "cName", "gName"}) {
            to.addProperty(key + suffix, names == null ? "" : str(names, key));
        }
        return to;
    }

    static Map<String, String> queryOf(String query) throws IOException {
        Map<String, String> map = new LinkedHashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return map;
    }
}
