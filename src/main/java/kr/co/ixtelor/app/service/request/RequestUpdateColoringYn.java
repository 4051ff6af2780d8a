/*
 * Identifies one item to update with three Strings: the user as "mId", the group image as
 * "groupImage_idx" and the item's own index as "idx". All three are set in the constructor.
 */
package kr.co.ixtelor.app.service.request;

import com.google.gson.annotations.SerializedName;

public class RequestUpdateColoringYn {
    @SerializedName("mId")
    private String identity;

    @SerializedName("groupImage_idx")
    private String groupImageIdx;

    /**
     * This index is kept separate from groupImageIdx. Both are sent, each under its own key.
     */
    @SerializedName("idx")
    private String idx;

    /**
     * The parameters run identity, group image index, idx, and all are Strings. Mixing up the two
     * indices compiles silently and sends the wrong values.
     */
    public RequestUpdateColoringYn(String identity, String groupImageIdx, String idx) {
        this.identity = identity;
        this.groupImageIdx = groupImageIdx;
        this.idx = idx;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getGroupImageIdx() {
        return groupImageIdx;
    }

    public void setGroupImageIdx(String groupImageIdx) {
        this.groupImageIdx = groupImageIdx;
    }

    public String getIdx() {
        return idx;
    }

    public void setIdx(String idx) {
        this.idx = idx;
    }

}
