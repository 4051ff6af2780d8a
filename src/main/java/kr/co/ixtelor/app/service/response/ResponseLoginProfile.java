/*
 * Extends ResponseDefault with the UserProfile read from the JSON key profile. The field has no
 * initializer, so it is null when that key is absent.
 */
package kr.co.ixtelor.app.service.response;

import com.google.gson.annotations.SerializedName;

import kr.co.ixtelor.app.base.service.response.ResponseDefault;
import kr.co.ixtelor.app.service.model.UserProfile;

public class ResponseLoginProfile extends ResponseDefault {

    @SerializedName("profile")
    private UserProfile userProfile;

    public UserProfile getUserProfile() {
        return userProfile;
    }
}
