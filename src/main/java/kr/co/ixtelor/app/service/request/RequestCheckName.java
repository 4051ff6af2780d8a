/*
 * Wraps the name to check under the key name. Its getter returns the value passed to the
 * constructor.
 */
package kr.co.ixtelor.app.service.request;

import com.google.gson.annotations.SerializedName;

public class RequestCheckName {
    @SerializedName("name")
    private String name;

    public RequestCheckName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
