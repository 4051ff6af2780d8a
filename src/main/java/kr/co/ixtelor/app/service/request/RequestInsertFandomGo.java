/*
 * Sends the user identity as "mId" together with a group image index as "groupImage_idx". Both
 * values are set in the constructor and can be replaced later with setters.
 */
package kr.co.ixtelor.app.service.request;

import com.google.gson.annotations.SerializedName;

public class RequestInsertFandomGo {
    @SerializedName("mId")
    private String identity;

    @SerializedName("groupImage_idx")
    private String groupImageIdx;

    /**
     * Both arguments are Strings, so passing them in the wrong order still compiles and sends
     * swapped values.
     */
    public RequestInsertFandomGo(String identity, String groupImageIdx) {
        this.identity = identity;
        this.groupImageIdx = groupImageIdx;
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
}
