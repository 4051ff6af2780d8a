/*
 * Carries one question entry from the server with its title, content, reply flag and reply text.
 * Each value stays "" when its key is missing from the JSON.
 */
package kr.co.ixtelor.app.service.model;

import com.google.gson.annotations.SerializedName;

public class Qna {

    @SerializedName("title")
    private String title = "";

    @SerializedName("content")
    private String content = "";

    /**
     * The flag is returned as the raw string, with no conversion to a boolean.
     */
    @SerializedName("replyYn")
    private String replyYn = "";

    @SerializedName("replyContent")
    private String replyContent = "";

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getReplyYn() {
        return replyYn;
    }

    public String getReplyContent() {
        return replyContent;
    }
}
