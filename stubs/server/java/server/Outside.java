// Stand-in for the outside services the app asks, on the same server: the country-code list, the store's app
// page (version lookup), the IP-to-country lookup, the item-apply web form, and the files under /files/.
package server;

import static server.AppServer.obj;
import static server.AppServer.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * 바깥 서비스 대역
 */
final class Outside {

    private Outside() {
    }

    static void register(AppServer s, HttpServer http) {
        // COUNTRY_CODE_URL + loadCountryCodes: 맨 JSON 배열
        http.createContext("/country/loadCountryCodes", ex -> s.sendJson(ex, s.state().seed.get("countryCodes")));

        // MARKET_URL + 패키지명: 스토어가 내건 버전을 담은 앱 페이지
        http.createContext("/store/apps/details", ex -> {
            String id = String.valueOf(AppServer.queryOf(ex.getRequestURI().getRawQuery()).get("id"));
            JsonObject apps = s.state().seed.getAsJsonObject("storeApps");
            if (!apps.has(id)) {
                AppServer.send(ex, 404, "text/plain", new byte[0]);
                return;
            }
            html(ex, page(id, "<div>Current Version <span itemprop=\"softwareVersion\">" + str(apps, id) + "</span></div>"));
        });

        // IP_ADDRESS_URL + checkIpAddress: 보낸 쪽 주소를 seed 의 표(앞부분 일치, 처음 맞는 것)로 나라를 정한다
        http.createContext("/ip/checkIpAddress", ex -> {
            String address = ex.getRemoteAddress().getAddress().getHostAddress();
            String country = "";
            for (JsonElement e : s.state().seed.getAsJsonArray("ipCountries")) {
                if (country.isEmpty() && address.startsWith(str(e.getAsJsonObject(), "prefix"))) {
                    country = str(e.getAsJsonObject(), "country");
                }
            }
            s.sendJson(ex, obj("whois", obj("countryCode", country)));
        });

        // ITEM_APPLY_URL: mId 와 code 로 채운 신청 폼, 그 폼을 보내면 신청을 저장한다
        http.createContext("/item/apply", ex -> {
            AppServer.Req r = s.readRequest(ex);
            String body;
            synchronized (s) {
                body = apply(s, r);
            }
            html(ex, body);
        });

        // 올린 파일, 아니면 이름에 맞춰 만든 한 색 PNG(…-gray 는 회색) 나 seed pages 의 글
        http.createContext("/files/", ex -> {
            String name = ex.getRequestURI().getPath().substring("/files/".length());
            byte[] stored;
            synchronized (s) {
                stored = s.state().files.get(name);
            }
            JsonObject pages = s.state().seed.getAsJsonObject("pages");
            if (stored != null) {
                AppServer.send(ex, 200, name.endsWith(".png") ? "image/png" : "image/jpeg", stored);
            } else if (name.endsWith(".png")) {
                AppServer.send(ex, 200, "image/png", png(name.contains("gray") ? 0x9E9E9E : name.hashCode() & 0xFFFFFF));
            } else if (pages.has(name)) {
                html(ex, page(name, "<p>" + escape(str(pages, name)) + "</p>"));
            } else {
                AppServer.send(ex, 404, "text/plain", new byte[0]);
            }
        });
    }

    /**
     * 올린 파일을 보관하고 그 주소(/files/upload-N.확장자)를 돌려준다
     */
    static String store(State state, byte[] bytes, String fileName) {
        String name = "upload-" + state.next() + (fileName != null && fileName.toLowerCase().endsWith(".png") ? ".png" : ".jpg");
        state.files.put(name, bytes);
        return "/files/" + name;
    }

    private static String apply(AppServer s, AppServer.Req r) {
        State state = s.state();
        State.User user = state.member(r.s("mId"));
        JsonObject item = null;
        if (user != null) {
            for (JsonObject held : user.items) {
                item = item == null && str(held, "code").equals(r.s("code")) ? held : item;
            }
        }
        if (item == null) {
            return page("아이템 신청", "<p>신청할 수 있는 아이템이 없습니다.</p>");
        }
        String itemName = escape(str(item, "kName"));
        boolean sent = r.body.has("receiver");
        if (sent && !r.s("receiver").trim().isEmpty() && !r.s("phone").trim().isEmpty() && !r.s("address").trim().isEmpty()) {
            state.applications.add(obj("mId", user.mId, "code", r.s("code"), "receiver", r.s("receiver"), "phone", r.s("phone"),
                    "address", r.s("address"), "insertDate", s.now().format(AppServer.DATE_TIME)));
            return page("아이템 신청", "<p>" + itemName + " 신청이 완료되었습니다.</p>");
        }
        return page("아이템 신청", "<h2>" + itemName + "</h2>" + (sent ? "<p>모든 항목을 입력해주세요.</p>" : "")
                + "<form method=\"post\" action=\"/item/apply\">"
                + "<input type=\"hidden\" name=\"mId\" value=\"" + escape(user.mId) + "\">"
                + "<input type=\"hidden\" name=\"code\" value=\"" + escape(r.s("code")) + "\">"
                + "<p>받는 분 <input name=\"receiver\" value=\"" + escape(r.s("receiver")) + "\"></p>"
                + "<p>연락처 <input name=\"phone\" value=\"" + escape(r.s("phone")) + "\"></p>"
                + "<p>주소 <input name=\"address\" value=\"" + escape(r.s("address")) + "\"></p>"
                + "<p><button type=\"submit\">신청</button></p></form>");
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body>" + body + "</body></html>";
    }

    private static void html(HttpExchange ex, String html) throws IOException {
        AppServer.send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /**
     * 16x16 한 색 PNG
     */
    static byte[] png(int rgb) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < 16; y++) {
            raw.write(0);
            for (int x = 0; x < 16; x++) {
                raw.write(rgb >> 16 & 0xFF);
                raw.write(rgb >> 8 & 0xFF);
                raw.write(rgb & 0xFF);
            }
        }
        ByteArrayOutputStream deflated = new ByteArrayOutputStream();
        try (DeflaterOutputStream out = new DeflaterOutputStream(deflated)) {
            out.write(raw.toByteArray());
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(16).putInt(16).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(png, "IDAT", deflated.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        png.write(ByteBuffer.allocate(4).putInt(data.length).array());
        png.write(name);
        png.write(data);
        png.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
