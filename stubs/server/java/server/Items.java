// Stand-in for the app's own server: the quiz, the member's items (and gifting one to a friend) and star cards
// (caught in FandomGo, coloured with a coloring item).
package server;

import static server.AppServer.obj;
import static server.AppServer.record;
import static server.AppServer.result;
import static server.AppServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * 퀴즈, 아이템, 스타카드 영역의 API 처리기
 */
final class Items {

    /**
     * 퀴즈 한 판의 문제 수 (QuizActivity 는 다섯 번째 문제를 맞히면 quizComplete 를 부른다)
     */
    private static final int QUIZ_COUNT = 5;

    /**
     * 컬러링 아이템의 itemType (신청할 수 없는 아이템)
     */
    private static final String COLORING = "4";

    private static final Random RANDOM = new Random();

    private Items() {
    }

    static void register(AppServer s) {
        s.api("loadQuizList", r -> {
            List<JsonElement> quizzes = new ArrayList<>();
            s.state().seed.getAsJsonArray("quizzes").forEach(quizzes::add);
            Collections.shuffle(quizzes);
            return obj("quizList", quizzes.subList(0, Math.min(QUIZ_COUNT, quizzes.size())));
        });

        // 다섯 문제를 모두 맞히면 팬덤룰렛 이용권 한 장
        s.api("quizComplete", r -> {
            State.User user = s.state().member(r.s("mId"));
            if (user == null) {
                return result("notId");
            }
            user.roulette++;
            return result("true");
        });

        s.api("myItemList", r -> {
            State.User user = s.state().member(r.s("mId"));
            return record(user == null ? new ArrayList<>() : user.items);
        });

        // 아이템 하나가 친구에게 옮겨 간다
        s.api("presentItem", r -> {
            State state = s.state();
            State.User user = state.member(r.s("mId"));
            State.User friend = state.member(r.s("friendId"));
            if (user == null || friend == null || friend == user) {
                return result("notId");
            }
            for (JsonObject item : user.items) {
                if (str(item, "code").equals(r.s("code"))) {
                    user.items.remove(item);
                    friend.items.add(0, item);
                    JsonObject seedItem = state.find("items", "code", str(item, "code"));
                    state.history(user, s.now(), "presentS", "i", 1, null, friend, seedItem);
                    state.history(friend, s.now(), "presentR", "i", 1, null, user, seedItem);
                    return result("true");
                }
            }
            return result("notexist");
        });

        s.api("myStarCardList", r -> {
            State.User user = s.state().member(r.s("mId"));
            return record(user == null ? new ArrayList<>() : user.cards);
        });

        // 팬덤고에서 잡은 하트가 스타카드(흑백) 한 장이 된다. groupImage_idx 가 비면 서버가 seed 의 카드 중에서 고른다.
        s.api("insertFandomGo", r -> {
            State state = s.state();
            State.User user = state.member(r.s("mId"));
            if (user == null) {
                return result("notId");
            }
            JsonArray cards = state.seed.getAsJsonArray("cards");
            JsonObject card = r.s("groupImage_idx").isEmpty()
                    ? cards.get(RANDOM.nextInt(cards.size())).getAsJsonObject()
                    : state.find("cards", "idx", r.s("groupImage_idx"));
            if (card == null) {
                return result("notexist");
            }
            JsonObject starCard = obj("idx", state.next(), "mId", user.mId, "groupImage_idx", str(card, "idx"),
                    "colorYn", "N", "insertDate", s.now().format(AppServer.DATE), "imgUrl", str(card, "imgUrl"));
            user.cards.add(0, starCard);
            // 카드 열두 장마다 여섯째는 팬덤룰렛, 열두째는 프리미엄 룰렛 이용권 한 장 (MyStarCardActivity 의 카드판)
            user.roulette += user.cards.size() % 12 == 6 ? 1 : 0;
            user.premiumRoulette += user.cards.size() % 12 == 0 ? 1 : 0;
            return record(starCard);
        });

        // 컬러링 아이템 하나를 써서 카드를 색칠한다 (1주일에 한 번)
        s.api("updateColoringYn", r -> {
            State.User user = s.state().member(r.s("mId"));
            if (user == null) {
                return result("notId");
            }
            JsonObject card = null;
            for (JsonObject c : user.cards) {
                card = str(c, "idx").equals(r.s("idx")) ? c : card;
            }
            JsonObject coloring = null;
            for (JsonObject item : user.items) {
                coloring = coloring == null && str(item, "itemType").equals(COLORING) ? item : coloring;
            }
            LocalDate today = s.today();
            if (card == null) {
                return result("notexist");
            } else if (str(card, "colorYn").equals("Y")) {
                return result("false");
            } else if (user.coloringDate != null && user.coloringDate.plusDays(7).isAfter(today)) {
                return result("lackWeek");
            } else if (coloring == null) {
                return result("lackColoring");
            }
            user.items.remove(coloring);
            user.coloringDate = today;
            String imgUrl = str(s.state().find("cards", "idx", str(card, "groupImage_idx")), "colorImgUrl");
            card.addProperty("colorYn", "Y");
            card.addProperty("imgUrl", imgUrl);
            return obj("result", "true", "imgUrl", imgUrl);
        });
    }
}
