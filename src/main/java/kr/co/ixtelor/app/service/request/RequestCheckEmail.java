/*
 * Wraps the email to check, sent under the key mId. getEmail hands back the same string that was
 * passed to the constructor.
 */
package kr.co.ixtelor.app.service.request;

import com.google.gson.annotations.SerializedName;

public class RequestCheckEmail {
    @SerializedName("mId")
    private String email;

    public RequestCheckEmail(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}
