/*
 * Stand-in for the Kakao SDK v1 (sign-in service), written from this app's calls; not the maker's code.
 * Answers from the current Session: its Kakao account while open, "session closed" otherwise.
 */
package com.kakao.usermgmt;

import com.kakao.auth.ApiResponseCallback;
import com.kakao.auth.Session;
import com.kakao.network.ErrorResult;
import com.kakao.usermgmt.callback.LogoutResponseCallback;
import com.kakao.usermgmt.callback.MeResponseCallback;
import com.kakao.usermgmt.response.model.UserProfile;

import java.util.Map;

public final class UserManagement {
    private static final int SESSION_CLOSED = -401;

    private UserManagement() {
    }

    public static void requestLogout(LogoutResponseCallback callback) {
        Session.getCurrentSession().close();
        if (callback != null) {
            callback.onCompleteLogout();
        }
    }

    public static void requestMe(MeResponseCallback callback) {
        UserProfile userProfile = Session.getCurrentSession().getUserProfile();
        if (userProfile == null) {
            callback.onSessionClosed(new ErrorResult(SESSION_CLOSED, "session is closed"));
        } else {
            callback.onSuccess(userProfile);
        }
    }

    /**
     * The properties are ignored here; Kakao's requestSignup sends them to its server with the
     * sign-up.
     */
    public static void requestSignup(ApiResponseCallback<Long> callback, Map<String, String> properties) {
        UserProfile userProfile = Session.getCurrentSession().getUserProfile();
        if (userProfile == null) {
            callback.onSessionClosed(new ErrorResult(SESSION_CLOSED, "session is closed"));
        } else {
            callback.onSuccess(userProfile.getId());
        }
    }
}
