// Stand-in for the app's own server: fan talks (with or without a photo), the favourite-artist board, questions
// (Q&A), the notice and FAQ boards and the policy and terms texts.
package server;

import static server.AppServer.num;
import static server.AppServer.obj;
import static server.AppServer.record;
import static server.AppServer.result;
import static server.AppServer.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 글 영역의 API 처리기
 */
final class Boards {

    /**
     * 팬톡 한 쪽의 글 수 (ArtistDetailActivity, SchoolDetailActivity 의 BASE_TALK_PAGING_CAPACITY)
     */
    private static final int TALK_PAGE = 100;

    private Boards() {
    }

    static void register(AppServer s) {
        s.api("insertTalk", r -> insertTalk(s, r));
        s.api("insertTalkWithOutImage", r -> insertTalk(s, r));

        s.api("deleteTalk", r -> {
            for (JsonObject talk : s.state().talks) {
                if (str(talk, "idx").equals(r.s("idx"))) {
                    s.state().talks.remove(talk);
                    return result("true");
                }
            }
            return result("notexist");
        });

        s.api("getArtistBoardList", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject board : s.state().boards) {
                if (str(board, "artist_idx").equals(r.s("artist_idx"))) {
                    JsonObject copy = board.deepCopy();
                    copy.addProperty("writer", s.state().users.get(str(board, "mId")).name);
                    list.add(copy);
                }
            }
            return record(list);
        });

        s.api("insertArtistBoard", r -> {
            State state = s.state();
            if (state.member(r.s("mId")) == null) {
                return result("notId");
            } else if (!state.entries.containsKey("artist:" + r.s("artist_idx"))) {
                return result("false");
            } else if (r.s("title").trim().isEmpty() || r.s("content").trim().isEmpty()) {
                return result("empty");
            }
            state.boards.add(0, obj("idx", state.next(), "artist_idx", r.s("artist_idx"), "title", r.s("title"), "content", r.s("content"),
                    "mId", r.s("mId"), "insertDate", s.now().format(AppServer.DATE_TIME)));
            return result("true");
        });

        s.api("qnaList", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject qna : s.state().qnas) {
                if (str(qna, "mId").equals(r.s("mId"))) {
                    list.add(qna);
                }
            }
            return record(list);
        });

        s.api("insertQna", r -> {
            State state = s.state();
            if (state.member(r.s("mId")) == null) {
                return result("notId");
            } else if (r.s("title").trim().isEmpty() || r.s("content").trim().isEmpty()) {
                return result("empty");
            }
            state.qnas.add(0, obj("mId", r.s("mId"), "title", r.s("title"), "content", r.s("content"), "replyYn", "N", "replyContent", ""));
            return result("true");
        });

        // 게시판 글: type "a" 공지사항 (NoticeActivity), "f" 자주 묻는 질문 (FaqActivity)
        s.api("boardList", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : s.state().seed.getAsJsonArray("boardList")) {
                if (str(e.getAsJsonObject(), "type").equals(r.s("type"))) {
                    list.add(obj("title", str(e.getAsJsonObject(), "title"), "content", str(e.getAsJsonObject(), "content")));
                }
            }
            return record(list);
        });

        s.api("readPolicy", r -> {
            JsonObject policy = s.state().seed.getAsJsonObject("policy");
            return record(policy.has(r.s("type")) ? obj("content", str(policy, r.s("type"))) : null);
        });
    }

    /**
     * 아티스트, 그룹 또는 학교의 팬톡. 사진(multipart 의 img)만 있어도 되지만 둘 다 비면 "empty".
     */
    private static JsonElement insertTalk(AppServer s, AppServer.Req r) {
        State state = s.state();
        State.User user = state.member(r.s("mId"));
        String key = !r.s("artist_idx").isEmpty() ? "artist:" + r.s("artist_idx")
                : !r.s("group_idx").isEmpty() ? "group:" + r.s("group_idx") : "school:" + r.s("school_idx");
        byte[] image = r.files.get("img");
        if (user == null) {
            return result("notId");
        } else if (!state.entries.containsKey(key)) {
            return result("false");
        } else if (r.s("content").trim().isEmpty() && image == null) {
            return result("empty");
        }
        state.talks.add(0, obj("idx", state.next(), "key", key, "mId", user.mId, "content", r.s("content"),
                "uploadImageUrl", image == null ? "" : Outside.store(state, image, r.fileNames.get("img")),
                "insertDate", s.now().format(AppServer.DATE_TIME)));
        return result("true");
    }

    /**
     * 대상의 팬톡 (Talk), 최근 것부터 pageNo 쪽까지. 이름과 사진은 글쓴이의 지금 것.
     */
    static List<JsonObject> talkList(State state, String key, String pageNo) {
        int limit = Math.max(1, num(pageNo)) * TALK_PAGE;
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject talk : state.talks) {
            if (list.size() < limit && str(talk, "key").equals(key)) {
                State.User writer = state.users.get(str(talk, "mId"));
                list.add(obj("idx", str(talk, "idx"), "name", writer.name, "content", str(talk, "content"), "imgUrl", writer.imgUrl,
                        "uploadImageUrl", str(talk, "uploadImageUrl"), "insertDate", str(talk, "insertDate")));
            }
        }
        return list;
    }
}
