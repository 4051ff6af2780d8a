package kr.co.ixtelor.app.base.service.response;

import com.google.gson.annotations.SerializedName;

/**
 * Common response carrying the server's result code (see BaseResultCode) under "result".
 */
public class ResponseDefault {

    /**
     * This is kept as a raw String. Gson leaves it null when the key is absent.
     */
    @SerializedName("result")
    private String result;

    public String getResult() {
        return result;
    }
}
