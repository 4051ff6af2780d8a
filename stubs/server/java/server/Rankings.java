// Stand-in for the app's own server: votes and rankings (artist, group and school rankings, the detail
// screens, the home page, the fandom news list).
package server;

import static server.AppServer.names;
import static server.AppServer.num;
import static server.AppServer.obj;
import static server.AppServer.record;
import static server.AppServer.result;
import static server.AppServer.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 투표와 랭킹 영역의 API 처리기. 순위와 점유율은 모두 저장된 하트 합계(seed 의 처음 값 + 투표)로 센다.
 */
final class Rankings {

    private static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("yyyy.MM");

    private Rankings() {
    }

    static void register(AppServer s) {
        s.api("getRankingArtistList", r -> {
            State state = s.state();
            State.User user = state.member(r.s("mId"));
            List<String> keys = state.category(r.s("type").equals("group") ? "group" : "artist", r.s("gender"));
            return obj("record", rows(state, keys), "heart", String.valueOf(user == null ? 0 : user.redHeart + user.pinkHeart / 10),
                    "words", words(s, r.s("nation")));
        });

        s.api("schoolRanking", r -> {
            State state = s.state();
            List<String> ranked = state.ranked(state.category("school", ""));
            List<JsonObject> list = new ArrayList<>();
            for (String key : ranked) {
                list.add(school(state, key, ranked, null));
            }
            return obj("record", list, "words", words(s, "k"));
        });

        s.api("getRankingSchool", r -> {
            State state = s.state();
            String key = "school:" + r.s("idx");
            return record(state.entries.containsKey(key)
                    ? school(state, key, state.ranked(state.category("school", "")), Boards.talkList(state, key, r.s("pageNo"))) : null);
        });

        s.api("getRankingDetail", r -> {
            String key = (r.s("type").equals("group") ? "group:" : "artist:") + r.s("artist_idx");
            return record(s.state().entries.containsKey(key) ? detail(s, key, r) : null);
        });

        s.api("insertRanking", r -> vote(s, r));

        // 뉴스 전체 목록: type "home" 은 홈의 뉴스(seed 의 news, loadHomePage 와 같은 목록)를 FandomNews 모양으로,
        // "artist" 나 "group" 은 그 idx 의 팬덤 뉴스 (seed 순서)
        s.api("getFandomNewsList", r -> {
            String target = r.s("type") + ":" + r.s("idx");
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : s.state().seed.getAsJsonArray(r.s("type").equals("home") ? "news" : "fandomNews")) {
                JsonObject news = e.getAsJsonObject();
                if (r.s("type").equals("home")) {
                    list.add(obj("title", str(news, "title"), "thumbnail", str(news, "imgUrl"), "type", str(news, "newsType"),
                            "date", str(news, "insertDate"), "detailLink", str(news, "detailLink")));
                } else if (str(news, "target").equals(target)) {
                    list.add(news);
                }
            }
            return record(list);
        });

        s.api("loadHomePage", r -> {
            State state = s.state();
            State.User user = state.member(r.s("mId"));
            return record(obj("loveMostYn", user == null || user.loveMost.isEmpty() ? "N" : "Y",
                    "phoneYn", user == null || user.phone.isEmpty() ? "N" : "Y",
                    "noticeList", state.seed.get("notices"), "rankingList", rows(state, state.category("group", "")),
                    "newsList", state.seed.get("news")));
        });
    }

    /**
     * 투표: 앱이 세는 대로(레드하트 + 핑크하트 / 10) 레드하트를 먼저 쓰고, 모자란 만큼은 한 개에 핑크하트 10 개씩 쓴다.
     * heartType 은 레드하트를 하나라도 썼으면(섞어 낸 때도) "r", 핑크하트로만 냈으면 "p" 다.
     */
    private static JsonElement vote(AppServer s, AppServer.Req r) {
        State state = s.state();
        State.User user = state.member(r.s("mId"));
        String key = r.s("artist_idx").isEmpty() ? "group:" + r.s("group_idx") : "artist:" + r.s("artist_idx");
        int amount = num(r.s("amount"));
        JsonObject period = state.seed.getAsJsonObject("votePeriod");
        LocalDate today = s.today();
        if (user == null) {
            return result("notId");
        } else if (!state.entries.containsKey(key) || amount < 1) {
            return result("false");
        } else if (today.isBefore(LocalDate.parse(str(period, "start"))) || today.isAfter(LocalDate.parse(str(period, "end")))) {
            return result("notDate");
        }
        int red = Math.min(user.redHeart, amount);
        int pink = (amount - red) * 10;
        if (user.pinkHeart < pink) {
            return result("lackHeart");
        }
        user.redHeart -= red;
        user.pinkHeart -= pink;
        user.voted += amount;
        String month = today.format(MONTH);
        state.vote(key, r.s("nation"), amount, month);
        if (!user.school.isEmpty()) {
            state.vote("school:" + user.school, r.s("nation"), amount, month);
        }
        String type = key.substring(0, key.indexOf(':'));
        if (pink > 0) {
            state.history(user, s.now(), type, "p", pink, state.entries.get(key), null, null);
        }
        if (red > 0) {
            state.history(user, s.now(), type, "r", red, state.entries.get(key), null, null);
        }
        return obj("result", "true", "heartType", red > 0 ? "r" : "p");
    }

    /**
     * 랭킹 목록의 행 (RankingArtist), 하트 합계가 많은 순
     */
    private static List<JsonObject> rows(State state, List<String> keys) {
        long all = state.sum(keys, -1);
        List<String> ranked = state.ranked(keys);
        List<JsonObject> rows = new ArrayList<>();
        for (int i = 0; i < ranked.size(); i++) {
            JsonObject entry = state.entries.get(ranked.get(i));
            long total = state.total(ranked.get(i));
            rows.add(names(obj("idx", str(entry, "idx"), "gender", str(entry, "gender"), "heartNo", String.valueOf(total),
                    "imgUrl", str(entry, "imgUrl"), "percent", State.percent(total, all), "rank", String.valueOf(i + 1)), entry, ""));
        }
        return rows;
    }

    private static JsonObject school(State state, String key, List<String> ranked, List<JsonObject> talks) {
        JsonObject school = state.entries.get(key);
        return obj("idx", str(school, "idx"), "name", str(school, "name"), "rank", String.valueOf(ranked.indexOf(key) + 1),
                "percent", State.percent(state.total(key), state.sum(ranked, -1)), "talkList", talks == null ? new ArrayList<>() : talks);
    }

    /**
     * 상세(RankingDetail): 부문(같은 성별의 솔로 또는 그룹) 안의 순위와 국가별 점유율, 그리고 아티스트와 그룹 전체 합산 순위
     */
    private static JsonObject detail(AppServer s, String key, AppServer.Req r) {
        State state = s.state();
        JsonObject entry = state.entries.get(key);
        List<String> category = state.ranked(state.categoryOf(key));
        List<String> everyone = state.category("artist", "");
        everyone.addAll(state.category("group", ""));
        everyone = state.ranked(everyone);
        long[] hearts = state.hearts.get(key);
        long total = state.total(key);
        int rank = category.indexOf(key) + 1;
        int totalRank = everyone.indexOf(key) + 1;

        List<JsonObject> fandomNews = new ArrayList<>();
        for (JsonElement e : state.seed.getAsJsonArray("fandomNews")) {
            if (str(e.getAsJsonObject(), "target").equals(key)) {
                fandomNews.add(e.getAsJsonObject());
            }
        }
        String thisMonth = s.today().format(MONTH);
        List<JsonObject> statistics = new ArrayList<>();
        for (Map.Entry<String, Integer> month : state.monthRanks.getOrDefault(key, new TreeMap<>()).headMap(thisMonth).entrySet()) {
            statistics.add(obj("date", month.getKey(), "rank", month.getValue()));
        }
        statistics.add(obj("date", thisMonth, "rank", rank));

        JsonObject words = state.seed.getAsJsonObject("detailWords");
        State.User user = state.member(r.s("mId"));
        return names(obj("idx", str(entry, "idx"), "gender", str(entry, "gender"), "imgUrl", str(entry, "imgUrl"),
                "totalPer", share(total, state.sum(category, -1)),
                "koreanPer", share(hearts[0], state.sum(category, 0)), "koreanCount", hearts[0],
                "chinesePer", share(hearts[1], state.sum(category, 1)), "chineseCount", hearts[1],
                "globalPer", share(hearts[2], state.sum(category, 2)), "globalCount", hearts[2],
                "currentRank", rank, "storedDetailname", "", "fandomNewsList", fandomNews,
                "talkList", Boards.talkList(state, key, r.s("pageNo")), "statistics", statistics,
                "totalRanking", obj("rowNum", String.valueOf(totalRank), "heartNo", String.valueOf(total),
                        "percent", State.percent(total, state.sum(everyone, -1))),
                "kWord", fill(str(words, "k"), totalRank, everyone.size()), "cWord", fill(str(words, "c"), totalRank, everyone.size()),
                "gWord", fill(str(words, "g"), totalRank, everyone.size()),
                "phoneYn", user == null || user.phone.isEmpty() ? "N" : "Y"), entry, "");
    }

    private static float share(long part, long whole) {
        return Float.parseFloat(State.percent(part, whole));
    }

    private static String fill(String word, int rank, int count) {
        return word.replace("_RANK", String.valueOf(rank)).replace("_COUNT", String.valueOf(count));
    }

    /**
     * 투표 안내 문구: seed 의 국가별 문구에 투표 기간을 넣는다
     */
    private static String words(AppServer s, String nation) {
        JsonObject period = s.state().seed.getAsJsonObject("votePeriod");
        return str(s.state().seed.getAsJsonObject("words"), "k".equals(nation) || "c".equals(nation) ? nation : "g")
                .replace("_START", LocalDate.parse(str(period, "start")).format(AppServer.DATE))
                .replace("_END", LocalDate.parse(str(period, "end")).format(AppServer.DATE));
    }
}
