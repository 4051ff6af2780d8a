// Stand-in for the app's own server: accounts (sign-up, sign-in, the member's settings, the SMS phone check,
// the profile image, favourite artist and school, My page and the heart count, a new password for a forgotten one,
// friends).
package server;

import static server.AppServer.log;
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
import java.util.Locale;
import java.util.Random;

/**
 * 회원 영역의 API 처리기
 */
final class Accounts {

    private static final Random RANDOM = new SecureRandom();
    private static final String LETTERS = "abcdefghijkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ";
    private static final String DIGITS = "23456789";

    private Accounts() {
    }

    static void register(AppServer s) {
        s.api("signUp", r -> signUp(s, r, false));
        s.api("signUpSns", r -> signUp(s, r, true));
        s.api("checkEmail", r -> result(s.state().users.containsKey(r.s("mId")) ? "existId" : "possible"));
        s.api("checkName", r -> result(s.state().nameTaken(r.s("name"), null) ? "existName" : "possible"));

        s.api("signIn", r -> {
            State.User user = s.state().users.get(r.s("mId"));
            if (user == null) {
                return result("notId");
            } else if (user.dropped) {
                return result("dropMember");
            } else if (user.password == null || !user.password.equals(r.s("password"))) {
                return result("notPw");
            }
            user.pushToken = r.s("pushToken");
            return profile(user);
        });

        s.api("signInSns", r -> {
            State.User user = bySnsToken(s.state(), r.s("snsToken"));
            if (user == null) {
                return result("notId");
            } else if (user.dropped) {
                return result("dropMember");
            }
            user.pushToken = r.s("pushToken");
            return profile(user);
        });

        s.api("dropMember", r -> {
            State.User user = s.state().member(r.s("mId"));
            if (user == null) {
                return result("notId");
            }
            user.dropped = true;
            return result("true");
        });

        s.api("updateNickName", r -> {
            State.User user = s.state().member(r.s("mId"));
            String name = r.s("name").trim();
            if (user == null) {
                return result("notId");
            } else if (name.isEmpty()) {
                return result("empty");
            } else if (s.state().nameTaken(name, user)) {
                return result("existName");
            }
            user.name = name;
            return result("true");
        });

        s.api("updatePassword", r -> {
            State.User user = s.state().member(r.s("mId"));
            if (user == null) {
                return result("notId");
            } else if (r.s("password").isEmpty()) {
                return result("empty");
            }
            user.password = r.s("password");
            return result("true");
        });

        // 새 비밀번호(영문과 숫자 10자)를 만들어 저장하고, 메일 대신 서버 로그에 적는다
        s.api("findPassword", r -> {
            State.User user = s.state().member(r.s("mId"));
            if (user == null) {
                return result("notEmail");
            }
            StringBuilder password = new StringBuilder();
            for (int i = 0; i < 10; i++) {
                String from = i == 0 ? LETTERS : i == 1 ? DIGITS : LETTERS + DIGITS;
                password.append(from.charAt(RANDOM.nextInt(from.length())));
            }
            user.password = password.toString();
            log("mail to " + user.mId + ": new password " + user.password);
            return result("true");
        });

        // 문자는 보내지 않고 서버 로그에 적는다. 화면(PhoneCertificationTwoActivity)이 입력값과 맞춰 보도록 코드도 답한다.
        s.api("sendMessage", r -> {
            String code = String.format(Locale.US, "%04d", RANDOM.nextInt(10000));
            s.state().smsCodes.put(r.s("phone"), code);
            log("SMS to +" + r.s("countryCode") + " " + r.s("phone") + ": certification code " + code);
            return record(obj("code", code));
        });

        // 인증 코드를 보낸 번호만 등록한다
        s.api("updatePhone", r -> {
            State.User user = s.state().member(r.s("mId"));
            if (user == null) {
                return result("notId");
            } else if (s.state().smsCodes.remove(r.s("phone")) == null) {
                return result("false");
            }
            user.phone = r.s("phone");
            return result("true");
        });

        s.api("updateProfile", r -> {
            State.User user = s.state().member(r.s("mId"));
            if (user == null) {
                return result("notId");
            } else if (!r.files.containsKey("img")) {
                return result("false");
            }
            user.imgUrl = Outside.store(s.state(), r.files.get("img"), r.fileNames.get("img"));
            return result("true");
        });

        s.api("myHeartCount", r -> {
            State.User user = s.state().member(r.s("mId"));
            return record(user == null ? null : obj("redHeart", String.valueOf(user.redHeart), "pinkHeart", String.valueOf(user.pinkHeart)));
        });

        s.api("loadMyPage", r -> {
            State.User user = s.state().member(r.s("mId"));
            return record(user == null ? null : myPage(s, user, r.s("nation")));
        });

        s.api("getFavoriteArtistList", r -> {
            State state = s.state();
            String keyword = r.s("name").trim().toLowerCase(Locale.ROOT);
            List<JsonObject> list = new ArrayList<>();
            for (String key : state.category("artist", "")) {
                JsonObject artist = state.entries.get(key);
                if (keyword.isEmpty() || (str(artist, "kName") + "\n" + str(artist, "cName") + "\n" + str(artist, "gName")).toLowerCase(Locale.ROOT).contains(keyword)) {
                    String idx = str(artist, "idx");
                    int count = 0;
                    for (State.User user : state.users.values()) {
                        count += !user.dropped && user.loveMost.equals(idx) ? 1 : 0;
                    }
                    JsonObject group = state.entries.get("group:" + str(artist, "group_idx"));
                    list.add(AppServer.names(obj("idx", idx, "group_idx", str(artist, "group_idx"), "gender", str(artist, "gender"),
                            "groupName", str(group, "kName"), "countLove", String.valueOf(count), "imgUrl", str(artist, "imgUrl")), artist, ""));
                }
            }
            return record(list);
        });

        s.api("selectFavoriteArtist", r -> change(s, r, "artist", r.s("artist_idx")));

        s.api("searchSchool", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (String key : s.state().category("school", "")) {
                JsonObject school = s.state().entries.get(key);
                if (str(school, "name").contains(r.s("searchValue").trim())) {
                    list.add(obj("idx", str(school, "idx"), "name", str(school, "name"), "sido", str(school, "sido"), "gungu", str(school, "gungu")));
                }
            }
            return record(list);
        });

        s.api("updateSchool", r -> change(s, r, "school", r.s("school_idx")));

        // 친구: 회원 이메일(friendId)로 내 친구 목록에 넣고 뺀다 (목록은 loadMyPage 의 friendList)
        s.api("insertFriend", r -> {
            State.User user = s.state().member(r.s("mId"));
            State.User friend = s.state().member(r.s("friendId"));
            if (user == null || friend == null || friend == user) {
                return result("notId");
            } else if (user.friends.contains(friend.mId)) {
                return result("exist");
            }
            user.friends.add(friend.mId);
            return result("true");
        });

        s.api("deleteFriend", r -> {
            State.User user = s.state().member(r.s("mId"));
            if (user == null) {
                return result("notId");
            }
            return result(user.friends.remove(r.s("friendId")) ? "true" : "notexist");
        });
    }

    private static JsonElement signUp(AppServer s, AppServer.Req r, boolean sns) {
        State state = s.state();
        String mId = r.s("mId").trim();
        String name = r.s("name").trim();
        if (mId.isEmpty() || name.isEmpty() || r.s(sns ? "snsToken" : "password").isEmpty()) {
            return result("false");
        } else if (state.users.containsKey(mId) || (sns && bySnsToken(state, r.s("snsToken")) != null)) {
            return result("existId");
        } else if (state.nameTaken(name, null)) {
            return result("existName");
        }
        State.User user = new State.User();
        user.mId = mId;
        user.name = name;
        if (sns) {
            user.snsType = r.s("snsType");
            user.snsToken = r.s("snsToken");
            user.imgUrl = r.s("imgUrl");
        } else {
            user.password = r.s("password");
        }
        user.pushYn = r.s("push_yn");
        user.emailYn = r.s("email_yn");
        user.smsYn = r.s("sms_yn");
        state.users.put(mId, user);
        return result("true");
    }

    private static State.User bySnsToken(State state, String token) {
        for (State.User user : state.users.values()) {
            if (!token.isEmpty() && token.equals(user.snsToken)) {
                return user;
            }
        }
        return null;
    }

    private static JsonObject profile(State.User user) {
        return obj("result", "true", "profile", obj("mId", user.mId, "name", user.name, "imgUrl", user.imgUrl, "loveMost", user.loveMost));
    }

    /**
     * 최애나 학교는 처음 정할 때는 그냥 정하고, 바꿀 때는 1주일이 지나야 하며 핑크하트(seed changeCost)가 든다.
     */
    private static JsonElement change(AppServer s, AppServer.Req r, String type, String idx) {
        State state = s.state();
        State.User user = state.member(r.s("mId"));
        boolean school = type.equals("school");
        if (user == null) {
            return result("notId");
        } else if (!state.entries.containsKey(type + ":" + idx)) {
            return result("false");
        } else if (!canChange(s, user, school)) {
            return result("lackWeek");
        }
        if (!(school ? user.school : user.loveMost).isEmpty()) {
            int cost = state.seed.get("changeCost").getAsInt();
            if (user.pinkHeart < cost) {
                return result("lackHeart");
            }
            user.pinkHeart -= cost;
            state.history(user, s.now(), school ? "school" : "loveMost", "p", cost, null, null, null);
        }
        if (school) {
            user.school = idx;
            user.schoolDate = s.today();
        } else {
            user.loveMost = idx;
            user.loveMostDate = s.today();
        }
        return result("true");
    }

    private static boolean canChange(AppServer s, State.User user, boolean school) {
        LocalDate last = school ? user.schoolDate : user.loveMostDate;
        return last == null || !last.plusDays(7).isAfter(s.today());
    }

    private static JsonObject myPage(AppServer s, State.User user, String nation) {
        State state = s.state();
        JsonObject love = state.entries.get("artist:" + user.loveMost);
        JsonObject school = state.entries.get("school:" + user.school);
        List<JsonObject> friends = new ArrayList<>();
        for (String id : user.friends) {
            State.User friend = state.member(id);
            if (friend != null) {
                friends.add(obj("mId", user.mId, "friendId", friend.mId, "name", friend.name, "addYn", "Y", "imgUrl", friend.imgUrl));
            }
        }
        return obj("profileImg", user.imgUrl, "name", user.name, "level", String.valueOf(user.level()),
                "redHeart", String.valueOf(user.redHeart), "pinkHeart", String.valueOf(user.pinkHeart),
                "roulette", String.valueOf(user.roulette), "premiumRoulette", String.valueOf(user.premiumRoulette),
                "loveMostIdx", user.loveMost, "loveMostImg", str(love, "imgUrl"), "loveMostName", State.name(love, nation),
                "school", str(school, "name"), "phoneYn", user.phone.isEmpty() ? "N" : "Y",
                "heartList", user.hearts, "friendList", friends, "fandomGoList", user.cards, "itemList", user.items,
                "mostLoveYn", canChange(s, user, false) ? "Y" : "N", "schoolYn", canChange(s, user, true) ? "Y" : "N");
    }
}
