// Stand-in for the app's own server: hearts (change between red and pink, buy, gift to a friend, the purchase
// record), the fan and premium roulettes, and the daily attendance.
package server;

import static server.AppServer.names;
import static server.AppServer.num;
import static server.AppServer.obj;
import static server.AppServer.record;
import static server.AppServer.result;
import static server.AppServer.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 하트, 룰렛, 출석 영역의 API 처리기
 */
final class Hearts {

    private static final Random RANDOM = new SecureRandom();

    private Hearts() {
    }

    static void register(AppServer s) {
        // type "r": 레드하트 1, 10, 100 개(level 1, 2, 3)를 핑크하트 10 배로, "p": 핑크하트 10, 100, 1000 개를 레드하트 1/10 로
        s.api("changeHeart", r -> {
            State.User user = s.state().member(r.s("mId"));
            int level = num(r.s("level"));
            if (user == null) {
                return result("notId");
            } else if (level < 1 || level > 3) {
                return result("false");
            }
            int red = (int) Math.pow(10, level - 1);
            if (r.s("type").equals("r")) {
                if (user.redHeart < red) {
                    return result("lackRedHeart");
                }
                user.redHeart -= red;
                user.pinkHeart += red * 10;
                s.state().history(user, s.now(), "changeUse", "r", red, null, null, null);
            } else if (r.s("type").equals("p")) {
                if (user.pinkHeart < red * 10) {
                    return result("lackPinkHeart");
                }
                user.pinkHeart -= red * 10;
                user.redHeart += red;
                s.state().history(user, s.now(), "changeUse", "p", red * 10, null, null, null);
            } else {
                return result("false");
            }
            return result("true");
        });

        // action "buy": 산 하트를 넣는다, "present": 친구에게 준다 (같은 친구에게는 1주일에 한 번)
        s.api("updateHeart", r -> {
            State state = s.state();
            State.User user = state.member(r.s("mId"));
            String kind = r.s("kind");
            int count = num(r.s("count"));
            if (user == null) {
                return result("notId");
            } else if (count < 1 || !(kind.equals("r") || kind.equals("p"))) {
                return result("false");
            } else if (r.s("action").equals("buy")) {
                add(user, kind, count);
                state.history(user, s.now(), "buy", kind, count, null, null, null);
                return result("true");
            } else if (!r.s("action").equals("present")) {
                return result("false");
            }
            State.User friend = state.member(r.s("friendId"));
            LocalDate last = friend == null ? null : user.presents.get(friend.mId);
            if (friend == null || friend == user) {
                return result("notId");
            } else if (last != null && last.plusDays(7).isAfter(s.today())) {
                return result("lackWeek");
            } else if ((kind.equals("r") ? user.redHeart : user.pinkHeart) < count) {
                return result("lackHeart");
            }
            add(user, kind, -count);
            add(friend, kind, count);
            user.presents.put(friend.mId, s.today());
            state.history(user, s.now(), "presentS", kind, count, null, friend, null);
            state.history(friend, s.now(), "presentR", kind, count, null, user, null);
            return result("true");
        });

        // 결제 기록만 남긴다 (하트는 updateHeart "buy" 가 넣는다)
        s.api("insertPurchase", r -> {
            State state = s.state();
            if (state.member(r.s("mId")) == null) {
                return result("notId");
            }
            for (JsonObject purchase : state.purchases) {
                if (str(purchase, "orderId").equals(r.s("orderId")) && str(purchase, "purchaseToken").equals(r.s("purchaseToken"))) {
                    return result("true");
                }
            }
            JsonObject purchase = r.body.deepCopy();
            purchase.addProperty("insertDate", s.now().format(AppServer.DATE_TIME));
            state.purchases.add(purchase);
            return result("true");
        });

        // 룰렛을 불러올 때마다 당첨 상품을 가중치로 뽑아 두고, insertItem 은 그 상품만 준다
        s.api("loadRoulette", r -> {
            State state = s.state();
            State.User user = state.member(r.s("mId"));
            JsonObject roulette = state.seed.getAsJsonObject("roulettes").getAsJsonObject(r.s("type"));
            if (user == null || roulette == null) {
                return record(null);
            }
            List<JsonObject> list = new ArrayList<>();
            int weights = 0;
            for (JsonElement e : roulette.getAsJsonArray("prizes")) {
                JsonObject prize = e.getAsJsonObject();
                JsonObject named = prize.has("item") ? state.find("items", "code", str(prize, "item")) : prize;
                list.add(names(obj("code", str(prize, "code"), "kind", str(prize, "kind"), "amount", str(prize, "amount"),
                        "itemTypeImage", str(named, "imgUrl")), named, ""));
                weights += prize.get("weight").getAsInt();
            }
            int draw = RANDOM.nextInt(weights);
            String winCode = null;
            for (JsonElement e : roulette.getAsJsonArray("prizes")) {
                draw -= e.getAsJsonObject().get("weight").getAsInt();
                if (winCode == null && draw < 0) {
                    winCode = str(e.getAsJsonObject(), "code");
                }
            }
            user.draws.put(r.s("type"), winCode);
            return record(obj("winCode", winCode, "rulette", String.valueOf(user.roulette), "premiumRulette", String.valueOf(user.premiumRoulette),
                    "list", list, "rouletteImage", str(roulette, "rouletteImage"), "rouletteChinaImage", str(roulette, "rouletteChinaImage"),
                    "rouletteGlobalImage", str(roulette, "rouletteGlobalImage")));
        });

        s.api("insertItem", r -> {
            State state = s.state();
            State.User user = state.member(r.s("mId"));
            String type = r.s("type");
            if (user == null) {
                return result("notId");
            } else if (!r.s("code").equals(user.draws.get(type))) {
                return result("false");
            } else if (type.equals("1") ? user.roulette < 1 && user.redHeart < state.seed.get("rouletteHearts").getAsInt() : user.premiumRoulette < 1) {
                return result("lackHeart");
            }
            user.draws.remove(type);
            JsonObject prize = null;
            for (JsonElement e : state.seed.getAsJsonObject("roulettes").getAsJsonObject(type).getAsJsonArray("prizes")) {
                prize = str(e.getAsJsonObject(), "code").equals(r.s("code")) ? e.getAsJsonObject() : prize;
            }
            int amount = num(str(prize, "amount"));
            if (str(prize, "kind").equals("redHeart") || str(prize, "kind").equals("pinkHeart")) {
                String kind = str(prize, "kind").equals("redHeart") ? "r" : "p";
                add(user, kind, amount);
                state.history(user, s.now(), "item", kind, amount, null, null, null);
            } else {
                JsonObject item = state.find("items", "code", str(prize, "item"));
                user.items.add(0, state.newItem(item, s.today()));
                state.history(user, s.now(), "item", "i", 1, null, null, item);
            }
            return result("true");
        });

        // kind "1": 팬덤룰렛 이용권, "3": 레드하트, "2": 프리미엄 룰렛 이용권을 count 만큼 쓴다
        s.api("insertRoulette", r -> {
            State.User user = s.state().member(r.s("mId"));
            int count = num(r.s("count"));
            if (user == null) {
                return result("notId");
            } else if (!r.s("action").equals("use") || count < 1) {
                return result("false");
            }
            switch (r.s("kind")) {
                case "1":
                    if (user.roulette < count) {
                        return result("false");
                    }
                    user.roulette -= count;
                    return result("true");
                case "2":
                    if (user.premiumRoulette < count) {
                        return result("false");
                    }
                    user.premiumRoulette -= count;
                    return result("true");
                case "3":
                    if (user.redHeart < count) {
                        return result("lackRedHeart");
                    }
                    user.redHeart -= count;
                    s.state().history(user, s.now(), "roulette", "r", count, null, null, null);
                    return result("true");
                default:
                    return result("false");
            }
        });

        s.api("isAttend", r -> {
            State.User user = s.state().member(r.s("mId"));
            return obj("attend", user == null || s.today().equals(user.attendDate) ? "true" : "false");
        });

        // 연속 출석 일수 (9일마다 다시 1일부터, 9일째에는 팬덤룰렛 이용권 1장), 매일 seed attendReward 의 하트
        s.api("checkAttend", r -> {
            State state = s.state();
            State.User user = state.member(r.s("mId"));
            LocalDate today = s.today();
            if (user == null) {
                return record(null);
            } else if (today.equals(user.attendDate)) {
                return record(obj("duration", 0));
            }
            user.attendDays = today.minusDays(1).equals(user.attendDate) ? user.attendDays + 1 : 1;
            user.attendDate = today;
            int day = (user.attendDays - 1) % 9 + 1;
            JsonObject reward = state.seed.getAsJsonObject("attendReward");
            add(user, str(reward, "kind"), reward.get("amount").getAsInt());
            state.history(user, s.now(), "attend", str(reward, "kind"), reward.get("amount").getAsInt(), null, null, null);
            if (day == 9) {
                user.roulette++;
            }
            return record(obj("duration", day));
        });
    }

    private static void add(State.User user, String kind, int count) {
        if (kind.equals("r")) {
            user.redHeart += count;
        } else {
            user.pinkHeart += count;
        }
    }
}
