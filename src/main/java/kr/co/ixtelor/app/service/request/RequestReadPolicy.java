/*
 * Wraps a type string under the key type. getType returns the value passed to the constructor.
 */
package kr.co.ixtelor.app.service.request;

import com.google.gson.annotations.SerializedName;

public class RequestReadPolicy {
    @SerializedName("type")
    private String type;

    public RequestReadPolicy(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
