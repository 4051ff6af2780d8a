// Stand-in for the app's own server: what it holds in memory (seeded from /seed.json) and the rules that
// several areas share (hearts and their history, vote totals and rankings).
package server;

import static server.AppServer.DATE_TIME;
import static server.AppServer.names;
import static server.AppServer.obj;
import static server.AppServer.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * 서버 상태. 목록의 항목은 앱에 내보내는 JSON 모양 그대로 둔다.
 */
public final class State {

    /**
     * 회원 한 명
     */
    public static final class User {
        public String mId;
        public String password;
        public String name;
        public String snsType = "";
        public String snsToken = "";
        public String imgUrl = "";
        public String phone = "";
        public String pushToken = "";
        public String pushYn = "Y";
        public String emailYn = "Y";
        public String smsYn = "Y";
        public boolean dropped;
        public int redHeart;
        public int pinkHeart;
        public int roulette;
        public int premiumRoulette;
        /** 투표에 쓴 레드하트 환산 합계 (레벨) */
        public int voted;
        /** 최애 아티스트 idx, 학교 idx ("" 은 미설정) */
        public String loveMost = "";
        public String school = "";
        public LocalDate loveMostDate;
        public LocalDate schoolDate;
        public LocalDate attendDate;
        public int attendDays;
        public LocalDate coloringDate;
        /** MyPage 의 heartList (최근 것이 앞), itemList, fandomGoList */
        public final List<JsonObject> hearts = new ArrayList<>();
        public final List<JsonObject> items = new ArrayList<>();
        public final List<JsonObject> cards = new ArrayList<>();
        public final List<String> friends = new ArrayList<>();
        /** 친구별 마지막 하트 선물 날짜 */
        public final Map<String, LocalDate> presents = new HashMap<>();
        /** 룰렛 종류("1", "2")별로 뽑아 둔 당첨 코드 */
        public final Map<String, String> draws = new HashMap<>();

        public int level() {
            return 1 + voted / 100;
        }
    }

    public final JsonObject seed;
    public final Map<String, User> users = new LinkedHashMap<>();
    /** 팬톡 {idx, key, mId, content, uploadImageUrl, insertDate}, 최근 것이 앞 */
    public final List<JsonObject> talks = new ArrayList<>();
    /** 최애 게시판 글 (ArtistBoard 모양, writer 없이), 최근 것이 앞 */
    public final List<JsonObject> boards = new ArrayList<>();
    /** 문의 {mId, title, content, replyYn, replyContent}, 최근 것이 앞 */
    public final List<JsonObject> qnas = new ArrayList<>();
    public final List<JsonObject> purchases = new ArrayList<>();
    public final List<JsonObject> applications = new ArrayList<>();
    /** 올린 파일: /files/ 뒤의 이름 → 내용 */
    public final Map<String, byte[]> files = new HashMap<>();
    /** 전화번호 → 보낸 인증 코드 */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** 투표 대상 "artist:1", "group:101", "school:1" → seed 항목 */
    public final Map<String, JsonObject> entries = new LinkedHashMap<>();
    /** 투표 대상별 하트 합계 [한국 k, 중국 c, 그 외 g] */
    public final Map<String, long[]> hearts = new HashMap<>();
    /** 투표 대상별 월(yyyy.MM) 순위 */
    final Map<String, TreeMap<String, Integer>> monthRanks = new HashMap<>();
    private int seq;

    State(JsonObject seed) {
        this.seed = seed;
        addEntries("artist", "artists");
        addEntries("group", "groups");
        addEntries("school", "schools");
    }

    private void addEntries(String type, String list) {
        for (JsonElement e : seed.getAsJsonArray(list)) {
            JsonObject entry = e.getAsJsonObject();
            JsonObject h = entry.getAsJsonObject("hearts");
            String key = type + ":" + str(entry, "idx");
            entries.put(key, entry);
            hearts.put(key, new long[]{h.get("k").getAsLong(), h.get("c").getAsLong(), h.get("g").getAsLong()});
        }
    }

    String next() {
        return String.valueOf(++seq);
    }

    /**
     * 탈퇴하지 않은 회원, 없으면 null
     */
    User member(String mId) {
        User user = users.get(mId);
        return user == null || user.dropped ? null : user;
    }

    boolean nameTaken(String name, User except) {
        for (User user : users.values()) {
            if (user != except && name.equals(user.name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * seed 목록 list 에서 field 가 value 인 항목, 없으면 null
     */
    JsonObject find(String list, String field, String value) {
        for (JsonElement e : seed.getAsJsonArray(list)) {
            if (str(e.getAsJsonObject(), field).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * 하트(또는 아이템) 변동 한 건을 회원의 내역(Heart) 앞에 남긴다.
     * names 는 투표 대상의 이름, other 는 선물을 주고받은 상대, item 은 아이템의 이름.
     */
    void history(User user, LocalDateTime when, String type, String kind, int amount, JsonObject names, User other, JsonObject item) {
        JsonObject heart = obj("idx", next(), "type", type, "amount", String.valueOf(amount),
                "useId", other == null ? "" : other.mId, "userName", other == null ? "" : other.name,
                "insertDate", when.format(DATE_TIME), "kind", kind);
        names(heart, names, "");
        names(heart, item, "Item");
        user.hearts.add(0, heart);
    }

    /**
     * 회원이 갖게 되는 아이템 (Item 모양): seed 의 아이템과 만료일
     */
    JsonObject newItem(JsonObject seedItem, LocalDate today) {
        JsonObject item = names(obj("code", str(seedItem, "code"), "imgUrl", str(seedItem, "imgUrl"),
                "itemType", str(seedItem, "itemType")), seedItem, "");
        item.addProperty("winDate", today.plusDays(seed.get("itemDays").getAsInt()).format(AppServer.DATE));
        return item;
    }

    // ---- votes and rankings ----

    /**
     * 국가 코드 k, c 와 그 외
     */
    static int nation(String code) {
        return "k".equals(code) ? 0 : "c".equals(code) ? 1 : 2;
    }

    /**
     * 국가(k, c, 그 외)에 맞는 이름, 항목이 없으면 ""
     */
    static String name(JsonObject entry, String nation) {
        return str(entry, "k".equals(nation) ? "kName" : "c".equals(nation) ? "cName" : "gName");
    }

    long total(String key) {
        long[] h = hearts.get(key);
        return h[0] + h[1] + h[2];
    }

    /**
     * nation 이 -1 이면 모든 국가의 합
     */
    long sum(List<String> keys, int nation) {
        long sum = 0;
        for (String key : keys) {
            sum += nation < 0 ? total(key) : hearts.get(key)[nation];
        }
        return sum;
    }

    /**
     * 같은 부문의 대상: 같은 성별의 솔로 아티스트, 또는 모든 그룹, 모든 학교 (gender 가 비면 성별을 가리지 않는다)
     */
    List<String> category(String type, String gender) {
        List<String> keys = new ArrayList<>();
        for (Map.Entry<String, JsonObject> e : entries.entrySet()) {
            if (e.getKey().startsWith(type + ":")
                    && (!type.equals("artist") || gender.isEmpty() || gender.equals(str(e.getValue(), "gender")))) {
                keys.add(e.getKey());
            }
        }
        return keys;
    }

    List<String> categoryOf(String key) {
        String type = key.substring(0, key.indexOf(':'));
        return category(type, str(entries.get(key), "gender"));
    }

    /**
     * 하트 합계가 많은 순 (같으면 seed 순서)
     */
    List<String> ranked(List<String> keys) {
        List<String> sorted = new ArrayList<>(keys);
        sorted.sort(Comparator.comparingLong(this::total).reversed());
        return sorted;
    }

    static String percent(long part, long whole) {
        return String.format(Locale.US, "%.1f", whole == 0 ? 0.0 : part * 100.0 / whole);
    }

    /**
     * 하트를 대상에 더하고, 그 부문의 이번 달 순위를 기록한다.
     */
    void vote(String key, String nationCode, long amount, String month) {
        hearts.get(key)[nation(nationCode)] += amount;
        List<String> ranked = ranked(categoryOf(key));
        for (int i = 0; i < ranked.size(); i++) {
            monthRanks.computeIfAbsent(ranked.get(i), k -> new TreeMap<>()).put(month, i + 1);
        }
    }
}
