package kr.co.ixtelor.app.service.request;

import com.google.gson.annotations.SerializedName;

public class RequestRouletteInsertItem {
    @SerializedName("mId")
    private String identity;

    @SerializedName("kind")
    private String kind;

    @SerializedName("amount")
    private String amount;

    @SerializedName("code")
    private String code;

    @SerializedName("type")
    private String type;

    public RequestRouletteInsertItem(String identity, String kind, String amount, String code, String type) {
        this.identity = identity;
        this.kind = kind;
        this.amount = amount;
        this.code = code;
        this.type = type;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
