/*
 * Carries one talk message along with the context it belongs to: an artist, a group and a school
 * index, plus the author's identity and the text. Everything is supplied through the constructor
 * in a fixed order and serialized under the annotated keys.
 */
package kr.co.ixtelor.app.service.request;

import com.google.gson.annotations.SerializedName;

public class RequestInsertTalk {
    @SerializedName("artist_idx")
    private String artistIdx;

    @SerializedName("group_idx")
    private String groupIdx;

    @SerializedName("school_idx")
    private String schoolIdx;

    @SerializedName("mId")
    private String userIdentity;

    @SerializedName("content")
    private String content;

    /**
     * All five parameters are Strings, in the order artist, group, school, user, content. Swapping
     * any two still compiles and silently sends the wrong values. Arguments are stored unchecked,
     * so null stays null.
     */
    public RequestInsertTalk(String artistIdx, String groupIdx, String schoolIdx, String userIdentity, String content) {
        this.artistIdx = artistIdx;
        this.groupIdx = groupIdx;
        this.schoolIdx = schoolIdx;
        this.userIdentity = userIdentity;
        this.content = content;
    }

    public String getArtistIdx() {
        return artistIdx;
    }

    public void setArtistIdx(String artistIdx) {
        this.artistIdx = artistIdx;
    }

    public String getGroupIdx() {
        return groupIdx;
    }

    public void setGroupIdx(String groupIdx) {
        this.groupIdx = groupIdx;
    }

    public String getSchoolIdx() {
        return schoolIdx;
    }

    public void setSchoolIdx(String schoolIdx) {
        this.schoolIdx = schoolIdx;
    }

    public String getUserIdentity() {
        return userIdentity;
    }

    public void setUserIdentity(String userIdentity) {
        this.userIdentity = userIdentity;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
